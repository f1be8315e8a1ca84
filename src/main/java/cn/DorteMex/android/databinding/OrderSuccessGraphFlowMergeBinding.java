/*
 * Binds a layout shown on the order success screen that has one image view under a LinearLayout
 * root. Both inflate methods route the inflated root through bind, which requires that image and
 * casts the root before it builds the instance.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * 订单成功 企业微信
 */
public final class OrderSuccessGraphFlowMergeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child reference; bind throws NullPointerException naming iv_enterprise_wechat if
     * the layout lacks it.
     */
    @NonNull
    public final ImageView ivEnterpriseWechat;

    private OrderSuccessGraphFlowMergeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivEnterpriseWechat) {
        this.rootView = rootView;
        this.ivEnterpriseWechat = ivEnterpriseWechat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessGraphFlowMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessGraphFlowMergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true the root is added
        // with addView afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.order_success_graph_flow_merge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessGraphFlowMergeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.iv_enterprise_wechat;
            ImageView ivEnterpriseWechat = rootView.findViewById(id);
            if (ivEnterpriseWechat == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            return new OrderSuccessGraphFlowMergeBinding((LinearLayout) rootView,
                    ivEnterpriseWechat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
