/*
 * Hosts the customer-service chat screen in a React Native container and bridges the chat SDK to
 * the script side. onCreate tags the launch intent with biz and module extras before the container
 * starts, then adjusts the window and calls thbInitIm. thbInitIm hands the chat parameters to the
 * KeFuManager singleton, registers a listener that turns every incoming, tip, command, status and
 * recall message into a named event carrying the message as JSON, and zeroes the unread count of
 * the matching session. Later intents re-send their extras as a "KeFuPagerReset" event, the back
 * key is forwarded as "KeFuBackPressed", and the listeners are released in onDestroy.
 */
package cn.DorteMex.KeFu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import java.util.HashMap;
import java.util.List;

import kefu.storage.KeFuSessionStore;

import listener.KeFuMessageListener;

import app.util2.MessageConverter;

/**
 * Registers this screen with the router under the path "/kefu/chat".
 */
@Router("/kefu/chat")
public class KeFuRnActivity extends ReactNativeContainerActivity {

    /**
     * Not final, so the value getLogTag returns can be reassigned.
     */
    private static String LOG_TAG = "KeFuRnActivity";
    /**
     * Set in thbInitIm from the launch intent and replaced in onNewIntent when a new intent
     * carries "params"; it stays null when neither intent has that extra.
     */
    public KeFuParams keFuParams;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity here; the script side
        // receives "KeFuBackPressed" with an empty payload and decides what happens next.
        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuBackPressed", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The two extras are written before super.onCreate, so they are already present on the
        // intent when the container's own onCreate runs.
        Intent intent = getIntent();
        intent.putExtra("biz", "customerService");
        intent.putExtra("module", "KeFuChatSessionPage");

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of panning it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Runs after super.onCreate, once the container has set up the screen, so the chat
        // listener exists only while this activity lives.
        thbInitIm();
    }

    @Override
    public void onDestroy() {
        // Listeners are released before super.onDestroy, so no message callback reaches the script
        // side after the activity is gone.
        KeFuManager.getInstance().releaseListeners();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // The params are replaced only when the new intent carries them; otherwise the earlier
        // chat params stay in effect.
        if (intent.hasExtra("params")) {
            keFuParams = (KeFuParams) intent.getSerializableExtra("params");
            KeFuManager.getInstance().setChatParams(keFuParams);
        }
        final HashMap<String, Object> params = new HashMap<>();
        if (intent.getExtras() != null) {
            // Keys and values are both read from the new intent.
            for (String key : intent.getExtras().keySet()) {
                try {
                    // getStringExtra returns null for extras that are not strings, so those keys
                    // are still sent, with null values.
                    params.put(key, intent.getStringExtra(key));
                } catch (Exception ex) {
                    DTReportAPI.s(ex, null);
                    ex.printStackTrace();
                }
            }
        }
        // The script side receives every collected extra as one JSON object, for example
        // {"params": null, "x": "1"} when "params" is a serializable object and "x" is the string
        // "1".
        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuPagerReset", JsonUtil.toJson(params));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finish() so that a later resume of another instance does not
        // close that one too.
        if (KeFuManager.getInstance().isFromNotification()) {
            KeFuManager.getInstance().setFromNotification(false);
            finish();
        }
    }

    /**
     * thb-kefu-sdk
     */
    public void thbInitIm() {
        // Reads from the launch intent, which onCreate has already tagged; if "params" is absent,
        // null is stored and passed on to the manager.
        keFuParams = (KeFuParams) getIntent().getSerializableExtra("params");
        TTClient.getInstance().setActivity(this);

        KeFuManager.getInstance().setChatParams(keFuParams);
        // Each callback skips a null or empty list and any null element, then sends one event per
        // remaining message, so a list of three messages produces three events.
        KeFuManager.getInstance().addListener(new KeFuMessageListener() {
            @Override
            public void onCmdMessageReceived(List<KeFuMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                for (KeFuMessage it : messages) {
                    if (it == null) {
                        continue;
                    }
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuCmdMessageReceived", JsonUtil.toJson(it));
                    getLogTag();
                    JsonUtil.toJson(it);
                }
            }

            @Override
            public void onMessageChanged(KeFuMessage message, Object change) {
                if (message == null) {
                    return;
                }
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuMessageStatusChanged", JsonUtil.toJson(message));
                getLogTag();
                JsonUtil.toJson(message);
            }

            /**
             * 消息撤回回来的消息
             */
            @Override
            public void onMessageRecall(TTMessage message) {
                if (message == null) {
                    return;
                }
                // A recall is forwarded only when the message has a body and that body has a
                // non-empty message id; otherwise nothing is sent.
                TTMsgBody msgBody = message.getMsgBody();
                if (null == msgBody) {
                    return;
                }
                //刷新消息
                String msgId = msgBody.getMsgId();
                if (!TextUtils.isEmpty(msgId)) {
                    // The recalled TTMessage is converted to a KeFuMessage and sent under the same
                    // "KeFuMessageReceived" name as new messages, so the script side updates it
                    // through the normal receive path.
                    KeFuMessage keFuMessage = MessageConverter.convertMessage(message, false);
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuMessageReceived", JsonUtil.toJson(keFuMessage));
                    getLogTag();
                    JsonUtil.toJson(message);
                }
            }

            @Override
            public void onMessageReceived(List<KeFuMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                for (KeFuMessage it : messages) {
                    if (it == null) {
                        continue;
                    }
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuMessageReceived", JsonUtil.toJson(it));
                    getLogTag();
                    JsonUtil.toJson(it);
                }
            }

            @Override
            public void onTipMessageReceived(List<KeFuMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                for (KeFuMessage it : messages) {
                    if (it == null) {
                        continue;
                    }
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuTipMessageReceived", JsonUtil.toJson(it));
                    getLogTag();
                    JsonUtil.toJson(it);
                }
            }
        });
        // Runs after the listener is registered, using the params read just above.
        cleanSessionUnreadCount(keFuParams);
    }

    /**
     * Clears the unread badge of the session whose id equals the params' skills group id.
     */
    private void cleanSessionUnreadCount(KeFuParams keFuParams) {
        KeFuSession session = null;
        // Does nothing when the params are null, the group id is empty, or the store holds no
        // session for that id.
        if (keFuParams != null && !TextUtils.isEmpty(keFuParams.getSkillsGroupId())) {
            session = KeFuSessionStore.getInstance().getSession(keFuParams.getSkillsGroupId());
        }
        if (session != null) {
            session.setUnreadCount(0);
            // The timestamp is set to now, alongside the unread count, before the manager is told
            // to update the session.
            session.setTime(System.currentTimeMillis());
            KeFuManager.getInstance().updateSession(true, false, session);
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }
}
