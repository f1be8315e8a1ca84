/*
 * Binds the views of the activity_violation_pay_cost layout into ten public typed fields plus a
 * LinearLayout root. inflate builds the layout unattached, attaches it by hand if asked, and
 * passes it to bind; bind can also be called on a view that is already inflated. bind checks each
 * ID in a fixed order and leaves the labelled block at the first absent one, so a binding exists
 * only when every view is present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.TitleBar;

public final class ActivityViolationPayCostBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it, and bind fills it by casting the View it receives.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivGotoCouponList;

    @NonNull
    public final LinearLayout keyboardVieParent;

    @NonNull
    public final LinearLayout llSelectCoupon;

    @NonNull
    public final RecyclerView rlPayCost;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCouponDes;

    @NonNull
    public final TuhuBoldTextView tvSubmitOrder;

    @NonNull
    public final TuhuBoldTextView tvTotal;

    @NonNull
    public final PriceTextView tvTotalPrice;

    @NonNull
    public final TextView tvViolationNum;

    private ActivityViolationPayCostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGotoCouponList,
                                            @NonNull LinearLayout keyboardVieParent,
                                            @NonNull LinearLayout llSelectCoupon, @NonNull RecyclerView rlPayCost,
                                            @NonNull TitleBar titleBar, @NonNull TextView tvCouponDes,
                                            @NonNull TuhuBoldTextView tvSubmitOrder,
                                            @NonNull TuhuBoldTextView tvTotal,
                                            @NonNull PriceTextView tvTotalPrice,
                                            @NonNull TextView tvViolationNum) {
        this.rootView = rootView;
        this.ivGotoCouponList = ivGotoCouponList;
        this.keyboardVieParent = keyboardVieParent;
        this.llSelectCoupon = llSelectCoupon;
        this.rlPayCost = rlPayCost;
        this.titleBar = titleBar;
        this.tvCouponDes = tvCouponDes;
        this.tvSubmitOrder = tvSubmitOrder;
        this.tvTotal = tvTotal;
        this.tvTotalPrice = tvTotalPrice;
        this.tvViolationNum = tvViolationNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViolationPayCostBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToParent false, so this overload never touches a ViewGroup and the
        // root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViolationPayCostBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent;
        // the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_violation_pay_cost, parent, false);
        // Adding by hand keeps the returned value the inflated root; a true flag with a null
        // parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViolationPayCostBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump to the error path with one break; code after the
        // block runs only on a break, because the success path returns from inside it.
        missingId:
        {
            // id is written before each lookup so the error path knows which view was missing;
            // findViewById also matches the root itself if it carries the ID.
            id = R.id.iv_goto_coupon_list;
            ImageView ivGotoCouponList = rootView.findViewById(id);
            if (ivGotoCouponList == null) {
                break missingId;
            }

            id = R.id.keyboardVieParent;
            LinearLayout keyboardVieParent = rootView.findViewById(id);
            if (keyboardVieParent == null) {
                break missingId;
            }

            id = R.id.ll_select_coupon;
            LinearLayout llSelectCoupon = rootView.findViewById(id);
            if (llSelectCoupon == null) {
                break missingId;
            }

            id = R.id.rl_pay_cost;
            RecyclerView rlPayCost = rootView.findViewById(id);
            if (rlPayCost == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_coupon_des;
            TextView tvCouponDes = rootView.findViewById(id);
            if (tvCouponDes == null) {
                break missingId;
            }

            id = R.id.tv_submit_order;
            TuhuBoldTextView tvSubmitOrder = rootView.findViewById(id);
            if (tvSubmitOrder == null) {
                break missingId;
            }

            // Checks stop at the first gap: if both tv_total and tv_violation_num are missing, the
            // exception names only tv_total.
            id = R.id.tv_total;
            TuhuBoldTextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            PriceTextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_violation_num;
            TextView tvViolationNum = rootView.findViewById(id);
            if (tvViolationNum == null) {
                break missingId;
            }

            // Every local here is non-null because each null case broke out above; the root cast
            // throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityViolationPayCostBinding((LinearLayout) rootView, ivGotoCouponList, keyboardVieParent,
                    llSelectCoupon, rlPayCost, titleBar, tvCouponDes, tvSubmitOrder, tvTotal, tvTotalPrice,
                    tvViolationNum);
        }
        // Turns the numeric ID into its package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
