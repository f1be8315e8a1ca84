/*
 * Binds the children of one inflated layout whose root is a LinearLayout: an IconFontTextView from
 * cn.DorteMex.view.textview, three LinearLayouts, a RelativeLayout and six THDesignTextViews.
 * inflate creates the tree from the cn.DorteMex.android layout resource and passes it to bind,
 * which resolves ten children by id and reuses the root itself as the llGuarantee field. Any
 * missing child aborts with a NullPointerException naming the first absent id, so a caller either
 * gets every field filled or no binding at all.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.android.maintenance.R;

public final class LayoutOrderDetailGuaranteeBinding implements ViewBinding {
    /**
     * Same object as llGuarantee, because bind stores the root in both fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView ivArrow;

    @NonNull
    public final LinearLayout llAuth;

    /**
     * Not looked up by id; it is the layout root itself, so it is always identical to what getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout llGuarantee;

    @NonNull
    public final LinearLayout llGuaranteeDesc;

    @NonNull
    public final RelativeLayout rlGuaranteeContainer;

    @NonNull
    public final THDesignTextView tvAuthNow;

    @NonNull
    public final THDesignTextView tvGuarantee;

    @NonNull
    public final THDesignTextView tvGuaranteeDesc;

    @NonNull
    public final THDesignTextView tvGuaranteeHint;

    @NonNull
    public final THDesignTextView tvGuaranteeTitle;

    @NonNull
    public final THDesignTextView tvNotGuarantee;

    /**
     * Stores references only; every check has already happened in bind.
     */
    private LayoutOrderDetailGuaranteeBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView ivArrow, @NonNull LinearLayout llAuth,
            @NonNull LinearLayout llGuarantee, @NonNull LinearLayout llGuaranteeDesc,
            @NonNull RelativeLayout rlGuaranteeContainer, @NonNull THDesignTextView tvAuthNow,
            @NonNull THDesignTextView tvGuarantee, @NonNull THDesignTextView tvGuaranteeDesc,
            @NonNull THDesignTextView tvGuaranteeHint, @NonNull THDesignTextView tvGuaranteeTitle,
            @NonNull THDesignTextView tvNotGuarantee) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llAuth = llAuth;
        this.llGuarantee = llGuarantee;
        this.llGuaranteeDesc = llGuaranteeDesc;
        this.rlGuaranteeContainer = rlGuaranteeContainer;
        this.tvAuthNow = tvAuthNow;
        this.tvGuarantee = tvGuarantee;
        this.tvGuaranteeDesc = tvGuaranteeDesc;
        this.tvGuaranteeHint = tvGuaranteeHint;
        this.tvGuaranteeTitle = tvGuaranteeTitle;
        this.tvNotGuarantee = tvNotGuarantee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, leaving the new root detached.
     */
    @NonNull
    public static LayoutOrderDetailGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from the cn.DorteMex.android R class while most ids come from the
        // maintenance R class; the root is not attached here.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_detail_guarantee, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly;
        // the view is added before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailGuaranteeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            IconFontTextView ivArrow = rootView.findViewById(R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            // ll_auth comes from the cn.DorteMex.android R class; the other lookups use the
            // maintenance R class.
            id = cn.DorteMex.android.R.id.ll_auth;
            LinearLayout llAuth = rootView.findViewById(cn.DorteMex.android.R.id.ll_auth);
            if (llAuth == null) {
                break missingId;
            }

            // There is no lookup and no null check here: the root is reused as llGuarantee, and
            // the cast throws ClassCastException if it is not a LinearLayout. id still holds
            // ll_auth's value, but no break can happen at this step.
            LinearLayout llGuarantee = (LinearLayout) rootView;

            // From here on, a failure reports the first missing view among ll_guarantee_desc,
            // rl_guarantee_container and the six tv_ ids, checked in that order.
            id = R.id.ll_guarantee_desc;
            LinearLayout llGuaranteeDesc = rootView.findViewById(R.id.ll_guarantee_desc);
            if (llGuaranteeDesc == null) {
                break missingId;
            }

            id = R.id.rl_guarantee_container;
            RelativeLayout rlGuaranteeContainer = rootView.findViewById(R.id.rl_guarantee_container);
            if (rlGuaranteeContainer == null) {
                break missingId;
            }

            id = R.id.tv_auth_now;
            THDesignTextView tvAuthNow = rootView.findViewById(R.id.tv_auth_now);
            if (tvAuthNow == null) {
                break missingId;
            }

            id = R.id.tv_guarantee;
            THDesignTextView tvGuarantee = rootView.findViewById(R.id.tv_guarantee);
            if (tvGuarantee == null) {
                break missingId;
            }

            id = R.id.tv_guarantee_desc;
            THDesignTextView tvGuaranteeDesc = rootView.findViewById(R.id.tv_guarantee_desc);
            if (tvGuaranteeDesc == null) {
                break missingId;
            }

            id = R.id.tv_guarantee_hint;
            THDesignTextView tvGuaranteeHint = rootView.findViewById(R.id.tv_guarantee_hint);
            if (tvGuaranteeHint == null) {
                break missingId;
            }

            id = R.id.tv_guarantee_title;
            THDesignTextView tvGuaranteeTitle = rootView.findViewById(R.id.tv_guarantee_title);
            if (tvGuaranteeTitle == null) {
                break missingId;
            }

            id = R.id.tv_not_guarantee;
            THDesignTextView tvNotGuarantee = rootView.findViewById(R.id.tv_not_guarantee);
            if (tvNotGuarantee == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as llGuarantee, and only after all ten
            // lookups have succeeded.
            return new LayoutOrderDetailGuaranteeBinding((LinearLayout) rootView, ivArrow, llAuth,
                    llGuarantee, llGuaranteeDesc, rlGuaranteeContainer, tvAuthNow, tvGuarantee,
                    tvGuaranteeDesc, tvGuaranteeHint, tvGuaranteeTitle, tvNotGuarantee);
        }
        // getResourceName resolves the id against the root's Resources; an id unknown there raises
        // Resources.NotFoundException instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
