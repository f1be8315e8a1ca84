package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

/**
 * 下单成功 baoyang 提示
 */
public final class OrderSuccessBaoyangBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lytGeneralTips;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTitle;

    private OrderSuccessBaoyangBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout lytGeneralTips, @NonNull TextView txtContent,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.lytGeneralTips = lytGeneralTips;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessBaoyangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessBaoyangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from cn.DorteMex.android.R, while the ids in bind() come from the imported
        // cn.dortemex.kf.R; both classes must agree on these ids.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.order_success_baoyang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessBaoyangBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // lytGeneralTips is the root view itself, not a child; it needs no lookup and cannot
            // be missing.
            LinearLayout lytGeneralTips = (LinearLayout) rootView;

            // Only txt_content and txt_title can trigger the missing-view error.
            id = R.id.txt_content;
            TextView txtContent = rootView.findViewById(id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView and lytGeneralTips are the same object passed twice; the cast throws if the
            // root is not a LinearLayout.
            return new OrderSuccessBaoyangBinding((LinearLayout) rootView, lytGeneralTips, txtContent,
                    txtTitle);
        }
        // The name is resolved through the root view's resources, so it reflects the ids of
        // cn.dortemex.kf.R used above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
