/*
 * Binds the car circle info layout, whose ConstraintLayout root holds an image, two LinearLayout
 * groups, an IconFontTextView and seven text views, three of them TuhuRegularTextView. inflate
 * creates the tree and calls bind. bind resolves eleven children by id in a fixed order, uses the
 * root itself as layoutCircleInfo, and throws naming the first id it cannot find. Callers then
 * read the public final fields directly; getRoot and layoutCircleInfo return the same object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsCarCircleInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView iconCarCircleAdd;

    @NonNull
    public final ImageView imgCarCircle;

    @NonNull
    public final LinearLayout layoutCarCircleAdd;

    @NonNull
    public final LinearLayout layoutCarCircleGroup;

    /**
     * Not looked up by id: bind fills it with the root view, so it is identical to rootView and a
     * change through either reference affects the same view.
     */
    @NonNull
    public final ConstraintLayout layoutCircleInfo;

    @NonNull
    public final TextView tvCarCircleAct;

    @NonNull
    public final TuhuRegularTextView tvCarCircleActNum;

    @NonNull
    public final TextView tvCarCircleAdd;

    @NonNull
    public final TuhuRegularTextView tvCarCircleAddOne;

    @NonNull
    public final TuhuRegularTextView tvCarCircleCertificationNum;

    @NonNull
    public final TextView tvCarCircleCertificationOwner;

    @NonNull
    public final TextView tvCarCircleName;

    /**
     * Receives the root twice, as rootView and as layoutCircleInfo; bind passes the same object
     * for both.
     */
    private LayoutBbsCarCircleInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconFontTextView iconCarCircleAdd, @NonNull ImageView imgCarCircle,
            @NonNull LinearLayout layoutCarCircleAdd, @NonNull LinearLayout layoutCarCircleGroup,
            @NonNull ConstraintLayout layoutCircleInfo, @NonNull TextView tvCarCircleAct,
            @NonNull TuhuRegularTextView tvCarCircleActNum, @NonNull TextView tvCarCircleAdd,
            @NonNull TuhuRegularTextView tvCarCircleAddOne,
            @NonNull TuhuRegularTextView tvCarCircleCertificationNum,
            @NonNull TextView tvCarCircleCertificationOwner, @NonNull TextView tvCarCircleName) {
        this.rootView = rootView;
        this.iconCarCircleAdd = iconCarCircleAdd;
        this.imgCarCircle = imgCarCircle;
        this.layoutCarCircleAdd = layoutCarCircleAdd;
        this.layoutCarCircleGroup = layoutCarCircleGroup;
        this.layoutCircleInfo = layoutCircleInfo;
        this.tvCarCircleAct = tvCarCircleAct;
        this.tvCarCircleActNum = tvCarCircleActNum;
        this.tvCarCircleAdd = tvCarCircleAdd;
        this.tvCarCircleAddOne = tvCarCircleAddOne;
        this.tvCarCircleCertificationNum = tvCarCircleCertificationNum;
        this.tvCarCircleCertificationOwner = tvCarCircleCertificationOwner;
        this.tvCarCircleName = tvCarCircleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBbsCarCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root is detached, and its own layout_width, layout_height
        // and other layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBbsCarCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bbs_car_circle_info, parent, false);
        // addView runs before bind, so if bind then throws for a missing view, the inflated tree
        // stays attached to parent. parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbsCarCircleInfoBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // Example: with icon_car_circle_add present but img_car_circle absent, the second lookup
        // breaks out with id still equal to R.id.img_car_circle, which then names the missing view
        // in the exception.
        missingId: {
            id = R.id.icon_car_circle_add;
            // findViewById checks rootView itself as well as its descendants, and its result is
            // cast to the declared type. A view with this id but a different class therefore
            // throws ClassCastException instead of reaching the missing-id path.
            IconFontTextView iconCarCircleAdd = rootView.findViewById(id);
            if (iconCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.img_car_circle;
            ImageView imgCarCircle = rootView.findViewById(id);
            if (imgCarCircle == null) {
                break missingId;
            }

            id = R.id.layout_car_circle_add;
            LinearLayout layoutCarCircleAdd = rootView.findViewById(id);
            if (layoutCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.layout_car_circle_group;
            LinearLayout layoutCarCircleGroup = rootView.findViewById(id);
            if (layoutCarCircleGroup == null) {
                break missingId;
            }

            // Unlike the other fields this needs no search. Casting here means a root that is not
            // a ConstraintLayout throws ClassCastException before the remaining seven ids are
            // checked.
            ConstraintLayout layoutCircleInfo = (ConstraintLayout) rootView;

            id = R.id.tv_car_circle_act;
            TextView tvCarCircleAct = rootView.findViewById(id);
            if (tvCarCircleAct == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_act_num;
            TuhuRegularTextView tvCarCircleActNum = rootView.findViewById(id);
            if (tvCarCircleActNum == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_add;
            TextView tvCarCircleAdd = rootView.findViewById(id);
            if (tvCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_add_one;
            TuhuRegularTextView tvCarCircleAddOne = rootView.findViewById(id);
            if (tvCarCircleAddOne == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_certification_num;
            TuhuRegularTextView tvCarCircleCertificationNum = rootView.findViewById(id);
            if (tvCarCircleCertificationNum == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_certification_owner;
            TextView tvCarCircleCertificationOwner = rootView.findViewById(id);
            if (tvCarCircleCertificationOwner == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_name;
            TextView tvCarCircleName = rootView.findViewById(id);
            if (tvCarCircleName == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the root cast cannot fail
            // here because the same cast already succeeded above.
            return new LayoutBbsCarCircleInfoBinding((ConstraintLayout) rootView, iconCarCircleAdd,
                    imgCarCircle, layoutCarCircleAdd, layoutCarCircleGroup, layoutCircleInfo,
                    tvCarCircleAct, tvCarCircleActNum, tvCarCircleAdd, tvCarCircleAddOne,
                    tvCarCircleCertificationNum, tvCarCircleCertificationOwner, tvCarCircleName);
        }
        // getResourceName yields the full package:type/entry name, for example ending in
        // id/tv_car_circle_name when only the last lookup fails, and the NullPointerException
        // carries it after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
