/*
 * A bottom-anchored, full-width dialog for typing a short reply of at most 30 characters.
 * onCreateView inflates the layout, onViewCreated finds the views and wires the listeners, and
 * onStart sizes and positions the window. The keyboard opens when the dialog shows, and the dialog
 * closes whenever the keyboard is hidden. Send trims the text, rejects empty or over-long input
 * with a toast, and otherwise hands the text to the listener set through setSendListener, clears
 * the field and dismisses.
 */
package cn.DorteMex.Activity.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveReplyDialog extends BaseRxV4DialogFragment {
    private EditText inputView;
    private TextView sendView;
    private RelativeLayout sendLayout;
    private View closeView;
    private LiveReplyDialog.SendTextListener sendListener;
    /**
     * Becomes true once a reply has been handed on and the dialog dismissed.
     */
    private boolean sent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, cn.dortemex.kf.R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_reply, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog already exists by onStart, so getDialog() is non-null here.
        Window dialogWindow = getDialog().getWindow();

        // Removing the window background lets only the inflated layout draw. The window is then
        // stretched to screen width and pinned to the bottom edge.
        dialogWindow.setBackgroundDrawable(null);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = DensityUtil.getScreenWidth(getActivity());
        wl.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(wl);
        // Clearing FLAG_DIM_BEHIND leaves the content behind undimmed. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets this window receive the soft keyboard, and ADJUST_RESIZE
        // keeps the input above the keyboard.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendLayout = (RelativeLayout) view.findViewById(R.id.lyt_send);
        inputView = (EditText) view.findViewById(R.id.editText);
        sendView = (TextView) view.findViewById(R.id.txt_send);
        closeView = view.findViewById(R.id.view_close);
        inputView.setText("");
        bindListeners();

    }

    private void bindListeners() {
        // Both views use this fragment's onClick, which tells them apart by view id.
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // When the keyboard closes, for example on back, the dialog closes with it.
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }
        });

        // This listener is set in onViewCreated, which runs before the dialog is shown in onStart,
        // so the keyboard opens once the window is visible.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtil.showKeyboard(inputView);
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input at or past 30 characters only triggers a toast on each change. Nothing
                // truncates or blocks it; the length is enforced on send.
                if (inputView.getText().toString().length() >= 30) {
                    NotifyMsgHelper.showToast(mContext, "最多只能输入30个汉字哦");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setSendListener(LiveReplyDialog.SendTextListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Hides the keyboard before dismissing the dialog.
     */
    private void hideKeyboardAndDismiss() {
        KeyboardUtil.hideKeyboard(inputView);
        if (getDialog()!=null){
            getDialog().dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public interface SendTextListener {
        void sendText(String text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.view_close) {
            hideKeyboardAndDismiss();
        } else if (id == R.id.txt_send) {
            // Validation uses the trimmed text. "  hi  " is sent as "hi", input made only of
            // spaces counts as empty, and 31 characters keeps the dialog open with a toast.
            String result = inputView.getText().toString().trim();
            if (result.length() > 30) {
                NotifyMsgHelper.showToast(mContext, "最多只能输入30个汉字哦");
            } else if (result.length() == 0) {
                NotifyMsgHelper.showToast(mContext, "您还没有输入内容哦~");
            } else {
                if (sendListener != null) {
                    sendListener.sendText(result);
                }
                // The field is cleared and the dialog dismissed even when no listener is set.
                inputView.setText("");
                sent = true;
                dismiss();
            }
        }

        // Every click is tracked, including rejected sends.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
