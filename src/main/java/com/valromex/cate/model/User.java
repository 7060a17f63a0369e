/*
 * Account record read from JSON. UserManager treats a non-empty authKey as logged in, and
 * UserPrefs stores a user only when that key is non-empty.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("HeadPic")
    public String headPic;
    /**
     * UserManager.isMale treats only the value 1 as male.
     */
    @SerializedName("Gender")
    public int gender;
    @SerializedName("AuthKey")
    public String authKey;

}
