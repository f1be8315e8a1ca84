/*
 * Lets a user change the receiving contact and the pickup shop of one order, then submit both
 * changes together. The order id and starting shop id come from the launching intent, and the
 * presenter then loads the current details into onLoadDeliverInformationModificationData. Each
 * "before" field keeps the loaded value and each "after" field keeps the current choice. The
 * address list and shop picker write only the "after" fields through onActivityResult, and commit
 * compares the "after" fields with the "before" fields. A confirmed change reports an analytics
 * event, returns result code 1000 to the caller and closes the screen.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoActivityManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.order.delivery.ModificationPresenter;

import app.router3.Router2;

import contract.ModificationContract;

import org.json.JSONException;
import org.json.JSONObject;

@Router("/order/updateReceivingInfo")
public class AddressModificationActivity
        extends OrderInfoActivityManager<ModificationContract.ModificationBasePresenter>
        implements ModificationContract.ModificationView {

    /**
     * Request codes for the two pickers; onActivityResult uses them to send each returned intent
     * to the matching handler.
     */
    private static final int CONSIGNEE_INFORMATION = 110;
    private static final int SHOP_INFORMATION = 111;
    /**
     * Result code set on a successful submit, so the caller can tell that the order changed.
     */
    private static final int MODIFICATION_PAGE_BACK_RESULT_CODE = 1000;

    private LinearLayout ll_order_modification_old;
    private TextView tv_name_phone;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private TextView tv_related_order;
    private LinearLayout ll_consignee_information_modification;
    private TextView tv_user_information;
    private RelativeLayout rl_shop_information_modification;
    private TextView tv_shop_information_value;
    private TextView tv_address_information_value;
    private String orderId;
    private Shop shop;
    private String shopName;
    private String shopAddress;
    /**
     * Holds the request object last built by getDetailsReturnBase; each call replaces it.
     */
    private DetailsReturnBase returnBase;
    /**
     * The "before" fields are set once from the intent or the loaded data; the "after" fields
     * start equal to them and change only when a picker returns a value.
     */
    private String afterModificationShopId;
    private String beforeModificationUserName;
    private String beforeModificationShopId;
    private String afterModificationUserName;
    private String afterModificationUserTel;
    private String afterModificationUserInformation;
    private String beforeModificationuserTel;
    private String beforeModificationUserInformation;
    private Address address_modification;

    @SensorsDataInstrumented
    @OnClick({
            cn.DorteMex.android.R.id.order_info_header_back,
            cn.DorteMex.android.R.id.ll_consignee_information_modification,
            cn.DorteMex.android.R.id.rl_shop_information_modification,
            cn.DorteMex.android.R.id.tv_commit_changes
    })
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // A second click that comes too quickly is still tracked but does nothing else.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.order_info_header_back:
                finish();
                break;
            case cn.DorteMex.android.R.id.ll_consignee_information_modification: // 收货信息
                onConsigneeChange();
                break;
            case cn.DorteMex.android.R.id.rl_shop_information_modification: // 门店信息
                onShopChange();
                break;
            case cn.DorteMex.android.R.id.tv_commit_changes: // 提交更改
                onCommitChange();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCommitChange() {
        // Both flags are true when the two values are equal, and TextUtils.equals treats two nulls
        // as equal, so "no change" means the shop id and the "name tel" text both match what was
        // loaded.
        boolean shopChange = TextUtils.equals(afterModificationShopId, beforeModificationShopId);
        boolean userChange =
                TextUtils.equals(
                        beforeModificationUserInformation, afterModificationUserInformation);
        if (shopChange && userChange) {
            // Nothing has changed, so only a toast is shown and no request is sent.
            NotifyMsgHelper.p(AddressModificationActivity.this, "收货信息无变化");
        } else {
            if (presenter != null) {
                // The request carries the "after" shop id, name and phone, built fresh from the
                // current fields.
                presenter.confirmModification(
                        AddressModificationActivity.this, getDetailsReturnBase());
            }
        }
    }

    private void onShopChange() {
        Intent intent = new Intent();
        intent.putExtra("whichStoreList", 2);
        // The picker opens on the newest choice and falls back to the original shop only when no
        // new shop has been set.
        if (TextUtils.isEmpty(afterModificationShopId)) {
            intent.putExtra("shopId", beforeModificationShopId);
        } else {
            intent.putExtra("shopId", afterModificationShopId);
        }

        intent.putExtra("orderId", orderId);
        intent.putExtra("pageChannel", "XD");
        intent.putExtra("pageSourceAB", "orderDetail");
        intent.putExtra("ShowType", 1);

        // The result returns under SHOP_INFORMATION and is read in setResultCodeShop.
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                .extras(intent.getExtras())
                .requestCode(SHOP_INFORMATION)
                .navigate(this);
    }

    private void onConsigneeChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChange", false);
        bundle.putString("onTypeCenter", "选择联系人信息");
        bundle.putString("addressType", "less");
        // Sets the slide animation used by the next route change, the address list that opens
        // right after.
        ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
        Router2.fromUrl("tuhu://placeOrder/addressList")
                .requestCode(CONSIGNEE_INFORMATION)
                .extras(bundle)
                .navigate(this);
    }

    @Override
    public ModificationContract.ModificationBasePresenter createPresenter() {
        return new ModificationPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(cn.DorteMex.android.R.layout.address_modification);
        setStatusBar(-1);
        StatusBarUtil.applyStatusBarStyle(this);
        // The layout is set before super.onCreate. Loading starts before the views are looked up,
        // so the views must be bound before any load result is delivered.
        super.onCreate(savedInstanceState);
        initLoad();
        initView();
    }

    private DetailsReturnBase getDetailsReturnBase() {
        DetailsReturnBase returnBase = new DetailsReturnBase();
        // Keeps the object it returns in the field as well, so the field always holds the request
        // sent most recently.
        this.returnBase = returnBase;
        returnBase.orderId = orderId;
        returnBase.shopId = afterModificationShopId;
        returnBase.userName = afterModificationUserName;
        returnBase.userTel = afterModificationUserTel;
        return returnBase;
    }

    @Override
    public void onIntent() {
        // The shop id is copied to both sides so an unchanged shop compares as equal. If the
        // intent has no extras, both ids stay null until the loaded data fills them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            beforeModificationShopId = getIntent().getStringExtra("shopId");
            afterModificationShopId = beforeModificationShopId;
        }
    }

    public void initLoad() {
        if (presenter != null) {
            // At this point only the order id and the shop id from the intent are set, so the name
            // and phone in the request are still null.
            presenter.loadDeliverModification(AddressModificationActivity.this, getDetailsReturnBase());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadDeliverInformationModificationData(OrderModificationData modificationData) {
        // Nothing is shown for a null result. A non-null result resets both the "before" and
        // "after" name and phone.
        if (modificationData == null) return;
        afterModificationUserName = beforeModificationUserName =
                TextUtil.nullToEmpty(modificationData.getUserName());
        afterModificationUserTel = beforeModificationuserTel =
                TextUtil.nullToEmpty(modificationData.getUserTel());
        shopName = TextUtil.nullToEmpty(modificationData.getShopInfo().getShopName());
        shopAddress = TextUtil.nullToEmpty(modificationData.getShopInfo().getAddress());

        // The loaded shop id is used only when the intent gave none. For example, shopId "12" from
        // the intent is kept even if the response says 15.
        if (TextUtils.isEmpty(beforeModificationShopId)) {
            beforeModificationShopId = "" + modificationData.getShopInfo().getShopId();
            if (TextUtils.isEmpty(afterModificationShopId)) {
                afterModificationShopId = beforeModificationShopId;
            }
        }
        // The name and phone are joined with a space, for example "A" and "138" become "A 138".
        // Commit and tracking compare this text, not the separate fields.
        beforeModificationUserInformation =
                beforeModificationUserName + " " + beforeModificationuserTel;
        afterModificationUserInformation = beforeModificationUserInformation;

        tv_name_phone.setText(beforeModificationUserInformation);
        tv_shop_name.setText(shopName);
        tv_shop_address.setText(shopAddress);

        String related = TextUtil.nullToEmpty(modificationData.getTips());
        // The tips line is shown only when non-empty; otherwise its visibility stays as the layout
        // sets it.
        if (!related.equals("")) {
            tv_related_order.setVisibility(View.VISIBLE);
            tv_related_order.setText(related);
        }
        tv_user_information.setText(beforeModificationUserInformation);
        tv_shop_information_value.setText(shopName);
        tv_address_information_value.setText(shopAddress);
    }

    @Override
    public void onLoadModificationConfirmData(Response<String> modificationConfirm) {
        NotifyMsgHelper.p(AddressModificationActivity.this, "修改成功");
        shenCeMaiDian();
        // setResult must come before finish for the caller to receive code 1000.
        setResult(MODIFICATION_PAGE_BACK_RESULT_CODE);
        finish();
    }

    @Override
    public void onDefault() {}

    public void initView() {
        ll_order_modification_old = findViewById(cn.DorteMex.android.R.id.ll_order_modification_old);
        ll_order_modification_old.setVisibility(View.VISIBLE);
        tv_name_phone = (TextView) findViewById(cn.DorteMex.android.R.id.tv_name_phone);

        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_related_order = (TextView) findViewById(cn.DorteMex.android.R.id.tv_related_order);

        ll_consignee_information_modification =
                (LinearLayout) findViewById(cn.DorteMex.android.R.id.ll_consignee_information_modification);
        ll_consignee_information_modification.setVisibility(View.VISIBLE);
        tv_user_information = (TextView) findViewById(cn.DorteMex.android.R.id.tv_user_information);

        rl_shop_information_modification =
                (RelativeLayout) findViewById(cn.DorteMex.android.R.id.rl_shop_information_modification);
        rl_shop_information_modification.setVisibility(View.VISIBLE);
        tv_shop_information_value =
                (TextView) findViewById(cn.DorteMex.android.R.id.tv_shop_information_value);
        tv_address_information_value =
                (TextView) findViewById(cn.DorteMex.android.R.id.tv_address_information_value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data changes nothing, and resultCode is not checked.
        if (data == null) return;
        switch (requestCode) {
            case CONSIGNEE_INFORMATION: // 收货信息
                setResultCodeUser(data);
                break;
            case SHOP_INFORMATION: // 门店信息
                setResultCodeShop(data);
                break;
            default:
                break;
        }
    }

    private void setResultCodeShop(Intent data) {
        shop = (Shop) data.getSerializableExtra("shop");
        // Only a returned Shop updates the new shop id and its labels; the "before" values stay
        // untouched for comparison.
        if (shop != null) {
            afterModificationShopId = shop.getShopId();
            tv_shop_information_value.setText(shop.getShopName());
            tv_address_information_value.setText(shop.getAddress());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setResultCodeUser(Intent data) {
        address_modification = (Address) data.getSerializableExtra("address");
        if (address_modification != null) {
            afterModificationUserName = address_modification.getConsignees();
            afterModificationUserTel = address_modification.getCellphone();
            // Rebuilt in the same "name tel" form as the loaded value, so picking the same contact
            // again compares as unchanged.
            afterModificationUserInformation =
                    afterModificationUserName + " " + afterModificationUserTel;
            tv_user_information.setText(afterModificationUserInformation);
        }
    }

    /**
     * 神测埋点
     */
    public void shenCeMaiDian() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderid", orderId);
            // The flags are again true when values are equal. Equal shop ids with differing
            // contact text give the first label, differing shop ids with equal contact text give
            // the second, and every other case gives the combined label.
            boolean shopChange = TextUtils.equals(afterModificationShopId, beforeModificationShopId);
            boolean userChange =
                    TextUtils.equals(
                            beforeModificationUserInformation, afterModificationUserInformation);
            if (shopChange && !userChange) {
                jsonObject.put("content", "修改收货信息");
            } else if (!shopChange && userChange) {
                jsonObject.put("content", "修改门店");
            } else {
                jsonObject.put("content", "修改门店&收货信息");
            }
            TrackUtil.reportClickElementObject(
                    "order_updateReceivingInfo_submit", jsonObject);
        } catch (JSONException e) {
            // A JSON error is reported and the tracking event is skipped.
            DTReportAPI.s(e, null);
            e.getMessage();
        }
    }
}
