/*
 * Handles a tap on a push: it reads title, content, template id and target URL from the Intent,
 * records the click, opens the target, then sends a feedback receipt to the push SDK and closes
 * itself. onCreate and onNewIntent run the same path, so a reused instance handles each new Intent
 * as well. A target with the app's own scheme opens through ACTION_VIEW, a filtered path goes
 * through AppRouter, and any other target opens nothing.
 */
package push.getui;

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

import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

import push.entity.PushMessage;

import pushreport.CarHistoryConverter;

/**
 * 推送点击的数据传给这里，然后传给路由模块处理
 */
public class PushActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    private void initData(Intent intent) {
        String title = intent.getStringExtra("title");// 推送标题
        String content = intent.getStringExtra("content"); // 推送内容
        String template = intent.getStringExtra("templateID"); // 个推模板
        String uri = intent.getStringExtra("customUrl"); // url跳转地址，必填
        // Without a target URL the activity closes at once, so neither the click record nor the
        // feedback receipt is sent.
        if (TextUtils.isEmpty(uri)) {
            finish();
            return;
        }
        try {
            HashMap<String,String> extraMap = new HashMap<>();
            // The click record gets the URL under the CustomUrl key and the template id, and it is
            // built with notifyId -1.
            extraMap.put("CustomUrl",uri);
            extraMap.put("templateID",template);
            CarHistoryConverter.handleClick(PushActivity.this, new PushMessage(-1,title, content,extraMap), "getui", Util.generateUniqueName("GETUI"));
            Uri intentURI = Uri.parse(uri);
            String scheme = intentURI.getScheme();
            String path = intentURI.getPath();
            // 判断scheme  raw ： 直接跳转界面
            // 判断路由器
            if (!TextUtils.isEmpty(scheme) && AppRouter.isTuhuScheme(scheme)) {
                Intent rawIntent = new Intent(Intent.ACTION_VIEW, intentURI);
                rawIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(rawIntent);
            } else if (!TextUtils.isEmpty(path) && FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                TuHuStateManager.openedFromPush = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExternalLink", true);
                AppRouter.navigate(this, uri, null, bundle);

            }
        } catch (ActivityNotFoundException exception) {
            // When no activity can take the target, the error is reported and the Welcome screen
            // opens instead.
            DTReportAPI.reportException(exception, null);

            // 异常情况下，跳转到与此推送消息不相关的界面
            Intent intent1 = new Intent(this, Welcome.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent1);
        }


        try {
            // 获取透传参数，上报个推回执
            String msg = intent.getStringExtra("gttask");
            String msgAction = intent.getStringExtra("gtaction");
            // The id joins the task id, the client id and a random UUID without dashes, so each
            // tap hashes differently even for the same task.
            String id = msg + PushManager.getInstance().getClientid(this) + UUID.randomUUID().toString().replaceAll("-", "");
            byte[] hash = MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            // Takes the hex form of the MD5 read as a positive BigInteger; leading zero digits are
            // dropped, so the id may be shorter than 32 characters.
            String feedbackId = new BigInteger(1, hash).toString(16);
            // No receipt is sent without an action; a non-numeric action throws
            // NumberFormatException, which the catch below reports.
            if (msgAction != null) {
                int action = Integer.parseInt(msgAction);
                PushManager.getInstance().sendFeedbackMessage(this, msg, feedbackId, action);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        finish();
    }
}
