/*
 * A bottom-anchored, full-screen dialog that shows either a text message or a remote logo image.
 * The nested Builder collects the message and logo URL through chained setters. Its build()
 * inflates the layout, looks up the views, picks which of them to show and attaches dismiss
 * listeners. Setters must be called before build(), because build() reads the stored values only
 * once. The overridden show() sizes and styles the window just before the dialog first appears.
 */
package cn.DorteMex.Activity.battery.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BatterActivityDialog extends Dialog {

    private TextView txt_title;

    public BatterActivityDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The window settings are applied before super.show(), so the dialog already uses this
        // placement and animation the first time it is drawn.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent background, MATCH_PARENT in both directions and zero decor padding let
            // the inflated layout cover the whole screen without the default dialog inset.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        super.show();
    }

    public static class Builder {

        /**
         * The same activity is the inflater context, the dialog's context and the image loader's
         * context.
         */
        private Activity activity;
        private RelativeLayout titleLayout;

        private View blankView;
        private ImageView logoView;
        private IconFontTextView deleteView;
        private TextView contentView;

        private String content;
        private String logoUrl;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public BatterActivityDialog build() {

            // The layout is inflated without a parent, so the layout params passed to
            // setContentView below decide its size.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_storage_battery_activity, null);
            BatterActivityDialog dialog = new BatterActivityDialog(activity);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The title container comes from the tire module's R, not from cn.DorteMex.android.R.
            titleLayout = view.findViewById(cn.DorteMex.android.tire.R.id.lyt_title);
            contentView = view.findViewById(R.id.txt_content);
            deleteView = view.findViewById(R.id.delete);
            logoView = view.findViewById(R.id.img_logo);
            blankView = view.findViewById(R.id.v_blank);

            titleLayout = view.findViewById(cn.DorteMex.android.tire.R.id.lyt_title);

            // A tap on the blank area closes the dialog and then reports the click to the
            // analytics helper.
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A non-empty content selects text mode, where the logo is hidden and the title stays
            // visible. Null or "" selects image mode, where the title and text are hidden and the
            // logo appears only if a URL was set. For example, with content null and logoUrl ""
            // the title, text and logo are all hidden.
            if (!TextUtils.isEmpty(content)) {
                logoView.setVisibility(View.GONE);
                contentView.setText(content);

            } else {
                titleLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(logoUrl)) {
                    logoView.setVisibility(View.VISIBLE);
                    GlideImageLoader.with(activity)
                            .loadImage(logoUrl, logoView);
                } else {
                    logoView.setVisibility(View.GONE);
                }
            }


            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The delete icon closes the dialog the same way as the blank area and reports its own
            // click.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return dialog;
        }

        /**
         * The URL is read only when build() runs, so setting it on a builder after a dialog is
         * built does not change that dialog.
         */
        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }


        /**
         * An empty or null string here makes build() fall back to image mode.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
    }
}
