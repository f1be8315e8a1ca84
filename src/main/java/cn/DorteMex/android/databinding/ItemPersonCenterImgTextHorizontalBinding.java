/*
 * Binds the horizontal image-and-text item layout. inflate builds the view tree and hands its root
 * to bind. bind looks up five required children by id, uses the LinearLayout root itself as
 * llContainer, and stores them all in final fields of a new binding. If any child is absent,
 * binding stops with a NullPointerException that names that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * @ClassName ItemPersonCenterImgTextHorizontalBinding
 */
public final class ItemPersonCenterImgTextHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;
    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private ItemPersonCenterImgTextHorizontalBinding(@NonNull LinearLayout rootView,
                                                      @NonNull ImageView imgIcon,
                                                      @NonNull LinearLayout llContainer,
                                                      @NonNull TextView tvBtn,
                                                      @NonNull TextView tvDescription,
                                                      @NonNull TextView tvNum,
                                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.llContainer = llContainer;
        this.tvBtn = tvBtn;
        this.tvDescription = tvDescription;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterImgTextHorizontalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterImgTextHorizontalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that inflate returns the layout root rather than the parent.
        // When attachToParent is true the root is added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_img_text_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterImgTextHorizontalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // Each step stores its id before searching, so a break leaves id at the missing view. For
        // example, if only tv_btn is absent, the icon lookup passes, id becomes R.id.tv_btn, and
        // the thrown message names that resource.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after the icon
            // check but before the text views are searched.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.tv_btn;
            TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The title id comes from the cn.dortemex.kf R class, while the other ids come from
            // this package's R.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPersonCenterImgTextHorizontalBinding((LinearLayout) rootView, imgIcon,
                    llContainer, tvBtn, tvDescription, tvNum, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
