package com.valromex.cate.rest.request;

import android.util.SparseArray;

import com.valromex.cate.rest.ApiClient;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.ReservationOrderResponse;
import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.rest.response.StringListResponse;

import retrofit.Callback;

/**
 * Static entry points for shop requests; each builds a JSON body and hands it with the callback to
 * the shared api service.
 */
public class ShopApi {
    public static void collectOpt(int type, int mark, int id, Callback<BaseResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestCollectOptMapAPI(CollectParams.collectOptBody(type, mark, id), callback);
    }

    /**
     * Only the keys of choices are sent as ids; the values are ignored.
     */
    public static void deleteCollects(int type, int mark, SparseArray<Integer> choices, Callback<BaseResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantCollectDeleteAPI(CollectParams.deleteBody(type, mark, choices), callback);
    }

    /**
     * Sends the user id under the key "Id".
     */
    public static void merchantCollectList(int userId, Callback<ShopDetailResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantCollectListAPI(CollectParams.forId(userId), callback);
    }

    /**
     * The user id also goes under "Id", the same body shape as the order and reservation calls
     * below.
     */
    public static void hotKeywords(int userId, Callback<StringListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestHotKeywordsAPI(IdParams.ofId(userId), callback);
    }

    public static void reservationOrder(int orderId, Callback<ReservationOrderResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestReservationOrderAPI(IdParams.ofId(orderId), callback);
    }

    /**
     * The reservation id goes under the key "Id".
     */
    public static void cancelReservation(int reserveId, Callback<ReservationStatusResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantReservationCancelAPI(IdParams.ofId(reserveId), callback);
    }
}
