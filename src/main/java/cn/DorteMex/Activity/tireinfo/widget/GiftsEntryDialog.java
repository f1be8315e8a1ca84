/*
 * Builds and shows a bottom-anchored dialog that lists product gift rules and lets the user claim
 * one by tapping its row. The Builder collects the gift list and optional tracking settings.
 * build() inflates the layout, sizes the list and wires up clicks. A tap on an unclaimed gift
 * calls the promotion service, and the response restyles that row and pops up a short-lived result
 * dialog. One requesting flag in the Builder lets only one claim run at a time.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.adapter.TireGoodsGiftsAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ProductRuleBean;
import cn.DorteMex.util.DensityUtil;
import app.util.ClickThrottle;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiftsEntryDialog extends Dialog {

    public GiftsEntryDialog(Context context) {
        super(context);
    }

    public GiftsEntryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GiftsEntryDialog(Context context, boolean cancelable,
                               OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {

        // Window setup runs on every show(): the content anchors to the bottom, the window is
        // stretched to the full screen size, and an animation style is written into the window
        // attributes before the base show() runs.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //去掉外层padding占位
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams wl = window.getAttributes();

            wl.windowAnimations = R.style.MMTheme_DataSheet;
        }

        super.show();
    }

    public static class Builder {

        /**
         * These four row views are not held per item; they are looked up again in the tapped row
         * each time a claim response arrives.
         */
        private ImageView gotGiftsIcon;

        private TextView getGiftsText;

        private RelativeLayout couponBgLayout;

        private TextView nameText;

        private String previousClassName;

        /**
         * Gift rules shown in the list. build() reads this list once to size the list view and
         * build the adapter, so setGiftsData must be called before build().
         */
        private List<ProductRuleBean> giftsData = new ArrayList<>();
        private Activity activity;
        private boolean buryPoint = false;
        /**
         * True while a claim request is in flight. It is shared by all rows, so taps on any
         * unclaimed gift are ignored until getRes or error clears it.
         */
        private boolean requesting = false;

        public Builder(Activity activity) {
            this.activity = activity;
        }


        public GiftsEntryDialog build() {


            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_fragment_tire_info_gifts_entry, null);

            final GiftsEntryDialog dialog = new GiftsEntryDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ListView giftListView = dialog.findViewById(R.id.lv_fragment_tire_intfo_goods_gifts);

            ViewGroup.LayoutParams layoutParams = giftListView.getLayoutParams();
            Objects.requireNonNull(giftsData, "please call setGiftsData to init data");
            // Three or more gifts cap the list at 350dp so that it scrolls. For example, 5 gifts
            // get a fixed 350dp list, while 2 gifts wrap to their own height.
            if (giftsData.size() >= 3) {
                layoutParams.height = DensityUtil.dp2px(activity, 350.0F);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            giftListView.setLayoutParams(layoutParams);

            // The user id is read once here and reused for every claim made from this dialog.
            final String userId = UserUtil.getInstance().getUserId(activity);
            // With an empty list, no adapter or item click handler is set.
            if (giftsData.size() > 0) {
                giftListView.setAdapter(new TireGoodsGiftsAdapter(activity, giftsData));


                giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                        // Fast repeated taps are dropped before any state is touched.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }

                        final ProductRuleBean productRuleBean = giftsData.get(position);

                        // Already-claimed gifts and taps during a pending request do nothing. The
                        // flag is set before the async call, and only the response callbacks clear
                        // it.
                        if (productRuleBean != null && !productRuleBean.isGet() && !requesting) {

                            requesting = true;

                            final String getRuleGUID = productRuleBean.getGetRuleGUID();

                            handleGetGift(userId, getRuleGUID, view, productRuleBean);

                            // Tracking fires only when enabled through setBuryPoint. It runs as
                            // soon as the request is sent, whatever the later outcome.
                            if (buryPoint) {
                                trackGetRule(getRuleGUID);
                            }
                        }

                    }
                });
            }

            // Both this outer view and the cancel control close the dialog.
            dialog.findViewById(R.id.view_dialog_fragment_tire_info_gifts).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.fragment_tire_gifts_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }

        /**
         * Sends the claim for one rule. On response it restyles the row view that was tapped,
         * using the bean passed in for that row.
         */
        private void handleGetGift(String userId, String getRuleGUID, final View view, final ProductRuleBean productRuleBean) {
            new MyTireInfoDao(activity).createProductPromotion(userId, getRuleGUID, new Iresponse() {

                @Override
                public void getRes(Response result) {

                    // Cleared before the activity checks, so a response that arrives while the
                    // screen is closing still lets new claims start.
                    requesting = false;

                    gotGiftsIcon = view.findViewById(R.id.iv_got_gifts);
                    getGiftsText = view.findViewById(R.id.iv_get_gifts);
                    couponBgLayout = view.findViewById(R.id.layout_coupon_bg);
                    nameText = view.findViewById(R.id.tv_name);


                    if (result == null || activity.isFinishing() || null == activity || activity.isDestroyed())
                        return;
                    // Code 1 means success: the row turns gray, the got icon shows, and the bean
                    // is marked claimed so later taps on it are skipped. Any other code restores
                    // the orange claimable look and shows the failure image. Both cases display
                    // the server message.
                    if (result.getCode() == 1) {
                        couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
                        nameText.setTextColor(Color.parseColor("#d9d9d9"));
                        gotGiftsIcon.setVisibility(View.VISIBLE);
                        getGiftsText.setVisibility(View.INVISIBLE);
                        productRuleBean.setGet(true);
                        String msg = result.getMessage();
                        showGetGiftsDialog(activity, msg, true);
                    } else {
                        couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
                        nameText.setTextColor(Color.parseColor("#ff8b572a"));
                        gotGiftsIcon.setVisibility(View.GONE);
                        getGiftsText.setVisibility(View.VISIBLE);
                        String msg = result.getMessage();
                        showGetGiftsDialog(activity, msg, false);
                    }
                }

                @Override
                public void error() {
                    // On error no row changes and no popup appears; only the flag is released so
                    // the user can tap again.
                    requesting = false;
                }
            });
        }


        /**
         * 对点击领取礼品进行此事件进行通知
         *
         * @param linkGuid     礼品的guid
         */
        private void trackGetRule(String linkGuid) {
            // Sends the rule GUID as a one-key JSON payload, tagged with the page name given in
            // setBuryPoint.
            JSONObject productGiftBundle = StringUtils.jsonObjectOf("getRuleGUID", linkGuid);
            TrackerManager.getInstance().trackEvent(activity, previousClassName, "AutomotiveProductsDetialUI", "upLoadCarProductgetRule", JSON.toJSONString(productGiftBundle));
        }


        /**
         * Keeps the given list itself rather than a copy, so setGet(true) after a successful claim
         * also marks the caller's bean.
         */
        public Builder setGiftsData(@NonNull List<ProductRuleBean> rules) {
            giftsData = rules;
            return this;
        }

        /**
         * previousClassName is only used as the source page in trackGetRule events.
         */
        public Builder setBuryPoint(boolean buryPoint, String previousClassName) {

            this.previousClassName = previousClassName;
            this.buryPoint = buryPoint;
            return this;
        }

        private void showGetGiftsDialog(Context context, String text, boolean isGetSuccess) {
            final DialogBase dialog = new DialogBase(context, R.layout.show_get_gifts_dialog);
            Window window = dialog.getWindow();

            WindowManager.LayoutParams WMLP = window.getAttributes();
            // The popup size depends only on screen width. On a 1080px-wide screen it is 540 by
            // 216 pixels.
            WMLP.width = ScreenUtil.screenWidth / 2;
            WMLP.height = ScreenUtil.screenWidth / 5;
            window.setAttributes(WMLP);

            ((TextView) dialog.getView().findViewById(R.id.show_text)).setText(text);

            ImageView imageView = dialog.getView().findViewById(R.id.v);
            if (isGetSuccess) {
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
            } else {
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
            }
            // An outside tap cannot dismiss it; the timer below closes it instead.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // With both the total and the interval at 2000ms, onTick does nothing and onFinish
            // dismisses the popup after two seconds. It skips the dismiss if the activity is
            // finishing or, on API 17 and above, destroyed.
            CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (activity == null || activity.isFinishing()) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                        return;
                    dialog.dismiss();
                }
            };
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }
}
