/*
 * Binds the include_submit_evaluate_official_reply layout to sixteen typed view references: a
 * CircularImage, two ImageViews, five LinearLayouts, a RelativeLayout and seven TextViews. The
 * inflate overloads produce the view tree and pass its root to bind. bind finds fifteen children
 * by id in a fixed order, takes the root itself as llActivityEvaluateDetailOfficialReplyRoot, and
 * only then calls the private constructor. getRoot returns that same root. The first absent child
 * ends bind with an exception, so any binding handed out has all sixteen fields filled.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSubmitEvaluateOfficialReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom CircularImage, so bind's cast requires the view under
     * iv_activity_evaluate_detail_official_comment to be that class or a subclass.
     */
    @NonNull
    public final CircularImage ivActivityEvaluateDetailOfficialComment;

    @NonNull
    public final ImageView ivActivityProductEvaluateProductImageReply;

    @NonNull
    public final ImageView ivActivityProductEvaluateShopImageReply;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailMaintenance;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailOfficialReply;

    /**
     * Not looked up: this is the root view itself, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout llActivityEvaluateDetailOfficialReplyRoot;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailOrderNo;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailTechnician;

    @NonNull
    public final TextView orderState;

    @NonNull
    public final RelativeLayout rlNum;

    @NonNull
    public final TextView tvActivityProductEvaluateOrderCountReply;

    @NonNull
    public final TextView tvActivityProductEvaluateOrderNumberReply;

    @NonNull
    public final TextView tvActivityProductEvaluateOrderPriceReply;

    @NonNull
    public final TextView tvActivityProductEvaluateProductNameReply;

    @NonNull
    public final TextView tvActivityProductEvaluateShopNameReply;

    @NonNull
    public final TextView tvActivityProductEvaluateTechnicianNameReply;

    /**
     * Private, and bind is its only caller. It takes seventeen parameters, rootView first and then
     * the sixteen fields in declaration order, and stores each as given.
     */
    private IncludeSubmitEvaluateOfficialReplyBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImage ivActivityEvaluateDetailOfficialComment,
            @NonNull ImageView ivActivityProductEvaluateProductImageReply,
            @NonNull ImageView ivActivityProductEvaluateShopImageReply,
            @NonNull LinearLayout llActivityEvaluateDetailMaintenance,
            @NonNull LinearLayout llActivityEvaluateDetailOfficialReply,
            @NonNull LinearLayout llActivityEvaluateDetailOfficialReplyRoot,
            @NonNull LinearLayout llActivityEvaluateDetailOrderNo,
            @NonNull LinearLayout llActivityEvaluateDetailTechnician, @NonNull TextView orderState,
            @NonNull RelativeLayout rlNum,
            @NonNull TextView tvActivityProductEvaluateOrderCountReply,
            @NonNull TextView tvActivityProductEvaluateOrderNumberReply,
            @NonNull TextView tvActivityProductEvaluateOrderPriceReply,
            @NonNull TextView tvActivityProductEvaluateProductNameReply,
            @NonNull TextView tvActivityProductEvaluateShopNameReply,
            @NonNull TextView tvActivityProductEvaluateTechnicianNameReply) {
        this.rootView = rootView;
        this.ivActivityEvaluateDetailOfficialComment = ivActivityEvaluateDetailOfficialComment;
        this.ivActivityProductEvaluateProductImageReply = ivActivityProductEvaluateProductImageReply;
        this.ivActivityProductEvaluateShopImageReply = ivActivityProductEvaluateShopImageReply;
        this.llActivityEvaluateDetailMaintenance = llActivityEvaluateDetailMaintenance;
        this.llActivityEvaluateDetailOfficialReply = llActivityEvaluateDetailOfficialReply;
        this.llActivityEvaluateDetailOfficialReplyRoot = llActivityEvaluateDetailOfficialReplyRoot;
        this.llActivityEvaluateDetailOrderNo = llActivityEvaluateDetailOrderNo;
        this.llActivityEvaluateDetailTechnician = llActivityEvaluateDetailTechnician;
        this.orderState = orderState;
        this.rlNum = rlNum;
        this.tvActivityProductEvaluateOrderCountReply = tvActivityProductEvaluateOrderCountReply;
        this.tvActivityProductEvaluateOrderNumberReply = tvActivityProductEvaluateOrderNumberReply;
        this.tvActivityProductEvaluateOrderPriceReply = tvActivityProductEvaluateOrderPriceReply;
        this.tvActivityProductEvaluateProductNameReply = tvActivityProductEvaluateProductNameReply;
        this.tvActivityProductEvaluateShopNameReply = tvActivityProductEvaluateShopNameReply;
        this.tvActivityProductEvaluateTechnicianNameReply = tvActivityProductEvaluateTechnicianNameReply;
    }

    /**
     * Hands out rootView, which is the very object also held in
     * llActivityEvaluateDetailOfficialReplyRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSubmitEvaluateOfficialReplyBinding bind(@NonNull View rootView) {
        int id;
        // Each of the fifteen lookups in this block sets id first and breaks out on null. The
        // throw after the block therefore always sees the id of the first missing child; the
        // remaining lookups never run, and only one absence is reported per call.
        missingId: {
            id = R.id.iv_activity_evaluate_detail_official_comment;
            // findChildViewById starts at the root's children and calls findViewById on each in
            // order. When an id repeats, the first match in child order wins, and the root itself
            // is never matched. A match that is not a CircularImage fails this cast with
            // ClassCastException.
            CircularImage ivActivityEvaluateDetailOfficialComment = (CircularImage) ViewBindings.findChildViewById(rootView, id);
            if (ivActivityEvaluateDetailOfficialComment == null) {
                break missingId;
            }
            id = R.id.iv_activity_product_evaluate_product_image_reply;
            ImageView ivActivityProductEvaluateProductImageReply = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActivityProductEvaluateProductImageReply == null) {
                break missingId;
            }
            id = R.id.iv_activity_product_evaluate_shop_image_reply;
            ImageView ivActivityProductEvaluateShopImageReply = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActivityProductEvaluateShopImageReply == null) {
                break missingId;
            }
            id = R.id.ll_activity_evaluate_detail_maintenance;
            LinearLayout llActivityEvaluateDetailMaintenance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActivityEvaluateDetailMaintenance == null) {
                break missingId;
            }
            id = R.id.ll_activity_evaluate_detail_official_reply;
            // The root is not searched, so this is always a child container distinct from the
            // root, even if the root carries the same id; the root is bound separately below.
            LinearLayout llActivityEvaluateDetailOfficialReply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActivityEvaluateDetailOfficialReply == null) {
                break missingId;
            }
            // The root cast sits after five lookups. A root that is not a ViewGroup makes the
            // first lookup return null, so the error names
            // iv_activity_evaluate_detail_official_comment. A ViewGroup of another class may pass
            // those five and stop here with ClassCastException.
            LinearLayout llActivityEvaluateDetailOfficialReplyRoot = (LinearLayout) rootView;
            id = R.id.ll_activity_evaluate_detail_order_no;
            LinearLayout llActivityEvaluateDetailOrderNo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActivityEvaluateDetailOrderNo == null) {
                break missingId;
            }
            id = R.id.ll_activity_evaluate_detail_technician;
            LinearLayout llActivityEvaluateDetailTechnician = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActivityEvaluateDetailTechnician == null) {
                break missingId;
            }
            id = R.id.order_state;
            TextView orderState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderState == null) {
                break missingId;
            }
            id = R.id.rl_num;
            // rl_num is the only RelativeLayout; a view of another class under that id fails the
            // cast here.
            RelativeLayout rlNum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNum == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_order_count_reply;
            TextView tvActivityProductEvaluateOrderCountReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateOrderCountReply == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_order_number_reply;
            TextView tvActivityProductEvaluateOrderNumberReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateOrderNumberReply == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_order_price_reply;
            TextView tvActivityProductEvaluateOrderPriceReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateOrderPriceReply == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_product_name_reply;
            TextView tvActivityProductEvaluateProductNameReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateProductNameReply == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_shop_name_reply;
            TextView tvActivityProductEvaluateShopNameReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateShopNameReply == null) {
                break missingId;
            }
            id = R.id.tv_activity_product_evaluate_technician_name_reply;
            TextView tvActivityProductEvaluateTechnicianNameReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateTechnicianNameReply == null) {
                break missingId;
            }
            // Arguments are positional and many share a type: seven TextViews, and six
            // LinearLayouts counting the root. Swapping two of the same type would still compile
            // but bind the wrong views, so keep this order in step with the constructor.
            return new IncludeSubmitEvaluateOfficialReplyBinding((LinearLayout) rootView, ivActivityEvaluateDetailOfficialComment, ivActivityProductEvaluateProductImageReply, ivActivityProductEvaluateShopImageReply, llActivityEvaluateDetailMaintenance, llActivityEvaluateDetailOfficialReply, llActivityEvaluateDetailOfficialReplyRoot, llActivityEvaluateDetailOrderNo, llActivityEvaluateDetailTechnician, orderState, rlNum, tvActivityProductEvaluateOrderCountReply, tvActivityProductEvaluateOrderNumberReply, tvActivityProductEvaluateOrderPriceReply, tvActivityProductEvaluateProductNameReply, tvActivityProductEvaluateShopNameReply, tvActivityProductEvaluateTechnicianNameReply);
        }
        // This is reached only after a break. getResourceName yields a name such as
        // "cn.DorteMex.android:id/rl_num", and it would itself throw Resources.NotFoundException if
        // the id were unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeSubmitEvaluateOfficialReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout_ attributes are dropped and the
        // view returns detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSubmitEvaluateOfficialReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout root rather than parent;
        // parent, when given, only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.include_submit_evaluate_official_reply, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
