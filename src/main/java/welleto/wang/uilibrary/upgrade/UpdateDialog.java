/*
 * Shows an app update prompt with a title, version name, scrollable release notes, a download
 * progress row, and ok, cancel and ignore controls. All views are looked up in init, which
 * onCreate calls when the dialog is first created. So the setters and view-touching methods need
 * that step first, or they hit null fields. The window content is sized to 85% of the display
 * width, and the dialog cannot be dismissed by back or outside touches. Getters hand out the
 * progress bar, its percent label, its container and the ok button so callers can update them
 * during a download.
 */
package welleto.wang.uilibrary.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import welleto.wang.uilibrary.R;

public class UpdateDialog extends Dialog {
    private TextView tv_dialog_title;
    private TextView tv_size, tv_app_version;
    private TextView update_content, update_name;
    private ScrollView scrollView;
    private LinearLayout ll_tree, jindutiao;
    private ImageView img_line;
    private TextView tv_ok, tv_cancel;
    private TextView tv_progress_percent;
    private ProgressBar pb_download_progress;
    private CheckBox cb_ignore;
    /**
     * Held so init can reach the window service for the display size.
     */
    private Context context;
    private Display display;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public UpdateDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Container of the download progress views; it is null until init has run.
     */
    public LinearLayout getJindutiao() {
        return jindutiao;
    }

    public ProgressBar getPb_download_progress() {
        return pb_download_progress;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public TextView getTv_ok() {
        return tv_ok;
    }

    public TextView getTv_progress_percent() {
        return tv_progress_percent;
    }

    /**
     * Hides the ignore checkbox, the divider line and the cancel button together.
     */
    public void hideCancelButton() {
        cb_ignore.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    /**
     * Hides the scroll area that holds the release notes text.
     */
    public void hideVersionInfo() {
        scrollView.setVisibility(View.GONE);
    }

    public void init() {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.layout_uploaddialog_version);
        ll_tree= (LinearLayout)findViewById(R.id.ll_tree);
        jindutiao = (LinearLayout) findViewById(R.id.jindutiao);
        pb_download_progress = (ProgressBar) findViewById(R.id.pb_download_progress);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        img_line = (ImageView) findViewById(R.id.img_line);
        update_name = (TextView) findViewById(R.id.update_name);
        tv_progress_percent = (TextView) findViewById(R.id.tv_progress_percent);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_app_version = (TextView) findViewById(R.id.tv_app_version);
        update_content = (TextView) findViewById(R.id.update_content);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        cb_ignore = (CheckBox) findViewById(R.id.cb_ignore);
        // Sets the root container to 85% of the display width with wrapped height. For example, a
        // 1080px-wide display gives (int)(1080 × 0.85) = 918px.
        ll_tree.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        // With both flags off, only code such as a button listener can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the view setup the first time the dialog is created, so views exist only once show
        // has been called or the dialog has otherwise been created.
        init();
    }

    /**
     * Writes to the version text view; the argument appears wherever that view is laid out.
     */
    public void setAppName(String temp) {
        tv_app_version.setText(temp);
    }

    /**
     * The click runs only the given listener; the dialog stays open unless the listener dismisses
     * it.
     */
    public void setCancelListener(String leftButtonText, View.OnClickListener listener) {
        tv_cancel.setText(leftButtonText);
        tv_cancel.setOnClickListener(listener);
    }

    public void setDialogTitle(String title) {

        tv_dialog_title.setText(title);
    }

    /**
     * As with cancel, clicking ok does not dismiss the dialog by itself.
     */
    public void setOkListener(String rightButtonText, View.OnClickListener listener) {
        tv_ok.setText(rightButtonText);

        tv_ok.setOnClickListener(listener);
    }


    /**
     * Fills the release notes text inside the scroll view that hideVersionInfo hides.
     */
    public void setVersionInfo(String info) {
        update_content.setText(info);
    }


    /**
     * Fills the separate version name label, not the notes body.
     */
    public void setVersionName(String info) {
        update_name.setText(info);
    }

}
