/*
 * Receives the server reply to a delete request for the selected merchants. On success it removes
 * the items from the adapter, clears their flags through markDeleted and refreshes the command
 * bar. In every case it clears fragment.deleteCallback, which lets requestDelete accept a new
 * request, and closes the progress dialog.
 */
package com.valromex.cate.ui.fragment;

import android.util.SparseArray;

import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteCallback implements Callback<BaseResponse> {
    final WishWantGoFragment fragment;
    final SparseArray selectedItems;

    DeleteCallback(WishWantGoFragment fragment, SparseArray selectedItems) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    public void onDeleteResponse(BaseResponse restfulResponse, Response response) {
        if (restfulResponse != null
                && restfulResponse.isSuccess()) {
            if (fragment.adapter != null) {
                fragment.adapter.removeByIds(selectedItems);
            }
            fragment.markDeleted(selectedItems);
            fragment.updateCmdVisibility();
        }
        // Cleared after a failed reply as well as a successful one, because requestDelete returns
        // at once while this is set.
        fragment.deleteCallback = null;
        fragment.dismissProgress();
        // The server message shows for both successful and unsuccessful replies. A null body shows
        // nothing.
        if (restfulResponse != null) {
            CommonUtil.showToast(fragment.host, restfulResponse.message);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.deleteCallback = null;
        fragment.dismissProgress();
        // A network or HTTP error leaves the list and selection as they were.
        CommonUtil.showNetworkError(fragment.host, error);
    }

    @Override
    public void success(BaseResponse restfulResponse, Response response) {
        onDeleteResponse(restfulResponse, response);
    }
}
