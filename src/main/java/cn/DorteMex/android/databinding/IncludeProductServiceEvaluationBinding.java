/*
 * Binds the views of the include_product_service_evaluation layout to typed, non-null fields.
 * inflate builds the view tree from that layout, optionally adds it to a parent, and hands it to
 * bind. bind looks up each required child by id and only then calls the private constructor.
 * Because bind returns only after every lookup has succeeded, each public field is set once and is
 * never null for the life of the object. The root ScrollView is held twice: as the private root
 * returned by getRoot and as the public scActivityEvaluateDetailTechnicianGoods field, because
 * bind takes the root itself for that id rather than searching for it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.CircularImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <code>include_product_service_evaluation.xml</code>
 */
public final class IncludeProductServiceEvaluationBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; it is the same object as
     * scActivityEvaluateDetailTechnicianGoods.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText etActivityProductEvaluateDetailGoodsComment;

    @NonNull
    public final FrameLayout flActivityEvaluateProductSatisfactionRemark;

    @NonNull
    public final FlowLayout flActivityProductEvaluate;

    @NonNull
    public final CircularImage ivActivityProductEvaluateDetailTechnicianAvatar;

    @NonNull
    public final ImageView ivActivityProductEvaluateProduct;

    @NonNull
    public final LinearLayout llActivityProductEvaluateLabels;

    @NonNull
    public final RatingBar rbActivityProductEvaluateAttitude;

    @NonNull
    public final RatingBar rbActivityProductEvaluateOnTime;

    @NonNull
    public final RatingBar rbActivityProductEvaluateProductSatisfaction;

    @NonNull
    public final RatingBar rbActivityProductEvaluateProfessional;

    /**
     * This field is not found by a child lookup; bind casts the root view itself into it, so it is
     * the same instance getRoot returns.
     */
    @NonNull
    public final ScrollView scActivityEvaluateDetailTechnicianGoods;

    @NonNull
    public final TextView tvActivityProductEvaluateDetailGoodsSatisfaction;

    @NonNull
    public final TextView tvActivityProductEvaluateDetailTechnicianService;

    @NonNull
    public final TextView tvActivityProductEvaluateProductName;

    @NonNull
    public final TextView tvActivityProductEvaluateTextCount;

    @NonNull
    public final TextView tvActivityProductEvaluateTextProductRemark;

    /**
     * Instances come only from bind, which has checked every argument for null first; the
     * constructor only stores what it is given.
     */
    private IncludeProductServiceEvaluationBinding(
        @NonNull ScrollView rootView,
        @NonNull EditText etActivityProductEvaluateDetailGoodsComment,
        @NonNull FrameLayout flActivityEvaluateProductSatisfactionRemark,
        @NonNull FlowLayout flActivityProductEvaluate,
        @NonNull CircularImage ivActivityProductEvaluateDetailTechnicianAvatar,
        @NonNull ImageView ivActivityProductEvaluateProduct,
        @NonNull LinearLayout llActivityProductEvaluateLabels,
        @NonNull RatingBar rbActivityProductEvaluateAttitude,
        @NonNull RatingBar rbActivityProductEvaluateOnTime,
        @NonNull RatingBar rbActivityProductEvaluateProductSatisfaction,
        @NonNull RatingBar rbActivityProductEvaluateProfessional,
        @NonNull ScrollView scActivityEvaluateDetailTechnicianGoods,
        @NonNull TextView tvActivityProductEvaluateDetailGoodsSatisfaction,
        @NonNull TextView tvActivityProductEvaluateDetailTechnicianService,
        @NonNull TextView tvActivityProductEvaluateProductName,
        @NonNull TextView tvActivityProductEvaluateTextCount,
        @NonNull TextView tvActivityProductEvaluateTextProductRemark
    ) {
        this.rootView = rootView;
        this.etActivityProductEvaluateDetailGoodsComment = etActivityProductEvaluateDetailGoodsComment;
        this.flActivityEvaluateProductSatisfactionRemark = flActivityEvaluateProductSatisfactionRemark;
        this.flActivityProductEvaluate = flActivityProductEvaluate;
        this.ivActivityProductEvaluateDetailTechnicianAvatar = ivActivityProductEvaluateDetailTechnicianAvatar;
        this.ivActivityProductEvaluateProduct = ivActivityProductEvaluateProduct;
        this.llActivityProductEvaluateLabels = llActivityProductEvaluateLabels;
        this.rbActivityProductEvaluateAttitude = rbActivityProductEvaluateAttitude;
        this.rbActivityProductEvaluateOnTime = rbActivityProductEvaluateOnTime;
        this.rbActivityProductEvaluateProductSatisfaction = rbActivityProductEvaluateProductSatisfaction;
        this.rbActivityProductEvaluateProfessional = rbActivityProductEvaluateProfessional;
        this.scActivityEvaluateDetailTechnicianGoods = scActivityEvaluateDetailTechnicianGoods;
        this.tvActivityProductEvaluateDetailGoodsSatisfaction = tvActivityProductEvaluateDetailGoodsSatisfaction;
        this.tvActivityProductEvaluateDetailTechnicianService = tvActivityProductEvaluateDetailTechnicianService;
        this.tvActivityProductEvaluateProductName = tvActivityProductEvaluateProductName;
        this.tvActivityProductEvaluateTextCount = tvActivityProductEvaluateTextCount;
        this.tvActivityProductEvaluateTextProductRemark = tvActivityProductEvaluateTextProductRemark;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same view that was passed to bind, already cast to ScrollView there.
        return rootView;
    }

    @NonNull
    public static IncludeProductServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflater builds no layout params from a parent and the root
        // is left detached; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeProductServiceEvaluationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed even when it is attached later, because LayoutInflater uses a
        // non-null parent to build the root's layout params from its layout attributes.
        // attachToRoot stays false so the add happens only through the check below.
        View root = inflater.inflate(R.layout.include_product_service_evaluation, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root may by
        // then be attached to the parent.
        return bind(root);
    }

    @NonNull
    public static IncludeProductServiceEvaluationBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it names the first required
        // view that was not found.
        int id;
        // Every null check breaks out of this labelled block to the error path below; the only
        // normal exit from the block is its final return.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so the exception reports
            // only that one id even if later views are missing too.
            id = R.id.et_activity_product_evaluate_detail_goods_comment;
            // findChildViewById searches the views below the root. Assigning the result to an
            // EditText local casts it, so a view with this id but of another class fails with
            // ClassCastException rather than reaching the null check.
            EditText etActivityProductEvaluateDetailGoodsComment = ViewBindings.findChildViewById(rootView, id);
            if (etActivityProductEvaluateDetailGoodsComment == null) {
                break missingId;
            }

            id = R.id.fl_activity_evaluate_product_satisfaction_remark;
            FrameLayout flActivityEvaluateProductSatisfactionRemark = ViewBindings.findChildViewById(rootView, id);
            if (flActivityEvaluateProductSatisfactionRemark == null) {
                break missingId;
            }

            id = R.id.fl_activity_product_evaluate;
            FlowLayout flActivityProductEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (flActivityProductEvaluate == null) {
                break missingId;
            }

            id = R.id.iv_activity_product_evaluate_detail_technician_avatar;
            CircularImage ivActivityProductEvaluateDetailTechnicianAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityProductEvaluateDetailTechnicianAvatar == null) {
                break missingId;
            }

            id = R.id.iv_activity_product_evaluate_product;
            ImageView ivActivityProductEvaluateProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityProductEvaluateProduct == null) {
                break missingId;
            }

            id = R.id.ll_activity_product_evaluate_labels;
            LinearLayout llActivityProductEvaluateLabels = ViewBindings.findChildViewById(rootView, id);
            if (llActivityProductEvaluateLabels == null) {
                break missingId;
            }

            id = R.id.rb_activity_product_evaluate_attitude;
            RatingBar rbActivityProductEvaluateAttitude = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityProductEvaluateAttitude == null) {
                break missingId;
            }

            id = R.id.rb_activity_product_evaluate_on_time;
            RatingBar rbActivityProductEvaluateOnTime = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityProductEvaluateOnTime == null) {
                break missingId;
            }

            id = R.id.rb_activity_product_evaluate_product_satisfaction;
            RatingBar rbActivityProductEvaluateProductSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityProductEvaluateProductSatisfaction == null) {
                break missingId;
            }

            id = R.id.rb_activity_product_evaluate_professional;
            RatingBar rbActivityProductEvaluateProfessional = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityProductEvaluateProfessional == null) {
                break missingId;
            }

            // The root itself carries this id, and the child search does not look at the root, so
            // the root is cast here instead. A root that is not a ScrollView fails here with
            // ClassCastException, but only after the ten earlier lookups succeed.
            ScrollView scActivityEvaluateDetailTechnicianGoods = (ScrollView) rootView;

            id = R.id.tv_activity_product_evaluate_detail_goods_satisfaction;
            TextView tvActivityProductEvaluateDetailGoodsSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateDetailGoodsSatisfaction == null) {
                break missingId;
            }

            id = R.id.tv_activity_product_evaluate_detail_technician_service;
            TextView tvActivityProductEvaluateDetailTechnicianService = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateDetailTechnicianService == null) {
                break missingId;
            }

            id = R.id.tv_activity_product_evaluate_product_name;
            TextView tvActivityProductEvaluateProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateProductName == null) {
                break missingId;
            }

            id = R.id.tv_activity_product_evaluate_text_count;
            TextView tvActivityProductEvaluateTextCount = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateTextCount == null) {
                break missingId;
            }

            id = R.id.tv_activity_product_evaluate_text_product_remark;
            TextView tvActivityProductEvaluateTextProductRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityProductEvaluateTextProductRemark == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root is passed twice, once as
            // the root and once as scActivityEvaluateDetailTechnicianGoods.
            return new IncludeProductServiceEvaluationBinding((ScrollView) rootView, etActivityProductEvaluateDetailGoodsComment, flActivityEvaluateProductSatisfactionRemark, flActivityProductEvaluate, ivActivityProductEvaluateDetailTechnicianAvatar, ivActivityProductEvaluateProduct, llActivityProductEvaluateLabels, rbActivityProductEvaluateAttitude, rbActivityProductEvaluateOnTime, rbActivityProductEvaluateProductSatisfaction, rbActivityProductEvaluateProfessional, scActivityEvaluateDetailTechnicianGoods, tvActivityProductEvaluateDetailGoodsSatisfaction, tvActivityProductEvaluateDetailTechnicianService, tvActivityProductEvaluateProductName, tvActivityProductEvaluateTextCount, tvActivityProductEvaluateTextProductRemark);
        }
        // Example: if the product satisfaction RatingBar is absent, id still holds
        // R.id.rb_activity_product_evaluate_product_satisfaction, and getResourceName turns it
        // into the full package:type/entry name ending in
        // id/rb_activity_product_evaluate_product_satisfaction for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with that resource name appended,
        // and no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
