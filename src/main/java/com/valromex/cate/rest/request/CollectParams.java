/*
 * Builds the JSON bodies for ShopApi's collect calls; each static factory fills a fresh instance
 * through the RequestParams put methods and returns what build() produces.
 */
package com.valromex.cate.rest.request;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedInput;

class CollectParams extends RequestParams {
    private CollectParams() {
    }

    static TypedInput forId(int userId) {
        CollectParams params = new CollectParams();
        params.putInt("Id", userId);
        return params.build();
    }

    /**
     * Only the keys of choices are sent, in SparseArray's ascending key order, and the values are
     * ignored: keys 3 and 7 give "IdList":[3,7], and an empty array gives "IdList":[].
     */
    static TypedInput deleteBody(int type, int mark, SparseArray<Integer> choices) {
        CollectParams params = new CollectParams();
        params.putInt("Type", type);
        params.putInt("Mark", mark);
        JSONArray array = new JSONArray();
        for (int i = 0; i < choices.size(); i++) {
            array.put(choices.keyAt(i));
        }
        params.putObject("IdList", array);
        return params.build();
    }

    /**
     * Mark and id go in a nested Value with a fixed inner Type of 0: type 1, mark 2, id 9 gives
     * {"Type":"1","Value":{"Type":0,"ReferenceId":9,"Mark":2}}.
     */
    static TypedInput collectOptBody(int type, int mark, int id) {
        CollectParams params = new CollectParams();
        params.putInt("Type", type);
        try {
            JSONObject json = new JSONObject();
            json.put("Type", 0);
            json.put("ReferenceId", id);
            json.put("Mark", mark);
            params.putObject("Value", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }
}
