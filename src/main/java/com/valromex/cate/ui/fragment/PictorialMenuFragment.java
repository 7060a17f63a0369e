/*
 * Menu tab of the pictorial detail screen, with a category list beside a food list. Categories
 * come from the activity's loadedDetail.menu. Clicking one reaches selectMenuItem through
 * MenuItemClickListener, which shows that group's items in the food list. Data is applied in
 * onActivityCreated when it is already loaded, or through onResult(0) after the activity's load
 * completes; an empty view covers the case of no categories.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsGroup;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.ui.listing.CategoryAdapter;
import com.valromex.cate.ui.listing.FoodAdapter;
import com.valromex.cate.ui.listing.DecorationWrapper;
import com.valromex.cate.widget.ColorBlockDrawable;

public class PictorialMenuFragment extends BaseFragment implements OnTabChangeListener {
    private PictorialDetailFragmentActivity activity;
    private View emptyView;

    private RecyclerView menuRecyclerView;
    private RecyclerView recyclerView;

    private CategoryAdapter menuAdapter;
    private FoodAdapter listAdapter;

    private View initViews(View view) {
        activity = (PictorialDetailFragmentActivity) getActivity();
        activity.addResultListener(this);

        emptyView = view.findViewById(R.id.empty_content);

        menuRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        menuRecyclerView.addItemDecoration(new DecorationWrapper(
                new ColorBlockDrawable(getResources().getColor(R.color.list_split_line), 1)));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DecorationWrapper(
                new ColorBlockDrawable(getResources().getColor(R.color.list_split_line), 1)));

        return view;
    }

    /**
     * Does nothing until both adapters exist, or when the adapter returns no group for the
     * position. onResult and onActivityCreated both select position 0 after setting items, so the
     * first group is shown by default.
     */
    final void selectMenuItem(int position) {
        if (menuAdapter != null) {
            GoodsGroup group = menuAdapter.getItem(position);
            if ((group != null) && (listAdapter != null)) {
                // The food list receives the group's items list itself; a null items list is
                // passed on unchanged.
                listAdapter.setFoods(group.items);
                if (recyclerView != null)
                    recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * A detail that arrived without a menu also counts as missing, so onActivityCreated asks the
     * activity to load again.
     */
    private boolean isDataMissing() {
        return (activity.loadedDetail == null) || (activity.loadedDetail.menu == null);
    }

    private void updateEmptyView() {
        // The empty view is also shown when the adapter has not been created yet.
        if ((menuAdapter != null) && (menuAdapter.getItemCount() > 0))
            this.emptyView.setVisibility(View.GONE);
        else
            this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Object arg) {
        int message = (Integer) arg;
        // An onResult(0) that arrives before onActivityCreated has made the adapter is dropped;
        // onActivityCreated then reads the data itself.
        if (message == 0 && menuAdapter != null &&
                !isDataMissing()) {

            menuAdapter.setItems(activity.loadedDetail.menu);
            selectMenuItem(0);

            updateEmptyView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        menuAdapter = new CategoryAdapter();
        menuAdapter.setItemClickListener(new MenuItemClickListener(this));
        menuRecyclerView.setAdapter(menuAdapter);

        listAdapter = new FoodAdapter();
        recyclerView.setAdapter(listAdapter);

        if (isDataMissing()) {
            activity.loadDetail();
        } else {
            menuAdapter.setItems(activity.loadedDetail.menu);
            selectMenuItem(0);

            updateEmptyView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        return initViews(inflater.inflate(R.layout.fragment_layout_pictorial_menu, container, false));
    }

}
