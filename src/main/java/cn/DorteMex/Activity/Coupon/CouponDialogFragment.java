/*
 * Shows a bottom-anchored coupon sheet whose list comes either from coupons passed in the
 * arguments or from a CouponApi load chosen by the "from" source type. Every static factory stores
 * its input in a Bundle along with the source type. onViewCreated builds the list and adapter,
 * then reads the arguments and either fills the list directly or asks the API to load it. The API
 * reports back through the CouponView callbacks setCouponList and getCouponResult. Tapping a
 * coupon's button records a tracking event and sends a claim request. The claim result updates the
 * row or reloads the list, shows a brief success or failure popup, and notifies optional caller
 * listeners.
 */
package cn.DorteMex.Activity.Coupon;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.coupon2.CouponView;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.adapter.CouponDialogAdapter;
import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.dialog.DialogBase;

import com.alibaba.fastjson.JSON;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import listener.Listener;

import org.json.JSONException;
import org.json.JSONObject;

import app.coupon3.CouponApi;
import app.coupon3.CouponApiImpl;

public class CouponDialogFragment extends BaseRxV4DialogFragment implements CouponView {

    private static final String TAG = "CouponDialogFragment";

    /**
     * Argument keys and source types; the source type picks the loading branch in initData and the
     * claim call in the item listener.
     */
    public static final String BUNDLE_KEY_COUPON_BEANS = "couponBeans";
    private static final String BUNDLE_KEY_PIDS = "pids";
    private static final String BUNDLE_KEY_FROM = "from";
    private static final String BUNDLE_KEY_POST_JASON_DATA = "postJasonData";
    /**
     * Shopping cart is the only source that falls back to a network load when no coupons are
     * passed in.
     */
    public static final String COUPON_FROM_TYPE_SHOPPING_CART = "shopping_cart";
    public static final String COUPON_FROM_TYPE_CAR_GOODS = "car_goods";
    public static final String COUPON_FROM_TYPE_BATTERY = "battery";
    public static final String COUPON_FROM_TYPE_HUB = "hub";
    public static final String COUPON_FROM_TYPE_TIRE = "tire";
    public static final String COUPON_FROM_TYPE_MAINTENANCE = "maintenance";
    public static final String COUPON_FROM_TYPE_EASY_MAINTENANCE = "easy_maintenance";
    public static final String COUPON_FROM_TYPE_AUTO_GLASS = "auto_glass";
    public static final String COUPON_FROM_TYPE_CAR_GOODS_NEW_STYLE = "car_goods_new_style";
    private static final String BUNDLE_KEY_PACKAGE_TYPE = "packageType";
    private static final String BUNDLE_KEY_AUTO_COUPON_BEANS = "autoCouponBeans";
    private ListView mCouponsListView;
    /**
     * Backs the adapter and is mutated in place with clear/addAll, so the adapter keeps the same
     * list reference and only needs notifyDataSetChanged.
     */
    private List<CouponBean> mCouponBeans;
    private CouponDialogAdapter mCouponDialogAdapter;
    /**
     * Kept after initData so getCouponResult can reload the same auto-coupon request after a
     * claim.
     */
    private AutoCouponRequest mAutoCouponRequest;
    private String mFrom;

    private GetCouponItemListener mGetCouponItemListener;
    private GetCouponListListener mGetCouponListListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Created in initData, so any API call made before arguments are read would hit null.
     */
    private CouponApi mCouponDialogPresenter;


    /**
     * Casts to Serializable, so the caller must pass a serializable List implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static CouponDialogFragment newInstance(List<CouponBean> couponBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CouponDialogFragment.BUNDLE_KEY_COUPON_BEANS, (Serializable) couponBeans);
        return newInstance(COUPON_FROM_TYPE_SHOPPING_CART, bundle);
    }

    public static CouponDialogFragment newInstance(String packageType) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_PACKAGE_TYPE, packageType);
        return newInstance(COUPON_FROM_TYPE_MAINTENANCE, bundle);
    }

    /**
     * Wraps a single product id into a one-element list and reuses the pid-list factory.
     */
    public static CouponDialogFragment newInstance(@NonNull String from, String pid) {
        ArrayList<String> pids = new ArrayList<>();
        pids.add(pid);
        return newInstance(from, pids);
    }

    public static CouponDialogFragment newInstance(@NonNull String from, PostJasonData postJasonData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_POST_JASON_DATA, postJasonData);
        return newInstance(from, bundle);
    }

    public static CouponDialogFragment newInstance(@NonNull String from, ArrayList<String> pids) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BUNDLE_KEY_PIDS, pids);
        return newInstance(from, bundle);
    }

    public static CouponDialogFragment newInstance(@NonNull String from, AutoCouponRequest autoCouponBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_AUTO_COUPON_BEANS, autoCouponBeans);
        return newInstance(from, bundle);
    }

    /**
     * All other factories funnel here; it adds the source type to whatever Bundle they built,
     * overwriting any existing "from" entry.
     */
    public static CouponDialogFragment newInstance(String from, Bundle bundle) {
        CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
        bundle.putString(BUNDLE_KEY_FROM, from);
        couponDialogFragment.setArguments(bundle);
        return couponDialogFragment;
    }

    /**
     * Chooses the data source by mFrom. For example, "battery" with a PostJasonData loads via
     * loadCouponsByJson, and "hub" falls to the final branch and loads by pids. Missing or empty
     * inputs return without loading, leaving the empty view visible.
     */
    private void initData() {
        if (getArguments() == null)
            return;
        mFrom = getArguments().getString(CouponDialogFragment.BUNDLE_KEY_FROM);
        mCouponDialogPresenter = new CouponApiImpl(this, this);
        if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_SHOPPING_CART)) {
            List<CouponBean> couponList = (List<CouponBean>) getArguments().getSerializable(BUNDLE_KEY_COUPON_BEANS);
            if (couponList != null && couponList.size() != 0) {
                mCouponBeans.clear();
                mCouponBeans.addAll(couponList);
                mCouponDialogAdapter.notifyDataSetChanged();
            } else {
                mCouponDialogPresenter.getShoppingCartCouponList();
            }
        } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_EASY_MAINTENANCE)) {
            // Unlike the shopping cart branch, an empty passed-in list triggers no network load
            // here.
            List<CouponBean> couponList = (List<CouponBean>) getArguments().getSerializable(BUNDLE_KEY_COUPON_BEANS);
            if (couponList == null || couponList.size() == 0) {

            } else {
                mCouponBeans.clear();
                mCouponBeans.addAll(couponList);
                mCouponDialogAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_MAINTENANCE)) {
            String packageType = getArguments().getString(BUNDLE_KEY_PACKAGE_TYPE);
            if (TextUtils.isEmpty(packageType))
                return;
            mCouponDialogPresenter.loadCouponsByCode(packageType);
        } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_BATTERY)) {
            PostJasonData postJasonData = (PostJasonData) getArguments().getSerializable(BUNDLE_KEY_POST_JASON_DATA);
            if (postJasonData == null)
                return;
            mCouponDialogPresenter.loadCouponsByJson(postJasonData);
        } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_AUTO_GLASS)) {
            PostJasonData postJasonData = (PostJasonData) getArguments().getSerializable(BUNDLE_KEY_POST_JASON_DATA);
            if (postJasonData == null)
                return;
            mCouponDialogPresenter.loadCouponsByPost(postJasonData);
        } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_CAR_GOODS_NEW_STYLE)) {
            mAutoCouponRequest = (AutoCouponRequest) getArguments().getSerializable(BUNDLE_KEY_AUTO_COUPON_BEANS);
            if (mAutoCouponRequest == null)
                return;
            mCouponDialogPresenter.loadAutoCoupons(mAutoCouponRequest);
        } else {
            // The default branch covers tire, hub, car_goods and any unrecognised source, and it
            // always loads coupons by product ids.
            ArrayList<String> pids = getArguments().getStringArrayList(BUNDLE_KEY_PIDS);
            if (pids == null || pids.size() == 0) {

            } else {
                mCouponDialogPresenter.loadCouponList(new CouponListRequestBean(pids));
            }
        }
    }

    /**
     * Must run before initData because it creates mCouponBeans and the adapter that initData
     * fills.
     */
    private void initView() {
        mCouponsListView = (ListView) mView.findViewById(R.id.coupon_list);
        mView.findViewById(R.id.coupons_close).setOnClickListener(this);
        mCouponBeans = new ArrayList<>();
        mCouponDialogAdapter = new CouponDialogAdapter(getActivity(), mCouponBeans);
        mCouponsListView.setAdapter(mCouponDialogAdapter);

        // Runs when a row's claim button is pressed; position is the adapter row index.
        mCouponDialogAdapter.setCouponGetListener(new Listener() {
            @Override
            public void get(int position) {
                // Drops taps whose position no longer exists, because the list can be cleared and
                // refilled by setCouponList.
                if (position >= mCouponBeans.size())
                    return;
                CouponBean couponBean = mCouponBeans.get(position);
                if (couponBean == null)
                    return;

                JSONObject json = new JSONObject();
                try {
                    // Each known source attaches its own source label to the click event. Any
                    // other source reports through a separate call that does not send the JSON.
                    if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_EASY_MAINTENANCE)) {
                        json.put("source", "保养套餐");
                        TrackUtil.reportClickElementObject("coupon_get_btn", json);
                    } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_MAINTENANCE)) {
                        json.put("source", "保养自选");
                        TrackUtil.reportClickElementObject("coupon_get_btn", json);
                    } else if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_SHOPPING_CART)) {
                        json.put("source", "/cart");
                        TrackUtil.reportClickElementObject("coupon_get_btn", json);
                    } else {
                        json.put("source", "保养自选");
                        TrackUtil.reportClickElementExtra("coupon_get_btn", null, null, null);
                    }
                } catch (JSONException e) {
                    DTReportAPI.reportError(e,null);
                    e.printStackTrace();
                }
                // Maintenance sources call cancelCoupon and all others call useCoupon. In both
                // cases the result comes back through getCouponResult with the same position.
                if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_MAINTENANCE) || TextUtils.equals(mFrom, COUPON_FROM_TYPE_EASY_MAINTENANCE)) {
                    mCouponDialogPresenter.cancelCoupon(position, couponBean.getGetRuleGUID());
                } else {
                    mCouponDialogPresenter.useCoupon(position, couponBean.getGetRuleGUID());
                    // Car-goods claims are also written to the action log.
                    if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_CAR_GOODS)) {
                        upLoadCarGoodsGetRule(couponBean.getGetRuleGUID());
                    }
                }
            }
        });

        RelativeLayout emptyView = (RelativeLayout) mView.findViewById(R.id.rl_empty);
        // The empty layout shows automatically whenever the adapter has zero items.
        mCouponsListView.setEmptyView(emptyView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views and the adapter must exist before initData can populate or load
        // coupons.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, which is why it runs
        // here before inflation returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // The fully transparent window background lets the inflated layout define the sheet's
        // visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        final WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Anchors the dialog to the bottom centre and applies the action-sheet slide animation.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(layoutParams);
        return inflater.inflate(R.layout.widget_coupons, container, false);
    }

    @Override
    public void onResume() {
        // Sizes the window on every resume to full screen width and 65% of height. For example, a
        // 2000-pixel-tall screen gives (int)(2000 * 0.65) = 1300 pixels.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(AppState.screenWidth, (int) (AppState.screenHeight * 0.65));
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.coupons_close) {
            // Dismisses even if state has already been saved, avoiding the IllegalStateException a
            // plain dismiss could raise.
            dismissAllowingStateLoss();
        }
        // The analytics tracking call runs for every click, close button or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the fragment's own dismiss handling.
        if(onDismissListener != null){
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /**
     * Setters return this so callers can chain them onto newInstance before showing the dialog.
     */
    public CouponDialogFragment setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public CouponDialogFragment setGetCouponItemListener(GetCouponItemListener getCouponItemListener) {
        mGetCouponItemListener = getCouponItemListener;
        return this;
    }

    public CouponDialogFragment setGetCouponListListener(GetCouponListListener getCouponListListener) {
        mGetCouponListListener = getCouponListListener;
        return this;
    }

    public interface GetCouponItemListener {
        /**
         * Receives the claimed coupon's getRuleGUID, passed only after a successful claim.
         */
        void onCouponGet(String binGroup);
    }

    public interface GetCouponListListener {
        void setCouponList(List<CouponBean> couponBeans);
    }

    /**
     * Sizes the popup from screen width alone. On a 1080-pixel-wide screen it is 540 wide and 216
     * high.
     */
    private void showGetDialog(Context mContect, String message, boolean isSuccess) {
        final DialogBase dialogBase = new DialogBase(mContect, R.layout.show_get_gifts_dialog);
        Window dialogWindow = dialogBase.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = AppState.screenWidth / 5;
        lp.width = AppState.screenWidth / 2;
        dialogWindow.setAttributes(lp);
        ((TextView) dialogBase.getView().findViewById(R.id.show_text)).setText(message);

        ImageView iv = (ImageView) dialogBase.getView().findViewById(R.id.v);
        if (isSuccess)
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
        else
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
        // Touching outside does not close the popup; only the timer below dismisses it.
        dialogBase.setCanceledOnTouchOutside(false);
        dialogBase.show();
        // Closes the result dialog automatically after two seconds
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Skips dismissal if the context has gone or the popup was already closed, so it
                // never dismisses a dialog that is not showing.
                if (mContext != null && dialogBase != null && dialogBase.isShowing()) {
                    dialogBase.dismiss();
                }
            }

        };
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * A null result clears the list rather than keeping stale coupons. The caller's listener still
     * receives the original, possibly null, list.
     */
    @Override
    public void setCouponList(List<CouponBean> couponBeans) {
        mCouponBeans.clear();
        if (couponBeans != null) {
            mCouponBeans.addAll(couponBeans);
        }
        mCouponDialogAdapter.notifyDataSetChanged();
        if (mGetCouponListListener != null) {
            mGetCouponListListener.setCouponList(couponBeans);
        }
    }

    /**
     * Handles the claim result for a row. New-style car-goods sources reload the whole list;
     * others flip that row's "got" flag to the success value.
     */
    @Override
    public void getCouponResult(int position, BaseBean bean) {
        if (bean == null || position >= mCouponBeans.size())
            return;
        if (TextUtils.equals(mFrom, COUPON_FROM_TYPE_CAR_GOODS_NEW_STYLE)) {
            mCouponDialogPresenter.loadAutoCoupons(mAutoCouponRequest);
        } else {
            mCouponBeans.get(position).setGet(bean.isSuccessful());
            mCouponDialogAdapter.notifyDataSetChanged();
        }
        // The popup appears for failures as well, with the server message and a failure icon.
        showGetDialog(mContext, bean.getMessage(), bean.isSuccessful());
        if (mGetCouponItemListener != null && bean.isSuccessful())
            mGetCouponItemListener.onCouponGet(mCouponBeans.get(position).getGetRuleGUID());
    }

    private void upLoadCarGoodsGetRule(String getRuleGUID) {
        // Builds a one-entry JSON object keyed "getRuleGUID" and logs it as a fastjson string,
        // together with the previous activity name.
        com.alibaba.fastjson.JSONObject json = SingleJsonBuilder.singleEntryJson("getRuleGUID", getRuleGUID);

        TuHuLog.getInstance().logAction(mContext, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI", "upLoadCarProductgetRule", JSON.toJSONString(json));
    }

    @Override
    public void setPromotionInfo(List<PromotionInfo> promotionInfos) {

    }
}
