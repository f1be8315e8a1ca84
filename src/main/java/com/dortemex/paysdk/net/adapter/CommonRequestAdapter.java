/*
 * Maps the one config request type to its URL constant for the base adapter; any other type yields
 * null, and getModel supplies no model class.
 */
package com.dortemex.paysdk.net.adapter;

import cn.dortemex.gohttp.request.BaseRequestAdapter;

import com.dortemex.paysdk.net.PAYSDKURLConstants;

public class CommonRequestAdapter extends BaseRequestAdapter {

    public static final int GET_CONFIGS = 0;

    @Override
    protected Class<String> getModel(int type) {
        return null;
    }

    @Override
    protected String getUrl(int requestType) {
        // Resolves the URL from the adapter's own request type field
        switch (type) {
            case GET_CONFIGS:
                return PAYSDKURLConstants.GET_CONFIGS_URL;
            default:
                return null;
        }
    }
}
