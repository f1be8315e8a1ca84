/*
 * Shows one dialog that either describes a member task or offers a prize, reusing one inflated
 * layout for both. Builder creates the dialog lazily on the first showTaskDialog or
 * showPrizeDialog call, binds the layout's views into its own fields and sizes the window from the
 * screen width. Later calls reuse that dialog and only swap the visible section, the texts and the
 * button's click handler. Each show method returns the dialog without calling show(), and every
 * button click dismisses it.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.OnTaskClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import cn.dortemex.router.api.IgetIntent;

public class MemberTaskDetailDialog extends Dialog {

    public MemberTaskDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Used for inflation and image loading, and cast to Activity in showPrizeDialog's click
         * handler, so prize dialogs need an Activity context.
         */
        private Context context;
        /**
         * Created once by createDialog and reused by every later show call on this builder.
         */
        private MemberTaskDetailDialog dialog;
        /**
         * May be null; the task button then only dismisses the dialog.
         */
        private OnTaskClickListener listener;
        private ImageLoaderUtil imageLoader;

        @BindView(R.id.img_task)
        ImageView imgTask;

        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;

        @BindView(R.id.tv_prize_detail)
        TextView tvPrizeDetail;

        @BindView(R.id.tv_task_rule)
        TextView tvTaskRule;

        @BindView(R.id.tv_task_in_date)
        TextView tvTaskInDate;

        @BindView(R.id.layout_task_detail)
        LinearLayout layoutTaskDetail;

        @BindView(R.id.img_prize)
        ImageView imgPrize;

        @BindView(R.id.btn_next)
        TextView btnNext;

        public Builder(Context context, OnTaskClickListener listener) {
            this.context = context;
            this.listener = listener;
            imageLoader = ImageLoaderUtil.getInstance(context);
        }

        public Dialog showTaskDialog(final MemberTask task) {
            // The bound views stay null until createDialog runs, so this check must come before
            // any view is touched below.
            if (null == dialog) {
                createDialog();
            }

            // Both modes share the layout, so each call resets visibility: task mode hides the
            // prize image and shows the detail block.
            imgPrize.setVisibility(View.GONE);
            layoutTaskDetail.setVisibility(View.VISIBLE);
            imageLoader.loadImage(task.getIcon(), imgTask);
            tvTaskTitle.setText(task.getName());
            tvPrizeDetail.setText(task.getAwardText());
            tvTaskRule.setText(task.getDescription());
            tvTaskInDate.setText(task.getTriggerTime());
            btnNext.setText(getStatusText(task));

            // A task with status 2 gets no button; any other status shows it with the label from
            // getStatusText.
            if (task.getTaskStatus() == 2) {
                btnNext.setVisibility(View.GONE);
            } else {
                btnNext.setVisibility(View.VISIBLE);
            }

            // Replaces any handler set by an earlier show call and captures this task for the
            // listener.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onButtonClick(task, "弹框按钮-");
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            return dialog;
        }

        public Dialog showPrizeDialog(String imgUrl, final String url) {
            if (null == dialog) {
                createDialog();
            }

            imgPrize.setVisibility(View.VISIBLE);
            layoutTaskDetail.setVisibility(View.GONE);
            imageLoader.loadCornerImage(imgUrl, imgPrize, 5, 5, 0, 0);
            btnNext.setText("使用奖励");
            // Set explicitly because an earlier task call with status 2 may have hidden the
            // button.
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Routes to the captured url with no extra parameters; the cast throws
                    // ClassCastException if the builder was given a non-Activity context.
                    RouterUtil.openWithIntent((Activity) context, RouterUtil.buildUrlWithParams((Bundle) null, url), (IgetIntent) null);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            return dialog;
        }

        /**
         * Picks the button label: a non-empty btnText always wins; otherwise status 0 maps the
         * task tag to one of four labels, status 1 and 2 get fixed labels, and any other status
         * yields an empty string. For example, status 0 with tag "4BindWX" and an empty btnText
         * gives the bind label. With status 0 the tag must be non-null, since a String switch on
         * null throws NullPointerException.
         */
        private String getStatusText(MemberTask task) {
            String statusText = "";

            if (!MyCenterUtil.isEmpty(task.getBtnText())) {
                statusText = task.getBtnText();
            } else if (task.getTaskStatus() == 0) {
                //签到、绑定微信、关注
                switch (task.getTaskTag()) {
                    case "0SignOn":
                        statusText = "签到";
                        break;
                    case "4BindWX":
                        statusText = "前往绑定";
                        break;
                    case "5Follow":
                        statusText = "前往关注";
                        break;
                    default:
                        statusText = "前往完成";
                        break;
                }
            } else if (task.getTaskStatus() == 1) {
                statusText = "领取奖励";
            } else if (task.getTaskStatus() == 2) {
                statusText = "已完成";
            }

            return statusText;
        }

        /**
         * Builds the dialog once: inflates the layout without a parent, binds the views into this
         * builder, then sizes the window and the prize image from CGlobal.screenWidth.
         */
        private Dialog createDialog() {
            dialog = new MemberTaskDetailDialog(context, R.style.Dialog);
            //将布局设置给Dialog
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_member_task, null);
            // The content fills the window's width and wraps its height; the window width itself
            // is set below.
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //注解 一定要加 不然报空指针异常
            ButterKnife.bind(this, contentView);

            //获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            //宽度为屏幕宽度的295/360
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080
            // * 295 / 360 = 885.
            lp.width = CGlobal.screenWidth * 295 / 360;
            dialogWindow.setAttributes(lp);

            // The cast requires imgPrize to sit inside a FrameLayout in the layout; any other
            // parent type throws ClassCastException here.
            FrameLayout.LayoutParams paramsPrizeImage = (FrameLayout.LayoutParams) imgPrize.getLayoutParams();
            paramsPrizeImage.width = CGlobal.screenWidth * 295 / 360;
            // Uses the same base width, so the image keeps a 295:222 ratio; on a 1080-pixel screen
            // it is 885 by 666.
            paramsPrizeImage.height = CGlobal.screenWidth * 222 / 360;
            imgPrize.setLayoutParams(paramsPrizeImage);

            // Touching outside dismisses the dialog without running either button handler.
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }
    }

}
