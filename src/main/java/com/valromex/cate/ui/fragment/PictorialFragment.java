/*
 * Shows the pictorial tab as a paged list backed by item lists that the host activity holds, so
 * loaded items outlive the fragment's view. Pages of 15 are requested through PictorialApi with a
 * PageLoadCallback, and a non-null pageCallback blocks any further request. The refresh listener
 * goes through loadPictorials as well. On an activity result, onResult compares the activity's
 * filter channel with the current category and, when it changed, clears the list and starts again
 * from page 0.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.PictorialApi;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.ui.listing.PictorialAdapter;
import com.valromex.cate.widget.CustomSwipeToRefresh;

import retrofit.Callback;

public class PictorialFragment extends BaseFragment implements OnTabChangeListener {

    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Package-visible so PictorialRefreshListener can stop its spinner when a load is already
     * running.
     */
    CustomSwipeToRefresh refreshLayout;

    private View.OnClickListener clickListener = new PictorialToolbarClickListener(this);
    MainHomeFragmentActivity activity;
    PictorialAdapter adapter;
    String category;
    /**
     * Non-null while a page request is outstanding; loadPictorials does nothing while it is set.
     */
    Callback<PictorialResponse> pageCallback;
    /**
     * Set true after a category change clears it; the scroll listener loads no more pages while it
     * is true.
     */
    boolean noMoreData;

    private View setupViews(View view) {
        activity = (MainHomeFragmentActivity) getActivity();
        // Registers this fragment so that onResult is called when the activity reports a result.
        activity.addResultListener(this);
        titleView = (TextView) view.findViewById(R.id.tvTopTitle);
        ImageView leftView = (ImageView) view.findViewById(R.id.ivTopLeftImg);
        leftView.setImageResource(R.drawable.selector_top_search);
        leftView.setOnClickListener(clickListener);
        ImageView rightView = (ImageView) view.findViewById(R.id.ivTopRightImg);
        rightView.setImageResource(R.drawable.selector_top_menu);
        rightView.setOnClickListener(clickListener);
        rightView.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addOnScrollListener(new PictorialScrollListener(this));
        refreshLayout = (CustomSwipeToRefresh) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new PictorialRefreshListener(this));
        return view;
    }

    /**
     * LOAD PICTORIAL DATA
     */
    final void loadPictorials(String cat, int page, boolean show) {
        // A second call during a running request is dropped, including its show flag.
        if (pageCallback == null) {
            pageCallback = new PageLoadCallback(this, cat, page);
            if (show) {
                showProgress();
            }
            // Requests 15 items of the given page for the category.
            PictorialApi.pictorialMapByTag(page, cat, 15, pageCallback);
        }
    }

    /** UPDATE THE TITLE */
    private void updateTitle() {
        if (category.equals("All")) {
            titleView.setText(R.string.tab_top_title_pictorial);
        } else {
            titleView.setText(category);
        }
    }

    /** RELOAD WHEN THE SELECTED CATEGORY CHANGES */
    @Override
    public void onResult(Object obj) {
        String c = activity.getFilterChannel();
        // An unchanged channel leaves the list and any running request as they are.
        if (!c.equals(category)) {
            category = c;
            noMoreData = false;
            // Clearing the callback lifts the in-flight guard, so the new category's first page
            // can be requested even if an older request is still running.
            pageCallback = null;
            activity.pictorialItems.clear();
            // The last argument is false here, while onActivityCreated passes !noMoreData when
            // reusing items.
            adapter.setData(activity, activity.recommendCoverSize, activity.coverSize, c, false);
            if (recyclerView != null) {
                // The view may already be destroyed, in which case only the data is reset.
                recyclerView.scrollToPosition(0);
            }
            loadPictorials(category, 0, true);
            updateTitle();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category is read before updateTitle, which compares it with "All".
        category = activity.getFilterChannel();
        adapter = new PictorialAdapter(activity, activity.recommendItems, activity.pictorialItems);
        adapter.setItemClickListener(new PictorialCardClickListener(this));
        // Both the card and its background open the same detail screen.
        adapter.setBackgroundClickListener(new PictorialCardTapListener(this));
        recyclerView.setAdapter(adapter);
        updateTitle();

        // Cached items are reused when the activity already holds some, or when noMoreData is
        // set. Otherwise page 0 is fetched with the loading dialog.
        if (noMoreData || activity.pictorialItems.size() > 0) {
            adapter.setData(activity, activity.recommendCoverSize, activity.coverSize, category, !noMoreData);
        } else {
            loadPictorials(category, 0, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pictorial, container, false);
        return setupViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released and detached together with the scroll listeners, so the list
        // view holds no references after the fragment's view is gone.
        if (adapter != null) {
            adapter.release();
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }
}
