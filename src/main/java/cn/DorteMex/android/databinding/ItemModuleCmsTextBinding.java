/*
 * Binds the item_module_cms_text layout, whose LinearLayout root is exposed both by getRoot and as
 * vRoot, together with six looked-up children. The two inflate overloads create the tree and pass
 * it to bind. bind searches for each child, records the id being tried, and builds the object only
 * when every search has returned a view. A missing child ends bind with a NullPointerException
 * that names the id's resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.splitview.AEImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModuleCmsTextBinding implements ViewBinding {
    /**
     * getRoot returns this field, and vRoot holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AEImageView imgAe;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TuhuBoldTextView tvMainTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final FrameLayout vLayoutImg;

    /**
     * vRoot is the root view itself, taken by a cast in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout vRoot;

    /**
     * The constructor is private, so every instance passes through the checks in bind first.
     */
    private ItemModuleCmsTextBinding(@NonNull LinearLayout rootView, @NonNull AEImageView imgAe,
            @NonNull ImageView ivMain, @NonNull LinearLayout llTop,
            @NonNull TuhuBoldTextView tvMainTitle, @NonNull TextView tvSubTitle,
            @NonNull FrameLayout vLayoutImg, @NonNull LinearLayout vRoot) {
        this.rootView = rootView;
        this.imgAe = imgAe;
        this.ivMain = ivMain;
        this.llTop = llTop;
        this.tvMainTitle = tvMainTitle;
        this.tvSubTitle = tvSubTitle;
        this.vLayoutImg = vLayoutImg;
        this.vRoot = vRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModuleCmsTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root element's layout_ attributes are not applied and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModuleCmsTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root. The parent only informs its
        // layout params.
        View root = inflater.inflate(R.layout.item_module_cms_text, parent, false);
        // A true flag requires a non-null parent, or addView throws a NullPointerException. The
        // add stays in place even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModuleCmsTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // This literal is the same number the icons binding uses for its image; the ivMain and
            // tvSubTitle lookups also use literals.
            id = 2131364111;
            // Only descendants of the root are searched. A view of another class under this id
            // throws ClassCastException.
            AEImageView imgAe = (AEImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAe == null) {
                break missingId;
            }

            id = 2131364773;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // tv_main_title is taken from the cn.dortemex.kf R class, and here it is cast to
            // TuhuBoldTextView, whereas the icons binding casts the same id to THDesignTextView.
            id = cn.dortemex.kf.R.id.tv_main_title;
            TuhuBoldTextView tvMainTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            // Example: if every earlier view is found but this one is not, id keeps this literal
            // and the error names its resource.
            id = 2131370409;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.v_layout_img;
            FrameLayout vLayoutImg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vLayoutImg == null) {
                break missingId;
            }

            // The root is cast directly because findChildViewById never returns the root itself.
            // id is not touched here, since no break follows before the return.
            LinearLayout vRoot = (LinearLayout) rootView;

            return new ItemModuleCmsTextBinding((LinearLayout) rootView, imgAe, ivMain, llTop,
                    tvMainTitle, tvSubTitle, vLayoutImg, vRoot);
        }
        // This is reached only through a break. getResourceName maps the remaining id to
        // package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
