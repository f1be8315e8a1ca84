/*
 * Holds typed references to the views of the widget_hub_purchase layout so callers can reach each
 * one without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which hand the inflated root to bind, or calls bind directly on a hierarchy that is
 * already inflated. bind looks up every id in a fixed order, and only if all are found does it
 * build an instance through the private constructor, which stores each view in a public final
 * field. If any view is absent, bind throws a NullPointerException naming the first missing id, so
 * a binding never exists with a null field. getRoot returns the layout's outer RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.DeliveredPriceTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implements ViewBinding, whose getRoot contract is met by the stored root. Every field is final
 * and set once in the constructor, so the references never change after binding, though the views
 * they point to stay mutable.
 */
public final class WidgetHubPurchaseBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot. bind casts the view it was given to
     * RelativeLayout and stores it here, so this is the very object passed to bind, not a child
     * found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DeliveredPriceTextView deliveredPrice;

    @NonNull
    public final LinearLayout llBlackCard;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * Typed as RelativeLayout despite its ll prefix, so the element with id ll_purchase_close must
     * be a RelativeLayout or a subclass. Otherwise the assignment in bind fails with
     * ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public final RelativeLayout llPurchaseClose;

    @NonNull
    public final LinearLayout llShopJump;

    @NonNull
    public final LinearLayout llTirePriceInfo;

    /**
     * Typed as LinearLayout despite its rl prefix; bind requires the element at rl_presale_root to
     * be a LinearLayout, in the same way that llPurchaseClose requires a RelativeLayout.
     */
    @NonNull
    public final LinearLayout rlPresaleRoot;

    @NonNull
    public final RelativeLayout rlPresaleTitle;

    /**
     * rlSixStages, rlThreeStages and rlTwelveStages are three containers of the same type, each
     * with a label and a fee TextView (tvSixStages and tvSixStagesFee, and so on). bind requires
     * all nine of these views, so a layout that drops one group fails to bind as a whole.
     */
    @NonNull
    public final RelativeLayout rlSixStages;

    @NonNull
    public final RelativeLayout rlThreeStages;

    @NonNull
    public final RelativeLayout rlTwelveStages;

    /**
     * Nothing in this class sets an adapter or a layout manager on this RecyclerView or on
     * widgetRvDepositService. bind only finds them, so the code holding the binding has to
     * configure both before either can lay out items.
     */
    @NonNull
    public final RecyclerView rvRules;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final TextView textView35;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TuhuMediumTextView tvBlackPrice;

    @NonNull
    public final TextView tvBlackRmb;

    @NonNull
    public final TextView tvDeliveryFee;

    /**
     * One of eight fields typed IconFontTextView; each of their ids must map to that class, or a
     * subclass of it, in the layout for bind to succeed.
     */
    @NonNull
    public final IconFontTextView tvDepreciateNotifyJava;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final IconFontTextView tvInstallNowHint;

    @NonNull
    public final TuhuRegularTextView tvMarketingPrice;

    @NonNull
    public final IconFontTextView tvPresaleGo;

    @NonNull
    public final TextView tvPromotionTag;

    @NonNull
    public final TextView tvSixStages;

    @NonNull
    public final TextView tvSixStagesFee;

    @NonNull
    public final TuhuMediumTextView tvTakePrice;

    @NonNull
    public final TextView tvThreeStages;

    @NonNull
    public final TextView tvThreeStagesFee;

    /**
     * The only field typed BlackCardTextView. As with every custom view type here, the layout must
     * declare that class, or a subclass, at tv_tire_black_price for the typed lookup in bind to
     * pass.
     */
    @NonNull
    public final BlackCardTextView tvTireBlackPrice;

    @NonNull
    public final TextView tvTwelveStages;

    @NonNull
    public final TextView tvTwelveStagesFee;

    @NonNull
    public final TextView tvYuan;

    @NonNull
    public final LinearLayout widgetDepositService;

    @NonNull
    public final IconFontTextView widgetDepositServiceQuestion;

    @NonNull
    public final ImageView widgetImgTireCover;

    @NonNull
    public final LinearLayout widgetLlMarketPrice;

    @NonNull
    public final ImageView widgetPurchaseAddCount;

    @NonNull
    public final IconFontTextView widgetPurchaseClose;

    @NonNull
    public final TextView widgetPurchaseDisplayBuyCount;

    @NonNull
    public final IconFontTextView widgetPurchaseGo;

    @NonNull
    public final ImageView widgetPurchaseMinusCount;

    @NonNull
    public final ImageView widgetPurchaseShopCover;

    @NonNull
    public final IconFontTextView widgetPurchaseStageQuestion;

    @NonNull
    public final LinearLayout widgetPurchaseStageRoot;

    @NonNull
    public final TextView widgetPurchaseStoreAddress;

    @NonNull
    public final TextView widgetPurchaseStoreDistance;

    @NonNull
    public final TextView widgetPurchaseStoreName;

    @NonNull
    public final IconFontTextView widgetPurchaseStoreQuestion;

    @NonNull
    public final LinearLayout widgetPurchaseStoreRoot;

    @NonNull
    public final LinearLayout widgetPurchaseSure;

    @NonNull
    public final TextView widgetPurchaseTimeLimitedCount;

    @NonNull
    public final ImageView widgetPurchaseTimeliness;

    @NonNull
    public final TextView widgetPurchaseTimelinessDes;

    @NonNull
    public final RelativeLayout widgetPurchaseTimelinessRoot;

    @NonNull
    public final LinearLayout widgetPurchaseTireBuyNum;

    @NonNull
    public final RecyclerView widgetRvDepositService;

    @NonNull
    public final TuhuMediumTextView widgetTvMarketPrice;

    @NonNull
    public final TuhuMediumTextView widgetTvTirePrice;

    @NonNull
    public final TextView widgetTvTireTitle;

    private WidgetHubPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull DeliveredPriceTextView deliveredPrice,
            @NonNull LinearLayout llBlackCard, @NonNull LinearLayout llPrice,
            @NonNull RelativeLayout llPurchaseClose, @NonNull LinearLayout llShopJump,
            @NonNull LinearLayout llTirePriceInfo, @NonNull LinearLayout rlPresaleRoot,
            @NonNull RelativeLayout rlPresaleTitle, @NonNull RelativeLayout rlSixStages,
            @NonNull RelativeLayout rlThreeStages, @NonNull RelativeLayout rlTwelveStages,
            @NonNull RecyclerView rvRules, @NonNull TextView textView32,
            @NonNull TextView textView35, @NonNull TextView tip,
            @NonNull TuhuMediumTextView tvBlackPrice, @NonNull TextView tvBlackRmb,
            @NonNull TextView tvDeliveryFee, @NonNull IconFontTextView tvDepreciateNotifyJava,
            @NonNull TextView tvDescription, @NonNull IconFontTextView tvInstallNowHint,
            @NonNull TuhuRegularTextView tvMarketingPrice, @NonNull IconFontTextView tvPresaleGo,
            @NonNull TextView tvPromotionTag, @NonNull TextView tvSixStages,
            @NonNull TextView tvSixStagesFee, @NonNull TuhuMediumTextView tvTakePrice,
            @NonNull TextView tvThreeStages, @NonNull TextView tvThreeStagesFee,
            @NonNull BlackCardTextView tvTireBlackPrice, @NonNull TextView tvTwelveStages,
            @NonNull TextView tvTwelveStagesFee, @NonNull TextView tvYuan,
            @NonNull LinearLayout widgetDepositService,
            @NonNull IconFontTextView widgetDepositServiceQuestion,
            @NonNull ImageView widgetImgTireCover, @NonNull LinearLayout widgetLlMarketPrice,
            @NonNull ImageView widgetPurchaseAddCount, @NonNull IconFontTextView widgetPurchaseClose,
            @NonNull TextView widgetPurchaseDisplayBuyCount, @NonNull IconFontTextView widgetPurchaseGo,
            @NonNull ImageView widgetPurchaseMinusCount, @NonNull ImageView widgetPurchaseShopCover,
            @NonNull IconFontTextView widgetPurchaseStageQuestion,
            @NonNull LinearLayout widgetPurchaseStageRoot,
            @NonNull TextView widgetPurchaseStoreAddress,
            @NonNull TextView widgetPurchaseStoreDistance,
            @NonNull TextView widgetPurchaseStoreName,
            @NonNull IconFontTextView widgetPurchaseStoreQuestion,
            @NonNull LinearLayout widgetPurchaseStoreRoot, @NonNull LinearLayout widgetPurchaseSure,
            @NonNull TextView widgetPurchaseTimeLimitedCount,
            @NonNull ImageView widgetPurchaseTimeliness,
            @NonNull TextView widgetPurchaseTimelinessDes,
            @NonNull RelativeLayout widgetPurchaseTimelinessRoot,
            @NonNull LinearLayout widgetPurchaseTireBuyNum,
            @NonNull RecyclerView widgetRvDepositService,
            @NonNull TuhuMediumTextView widgetTvMarketPrice,
            @NonNull TuhuMediumTextView widgetTvTirePrice, @NonNull TextView widgetTvTireTitle) {
        // The assignments only copy references and the binding creates no views of its own. Two
        // bindings made by bind on the same hierarchy therefore share the same view objects.
        this.rootView = rootView;
        this.deliveredPrice = deliveredPrice;
        this.llBlackCard = llBlackCard;
        this.llPrice = llPrice;
        this.llPurchaseClose = llPurchaseClose;
        this.llShopJump = llShopJump;
        this.llTirePriceInfo = llTirePriceInfo;
        this.rlPresaleRoot = rlPresaleRoot;
        this.rlPresaleTitle = rlPresaleTitle;
        this.rlSixStages = rlSixStages;
        this.rlThreeStages = rlThreeStages;
        this.rlTwelveStages = rlTwelveStages;
        this.rvRules = rvRules;
        this.textView32 = textView32;
        this.textView35 = textView35;
        this.tip = tip;
        this.tvBlackPrice = tvBlackPrice;
        this.tvBlackRmb = tvBlackRmb;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvDepreciateNotifyJava = tvDepreciateNotifyJava;
        this.tvDescription = tvDescription;
        this.tvInstallNowHint = tvInstallNowHint;
        this.tvMarketingPrice = tvMarketingPrice;
        this.tvPresaleGo = tvPresaleGo;
        this.tvPromotionTag = tvPromotionTag;
        this.tvSixStages = tvSixStages;
        this.tvSixStagesFee = tvSixStagesFee;
        this.tvTakePrice = tvTakePrice;
        this.tvThreeStages = tvThreeStages;
        this.tvThreeStagesFee = tvThreeStagesFee;
        this.tvTireBlackPrice = tvTireBlackPrice;
        this.tvTwelveStages = tvTwelveStages;
        this.tvTwelveStagesFee = tvTwelveStagesFee;
        this.tvYuan = tvYuan;
        this.widgetDepositService = widgetDepositService;
        this.widgetDepositServiceQuestion = widgetDepositServiceQuestion;
        this.widgetImgTireCover = widgetImgTireCover;
        this.widgetLlMarketPrice = widgetLlMarketPrice;
        this.widgetPurchaseAddCount = widgetPurchaseAddCount;
        this.widgetPurchaseClose = widgetPurchaseClose;
        this.widgetPurchaseDisplayBuyCount = widgetPurchaseDisplayBuyCount;
        this.widgetPurchaseGo = widgetPurchaseGo;
        this.widgetPurchaseMinusCount = widgetPurchaseMinusCount;
        this.widgetPurchaseShopCover = widgetPurchaseShopCover;
        this.widgetPurchaseStageQuestion = widgetPurchaseStageQuestion;
        this.widgetPurchaseStageRoot = widgetPurchaseStageRoot;
        this.widgetPurchaseStoreAddress = widgetPurchaseStoreAddress;
        this.widgetPurchaseStoreDistance = widgetPurchaseStoreDistance;
        this.widgetPurchaseStoreName = widgetPurchaseStoreName;
        this.widgetPurchaseStoreQuestion = widgetPurchaseStoreQuestion;
        this.widgetPurchaseStoreRoot = widgetPurchaseStoreRoot;
        this.widgetPurchaseSure = widgetPurchaseSure;
        this.widgetPurchaseTimeLimitedCount = widgetPurchaseTimeLimitedCount;
        this.widgetPurchaseTimeliness = widgetPurchaseTimeliness;
        this.widgetPurchaseTimelinessDes = widgetPurchaseTimelinessDes;
        this.widgetPurchaseTimelinessRoot = widgetPurchaseTimelinessRoot;
        this.widgetPurchaseTireBuyNum = widgetPurchaseTireBuyNum;
        this.widgetRvDepositService = widgetRvDepositService;
        this.widgetTvMarketPrice = widgetTvMarketPrice;
        this.widgetTvTirePrice = widgetTvTirePrice;
        this.widgetTvTireTitle = widgetTvTireTitle;
    }

    /**
     * Returns RelativeLayout rather than View, a covariant override of ViewBinding.getRoot, so
     * callers get the concrete root type without a cast. Repeated calls return the same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Because the inflater has no parent to build
     * layout params from, the root's own layout_ attributes produce no LayoutParams until the
     * caller adds the view to a container.
     */
    @NonNull
    public static WidgetHubPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent while attachToParent is false still lets the inflater build LayoutParams of
     * the parent's type from the root's layout_ attributes. When attachToParent is true, parent
     * must be non-null, since it is dereferenced to add the view.
     */
    @NonNull
    public static WidgetHubPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not
        // the inflated root, when it attaches. Inflating detached guarantees that root is the
        // layout's own top view, which bind needs in order to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.widget_hub_purchase, parent, false);
        // Attaching by hand after inflation appends the view as the parent's last child, as
        // attaching during inflation would, while keeping a handle on the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after attachToParent was true, the view has already been added to
        // parent, and the exception propagates with that change left in place.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every required id. findViewById also matches the view
     * itself and returns the first match in its traversal, so duplicated ids in the hierarchy bind
     * to whichever copy is reached first. rootView must also be a RelativeLayout, which is checked
     * only at the end.
     */
    @NonNull
    public static WidgetHubPurchaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception below can name the first missing view.
        int id;
        // The labeled block takes the place of a flag. Each failed lookup breaks out of it to the
        // throw below, while full success returns from inside, so the code after the block runs
        // only on failure. Example: if ll_price is absent, delivered_price and ll_black_card are
        // found, the third lookup breaks out with id still holding R.id.ll_price, and none of the
        // later ids are searched.
        missingId: {
            // id must be assigned before each findViewById call, not after it, so that on failure
            // it holds exactly the id that was not found.
            id = R.id.delivered_price;
            // findViewById is generic, so the cast to DeliveredPriceTextView is inserted at this
            // assignment. A view with the right id but a different class throws ClassCastException
            // here, before the null check below is reached.
            DeliveredPriceTextView deliveredPrice = rootView.findViewById(id);
            if (deliveredPrice == null) {
                break missingId;
            }

            // When several ids are missing, only the earliest in this sequence is reported; adding
            // that one and binding again may then report the next.
            id = R.id.ll_black_card;
            LinearLayout llBlackCard = rootView.findViewById(id);
            if (llBlackCard == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_purchase_close;
            RelativeLayout llPurchaseClose = rootView.findViewById(id);
            if (llPurchaseClose == null) {
                break missingId;
            }

            id = R.id.ll_shop_jump;
            LinearLayout llShopJump = rootView.findViewById(id);
            if (llShopJump == null) {
                break missingId;
            }

            id = R.id.ll_tire_price_info;
            LinearLayout llTirePriceInfo = rootView.findViewById(id);
            if (llTirePriceInfo == null) {
                break missingId;
            }

            id = R.id.rl_presale_root;
            LinearLayout rlPresaleRoot = rootView.findViewById(id);
            if (rlPresaleRoot == null) {
                break missingId;
            }

            id = R.id.rl_presale_title;
            RelativeLayout rlPresaleTitle = rootView.findViewById(id);
            if (rlPresaleTitle == null) {
                break missingId;
            }

            id = R.id.rl_six_stages;
            RelativeLayout rlSixStages = rootView.findViewById(id);
            if (rlSixStages == null) {
                break missingId;
            }

            id = R.id.rl_three_stages;
            RelativeLayout rlThreeStages = rootView.findViewById(id);
            if (rlThreeStages == null) {
                break missingId;
            }

            id = R.id.rl_twelve_stages;
            RelativeLayout rlTwelveStages = rootView.findViewById(id);
            if (rlTwelveStages == null) {
                break missingId;
            }

            id = R.id.rv_rules;
            RecyclerView rvRules = rootView.findViewById(id);
            if (rvRules == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = rootView.findViewById(id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = rootView.findViewById(id);
            if (textView35 == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tv_black_price;
            TuhuMediumTextView tvBlackPrice = rootView.findViewById(id);
            if (tvBlackPrice == null) {
                break missingId;
            }

            id = R.id.tv_black_rmb;
            TextView tvBlackRmb = rootView.findViewById(id);
            if (tvBlackRmb == null) {
                break missingId;
            }

            id = R.id.tv_delivery_fee;
            TextView tvDeliveryFee = rootView.findViewById(id);
            if (tvDeliveryFee == null) {
                break missingId;
            }

            id = R.id.tv_depreciate_notify_java;
            IconFontTextView tvDepreciateNotifyJava = rootView.findViewById(id);
            if (tvDepreciateNotifyJava == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_install_now_hint;
            IconFontTextView tvInstallNowHint = rootView.findViewById(id);
            if (tvInstallNowHint == null) {
                break missingId;
            }

            id = R.id.tv_marketing_price;
            TuhuRegularTextView tvMarketingPrice = rootView.findViewById(id);
            if (tvMarketingPrice == null) {
                break missingId;
            }

            id = R.id.tv_presale_go;
            IconFontTextView tvPresaleGo = rootView.findViewById(id);
            if (tvPresaleGo == null) {
                break missingId;
            }

            id = R.id.tv_promotion_tag;
            TextView tvPromotionTag = rootView.findViewById(id);
            if (tvPromotionTag == null) {
                break missingId;
            }

            id = R.id.tv_six_stages;
            TextView tvSixStages = rootView.findViewById(id);
            if (tvSixStages == null) {
                break missingId;
            }

            id = R.id.tv_six_stages_fee;
            TextView tvSixStagesFee = rootView.findViewById(id);
            if (tvSixStagesFee == null) {
                break missingId;
            }

            id = R.id.tv_take_price;
            TuhuMediumTextView tvTakePrice = rootView.findViewById(id);
            if (tvTakePrice == null) {
                break missingId;
            }

            id = R.id.tv_three_stages;
            TextView tvThreeStages = rootView.findViewById(id);
            if (tvThreeStages == null) {
                break missingId;
            }

            id = R.id.tv_three_stages_fee;
            TextView tvThreeStagesFee = rootView.findViewById(id);
            if (tvThreeStagesFee == null) {
                break missingId;
            }

            id = R.id.tv_tire_black_price;
            BlackCardTextView tvTireBlackPrice = rootView.findViewById(id);
            if (tvTireBlackPrice == null) {
                break missingId;
            }

            id = R.id.tv_twelve_stages;
            TextView tvTwelveStages = rootView.findViewById(id);
            if (tvTwelveStages == null) {
                break missingId;
            }

            id = R.id.tv_twelve_stages_fee;
            TextView tvTwelveStagesFee = rootView.findViewById(id);
            if (tvTwelveStagesFee == null) {
                break missingId;
            }

            id = R.id.tv_yuan;
            TextView tvYuan = rootView.findViewById(id);
            if (tvYuan == null) {
                break missingId;
            }

            id = R.id.widget_deposit_service;
            LinearLayout widgetDepositService = rootView.findViewById(id);
            if (widgetDepositService == null) {
                break missingId;
            }

            id = R.id.widget_deposit_service_question;
            IconFontTextView widgetDepositServiceQuestion = rootView.findViewById(id);
            if (widgetDepositServiceQuestion == null) {
                break missingId;
            }

            id = R.id.widget_img_tire_cover;
            ImageView widgetImgTireCover = rootView.findViewById(id);
            if (widgetImgTireCover == null) {
                break missingId;
            }

            id = R.id.widget_ll_market_price;
            LinearLayout widgetLlMarketPrice = rootView.findViewById(id);
            if (widgetLlMarketPrice == null) {
                break missingId;
            }

            id = R.id.widget_purchase_add_count;
            ImageView widgetPurchaseAddCount = rootView.findViewById(id);
            if (widgetPurchaseAddCount == null) {
                break missingId;
            }

            id = R.id.widget_purchase_close;
            IconFontTextView widgetPurchaseClose = rootView.findViewById(id);
            if (widgetPurchaseClose == null) {
                break missingId;
            }

            id = R.id.widget_purchase_display_buy_count;
            TextView widgetPurchaseDisplayBuyCount = rootView.findViewById(id);
            if (widgetPurchaseDisplayBuyCount == null) {
                break missingId;
            }

            id = R.id.widget_purchase_go;
            IconFontTextView widgetPurchaseGo = rootView.findViewById(id);
            if (widgetPurchaseGo == null) {
                break missingId;
            }

            id = R.id.widget_purchase_minus_count;
            ImageView widgetPurchaseMinusCount = rootView.findViewById(id);
            if (widgetPurchaseMinusCount == null) {
                break missingId;
            }

            id = R.id.widget_purchase_shop_cover;
            ImageView widgetPurchaseShopCover = rootView.findViewById(id);
            if (widgetPurchaseShopCover == null) {
                break missingId;
            }

            id = R.id.widget_purchase_stage_question;
            IconFontTextView widgetPurchaseStageQuestion = rootView.findViewById(id);
            if (widgetPurchaseStageQuestion == null) {
                break missingId;
            }

            id = R.id.widget_purchase_stage_root;
            LinearLayout widgetPurchaseStageRoot = rootView.findViewById(id);
            if (widgetPurchaseStageRoot == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_address;
            TextView widgetPurchaseStoreAddress = rootView.findViewById(id);
            if (widgetPurchaseStoreAddress == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_distance;
            TextView widgetPurchaseStoreDistance = rootView.findViewById(id);
            if (widgetPurchaseStoreDistance == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_name;
            TextView widgetPurchaseStoreName = rootView.findViewById(id);
            if (widgetPurchaseStoreName == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_question;
            IconFontTextView widgetPurchaseStoreQuestion = rootView.findViewById(id);
            if (widgetPurchaseStoreQuestion == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_root;
            LinearLayout widgetPurchaseStoreRoot = rootView.findViewById(id);
            if (widgetPurchaseStoreRoot == null) {
                break missingId;
            }

            id = R.id.widget_purchase_sure;
            LinearLayout widgetPurchaseSure = rootView.findViewById(id);
            if (widgetPurchaseSure == null) {
                break missingId;
            }

            id = R.id.widget_purchase_time_limited_count;
            TextView widgetPurchaseTimeLimitedCount = rootView.findViewById(id);
            if (widgetPurchaseTimeLimitedCount == null) {
                break missingId;
            }

            id = R.id.widget_purchase_timeliness;
            ImageView widgetPurchaseTimeliness = rootView.findViewById(id);
            if (widgetPurchaseTimeliness == null) {
                break missingId;
            }

            id = R.id.widget_purchase_timeliness_des;
            TextView widgetPurchaseTimelinessDes = rootView.findViewById(id);
            if (widgetPurchaseTimelinessDes == null) {
                break missingId;
            }

            id = R.id.widget_purchase_timeliness_root;
            RelativeLayout widgetPurchaseTimelinessRoot = rootView.findViewById(id);
            if (widgetPurchaseTimelinessRoot == null) {
                break missingId;
            }

            id = R.id.widget_purchase_tire_buy_num;
            LinearLayout widgetPurchaseTireBuyNum = rootView.findViewById(id);
            if (widgetPurchaseTireBuyNum == null) {
                break missingId;
            }

            id = R.id.widget_rv_deposit_service;
            RecyclerView widgetRvDepositService = rootView.findViewById(id);
            if (widgetRvDepositService == null) {
                break missingId;
            }

            id = R.id.widget_tv_market_price;
            TuhuMediumTextView widgetTvMarketPrice = rootView.findViewById(id);
            if (widgetTvMarketPrice == null) {
                break missingId;
            }

            id = R.id.widget_tv_tire_price;
            TuhuMediumTextView widgetTvTirePrice = rootView.findViewById(id);
            if (widgetTvTirePrice == null) {
                break missingId;
            }

            // Last of the 60 lookups; reaching the return below means every one of them found a
            // view.
            id = R.id.widget_tv_tire_title;
            TextView widgetTvTireTitle = rootView.findViewById(id);
            if (widgetTvTireTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // RelativeLayout, and it is checked only now, after all lookups succeed. The arguments
            // must stay in the constructor's parameter order; many share the type TextView, so
            // swapping two of them still compiles but stores a view in the wrong field.
            return new WidgetHubPurchaseBinding((RelativeLayout) rootView, deliveredPrice,
                    llBlackCard, llPrice, llPurchaseClose, llShopJump, llTirePriceInfo,
                    rlPresaleRoot, rlPresaleTitle, rlSixStages, rlThreeStages, rlTwelveStages,
                    rvRules, textView32, textView35, tip, tvBlackPrice, tvBlackRmb, tvDeliveryFee,
                    tvDepreciateNotifyJava, tvDescription, tvInstallNowHint, tvMarketingPrice,
                    tvPresaleGo, tvPromotionTag, tvSixStages, tvSixStagesFee, tvTakePrice,
                    tvThreeStages, tvThreeStagesFee, tvTireBlackPrice, tvTwelveStages,
                    tvTwelveStagesFee, tvYuan, widgetDepositService, widgetDepositServiceQuestion,
                    widgetImgTireCover, widgetLlMarketPrice, widgetPurchaseAddCount,
                    widgetPurchaseClose, widgetPurchaseDisplayBuyCount, widgetPurchaseGo,
                    widgetPurchaseMinusCount, widgetPurchaseShopCover,
                    widgetPurchaseStageQuestion, widgetPurchaseStageRoot,
                    widgetPurchaseStoreAddress, widgetPurchaseStoreDistance,
                    widgetPurchaseStoreName, widgetPurchaseStoreQuestion,
                    widgetPurchaseStoreRoot, widgetPurchaseSure, widgetPurchaseTimeLimitedCount,
                    widgetPurchaseTimeliness, widgetPurchaseTimelinessDes,
                    widgetPurchaseTimelinessRoot, widgetPurchaseTireBuyNum, widgetRvDepositService,
                    widgetTvMarketPrice, widgetTvTirePrice, widgetTvTireTitle);
        }
        // getResourceName turns the numeric id into its full name of package, type and entry for
        // the message. It uses rootView's Resources and throws Resources.NotFoundException for an
        // id they cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps bind's @NonNull result. A caller that must
        // tolerate a different layout has to catch this, because no partial binding is ever
        // produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
