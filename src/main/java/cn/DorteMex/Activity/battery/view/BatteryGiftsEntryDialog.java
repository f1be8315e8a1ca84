/*
 * Shows a bottom sheet that lists gift rules and lets the user claim each one through a network
 * request. The Builder inflates the layout, sizes the list and wires the clicks. Tapping a row
 * that is not yet claimed calls receiveGift, which posts the user and rule ids, restyles that row
 * from the response and pops a short result dialog through showGiftDialog. A successful claim
 * marks the rule as got, so later taps on the same row return early. setRules must come before
 * build, because build reads the list once when it wires the adapter and the click handler.
 */
package cn.DorteMex.Activity.battery.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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

import cn.DorteMex.Activity.battery.adapter.BatteryGiftsAdapter;
import cn.DorteMex.Activity.battery.entity.GetRuleEntity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.dialog.DialogBase;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 *
 * Description：电瓶商品详情赠品弹窗
 */
public class BatteryGiftsEntryDialog extends Dialog {

    private BatteryGiftsEntryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // Window settings are applied before super.show so the first display already sits at the
        // bottom, full size, on a transparent background with the sheet animation.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }

    public static class Builder{

        private Activity activity;

        /**
         * Starts as an empty list, so calling build without setRules takes the no-rules branch.
         */
        private List<GetRuleEntity> rules = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRules(@NonNull List<GetRuleEntity> rules) {
            this.rules = rules;
            return this;
        }

        public BatteryGiftsEntryDialog build(){
            View layout = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_fragment_tire_info_gifts_entry, null);
            final BatteryGiftsEntryDialog dialog = new BatteryGiftsEntryDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final ListView listView = (ListView) dialog.findViewById(R.id.lv_fragment_tire_intfo_goods_gifts);
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // With no rules the dialog is returned as inflated: the list gets no adapter, and none
            // of the item, backdrop or cancel click handlers are attached.
            if (rules == null || rules.isEmpty()) {
                return dialog;
            }

            // Three or more rules fix the list at 350dp so it scrolls inside the sheet, while one
            // or two rows wrap their content; for example, five rules give a 350dp list.
            if (rules.size() >= 3) {
                layoutParams.height = DensityUtil.dp2px(activity, 350.0F);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            listView.setLayoutParams(layoutParams);

            // The user id is read once at build time and reused for every claim made from this
            // dialog.
            final String userId = PreferenceUtil.getString(activity, "userid", null, "tuhu_table");

            final BatteryGiftsAdapter adapter = new BatteryGiftsAdapter(activity, rules);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The position indexes the same list the adapter was given, so the tapped row
                    // and the rule line up.
                    final GetRuleEntity rule = rules.get(position);
                    if (rule == null) {
                        return;
                    }

                    // Already-claimed rules are ignored, which keeps a row from sending a second
                    // claim.
                    if (rule.isGet()) {
                        return;
                    }

                    String ruleId = rule.getGetRuleGUID();
                    receiveGift(listView, userId, ruleId, view, rule);
                }
            });

            // The backdrop view and the cancel button only dismiss; nothing is reported back to
            // the caller.
            dialog.findViewById(R.id.view_dialog_fragment_tire_info_gifts).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.fragment_tire_gifts_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            return dialog;
        }

        /**
         * These view references are shared Builder fields, reassigned from the tapped row on every
         * response rather than kept per row.
         */
        private ImageView GifImageView;
        private TextView GifTextView;
        private RelativeLayout couponBgLayout;
        private TextView nameTextView;

        private void receiveGift(final ListView listView, String userId, String ruleId, final View view, final GetRuleEntity rule) {
            // Clicks on the list are turned off while the request runs and turned back on in the
            // finish listener, provided the activity is still alive.
            listView.setClickable(false);
            XGGnetTask httpTask = new XGGnetTask(activity);
            AjaxParams params = new AjaxParams();
            params.put("UserID", userId);
            params.put("GetRuleGUID", ruleId);
            // The request shows a loading indicator that cannot be cancelled and bypasses the
            // cache, so each claim reaches the server.
            httpTask.setShowLoading(true);
            httpTask.setCancelable(false);
            httpTask.setUseCache(false);
            httpTask.setRequest(params, "/action/CreateProductPromotion");
            httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    // Responses that arrive after the activity is finishing, or destroyed on API
                    // 17 and up where isDestroyed exists, are dropped before any view is touched;
                    // in that case the list stays unclickable.
                    if (activity == null || activity.isFinishing()) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                        return;
                    listView.setClickable(true);
                    // The views are looked up inside the clicked row, so only that row is
                    // restyled.
                    GifImageView = (ImageView) view.findViewById(R.id.iv_got_gifts);
                    GifTextView = (TextView) view.findViewById(R.id.iv_get_gifts);
                    couponBgLayout = (RelativeLayout) view.findViewById(R.id.layout_coupon_bg);
                    nameTextView = (TextView) view.findViewById(R.id.tv_name);

                    if (result != null) {
                        // Code 1 means success: the row turns gray, the got icon replaces the
                        // claim label, the rule is flagged so further taps skip it, and the server
                        // message is shown with the success icon. Any other code restores the
                        // orange claimable look and shows the message with the fail icon.
                        if (result.getCode() == 1) {
                            couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
                            nameTextView.setTextColor(Color.parseColor("#d9d9d9"));
                            GifImageView.setVisibility(View.VISIBLE);
                            GifTextView.setVisibility(View.INVISIBLE);
                            rule.setGet(true);
                            String data = result.getMessage();
                            showGiftDialog(activity, data, true);
                        } else {
                            couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
                            nameTextView.setTextColor(Color.parseColor("#ff8b572a"));
                            GifImageView.setVisibility(View.GONE);
                            GifTextView.setVisibility(View.VISIBLE);
                            String data = result.getMessage();
                            showGiftDialog(activity, data, false);

                        }

                    }

                }
            });
            httpTask.execute();
        }


        /**
         * Pops a small message dialog with a success or fail icon and closes it by itself after
         * two seconds.
         */
        private void showGiftDialog(final Context context, String content, boolean isSuccess) {

            final DialogBase dialog = new DialogBase(context, R.layout.show_get_gifts_dialog);

            Window w = dialog.getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                // Sized from the screen width alone: on a 1080-pixel-wide screen the box is 540
                // wide and 216 high.
                lp.height = ScreenUtil.screenWidth / 5;
                lp.width = ScreenUtil.screenWidth / 2;
                w.setAttributes(lp);
            }

            TextView textView = (TextView) dialog.getView().findViewById(R.id.show_text);
            textView.setText(content);

            ImageView icon = (ImageView) dialog.getView().findViewById(R.id.v);

            if (isSuccess) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
            }

            // Touches outside do not close it, so the timer below is what normally dismisses it.
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();

            // closes the result dialog after two seconds
            final CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

                @Override
                public void onTick(long arg0) {
                }

                @Override
                public void onFinish() {
                    // The timer can fire after the user has left; the dismiss is skipped when the
                    // activity is finishing or destroyed.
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
