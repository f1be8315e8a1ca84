package cn.DorteMex.Activity.painting.modularization.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.painting.modularization.model.PriceDetail;
import cn.DorteMex.util.TextUtil;

import com.core.android.widget.base.BaseV4DialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Bottom sheet with the price breakdown of a spray-painting order: the "dialogTitle" argument as
 * title, then one row per PriceDetail of the "priceDetail" argument (name and subtitle on the
 * left, amount on the right). Tapping outside or the title row closes it.
 */
public class PaintingPriceDialogFragment extends BaseV4DialogFragment {

    public static PaintingPriceDialogFragment newInstance(Bundle bundle) {
        PaintingPriceDialogFragment fragment = new PaintingPriceDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        String title = getArguments() != null ? getArguments().getString("dialogTitle") : null;
        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(TextUtil.nullToEmpty(title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, 0, padding);
        titleView.setOnClickListener(this);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        List<PriceDetail> details = getPriceDetails();
        if (details != null) {
            for (PriceDetail detail : details) {
                rows.addView(createRow(inflater, detail));
            }
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(rows);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @SuppressWarnings("unchecked")
    private List<PriceDetail> getPriceDetails() {
        if (getArguments() == null) {
            return null;
        }
        return (List<PriceDetail>) getArguments().getSerializable("priceDetail");
    }

    private View createRow(LayoutInflater inflater, PriceDetail detail) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(6), 0, dp(6));

        LinearLayout left = new LinearLayout(inflater.getContext());
        left.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(inflater.getContext());
        name.setText(TextUtil.nullToEmpty(detail.getName()));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setTextColor(Color.parseColor("#333333"));
        left.addView(name);
        if (!TextUtils.isEmpty(detail.getSubtitle())) {
            TextView subtitle = new TextView(inflater.getContext());
            subtitle.setText(detail.getSubtitle());
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subtitle.setTextColor(Color.parseColor("#999999"));
            left.addView(subtitle);
        }
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView value = new TextView(inflater.getContext());
        value.setText("¥" + TextUtil.formatPrice(detail.getValue()));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        value.setTextColor(Color.parseColor("#333333"));
        row.addView(value, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
