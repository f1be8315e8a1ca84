package cn.DorteMex.Activity.NewMaintenance.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Prompt shown when a maintenance package has related packages. When the user adds a package
 * (isActiveAdd) it shows the relation's Content and offers to select the related packages too;
 * otherwise it shows the CancelContent and offers to cancel them. The highlighted words of the
 * relation are coloured. The listener hears SELECTED for the confirm button and CANCELED for the
 * cancel button.
 */
public class AssociatedPromptDialogFragment extends BaseRxV4DialogFragment {

    public enum CloseType {
        SELECTED, CANCELED
    }

    public interface CloseListener {
        void onClose(CloseType closeType);
    }

    private static final String KEY_BEAN = "relationBean";
    private static final String KEY_ACTIVE_ADD = "isActiveAdd";
    private static final int ID_CANCEL = 1;
    private static final int ID_CONFIRM = 2;

    private CloseListener closeListener;

    public static AssociatedPromptDialogFragment newInstance(PackageTypeRelationsBean bean, boolean isActiveAdd) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BEAN, bean);
        bundle.putBoolean(KEY_ACTIVE_ADD, isActiveAdd);
        AssociatedPromptDialogFragment fragment = new AssociatedPromptDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        PackageTypeRelationsBean bean = getArguments() == null ? null
                : (PackageTypeRelationsBean) getArguments().getSerializable(KEY_BEAN);
        boolean isActiveAdd = getArguments() != null && getArguments().getBoolean(KEY_ACTIVE_ADD);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);
        TextView content = new TextView(inflater.getContext());
        content.setTextColor(Color.parseColor("#333333"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(buildContent(bean, isActiveAdd));
        root.addView(content);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(buildButton(inflater, ID_CANCEL, "取消", "#333333"),
                new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(buildButton(inflater, ID_CONFIRM, "确定", "#DF3348"),
                new LinearLayout.LayoutParams(0, dp(48), 1));
        LinearLayout.LayoutParams buttonsParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = padding;
        root.addView(buttons, buttonsParams);
        return root;
    }

    private CharSequence buildContent(PackageTypeRelationsBean bean, boolean isActiveAdd) {
        if (bean == null) {
            return "";
        }
        String text = isActiveAdd || TextUtils.isEmpty(bean.getCancelContent()) ? bean.getContent() : bean.getCancelContent();
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        List<String> highlights = bean.getHighlights();
        if (highlights != null) {
            for (String highlight : highlights) {
                if (TextUtils.isEmpty(highlight)) {
                    continue;
                }
                int start = text.indexOf(highlight);
                while (start >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#DF3348")), start,
                            start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(highlight, start + highlight.length());
                }
            }
        }
        return spannable;
    }

    private TextView buildButton(LayoutInflater inflater, int id, String text, String color) {
        TextView button = new TextView(inflater.getContext());
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(this);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        CloseType type = v.getId() == ID_CONFIRM ? CloseType.SELECTED : CloseType.CANCELED;
        dismissAllowingStateLoss();
        if (closeListener != null) {
            closeListener.onClose(type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
