/*
 * Callback contract for receiving a started page's result, with the same parameters as an Activity
 * result.
 */
package com.dortemex.rn.bridge.common;

import android.content.Intent;

/**
 * desc: 页面返回监听
 */
public interface OpenPageBackListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
