/*
 * Static entry points for pictorial requests that build bodies with PictorialParams and hand them
 * with the callback to the shared ApiClient service.
 */
package com.valromex.cate.rest.request;

import com.valromex.cate.rest.ApiClient;
import com.valromex.cate.rest.response.MenuResponse;
import com.valromex.cate.rest.response.PictorialResponse;

import retrofit.Callback;

public class PictorialApi {
    /**
     * Both listing calls use the same endpoint and page by lastId rather than by page index; they
     * differ only in whether the body carries Keyword or TagName.
     */
    public static void pictorialMap(int lastId, int pageSize, String keyword, Callback<PictorialResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestPictorialMapAPI(PictorialParams.pictorialSearchBody(lastId, pageSize, keyword), callback);
    }

    public static void pictorialDetail(int pictorialId, int merchantId, Callback<MenuResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestPictorialDetail(PictorialParams.detailBody(pictorialId, merchantId), callback);
    }

    public static void pictorialMapByTag(int lastId, String tag, int pageSize, Callback<PictorialResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestPictorialMapAPI(PictorialParams.pictorialTagBody(lastId, tag, pageSize), callback);
    }
}
