/*
 * Binds the member info cell: a `RelativeLayout` root, also exposed as `rlSuperMemberRoot`,
 * holding a `NewsHotBanner`, five `ImageView`s, two `LinearLayout` containers, a nested
 * `RelativeLayout` and three `THDesignTextView`s. `inflate` builds the tree and calls `bind`.
 * `bind` makes twelve lookups by id in a fixed order and takes one field from the root by cast.
 * The first missing id ends the lookup with a NullPointerException naming it. Otherwise all fields
 * go to the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public final class ItemCellCenterMemberInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as `NewsHotBanner`; the view under `banner_super_text_info` must be that class, or
     * `bind` throws ClassCastException.
     */
    @NonNull
    public final NewsHotBanner bannerSuperTextInfo;
    @NonNull
    public final ImageView ivMarketIcon;
    @NonNull
    public final ImageView ivPersonCenterCardSuperMemberBackend;
    @NonNull
    public final ImageView ivSeeCardDetailInfoButton;
    @NonNull
    public final ImageView ivSplitLine;
    @NonNull
    public final LinearLayout llBannerSuperTextSingle;
    @NonNull
    public final LinearLayout llSuperMemberInterestsCellListContainer;
    /**
     * Found by lookup under the root, unlike `rlSuperMemberRoot`, which is the root itself.
     */
    @NonNull
    public final RelativeLayout personCenterCardSuperMemberLayout;
    @NonNull
    public final ImageView personCenterSuperMemberBgImg;
    /**
     * Same reference as `rootView`, so it and `getRoot` return one object.
     */
    @NonNull
    public final RelativeLayout rlSuperMemberRoot;
    /**
     * These three fields are `THDesignTextView`s, and `bind` checks them last, after the root
     * cast.
     */
    @NonNull
    public final THDesignTextView tvSuperTextInfo;
    @NonNull
    public final THDesignTextView tvSuperTextMoney;
    @NonNull
    public final THDesignTextView tvSuperTextMoneyYuan;

    /**
     * Private, so only `bind` builds instances, once every required view has been found.
     */
    private ItemCellCenterMemberInfoBinding(@NonNull RelativeLayout rootView,
                                            @NonNull NewsHotBanner bannerSuperTextInfo,
                                            @NonNull ImageView ivMarketIcon,
                                            @NonNull ImageView ivPersonCenterCardSuperMemberBackend,
                                            @NonNull ImageView ivSeeCardDetailInfoButton,
                                            @NonNull ImageView ivSplitLine,
                                            @NonNull LinearLayout llBannerSuperTextSingle,
                                            @NonNull LinearLayout llSuperMemberInterestsCellListContainer,
                                            @NonNull RelativeLayout personCenterCardSuperMemberLayout,
                                            @NonNull ImageView personCenterSuperMemberBgImg,
                                            @NonNull RelativeLayout rlSuperMemberRoot,
                                            @NonNull THDesignTextView tvSuperTextInfo,
                                            @NonNull THDesignTextView tvSuperTextMoney,
                                            @NonNull THDesignTextView tvSuperTextMoneyYuan) {
        this.rootView = rootView;
        this.bannerSuperTextInfo = bannerSuperTextInfo;
        this.ivMarketIcon = ivMarketIcon;
        this.ivPersonCenterCardSuperMemberBackend = ivPersonCenterCardSuperMemberBackend;
        this.ivSeeCardDetailInfoButton = ivSeeCardDetailInfoButton;
        this.ivSplitLine = ivSplitLine;
        this.llBannerSuperTextSingle = llBannerSuperTextSingle;
        this.llSuperMemberInterestsCellListContainer = llSuperMemberInterestsCellListContainer;
        this.personCenterCardSuperMemberLayout = personCenterCardSuperMemberLayout;
        this.personCenterSuperMemberBgImg = personCenterSuperMemberBgImg;
        this.rlSuperMemberRoot = rlSuperMemberRoot;
        this.tvSuperTextInfo = tvSuperTextInfo;
        this.tvSuperTextMoney = tvSuperTextMoney;
        this.tvSuperTextMoneyYuan = tvSuperTextMoneyYuan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCellCenterMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCellCenterMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's `LayoutParams`. Attaching is separate and needs a
        // non-null parent when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_cell_center_member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws even though the item is already
        // in the parent.
        return bind(root);
    }

    @NonNull
    public static ItemCellCenterMemberInfoBinding bind(@NonNull View rootView) {
        // Tracks the current lookup for the error message. Example: if the first four lookups
        // succeed and `iv_split_line` is absent, the block exits with `id` set to
        // `R.id.iv_split_line`.
        int id;
        // Labeled block: each `break missingId` skips the constructor call and lands on the throw
        // below.
        missingId:
        {
            id = R.id.banner_super_text_info;
            NewsHotBanner bannerSuperTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (bannerSuperTextInfo == null) {
                break missingId;
            }

            id = R.id.iv_market_icon;
            ImageView ivMarketIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketIcon == null) {
                break missingId;
            }

            id = R.id.iv_person_center_card_super_member_backend;
            ImageView ivPersonCenterCardSuperMemberBackend = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonCenterCardSuperMemberBackend == null) {
                break missingId;
            }

            id = R.id.iv_see_card_detail_info_button;
            ImageView ivSeeCardDetailInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeCardDetailInfoButton == null) {
                break missingId;
            }

            id = R.id.iv_split_line;
            ImageView ivSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (ivSplitLine == null) {
                break missingId;
            }

            id = R.id.ll_banner_super_text_single;
            LinearLayout llBannerSuperTextSingle = ViewBindings.findChildViewById(rootView, id);
            if (llBannerSuperTextSingle == null) {
                break missingId;
            }

            id = R.id.ll_super_member_interests_cell_list_container;
            LinearLayout llSuperMemberInterestsCellListContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSuperMemberInterestsCellListContainer == null) {
                break missingId;
            }

            id = R.id.person_center_card_super_member_layout;
            RelativeLayout personCenterCardSuperMemberLayout = ViewBindings.findChildViewById(rootView, id);
            if (personCenterCardSuperMemberLayout == null) {
                break missingId;
            }

            id = R.id.person_center_super_member_bg_img;
            ImageView personCenterSuperMemberBgImg = ViewBindings.findChildViewById(rootView, id);
            if (personCenterSuperMemberBgImg == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the sequence. A root that is not a
            // `RelativeLayout` throws ClassCastException after nine lookups have succeeded and
            // before the three text views are checked.
            RelativeLayout rlSuperMemberRoot = (RelativeLayout) rootView;

            id = R.id.tv_super_text_info;
            THDesignTextView tvSuperTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperTextInfo == null) {
                break missingId;
            }

            id = R.id.tv_super_text_money;
            THDesignTextView tvSuperTextMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperTextMoney == null) {
                break missingId;
            }

            id = R.id.tv_super_text_money_yuan;
            THDesignTextView tvSuperTextMoneyYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperTextMoneyYuan == null) {
                break missingId;
            }

            // `rootView` and `rlSuperMemberRoot` are passed as the same reference; the other
            // twelve come from the lookups.
            return new ItemCellCenterMemberInfoBinding((RelativeLayout) rootView,
                    bannerSuperTextInfo, ivMarketIcon, ivPersonCenterCardSuperMemberBackend,
                    ivSeeCardDetailInfoButton, ivSplitLine, llBannerSuperTextSingle,
                    llSuperMemberInterestsCellListContainer, personCenterCardSuperMemberLayout,
                    personCenterSuperMemberBgImg, rlSuperMemberRoot, tvSuperTextInfo, tvSuperTextMoney,
                    tvSuperTextMoneyYuan);
        }
        // Reached only when a lookup returns null; `getResourceName` gives the full name of the id
        // held in `id` at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
