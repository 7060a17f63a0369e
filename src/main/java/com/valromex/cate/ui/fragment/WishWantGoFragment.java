/*
 * Shows and edits the saved merchants for one tab of the wish screen. The tab title from the
 * arguments decides which of the host activity's lists the adapter shows and which list type a
 * delete targets. Loading and deleting each run through a callback field that also acts as an
 * in-flight flag: the request methods return at once while it is set, and the callbacks clear it
 * when they finish. The list is loaded once per host, and fragments created later reuse it through
 * host.isLoaded.
 */
package com.valromex.cate.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.MerchantBanner;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.ui.listing.MerchantCollectAdapter;
import com.valromex.cate.ui.listing.DecorationWrapper;
import com.valromex.cate.widget.ColorBlockDrawable;

import java.util.ArrayList;

import retrofit.Callback;

/**
 * Lists saved merchants for one tab. tabTitle picks which of the host's two lists it shows and
 * edits.
 */
public class WishWantGoFragment extends BaseFragment {

    /**
     * Argument key under which the tab title is passed in.
     */
    private static final String ARG_TAB_TITLE = "param1";

    private String tabTitle;

    SwipeRefreshLayout refreshLayout;
    WishFragmentActivity host;
    private RecyclerView recyclerView;
    MerchantCollectAdapter adapter;
    /**
     * Set only while a list request is in flight, and cleared by WantGoLoadCallback.
     */
    Callback<ShopDetailResponse> listCallback;
    /**
     * Set only while a delete request is in flight, and cleared by DeleteCallback.
     */
    Callback<BaseResponse> deleteCallback;

    private TextView cateCmdText, checkedText, deleteText;
    private View.OnClickListener clickListener = new WantGoClickListener(this);
    private SparseArray<Integer> selectedItems = new SparseArray<>();

    private View bindViews(View parent) {
        // bindViews runs from onCreateView, so host and adapter are set before onActivityCreated
        // reads them.
        host = (WishFragmentActivity) getActivity();
        cateCmdText = (TextView) parent.findViewById(R.id.tv_cate_cmd);
        cateCmdText.setOnClickListener(clickListener);
        checkedText = (TextView) parent.findViewById(R.id.tv_checked);
        checkedText.setOnClickListener(clickListener);
        deleteText = (TextView) parent.findViewById(R.id.tv_delete);
        deleteText.setOnClickListener(clickListener);

        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new WantGoRefreshListener(this));
        recyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.addItemDecoration(new DecorationWrapper(new ColorBlockDrawable(getResources().getColor(R.color.list_split_line), 1)));
        // The adapter is given the host's list object itself, so the load callback's in-place
        // refill applies to this adapter.
        adapter = new MerchantCollectAdapter(host, (host.isWantGoTab(tabTitle) ? host.wantGoOrders : host.beenToOrders), selectedItems);
        adapter.setSelectionListener(new WantGoItemListener(this));
        recyclerView.setAdapter(adapter);
        return parent;
    }

    void updateSelectionState(int type) {
        // Selection type 1 selects the select-all control, and any type other than 2 selects the
        // delete control.
        checkedText.setSelected(type == 1);
        deleteText.setSelected(type != 2);
    }

    void requestDelete(SparseArray<Integer> ids) {
        // Returns while a delete is pending so repeated confirms send one request, and returns
        // when nothing is selected.
        if (deleteCallback != null || ids == null || ids.size() == 0) {
            return;
        }
        showProgress(false);
        deleteCallback = new DeleteCallback(this, ids);
        // List type 0 is sent for the want-go tab and 1 for the other tab.
        ShopApi.deleteCollects(0, host.isWantGoTab(tabTitle) ? 0 : 1, ids, deleteCallback);
    }

    void loadWishList(boolean showDialog) {
        // A second call while a load runs is dropped, not queued.
        if (listCallback != null) {
            return;
        }
        listCallback = new WantGoLoadCallback(this);
        // The first load shows the progress dialog. Pull-to-refresh passes false because its own
        // spinner shows progress.
        if (showDialog) {
            showProgress(false);
        }
        ShopApi.merchantCollectList(0, listCallback);
    }

    final void confirmDelete() {
        if (adapter == null) {
            return;
        }
        // The selection is read now and captured by the confirm listener, so changes made while
        // the dialog is open are not used.
        SparseArray<Integer> array = adapter.getSelectedIds();
        if (array == null || array.size() == 0) {
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(host).setTitle(R.string.confirm_delete_).setPositiveButton(R.string.confirm,
                new ConfirmDeleteListener(this, array)).setNegativeButton(R.string.cancel,
                new CancelDeleteListener(this)).create().show();
    }

    final void updateCmdVisibility() {
        if (adapter != null) {
            // When the list has items, the delete bar shows and the command text is hidden. An
            // empty list shows the command text instead. Each call toggles the text's parent view,
            // not the text itself.
            if (adapter.getItemCount() > 0) {
                ((View)cateCmdText.getParent()).setVisibility(View.GONE);
                ((View)deleteText.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View)cateCmdText.getParent()).setVisibility(View.VISIBLE);
                ((View)deleteText.getParent()).setVisibility(View.GONE);
            }
        }
    }

    public void markDeleted(SparseArray<Integer> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        ArrayList<MerchantBanner> list;
        // Matching items stay in their list and only have a flag cleared. Which list is walked and
        // which flag is cleared both depend on whether this is the want-go tab.
        boolean wantGo = host.isWantGoTab(tabTitle);
        if (wantGo) {
            list = host.beenToOrders;
        } else {
            list = host.wantGoOrders;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            MerchantBanner b = list.get(i);
            // ids.get returns null for an id that is not in the selection, so only selected
            // merchants change.
            if (ids.get(b.id) != null) {
                if (wantGo) {
                    b.merchantFavourited = false;
                } else {
                    b.merchantVisited = false;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lists already loaded by the host are reused, so only the command bar and the adapter's
        // selection are refreshed.
        if (host.isLoaded) {
            updateCmdVisibility();
            adapter.refreshSelection();
        } else {
            loadWishList(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, tabTitle stays null and is passed to host.isWantGoTab as null.
            tabTitle = getArguments().getString(ARG_TAB_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_layout_wish_want_go, container, false);
        return bindViews(parent);
    }
}
