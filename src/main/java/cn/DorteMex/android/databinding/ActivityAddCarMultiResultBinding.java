/*
 * Binds the activity_add_car_multi_result tree, under a ConstraintLayout root, to six typed views:
 * an IconFontTextView, a RelativeLayout, a RecyclerView and three TextViews. inflate creates the
 * tree and passes it to bind. bind searches for each id in turn and either builds the binding or
 * throws an error naming the first id it did not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds R.layout.activity_add_car_multi_result, whose ids come from two R classes: back from
 * com.core.android.R, the rest from cn.DorteMex.android.R.
 */
public final class ActivityAddCarMultiResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView back;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView ryMultiCar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvRevise;

    @NonNull
    public final TextView tvSaveCar;

    private ActivityAddCarMultiResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconFontTextView back, @NonNull RelativeLayout rlTitle,
            @NonNull RecyclerView ryMultiCar, @NonNull TextView title, @NonNull TextView tvRevise,
            @NonNull TextView tvSaveCar) {
        this.rootView = rootView;
        this.back = back;
        this.rlTitle = rlTitle;
        this.ryMultiCar = ryMultiCar;
        this.title = title;
        this.tvRevise = tvRevise;
        this.tvSaveCar = tvSaveCar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static ActivityAddCarMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout params. When attachToParent is true, the root is added
     * with addView, which needs a non-null parent, and the binding for the new root is returned
     * either way.
     */
    @NonNull
    public static ActivityAddCarMultiResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The unqualified R in this file is the imported com.core.android.R, so the layout has to
        // be named through cn.DorteMex.android.R.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_add_car_multi_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCarMultiResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // back is looked up first, so if both back and rl_title are missing, the error names
            // back.
            id = R.id.back;
            IconFontTextView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            // From here on each id is written fully qualified, because the short R would resolve
            // to the imported class.
            id = cn.DorteMex.android.R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.ry_multi_car;
            RecyclerView ryMultiCar = rootView.findViewById(id);
            if (ryMultiCar == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_revise;
            TextView tvRevise = rootView.findViewById(id);
            if (tvRevise == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_save_car;
            TextView tvSaveCar = rootView.findViewById(id);
            if (tvSaveCar == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new ActivityAddCarMultiResultBinding((ConstraintLayout) rootView, back, rlTitle,
                    ryMultiCar, title, tvRevise, tvSaveCar);
        }
        // The message names whichever id was held when the block was left. For example, it names
        // R.id.tv_revise if that is the only view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
