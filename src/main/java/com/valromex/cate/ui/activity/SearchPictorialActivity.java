/*
 * Pictorial search screen built on the merchant-search layout. History and hot keywords use type
 * 2. Paging is by lastId through PictorialApi.pictorialMap with 15 items per request, and
 * searchCallback blocks overlapping requests. Hot tags wrap into rows as on the merchant screen.
 * Empty-state and tag-panel visibility follow resultAdapter.getCount() and lastPageLoaded.
 */
package com.valromex.cate.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.rest.request.PictorialApi;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.ui.listing.SearchPictorialAdapter;
import com.valromex.cate.ui.listing.SearchRecordAdapter;
import com.valromex.cate.util.ImageDisplayUtils;

import java.util.ArrayList;

import retrofit.Callback;

public class SearchPictorialActivity extends BaseActivity {
    EditText searchInput;
    RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayout hotTagLayout;

    SearchPictorialAdapter resultAdapter;
    SearchRecordAdapter historyAdapter;
    Callback searchCallback;
    boolean lastPageLoaded;
    ArrayList<String> hotTags;

    private View.OnClickListener clickListener = new SearchPictorialClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadHotTags();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_merchant_search;
    }

    @Override
    public void onBackPressed() {
        if (historyAdapter != null)
            historyAdapter.saveRecords();
        super.onBackPressed();
    }

    /**
     * Does nothing for an empty or null keyword or while a request is pending. lastId takes the
     * place of a page number in the request.
     */
    final void searchPictorials(int lastId, String keyword, boolean showLoading) {
        if (searchCallback == null && !TextUtils.isEmpty(keyword)) {
            searchCallback = new SearchPictorialResultCallback(this,
                    lastId, keyword);
            if (showLoading)
                showLoadingDialog();
            PictorialApi.pictorialMap(lastId, 15,
                    keyword, searchCallback);
        }
    }

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        emptyView = (TextView) findViewById(R.id.tv_empty_content);
        hotTagLayout = (LinearLayout) findViewById(R.id.ly_hot_tag);

        searchInput = ((EditText) findViewById(R.id.et_seqrch));
        searchInput
                .setOnEditorActionListener(new SearchPictorialEditorListener(
                        this));
        searchInput.addTextChangedListener(new SearchPictorialTextWatcher(
                this));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView
                .addOnScrollListener(new SearchPictorialScrollListener(
                        this));
        // Unlike the merchant screen, the adapter holds its own data, so counts are read through
        // getCount().
        resultAdapter = new SearchPictorialAdapter();
        resultAdapter
                .setItemClickListener(new SearchPictorialItemClickListener(
                        this));
        historyAdapter = new SearchRecordAdapter(this, 2);
        historyAdapter
                .setItemClickListener(new SearchPictorialHistoryClickListener(
                        this));
        // History shows first, and the result adapter is not attached in this method.
        recyclerView.setAdapter(historyAdapter);
    }

    private void loadHotTags() {
        ShopApi.hotKeywords(2,
                new SearchPictorialHotWordsCallback(this));
    }

    /**
     * Same row-wrapping as the merchant screen: each tag's natural width plus its left and right
     * margins adds up until it reaches the usable width, then a new row starts with that tag.
     * Colours cycle by index modulo 9.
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

        LinearLayout currLine = new LinearLayout(SearchPictorialActivity.this);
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
        LayoutInflater inflater = LayoutInflater.from(SearchPictorialActivity.this);
        int rowWidth = 0;
        for (int i = 0; i < hotTags.size(); i++) {
            TextView textView = (TextView) inflater.inflate(
                    R.layout.item_hot_tag_text, null);
            textView.setText(hotTags.get(i));
            // The tag index goes under R.id.tv_name so the shared click listener can read it.
            textView.setTag(R.id.tv_name, Integer.valueOf(i));
            textView.setOnClickListener(clickListener);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(90f);
            drawable.setColor(colors[i % colors.length]);
            ImageDisplayUtils.setBackgroundDrawableAuto(textView, drawable);

            textView.measure(0, 0);
            rowWidth += textView.getMeasuredWidth()
                    + textLP.leftMargin + textLP.rightMargin;
            // start a new row once the current one is full
            if (rowWidth >= containerWidth) {
                rowWidth = textView.getMeasuredWidth()
                        + textLP.leftMargin + textLP.rightMargin;
                currLine = new LinearLayout(SearchPictorialActivity.this);
                currLine.setOrientation(LinearLayout.HORIZONTAL);
                currLine.setLayoutParams(lineLP);
                hotTagLayout.addView(currLine);
            }
            currLine.addView(textView, textLP);
        }

        updateEmptyState();
    }

    public ImageSize imageSize;

    /**
     * The empty message needs both the last page loaded and zero items. The tag panel,
     * hotTagLayout's parent, shows only with tag rows present and no items.
     */
    final void updateEmptyState() {
        if (resultAdapter != null) {
            emptyView.setVisibility(lastPageLoaded
                    && resultAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

            if (hotTagLayout.getChildCount() > 0) {
                if (resultAdapter.getCount() > 0)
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
