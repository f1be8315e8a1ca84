/*
 * Receives callbacks from the Meizu push SDK, and of these only the register-status callback has
 * an effect. When MeizuPushPlatform has no cached push id, it calls PushManager.register, and the
 * SDK reports the outcome here. The push id is then passed to EMPushHelper as the MEIZUPUSH token,
 * which is the same path the platform uses when an id is already cached.
 */
package com.hyphenate.push.platform.meizu;

import android.content.Context;

import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Unsubscribe, switch, tag, alias and the plain register or unregister callbacks have empty
 * bodies, so those events are dropped.
 */
public class EMMzMsgReceiver extends MzPushMessageReceiver {

    /**
     * 魅族push回调事件，通知被点击
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        mzPushMessage.toString();
    }

    /**
     * 魅族push回调事件，通知删除
     */
    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        mzPushMessage.toString();
    }

    /**
     * 魅族push回调事件，向push server注册的状态，将PushId作为token上报
     *
     * @param registerStatus 注册状态
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id is forwarded as is, with no emptiness check, unlike the cached-id path in
        // MeizuPushPlatform.doRegister.
        String token = registerStatus.getPushId();
        EMPushHelper.getInstance().onReceiveToken(EMPushType.MEIZUPUSH, token);
    }

    /**
     * 魅族push回调事件，反注册的状态
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    /**
     * 魅族push回调事件，push开关状态的回调
     *
     * @param pushSwitchStatus 推送开关状态信息
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    /**
     * 魅族push回调事件，订阅标签的状态
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    /**
     * 魅族push回调事件，订阅别名的状态
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    /**
     * 魅族push回调事件，注册结果
     */
    @Override
    public void onRegister(Context context, String token) {

    }

    /**
     * 魅族push回调事件，反注册结果
     */
    @Override
    public void onUnRegister(Context context, boolean isOk) {

    }
}
