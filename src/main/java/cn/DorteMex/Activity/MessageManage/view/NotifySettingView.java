/*
 * The view inside the open-notifications cell: it inflates its layout into itself, binds three
 * child views by id, and decides once, at construction, whether the prompt row is shown from its
 * own visibility. That same step writes a permission log for the message box and records a
 * separate node result when the prompt is shown although notifications are already on. Tapping the
 * button sends a click event, writes a click log, and opens the system notification settings
 * through NotificationPermissionManager.
 */
package cn.DorteMex.Activity.MessageManage.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySettingView extends LinearLayout {

    @BindView(R.id.tv_open_notification) TextView mTvOpenNotification;
    @BindView(R.id.ll_open_notification) LinearLayout mLlOpenNotification;
    @BindView(R.id.btn_open_notification) Button mBtnOpenNotification;

    /**
     * Visibility for which the permission log was last written; starting at false means a view
     * constructed visible writes the log once.
     */
    private boolean mShowOpenNotification = false;

    public NotifySettingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // inflate with this as root attaches the layout to this view and returns it, so the bound
        // views are looked up inside this view.
        ButterKnife.bind(this,
                LinearLayout.inflate(getContext(), R.layout.item_cell_notity_setting, this));
        // Visibility is read only here, in the constructor; later setVisibility calls on the view
        // or the module do not run this block again.
        boolean showView = getVisibility() == View.VISIBLE;

        if (showView) {
            String open = getContext().getResources()
                    .getString(R.string.open_notification);
            mTvOpenNotification.setText(open);
            mLlOpenNotification.setVisibility(View.VISIBLE);
        } else {
            mLlOpenNotification.setVisibility(View.GONE);
        }
        if (mShowOpenNotification != showView) {
            // logNotification gets the inverse of showView: a hidden prompt is logged as
            // permission on, a shown prompt as permission off.
            logNotification(!showView);
            // A shown prompt while notifications are already enabled is recorded as its own node
            // result.
            if (showView && NotifyMsgHelper.isNotificationEnabled(getContext())) {
                EventTracker.getInstance().trackNodeResult(
                        "消息盒子", "已开启通知权限，仍曝光顶部开启通知提示");
                // 展示了曝光页但是通知权限已经开启，需要记录
            }
            mShowOpenNotification = showView;
        }

        // One tap produces three records: the static clickOpenNotification event, the TuHuLog
        // click inside openNotification, and the Sensors click from trackViewOnClick.
        mBtnOpenNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 点击去开启埋点
                clickOpenNotification();

                // 点击引导的去开启按钮，前往开启通知
                openNotification();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void logClickOpenNotification() {
        TuHuLog.getInstance().logClick(getContext(),
                BaseActivity.PreviousClassName,
                "MessageListActivity",
                "turn_on_click",
                "去开启");
    }

    /**
     * The properties go out as a fastjson object serialized to a string, with push_permission set
     * to one of the two labels.
     */
    private void logNotification(boolean isNotificationEnabled) {
        com.alibaba.fastjson.JSONObject propPermission = new com.alibaba.fastjson.JSONObject();
        propPermission.put("push_permission", isNotificationEnabled ? "开启" : "未开启");
        TuHuLog.getInstance()
                .logEvent(getContext(),
                        BaseActivity.PreviousClassName,
                        "MessageListActivity",
                        "messagebox_permission",
                        JSON.toJSONString(propPermission));
    }

    private void openNotification() {
        // 从开启通知按钮需要记录点击
        logClickOpenNotification();
        Context context = getContext();
        NotificationPermissionManager.openNotificationSettings(context);
    }

    /**
     * Being static it needs no view instance; it sends the click counterpart of the module's
     * exposure event, and a JSONException only prints its stack trace.
     */
    public static void clickOpenNotification() {
        try {
            JSONObject json = new JSONObject();
            json.put("track_id", "a1.b76.c658.clickElement");
            json.put("elementId", "enable_push_promote");
            EventTracker.getInstance().trackEvent("clickElement", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
