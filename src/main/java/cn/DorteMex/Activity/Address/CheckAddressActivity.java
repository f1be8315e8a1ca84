/*
 * Shows one CheckAddressFragment inside a ViewPager, handing it every extra of the launch intent,
 * and fills the header title and back controls. The router's string and int parameters reach the
 * fragment as those extras. onCreate must find the header views before filling them and before
 * building the pager. Activity results received here are passed on to the fragment.
 */
package cn.DorteMex.Activity.Address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 地址选择页面
 */
@Router(value = {"/placeOrder/addressList"}, intParams = {"turnType"}, interceptors = {"login", "STORAGE_ADDRESS_LIB_AB"},
        stringParams = {"skuId", "addressType", "onTypeCenter", "source", "activityType", "OrderConfirmUI", "orderType", "AddressID", "Provice", "City", "District", "Street", "businessScene", "businessChannel"})
public class CheckAddressActivity extends BaseActivity {
    // There are two title views and two back controls. initViewPager shows the new pair and hides
    // the old one, but both titles are still filled.
    private TextView text_top_center;
    private TextView text_top_center_new;
    private ImageView btn_top_left;
    private IconFontTextView icon_top_left;
    private Fragment checkAddressFragment;

    private void initCreate(int layoutId) {
        setContentView(layoutId);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.initStatusBar(this);
    }

    // A null source matches neither literal and keeps the default title.
    private String getAutoTitle(String source) {
        String title = "选择收货地址";
        if ("AfterSale".equals(source)) {
            title = "选择寄件地址";
        }
        if ("BatteryAfterSale".equals(source)) {
            title = "选择上门地址";
        }
        return title;
    }

    // When onTypeCenter is empty or source is "AfterSale", both titles show the source-based title
    // if addressType is "more" and the contact-info title otherwise. The two expressions for the
    // two views are equivalent. Otherwise onTypeCenter itself is shown. Example: source
    // "BatteryAfterSale", addressType "more" and no onTypeCenter give 选择上门地址.
    public void initHeadData() {
        String addressType = getIntent().getStringExtra("addressType");
        String onTypeCenter = getIntent().getStringExtra("onTypeCenter");
        String source = getIntent().getStringExtra("source");
        String autoTitle = getAutoTitle(source);
        if (MyCenterUtil.isEmptyString(onTypeCenter) || "AfterSale".equals(source)) {
            text_top_center.setText("more".equals(addressType) ? autoTitle : "选择联系人信息");
            text_top_center_new.setText(!TextUtils.equals("more", addressType) ? "选择联系人信息" : autoTitle);
        } else {
            text_top_center.setText(TextUtil.nullToEmpty(onTypeCenter));
            text_top_center_new.setText(TextUtil.nullToEmpty(onTypeCenter));
        }

        // Both back controls simply close the activity and report the click to analytics.
        icon_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void initHeadView() {
        text_top_center = (TextView) findViewById(R.id.text_top_center);
        text_top_center_new = (TextView) findViewById(cn.DorteMex.android.R.id.text_top_center_new);
        btn_top_left = (ImageView) findViewById(R.id.btn_top_left);
        icon_top_left = (IconFontTextView) findViewById(cn.DorteMex.android.R.id.icon_top_left);
    }

    public void initViewPager() {
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        checkAddressFragment = new CheckAddressFragment();
        // Passing the whole extras bundle forwards every router parameter, such as turnType, skuId
        // and AddressID, to the fragment.
        checkAddressFragment.setArguments(getIntent().getExtras());
        icon_top_left.setVisibility(View.VISIBLE);
        btn_top_left.setVisibility(View.GONE);
        text_top_center_new.setVisibility(View.VISIBLE);
        text_top_center.setVisibility(View.GONE);
        fragmentList.add(checkAddressFragment);

        // With a single page in the list, item 0 is always this fragment.
        viewpager.setAdapter(new CommentFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(cn.DorteMex.android.R.layout.activity_checkaddress);
        initHeadView();
        initHeadData();
        initViewPager();
    }

    // Every result is forwarded regardless of request code, so the fragment can react to screens
    // started through this activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkAddressFragment != null) {
            checkAddressFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
