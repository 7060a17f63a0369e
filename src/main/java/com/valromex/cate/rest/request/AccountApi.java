/*
 * Each method builds a parameter map with a fresh UserParams, hands it with the caller's Retrofit
 * callback to the service held by the ApiClient singleton, and returns at once; the reply arrives
 * later through that callback.
 */
package com.valromex.cate.rest.request;

import com.valromex.cate.rest.ApiClient;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.rest.response.StringModelResponse;

import retrofit.Callback;

/**
 * Static entry points for account requests: login, register, security codes, password and avatar.
 */
public class AccountApi {
    /**
     * Login and register both answer with ReservationDetailResponse, whose isSuccess tells whether
     * the server accepted the account.
     */
    public static void login(String phone, String pwd, Callback<ReservationDetailResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestUserLoginMapAPI(new UserParams().withLogin(phone, pwd).build(), callback);
    }

    /**
     * code is the one texted to the same phone after sendSecurityCode.
     */
    public static void register(String phone, String pwd, String code, Callback<ReservationDetailResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestUserRegisterMapAPI(new UserParams().withSmsRegistration(phone, pwd, code).build(), callback);
    }

    /**
     * 注册发验证码
     */
    public static void sendSecurityCode(String phone, Callback<StringModelResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestUserRegisterSMSMapAPI(new UserParams().withPhone(phone).build(), callback);
    }

    /**
     * 忘记密码发验证码；Model 为验证码的 MD5
     */
    public static void requestSecurityCode(String phone, Callback<StringModelResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestUserSMSMapAPI(new UserParams().withPhone(phone).build(), callback);
    }

    /**
     * Both password entries go to the server as given; nothing here compares them.
     */
    public static void resetPassword(String phone, String pwd, String confirm, Callback<BaseResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestResetPwdMapAPI(new UserParams().withPasswordReset(phone, pwd, confirm).build(), callback);
    }

    /**
     * The image travels as a Base64 string in the content parameter.
     */
    public static void uploadAvatar(String base64, Callback<StringModelResponse> callback) {
        ApiClient.getInstance().getApiService()
                .requestUploadAvatarAPI(new UserParams().withContent(base64).build(), callback);
    }
}
