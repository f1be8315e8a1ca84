/*
 * Declares the "/tire" route with its typed parameters and interceptors, and opens the React
 * Native tire list module. When the launching URI is present, the query parameters of the full URL
 * are also serialized to JSON and placed in the "routerParams" extra before the base container
 * starts.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.Activity.CommonProductList.RouteUrlParams;

/**
 * transfer maps the incoming "spec" parameter to "carTypeSize". carSize is read as an object of
 * the listed class, and the "peltaVik" and "PRE_FETCH_INFO" interceptors run before this page
 * opens.
 */
@Router(value = "/tire",booleanParams = {"skipGuide"}, stringParams = {"type", "topSortType", "topSortParameter",
            "peltaVik", "specialPeltaVik", "tireTagService", "brand",
            "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern",
            "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik"},interceptors = {"peltaVik", "PRE_FETCH_INFO"}, transfer = {"spec=>carTypeSize"})
public class TireListRNPage extends ReactNativeContainerActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("biz", "tireList");
        intent.putExtra("module", "TireListPage");
        // Without an origin_uri extra, no routerParams extra is added.
        if (intent.getParcelableExtra("origin_uri") != null) {
            String originCompleteUrl = TextUtil.nullToEmpty(intent.getParcelableExtra("origin_uri").toString());
            // A non-empty origin_complete_url extra takes precedence over the string form of
            // origin_uri. An empty one falls back to origin_uri.
            if (intent.hasExtra("origin_complete_url")){
                String intentUrl = intent.getStringExtra("origin_complete_url");
                if (!TextUtils.isEmpty(intentUrl)){
                    originCompleteUrl = intentUrl;
                }
            }
            // Query parameters of the URL are handed to the RN page as one JSON string, e.g.
            // "?peltaVik=x" becomes {"peltaVik":"x"}.
            String routerParams = JsonUtil.toJsonString(RouteUrlParams.Companion.parseQueryParams(originCompleteUrl));
            intent.putExtra("routerParams", routerParams);
        }
        // All extras are set before super.onCreate, so they are on the intent when the base class
        // reads it.
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarStyle(this);
    }

}
