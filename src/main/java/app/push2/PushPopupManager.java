/*
 * Queues incoming push messages and shows them one at a time as a top banner over the current
 * activity. Messages enter through handleRawMessage or onPushMessage and reach enqueueMessage,
 * which either shows one at once or appends it to pendingMessages. When a banner closes, its
 * dismiss callback polls the next message. The lifecycle callbacks registered in the constructor
 * keep activityRef pointing at the last resumed activity and set canShow, so a message that
 * arrives while an activity is paused waits in the queue until the next resume. While an activity
 * whose local class name equals KEFU_ACTIVITY or KEFU_RN_ACTIVITY is current, the queue is emptied
 * instead of shown.
 */
package app.push2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.topbar.TopBarController;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.core.android.CoreApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import push.message.ActivityLifecycleCallbacksImpl;
import push.message.PushMessage;

public class PushPopupManager {

    public static String popupTypeActive = "\u4e3b\u52a8\u5f39\u7a97";
    public static String popupTypeSession = "\u4f1a\u8bdd\u4e2d\u5f39\u7a97";
    public static final String TAG = "PushMessageManager";
    public static final long SHORT_DELAY = 1000L;
    public static final long LONG_DISMISS_DELAY = 4000L;
    /**
     * First-in, first-out queue of messages waiting for a banner. The enqueue, dismiss, resume and
     * action paths all share it, and a routed action or an excluded activity clears it outright.
     */
    public final LinkedList<PushMessage> pendingMessages = new LinkedList<>();
    public static PushPopupManager instance;

    public static final String KEFU_ACTIVITY = "com.android.tuhukefu.ui.TuHuKeFuActivity";
    public static final String KEFU_RN_ACTIVITY = "cn.DorteMex.KeFu.KeFuRnActivity";

    /**
     * Banner currently on screen, or null when none is; enqueueMessage checks it to decide between
     * showing now and queueing.
     */
    public TopBarController topBar;
    public WeakReference<Activity> activityRef;
    /**
     * False between a pause and the next resume; while false, new messages and follow-ups after a
     * dismiss stay queued.
     */
    public boolean canShow = true;

    /**
     * Lazily creates one shared instance on the first call; its constructor registers the
     * lifecycle callbacks, so later calls reuse that same registration.
     */
    public static PushPopupManager getInstance() {
        if (instance == null) {
            instance = new PushPopupManager();
        }
        return instance;
    }

    public PushPopupManager() {
        // Without an application instance no callbacks are registered and activityRef stays null,
        // so enqueueMessage can only add to the queue.
        if (CoreApplication.getInstance() != null) {
            activityRef = new WeakReference<>(
                    ActivityStack.getInstance().getTopActivity());
            CoreApplication.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl() {
                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    // Pausing stops and forgets the banner, so a message enqueued before the next
                    // resume goes into the queue instead of onto the paused activity.
                    canShow = false;
                    if (topBar != null) {
                        topBar.interrupt();
                    }
                    topBar = null;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    activityRef = new WeakReference<>(activity);
                    canShow = true;
                    // Only the head of the queue is shown here; the rest follow one by one through
                    // onTopBarDismissed.
                    PushMessage message = pendingMessages.pollFirst();
                    if (message != null) {
                        showMessage(message);
                    }
                }
            });
        }
    }

    public void handleRawMessage(String messageJson, String msgId, String type) {
        // Empty input is dropped. Parse failures are reported, and the method returns before
        // enqueueing anything.
        if (TextUtils.isEmpty(messageJson)) return;
        PushMessage msg = null;
        try {
            msg = JsonUtil.fromJson(messageJson, PushMessage.class);
        } catch (Exception e) {
            e.getMessage();
            DTReportAPI.reportException(e, null);
        }
        if (msg == null) return;
        // The id and popup type come from the caller, not the JSON, and overwrite whatever was
        // parsed.
        msg.setMsgId(msgId);
        msg.setType(type);
        enqueueMessage(msg);
    }

    public void onPushMessage(PushMessage msg) {
        if (msg == null) return;
        enqueueMessage(msg);
    }

    private void onTopBarDismissed(int from) {
        log("dispatchMessage dismiss canShow:" + canShow);
        topBar = null;
        // After a pause the chain stops here; onActivityResumed restarts it with the queue head.
        if (!canShow) {
            return;
        }
        PushMessage next = pendingMessages.pollFirst();
        if (next != null) {
            showMessage(next);
        }
    }

    private void onTopBarAction(PushMessage msg, Activity activity) {
        // A message with a URL empties the whole queue before routing, so no queued banner follows
        // the navigation. The click is tracked with or without a URL.
        if (!TextUtils.isEmpty(msg.getUrl())) {
            pendingMessages.clear();
            RouterUtil.open(activity, msg.getUrl());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageId", TextUtil.safeString(msg.getMsgId())); // 消息 msgId
            jsonObject.put("templateID", TextUtil.safeString(msg.getTemplateId())); // 模板 ID
            jsonObject.put("title", TextUtil.safeString(msg.getTitle())); // 标题
            jsonObject.put("content", TextUtil.safeString(msg.getContent())); // 正文
            jsonObject.put("popupType", TextUtil.safeString(msg.getType()));// popupType
            jsonObject.put("track_id", "a1.b697.c2692.clickElement");
            TrackUtil.reportClickElementObject("customer_service_shopping_guide_tire", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    public final void showMessage(@NonNull PushMessage msg) {
        final Activity activity = getCurrentActivity();
        // On a destroyed activity the message passed in is dropped and not put back in the queue.
        if (Util.isDestroyed(activity)) {
            return;
        }
        // Inside either excluded activity this message and everything queued are discarded.
        if (KEFU_ACTIVITY.equals(activity.getLocalClassName()) || KEFU_RN_ACTIVITY.equals(activity.getLocalClassName())) {
            log("dispatchMessage TuHuKeFuActivity clear size:" + pendingMessages.size());
            pendingMessages.clear();
            return;
        }
        TopBarController.TopBarBuilder builder = new TopBarController.TopBarBuilder(activity);
        builder.params.layoutRes = R.layout.layout_topbar_push;
        builder.params.title = msg.getTitle();
        builder.params.iconUrl = msg.getIconUrl();
        builder.params.subtitle = msg.getContent();
        builder.params.iconResId = R.mipmap.ic_launcher;
        builder.params.touchable = false;
        // Display time depends on the backlog: the banner stays 4000 ms when nothing else is
        // queued, otherwise 1000 ms so the queue drains faster. For example, if B and C are
        // waiting when a banner closes, B is polled with C still queued and gets 1000 ms, then C
        // gets 4000 ms.
        builder.params.durationMs = pendingMessages.isEmpty() ? LONG_DISMISS_DELAY : SHORT_DELAY;
        // Dismissal clears topBar and pulls the next message, which is what chains banners one
        // after another.
        builder.params.dismissListener = (from) -> onTopBarDismissed(from);
        // The activity captured here is the one the banner was built on, and it is used for
        // routing on tap.
        builder.params.actionListener = () -> onTopBarAction(msg, activity);
        topBar = builder.show();
        // A show event is reported for every banner built, with the same fields as the click event
        // except the track_id.
        try {
            JSONObject jsonObject0 = new JSONObject();
            jsonObject0.put("messageId", TextUtil.safeString(msg.getMsgId())); // 消息 msgId
            jsonObject0.put("templateID", TextUtil.safeString(msg.getTemplateId())); // 模板 ID
            jsonObject0.put("title", TextUtil.safeString(msg.getTitle())); // 标题
            jsonObject0.put("content", TextUtil.safeString(msg.getContent())); // 正文
            jsonObject0.put("popupType", TextUtil.safeString(msg.getType()));// popupType
            jsonObject0.put("track_id", "a1.b697.c2692.showElement");
            TrackUtil.reportShowElementObject("customer_service_shopping_guide_tire", jsonObject0);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        log("dispatchMessage showingTopBar size:" + pendingMessages.size());
    }

    public final void log(String message) {
    }

    public final Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public final void enqueueMessage(@NonNull PushMessage message) {
        final Activity activity = getCurrentActivity();
        if (activity != null && (KEFU_ACTIVITY.equals(activity.getLocalClassName())
                || KEFU_RN_ACTIVITY.equals(activity.getLocalClassName()))) {
            log("queueMessage TuHuKeFuActivity clear size:" + pendingMessages.size());
            pendingMessages.clear();
            return;
        }
        log("queueMessage beforeSize:" + pendingMessages.size());
        // Four cases follow. If showing is blocked or there is no activity, the message is queued.
        // If a banner is up, the message is queued and the current banner is cut to 1000 ms. If
        // idle with an empty queue, it is shown at once. If idle with a backlog, it is appended
        // and the oldest is shown, so order stays first in, first out.
        if (!canShow || activity == null) {
            pendingMessages.add(message);
        } else if (topBar != null) {
            pendingMessages.add(message);
            // Example: banner A is up when B arrives. B is queued and A closes about 1000 ms
            // later. onTopBarDismissed then polls B and shows it for 4000 ms, since the queue is
            // empty by then.
            topBar.dismissDelayed(SHORT_DELAY);
        } else if (pendingMessages.isEmpty()) {
            showMessage(message);
        } else {
            pendingMessages.add(message);
            PushMessage next = pendingMessages.pollFirst();
            if (next != null) {
                showMessage(next);
            }
        }
    }

}
