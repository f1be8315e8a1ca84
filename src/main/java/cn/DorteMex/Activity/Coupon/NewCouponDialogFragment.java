/*
 * Shows a bottom-sheet dialog that lists claimable coupons for one product context, chosen by the
 * "from" argument, and lets the user claim a single coupon or, in the v5 maintenance-zone context,
 * every unclaimed one at once. Static factories pack the context string and its inputs into the
 * argument bundle. onViewCreated runs initView to build the shared coupons list and adapter, then
 * initData reads the bundle and either fills that list directly or asks the presenter to load it.
 * The presenter answers through the CouponView callbacks showCoupons and showResult, which edit
 * the shared list in place, refresh the adapter, show a short auto-dismissing result dialog and
 * notify optional listeners. initView has to run before initData, because initData writes into the
 * list and adapter that initView creates.
 */
package cn.DorteMex.Activity.Coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsHelper;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.adapter.NewCouponDialogAdapter;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenter;
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.dialog.DialogBase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Coupon.view.CouponView;
import listener.Listener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import cn.DorteMex.util.TuHuLog;

public class NewCouponDialogFragment extends BaseRxV4DialogFragment implements CouponView {

    private static final String TAG = "CouponDialogFragment";
    private TextView getAllCouponButton;
    private String from;
    private LinearLayout couponLayout;
    public static final String TYPE_TIRE = "tire";
    public static final String TYPE_HUB = "hub";
    public static final String TYPE_CAR_GOODS = "car_goods";
    public static final String TYPE_BATTERY = "battery";
    public static final String TYPE_SHOPPING_CART = "shopping_cart";
    public static final String TYPE_AUTO_GLASS = "auto_glass";
    private static final String KEY_FROM = "from";
    private static final String KEY_PIDS = "pids";
    public static final String KEY_COUPON_BEANS = "couponBeans";
    private static final String KEY_POST_JASON_DATA = "postJasonData";
    private static final String KEY_CAR_HISTORY_DETAIL = "priviRaDetailModel";

    /**
     * 初始化维护优惠券的PackageType
     */
    public static final String KEY_PACKAGE_TYPE = "packageType";
    private static final String KEY_LIST_TYPE = "listType";

    public static final String TYPE_MAINTENANCE = "maintenance";
    public static final String TYPE_MAINTENANCE_ZHUANQU_V5 = "maintenance_zhuanqu_v5";
    public static final String TYPE_MAINTENANCE_ZHUANQU = "maintenance_zhuanqu";
    public static final String TYPE_MAINTENANCE_PRODUCT = "maintenance_product";
    public static final String TYPE_EASY_MAINTENANCE = "easy_maintenance";
    private DialogInterface.OnDismissListener onDismissListener;
    private NewCouponDialogAdapter adapter;
    private OnCouponGotListener couponGotListener;
    private CouponPresenter presenter;
    private List<CouponBean> coupons;
    private ArrayList<String> pids;
    private PriviRaDetailModel priviRaDetailModel;
    private OnCouponsLoadedListener couponsLoadedListener;
    /**
     * True only when the list most recently shown in the v5 maintenance zone holds at least one
     * unclaimed coupon; each showCoupons call resets it, and onGetAllClick reads it to decide
     * whether to send a bulk claim or just report that everything is already claimed.
     */
    private boolean getAllPending = false;

    /**
     * The caller's bundle is modified, since KEY_FROM is written into it, and then becomes the
     * fragment's arguments; a null bundle throws a NullPointerException here.
     */
    public static NewCouponDialogFragment newInstance(String from, Bundle bundle) {
        NewCouponDialogFragment fragment = new NewCouponDialogFragment();
        bundle.putString(KEY_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewCouponDialogFragment newInstanceForBattery(@NonNull String from, PostJasonData postJasonData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_POST_JASON_DATA, postJasonData);
        return newInstance(from, bundle);
    }

    /**
     * Wraps the single pid in a one-element list so that it follows the pid-based path in
     * initData.
     */
    public static NewCouponDialogFragment newInstanceForPid(@NonNull String from, String pid) {
        ArrayList<String> list = new ArrayList<>();
        list.add(pid);
        return newInstanceForPids(from, list);
    }

    /**
     * Pids are stored only when non-null; the maintenance_product branch of initData returns early
     * without loading if they are absent.
     */
    public static NewCouponDialogFragment newInstanceForMaintenance(String from, String packageType, ArrayList<String> pids, int listType, PriviRaDetailModel priviRaDetailModel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_TYPE, packageType);
        if (pids != null) {
            bundle.putStringArrayList(KEY_PIDS, pids);
        }
        bundle.putInt(KEY_LIST_TYPE, listType);
        bundle.putSerializable(KEY_CAR_HISTORY_DETAIL, priviRaDetailModel);
        return newInstance(from, bundle);
    }

    public static NewCouponDialogFragment newInstanceForPids(@NonNull String from, ArrayList<String> pids) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PIDS, pids);
        return newInstance(from, bundle);
    }

    /**
     * The list must really be Serializable; otherwise the cast throws ClassCastException. An empty
     * or null list makes initData fetch the cart coupons from the presenter instead.
     */
    public static NewCouponDialogFragment newShoppingCartInstance(List<CouponBean> couponBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COUPON_BEANS, (Serializable) couponBeans);
        return newInstance(TYPE_SHOPPING_CART, bundle);
    }

    private void showResultDialog(Context context, String message, boolean isSuccess) {
        final DialogBase dialog = new DialogBase(context, R.layout.show_get_gifts_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The size is derived from the screen width, for example 1080 px wide gives a dialog 540
        // px wide and 216 px tall.
        lp.height = ScreenUtil.screenWidth / 5;
        lp.width = ScreenUtil.screenWidth / 2;
        window.setAttributes(lp);

        TextView show_text = (TextView) dialog.getView().findViewById(R.id.show_text);
        show_text.setText(message);
        ImageView iv = (ImageView) dialog.getView().findViewById(R.id.v);
        if (isSuccess) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
        } else {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Dismiss the result dialog automatically after two seconds
        CountDownTimer timer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Guards against the dialog having been dismissed already, or the context having
                // been cleared, during the two-second wait.
                if (mContext != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        timer.cancel();
        timer.start();
    }

    /**
     * Logs the claimed rule GUID as a JSON event; the claim listener calls this only for the car
     * goods context.
     */
    private void uploadRuleGuid(String ruleGuid) {
        org.json.JSONObject obj = AutomotiveProductsHelper.createJsonObject("getRuleGUID", ruleGuid);
        TuHuLog.getInstance().logEvent(mContext, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI", "upLoadCarProductgetRule", obj.toString());
    }

    private void initData() {
        // Without arguments, from and presenter stay unset and the list stays empty.
        if (getArguments() == null) return;

        from = getArguments().getString(KEY_FROM);
        presenter = new CouponPresenterImpl(this, this);
        // Shopping cart uses a prefilled list as given and fetches only when that list is missing
        // or empty; easy maintenance only ever uses a prefilled list and never fetches.
        if (TextUtils.equals(from, TYPE_SHOPPING_CART)) {
            List couponBeans = (List) getArguments().getSerializable(KEY_COUPON_BEANS);
            if (couponBeans == null || couponBeans.size() == 0) {
                presenter.getShoppingCartCouponList();
            } else {
                coupons.clear();
                coupons.addAll(couponBeans);
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(from, TYPE_EASY_MAINTENANCE)) {
            List couponBeans = (List) getArguments().getSerializable(KEY_COUPON_BEANS);
            if (couponBeans == null || couponBeans.size() == 0) {
                return;
            }
            coupons.clear();
            coupons.addAll(couponBeans);
            adapter.notifyDataSetChanged();

        } else if (TextUtils.equals(from, TYPE_MAINTENANCE)) {
            String packageType = getArguments().getString(KEY_PACKAGE_TYPE);
            if (TextUtils.isEmpty(packageType)) return;
            presenter.loadMaintenanceCoupons(packageType);
        } else if (TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU) || TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU_V5)) {
            // getInt yields 0 when the list type was never stored.
            int listType = getArguments().getInt(KEY_LIST_TYPE);
            priviRaDetailModel = (PriviRaDetailModel) getArguments().getSerializable(KEY_CAR_HISTORY_DETAIL);
            // The zone variants load without pids, so the pids field stays null and claims later
            // pass an empty pid.
            presenter.loadVehicleCoupons(null, null, listType, priviRaDetailModel);
        } else if (TextUtils.equals(from, TYPE_MAINTENANCE_PRODUCT)) {
            int listType = getArguments().getInt(KEY_LIST_TYPE);
            pids = getArguments().getStringArrayList(KEY_PIDS);
            if (pids == null || pids.size() == 0) return;
            priviRaDetailModel = (PriviRaDetailModel) getArguments().getSerializable(KEY_CAR_HISTORY_DETAIL);
            presenter.loadVehicleCoupons(null, pids, listType, priviRaDetailModel);
        } else if (TextUtils.equals(from, TYPE_BATTERY)) {
            PostJasonData jasonData = (PostJasonData) getArguments().getSerializable(KEY_POST_JASON_DATA);
            if (jasonData == null) return;
            presenter.loadBatteryCoupons(jasonData);
        } else if (TextUtils.equals(from, TYPE_AUTO_GLASS)) {
            PostJasonData jasonData = (PostJasonData) getArguments().getSerializable(KEY_POST_JASON_DATA);
            if (jasonData == null) return;
            presenter.loadGlassCoupons(jasonData);
        } else {
            // This local variable shadows the field, so the pids field stays null for these
            // contexts.
            ArrayList<String> pids = getArguments().getStringArrayList(KEY_PIDS);
            if (pids != null && pids.size() != 0) {
                presenter.loadCouponListByPids(new CouponListRequestBean(pids));
            }
        }
    }

    private void initView() {
        TextView tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        // Tire gets the promotion title; every other context gets the coupon-claim title.
        if (TextUtils.equals(from, TYPE_TIRE)) {
            tv_title.setText("促销");
        } else {
            tv_title.setText("优惠券领取");
        }

        couponLayout = (LinearLayout) mRootView.findViewById(R.id.ll_get_coupon);
        getAllCouponButton = mRootView.findViewById(R.id.tv_get_coupon_all);
        ListView lv = (ListView) mRootView.findViewById(R.id.coupon_list);
        mRootView.findViewById(R.id.coupons_close).setOnClickListener(this);
        // This list is handed to the adapter once and afterwards is only cleared and refilled,
        // never replaced, so notifyDataSetChanged sees every edit made by initData, showCoupons
        // and showResult.
        coupons = new ArrayList<>();
        adapter = new NewCouponDialogAdapter(getActivity(), coupons);
        lv.setAdapter(adapter);
        // On each tap, the listener bounds-checks the position, sends a tracking event tagged by
        // context, then routes the claim to the presenter call that fits that context.
        adapter.setCouponGetListener(new Listener() {
            @Override
            public void get(int position) {
                // Ignores positions beyond the current list, for example a tap that lands after a
                // reload has shrunk it.
                if (position >= coupons.size()) return;
                CouponBean couponBean = coupons.get(position);
                if (couponBean == null) return;
                // The maintenance contexts attach a source label to the tracking event; other
                // contexts report without extras.
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                try {
                    if (TextUtils.equals(from, TYPE_EASY_MAINTENANCE)) {
                        jsonObject.put("source", "保养套餐");
                        TrackUtil.reportClickElementObject("coupon_get_btn", jsonObject);
                    } else if (TextUtils.equals(from, TYPE_MAINTENANCE)) {
                        jsonObject.put("source", "保养自选");
                        TrackUtil.reportClickElementObject("coupon_get_btn", jsonObject);
                    } else if (TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU) || TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU_V5)) {
                        jsonObject.put("source", "保养优惠专区");
                        TrackUtil.reportClickElementObject("coupon_get_btn", jsonObject);
                    } else if (TextUtils.equals(from, TYPE_MAINTENANCE_PRODUCT)) {
                        jsonObject.put("source", "保养自选");
                        TrackUtil.reportClickElementObject("coupon_get_btn", jsonObject);
                    } else {
                        TrackUtil.reportClickElementExtra("coupon_get_btn", null, null, null);
                    }
                } catch (JSONException e1) {
                    DTReportAPI.reportError(e1,null);
                    e1.printStackTrace();
                }
                // Maintenance and easy maintenance fetch the maintenance rule; both zone variants
                // and maintenance product apply the coupon with the first pid or ""; every other
                // context fetches the generic rule, and car goods also logs the GUID.
                if (TextUtils.equals(from, TYPE_MAINTENANCE)
                        || TextUtils.equals(from, TYPE_EASY_MAINTENANCE)) {
                    presenter.fetchMaintenanceCouponRule(position, couponBean.getGetRuleGUID());
                } else if (TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU) || TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU_V5)) {
                    presenter.applyCoupon(position, couponBean.getGetRuleGUID(), pids != null && pids.size() > 0 ? pids.get(0) : "");
                } else if (TextUtils.equals(from, TYPE_MAINTENANCE_PRODUCT)) {
                    presenter.applyCoupon(position, couponBean.getGetRuleGUID(), pids != null && pids.size() > 0 ? pids.get(0) : "");
                } else {
                    presenter.fetchCouponRule(position, couponBean.getGetRuleGUID());
                    if(TextUtils.equals(from, TYPE_CAR_GOODS)){
                        uploadRuleGuid(couponBean.getGetRuleGUID());
                    }
                }
            }
        });
        // The empty-state layout shows whenever the adapter has no rows.
        lv.setEmptyView((RelativeLayout) mRootView.findViewById(R.id.rl_empty));
    }

    @Override
    public void showCoupons(List<CouponBean> coupons) {
        // Reset first so that a pending flag from an earlier list cannot outlive a reload.
        getAllPending = false;
        this.coupons.clear();
        // A null result is treated as an empty list, but the loaded-listener still receives the
        // original argument, which may be null.
        if(coupons != null) {
            this.coupons.addAll(coupons);
        }
        adapter.notifyDataSetChanged();
        if (couponsLoadedListener != null) {
            couponsLoadedListener.onCouponsLoaded(coupons);
        }

        // Only the v5 zone shows the claim-all bar. The loop stops at the first non-null unclaimed
        // bean, so for three coupons where the second is unclaimed, getAllPending becomes true
        // after two iterations.
        if(TextUtils.equals(from, TYPE_MAINTENANCE_ZHUANQU_V5)) {
            couponLayout.setVisibility(View.VISIBLE);
            if(this.coupons.size() > 0) {
                for(CouponBean bean : this.coupons) {
                    if (bean != null && !bean.isGet()) {
                        getAllPending = true;
                        break;
                    }
                }
            }
            // The click handler is set again on every load, which simply replaces the previous
            // one.
            getAllCouponButton.setOnClickListener(this::onGetAllClick);
        }else{
            couponLayout.setVisibility(View.GONE);
        }
    }

    public NewCouponDialogFragment setOnCouponsLoadedListener(OnCouponsLoadedListener listener) {
        this.couponsLoadedListener = listener;
        return this;
    }

    /**
     * Called with the position of the tapped coupon. The claimed flag is set to the success value,
     * so a failed claim marks the coupon unclaimed. A null result or a position outside the
     * current list shows nothing.
     */
    @Override
    public void showResult(int couponPos, BaseBean baseBean) {
        if (baseBean == null) return;
        if (couponPos < coupons.size()) {
            coupons.get(couponPos).setGet(baseBean.isSuccessful());
            adapter.notifyDataSetChanged();
            showResultDialog(mContext, baseBean.getMessage(), baseBean.isSuccessful());
            if (couponGotListener != null && baseBean.isSuccessful()) {
                // The listener hears only about successful claims and receives that coupon's rule
                // GUID.
                couponGotListener.onCouponGot(coupons.get(couponPos).getGetRuleGUID());
            }
        }
    }

    public NewCouponDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public NewCouponDialogFragment setOnCouponGotListener(OnCouponGotListener onCouponGotListener) {
        this.couponGotListener = onCouponGotListener;
        return this;
    }

    public interface OnCouponGotListener {
        void onCouponGot(String couponGuid);
    }

    public interface OnCouponsLoadedListener {
        void onCouponsLoaded(List<CouponBean> coupons);
    }

    @SensorsDataInstrumented
    private void onGetAllClick(View v) {
        // Collects the GUIDs of non-null, unclaimed coupons that have a non-empty GUID; if none
        // qualify, no request is sent and no dialog appears. When nothing is pending, a
        // success-style notice says the coupons were already claimed.
        if(getAllPending) {
            if(coupons != null && coupons.size() > 0) {
                ArrayList<String> guids = new ArrayList<>();
                for(CouponBean bean : coupons){
                    if(bean != null && !TextUtils.isEmpty(bean.getGetRuleGUID())
                            && !bean.isGet()){
                        guids.add(bean.getGetRuleGUID());
                    }
                }
                if(guids.size() > 0) {
                    presenter.queryNewMaintenanceCoupons(guids, new ResponseCallback<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> resp) {
                            // List type falls back to 3 when arguments are missing. The vehicle
                            // coupons are reloaded without pids, using the saved model, so the
                            // claimed states refresh. The listener gets an empty GUID because a
                            // bulk claim has no single id.
                            int listType = getArguments() == null? 3: getArguments().getInt(KEY_LIST_TYPE);
                            presenter.loadVehicleCoupons(null,
                                    null, listType,
                                    priviRaDetailModel);
                            if(couponGotListener != null){
                                couponGotListener.onCouponGot("");
                            }
                            if(resp != null){
                                showResultDialog(mContext, resp.getMessage(), resp.isSuccessful());
                            }
                        }

                        // Failures of the bulk claim show a failure notice and reload the list.
                        @Override
                        public void onError(String msg) {
                            // Uses the same list-type fallback and reload as the success path; an
                            // empty error message is replaced by the default failure text.
                            int listType = getArguments() == null? 3: getArguments().getInt(KEY_LIST_TYPE);
                            presenter.loadVehicleCoupons(null,
                                    null, listType,
                                    priviRaDetailModel);
                            showResultDialog(mContext, TextUtils.isEmpty(msg) ? "优惠券领取失败" : msg, false);
                        }
                    });
                }
            }
        }else{
            showResultDialog(mContext, "优惠券已领取", true);
        }
        // Tracks the click after either branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.coupons_close) {
            // Dismissing while allowing state loss lets the close button work even after the host
            // has saved its instance state.
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before any content is inflated, which is why it
        // comes first here. The window then gets a transparent background, bottom-center gravity
        // and a slide animation style.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        return inflater.inflate(R.layout.widget_new_coupon_layout, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The external listener is told before the base class handles the dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Full screen width and 65% of screen height, for example a screen 1920 px tall gives
            // a dialog 1248 px tall.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.65));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the shared list must exist before initData fills them or starts loads.
        initView();
        initData();
    }

    @Override
    public void showPromotions(List<PromotionInfo> promotionInfos) {

    }
}
