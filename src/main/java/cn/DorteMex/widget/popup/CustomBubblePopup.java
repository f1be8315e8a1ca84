package cn.DorteMex.widget.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.DorteMex.android.databinding.PopupBubbleCustomViewBinding;

/**
 * Bubble content for a PopupWindow (layout popup_bubble_custom_view): a text, an optional button
 * and an optional close icon. The caller sets the Builder's fields, builds the view and shows it
 * in its own PopupWindow; clicks go to the listener.
 */
public class CustomBubblePopup {

    public interface OnBubbleClickListener {
        void onConfirmClick();

        void onContentClick();

        void onCloseClick();
    }

    public static class Builder {
        private final Activity activity;
        public CharSequence content;
        public boolean showButton;
        public CharSequence buttonText;
        public boolean showClose;
        // Read by the caller's PopupWindow setup; the view itself does not dismiss anything.
        public boolean dismissOnTouchOutside;
        // Horizontal offset of the bubble's arrow, for callers that place the window by it.
        public int arrowOffset;
        public OnBubbleClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public View build() {
            PopupBubbleCustomViewBinding binding =
                    PopupBubbleCustomViewBinding.inflate(LayoutInflater.from(activity));
            binding.tvPopupContent.setText(content);
            binding.tvPopupContent.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onContentClick();
                }
            });
            binding.buttonGo.setVisibility(showButton ? View.VISIBLE : View.GONE);
            binding.buttonGo.setText(buttonText);
            binding.buttonGo.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            });
            binding.ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
            binding.ivClose.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCloseClick();
                }
            });
            binding.recyclerView.setVisibility(View.GONE);
            return binding.getRoot();
        }
    }
}
