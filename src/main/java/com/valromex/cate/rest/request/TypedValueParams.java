/*
 * Builds the Type-plus-Value bodies for the address calls: Type goes at the top level as a string
 * and the address data in a nested Value object. The constructors can call putInt and putObject
 * because the RequestParams constructor has already created the maps.
 */
package com.valromex.cate.rest.request;

import android.text.TextUtils;

import com.valromex.cate.model.Address;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedInput;

class TypedValueParams extends RequestParams {

    private TypedValueParams(int type, Address address) {
        putInt("Type", type);
        try {
            JSONObject value = new JSONObject();
            // An empty or null id leaves Value.Id out.
            if (!TextUtils.isEmpty(address.id)) {
                value.put("Value.Id", address.id);
            }
            // JSONObject.put drops a key whose value is null, so missing address fields are simply
            // absent.
            value.put("Value.Name", address.name);
            value.put("Value.Phone", address.phone);
            value.put("Value.Country", address.country);
            value.put("Value.State", address.state);
            value.put("Value.City", address.city);
            value.put("Value.Address", address.address);
            putObject("Value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TypedValueParams(int type, String id) {
        putInt("Type", type);
        try {
            JSONObject jsonObject = new JSONObject();
            // For idBody(2, "a1") this gives {"Type":"2","Value":{"Id":"a1"}}.
            jsonObject.put("Id", id);
            putObject("Value", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 adds the address, 1 updates it.
     */
    static TypedInput addressBody(int type, Address address) {
        return new TypedValueParams(type, address).build();
    }

    /**
     * Type 2 deletes the address with the id, 3 makes it the default.
     */
    static TypedInput idBody(int type, String id) {
        return new TypedValueParams(type, id).build();
    }
}
