/*
 * Shows the user's per-category message switches and sends the edited set back to the server.
 * initData fetches the list for the current user and passes it to the adapter. Each toggle edits
 * the matching in-memory entry, copies it into preferences and logs two analytics events.
 * sycSettingToServer posts the whole list from the header back icon, the back key and onStop;
 * after a successful post it closes the screen, except when onStop called it, which the isStopping
 * flag marks. The system-notification row is shown only to users in the pushMassageBox AB group.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.impl.IgetTwoIntOneBoolean;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.entity.MessageSettingEntity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MessageSettingAdapter;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MessageListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：消息设置
 */
@Router(value = "/settings/notifications", interceptors = "login")
public class MessageSettingActity extends BaseActivity {

    private XRecyclerView recyclerView;
    private List<MessageSettingEntity.SwitchsBean> msgList;
    private MessageSettingAdapter msgAdapter;
    private LinearLayout llSystemNotifyType;
    private TextView tvSystemNotifyStatus;
    private final String CLOSE_SYSTEM_NOTIFY_TIP = "如需修改，可在手机APP系统通知中关闭";
    private TextView tvCloseSystemNotifyTip;
    /**
     * True only while onStop's own call to sycSettingToServer runs; that call reads it so that it
     * does not finish the screen.
     */
    private boolean isStopping;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries its own header, so the base header is turned off before
        // setContentView. initView runs before initData, so msgAdapter already exists when the
        // response arrives.
        setNeedHead(false);
        setContentView(R.layout.setting_message);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightMode(this);
        initHead();
        initView();
        initData();
    }

    @SuppressLint("AutoDispose")
    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(13)
                .createService(MessageListService.class)
                .getMessageUserSwitch(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<MessageSettingEntity>>() {
                    @Override
                    public void onResponse(boolean isCache, Response<MessageSettingEntity> response) {
                        if (response != null && response.isSuccessful()) {
                            if (response.getData() != null) {
                                msgList = response.getData().getSwitchs();
                                if (msgList != null && !msgList.isEmpty()) {
                                    msgAdapter.setData(msgList);
                                }
                            }
                        }
                    }
                });

    }


    private void initHead() {
        IconFontTextView backTV = (IconFontTextView) findViewById(R.id.tv_activity_message_setting_back);
        // The back icon never finishes directly. sycSettingToServer does it, either at once when
        // no list is loaded or after a successful post, so a failed post keeps the screen open.
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sycSettingToServer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        llSystemNotifyType = findView(R.id.ll_system_notify_type);
        tvSystemNotifyStatus = findView(R.id.tv_system_notify_status);
        tvCloseSystemNotifyTip=findView(R.id.tv_close_system_notify_tip);
        msgAdapter = new MessageSettingAdapter(this);
        // position indexes msgList, and out-of-range positions are ignored. The stored code is the
        // inverse of the toggle: open stores 0 and closed stores 1. The code goes both into the
        // list entry that will be posted and into a preference key made of MSG_SETTING_ followed
        // by the title.
        msgAdapter.setIgetTwoIntOneBoolean(new IgetTwoIntOneBoolean() {
            @Override
            public void getTwoIntOneBoolean(int position, int position2, boolean isOpen) {
                if (position >= 0 && position < msgList.size()) {
                    MessageSettingEntity.SwitchsBean switchsBean = msgList.get(position);
                    switchsBean.setStatus(isOpen ? 0 : 1);
                    PreferenceUtil.putInt(MessageSettingActity.this, "MSG_SETTING_" + switchsBean.getTitle(), isOpen ? 0 : 1, PreferenceUtil.SP_KEY.TH_TABLE);
                    logChangeSwitch(isOpen, switchsBean.getTitle());
                }
            }
        });
        initSystemNotifyView();
        recyclerView.init(msgAdapter);
    }

    /**
     * Reports each change twice: to TuHuLog as a fastjson object with type and action_name, and to
     * TrackUtil as an org.json object with content and action. Only the org.json puts can throw
     * JSONException; that exception is reported and the second event is then not sent.
     */
    private void logChangeSwitch(boolean isOpen, String type) {
        JSONObject jsonObject = StringUtils.jsonWithEntry("type", type);
        jsonObject.put("action_name", isOpen ? "开启" : "关闭");
        TuHuLog.getInstance().trackEvent(MessageSettingActity.this, BaseActivity.PreviousClassName, "MessageSettingActivity", "switch_category_click", JSON.toJSONString(jsonObject));

        org.json.JSONObject jsonObject1 = new org.json.JSONObject();
        try {
            jsonObject1.put("content", type);
            jsonObject1.put("action", isOpen ? "开启" : "关闭");
            TrackUtil.reportClickElementObject("settingsNotifications_switch", jsonObject1);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
        }
    }

    @SuppressLint("AutoDispose")
    private void sycSettingToServer() {
        // With no list loaded, nothing is posted; the screen closes unless this call comes from
        // onStop.
        if (msgList == null || msgList.isEmpty()) {
            if (!isStopping) {
                finish();
            }
            return;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Each entry becomes {messageNavigationType, status}, and the body is sent as
            // {"switchs": [...], "userId": ...}.
            for (int i = 0; i < msgList.size(); i++) {
                org.json.JSONObject childJson = new org.json.JSONObject();
                childJson.put("messageNavigationType", msgList.get(i).getMessageNavigationType());
                childJson.put("status", msgList.get(i).getStatus());
                array.put(childJson);
            }
            if (array.length() <= 0) {
                finish();
                return;
            }
            jsonObject.put("switchs", array);
            jsonObject.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // Captured now because onStop resets isStopping as soon as this method returns, well
        // before the asynchronous response arrives. A call from onStop therefore stores false
        // here, and the screen stays open after a successful post.
        final boolean finishOnSuccess = !isStopping;

        RetrofitManager.getInstance(13)
                .createService(MessageListService.class)
                .getMessageReportUserSwitch(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    public void onResponse(boolean isCache, Response response) {
                        // A failed or null response leaves the screen open.
                        if (response != null && response.isSuccessful() && finishOnSuccess) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sycSettingToServer();
    }

    @Override
    public void onStop() {
        // Also saving on stop covers leaving by the home key or task switch, where no back event
        // fires. The screen stays open in that case.
        isStopping = true;
        sycSettingToServer();
        isStopping = false;
        super.onStop();
    }

    /**
     * Outside the AB group the row is hidden. Inside the group, the permission state is read once,
     * at creation. When notifications are enabled, the row shows "已开启" with the system-settings
     * tip, and a tap is only tracked. When they are disabled, it shows "已关闭" with no tip, and a
     * tap calls NotificationPermissionManager.checkPermissionAndNotify.
     */
    public void initSystemNotifyView() {
        if(!ABTuhuManager.getInstance().isInGroup(ABTestCode.pushMassageBox)){
            llSystemNotifyType.setVisibility(View.GONE);
        }else {
            if(NotifyMsgHelper.isNotifyEnabled(context)){
                tvSystemNotifyStatus.setText("已开启");
                tvCloseSystemNotifyTip.setText(CLOSE_SYSTEM_NOTIFY_TIP);
                llSystemNotifyType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else {
                tvSystemNotifyStatus.setText("已关闭");
                tvCloseSystemNotifyTip.setText("");
                llSystemNotifyType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NotificationPermissionManager.checkPermissionAndNotify(MessageSettingActity.this,null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
