/*
 * A small confirm dialog with a title, a description, one action button and a close icon, built
 * through the nested Builder. Callers set the texts and the listener on the Builder and then call
 * build. build creates and lays out the dialog on the first call; on every call it copies the
 * current fields into the views and rewires the button. The dialog and its bound views live in the
 * Builder, so repeated build calls return the same dialog instance with refreshed content.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MemberCenterCommonDialog extends Dialog {

    public MemberCenterCommonDialog(@NonNull Context context) {
        // Uses the app's Dialog style as the default theme.
        this(context, R.style.Dialog);

    }

    public MemberCenterCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class Builder {

        @BindView(cn.DorteMex.android.R.id.ll_dialog)
        LinearLayout llDialog;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(cn.DorteMex.android.R.id.btn_next)
        TextView btnNext;
        @BindView(R.id.imgClose)
        ImageView imgClose;

        private Context context;
        private MemberCenterCommonDialog dialog;
        private String title;
        private String description;
        private String buttonText;
        private OnConfirmListener confirmListener;
        /**
         * When false, which is the default, the action button only dismisses and the listener is
         * never called.
         */
        private boolean confirmCallbackEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must run before any bound field is used; build ensures this by calling it when no dialog
         * exists yet.
         */
        private void createDialog() {
            this.dialog = new MemberCenterCommonDialog(this.context);
            View layout = LayoutInflater.from(this.context).inflate(cn.DorteMex.android.R.layout.dialog_member_center, null);
            // The content is inflated without a parent and given full width and wrapped height
            // here; the window width set below then narrows it.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Binding must come before the bound views are used below, including imgClose and
            // tvTitle.
            ButterKnife.bind(this, layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window width is 270/360 of the screen width; for a 1080 px screen that is 810.
            attributes.width = ScreenUtil.screenWidth * 270 / 360;
            window.setAttributes(attributes);
            dialog.setCanceledOnTouchOutside(true);
            imgClose.setOnClickListener(v -> {
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            tvTitle.getPaint().setFakeBoldText(true);
        }

        public Dialog build() {
            // createDialog runs once; later builds reuse the dialog and only overwrite the texts
            // and the button's click listener.
            if (dialog == null) {
                createDialog();
            }
            tvTitle.setText(title);
            tvDescription.setText(description);
            btnNext.setText(buttonText);
            btnNext.setOnClickListener(v -> {
                // With the callback enabled, the listener runs before dismiss; if the listener is
                // null, the button just dismisses.
                if (confirmCallbackEnabled) {
                    if (confirmListener != null)
                        confirmListener.onConfirm();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return dialog;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setConfirmCallbackEnabled(boolean confirmCallbackEnabled) {
            this.confirmCallbackEnabled = confirmCallbackEnabled;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
