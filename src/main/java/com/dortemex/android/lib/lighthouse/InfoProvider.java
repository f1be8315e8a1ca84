/*
 * App-supplied hook that adds string entries to a map and produces JSON.
 */
package com.dortemex.android.lib.lighthouse;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description java crash自定义信息提供者
 */
public interface InfoProvider {
    void fillExtra(Map<String, String> map);

    JSONObject toJson();
}
