/*
 * Hosts the screen for adding or editing an address, reached through the router path with an
 * Address object parameter. onCreate reads the launch intent into fields, wires the header
 * controls, and then picks the title and which address fragment to attach to R.id.content. The
 * title comes from an AddName or UpdateName extra when present. Otherwise it depends on TitleType,
 * whether an Address was passed, and the source extra. Back navigation, by header button or back
 * key, is first offered to whichever fragment is attached.
 */
package cn.DorteMex.Activity.Address;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.Address;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Router(value = {"/placeOrder/addressEdit"},
        objectParams = "address@cn.DorteMex.domain.Address", interceptors = "ADD_ADDRESS_AB")
public class AddTheAddressActivity extends BaseActivity implements View.OnClickListener {
    // Selects among title variants in getTitleStr1, and defaults to 0 when the extra is absent.
    private int TitleType = 0;
    private AddTheAddressFragment addTheAddressFragment;
    private BatteryAddTheAddressFragment batteryAddTheAddressFragment;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentList;
    private RelativeLayout top_left_button;
    // The empty initial values are overwritten by getStringExtra in initIntentData, which returns
    // null for missing extras, so these may be null after onCreate.
    private String UpdateName = "", AddName = "", addressType, orderType, et_phone = "";
    private boolean NewAddres, isFromOrder;
    private Address addressEntity;
    // When this is 1, the header's right-hand action text is hidden.
    private int showConfirm = 0;
    private String source = "";

    private void initCreate(int layoutId) {
        setContentView(layoutId);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.initStatusBar(this);
    }

    // With an Address, TitleType 0, 1 and 2 give distinct edit titles and other values keep the
    // default. Without one, 0 keeps the default only when addressType is "more", 3 and 4 give add
    // titles, and anything else gives an empty title. Example: no Address, TitleType 4 and source
    // "AfterSale" yield the add-address title with 收货 replaced by 寄件.
    private String getTitleStr1() {
        String title1 = "完善收货地址";
        if (addressEntity != null) {
            if (TitleType == 0) {
                title1 = "修改联系人信息";
            } else if (TitleType == 1) {
                title1 = "编辑联系人信息";
            } else if (TitleType == 2) {
                title1 = "编辑收货地址";
            }
        } else {
            if (TitleType == 0) {
                if (!"more".equals(addressType))
                    title1 = "完善联系人信息";

            } else if (TitleType == 3) {
                title1 = "添加联系人信息";

            } else if (TitleType == 4) {
                title1 = "添加收货地址";

            } else {
                title1 = "";
            }
        }
        // The source-specific word swaps run after the choice above. The contains check skips
        // titles, the empty one included, that have nothing to replace.
        if ("AfterSale".equals(source) && title1.contains("收货")) {
            title1 = title1.replace("收货", "寄件");
        }

        if ("BatteryAfterSale".equals(source) && title1.contains("收货")) {
            title1 = title1.replace("收货", "上门");
        }
        return title1;
    }

    // Used only for new addresses, where it overrides getTitleStr1's text. The same source-based
    // word swaps apply.
    private String getTitleStr2() {
        String title2 = "完善收货地址信息";
        if (addressEntity == null) {
            title2 = "完善收货地址信息";

        } else {
            title2 = "修改收货地址信息";

        }
        if ("AfterSale".equals(source) && title2.contains("收货")) {
            title2 = title2.replace("收货", "寄件");
        }
        if ("BatteryAfterSale".equals(source) && title2.contains("收货")) {
            title2 = title2.replace("收货", "上门");
        }
        return title2;
    }

    // Assigns the header text views that initView later reads, which is why onCreate calls this
    // first.
    private void initHead() {
        top_center_text = (TextView) findViewById(R.id.text_top_center);
        top_right_center_text = (TextView) findViewById(R.id.text_top_right_center);
        top_left_button = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.top_left_button);

        top_left_button.setOnClickListener(this);
        top_right_center_text.setOnClickListener(this);
        top_right_center_text.setOnClickListener(this);
    }

    private void initIntentData() {
        AddName = getIntent().getStringExtra("AddName");
        UpdateName = getIntent().getStringExtra("UpdateName");
        TitleType = getIntent().getIntExtra("TitleType", 0);
        NewAddres = getIntent().getBooleanExtra("NewAddres", false);
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        addressType = getIntent().getStringExtra("addressType");
        orderType = getIntent().getStringExtra("orderType");
        addressEntity = (Address) getIntent().getSerializableExtra("address");
        showConfirm = getIntent().getIntExtra("showConfirm", 0);
        et_phone = getIntent().getStringExtra("et_phone");
        source = getIntent().getStringExtra("source");
    }

    // When a title extra is supplied, it is shown and no fragment is attached. Otherwise the
    // battery fragment is attached only for a new address whose orderType is "Battery", and every
    // other case gets AddTheAddressFragment.
    public void initView() {
        boolean initFragment = true;
        top_right_center_text.setVisibility(showConfirm == 1 ? View.GONE : View.VISIBLE);
        if (!MyCenterUtil.isEmptyString(AddName)) {
            AppendTextUtil.appendAndSet(new StringBuilder(""), AddName, top_center_text);

        } else if (!MyCenterUtil.isEmptyString(UpdateName)) {
            AppendTextUtil.appendAndSet(new StringBuilder(""), UpdateName, top_center_text);

        } else {
            String title1 = getTitleStr1();
            top_center_text.setText(title1);

            if (NewAddres) {
                String title2 = getTitleStr2();
                top_center_text.setText(title2);
                if ("Battery".equals(orderType)) {
                    // After recreation the fragment manager has already restored the fragment in
                    // R.id.content, so it is reused rather than stacking a second instance on top.
                    Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
                    if (restored instanceof BatteryAddTheAddressFragment) {
                        batteryAddTheAddressFragment = (BatteryAddTheAddressFragment) restored;
                    } else {
                        batteryAddTheAddressFragment = new BatteryAddTheAddressFragment();
                        // commitAllowingStateLoss lets the transaction proceed even after the
                        // activity state was saved, so this addition may be missing from a later
                        // restore.
                        getSupportFragmentManager().beginTransaction().add(R.id.content, batteryAddTheAddressFragment).show(batteryAddTheAddressFragment).commitAllowingStateLoss();
                    }
                    // Stops the general block below from also attaching AddTheAddressFragment.
                    initFragment = false;
                }
            }
            if (initFragment) {
                Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
                if (restored instanceof AddTheAddressFragment) {
                    addTheAddressFragment = (AddTheAddressFragment) restored;
                } else {
                    addTheAddressFragment = new AddTheAddressFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, addTheAddressFragment).show(addTheAddressFragment).commitAllowingStateLoss();
                }
            }
        }
        top_center_text.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The header back button records a cancel event in the battery fragment when it is
        // visible, then closes. The right-hand text asks the regular fragment to add or edit with
        // false. The analytics call runs for every click, whether or not either branch matched.
        int id = view.getId();
        if (id == cn.DorteMex.android.R.id.top_left_button) {

            if (batteryAddTheAddressFragment != null && batteryAddTheAddressFragment.isVisible()) {
                batteryAddTheAddressFragment.submitOrderAddressInputTrack("取消", "", "", "", "", "", "");
            }

            finish();
        } else if (id == R.id.text_top_right_center) {

            if (addTheAddressFragment != null) {
                addTheAddressFragment.addOrEditAddress(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Intent data must be read before initView, which depends on showConfirm, the name extras,
    // NewAddres and orderType.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(cn.DorteMex.android.R.layout.activity_add_the_address);
        initIntentData();
        initHead();
        initView();
    }

    // Only the first back-key press is intercepted, not auto-repeats. The regular fragment first
    // dismisses its dialog and may consume the key through getkeyDown. Otherwise a visible battery
    // fragment records a cancel, and default handling follows.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (addTheAddressFragment != null) {
                addTheAddressFragment.onBaseDialogDismiss();
                if (addTheAddressFragment.getkeyDown()) {
                    return true;
                }
            } else {
                if (batteryAddTheAddressFragment != null && batteryAddTheAddressFragment.isVisible()) {
                    batteryAddTheAddressFragment.submitOrderAddressInputTrack("取消", "", "", "", "", "", "");
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
