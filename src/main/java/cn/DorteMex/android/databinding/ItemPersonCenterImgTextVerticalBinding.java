/*
 * Binds the vertical image-and-text item layout. inflate creates the view tree and passes its root
 * to bind. bind finds five required children by id, reuses the LinearLayout root as llContainer,
 * and returns a binding whose final fields hold them. The first absent child ends binding with a
 * NullPointerException naming its resource.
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

public final class ItemPersonCenterImgTextVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgIcon;
    /**
     * Same object as rootView; bind casts the root instead of searching for it.
     */
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopRightMark;
    private ItemPersonCenterImgTextVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon, @NonNull LinearLayout llContainer,
            @NonNull TextView tvDescription,
            @NonNull TextView tvNum, @NonNull TextView tvTitle,
            @NonNull TextView tvTopRightMark) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.llContainer = llContainer;
        this.tvDescription = tvDescription;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
        this.tvTopRightMark = tvTopRightMark;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemPersonCenterImgTextVerticalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemPersonCenterImgTextVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root, not the parent. A
        // true attachToParent then adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_img_text_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPersonCenterImgTextVerticalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // Lookups stop at the first absent id, and id still holds it. For example, if tv_num and
        // tv_top_right_mark are both absent, tv_num is checked first, so only it is reported.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // A root of another type fails this cast with ClassCastException before the text views
            // are checked.
            LinearLayout llContainer = (LinearLayout) rootView;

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
            // This id is read from the cn.dortemex.kf R class, unlike the surrounding ids.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_top_right_mark;
            TextView tvTopRightMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopRightMark == null) {
                break missingId;
            }
            return new ItemPersonCenterImgTextVerticalBinding((LinearLayout) rootView, imgIcon,
                    llContainer, tvDescription, tvNum, tvTitle, tvTopRightMark);
        }
        // Converts the id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
