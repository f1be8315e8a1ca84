/*
 * Shows a consent dialog unless debug mode is on, and returns whether it was shown. One shared
 * instance is created lazily by getInstance, using double-checked locking. Cancelling the dialog
 * closes the host activity. Confirming starts screenshot observation and reloads the activity
 * stack.
 */
package cn.DorteMex.util.permission;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.screenshot.ScreenshotHelper;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.AppConfig;

import com.core.android.R;

public class AgreementManager {
    /**
     * Volatile is needed so that double-checked locking never gives another thread a partly built
     * instance.
     */
    public static volatile AgreementManager instance;

    public static AgreementManager getInstance(){
        if (instance==null){
           synchronized (AgreementManager.class){
               if (instance==null){
                   instance=new AgreementManager();
               }
           }
        }
        return instance;
    }

    public boolean showAgreementDialog(Context context) {
        if (!AppConfig.debugEnabled) {
            // The cast requires an Activity; any other Context throws ClassCastException here.
            Activity activity = (Activity) context;
            AgreementDialog.Builder builder = new AgreementDialog.Builder(activity)
                    .setTitle(context.getResources().getString(R.string.agreement_title))
                    .setContent(context.getResources().getString(R.string.keep_watching_content))
                    .setDetail(context.getResources().getString(R.string.keep_watching_detail))
                    .setEnterText(context.getResources().getString(R.string.keep_watching_open_again))
                    .setCancelText(context.getResources().getString(R.string.keep_watching_continue))
                    .setContentTextSize(16f)
                    .setDetailTextSize(14f)
                    .setShowClose(true)
                    .setCancelListener(dialog -> {
                        // The check skips finish when the activity is already closing.
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    })
                    .setConfirmListener(dialog -> {
                        // Observation starts only after the user confirms, never when the dialog
                        // is merely shown.
                        ScreenshotHelper.getInstance(context).startObserving();
                        ActivityStack.getInstance().reload();
                    });
            AgreementDialog dialog = builder.build();
            dialog.show();
        }
        // Returns true exactly when the dialog was built and shown; debug mode skips it and
        // returns false.
        return !AppConfig.debugEnabled;
    }

}
