/*
 * Builds and shows a bottom-anchored sheet that lists service tags in a ListView. The nested
 * Builder collects the host activity, an optional cancel listener and the tag rows; build()
 * inflates the layout, wires the cancel button and the blank area, sizes the list and attaches a
 * ServiceTagAdapter. setServiceTags must be called before build(), and show() styles the window
 * every time just before the dialog appears.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.tireinfo.adapter.ServiceTagAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ServiceTagDialog extends Dialog {

    /**
     * Holds configuration until build(); each setter returns the same instance so calls can be
     * chained.
     */
    public static class Builder {
        private Activity activity;
        private OnCancelListener cancelListener;
        private ArrayList<HashMap<String, String>> serviceTags;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        @NonNull
        public ServiceTagDialog build() {

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View          layout          = layoutInflater.inflate(R.layout.dialog_fragment_tire_info_service, null);

            // The same style resource serves here as the dialog theme and in show() as the window
            // animation.
            ServiceTagDialog dialog = new ServiceTagDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            Button cancelButton = layout.findViewById(R.id.btn_dialog_fragment_tire_info_service_cancel);

            // The cancel button calls cancel(), which reaches this listener; the blank area below
            // calls dismiss(), which does not fire an OnCancelListener.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            cancelButton.setOnClickListener(v -> {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Looking the list up through the dialog works because setContentView above has
            // already attached the inflated layout.
            ListView serviceTagList = dialog.findViewById(R.id.lv_dialog_fragment_tire_info_service);
            ViewGroup.LayoutParams layoutParams = serviceTagList.getLayoutParams();

            // Throws NullPointerException with this message if setServiceTags was never called.
            // Above five rows the list is capped at 300dp and scrolls: six tags give 300dp, while
            // five tags wrap their content.
            if (Objects.requireNonNull(serviceTags, "please call setServiceTags to init data").size() > 5) {
                layoutParams.height = DensityUtil.dp2px(activity, 300);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            serviceTagList.setLayoutParams(layoutParams);

            ServiceTagAdapter adapter = new ServiceTagAdapter(activity, serviceTags);
            serviceTagList.setAdapter(adapter);


            View blank = dialog.findViewById(R.id.view_dialog_fragment_tire_info_service);
            blank.setOnClickListener(v -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return dialog;
        }

        @NonNull
        public Builder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        @NonNull
        public Builder setServiceTags(@NonNull ArrayList<HashMap<String, String>> serviceTags) {
            this.serviceTags = serviceTags;
            return this;
        }
    }


    public ServiceTagDialog(Context context) {
        super(context);
    }

    public ServiceTagDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceTagDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Window settings are applied on every call before super.show(): bottom gravity, a transparent
     * background so the layout's own shape shows, full width and content height.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }
}
