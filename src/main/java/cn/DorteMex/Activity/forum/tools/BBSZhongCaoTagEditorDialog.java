/*
 * Builds a bottom-anchored, full-width dialog for editing a single tag, with the soft keyboard
 * shown on open. The builder holds the context, the starting tag and a listener, and create()
 * wires the edit field and the cancel and confirm views, then seeds the field with the starting
 * tag. The listener must be set before either view is tapped, because both click handlers call it
 * without a null check.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.ClearEditText;

public class BBSZhongCaoTagEditorDialog extends DialogBase {

    public BBSZhongCaoTagEditorDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    public static class TagEditorBuilder {
        private OnTagSubmitListener listener;
        private Context context;
        private String initialTag;

        public TagEditorBuilder(@NonNull Context context, String initialTag) {
            this.context = context;
            this.initialTag = initialTag;
        }

        public TagEditorBuilder setListener(OnTagSubmitListener listener) {
            this.listener = listener;
            return this;
        }

        public BBSZhongCaoTagEditorDialog create() {
            BBSZhongCaoTagEditorDialog dialog =
                    new BBSZhongCaoTagEditorDialog(context, R.layout.dialog_bbs_xhs_edit_tag);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Asks for the keyboard to appear once the window gains focus, which pairs with the
            // requestFocus call on the edit field below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            TextView tvCancel = (TextView) dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_cancel);
            TextView tvEnsure = (TextView) dialog.getView().findViewById(R.id.tv_ensure);
            ClearEditText mCetEdit = (ClearEditText) window.findViewById(R.id.cet_edit);
            mCetEdit.requestFocus();
            mCetEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any non-whitespace or whitespace text counts as non-empty here, so "  "
                    // still turns confirm dark gray and clickable.
                    if (!TextUtils.isEmpty(s.toString())) {
                        TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.gray_33, tvEnsure);
                        tvEnsure.setClickable(true);
                    } else {
                        TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.gray_99, tvEnsure);
                        tvEnsure.setClickable(false);
                    }
                }
            });
            // Cancelling hands the original tag back unchanged
            tvCancel.setOnClickListener(view -> {
                KeyboardUtil.hideKeyboard(mCetEdit);
                listener.onSubmit(initialTag);
                dialog.dismiss();
            });
            tvEnsure.setOnClickListener(view -> {
                // This trim check is what rejects whitespace-only input that the watcher let
                // through, but the untrimmed text is what gets submitted.
                if (TextUtils.isEmpty(mCetEdit.getText().toString().trim())) {
                    return;
                }
                KeyboardUtil.hideKeyboard(mCetEdit);
                listener.onSubmit(mCetEdit.getText().toString());
                dialog.dismiss();
            });
            // Has to follow setOnClickListener, because Android marks a view clickable when it is
            // given a click listener.
            tvEnsure.setClickable(false);
            // Runs last so that afterTextChanged fires with every view wired: a non-empty starting
            // tag makes confirm clickable at once, and an empty one leaves it gray.
            mCetEdit.setText(initialTag);
            return dialog;
        }

        /**
         * onSubmit gets the edited text on confirm, or the unchanged starting tag on cancel.
         */
        public interface OnTagSubmitListener {
            void onSubmit(String content);
        }
    }
}
