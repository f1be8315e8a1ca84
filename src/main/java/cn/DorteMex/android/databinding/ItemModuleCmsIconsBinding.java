/*
 * Binds the item_module_cms_icons layout: six children resolved by id plus the RelativeLayout
 * root, which is also kept as rlRoot. The inflate overloads only create the view tree and delegate
 * to bind. bind searches for each child in turn and builds the object only when all are present.
 * If any child is absent, it throws a NullPointerException carrying that id's resource name, so no
 * field of a returned binding is null.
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

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.splitview.AEImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModuleCmsIconsBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the same object as rlRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AEImageView imgAe;

    @NonNull
    public final ImageView imgMain;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RelativeLayout rlImg;

    /**
     * rlRoot is not a separate child but the root view itself, assigned in bind without a lookup.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final THDesignBadgeView thBadgeView;

    @NonNull
    public final THDesignTextView tvMainTitle;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded.
     */
    private ItemModuleCmsIconsBinding(@NonNull RelativeLayout rootView, @NonNull AEImageView imgAe,
            @NonNull ImageView imgMain, @NonNull LinearLayout llMain,
            @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlRoot,
            @NonNull THDesignBadgeView thBadgeView, @NonNull THDesignTextView tvMainTitle) {
        this.rootView = rootView;
        this.imgAe = imgAe;
        this.imgMain = imgMain;
        this.llMain = llMain;
        this.rlImg = rlImg;
        this.rlRoot = rlRoot;
        this.thBadgeView = thBadgeView;
        this.tvMainTitle = tvMainTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModuleCmsIconsBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is produced without a parent and left detached, so layout_ attributes on the
        // root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModuleCmsIconsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root. Attaching is done below only
        // on request.
        View root = inflater.inflate(R.layout.item_module_cms_icons, parent, false);
        // A true flag needs a non-null parent, or addView throws. If bind then fails, the view
        // remains in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModuleCmsIconsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The first two ids are integer literals rather than R.id references. They are
            // searched and reported on failure the same way as the named ids.
            id = 2131364111;
            // findChildViewById looks only below the root, so a view with this id on the root
            // itself would not match. A wrong view class throws ClassCastException.
            AEImageView imgAe = (AEImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAe == null) {
                break missingId;
            }

            id = 2131364194;
            ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.rl_img;
            RelativeLayout rlImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImg == null) {
                break missingId;
            }

            // The root cannot be found through findChildViewById, which skips the root, so it is
            // cast directly. id is left unchanged because nothing between here and the next
            // assignment can break.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.th_badge_view;
            THDesignBadgeView thBadgeView = (THDesignBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (thBadgeView == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf R class rather than the app's own, yet it is still
            // searched for inside this layout.
            id = cn.dortemex.kf.R.id.tv_main_title;
            THDesignTextView tvMainTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            // Reaching here means all six lookups returned views, and the root must be a
            // RelativeLayout for both casts.
            return new ItemModuleCmsIconsBinding((RelativeLayout) rootView, imgAe, imgMain, llMain,
                    rlImg, rlRoot, thBadgeView, tvMainTitle);
        }
        // This is reached only by a break. For example, a missing th_badge_view leaves id at
        // R.id.th_badge_view and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
