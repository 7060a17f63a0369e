/*
 * Builds pictorial request bodies; all int values are sent as strings, so detailBody(4, 9) gives
 * {"Id":"4","MerchantId":"9"}.
 */
package com.valromex.cate.rest.request;

import android.text.TextUtils;

import retrofit.mime.TypedInput;

class PictorialParams extends RequestParams {

    private PictorialParams() {
    }

    static TypedInput detailBody(int pictorialId, int merchantId) {
        PictorialParams params = new PictorialParams();
        params.putInt("Id", pictorialId);
        params.putInt("MerchantId", merchantId);
        return params.build();
    }

    /**
     * LastId and PageSize are always present; Keyword joins them only when it is non-null.
     */
    static TypedInput pictorialSearchBody(int lastId, int pageSize, String keyword) {
        PictorialParams params = new PictorialParams();
        params.putInt("LastId", lastId);
        params.putInt("PageSize", pageSize);
        // A null keyword leaves Keyword out of the body.
        params.putString("Keyword", keyword);
        return params.build();
    }

    /**
     * Same tag rule as nearby merchant search: "All", null or "" sends no TagName, leaving only
     * LastId and PageSize.
     */
    static TypedInput pictorialTagBody(int lastId, String tag, int pageSize) {
        PictorialParams params = new PictorialParams();
        params.putInt("LastId", lastId);
        params.putInt("PageSize", pageSize);
        if (!"All".equals(tag) && !TextUtils.isEmpty(tag)) {
            params.putString("TagName", tag);
        }
        return params.build();
    }
}
