/*
 * Gives typed access to the views of the include_auto_product_selected layout, whose root is a
 * LinearLayout. Callers either let one of the inflate overloads build the view tree from that
 * layout or pass an existing tree to bind. Both paths end in bind, which finds each required child
 * by its resource id, checks that it is present and hands them all to the private constructor. The
 * constructor only stores them in final fields, so a finished binding holds every required view
 * and never changes which views it refers to. If any lookup finds nothing, bind throws instead of
 * returning a partial binding.
 */
package cn.DorteMex.android.databinding;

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
import cn.DorteMex.view.FlowLayout;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Meets the ViewBinding contract by returning the LinearLayout at the top of the bound tree from
 * getRoot. Every other public field is a descendant of that root, except llSelectedRoot, which is
 * the root itself.
 */
public final class IncludeAutoProductSelectedBinding implements ViewBinding {
    /**
     * Top view of the tree, exposed through getRoot; bind passes this same object to
     * llSelectedRoot as well.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared with the project's FlowLayout type, so the element carrying fl_arrived_tag must be
     * that class or a subclass. An element of another class makes bind fail with a
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final FlowLayout flArrivedTag;

    @NonNull
    public final IconFontTextView iftShop;

    @NonNull
    public final ImageView imgDepositService;

    /**
     * Typed as IconFontTextView, so the element with iv_select_right must be that class or a
     * subclass, or the lookup in bind throws a ClassCastException.
     */
    @NonNull
    public final IconFontTextView ivSelectRight;

    @NonNull
    public final ImageView ivServiceImg;

    /**
     * Held as a RelativeLayout. Changing this element's type in the layout requires changing this
     * field, the constructor parameter and the local in bind together.
     */
    @NonNull
    public final RelativeLayout llAddress;

    @NonNull
    public final LinearLayout llArrivedTag;

    @NonNull
    public final LinearLayout llCarAll;

    /**
     * Filled in bind with an id from the cn.dortemex.kf R class instead of the app's R class.
     */
    @NonNull
    public final RelativeLayout llCarInfo;

    @NonNull
    public final LinearLayout llDeliveryFee;

    @NonNull
    public final LinearLayout llDepositServiceDetail;

    @NonNull
    public final LinearLayout llPicture;

    @NonNull
    public final LinearLayout llPictureList;

    /**
     * Filled without a child lookup, because bind casts the root view into it. It is therefore
     * always the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout llSelectedRoot;

    @NonNull
    public final LinearLayout llService;

    @NonNull
    public final LinearLayout llShopAddress;

    @NonNull
    public final LinearLayout llTimeliness;

    @NonNull
    public final RelativeLayout rlBuyCount;

    @NonNull
    public final RelativeLayout rlCarAdapter;

    @NonNull
    public final RelativeLayout rlDepositServiceChoose;

    @NonNull
    public final RelativeLayout rlService;

    @NonNull
    public final RelativeLayout rlTireShop;

    @NonNull
    public final TextView tvAd;

    /**
     * tvAdIcon, tvArrowRight, tvBillboardRight, tvDepositServiceArrow and tvServiceRight are typed
     * as IconFontTextView, while the other tv fields are plain TextView. The locals in bind carry
     * the same types, so a field type and its lookup must change together.
     */
    @NonNull
    public final IconFontTextView tvAdIcon;

    @NonNull
    public final TextView tvAddressDetail;

    /**
     * Found with an id from the cn.DorteMex.android.tire R class, as is tvShopDistance; every
     * other child uses the app's R or the cn.dortemex.kf R.
     */
    @NonNull
    public final IconFontTextView tvArrowRight;

    @NonNull
    public final IconFontTextView tvBillboardRight;

    @NonNull
    public final TextView tvBuyCount;

    @NonNull
    public final TextView tvCar;

    @NonNull
    public final TextView tvCarAdapterHint;

    @NonNull
    public final TextView tvCarInfo;

    @NonNull
    public final TextView tvDeliveryFee;

    @NonNull
    public final TextView tvDepositChooseHint;

    @NonNull
    public final IconFontTextView tvDepositServiceArrow;

    @NonNull
    public final TextView tvDepositServiceChoose;

    @NonNull
    public final TextView tvDepositServiceContent;

    @NonNull
    public final TextView tvGotoAdapter;

    @NonNull
    public final TextView tvMendian;

    @NonNull
    public final TextView tvPictureText;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvServiceContent;

    @NonNull
    public final IconFontTextView tvServiceRight;

    @NonNull
    public final TextView tvServiceTitle;

    @NonNull
    public final TextView tvShipDesc;

    @NonNull
    public final TextView tvShipIcon;

    @NonNull
    public final TextView tvShopAddress;

    @NonNull
    public final TextView tvShopDistance;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvTimelinessDes;

    /**
     * Private, so bind is the only caller. It copies each argument into its field without checks
     * and relies on bind having already rejected any null view. The argument order must match the
     * call in bind exactly, because many neighbouring parameters share a type and a swapped pair
     * would still compile.
     */
    private IncludeAutoProductSelectedBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flArrivedTag,
            @NonNull IconFontTextView iftShop, @NonNull ImageView imgDepositService,
            @NonNull IconFontTextView ivSelectRight, @NonNull ImageView ivServiceImg,
            @NonNull RelativeLayout llAddress, @NonNull LinearLayout llArrivedTag, @NonNull LinearLayout llCarAll,
            @NonNull RelativeLayout llCarInfo, @NonNull LinearLayout llDeliveryFee,
            @NonNull LinearLayout llDepositServiceDetail, @NonNull LinearLayout llPicture,
            @NonNull LinearLayout llPictureList, @NonNull LinearLayout llSelectedRoot, @NonNull LinearLayout llService,
            @NonNull LinearLayout llShopAddress, @NonNull LinearLayout llTimeliness,
            @NonNull RelativeLayout rlBuyCount, @NonNull RelativeLayout rlCarAdapter,
            @NonNull RelativeLayout rlDepositServiceChoose, @NonNull RelativeLayout rlService,
            @NonNull RelativeLayout rlTireShop, @NonNull TextView tvAd, @NonNull IconFontTextView tvAdIcon,
            @NonNull TextView tvAddressDetail, @NonNull IconFontTextView tvArrowRight,
            @NonNull IconFontTextView tvBillboardRight, @NonNull TextView tvBuyCount, @NonNull TextView tvCar,
            @NonNull TextView tvCarAdapterHint, @NonNull TextView tvCarInfo, @NonNull TextView tvDeliveryFee,
            @NonNull TextView tvDepositChooseHint, @NonNull IconFontTextView tvDepositServiceArrow,
            @NonNull TextView tvDepositServiceChoose, @NonNull TextView tvDepositServiceContent,
            @NonNull TextView tvGotoAdapter, @NonNull TextView tvMendian, @NonNull TextView tvPictureText,
            @NonNull TextView tvSelect, @NonNull TextView tvServiceContent, @NonNull IconFontTextView tvServiceRight,
            @NonNull TextView tvServiceTitle, @NonNull TextView tvShipDesc, @NonNull TextView tvShipIcon,
            @NonNull TextView tvShopAddress, @NonNull TextView tvShopDistance, @NonNull TextView tvShopName,
            @NonNull TextView tvTimelinessDes) {
        this.rootView = rootView;
        this.flArrivedTag = flArrivedTag;
        this.iftShop = iftShop;
        this.imgDepositService = imgDepositService;
        this.ivSelectRight = ivSelectRight;
        this.ivServiceImg = ivServiceImg;
        this.llAddress = llAddress;
        this.llArrivedTag = llArrivedTag;
        this.llCarAll = llCarAll;
        this.llCarInfo = llCarInfo;
        this.llDeliveryFee = llDeliveryFee;
        this.llDepositServiceDetail = llDepositServiceDetail;
        this.llPicture = llPicture;
        this.llPictureList = llPictureList;
        this.llSelectedRoot = llSelectedRoot;
        this.llService = llService;
        this.llShopAddress = llShopAddress;
        this.llTimeliness = llTimeliness;
        this.rlBuyCount = rlBuyCount;
        this.rlCarAdapter = rlCarAdapter;
        this.rlDepositServiceChoose = rlDepositServiceChoose;
        this.rlService = rlService;
        this.rlTireShop = rlTireShop;
        this.tvAd = tvAd;
        this.tvAdIcon = tvAdIcon;
        this.tvAddressDetail = tvAddressDetail;
        this.tvArrowRight = tvArrowRight;
        this.tvBillboardRight = tvBillboardRight;
        this.tvBuyCount = tvBuyCount;
        this.tvCar = tvCar;
        this.tvCarAdapterHint = tvCarAdapterHint;
        this.tvCarInfo = tvCarInfo;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvDepositChooseHint = tvDepositChooseHint;
        this.tvDepositServiceArrow = tvDepositServiceArrow;
        this.tvDepositServiceChoose = tvDepositServiceChoose;
        this.tvDepositServiceContent = tvDepositServiceContent;
        this.tvGotoAdapter = tvGotoAdapter;
        this.tvMendian = tvMendian;
        this.tvPictureText = tvPictureText;
        this.tvSelect = tvSelect;
        this.tvServiceContent = tvServiceContent;
        this.tvServiceRight = tvServiceRight;
        this.tvServiceTitle = tvServiceTitle;
        this.tvShipDesc = tvShipDesc;
        this.tvShipIcon = tvShipIcon;
        this.tvShopAddress = tvShopAddress;
        this.tvShopDistance = tvShopDistance;
        this.tvShopName = tvShopName;
        this.tvTimelinessDes = tvTimelinessDes;
    }

    /**
     * Returns the same stored object on every call; no view is created or looked up here.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater has nothing to build layout params from and the layout_
     * attributes on the XML root are not applied. The returned root is not attached anywhere.
     */
    @NonNull
    public static IncludeAutoProductSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the inflated root is added to
     * it directly.
     */
    @NonNull
    public static IncludeAutoProductSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a real parent with attachToRoot false still lets the parent build layout params
        // for the root from its layout_ attributes. It also makes inflate return the layout's own
        // top view, not the parent, which bind needs for its cast to LinearLayout.
        View root = inflater.inflate(R.layout.include_auto_product_selected, parent, false);
        // Attaching by hand afterwards gives the same visible result as inflating with
        // attachToRoot true. It still keeps root pointing at the layout's top view rather than at
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception leaves
        // the new root already added to parent.
        return bind(root);
    }

    /**
     * Checks every required id in a fixed order and returns only when all of them are found; the
     * first missing view in that order is the one reported. For example, if the layout lacked
     * ll_address but had every earlier view, the five earlier lookups would succeed. The id would
     * then be left at R.id.ll_address, and the exception message would name that entry.
     */
    @NonNull
    public static IncludeAutoProductSelectedBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Breaking out of this labeled block skips the constructor call at its end and falls
        // through to the throw below. At that point id still holds the id of the lookup that
        // failed.
        missingId: {
            id = R.id.fl_arrived_tag;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself. Its generic result is cast to the declared local type, so a
            // view of the wrong class fails here with a ClassCastException, not through the
            // missingId path.
            FlowLayout flArrivedTag = ViewBindings.findChildViewById(rootView, id);
            if (flArrivedTag == null) {
                break missingId;
            }

            id = R.id.ift_shop;
            IconFontTextView iftShop = ViewBindings.findChildViewById(rootView, id);
            if (iftShop == null) {
                break missingId;
            }

            id = R.id.img_deposit_service;
            ImageView imgDepositService = ViewBindings.findChildViewById(rootView, id);
            if (imgDepositService == null) {
                break missingId;
            }

            id = R.id.iv_select_right;
            IconFontTextView ivSelectRight = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectRight == null) {
                break missingId;
            }

            id = R.id.iv_service_img;
            ImageView ivServiceImg = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceImg == null) {
                break missingId;
            }

            id = R.id.ll_address;
            RelativeLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_arrived_tag;
            LinearLayout llArrivedTag = ViewBindings.findChildViewById(rootView, id);
            if (llArrivedTag == null) {
                break missingId;
            }

            id = R.id.ll_car_all;
            LinearLayout llCarAll = ViewBindings.findChildViewById(rootView, id);
            if (llCarAll == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf R class rather than the app's own, so the layout's
            // element must carry that resource id for the lookup to match.
            id = cn.dortemex.kf.R.id.ll_car_info;
            RelativeLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (llCarInfo == null) {
                break missingId;
            }

            id = R.id.ll_delivery_fee;
            LinearLayout llDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (llDeliveryFee == null) {
                break missingId;
            }

            id = R.id.ll_deposit_service_detail;
            LinearLayout llDepositServiceDetail = ViewBindings.findChildViewById(rootView, id);
            if (llDepositServiceDetail == null) {
                break missingId;
            }

            id = R.id.ll_picture;
            LinearLayout llPicture = ViewBindings.findChildViewById(rootView, id);
            if (llPicture == null) {
                break missingId;
            }

            id = R.id.ll_picture_list;
            LinearLayout llPictureList = ViewBindings.findChildViewById(rootView, id);
            if (llPictureList == null) {
                break missingId;
            }

            // Needs no id and no null check, because it is the root itself. The cast throws
            // ClassCastException if the root is not a LinearLayout, and that happens here, part
            // way through the lookups, not at the throw after the block.
            LinearLayout llSelectedRoot = (LinearLayout) rootView;

            id = R.id.ll_service;
            LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
            if (llService == null) {
                break missingId;
            }

            id = R.id.ll_shop_address;
            LinearLayout llShopAddress = ViewBindings.findChildViewById(rootView, id);
            if (llShopAddress == null) {
                break missingId;
            }

            id = R.id.ll_timeliness;
            LinearLayout llTimeliness = ViewBindings.findChildViewById(rootView, id);
            if (llTimeliness == null) {
                break missingId;
            }

            id = R.id.rl_buy_count;
            RelativeLayout rlBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (rlBuyCount == null) {
                break missingId;
            }

            id = R.id.rl_car_adapter;
            RelativeLayout rlCarAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rlCarAdapter == null) {
                break missingId;
            }

            id = R.id.rl_deposit_service_choose;
            RelativeLayout rlDepositServiceChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlDepositServiceChoose == null) {
                break missingId;
            }

            id = R.id.rl_service;
            RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
            if (rlService == null) {
                break missingId;
            }

            id = R.id.rl_tire_shop;
            RelativeLayout rlTireShop = ViewBindings.findChildViewById(rootView, id);
            if (rlTireShop == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tv_ad_icon;
            IconFontTextView tvAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvAdIcon == null) {
                break missingId;
            }

            id = R.id.tv_address_detail;
            TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressDetail == null) {
                break missingId;
            }

            // This id, like tv_shop_distance below, is taken from the cn.DorteMex.android.tire R
            // class; the layout must use that same id or the lookup fails.
            id = cn.DorteMex.android.tire.R.id.tv_arrow_right;
            IconFontTextView tvArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_billboard_right;
            IconFontTextView tvBillboardRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBillboardRight == null) {
                break missingId;
            }

            id = R.id.tv_buy_count;
            TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCount == null) {
                break missingId;
            }

            id = R.id.tv_car;
            TextView tvCar = ViewBindings.findChildViewById(rootView, id);
            if (tvCar == null) {
                break missingId;
            }

            id = R.id.tv_car_adapter_hint;
            TextView tvCarAdapterHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCarAdapterHint == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_delivery_fee;
            TextView tvDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryFee == null) {
                break missingId;
            }

            id = R.id.tv_deposit_choose_hint;
            TextView tvDepositChooseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositChooseHint == null) {
                break missingId;
            }

            id = R.id.tv_deposit_service_arrow;
            IconFontTextView tvDepositServiceArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositServiceArrow == null) {
                break missingId;
            }

            id = R.id.tv_deposit_service_choose;
            TextView tvDepositServiceChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositServiceChoose == null) {
                break missingId;
            }

            id = R.id.tv_deposit_service_content;
            TextView tvDepositServiceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositServiceContent == null) {
                break missingId;
            }

            id = R.id.tv_goto_adapter;
            TextView tvGotoAdapter = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoAdapter == null) {
                break missingId;
            }

            id = R.id.tv_mendian;
            TextView tvMendian = ViewBindings.findChildViewById(rootView, id);
            if (tvMendian == null) {
                break missingId;
            }

            id = R.id.tv_picture_text;
            TextView tvPictureText = ViewBindings.findChildViewById(rootView, id);
            if (tvPictureText == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tv_service_content;
            TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceContent == null) {
                break missingId;
            }

            id = R.id.tv_service_right;
            IconFontTextView tvServiceRight = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceRight == null) {
                break missingId;
            }

            id = R.id.tv_service_title;
            TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTitle == null) {
                break missingId;
            }

            id = R.id.tv_ship_desc;
            TextView tvShipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShipDesc == null) {
                break missingId;
            }

            id = R.id.tv_ship_icon;
            TextView tvShipIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvShipIcon == null) {
                break missingId;
            }

            id = R.id.tv_shop_address;
            TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvShopAddress == null) {
                break missingId;
            }

            id = cn.DorteMex.android.tire.R.id.tv_shop_distance;
            TextView tvShopDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvShopDistance == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            // Last lookup; reaching the statement after this check means every required view was
            // found with the expected type.
            id = R.id.tv_timeliness_des;
            TextView tvTimelinessDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimelinessDes == null) {
                break missingId;
            }

            // Casts the root to LinearLayout a second time for the rootView argument, so rootView
            // and llSelectedRoot receive the same object.
            return new IncludeAutoProductSelectedBinding((LinearLayout) rootView, flArrivedTag, iftShop,
                    imgDepositService, ivSelectRight, ivServiceImg, llAddress, llArrivedTag, llCarAll, llCarInfo,
                    llDeliveryFee, llDepositServiceDetail, llPicture, llPictureList, llSelectedRoot, llService,
                    llShopAddress, llTimeliness, rlBuyCount, rlCarAdapter, rlDepositServiceChoose, rlService,
                    rlTireShop, tvAd, tvAdIcon, tvAddressDetail, tvArrowRight, tvBillboardRight, tvBuyCount, tvCar,
                    tvCarAdapterHint, tvCarInfo, tvDeliveryFee, tvDepositChooseHint, tvDepositServiceArrow,
                    tvDepositServiceChoose, tvDepositServiceContent, tvGotoAdapter, tvMendian, tvPictureText, tvSelect,
                    tvServiceContent, tvServiceRight, tvServiceTitle, tvShipDesc, tvShipIcon, tvShopAddress,
                    tvShopDistance, tvShopName, tvTimelinessDes);
        }
        // Reached only through a break, so id is the one that was not found. getResourceName turns
        // it into a package:type/entry name; if the id is unknown to these resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException propagates out of bind and, when called from inflate, out of
        // inflate as well. No binding object is ever created for a tree that lacks any required
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
