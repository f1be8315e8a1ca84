/*
 * Binds the views of a coupon page layout to typed fields: a page head, a tab indicator, a coupon
 * list, and several icon and text views. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up all nine views by id in field order. The private constructor runs
 * only once every view is found, so each public field points at a present view. The first missing
 * id ends the lookup and is named in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyCenterCouponsPageBinding implements ViewBinding {

    /**
     * Top view, typed as RelativeLayout because bind casts the root to that class. Callers reach
     * it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llPageHead;

    @NonNull
    public final PageTabIndicator pageTabIndicator;

    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final IconFontTextView tvActivityCouponListBack;

    /**
     * Held as a LinearLayout, the class bind reads it as, so TextView methods are not available on
     * it. The view in the layout must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout tvCouponExchange;

    @NonNull
    public final IconFontTextView tvCouponQuestion;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final IconFontTextView tvImageArrow;

    /**
     * Private, so instances come only from bind. Parameters follow the same order as the lookups
     * there.
     */
    private ActivityMyCenterCouponsPageBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llPageHead, @NonNull PageTabIndicator pageTabIndicator,
            @NonNull RecyclerView rvCoupon, @NonNull IconFontTextView tvActivityCouponListBack,
            @NonNull LinearLayout tvCouponExchange, @NonNull IconFontTextView tvCouponQuestion,
            @NonNull TextView tvCouponTitle, @NonNull TextView tvDay,
            @NonNull IconFontTextView tvImageArrow) {
        this.rootView = rootView;
        this.llPageHead = llPageHead;
        this.pageTabIndicator = pageTabIndicator;
        this.rvCoupon = rvCoupon;
        this.tvActivityCouponListBack = tvActivityCouponListBack;
        this.tvCouponExchange = tvCouponExchange;
        this.tvCouponQuestion = tvCouponQuestion;
        this.tvCouponTitle = tvCouponTitle;
        this.tvDay = tvDay;
        this.tvImageArrow = tvImageArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller must attach the root and give it layout
     * params.
     */
    @NonNull
    public static ActivityMyCenterCouponsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params, and adds the root by
     * hand when attachToParent is true. That case needs a non-null parent. bind still runs after
     * the add, so a missing view throws with the root already attached.
     */
    @NonNull
    public static ActivityMyCenterCouponsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_center_coupons_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches within rootView only, so ids reused in other layouts, such as ll_page_head, cause
     * no clash. A found view of the wrong class throws ClassCastException at its assignment rather
     * than being reported as missing.
     */
    @NonNull
    public static ActivityMyCenterCouponsPageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Any null lookup breaks out of this block with id naming the missing view. This skips the
        // return and falls through to the exception below.
        missingId: {
            id = R.id.ll_page_head;
            LinearLayout llPageHead = ViewBindings.findChildViewById(rootView, id);
            if (llPageHead == null) {
                break missingId;
            }

            id = R.id.page_tab_indicator;
            PageTabIndicator pageTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageTabIndicator == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_activity_coupon_list_back;
            IconFontTextView tvActivityCouponListBack = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCouponListBack == null) {
                break missingId;
            }

            id = R.id.tv_coupon_exchange;
            LinearLayout tvCouponExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExchange == null) {
                break missingId;
            }

            id = R.id.tv_coupon_question;
            IconFontTextView tvCouponQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponQuestion == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_image_arrow;
            IconFontTextView tvImageArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvImageArrow == null) {
                break missingId;
            }

            // All nine views were found by this point. The cast to RelativeLayout happens only
            // here, so a root of another class fails after the lookups.
            return new ActivityMyCenterCouponsPageBinding((RelativeLayout) rootView, llPageHead,
                    pageTabIndicator, rvCoupon, tvActivityCouponListBack, tvCouponExchange, tvCouponQuestion,
                    tvCouponTitle, tvDay, tvImageArrow);
        }
        // Example: if tv_day is missing, id is R.id.tv_day, and the message ends with a name of
        // the form package:id/tv_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
