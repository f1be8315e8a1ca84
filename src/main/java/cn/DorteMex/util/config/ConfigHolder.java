/*
 * Holds app-wide static settings (two references to the start-up Configure, a debug flag and an
 * enabled flag) plus small helpers. config can be reassigned at run time; KefuConfig is final, so
 * it keeps pointing at the object that SetInitDate.configure held when this class loaded.
 */
package cn.DorteMex.util.config;

import cn.DorteMex.domain.Configure;

import cn.dortemex.baseutility.bean.ResponseBean;

import net.tsz.afinal.http.AjaxParams;

/**
 * 配置信息持有
 */
public class ConfigHolder {

    public interface ResultCallback {
        void onResult(ResponseBean response);
    }

    /** 默认配置 (the Configure that SetInitDate fills at start-up, as AppConfigHolder.config) */
    public static Configure config = cn.DorteMex.util.initconfig.SetInitDate.configure;

    /** The app configuration filled at start-up (the same object as AppConfigHolder.configure). */
    public static final Configure KefuConfig = cn.DorteMex.util.initconfig.SetInitDate.configure;

    /**
     * 调试模式
     */
    public static boolean debugMode = false;

    public static boolean enabled = true;

    /**
     * 字符串为空、"null"或"NULL"时返回null，否则原样返回
     */
    public static String nullIfEmpty(String text) {
        // Matching is exact and case-sensitive: "Null" or " " come back unchanged, and only null,
        // "", "null" and "NULL" map to null.
        if (text == null) {
            return null;
        }
        if (text.equals("")) {
            return null;
        }
        if (text.equals("null")) {
            return null;
        }
        if (text.equals("NULL")) {
            return null;
        }
        return text;
    }

    /**
     * Each call builds a fresh, empty parameter set, so callers never share request parameters.
     */
    public static AjaxParams newAjaxParams() {
        AjaxParams ajaxParams = new AjaxParams();
        return ajaxParams;
    }
}
