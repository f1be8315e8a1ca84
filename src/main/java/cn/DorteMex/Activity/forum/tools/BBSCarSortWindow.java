/*
 * Shows a two-option sort popup whose choice is reported as 0 or 1 through OnSortListener. The
 * constructor inflates the layout, highlights the option that matches the given position, and
 * wires each option to report its index, tag its view for analytics and dismiss. Every dismissal,
 * whether after a choice or from a touch on the content view, ends in onDismiss, so a selection
 * reaches the listener as onSelect followed by onDismiss.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class BBSCarSortWindow extends PopupWindow {

    private Context context;
    private int position;
    private OnSortListener mListener;
    private TextView txt_reply, txt_push;

    public BBSCarSortWindow(final Context context, int position, OnSortListener listener) {
        super(context);
        this.context = context;
        this.position = position;
        mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bbs_car_sort_window, null);
        setContentView(view);
        txt_push = (TextView) view.findViewById(R.id.txt_push);
        txt_reply = (TextView) view.findViewById(R.id.txt_reply);
        // Position 0 highlights the push option and greys the reply one; any other value, not only
        // 1, highlights reply instead.
        if (this.position == 0) {
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.car_price2, txt_push);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.gray33, txt_reply);
        } else {
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.car_price2, txt_reply);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.gray33, txt_push);
        }

        // The click handlers call the constructor's listener parameter, not the mListener field.
        txt_push.setOnClickListener(v -> {
            listener.onSelect(0);
            // The analytics ID is set on the view before trackViewOnClick, so the tracked click
            // carries it.
            SensorsDataAPI.sharedInstance().setViewID(txt_push, "bbs_car_community_filter_item");
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        txt_reply.setOnClickListener(v -> {
            listener.onSelect(1);
            SensorsDataAPI.sharedInstance().setViewID(txt_reply, "bbs_car_community_filter_item");
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        setFocusable(true);
        setAnimationStyle(cn.dortemex.kf.R.style.AnimList);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(cn.dortemex.kf.R.color.transparent)));

        // Registered once here, so onDismiss fires on every close path, including the one after a
        // selection.
        setOnDismissListener(() -> listener.onDismiss());

        // A touch that reaches the content view rather than an option closes the popup without
        // calling onSelect.
        getContentView().setOnTouchListener((v, event) -> {
            setFocusable(false);
            dismiss();
            return true;
        });
    }


    public interface OnSortListener {
        void onSelect(int position);

        void onDismiss();
    }
}
