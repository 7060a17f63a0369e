/*
 * Reply whose Model field Gson maps to a list of Address objects, beside the inherited status
 * fields.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.Address;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressListResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ArrayList<Address> model;
}
