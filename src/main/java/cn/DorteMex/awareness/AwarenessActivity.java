/*
 * Acts as the tap target for the location-fence notifications. It reads the title, content,
 * template ID and target URL from the launching intent and reports the click. It then opens the
 * URL in one of two ways and closes itself. onCreate and onNewIntent both pass their intent to the
 * same initData, so a reused instance still routes each new tap. If no app can handle the view
 * intent, the Welcome screen opens instead.
 */
package cn.DorteMex.awareness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import java.util.HashMap;

import push.entity.PushMessage;
import pushreport.CarHistoryConverter;

public class AwarenessActivity extends AppCompatActivity {
    private static final String TAG = "NoticeFence_AActivity";

    private void initData(Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String templateID = intent.getStringExtra("templateID");
        String customUrl = intent.getStringExtra("customUrl");
        // With no URL there is nothing to open, so the activity closes before any click is
        // reported.
        if (TextUtils.isEmpty(customUrl)) {
            finish();
            return;
        }
        try {
            //上报通知点击
            HashMap<String, String> map = new HashMap<>();
            map.put("CustomUrl", customUrl);
            map.put("templateID", templateID);
            // The click is reported as a push message with id -1 and source "huawei_awareness",
            // with the URL and template ID passed as extras, before any routing is attempted.
            CarHistoryConverter.handleClick(this, new PushMessage(-1, title, content, map), "huawei_awareness",
                    Util.generateUniqueName("huawei_awareness"));

            //跳转
            Uri uri = Uri.parse(customUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            // The scheme check comes first. A URL whose scheme passes AppRouter.isTuhuScheme is
            // sent out as an ACTION_VIEW intent. Otherwise the URL is routed inside the app only
            // if FilterRouterAtivityEnums accepts its path. A URL that matches neither opens
            // nothing, and the activity just finishes.
            if (!TextUtils.isEmpty(scheme) && AppRouter.isTuhuScheme(scheme)) {
                //跳转app
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } else if (!TextUtils.isEmpty(path) && FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                // The global flag and the bundle entry both mark this navigation as an external
                // link for the router.
                TuHuStateManager.isExternalLink = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExternalLink", true);
                AppRouter.navigate(this, customUrl, null, bundle);
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is handled here; it is reported and then the app's
            // Welcome screen is started, so the tap still lands somewhere.
            DTReportAPI.reportException(e, null);
            //拉起主页面
            Intent intent1 = new Intent(this, Welcome.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
        // Every path that did not return early ends here, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //跳转
        initData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is passed straight to initData, so routing uses this tap's extras rather
        // than whatever getIntent still returns.
        super.onNewIntent(intent);
        //跳转
        initData(intent);
    }
}
