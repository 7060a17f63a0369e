/*
 * Checks and requests four runtime permissions as one set, places calls with or without the call
 * permission, and checks the format of a mobile number.
 */
package com.valromex.cate.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean hasPermissions(Activity activity) {
        // Returns false at the first permission not granted, so true means all four are held.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity) {
        // Asks for the whole set under request code 1, which comes back to the activity's
        // permission result callback.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
    }

    /**
     * 拨打电话：有权限直接拨出，否则打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL dials at once and needs CALL_PHONE; ACTION_DIAL only opens the dialer with
        // the number filled in.
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否为手机号码（1开头的11位数字）
     */
    public static boolean isMobilePhone(String phone) {
        // The whole string must match: 13800138000 passes, while 2380013800, or a number with
        // spaces or a country prefix, fails.
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
