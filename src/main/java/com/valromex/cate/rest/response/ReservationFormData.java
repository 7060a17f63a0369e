/*
 * Choice lists for a reservation form: people counts and table types, both as plain strings.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReservationFormData implements Serializable {
    @SerializedName(value = "PeopleNumList")
    public ArrayList<String> peopleNumList;
    @SerializedName(value = "TableTypeList")
    public ArrayList<String> tableTypeList;
}
