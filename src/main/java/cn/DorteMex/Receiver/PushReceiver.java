/*
 * Handles push callbacks from BasePushReceiver: received messages and notifications go to
 * CarHistoryConverter, and a tapped notification becomes navigation. On a tap the CustomUrl extra
 * decides between in-app routing, an external ACTION_VIEW intent and the Welcome screen, with
 * Welcome also used when no activity resolves the intent. Every start adds FLAG_ACTIVITY_NEW_TASK,
 * since the supplied context need not be an Activity.
 */
package cn.DorteMex.Receiver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import app.router3.Router2;

import java.util.LinkedList;

import pushstore.PushManager2;

import push.entity.PushCommand;
import push.entity.PushMessage;
import push.receiver.BasePushReceiver;

import pushreport.CarHistoryConverter;

public class PushReceiver extends BasePushReceiver {

    @Override
    public void onMessageReceived(Context context, PushMessage message) {
        // 收到push消息
        if ("onReceiveMessage:  " + message != null) {
            message.getContent();
        }
        CarHistoryConverter.handleMessage(context, message);
    }

    @Override
    public void onNotificationReceived(Context context, PushMessage message) {
        // 收到通知
        if ("onReceiveNotification:  " + message != null) {
            message.getContent();
        }
        CarHistoryConverter.handleNotification(context, message);
        CarHistoryConverter.reportNotification(context, message, Boolean.FALSE);
    }

    @Override
    public void onNotificationClicked(Context context, PushMessage message) {
        // 点击通知
        if (ClickUtil.isFastClick()) {
            return;
        }

        if ("onClickReceiveNotification:  " + message != null) {
            message.getContent();
        }
        // One id is made per tap and given both to the click report and to the opened page as
        // clickInstanceId, so the two can be matched.
        String clickId = Util.generateUniqueName("pushopen");
        CarHistoryConverter.handleClick(context, message, PushManager2.getPushChannel(), clickId);
        if (message.getExtras() == null) {
            return;
        }
        if (!message.getExtras().containsKey("CustomUrl")) {
            return;
        }
        String scheme = "";
        String path = "";
        // Reading CustomUrl throws ClassCastException if it holds a non-String value.
        String customUrl = message.getExtras().get("CustomUrl");
        if (TextUtils.isEmpty(customUrl)) {
            return;
        }
        try {
            Uri uri = Uri.parse(customUrl);
            scheme = uri.getScheme();
            path = uri.getPath();
            // A scheme accepted by AppRouter is routed in-app only when it equals the literal
            // compared on the next line; any other accepted scheme is handed to the system with
            // ACTION_VIEW.
            if (!TextUtils.isEmpty(scheme) && AppRouter.isTuhuScheme(scheme)) {
                if (TextUtils.equals("tuhu", uri.getScheme())) {
                    openRouterPage(context, customUrl, clickId);
                } else {
                    openUriExternally(context, uri, clickId);
                }
                return;
            }
            // 路径过滤
            if (!TextUtils.isEmpty(path) && FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                openRouterPage(context, uri.buildUpon().scheme("tuhu").authority("").build().toString(), clickId);
                return;
            }
            openWelcomePage(context); // 首页
        } catch (ActivityNotFoundException e) {
            DTReportAPI.reportException(e, null);
            openWelcomePage(context);
        }
    }

    @Override
    public void onCommandResult(Context context, PushCommand result) {
        // 各种command的执行结果
        if ("onCommandResult:  " + result != null) {
            result.toString();
        }
    }

    /**
     * 第三方uri跳转
     */
    public final void openUriExternally(Context context, Uri uri, String clickId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("clickInstanceId", clickId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 内部页面跳转
     */
    public final void openRouterPage(Context context, String url, String clickId) {
        Activity lastActivity = null;
        if (ActivityStack.getInstance().getActivities() != null
                && ActivityStack.getInstance().getActivities().size() > 0) {
            // The newest ActivityStack entry is used as the navigation origin; the cast requires
            // that list to be a LinkedList.
            lastActivity = (Activity) ((LinkedList) ActivityStack.getInstance().getActivities()).getLast();
        }
        Bundle bundle = new Bundle();
        bundle.putString("clickInstanceId", clickId);
        bundle.putBoolean("isExternalLink", true);
        // The shared openedFromPush flag is set before either branch, so it is true whether
        // routing or the Welcome fallback runs.
        TuHuStateManager.openedFromPush = true;
        if (lastActivity != null && !Util.isContextInvalid(lastActivity)) {
            Router2.fromUrl(url)
                    .extras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate(lastActivity);
        } else {
            // With no usable activity, Welcome gets the URL as its data; the clickInstanceId and
            // isExternalLink extras are not attached on this path.
            Intent intent = new Intent(context, Welcome.class);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开Welcome起始页
     */
    public final void openWelcomePage(Context context) {
        Intent intent = new Intent(context, Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
