/*
 * Builds paged merchant search bodies: page values are sent as strings, and the optional filters
 * are added only when they are present.
 */
package com.valromex.cate.rest.request;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedInput;

class MerchantSearchParams extends RequestParams {

    private MerchantSearchParams() {
    }

    static TypedInput searchBody(int pageIndex, int pageSize, String keyword) {
        MerchantSearchParams params = new MerchantSearchParams();
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        // A null keyword leaves Keyword out of the body.
        params.putString("Keyword", keyword);
        return params.build();
    }

    static TypedInput nearbyBody(String tag, LatLng latLng, int pageIndex, int pageSize) {
        MerchantSearchParams params = new MerchantSearchParams();
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        // "All", null and "" all mean no tag filter, so TagName is left out.
        if (!"All".equals(tag) && !TextUtils.isEmpty(tag)) {
            params.putString("TagName", tag);
        }
        // A null position leaves Position out; otherwise Lat and Lng go in as numbers, e.g.
        // {"PageIndex":"1","PageSize":"20","Position":{"Lat":31.2,"Lng":121.5}}.
        if (latLng != null) {
            JSONObject position = new JSONObject();
            try {
                position.put("Lat", latLng.latitude);
                position.put("Lng", latLng.longitude);
                params.putObject("Position", position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params.build();
    }
}
