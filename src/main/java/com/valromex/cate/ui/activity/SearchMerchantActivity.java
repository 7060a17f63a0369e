/*
 * Merchant search screen. One RecyclerView starts on the search-history adapter, type 1, while
 * results collect in searchResults behind resultAdapter. Hot keywords of type 1 arrive through
 * ShopApi.hotKeywords, and showHotTags lays them out as coloured tags wrapped into rows.
 * searchMerchants requests 15 results per page, with searchCallback guarding against overlapping
 * requests. updateEmptyState switches between the empty message and the hot-tag panel from
 * lastPageLoaded and the result count.
 */
package com.valromex.cate.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MerchantSummary;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.ui.listing.MerchantTabAdapter;
import com.valromex.cate.ui.listing.SearchRecordAdapter;
import com.valromex.cate.ui.listing.DecorationWrapper;
import com.valromex.cate.util.ImageDisplayUtils;
import com.valromex.cate.widget.ColorBlockDrawable;

import java.util.ArrayList;

import retrofit.Callback;

public class SearchMerchantActivity extends BaseActivity {

    EditText searchInput;
    RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayout hotTagLayout;

    MerchantTabAdapter resultAdapter;
    SearchRecordAdapter historyAdapter;
    Callback searchCallback;
    /**
     * Backing list handed to resultAdapter, so it is the same list the adapter displays.
     */
    ArrayList<MerchantSummary> searchResults = new ArrayList<>();
    /**
     * Together with an empty searchResults, this makes updateEmptyState show the empty message.
     */
    boolean lastPageLoaded;
    ArrayList<String> hotTags;

    int pageNum;
    ImageSize iconSize;
    DecorationWrapper itemDecoration;

    private View.OnClickListener clickListener = new SearchMerchantClickListener(
            this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_merchant_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadHotTags();
    }

    @Override
    public void onBackPressed() {
        if (historyAdapter != null)
            historyAdapter.saveRecords();
        super.onBackPressed();
    }

    /**
     * Ignored while searchCallback is set. pageNum and keyword go to the callback as well, and the
     * page size is fixed at 15.
     */
    final void searchMerchants(int pageNum, String keyword, boolean showLoading) {
        if (searchCallback == null) {
            searchCallback = new SearchMerchantResultCallback(this,
                    pageNum, keyword);
            if (showLoading)
                showLoadingDialog();
            MerchantApi.searchMerchants(pageNum, 15,
                    keyword, searchCallback);
        }
    }

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        emptyView = (TextView) findViewById(R.id.tv_empty_content);
        hotTagLayout = (LinearLayout) findViewById(R.id.ly_hot_tag);

        searchInput = ((EditText) findViewById(R.id.et_seqrch));
        searchInput
                .setOnEditorActionListener(new SearchMerchantEditorListener(
                        this));
        searchInput.addTextChangedListener(new SearchMerchantTextWatcher(
                this));
        itemDecoration = new DecorationWrapper(new ColorBlockDrawable(0,
                getResources().getDimensionPixelOffset(
                        R.dimen.re_item_good_pandding)));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView
                .addOnScrollListener(new SearchMerchantScrollListener(
                        this));
        resultAdapter = new MerchantTabAdapter(searchResults);
        resultAdapter
                .setItemClickListener(new SearchMerchantItemClickListener(
                        this));
        historyAdapter = new SearchRecordAdapter(this, 1);
        historyAdapter
                .setItemClickListener(new SearchMerchantHistoryClickListener(
                        this));
        // The history list is shown first, and resultAdapter is built but not attached here.
        recyclerView.setAdapter(historyAdapter);
    }

    private void loadHotTags() {
        ShopApi.hotKeywords(1,
                new SearchMerchantHotWordsCallback(this));
    }

    /**
     * The colours repeat by index modulo 9, so tag 10 gets colors[1]. A tag is measured at its
     * natural size and moved to a new row once the running width reaches the screen width minus
     * the container margins. With room 1000 and widths 400, 400 and 300 including margins, the
     * third tag brings the sum to 1100 and starts a new row counting 300.
     */
    final void showHotTags() {
        if (hotTags == null || hotTags.size() == 0)
            return;

        final int[] colors = {-1936039, -7631118, -751323, -9185341,
                -933012, -2188629, -4072818, -7163438, -4271476};

        ViewGroup.MarginLayoutParams containerLP = (ViewGroup.MarginLayoutParams) hotTagLayout
                .getLayoutParams();
        int containerWidth = getResources().getDisplayMetrics().widthPixels
                - containerLP.leftMargin - containerLP.rightMargin;
        LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout currLine = new LinearLayout(SearchMerchantActivity.this);
        currLine.setOrientation(LinearLayout.HORIZONTAL);
        currLine.setLayoutParams(lineLP);
        hotTagLayout.addView(currLine);

        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLP.leftMargin = textLP.rightMargin = getResources()
                .getDimensionPixelOffset(
                        R.dimen.hot_search_item_margin_leftright);
        textLP.topMargin = textLP.bottomMargin = getResources()
                .getDimensionPixelOffset(
                        R.dimen.hot_search_item_margin_topbottom);
        LayoutInflater inflater = LayoutInflater.from(SearchMerchantActivity.this);
        int rowWidth = 0;
        for (int i = 0; i < hotTags.size(); i++) {
            TextView textView = (TextView) inflater.inflate(
                    R.layout.item_hot_tag_text, null);
            textView.setText(hotTags.get(i));
            // The tag index is stored under R.id.tv_name for the shared click listener.
            textView.setTag(R.id.tv_name, Integer.valueOf(i));
            textView.setOnClickListener(clickListener);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(90f);
            drawable.setColor(colors[i % colors.length]);
            ImageDisplayUtils.setBackgroundDrawableAuto(textView, drawable);

            // Measuring with 0 for both specs, which is UNSPECIFIED, gives the width the text
            // wants before the tag is attached.
            textView.measure(0, 0);
            rowWidth += textView.getMeasuredWidth()
                    + textLP.leftMargin + textLP.rightMargin;
            // start a new row once the current one is full
            if (rowWidth >= containerWidth) {
                rowWidth = textView.getMeasuredWidth()
                        + textLP.leftMargin + textLP.rightMargin;
                currLine = new LinearLayout(SearchMerchantActivity.this);
                currLine.setOrientation(LinearLayout.HORIZONTAL);
                currLine.setLayoutParams(lineLP);
                hotTagLayout.addView(currLine);
            }
            currLine.addView(textView, textLP);
        }

        updateEmptyState();
    }

    /**
     * The hot-tag panel is the parent of hotTagLayout. It shows only when tag rows exist and there
     * are no results, and otherwise it is hidden.
     */
    final void updateEmptyState() {
        if (resultAdapter != null) {
            emptyView.setVisibility(lastPageLoaded
                    && searchResults.size() == 0 ? View.VISIBLE : View.GONE);
            if (hotTagLayout.getChildCount() > 0) {
                if (searchResults.size() > 0)
                    ((View) hotTagLayout.getParent())
                            .setVisibility(View.GONE);
                else
                    ((View) hotTagLayout.getParent())
                            .setVisibility(View.VISIBLE);
            } else
                ((View) hotTagLayout.getParent()).setVisibility(View.GONE);
        }
    }

}
