/*
 * Builds bodies whose entries are all strings: ofId(5) sends {"Id":"5"}, and ofMap copies a map's
 * pairs as they are, with a null map giving {}.
 */
package com.valromex.cate.rest.request;

import java.util.HashMap;

import retrofit.mime.TypedInput;

class IdParams extends RequestParams {
    private IdParams() {
    }

    public static TypedInput ofId(int id) {
        IdParams params = new IdParams();
        params.putInt("Id", id);
        return params.build();
    }

    public static TypedInput ofMap(HashMap<String, String> map) {
        IdParams params = new IdParams();
        params.putAll(map);
        return params.build();
    }
}
