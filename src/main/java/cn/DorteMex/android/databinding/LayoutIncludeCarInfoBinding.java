/*
 * Binds a layout with a LinearLayout root, exposing an ImageView, two TuhuBoldTextViews, a
 * TextView and an IconFontTextView, plus the root again under a second field name. inflate creates
 * the tree and passes it to bind. bind looks up the five children in order and throws
 * NullPointerException naming the first one not found.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutIncludeCarInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCarImg;

    @NonNull
    public final LinearLayout llCarStatusHasCar;

    @NonNull
    public final TuhuBoldTextView tvCarBrand;

    @NonNull
    public final TextView tvCarInfo;

    @NonNull
    public final IconFontTextView tvChangeCar;

    @NonNull
    public final TuhuBoldTextView tvComplete;

    private LayoutIncludeCarInfoBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivCarImg, @NonNull LinearLayout llCarStatusHasCar,
        @NonNull TuhuBoldTextView tvCarBrand, @NonNull TextView tvCarInfo,
        @NonNull IconFontTextView tvChangeCar, @NonNull TuhuBoldTextView tvComplete) {
        this.rootView = rootView;
        this.ivCarImg = ivCarImg;
        this.llCarStatusHasCar = llCarStatusHasCar;
        this.tvCarBrand = tvCarBrand;
        this.tvCarInfo = tvCarInfo;
        this.tvChangeCar = tvChangeCar;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIncludeCarInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break carries the failing child's id to the message below.
        int id;
        missingId: {
            id = R.id.iv_car_img;
            ImageView ivCarImg = rootView.findViewById(R.id.iv_car_img);
            if (ivCarImg == null) {
                break missingId;
            }

            // llCarStatusHasCar is the root itself; the cast throws ClassCastException if the root
            // is not a LinearLayout, before the remaining lookups run.
            LinearLayout llCarStatusHasCar = (LinearLayout) rootView;

            id = R.id.tv_car_brand;
            // The typed assignment throws ClassCastException if tv_car_brand resolves to a view
            // that is not a TuhuBoldTextView.
            TuhuBoldTextView tvCarBrand = rootView.findViewById(R.id.tv_car_brand);
            if (tvCarBrand == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TextView tvCarInfo = rootView.findViewById(R.id.tv_car_info);
            if (tvCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_change_car;
            IconFontTextView tvChangeCar = rootView.findViewById(R.id.tv_change_car);
            if (tvChangeCar == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TuhuBoldTextView tvComplete = rootView.findViewById(R.id.tv_complete);
            if (tvComplete == null) {
                break missingId;
            }

            // The first and third arguments are the same root view.
            return new LayoutIncludeCarInfoBinding((LinearLayout) rootView, ivCarImg,
                llCarStatusHasCar, tvCarBrand, tvCarInfo, tvChangeCar, tvComplete);
        }
        // For example, when tv_complete is the only absent child, the four earlier lookups pass
        // and this names tv_complete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutIncludeCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIncludeCarInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the new root; attachToParent then adds it to parent,
        // which must not be null in that case.
        View root = inflater.inflate(R.layout.layout_include_car_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
