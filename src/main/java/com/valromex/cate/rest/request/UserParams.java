/*
 * Fluent builder for user request fields: each with method adds string entries and returns this,
 * so calls can be chained before build(). Null arguments are left out, and a repeated key keeps
 * the last value.
 */
package com.valromex.cate.rest.request;

class UserParams extends RequestParams {

    final UserParams withPhone(String phone) {
        putString("Phone", phone);
        return this;
    }

    final UserParams withPasswordReset(String username, String password, String repeatPassword) {
        putString("UserName", username);
        putString("Password", password);
        putString("ConfirmPassword", repeatPassword);
        return this;
    }

    final UserParams withContent(String content) {
        putString("Content", content);
        return this;
    }

    final UserParams withLogin(String username, String password) {
        putString("UserName", username);
        putString("Password", password);
        return this;
    }

    final UserParams withSmsRegistration(String phone, String password, String smsCode) {
        // Gender is fixed to "1", and the phone, password and code each fill two fields.
        putInt("Gender", 1);
        putString("UserName", phone);
        putString("Password", password);
        putString("ConfirmPassword", password);
        putString("SMS_Code", smsCode);
        putString("Confirm_SMS_Code", smsCode);
        return this;
    }
}
