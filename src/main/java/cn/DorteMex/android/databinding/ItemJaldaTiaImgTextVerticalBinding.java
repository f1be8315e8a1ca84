/*
 * Binds one item_love_car_img_text_vertical view tree to its icon and title views. inflate builds
 * the tree and hands it to bind, which looks up both views by id and throws, naming the absent id,
 * if either is missing; the private constructor only runs once both are found.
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

import cn.DorteMex.android.R;

public final class ItemJaldaTiaImgTextVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemJaldaTiaImgTextVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaImgTextVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaImgTextVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root rather than parent; parent, if
        // given, only supplies layout params, and a true attachToParent needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.item_love_car_img_text_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaImgTextVerticalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            // The title id is read from another package's R class, not this app's R, so it must be
            // the same id the layout assigns to its title view or the lookup returns null.
            id = cn.dortemex.thcrashreporter.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ItemJaldaTiaImgTextVerticalBinding((LinearLayout) rootView, imgIcon, tvTitle);
        }
        // id holds the icon or title id, whichever was looked up last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
