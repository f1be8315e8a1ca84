package cn.DorteMex.notification;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

/**
 * The common prompt to turn on notifications: an image, a title, a text, a close button and a
 * button that leads to the notification permission. The listener hears the show, the close and
 * the confirm; the dismiss listener hears every dismissal.
 */
public class CommonNotificationDialog extends DialogFragment {

    public static final String TAG = "CommonNotificationDialog";

    private String imageUrl;
    private String title;
    private String content;
    private DialogActionListener listener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Callbacks of the dialog; the confirm button calls onConfirm, which goes on to onOpen unless
     * it is overridden.
     */
    public interface DialogActionListener {
        void onShow();

        void onClose();

        default void onConfirm() {
            onOpen();
        }

        default void onOpen() {
        }
    }

    /**
     * The callbacks as the home pages name them.
     */
    public interface Callback extends DialogActionListener {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remind_notify_dialog_layout, container, false);
        ImageView image = view.findViewById(R.id.image);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        TextView tvTitle = view.findViewById(R.id.text1);
        TextView tvContent = view.findViewById(R.id.text2);
        View goView = view.findViewById(R.id.remind_go);
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.withContext(getContext()).loadImage(imageUrl, image);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        imgClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dismissAllowingStateLoss();
        });
        goView.setOnClickListener(v -> {
            RemindNotifyDialogUtil.getInstance(getContext()).promptNotificationPermission(getContext());
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        if (listener != null) {
            listener.onShow();
        }
        return view;
    }

    /**
     * Shows the dialog; a missing or saved manager shows nothing.
     */
    public void show(@Nullable FragmentManager manager) {
        if (manager == null || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, TAG);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public static class DialogBuilder {
        private String imageUrl;
        private String title;
        private String content;
        private DialogActionListener listener;

        /**
         * The url of the image shown at the top.
         */
        public DialogBuilder setPageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setAction(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonNotificationDialog build() {
            CommonNotificationDialog dialog = new CommonNotificationDialog();
            dialog.imageUrl = imageUrl;
            dialog.title = title;
            dialog.content = content;
            dialog.listener = listener;
            return dialog;
        }
    }
}
