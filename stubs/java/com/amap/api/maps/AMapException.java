package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK (not available here): the map error, of which the app only uses the
 * message texts.
 */
public class AMapException extends Exception {
    public static final String ILLEGAL_AMAP_ARGUMENT = "参数非法";
    public static final String AMAP_NOT_SUPPORT = "未安装高德地图或版本不支持";
}
