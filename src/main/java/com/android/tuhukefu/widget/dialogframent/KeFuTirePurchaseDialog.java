package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;

import com.android.tuhukefu.KeFuManager;

/**
 * Buys a tire from a chat card: the user picks the quantity and confirms; the host app's order
 * confirmation (KeFuActivityCallback.startOrderConfirm) then opens with "pid", "activityId" and
 * "count" from the arguments.
 */
public class KeFuTirePurchaseDialog extends KeFuBaseDialogFragment {

    private static final int MIN_COUNT = 1;

    private int count = MIN_COUNT;
    private TextView tvCount;
    private View btnMinus;
    private View btnPlus;
    private View btnConfirm;

    public static KeFuTirePurchaseDialog newInstance(Bundle bundle) {
        KeFuTirePurchaseDialog dialog = new KeFuTirePurchaseDialog();
        dialog.setArguments(bundle == null ? new Bundle() : bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getInt("count") > 0) {
            count = getArguments().getInt("count");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout stepper = new LinearLayout(inflater.getContext());
        stepper.setGravity(Gravity.CENTER);
        btnMinus = stepButton(inflater, "-");
        tvCount = new TextView(inflater.getContext());
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvCount.setMinWidth(dp(48));
        btnPlus = stepButton(inflater, "+");
        stepper.addView(btnMinus);
        stepper.addView(tvCount);
        stepper.addView(btnPlus);
        root.addView(stepper);

        Button confirm = new Button(inflater.getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(this);
        btnConfirm = confirm;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        root.addView(confirm, lp);
        showCount();
        return root;
    }

    private View stepButton(LayoutInflater inflater, String text) {
        Button button = new Button(inflater.getContext());
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    private void showCount() {
        tvCount.setText(String.valueOf(count));
        btnMinus.setEnabled(count > MIN_COUNT);
    }

    @Override
    public void onClick(View v) {
        if (v == btnMinus) {
            if (count > MIN_COUNT) {
                count--;
            }
            showCount();
        } else if (v == btnPlus) {
            count++;
            showCount();
        } else if (v == btnConfirm) {
            Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            bundle.putInt("count", count);
            if (getActivity() != null) {
                KeFuManager.getInstance().dispatchCreate(getActivity(), bundle);
            }
            dismissAllowingStateLoss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics());
    }
}
