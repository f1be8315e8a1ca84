package com.baidu.mapapi.navi;

import android.content.Context;

/**
 * Stand-in for Baidu Map SDK's BaiduMapNavigation: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Navigation never opens (answers false).
 */
public class BaiduMapNavigation {
    public static void setSupportWebNavi(boolean support) {
    }

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        return false;
    }
}
