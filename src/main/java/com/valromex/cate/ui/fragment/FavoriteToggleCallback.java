/*
 * Handles the server reply to a "want to go" or "been to" toggle. On success it flips the matching
 * flag in the activity's detail and refreshes that control; otherwise it shows the server's
 * message.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FavoriteToggleCallback implements Callback {
	final PictorialDetailFragmentActivity activity;
        final int type;

        FavoriteToggleCallback(PictorialDetailFragmentActivity activity, int type){
		this.activity = activity;
                this.type=type;
	}

	// type 0 toggles "want to go", any other type toggles "been to"
	public void handleSuccess(BaseResponse obj, Response response) {
		activity.dismissDialog();
		if(obj != null && obj.isSuccess()){
                    if(type == 0){
                        // The local flag is inverted rather than read back from the reply, so it
                        // stays correct only if it matched the server before the call.
                        activity.detail.detail.merchantFavourited = !activity.detail.detail.merchantFavourited;
                        activity.updateWantGoState();
                    }else{
                        activity.detail.detail.merchantVisited = !activity.detail.detail.merchantVisited;
                        activity.updateBeenToState();
                    }
		}else if(obj != null){
			CommonUtil.showToast(activity,obj.message);
		}
		// markCallback is cleared on every outcome, including a null body where nothing is shown,
		// and failure clears it as well.
		activity.markCallback = null;

	}

	@Override
	public void failure(RetrofitError retrofitError){
		activity.dismissDialog();
		activity.markCallback = null;
		CommonUtil.showNetworkError(activity, retrofitError);
	}

	@Override
	public void success(Object obj, Response response) {
		handleSuccess((BaseResponse)obj,response);
	}
}
