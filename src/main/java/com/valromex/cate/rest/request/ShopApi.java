/*
 * Static entry points for collect, keyword, reservation and address requests: each picks a params
 * builder and passes its body with the callback to the shared ApiClient service, leaving the
 * result to that callback.
 */
package com.valromex.cate.rest.request;

import android.util.SparseArray;

import com.valromex.cate.model.Address;
import com.valromex.cate.rest.ApiClient;
import com.valromex.cate.rest.response.AddressListResponse;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.ReservationOrderResponse;
import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.rest.response.StringListResponse;
import com.valromex.cate.rest.response.StringResponse;

import retrofit.Callback;

public class ShopApi {
    /**
     * Mark travels inside the nested Value object here, while deleteCollects sends it at the top
     * level.
     */
    public static void collectOpt(int type, int mark, int id, Callback<BaseResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestCollectOptMapAPI(CollectParams.collectOptBody(type, mark, id), callback);
    }

    /**
     * Only the keys of choices identify what to delete; its values are never read.
     */
    public static void deleteCollects(int type, int mark, SparseArray<Integer> choices, Callback<BaseResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantCollectDeleteAPI(CollectParams.deleteBody(type, mark, choices), callback);
    }

    /**
     * The user id is sent under the key "Id", and the reply is read as a ShopDetailResponse.
     */
    public static void merchantCollectList(int userId, Callback<ShopDetailResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantCollectListAPI(CollectParams.forId(userId), callback);
    }

    /**
     * The search type (1 merchants, 2 pictorials) also goes under "Id", the same body shape as
     * the order and reservation calls below.
     */
    public static void hotKeywords(int searchType, Callback<StringListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestHotKeywordsAPI(IdParams.ofId(searchType), callback);
    }

    /**
     * The order id here and the reservation id in cancelReservation both go under "Id".
     */
    public static void reservationOrder(int orderId, Callback<ReservationOrderResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestReservationOrderAPI(IdParams.ofId(orderId), callback);
    }

    public static void cancelReservation(int reserveId, Callback<ReservationStatusResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestMerchantReservationCancelAPI(IdParams.ofId(reserveId), callback);
    }

    /**
     * Like reservation options, sends an empty string instead of a JSON body.
     */
    public static void addressList(Callback<AddressListResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestAddressListMapAPI("", callback);
    }

    /**
     * Type 0 adds the address, 1 updates it; the reply's model is the address id.
     */
    public static void editAddress(int type, Address address, Callback<StringResponse> callback) {
        // The fields of address go into a nested Value, Value.Id is added only when the address
        // has a non-empty id, and address must not be null.
        ApiClient.getInstance().getApiService()
                .requestAddressOptMapAPI(TypedValueParams.addressBody(type, address), callback);
    }

    /**
     * Type 2 deletes the address, 3 makes it the default.
     */
    public static void editAddress(int type, String addressId, Callback<StringResponse> callback) {
        // A null addressId leaves Value as an empty object.
        ApiClient.getInstance().getApiService()
                .requestAddressOptMapAPI(TypedValueParams.idBody(type, addressId), callback);
    }
}
