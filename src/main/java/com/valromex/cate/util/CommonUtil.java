/*
 * Static helpers shared across screens. showToast picks a Crouton for an Activity and a Toast
 * otherwise, and showNetworkError turns a RetrofitError into such a message. A static int-keyed
 * map hands objects between callers: putCached stores a value, and the take methods return it and
 * delete the entry, so each value is read at most once. parseAreaList builds a three-level
 * Category tree from a bundled JSON asset.
 */
package com.valromex.cate.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.valromex.cate.R;
import com.valromex.cate.model.Category;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

public class CommonUtil {

    /**
     * Shows the default avatar while loading, for an empty URI and on failure; caches on disk and
     * in memory; rounds corners with a 360 px radius.
     */
    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_default_avatar)
            .showImageForEmptyUri(R.mipmap.ic_default_avatar)
            .showImageOnFail(R.mipmap.ic_default_avatar)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(360))
            .build();

    /**
     * Locates the logo view by content description. When the logo has none, a temporary
     * description is set for the search and cleared afterwards. Returns the first match, or null
     * when no view matches.
     */
    public static View findLogoView(Toolbar toolbar) {
        View logoView = null;
        boolean hasDesc = !TextUtils.isEmpty(toolbar.getLogoDescription());
        String desc = String.valueOf(hasDesc ? toolbar.getLogoDescription() : "logoContentDescription");
        toolbar.setLogoDescription(desc);

        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (outViews.size() > 0) {
            logoView = outViews.get(0);
        }

        if (!hasDesc) {
            toolbar.setLogoDescription(null);
        }
        return logoView;
    }

    /**
     * Returns a file named tag inside the image loader's cache directory for the app, via
     * FileUtil.getOrCreateFile.
     */
    public static File getCacheFile(Context context, String tag) {
        return FileUtil.getOrCreateFile(StorageUtils.getCacheDirectory(context), tag);
    }

    /**
     * Shared by putCached, takeCached and takeCachedOr; a second put under the same key replaces
     * the first value.
     */
    private static SparseArray<Object> cache = new SparseArray<Object>();

    /**
     * Returns the stored value, or defaultValue when the key is absent, and removes the key in
     * both cases; a stored null comes back as null, not as the default.
     */
    public static Object takeCachedOr(int key, Object defaultValue) {
        Object value = null;
        if (cache != null) {
            value = cache.get(key, defaultValue);
            cache.remove(key);
            LogUtil.logInfo("Map (get) key = " + key + ", value = " + value);
        }

        return value;
    }


    /**
     * Below 1000 prints whole metres; otherwise prints kilometres with one truncated decimal. For
     * 1234, 1234 / 1000 is 1 and 234 / 100 is 2, giving 1.2km; 1999 gives 1.9km, not 2.0km.
     * Negative values take the metre branch.
     */
    public static String formatDistance(int distance) {
        if (distance < 1000) {
            return distance + "m";
        } else {
            return distance / 1000 + "." + distance % 1000 / 100 + "km";
        }
    }

    /**
     * Resource ids are positive, so 0 or a negative id shows nothing.
     */
    public static void showToast(Context ctx, int resId) {
        if (resId > 0 && ctx != null) {
            showToast(ctx, ctx.getString(resId));
        }
    }

    /**
     * Empty text and a null context show nothing; an Activity context uses a Crouton,
     * any other context a short system Toast.
     */
    public static void showToast(Context ctx, CharSequence str) {
        if (!TextUtils.isEmpty(str) && ctx != null) {
            if (ctx instanceof Activity) {
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity) ctx, str, Style.INFO).show();
            } else {
                Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * NETWORK, an I/O failure such as a timeout, shows the timeout prompt; HTTP, a non-2xx status,
     * shows the error's own message; CONVERSION shows the parsing prompt; UNEXPECTED shows
     * nothing.
     */
    public static void showNetworkError(Context ctx, RetrofitError error) {
        if (ctx != null && error != null) {
            RetrofitError.Kind kind = error.getKind();
            if (kind == RetrofitError.Kind.NETWORK) {
                showToast(ctx, ctx.getString(R.string.prompt_network_timeout));
            } else if (kind == RetrofitError.Kind.HTTP) {
                showToast(ctx, error.getMessage());
            } else if (kind == RetrofitError.Kind.CONVERSION) {
                showToast(ctx, ctx.getString(R.string.prompt_http_conversion_exception));
            }
        }
    }

    /**
     * True only when the package manager finds the named package; the NameNotFoundException thrown
     * when it is absent gives false.
     */
    public static boolean isAmapInstalled(Context context) {
        try {
            if (context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) != null)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    public static File getCacheDir(Context context, String tag) {
        return FileUtil.getOrCreateDir(StorageUtils.getCacheDirectory(context), tag);
    }

    /**
     * 获取该对象，并从缓存中删除该对象
     */
    public static Object takeCached(int key) {
        Object value = null;
        if (cache != null) {
            value = cache.get(key);
            cache.remove(key);
        }

        return value;
    }

    /**
     * Reads the asset data/area_zh: a JSON array of provinces, each with a name and an optional
     * sub array of cities, each city with an optional sub array of areas. Returns the tree, an
     * empty list for an empty array, or null when the asset text is null or the JSON is malformed.
     * Province entries that are not objects are skipped.
     */
    public static ArrayList<Category> parseAreaList(Context context) {
        try {
            ArrayList<Category> areaList = new ArrayList<>();
            String jsonString = FileUtil.readAssetText(context, "data/area_zh");
            if (jsonString != null) {
                JSONArray provinceArray = new JSONArray(jsonString);
                int provinceArrayLen = provinceArray.length();
                for (int i = 0; i < provinceArrayLen; i++) {
                    JSONObject provinceObj = provinceArray.optJSONObject(i);
                    if (provinceObj != null) {
                        Category provinceCate = new Category();
                        provinceCate.name = provinceObj.optString("name");

                        JSONArray cityArray = provinceObj.optJSONArray("sub");
                        if (cityArray != null) {
                            int cityArrayLen = cityArray.length();
                            // children is allocated only for a non-empty sub array; with zero
                            // cities the loop never runs, so the add below is not reached.
                            if (cityArrayLen > 0) provinceCate.children = new ArrayList<Category>(cityArrayLen);
                            for (int j = 0; j < cityArrayLen; j++) {
                                JSONObject cityObj = cityArray.optJSONObject(j);
                                Category cityCate = new Category();
                                cityCate.name = cityObj.optString("name");

                                JSONArray areaArray = cityObj.optJSONArray("sub");
                                if (areaArray != null) {
                                    int areaArrayLen = areaArray.length();
                                    if (areaArrayLen > 0) cityCate.children = new ArrayList<>(areaArrayLen);
                                    for (int k = 0; k < areaArrayLen; k++) {
                                        JSONObject areaObj = areaArray.optJSONObject(k);
                                        Category areaCate = new Category();
                                        areaCate.name = areaObj.optString("name");
                                        cityCate.children.add(areaCate);
                                    }
                                }
                                provinceCate.children.add(cityCate);
                            }
                        }
                        areaList.add(provinceCate);
                    }
                }
                return areaList;
            }

        } catch (JSONException e) {
        }

        return null;
    }

    public static void putCached(int key, Object value ) {
        if (cache == null) {
            cache = new SparseArray<Object>();
        }

        LogUtil.logInfo("Map (put) key = " + key + ", value = " + value);
        cache.put(key, value);
    }

}
