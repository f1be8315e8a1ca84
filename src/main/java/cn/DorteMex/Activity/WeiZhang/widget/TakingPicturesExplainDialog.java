/*
 * Shows a fixed explanation layout in a dialog that sizes itself to its content and closes when
 * the user taps outside it or clicks its close view. All three constructors call initView, so the
 * layout, window size and click listener are set up during construction, before the dialog is
 * shown.
 */
package cn.DorteMex.Activity.WeiZhang.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TakingPicturesExplainDialog extends LifecycleDialog {
    public TakingPicturesExplainDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public TakingPicturesExplainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected TakingPicturesExplainDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_taking_pictures_explain);
        // The window attributes are read, changed and written back so that both width and height
        // wrap the content instead of using the theme's sizing.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
        // Touching outside the dialog cancels it, in addition to the close view.
        setCanceledOnTouchOutside(true);
         findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
             @Override
             @SensorsDataInstrumented
             public void onClick(View v) {
                 // Dismisses first, then reports the click to the analytics helper.
                 dismiss();
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
             }
         });
    }
    
}
