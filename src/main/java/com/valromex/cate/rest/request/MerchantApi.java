/*
 * Static entry points for merchant requests: each builds a body with MerchantSearchParams or
 * IdParams and passes it with the callback to the shared ApiClient service, so results arrive
 * through the callback rather than as return values.
 */
package com.valromex.cate.rest.request;

import com.amap.api.maps.model.LatLng;
import com.valromex.cate.rest.ApiClient;
import com.valromex.cate.rest.response.IntModelResponse;
import com.valromex.cate.rest.response.MenuListResponse;
import com.valromex.cate.rest.response.MerchantResponse;
import com.valromex.cate.rest.response.ReservationFormResponse;
import com.valromex.cate.rest.response.ShopListResponse;

import java.util.HashMap;

import retrofit.Callback;

public class MerchantApi {
    public static void searchMerchants(int pageIndex, int pageSize, String keyword, Callback<ShopListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantsListMapAPI(MerchantSearchParams.searchBody(pageIndex, pageSize, keyword), callback);
    }

    public static void merchantMap(int merchantId, Callback<MerchantResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantMapAPI(IdParams.ofId(merchantId), callback);
    }

    /**
     * The arguments are reordered for nearbyBody, which takes the position before the paging
     * values; searchMerchants and this method share one endpoint and differ only in the body they
     * send.
     */
    public static void nearbyMerchants(String tag, int pageIndex, int pageSize, LatLng position, Callback<ShopListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantsListMapAPI(MerchantSearchParams.nearbyBody(tag, position, pageIndex, pageSize), callback);
    }

    /**
     * Every entry of the map becomes a top-level string field of the body.
     */
    public static void submitReservation(HashMap<String, String> params, Callback<IntModelResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantReservationSubmitAPI(IdParams.ofMap(params), callback);
    }

    /**
     * Sends an empty string rather than a built JSON body, unlike the other calls in this class.
     */
    public static void reservation(Callback<ReservationFormResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantReservationAPI("", callback);
    }

    public static void menuMap(int merchantId, Callback<MenuListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantMenuMapAPI(IdParams.ofId(merchantId), callback);
    }
}
