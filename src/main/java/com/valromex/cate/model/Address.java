/*
 * Holds a contact address record (recipient name, phone, country, state, city and a detail line)
 * that Gson fills from capitalized JSON keys and that can be passed around through Java
 * serialization. Instances come either from Gson or from create, and copyFrom overwrites the
 * editable fields of an existing instance from another one. The two string getters join the region
 * parts in the order country, state, city, and the full form then adds the detail line.
 */
package com.valromex.cate.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Always marks the new address as default by setting isDefault to 1, and stores detailAddress
     * in the address field.
     */
    public static Address create(
            String id
            , String name
            , String phone
            , String country
            , String state
            , String city
            , String detailAddress
    ) {
        Address address = new Address();
        address.id = id;
        address.isDefault = 1;
        address.name = name;
        address.phone = phone;
        address.country = country;
        address.state = state;
        address.city = city;
        address.address = detailAddress;
        return address;
    }

    /**
     * Returns null when country is empty. Otherwise it joins the non-empty parts with no
     * separator: country "A", state "", city "C" and address "D" give "ACD".
     */
    public String getFullAddress() {
        if(TextUtils.isEmpty(country)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(country);

        if(!TextUtils.isEmpty(state)) {
            sb.append(state);
        }

        if(!TextUtils.isEmpty(city)) {
            sb.append(city);
        }

        if(!TextUtils.isEmpty(address)) {
            sb.append(address);
        }
        return sb.toString();
    }

    /**
     * 区域地址（不含详细地址）
     * */
    public String getRegionAddress() {
        // Uses the same null rule as getFullAddress, but the result never includes the detail
        // line.
        if(TextUtils.isEmpty(country)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(country);

        if(!TextUtils.isEmpty(state)) {
            sb.append(state);
        }

        if(!TextUtils.isEmpty(city)) {
            sb.append(city);
        }

        return sb.toString();
    }

    /**
     * 是否为默认地址
     * */
    public boolean isDefault() {
        // Only the value 1 counts as default; any other number, including the 0 left when the JSON
        // key is absent, gives false.
        return isDefault == 1;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Copies name, phone and the four location fields only, so this instance keeps its own id and
     * isDefault; a null source throws NullPointerException.
     */
    public void copyFrom(Address source) {
        this.name = source.name;
        this.phone = source.phone;
        this.country = source.country;
        this.state = source.state;
        this.city = source.city;
        this.address = source.address;
    }

    @SerializedName("Id")
    public String id;
    @SerializedName("Country")
    public String country;
    @SerializedName("State")
    public String state;
    @SerializedName("City")
    public String city;
    @SerializedName("Name")
    public String name;
    @SerializedName("Address")
    public String address;
    @SerializedName("Phone")
    public String phone;
    @SerializedName("IsDefault")
    public int isDefault;
}
