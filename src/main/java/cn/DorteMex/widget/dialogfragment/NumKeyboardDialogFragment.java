/*
 * Shows a bottom-anchored numeric keypad and builds up to six characters in a buffer. Each
 * accepted key press reports the current buffer to OnInputListener with cancel=false. On
 * dismissal, onDismiss reports one final value chosen by the confirmed flag: oldContent with
 * cancel=false unless the confirm button was tapped, in which case it reports the buffer with
 * cancel=true. Create instances through newInstance and attach the listener with setListener
 * before key presses or dismissal can reach it.
 */
package cn.DorteMex.widget.dialogfragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.dialogfragment.adapter.NumKeyboardAdapter;
import cn.DorteMex.widget.GridDividerDecoration;

import com.core.android.R;

public class NumKeyboardDialogFragment extends BaseRxV4DialogFragment {
    private static final int MAX_LENGTH = 6;
    /**
     * Holds the typed characters; the key handler keeps it at MAX_LENGTH or fewer.
     */
    private StringBuffer content = new StringBuffer();
    /**
     * Starts true and is set false only by tv_confirm; while it stays true, onDismiss reports
     * oldContent.
     */
    private boolean confirmed = true;
    /**
     * Holds the value from before editing, read from the arguments in initView; it stays "" when
     * there are no arguments.
     */
    private String oldContent = "";
    private OnInputListener listener;

    /**
     * Stores the previous value under the "oldContent" key, which initView reads back through
     * getArguments().
     */
    public static NumKeyboardDialogFragment newInstance(String oldContent) {
        Bundle args = new Bundle();
        args.putString("oldContent", oldContent);
        NumKeyboardDialogFragment fragment = new NumKeyboardDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        RecyclerView rcv_num_keyboard = rootView.findViewById(R.id.rcv_num_keyboard);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rcv_num_keyboard.setLayoutManager(gridLayoutManager);
        rcv_num_keyboard.addItemDecoration(new GridDividerDecoration(context, R.drawable.bg_divider_grid_line));

        NumKeyboardAdapter adapter = new NumKeyboardAdapter(context, new NumKeyboardAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Empty or null keys return before the listener is called, so they produce no
                // callback.
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                int length = content.length();
                // "delete" removes the last character. On an empty buffer nothing changes, but the
                // listener still receives "".
                if (TextUtils.equals(key, "delete")) {
                    if (length > 0) {
                        content.deleteCharAt(length - 1);
                    }
                } else {
                    // At six characters further keys are refused with a message from
                    // NotifyMsgHelper, and the listener gets the unchanged buffer.
                    if (length >= MAX_LENGTH) {
                        NotifyMsgHelper.showMessage(context, "最多输入6位");
                    } else {
                        // a leading zero is replaced instead of kept
                        if (length > 0 && content.charAt(0) == '0') {
                            // For example, buffer "0" plus key "5" gives "5", not "05"; buffer "0"
                            // plus key "0" stays "0".
                            content.replace(0, 1, key);
                        } else {
                            content.append(key);
                        }
                    }
                }
                // Runs for every non-empty key, including refused ones, as a live update with
                // cancel=false.
                if (listener != null) {
                    listener.onInput(content.toString(), false);
                }
            }
        });

        rcv_num_keyboard.setAdapter(adapter);

        if (getArguments() != null) {
            oldContent = getArguments().getString("oldContent", "");
        }
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel leaves confirmed true, so onDismiss reports oldContent. Confirm sets it false
        // first, so onDismiss reports the buffer. Both dismiss with state loss allowed, which
        // avoids an exception after the host has saved its state.
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_confirm) {
            confirmed = false;
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before content is attached to the window, so it comes before the
        // view is returned. getDialog() is assumed non-null here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A zero dim amount leaves the screen behind undimmed, and the gravity pins the keypad to
        // the bottom edge.
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.dialog_fragment_num_keyboard, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every kind of dismissal, including an outside touch or back press, which keep
        // confirmed true. A lone "0" is reported as "".
        String result = content.toString();
        if (TextUtils.equals(result, "0")) {
            result = "";
        }
        if (listener != null) {
            listener.onInput(confirmed ? oldContent : result, !confirmed);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Stretches the window to full width at wrap-content height each time the fragment
        // resumes.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses rootView and context from the base class, so it runs after
        // super.onViewCreated.
        initView();
    }

    /**
     * Called with cancel=false after each non-empty key press, and once more from onDismiss.
     */
    public interface OnInputListener {
        void onInput(String result, boolean cancel);
    }
}
