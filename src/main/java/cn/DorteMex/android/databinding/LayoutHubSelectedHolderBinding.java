/*
 * Binds a holder layout with a LinearLayout root, giving typed access to one ImageView, three
 * LinearLayouts, one RelativeLayout, eight TextViews and two IconFontTextViews. bind looks up
 * these fifteen children by id in a fixed order and stops at the first absent one, turning its id
 * into a resource name for a NullPointerException. The sixteenth view field is the root itself.
 * The inflate overloads only create the view tree and hand it to bind, so a returned binding has
 * every field set.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to the view
 * tree passed to bind for its whole life.
 */
public final class LayoutHubSelectedHolderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgShopCover;

    @NonNull
    public final LinearLayout llBuyCount;

    @NonNull
    public final LinearLayout llCarInfo;

    @NonNull
    public final LinearLayout llSelectedRoot;

    @NonNull
    public final LinearLayout llStageInfo;

    @NonNull
    public final RelativeLayout rlTireInfoStoreRoot;

    @NonNull
    public final TextView tvBuyCount;

    @NonNull
    public final TextView tvCarInfo;

    @NonNull
    public final IconFontTextView tvGo;

    @NonNull
    public final TextView tvMendian;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvStagesInfo;

    @NonNull
    public final TextView tvStoreAddress;

    @NonNull
    public final TextView tvStoreDistance;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final IconFontTextView tvUnmatchCar;

    private LayoutHubSelectedHolderBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgShopCover, @NonNull LinearLayout llBuyCount,
        @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llSelectedRoot,
        @NonNull LinearLayout llStageInfo, @NonNull RelativeLayout rlTireInfoStoreRoot,
        @NonNull TextView tvBuyCount, @NonNull TextView tvCarInfo,
        @NonNull IconFontTextView tvGo, @NonNull TextView tvMendian,
        @NonNull TextView tvSelected, @NonNull TextView tvStagesInfo,
        @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreDistance,
        @NonNull TextView tvStoreName, @NonNull IconFontTextView tvUnmatchCar) {
        this.rootView = rootView;
        this.imgShopCover = imgShopCover;
        this.llBuyCount = llBuyCount;
        this.llCarInfo = llCarInfo;
        this.llSelectedRoot = llSelectedRoot;
        this.llStageInfo = llStageInfo;
        this.rlTireInfoStoreRoot = rlTireInfoStoreRoot;
        this.tvBuyCount = tvBuyCount;
        this.tvCarInfo = tvCarInfo;
        this.tvGo = tvGo;
        this.tvMendian = tvMendian;
        this.tvSelected = tvSelected;
        this.tvStagesInfo = tvStagesInfo;
        this.tvStoreAddress = tvStoreAddress;
        this.tvStoreDistance = tvStoreDistance;
        this.tvStoreName = tvStoreName;
        this.tvUnmatchCar = tvUnmatchCar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHubSelectedHolderBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; the first null result breaks out with id still
        // set to that child, so the error names only the earliest missing view in this order,
        // never all of them.
        int id;
        missingId: {
            id = R.id.img_shop_cover;
            // findViewById searches the root and its descendants; the assignment to ImageView
            // throws ClassCastException if a view with this id has another type.
            ImageView imgShopCover = rootView.findViewById(R.id.img_shop_cover);
            if (imgShopCover == null) {
                break missingId;
            }

            id = R.id.ll_buy_count;
            LinearLayout llBuyCount = rootView.findViewById(R.id.ll_buy_count);
            if (llBuyCount == null) {
                break missingId;
            }

            id = R.id.ll_car_info;
            LinearLayout llCarInfo = rootView.findViewById(R.id.ll_car_info);
            if (llCarInfo == null) {
                break missingId;
            }

            // The root doubles as llSelectedRoot, so this field and getRoot return the same
            // LinearLayout and no lookup is done for it.
            LinearLayout llSelectedRoot = (LinearLayout) rootView;

            id = R.id.ll_stage_info;
            LinearLayout llStageInfo = rootView.findViewById(R.id.ll_stage_info);
            if (llStageInfo == null) {
                break missingId;
            }

            id = R.id.rl_tire_info_store_root;
            RelativeLayout rlTireInfoStoreRoot = rootView.findViewById(R.id.rl_tire_info_store_root);
            if (rlTireInfoStoreRoot == null) {
                break missingId;
            }

            id = R.id.tv_buy_count;
            TextView tvBuyCount = rootView.findViewById(R.id.tv_buy_count);
            if (tvBuyCount == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TextView tvCarInfo = rootView.findViewById(R.id.tv_car_info);
            if (tvCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_go;
            IconFontTextView tvGo = rootView.findViewById(R.id.tv_go);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_mendian;
            TextView tvMendian = rootView.findViewById(R.id.tv_mendian);
            if (tvMendian == null) {
                break missingId;
            }

            id = R.id.tv_selected;
            TextView tvSelected = rootView.findViewById(R.id.tv_selected);
            if (tvSelected == null) {
                break missingId;
            }

            id = R.id.tv_stages_info;
            TextView tvStagesInfo = rootView.findViewById(R.id.tv_stages_info);
            if (tvStagesInfo == null) {
                break missingId;
            }

            id = R.id.tv_store_address;
            TextView tvStoreAddress = rootView.findViewById(R.id.tv_store_address);
            if (tvStoreAddress == null) {
                break missingId;
            }

            id = R.id.tv_store_distance;
            TextView tvStoreDistance = rootView.findViewById(R.id.tv_store_distance);
            if (tvStoreDistance == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_unmatch_car;
            IconFontTextView tvUnmatchCar = rootView.findViewById(R.id.tv_unmatch_car);
            if (tvUnmatchCar == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the argument order must match the
            // constructor's parameters, since many neighbouring parameters share a type and a swap
            // would still compile.
            return new LayoutHubSelectedHolderBinding((LinearLayout) rootView, imgShopCover,
                llBuyCount, llCarInfo, llSelectedRoot, llStageInfo, rlTireInfoStoreRoot, tvBuyCount,
                tvCarInfo, tvGo, tvMendian, tvSelected, tvStagesInfo, tvStoreAddress,
                tvStoreDistance, tvStoreName, tvUnmatchCar);
        }
        // Example: if tv_store_name is absent, the block exits with id equal to
        // R.id.tv_store_name, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutHubSelectedHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created without parent layout params
        // and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHubSelectedHolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind runs on the new root alone; when
        // attachToParent is true the root is added here, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_hub_selected_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
