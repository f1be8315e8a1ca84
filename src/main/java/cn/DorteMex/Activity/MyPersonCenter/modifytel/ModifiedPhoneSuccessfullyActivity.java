/*
 * Shows the confirmation screen after a phone number change. It reads the new number and country
 * code from the launching intent, shows them as "+code number" and saves both to user preferences
 * as soon as the screen is created. Tapping either the top-left button or the complete button
 * reopens an account-safety or customer-service page found three or four stack entries below this
 * one. If neither is there, it clears the stack list and calls the login checker's exit path.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import cn.DorteMex.Activity.setting.AccountSafeActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import login.LoginChecker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;

/**
 * The two string parameters declared here use the same keys, mobile and countryCode, that init
 * reads back as intent extras.
 */
@Router(value = "/bindMobileSuccess", stringParams = {"mobile",
        "countryCode"})
public class ModifiedPhoneSuccessfullyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_new_mobile)
    public THDesignTextView tvNewMobile;
    @BindView(cn.dortemex.kf.R.id.btn_top_left)
    public ImageView ivTopLeft;
    @BindView(cn.dortemex.kf.R.id.text_top_center)
    public TextView tvTopCenter;
    @BindView(R.id.btn_complete)
    public THDesignButtonView btnComplete;

    public String mobile, countryCode;
    private static final String MODIFY_PHONE_TITLE = "修改手机号";
    private static final String COUNTRY_CODE_PREFIX = "+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modified_phone_successfully);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        // Binding must come after setContentView so the views exist, and init needs the bound
        // fields, so this order is fixed.
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        tvTopCenter.setText(MODIFY_PHONE_TITLE);
        mobile = getIntent().getStringExtra("mobile");
        countryCode = getIntent().getStringExtra("countryCode");
        tvNewMobile.setText(new StringBuilder().append(COUNTRY_CODE_PREFIX).append(countryCode)
                .append(" ").append(mobile)
                .toString());
        // Saving happens during creation, so the new number and code are stored even if the user
        // never taps a button.
        saveNewInfo();
    }

    private void initEvent() {
        ivTopLeft.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
    }

    public void saveNewInfo() {
        UserUtil.getInstance().setPhone(this, mobile);
        UserUtil.instance.setUserPref(this, "countryCode", countryCode);
    }

    public void successfulReturn() {
        // Three entries back is tried before four. The first match restarts that page and finishes
        // this one, so the fallback below runs only when neither position holds a target page.
        if (findTargetActivity(3)) return;
        if (findTargetActivity(4)) return;
        ActivityStack.getInstance().getActivities().clear();
        LoginChecker.getInstance().onExitApp(this);
    }

    // Brings back the account-safety or customer-service page lying the given number of steps below this one.
    public boolean findTargetActivity(int targetValue) {
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        if (activities != null && activities.size() >= targetValue) {
            // The offset is counted from this activity's position, not from the top. For example,
            // with this at index 4 and a target of 3, the page at index 1 is checked. If this
            // activity is not in the list, indexOf gives -1 and the index goes negative.
            int index = activities.indexOf(this) - targetValue;
            if (index >= 0) {
                if ((activities.get(index) instanceof AccountSafeActivity)
                        || (activities.get(index) instanceof TuHuKeFuActivity)) {
                    Intent intent = new Intent(this, activities.get(index).getClass());
                    // CLEAR_TOP brings the existing instance forward and drops the activities
                    // above it, which removes the phone-change screens in between.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_complete
                || id == cn.dortemex.kf.R.id.btn_top_left) {
            successfulReturn();
        }
        // Tracking runs for every click, after any navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
