/*
 * Binds one item_love_car_smart_check view tree, rooted in a ConstraintLayout, to its package
 * name, urgent description and urgent tag views. inflate builds the tree and hands it to bind.
 * bind finds each view by id in order and throws with the first missing id's name, and only
 * otherwise calls the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemJaldaTiaSmartCheckBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as ConstraintLayout because bind casts the given view to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuhuBoldTextView tvPackageName;

    @NonNull
    public final TextView tvUrgentDesc;

    @NonNull
    public final TextView tvUrgentTag;

    private ItemJaldaTiaSmartCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull TuhuBoldTextView tvPackageName, @NonNull TextView tvUrgentDesc,
            @NonNull TextView tvUrgentTag) {
        this.rootView = rootView;
        this.tvPackageName = tvPackageName;
        this.tvUrgentDesc = tvUrgentDesc;
        this.tvUrgentTag = tvUrgentTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaSmartCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaSmartCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is the inflated layout, not parent; with attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_love_car_smart_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaSmartCheckBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // tvPackageName is looked up as a TuhuBoldTextView, so the view with this id must be
            // that class or a subclass, or the assignment throws ClassCastException.
            id = R.id.tv_package_name;
            TuhuBoldTextView tvPackageName = rootView.findViewById(id);
            if (tvPackageName == null) {
                break missingId;
            }

            id = R.id.tv_urgent_desc;
            TextView tvUrgentDesc = rootView.findViewById(id);
            if (tvUrgentDesc == null) {
                break missingId;
            }

            id = R.id.tv_urgent_tag;
            TextView tvUrgentTag = rootView.findViewById(id);
            if (tvUrgentTag == null) {
                break missingId;
            }

            // Runs only when all three views were found; the cast requires the root element to be
            // a ConstraintLayout.
            return new ItemJaldaTiaSmartCheckBinding((ConstraintLayout) rootView, tvPackageName,
                    tvUrgentDesc, tvUrgentTag);
        }
        // id is whichever of the three ids was looked up last, the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
