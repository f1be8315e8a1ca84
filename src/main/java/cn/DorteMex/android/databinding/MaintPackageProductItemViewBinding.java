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
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code maint_package_product_item_view.xml} layout file.
 */
public final class MaintPackageProductItemViewBinding implements ViewBinding {
    /**
     * Root of the layout; bind() requires a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAddCount;

    @NonNull
    public final ImageView ivMinusCount;

    @NonNull
    public final LinearLayout llBuyNum;

    @NonNull
    public final FlowLayout llProductTag;

    @NonNull
    public final TextView tvCountHint;

    @NonNull
    public final TextView tvDisplayBuyCount;

    /**
     * Declared as an ImageView despite the tv prefix. The layout view with this ID must be an
     * ImageView.
     */
    @NonNull
    public final ImageView tvProductImage;

    @NonNull
    public final TextView tvProductName;

    /**
     * The ID for this field is read from the cn.dortemex.kf R class in bind().
     */
    @NonNull
    public final TuhuMediumTextView tvProductPrice;

    @NonNull
    public final TuhuMediumTextView tvProductPriceUnit;

    @NonNull
    public final TuhuRegularTextView tvReferencePrice;

    @NonNull
    public final TuhuRegularTextView tvReferenceRmb;

    /**
     * Private; instances come only from bind() once all twelve child views have been found.
     */
    private MaintPackageProductItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAddCount, @NonNull ImageView ivMinusCount,
            @NonNull LinearLayout llBuyNum, @NonNull FlowLayout llProductTag,
            @NonNull TextView tvCountHint, @NonNull TextView tvDisplayBuyCount,
            @NonNull ImageView tvProductImage, @NonNull TextView tvProductName,
            @NonNull TuhuMediumTextView tvProductPrice, @NonNull TuhuMediumTextView tvProductPriceUnit,
            @NonNull TuhuRegularTextView tvReferencePrice, @NonNull TuhuRegularTextView tvReferenceRmb) {
        this.rootView = rootView;
        this.ivAddCount = ivAddCount;
        this.ivMinusCount = ivMinusCount;
        this.llBuyNum = llBuyNum;
        this.llProductTag = llProductTag;
        this.tvCountHint = tvCountHint;
        this.tvDisplayBuyCount = tvDisplayBuyCount;
        this.tvProductImage = tvProductImage;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceUnit = tvProductPriceUnit;
        this.tvReferencePrice = tvReferencePrice;
        this.tvReferenceRmb = tvReferenceRmb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the MaintPackageProductItemViewBinding without a parent.
     */
    @NonNull
    public static MaintPackageProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the MaintPackageProductItemViewBinding, and optionally adds it as
     * a child of {@code parent} with {@code attachToParent}.
     *
     * @param inflater  The layout inflater to be used.
     * @param parent  An optional parent view that can be used as the root when attaching to a parent.
     * @param attachToParent  Whether to attach the inflated view to {@code parent} or not.
     */
    @NonNull
    public static MaintPackageProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params without attaching. Attaching happens below only when
        // requested.
        View root = inflater.inflate(R.layout.maint_package_product_item_view, parent, false);
        // A null parent with attachToParent set to true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the MaintPackageProductItemViewBinding to an already inflated {@link View}.
     * <p>
     * <em>Note:</em> The {@link View} passed into this binding must already be completely inflated or
     * this will throw a {@link NullPointerException}.
     */
    @NonNull
    public static MaintPackageProductItemViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookups stop at the first null, leaving id set to that view's ID for the exception
        // below.
        missingId: {
            id = R.id.iv_add_count;
            ImageView ivAddCount = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCount == null) {
                break missingId;
            }

            id = R.id.iv_minus_count;
            ImageView ivMinusCount = ViewBindings.findChildViewById(rootView, id);
            if (ivMinusCount == null) {
                break missingId;
            }

            id = R.id.ll_buy_num;
            LinearLayout llBuyNum = ViewBindings.findChildViewById(rootView, id);
            if (llBuyNum == null) {
                break missingId;
            }

            id = R.id.ll_product_tag;
            FlowLayout llProductTag = ViewBindings.findChildViewById(rootView, id);
            if (llProductTag == null) {
                break missingId;
            }

            id = R.id.tv_count_hint;
            TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCountHint == null) {
                break missingId;
            }

            id = R.id.tv_display_buy_count;
            TextView tvDisplayBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayBuyCount == null) {
                break missingId;
            }

            id = R.id.tv_product_image;
            ImageView tvProductImage = ViewBindings.findChildViewById(rootView, id);
            if (tvProductImage == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            // Unlike its neighbours, this ID comes from cn.dortemex.kf.R.IdRes. The layout's
            // tv_product_price must resolve to that ID, or binding fails here.
            id = cn.dortemex.kf.R.id.tv_product_price;
            TuhuMediumTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_price_unit;
            TuhuMediumTextView tvProductPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_reference_price;
            TuhuRegularTextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvReferencePrice == null) {
                break missingId;
            }

            id = R.id.tv_reference_rmb;
            TuhuRegularTextView tvReferenceRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvReferenceRmb == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a RelativeLayout.
            return new MaintPackageProductItemViewBinding((RelativeLayout) rootView, ivAddCount,
                    ivMinusCount, llBuyNum, llProductTag, tvCountHint, tvDisplayBuyCount,
                    tvProductImage, tvProductName, tvProductPrice, tvProductPriceUnit,
                    tvReferencePrice, tvReferenceRmb);
        }
        // Names only the first ID that failed, because the block exits on the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
