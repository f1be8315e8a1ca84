/*
 * Binds the customer_gradview_item_view layout, whose root is a LinearLayout, and gives typed
 * access to seven views: three ImageViews, three LinearLayouts and one RelativeLayout. inflate
 * creates the tree and routes it through bind. bind can also be applied directly to an item view
 * that was inflated elsewhere. It resolves each id in a fixed order and builds the binding only
 * when every lookup returns a view. Otherwise it throws an exception naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class CustomerGradviewItemViewBinding implements ViewBinding {

    /**
     * Unlike the RelativeLayout roots of the other bindings, this layout's root is a LinearLayout,
     * and bind casts to that type when filling this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView afterImageDelete;

    @NonNull
    public final LinearLayout afterOrImageWrapP;

    @NonNull
    public final ImageView afterOrderItemImage;

    @NonNull
    public final ImageView afterOrderItemVideo;

    @NonNull
    public final LinearLayout imageOrdeinWrapContent;

    @NonNull
    public final RelativeLayout imgWarp;

    @NonNull
    public final LinearLayout warpGridAfter;

    /**
     * Private, so only bind creates instances, and only after all seven lookups have returned
     * non-null views.
     */
    private CustomerGradviewItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView afterImageDelete,
            @NonNull LinearLayout afterOrImageWrapP, @NonNull ImageView afterOrderItemImage,
            @NonNull ImageView afterOrderItemVideo, @NonNull LinearLayout imageOrdeinWrapContent,
            @NonNull RelativeLayout imgWarp, @NonNull LinearLayout warpGridAfter) {
        this.rootView = rootView;
        this.afterImageDelete = afterImageDelete;
        this.afterOrImageWrapP = afterOrImageWrapP;
        this.afterOrderItemImage = afterOrderItemImage;
        this.afterOrderItemVideo = afterOrderItemVideo;
        this.imageOrdeinWrapContent = imageOrdeinWrapContent;
        this.imgWarp = imgWarp;
        this.warpGridAfter = warpGridAfter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and the caller must
     * attach the returned root.
     */
    @NonNull
    public static CustomerGradviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerGradviewItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the item's own root. parent only
        // supplies layout params here and must be non-null if attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.customer_gradview_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerGradviewItemViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Every null lookup breaks to the code after this block. A normal fall-through reaches the
        // return, so exactly one of the two exits is taken.
        missingId: {
            // The lookup order fixes which id is reported when several are absent. For example,
            // with after_order_item_video and img_warp both missing, the block breaks at
            // after_order_item_video.
            id = R.id.after_ImageDelete;
            // The generic lookup casts to ImageView here, so a different view class under this id
            // throws ClassCastException rather than reaching the missing-id message.
            ImageView afterImageDelete = ViewBindings.findChildViewById(rootView, id);
            if (afterImageDelete == null) {
                break missingId;
            }

            id = R.id.after_or_Image_wrap_p;
            LinearLayout afterOrImageWrapP = ViewBindings.findChildViewById(rootView, id);
            if (afterOrImageWrapP == null) {
                break missingId;
            }

            id = R.id.after_order_item_Image;
            ImageView afterOrderItemImage = ViewBindings.findChildViewById(rootView, id);
            if (afterOrderItemImage == null) {
                break missingId;
            }

            id = R.id.after_order_item_video;
            ImageView afterOrderItemVideo = ViewBindings.findChildViewById(rootView, id);
            if (afterOrderItemVideo == null) {
                break missingId;
            }

            id = R.id.image_ordein_wrap_content;
            LinearLayout imageOrdeinWrapContent = ViewBindings.findChildViewById(rootView, id);
            if (imageOrdeinWrapContent == null) {
                break missingId;
            }

            id = R.id.img_warp;
            RelativeLayout imgWarp = ViewBindings.findChildViewById(rootView, id);
            if (imgWarp == null) {
                break missingId;
            }

            id = R.id.warp_grid_after;
            LinearLayout warpGridAfter = ViewBindings.findChildViewById(rootView, id);
            if (warpGridAfter == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast requires the layout root to
            // be a LinearLayout.
            return new CustomerGradviewItemViewBinding((LinearLayout) rootView, afterImageDelete, afterOrImageWrapP,
                    afterOrderItemImage, afterOrderItemVideo, imageOrdeinWrapContent, imgWarp, warpGridAfter);
        }
        // Turns the id left by the break into its package:id/entry resource name. An id unknown to
        // the resources makes this call throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an unchecked NullPointerException whose message is the fixed
        // prefix plus that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
