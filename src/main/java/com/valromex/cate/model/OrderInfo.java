/*
 * Order record read from JSON. It holds a note, a time, the party size, a contact name and tel,
 * the merchant name and address, and a numeric status together with its display text.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    //备注
    @SerializedName("Note")
    public String note;

    /**
     * The time is kept as a raw string; no parsing or time-zone handling happens in this class.
     */
    @SerializedName("Time")
    public String time;

    //就餐人数
    @SerializedName("UserNum")
    public String userNum;

    @SerializedName("Name")
    public String name;

    //状态
    @SerializedName("Status")
    public int status;

    //状态文字
    @SerializedName("StatusText")
    public String statusText;

    //商家名称
    @SerializedName("MerchantName")
    public String merchantName;

    //Tel
    @SerializedName("Tel")
    public String tel;

    //Address
    @SerializedName("Address")
    public String address;
}
