package com.valromex.cate.rest;

/**
 * 单一的 ApiClient 对象
 */
class ApiClientHolder {

    /**
     * Built on the first getInstance call, through the class holder idiom.
     */
    static final ApiClient instance = new ApiClient();

}
