package cn.DorteMex.Activity.forum.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.DorteMex.android.R;

/**
 * Bottom sheet for choosing the gender on the forum profile edit page: 男 reports 1, 女 reports 2,
 * 取消 only closes. The listener gets the dialog, so it decides when to dismiss.
 */
public class BBSSelectListDialog extends DialogFragment {

    public interface OnSelectListener {
        void onSelect(DialogFragment dialog, int sex);
    }

    private OnSelectListener onSelectListener;

    public static BBSSelectListDialog newInstance() {
        return new BBSSelectListDialog();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sex_dialog, container, false);
        Button man = root.findViewById(R.id.sex_man);
        Button woman = root.findViewById(R.id.sex_woman);
        Button cancel = root.findViewById(R.id.sex_quxiao);
        man.setText("男");
        woman.setText("女");
        cancel.setText("取消");
        man.setOnClickListener(v -> select(1));
        woman.setOnClickListener(v -> select(2));
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private void select(int sex) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(this, sex);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen, as the app's other sex sheet.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
