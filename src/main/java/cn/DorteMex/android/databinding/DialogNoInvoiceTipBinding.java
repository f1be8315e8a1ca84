/*
 * Binds layout R.layout.dialog_no_invoice_tip to its RelativeLayout root and the single required
 * TextView found under R.id.tv_dialog_hub_detail_no_recommend_show_text. Both inflate overloads
 * inflate the layout and then call bind, which is the only path to the private constructor.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DialogNoInvoiceTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvDialogHubDetailNoRecommendShowText;

    private DialogNoInvoiceTipBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.tvDialogHubDetailNoRecommendShowText = textView;
    }

    /**
     * With only one child there is no id variable: a missing TextView throws NullPointerException
     * naming that ID directly. A found one is cast to TextView before the root is cast to
     * RelativeLayout.
     */
    @NonNull
    public static DialogNoInvoiceTipBinding bind(@NonNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
        if (textView != null) {
            return new DialogNoInvoiceTipBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_dialog_hub_detail_no_recommend_show_text)));
    }

    @NonNull
    public static DialogNoInvoiceTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent adds the inflated root to viewGroup afterwards, so that case needs a
     * non-null viewGroup.
     */
    @NonNull
    public static DialogNoInvoiceTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_no_invoice_tip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
