package push.huawei;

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

/**
 * Trampoline opened by a tapped Huawei push. It records the message, routes to its customUrl and
 * always finishes.
 */
public class HmsActivity extends AppCompatActivity {

    private void initData(Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String templateID = intent.getStringExtra("templateID");
        String customUrl = intent.getStringExtra("customUrl");
        // With no customUrl the activity closes at once, so nothing is dispatched and fromPush is
        // not set.
        if (TextUtils.isEmpty(customUrl)) {
            finish();
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("CustomUrl", customUrl);
            map.put("templateID", templateID);
            // The message is dispatched first, so it is recorded even if routing fails.
            CarHistoryConverter.handleClick(this, new PushMessage(-1, title, content, map), "huawei", Util.generateUniqueName("HUAWEI"));
            TuHuStateManager.fromPush = true;

            Uri uri = Uri.parse(customUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            // A recognised scheme takes priority over the path filter. With neither, nothing
            // opens.
            if (!TextUtils.isEmpty(scheme) && AppRouter.isTuhuScheme(scheme)) {
                Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because this activity finishes right after.
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i1);
            } else if (!TextUtils.isEmpty(path) && FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExternalLink", true);
                AppRouter.navigate(this, customUrl, null, bundle);
            }

        } catch (ActivityNotFoundException e) {
            DTReportAPI.reportException(e, null);
            Intent intent1 = new Intent(HmsActivity.this, Welcome.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance handles a new push intent the same way as a fresh one.
        initData(intent);
    }
}
