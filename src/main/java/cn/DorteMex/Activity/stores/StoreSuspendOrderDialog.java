/*
 * Shows a dialog telling the user that a store has paused orders. onCreate inflates the layout and
 * caches the title, content and confirm views, and the setters then fill those views.
 * setConfirmListener, setContent, setContentHeight and setTitle must therefore be called after the
 * dialog is created, for example after show(). Before that point, setConfirmListener attaches no
 * click handler and the other setters reach null views. The confirm button either calls the
 * listener or, when no listener is set, dismisses the dialog.
 */
package cn.DorteMex.Activity.stores;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 门店暂停订单弹窗
 */
public class StoreSuspendOrderDialog extends LifecycleDialog {
    TextView titleView;
    TextView content;
    TuhuMediumTextView confirm;
    SuspendOrderConfirmListener listener;

    public StoreSuspendOrderDialog(@NonNull Context context) {
        super(context);
    }

    public StoreSuspendOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StoreSuspendOrderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Makes the window background transparent so only the inflated layout is drawn, then caches
     * the three views that the setters use.
     */
    private void initView() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        titleView = findViewById(xcrash.lib.R.id.title);
        content = findViewById(R.id.content);
        confirm = findViewById(R.id.confirm);

    }

    public SuspendOrderConfirmListener getListener() {
        return listener;
    }

    /**
     * The layout must be set before initView, because findViewById searches the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.layout_dialog_store_sespend_order);
        initView();
    }

    /**
     * Stores the listener and wires the confirm button. The click handler uses the parameter
     * captured here, so each later call replaces the handler.
     */
    public void setConfirmListener(SuspendOrderConfirmListener confirmListener) {
        listener = confirmListener;
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With a listener, the dialog stays open and the listener decides whether to
                    // dismiss it; only a null listener makes the click close the dialog.
                    if (confirmListener != null) {
                        confirmListener.confirm();
                    } else {
                        dismiss();
                    }
                    // Reports the click to the Sensors analytics SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Applies the StoreSuspendMedium text appearance to the formatted date inside preStr. For
     * example, if a 5-character formatted date is found at index 13, the span covers 13 to 18. If
     * the formatted date does not occur in preStr, indexOf returns -1 and setSpan throws.
     */
    public void setContent(String preStr, String dateStr) {
        String dateStr1 = StringUtil.formatTime(dateStr);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preStr);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), cn.DorteMex.android.R.style.StoreSuspendMedium);
        int index = preStr.indexOf(dateStr1);
        int lastIndex = preStr.indexOf(dateStr1);
        spannableStringBuilder.setSpan(textAppearanceSpan, index, lastIndex + dateStr1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableStringBuilder);
    }

    /**
     * Copies the current layout params, fixes the content height in pixels, and turns on scrolling
     * so text taller than that height can be scrolled.
     */
    public void setContentHeight(int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(content.getLayoutParams());
        layoutParams.height = height;
        content.setLayoutParams(layoutParams);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setTitle(String pause) {
        titleView.setText(pause);
    }

    /**
     * Callback for the confirm button; when set, it takes the place of the default dismiss.
     */
    public interface SuspendOrderConfirmListener {
        void confirm();
    }
}
