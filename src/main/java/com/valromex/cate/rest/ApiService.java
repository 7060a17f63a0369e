/*
 * Declares the server calls as Retrofit annotations. Each method POSTs to its path, appended to
 * the endpoint ApiClient configures, and returns void with a Callback. Retrofit runs the request
 * on a background executor, then calls success with the Gson-parsed response type or failure with
 * a RetrofitError. Methods taking TypedInput send the given bytes as they are, for example a
 * JsonTypedBody holding prebuilt JSON, without the Gson converter. The two methods taking Object
 * have their argument serialized by Gson, with lower_case_with_underscores field names. Every call
 * passes through HeaderInterceptor first.
 */
package com.valromex.cate.rest;

import com.valromex.cate.rest.response.AddressListResponse;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.IntModelResponse;
import com.valromex.cate.rest.response.MenuListResponse;
import com.valromex.cate.rest.response.MenuResponse;
import com.valromex.cate.rest.response.MerchantResponse;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.rest.response.ReservationFormResponse;
import com.valromex.cate.rest.response.ReservationOrderResponse;
import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.rest.response.ShopListResponse;
import com.valromex.cate.rest.response.StringListResponse;
import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.rest.response.StringResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public interface ApiService {

    /**
     * 登陆接口
     *
     * @param request 请求参数
     */
    @POST("/Account/Login")
    void requestUserLoginMapAPI(@Body TypedInput request, Callback<ReservationDetailResponse> response);

    /**
     * 注册发验证码接口
     */
    @POST("/Account/RegisterCheckPhone")
    void requestUserRegisterSMSMapAPI(@Body TypedInput request, Callback<StringModelResponse> response);

    /**
     * 注册接口
     */
    @POST("/Account/Register")
    void requestUserRegisterMapAPI(@Body TypedInput request, Callback<ReservationDetailResponse> response);

    /**
     * 忘记密码 发重置密码验证码接口
     */
    @POST("/Account/SendCheckSMS")
    void requestUserSMSMapAPI(@Body TypedInput request, Callback<StringModelResponse> response);

    /**
     * 忘记密码重置密码
     */
    @POST("/Account/SetPassword")
    void requestResetPwdMapAPI(@Body TypedInput request, Callback<BaseResponse> response);

    /**
     * 上传头像
     */
    @POST("/Account/UploadAvatar")
    void requestUploadAvatarAPI(@Body TypedInput request, Callback<StringModelResponse> response);

    /**
     * '地址操作'接口
     *
     * @param request 请求参数
     */
    @POST("/Addresses/Edit")
    void requestAddressOptMapAPI(@Body TypedInput request, Callback<StringResponse> response);

    /**
     * '地址列表'接口
     *
     * @param request 请求参数
     */
    @POST("/Addresses/GetList")
    void requestAddressListMapAPI(@Body Object request, Callback<AddressListResponse> response);

    /**
     * '热门关键词'接口
     *
     * @param request 请求参数
     */
    @POST("/Common/HotKeywords")
    void requestHotKeywordsAPI(@Body TypedInput request, Callback<StringListResponse> response);


    /**
     * '商家列表'接口
     *
     * @param request 请求参数
     */
    @POST("/Merchants/GetList")
    void requestMerchantsListMapAPI(@Body TypedInput request, Callback<ShopListResponse> response);

    /**
     * '商家详情'接口
     *
     * @param request 请求参数
     */
    @POST("/Merchants/Get")
    void requestMerchantMapAPI(@Body TypedInput request, Callback<MerchantResponse> response);

    /**
     * '商家优惠'接口
     *
     * @param request 请求参数
     */
    @POST("/Merchants/GetMenu")
    void requestMerchantMenuMapAPI(@Body TypedInput request, Callback<MenuListResponse> response);

    /**
     * '开启盗单券列表'接口
     */
    @POST("/Merchants/GetReservationOptions")
    void requestMerchantReservationAPI(@Body Object request, Callback<ReservationFormResponse> response);

    /**
     * '生成开启盗单券'接口
     * 提交盗单券点单
     */
    @POST("/Merchants/Reservation")
    void requestMerchantReservationSubmitAPI(@Body TypedInput request, Callback<IntModelResponse> response);

    /**
     * 开启盗单券取消
     */
    @POST("/Orders/Cancel")
    void requestMerchantReservationCancelAPI(@Body TypedInput request, Callback<ReservationStatusResponse> response);

    /**
     * '我的收藏商家列表'接口
     */
    @POST("/Favourites/GetList")
    void requestMerchantCollectListAPI(@Body TypedInput request, Callback<ShopDetailResponse> response);

    /**
     * '我的券详情'接口
     */
    @POST("/Orders/GetDetail")
    void requestReservationOrderAPI(@Body TypedInput request, Callback<ReservationOrderResponse> response);

    /**
     * '收藏'接口
     */
    @POST("/Favourites/Edit")
    void requestCollectOptMapAPI(@Body TypedInput request, Callback<BaseResponse> response);

    /**
     * '我的收藏' 取消收藏'接口
     */
    @POST("/Favourites/BatchDelete")
    void requestMerchantCollectDeleteAPI(@Body TypedInput request, Callback<BaseResponse> response);

    /**
     * 获取图鉴 Strategies/GetPageData
     */
    @POST("/Strategies/GetPageData")
    void requestPictorialMapAPI(@Body TypedInput request, Callback<PictorialResponse> response);

    /**
     * 获取图鉴详情 Strategies/Detail
     */
    @POST("/Strategies/Detail")
    void requestPictorialDetail(@Body TypedInput request, Callback<MenuResponse> response);

}
