/*
 * Builds a fixed-width tip dialog with a title, plain or HTML content, one confirm button and an
 * optional close icon. The Builder stores strings and listeners. create inflates the layout, fills
 * the views and attaches click handlers that notify the matching listener and then dismiss. No
 * builder value is required; each string goes through TextUtil.nullToEmpty before display.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

public class CommonMainOptionAlertDialog extends LifecycleDialog {


    public CommonMainOptionAlertDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommonMainOptionAlertDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonMainOptionAlertDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Strings and close visibility are read once when create runs. The handlers refer to this
     * builder, so the listener fields are read again on each click.
     */
    public static class Builder {
        public String title;
        public String content;
        public String confirmText;
        public ConfirmListener confirmListener;
        public CloseListener closeListener;
        /**
         * The close icon shows unless setCloseVisible(false) is called.
         */
        public boolean closeVisible = true;
        public boolean htmlEnabled;
        public Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        /**
         * Sets both fields together; setContent alone leaves htmlEnabled as it was.
         */
        public Builder setHtmlContent(boolean htmlEnabled, String content) {
            this.htmlEnabled = htmlEnabled;
            this.content = content;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public CommonMainOptionAlertDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_tip, null);
            CommonMainOptionAlertDialog dialog = new CommonMainOptionAlertDialog(context, R.style.MyDialogStyleBottomtishi);
            // 270dp converted to pixels for this context's display; the height wraps the content.
            int dialogWidth = DisplayUtil.dpToPx(context, 270);
            dialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            THDesignTextView titleTv = view.findViewById(R.id.tv_title);
            THDesignTextView contentTv = view.findViewById(R.id.tv_content);
            THDesignIconFontTextView closeIcon = view.findViewById(R.id.icon_close);
            closeIcon.setVisibility(this.closeVisible ? View.VISIBLE : View.GONE);
            THDesignButtonView confirmButton = view.findViewById(R.id.btn_submit);
            titleTv.setText(TextUtil.nullToEmpty(title));
            // With htmlEnabled the string is parsed as HTML; otherwise any tags show as literal
            // text.
            contentTv.setText(htmlEnabled ? Html.fromHtml(TextUtil.nullToEmpty(content)) : TextUtil.nullToEmpty(content));
            confirmButton.setText(TextUtil.nullToEmpty(confirmText));
            // Both handlers dismiss after the optional callback even when no listener is set,
            // unlike the buttons in CommonAlertDialog.
            closeIcon.setOnClickListener(v -> {
                if (closeListener != null)
                    closeListener.onCancel(dialog);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            confirmButton.setOnClickListener(v -> {
                // Confirm is reported through onCancel, the one method ConfirmListener inherits.
                if (confirmListener != null)
                    confirmListener.onCancel(dialog);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return dialog;
        }
    }

    /**
     * Both listener types add nothing to OnCancelListener; separate types only tell the close and
     * confirm callbacks apart at the call site.
     */
    public interface CloseListener extends DialogInterface.OnCancelListener {

    }

    public interface ConfirmListener extends DialogInterface.OnCancelListener {

    }

}
