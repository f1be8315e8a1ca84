/*
 * Privacy settings screen that lists six runtime permissions, shows whether each is granted, and
 * lets the user open the system app settings or a rule page for each one. getList builds
 * PermissionItem rows by pairing each type code with getState and getUrl, and PermissionAdapter
 * and ViewHolder render them and wire their clicks. Tapping a row's action opens app settings and
 * sets goSetting, so onResume rebuilds the list with fresh grant states when the user comes back.
 * The calendar row also carries a reminder switch saved through MyCenterUtil, and clicks are
 * reported to Sensors Data analytics with the row type attached.
 */
package cn.DorteMex.Activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Router("/settings/privacy")
public class PrivacySettingActivity extends BaseActivity {

    /**
     * Type codes identify each row; getState matches them by their literal values 2 to 7, and
     * getUrl appends them to the policy URL.
     */
    private  final int TYPE_PHONE = 1;
    private final int TYPE_LOCATION = 2;

    private final int TYPE_CAMERA = 3;

    private final int TYPE_FILE = 4;

    private final int TYPE_MICROPHONE = 5;
    private final int TYPE_CALENDAR = 6;

    private final int TYPE_BLUE = 7;


/**
 * Set when the user is sent to system settings; onResume uses it to refresh grant states only
 * after that round trip.
 */
private boolean goSetting;

private PermissionAdapter mAdapter;

    /**
     * The order of the adds is the display order, and each item's enabled flag is read from the
     * permission state at the moment this runs.
     */
    private List<PermissionItem> getList(){
      List<PermissionItem> list = new ArrayList<>();

      list.add(new PermissionItem("允许云帆汽服访问位置信息","位置信息使用规则",getUrl(TYPE_LOCATION),TYPE_LOCATION,getState(TYPE_LOCATION)));
      list.add(new PermissionItem("允许云帆汽服使用相机功能","相机权限使用规则",getUrl(TYPE_CAMERA),TYPE_CAMERA,getState(TYPE_CAMERA)));
      list.add(new PermissionItem("允许云帆汽服使用文件存储和访问功能","文件存储和访问权限使用规则",getUrl(TYPE_FILE),TYPE_FILE,getState(TYPE_FILE)));
      list.add(new PermissionItem("允许云帆汽服使用麦克风功能","麦克风权限使用规则",getUrl(TYPE_MICROPHONE),TYPE_MICROPHONE,getState(TYPE_MICROPHONE)));
      list.add(new PermissionItem("允许云帆汽服使用日历功能","日历权限使用规则",getUrl(TYPE_CALENDAR),TYPE_CALENDAR,getState(TYPE_CALENDAR)));
      list.add(new PermissionItem("允许云帆汽服使用您的蓝牙功能","蓝牙权限使用规则",getUrl(TYPE_BLUE),TYPE_BLUE,getState(TYPE_BLUE)));
      return  list;
    }

    /**
     * Maps a type code to a live permission check; a code outside 2 to 7 matches no case and
     * yields false.
     */
    private boolean getState(int type){
       boolean locationIsEnable = false;

       switch (type){
           case 2:
               return PermissionHelper.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
           case 3:
               return PermissionHelper.hasPermissions(this, "android.permission.CAMERA");
           case 4:
               // Storage counts as granted if either the storage permission or the file-access
               // permission is held.
               return PermissionHelper.hasStoragePermission(this) || PermissionHelper.hasFileAccessPermission(this);
           case 5:
               return PermissionHelper.hasPermissions(this, "android.permission.RECORD_AUDIO");
           case 6:
               return PermissionHelper.hasPermissions(this, "android.permission.WRITE_CALENDAR");
           case 7:
               // Android 12 (API 31) 起使用 BLUETOOTH_CONNECT / BLUETOOTH_SCAN 权限
               return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S 
                        ? PermissionHelper.hasPermissions(this, "android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_SCAN")
                       : PermissionHelper.hasPermissions(this,"android.permission.BLUETOOTH","android.permission.BLUETOOTH_ADMIN");
       }
       return locationIsEnable;
    }

    /**
     * The rule page URL is the base policy URL with the type number appended, so the camera row
     * (3) gets privacyPolicyUrl followed by "3".
     */
    private String getUrl(int type){

       return ApiUrls.privacyPolicyUrl + type;
    }


    private void initView(){
        top_center_text.setText("隐私设置");
        top_left_button.setOnClickListener((view) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        ListView lv = findViewById(R.id.lv_permission_setting);
        mAdapter = new PermissionAdapter(this);
        mAdapter.setData(getList());
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the list re-runs getState so rows show any permission the user changed in
        // system settings; clearing the flag means later resumes skip the rebuild.
        if(goSetting){
             mAdapter.setData(getList());
             goSetting = false;
        }
    }

    /**
     * Adapter over PermissionItem rows that reuses row views through a ViewHolder stored in each
     * view's tag.
     */
    public class PermissionAdapter extends MyBaseAdapter<PermissionItem> {

        public PermissionAdapter(Context context) {
            super(context);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View itemView;
            // A new view is inflated only when no recycled one is offered; otherwise the holder
            // saved in its tag is reused, so bind must reset every field it touches.
            if (convertView == null) {
                holder = new ViewHolder(parent);
                 itemView = holder.getItemView();
                 itemView.setTag(holder);
            } else {
                itemView = convertView;
                 holder = (ViewHolder) itemView.getTag();
            }
                PermissionItem item = getItem(position);
                holder.bind(item);
            return itemView;
        }


    }


    /**
     * Inner, non-static class so its click handlers can start activities and set the activity's
     * goSetting flag.
     */
    public class ViewHolder{

        public View itemView;
        public TextView nameText;
        public TextView actionText;
        public TextView tipText;
        /**
         * Local copy of the calendar reminder state for this row; it is toggled on tap and written
         * back through MyCenterUtil.
         */
        public boolean switchOn;

        public RelativeLayout switchContainer;
        public ImageView switchImage;

        public ViewHolder(ViewGroup parent) {
             itemView = ViewInflateUtil.inflateView(parent,R.layout.item_privacy_setting,parent,false);
            nameText = itemView.findViewById(R.id.tv_permission_setting_name);
            actionText = itemView.findViewById(R.id.tv_permission_setting_into);
            switchContainer = itemView.findViewById(R.id.calendar_reminder_container);
            switchImage = itemView.findViewById(R.id.iv_calendar_reminder_switch);
            SensorsDataAPI.sharedInstance().setViewID(actionText,"settings_privacy_to_setting");
            tipText = itemView.findViewById(R.id.tv_permission_setting_tip);
            SensorsDataAPI.sharedInstance().setViewID(tipText,"settings_privacy_usage_rule");
        }


        public void bind(PermissionItem item){
            if(item == null){
               return;
            }
            nameText.setText(item.getTitle());
            tipText.setText(item.getSubtitle());
            // Listeners are set on every bind because a recycled holder may have shown a different
            // item before.
            tipText.setOnClickListener(view -> openUrl(item,view));
            if(item.isEnabled()){
                actionText.setText("已开启");
            }else{
                actionText.setText("去设置");

            }
            actionText.setOnClickListener(view -> openSettings(item,view));
            // Only the calendar row shows the reminder switch; the else branch hides it again in
            // case this recycled view last showed that row.
            if(item.getType() == TYPE_CALENDAR){
                switchContainer.setVisibility(View.VISIBLE);
                // Re-read the saved reminder state on each bind so the switch matches storage
                // rather than a stale value from earlier use of this holder.
                switchOn = MyCenterUtil.isCalendarReminderOn();
                updateSwitch(switchOn);
                switchContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Flip, redraw and save in that order, so the image and the stored state
                        // stay in step with switchOn.
                        switchOn = !switchOn;
                        updateSwitch(switchOn);
                        MyCenterUtil.setCalendarReminderStatus(switchOn);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                switchContainer.setVisibility(View.GONE);
            }
        }

        @SensorsDataInstrumented
        private void openSettings(PermissionItem item,View view){
            PermissionHelper.openAppSettings();
            goSetting = true;
            // The row type is attached to the action view for analytics before the click itself is
            // tracked.
            poatShence(actionText,item.getType());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void openUrl(PermissionItem item, View view){
            // Each early return still calls trackViewOnClick, so the click is recorded even when
            // nothing opens; an empty URL or a quick repeat tap leaves the screen unchanged.
            if(TextUtils.isEmpty(item.getUrl())){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(ClickUtil.isFastDoubleClick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The rule page opens in a web view screen that is handed the address through the Url
            // extra.
            Intent intent = new Intent(PrivacySettingActivity.this, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", item.getUrl());
            startActivity(intent);
            overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);

            poatShence(tipText,item.getType());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public View getItemView(){
            return itemView;
        }


        public void updateSwitch(boolean on) {
            if (on) {
                switchImage.setImageResource(R.drawable.personal_setting_switch_open);
            } else {
                switchImage.setImageResource(R.drawable.personal_setting_switch_close);
            }
        }
    }

    /**
     * Attaches a JSON object such as {"type": 3} to the view as Sensors Data properties; a failure
     * while building or setting it is passed to DTReportAPI instead of being thrown.
     */
    private void poatShence(View view ,int type){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type",type);
            SensorsDataAPI.sharedInstance().setViewProperties(view,jsonObject);
        }catch (Exception e){
            DTReportAPI.reportError(e, null);
        }
    }
}
