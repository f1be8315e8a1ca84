package cn.DorteMex.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks a maintenance mileage on one wheel: from the first distance up to the
 * max distance in steps of the interval (e.g. 5000, 10000, ... 200000 km). Confirming reports the
 * picked mileage; closing it any other way (cancel, back, outside tap) reports a cancel, through
 * DurationDismissListener.
 */
public class MaintenanceDurationPicker implements View.OnClickListener {

    public interface DurationPickerListener {
        void onMileageSelected(long mileage);

        void onCancel();
    }

    private final Context context;
    private final DurationPickerListener listener;
    private final List<Long> mileages = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    private Dialog dialog;
    private TextView cancelView, confirmView;
    private PickerView picker;
    private long selectedMileage;
    private boolean confirmed;

    public MaintenanceDurationPicker(Context context, int firstDistance, int interval, int maxDistance,
                                     DurationPickerListener listener) {
        this.context = context;
        this.listener = listener;
        // A non-positive interval gives the first distance only.
        for (long distance = firstDistance; distance <= maxDistance; distance += interval) {
            mileages.add(distance);
            if (interval <= 0) {
                break;
            }
        }
        if (mileages.isEmpty()) {
            mileages.add((long) firstDistance);
        }
        for (Long mileage : mileages) {
            labels.add(mileage + "km");
        }
        selectedMileage = mileages.get(0);
        initView();
    }

    private void initView() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(16);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.END);
        confirmView.setPadding(padding, padding, padding, padding);
        confirmView.setOnClickListener(this);
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = new PickerView(context, null);
        picker.setItems(labels);
        picker.setListener(new PickerView.OnPickerListener() {
            @Override
            public void onSelected(View choosePickView, String str) {
                int index = labels.indexOf(str);
                if (index >= 0) {
                    selectedMileage = mileages.get(index);
                }
            }

            @Override
            public void onIndexChanged(int index) {
                // The picked value arrives through onSelected (the index is rotated in loop mode).
            }
        });
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));

        dialog.setContentView(root);
        dialog.setOnDismissListener(new DurationDismissListener(this));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            confirmed = true;
            if (listener != null) {
                listener.onMileageSelected(selectedMileage);
            }
        }
        dialog.dismiss();
    }

    /** The dialog closed: without a confirm this is a cancel. */
    public void onDismissed() {
        if (!confirmed && listener != null) {
            listener.onCancel();
        }
        confirmed = false;
    }

    public void setCyclic(boolean cyclic) {
        picker.setCanLoop(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Opens the wheel at this step (ignored when out of range). */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= mileages.size()) {
            return;
        }
        selectedMileage = mileages.get(index);
        picker.setSelectedIndex(index);
    }

    public void show() {
        dialog.show();
    }
}
