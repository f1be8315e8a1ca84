/*
 * Shows an app-update dialog with version text, release notes, package size, a progress bar and
 * two buttons. The chained setTxt* and setOn* methods store text, listener and key settings, and
 * init() applies them when it sets the layout and binds the views, so they must be set before
 * init(). setApkSize, setContent, setOnProgressPercent and setUpdateTypeTips act directly on the
 * views and need init() to have run first. Only the three-argument constructor calls init()
 * itself. setUpdateTypeTips switches the layout between the notes state and the download-progress
 * state.
 */
package cn.DorteMex.Activity.setting.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpdateDialog extends LifecycleDialog {

    public Button btnCancle;
    public Button btnUpdate;
    public LinearLayout layoutContent;
    public LinearLayout layoutProgress;
    public ProgressBar progressBar;
    public TextView tvApkSize;
    public TextView tvContent;
    public TextView tvProgress;
    public TextView tvVersionNumber;
    private Context context;
    /**
     * Set to this in init(). It is null before init() and is what getDialog returns.
     */
    private UpdateDialog dialog;
    /**
     * Only init() applies this flag, so changing it later has no effect until init() runs again.
     */
    private boolean isCanceledOnTouchOutside;
    private OnKeyListener onKeyListener;
    private String txtApkSize;
    private String txtContent;
    private String versionNumber;
    /**
     * Receives the dialog when the cancel button is pressed; when it is null, the button simply
     * dismisses.
     */
    private OnCancelListener onCancleListener;
    /**
     * Receives the dialog when the update button is pressed; when it is null, the button dismisses
     * instead.
     */
    private OnCancelListener onUpdateCancleListener;
    /**
     * The tag uses AppUpdateManager's name, not this class.
     */
    private final String TAG = AppUpdateManager.class.getSimpleName();

    public UpdateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only this constructor runs init(), so the stored text and key settings are still empty when
     * it runs. The click listeners still work, because they are read at click time.
     */
    public UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public UpdateDialog init() {
        setContentView(R.layout.version_layout);
        dialog = this;

        tvVersionNumber = (TextView) findViewById(R.id.tv_version_number);
        layoutContent = (LinearLayout) findViewById(R.id.version_content);
        tvContent = (TextView) findViewById(R.id.update_content);

        layoutProgress = (LinearLayout) findViewById(R.id.jindutiao);
        progressBar = (ProgressBar) findViewById(R.id.pb_download_progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress_percent);

        tvApkSize = (TextView) findViewById(R.id.tv_size);
        btnUpdate = (Button) findViewById(R.id.now_down);
        btnCancle = (Button) findViewById(R.id.canle_down);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A listener, once set, replaces dismissal entirely: the dialog stays open unless
                // the listener closes it.
                if (onCancleListener != null) {
                    onCancleListener.onCancel(dialog);
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (onUpdateCancleListener != null) {
                    onUpdateCancleListener.onCancel(dialog);
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The key listener is applied only if it was set before init().
        if (onKeyListener != null) {
            setOnKeyListener(onKeyListener);
        }

        if (!TextUtils.isEmpty(txtContent)) {
            tvContent.setText(txtContent);
        }
        // The version line is hidden when no version text was stored, so no blank line is shown.
        if (!TextUtils.isEmpty(versionNumber)) {
            tvVersionNumber.setVisibility(View.VISIBLE);
            tvVersionNumber.setText(versionNumber);
        } else {
            tvVersionNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(txtApkSize)) {
            tvApkSize.setText(txtApkSize);
        }
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        return this;
    }

    public UpdateDialog isCanceledOnTouchOutside(boolean cancel) {
        this.isCanceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Acts on the bound view, so before init() it does nothing and the size is not kept.
     * setTxtApkSize is the way to store a size before init().
     */
    public UpdateDialog setApkSize(String size) {
        if (!TextUtils.isEmpty(size) && tvApkSize != null) {
            tvApkSize.setText(size);
        }
        return this;
    }

    public UpdateDialog setContent(String content) {
        if (!TextUtils.isEmpty(content) && tvContent != null) {
            tvContent.setText(content);
        }
        return this;
    }

    public UpdateDialog setOnCancleListener(OnCancelListener onCancleListener) {
        this.onCancleListener = onCancleListener;
        return this;
    }

    /**
     * Requires init(). For example, 45 sets the bar to 45 and the label to "45%"; the value is not
     * clamped here.
     */
    public void setOnProgressPercent(int percent) {

        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    public UpdateDialog setOnUpdateCancleListener(OnCancelListener onUpdateCancleListener) {
        this.onUpdateCancleListener = onUpdateCancleListener;
        return this;
    }

    public UpdateDialog setOnUpdateKeyListener(OnKeyListener keyListener) {
        this.onKeyListener = keyListener;
        return this;
    }

    public UpdateDialog setTxtApkSize(String size) {
        this.txtApkSize = size;
        return this;
    }

    public UpdateDialog setTxtContent(String content) {
        this.txtContent = content;
        return this;
    }

    public UpdateDialog setTxtVersionNumber(String number) {
        this.versionNumber = number;
        return this;
    }

    /**
     * Tips 1 shows the release notes with an enabled cancel button, and 2 shows progress and
     * disables cancel. Tips 3 relabels the update button and disables cancel without changing
     * visibility, and any other value only re-enables cancel. With a null context nothing changes.
     */
    public void setUpdateTypeTips(int tips) {
        if (context == null) {
            return;
        }
        switch (tips) {
            case 1:
                layoutContent.setVisibility(View.VISIBLE);
                btnUpdate.setText("立即升级");
                layoutProgress.setVisibility(View.GONE);
                btnCancle.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.head_colors));
                btnCancle.setClickable(true);
                break;
            case 2:
                layoutContent.setVisibility(View.GONE);
                layoutProgress.setVisibility(View.VISIBLE);
                btnUpdate.setText("正在升级");
                btnCancle.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.fontqianColor));
                btnCancle.setClickable(false);

                break;
            case 3:
                btnUpdate.setText("立即安装");
                btnCancle.setClickable(false);
                break;
            default:
                btnCancle.setClickable(true);

                break;
        }

    }

    /**
     * These static accessors return the private fields of the given dialog. getDialog returns null
     * until init() has run on it.
     */
    public static UpdateDialog getDialog(UpdateDialog dialog) {
        return dialog.dialog;
    }

    public static OnCancelListener getOnCancleListener(UpdateDialog dialog) {
        return dialog.onCancleListener;
    }

    public static OnCancelListener getOnUpdateCancleListener(UpdateDialog dialog) {
        return dialog.onUpdateCancleListener;
    }
}
