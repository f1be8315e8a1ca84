/*
 * Drives a fixed eight-row member center page in one white vlayout linear section. Each row's view
 * type equals its position, so rows follow the TYPE_ constants: head, permissions, black card,
 * members-only coupons, tiger friend, banner, growth mission, life permission. Most setters store
 * data, raise that section's dirty flag and request a redraw. onBindViewHolder rebinds a flagged
 * section and clears its flag, so later binds leave that holder unchanged. The permissions and
 * black-card rows have no flag and are rebound on every bind.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MemberPermissionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterCallback;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberBannerVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberGrowthMissionsVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberHeadVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberLifePermissionVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberPermissionBlackCardVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberPermissionsVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberShoppingPermissionVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.MemberTigerFriendVH;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.GrowthValueTaskAdapter;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterMembersOnlyVH;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心新
 */
public class MemberCenterAdapter extends DataDelegateAdapter<MemberCenterGradeInfoRights> {

    /**
     * These values are both view types and fixed positions, because getItemViewType returns the
     * position itself.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_PERMISSIONS = 1;
    private static final int TYPE_BLACK_CARD = 2;
    private static final int TYPE_MEMBERS_ONLY = 3;
    private static final int TYPE_TIGER_FRIEND = 4;
    private static final int TYPE_BANNER = 5;
    private static final int TYPE_GROWTH_MISSION = 6;
    private static final int TYPE_LIFE_PERMISSION = 7;

    private BaseRxActivity activity;

    private MemberCenterGradeInfoRights.GradeInfoBean gradeInfo;
    private List<MemberGradeRightsBean> permissionRights;
    private List<MemberGradeRightsBean> blackCardRights;
    private ArrayList<MembersOnlyCoupon> membersOnlyCoupons;
    private List<LifePermissionBean> lifePermissions;

    private LinearLayoutHelper layoutHelper;
    private MyCenterCallback host;
    private MemberPermissionListener permissionListener;
    private boolean isMember;
    private String userName;
    private String memberCardNo;
    /**
     * The head has two flags: headDirty drives bindGradeInfo and headInfoDirty drives
     * bindUserInfo, so each part can be refreshed on its own. Both start true, so the first head
     * bind does both.
     */
    private boolean headDirty = true;
    private boolean headInfoDirty = true;
    private boolean headFlag = false;
    private IntegralExchangeGallery shoppingGallery;
    private boolean shoppingDirty = true;
    private List<CMSItemsEntity> tigerFriendItems;
    private boolean tigerFriendDirty = true;
    private List<CMSItemsEntity> bannerItems;
    private List<CMSItemsEntity> secondaryBannerItems;
    private boolean bannerDirty = true;
    /**
     * Set only by setBannerItems. It lets the banner holder tell "primary list not yet received"
     * apart from a received null or empty list.
     */
    private boolean bannerDataLoaded = false;
    List<MemberTaskData> growthTasks;
    private GrowthValueTaskAdapter.OnButtonClickListener growthTaskListener;
    private boolean lifeDirty = true;
    private boolean growthDirty = true;
    private boolean membersOnlyDirty = true;

    public MemberCenterAdapter(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty list is ignored, and the coupons shown before stay in place. A non-empty
     * list is copied into this adapter's own list, so later changes to the caller's list do not
     * reach the holder.
     */
    public void setMembersOnlyCoupons(List<MembersOnlyCoupon> membersOnlyCoupons) {
        if (membersOnlyCoupons != null && !membersOnlyCoupons.isEmpty()) {
            membersOnlyDirty = true;
            if (this.membersOnlyCoupons == null) {
                this.membersOnlyCoupons = new ArrayList<>();
            }
            this.membersOnlyCoupons.clear();
            this.membersOnlyCoupons.addAll(membersOnlyCoupons);
            notifyDataSetChanged();
        }
    }

    public void setHost(MyCenterCallback host) {
        this.host = host;
    }

    /**
     * The page's listener for the head, rights and exclusive-coupon holders.
     */
    public void setPermissionListener(MemberPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * A black-card right was tapped: handed to the page as a plus right.
     */
    private void onBlackCardRightsClick(String rightsId, boolean isBlackCard) {
        if (permissionListener != null) {
            permissionListener.onPermissionClick(rightsId, isBlackCard);
        }
    }

    /**
     * The list is kept by reference, unlike the members-only coupons, which are copied.
     */
    public void setGrowthTasks(List<MemberTaskData> growthTasks) {
        this.growthTasks = growthTasks;
        growthDirty = true;
        notifyDataSetChanged();
    }

    public void setGrowthTaskListener(GrowthValueTaskAdapter.OnButtonClickListener growthTaskListener) {
        this.growthTaskListener = growthTaskListener;
    }

    /**
     * No dirty flag is needed, because both permission rows read these lists on every bind.
     */
    public void setPermissionRights(List<MemberGradeRightsBean> permissionRights, List<MemberGradeRightsBean> blackCardRights) {
        this.permissionRights = permissionRights;
        this.blackCardRights = blackCardRights;
        notifyDataSetChanged();
    }

    public void setHeadInfo(boolean isMember, String userName, String memberCardNo) {
        this.isMember = isMember;
        this.userName = userName;
        this.memberCardNo = memberCardNo;
        headDirty = true;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the state is unchanged. On a change it flags the head and the members-only
     * section, the two flagged sections that depend on membership.
     */
    public void setMemberState(boolean isMember) {
        if (this.isMember != isMember) {
            this.isMember = isMember;
            headDirty = true;
            membersOnlyDirty = true;
            notifyDataSetChanged();
        }
    }

    /**
     * bindUserInfo takes no arguments, so this only makes the head holder reload user info on its
     * next bind.
     */
    public void markHeadInfoDirty() {
        headInfoDirty = true;
        notifyDataSetChanged();
    }

    public void setShoppingGallery(IntegralExchangeGallery shoppingGallery) {
        this.shoppingGallery = shoppingGallery;
        shoppingDirty = true;
        notifyDataSetChanged();
    }

    public void setTigerFriendItems(List<CMSItemsEntity> tigerFriendItems) {
        this.tigerFriendItems = tigerFriendItems;
        tigerFriendDirty = true;
        // Passing TYPE_TIGER_FRIEND as a position works because types equal positions: it
        // refreshes row 4 only. That bind hands the list to the holder and clears the flag, and
        // later rebinds of row 4 skip it.
        notifyItemChanged(TYPE_TIGER_FRIEND);
    }

    public void setGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean gradeInfo) {
        this.gradeInfo = gradeInfo;
        headDirty = true;
        notifyDataSetChanged();
    }

    /**
     * headFlag is passed into bindGradeInfo together with the grade info, so a change to it
     * redraws the grade part of the head.
     */
    public void setHeadFlag(boolean headFlag) {
        this.headFlag = headFlag;
        headDirty = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberHeadVH) {
            // For example, after setGradeInfo the next head bind calls bindGradeInfo and clears
            // headDirty. A rebind from scrolling then skips it until another head setter runs.
            if (headDirty) {
                ((MemberHeadVH) holder).bindGradeInfo(gradeInfo, headFlag, permissionListener);
                headDirty = false;
            }
            if (headInfoDirty) {
                ((MemberHeadVH) holder).bindUserInfo();
                headInfoDirty = false;
            }
        } else if (holder instanceof MemberPermissionsVH) {
            ((MemberPermissionsVH) holder).bindPermissions(gradeInfo, isMember, permissionRights, permissionListener);
        } else if (holder instanceof MemberPermissionBlackCardVH) {
            ((MemberPermissionBlackCardVH) holder).bindPermissions(isMember, blackCardRights, config.AppConfigHolder.configure.getBuyPlusLink(), this::onBlackCardRightsClick);
        } else if (holder instanceof MemberShoppingPermissionVH) {
            if (shoppingDirty) {
                ((MemberShoppingPermissionVH) holder).setGallery(shoppingGallery);
                shoppingDirty = false;
            }
        } else if (holder instanceof MemberTigerFriendVH) {
            if (tigerFriendDirty) {
                ((MemberTigerFriendVH) holder).bindData(tigerFriendItems);
                tigerFriendDirty = false;
            }
        } else if (holder instanceof MemberBannerVH) {
            if (bannerDirty) {
                ((MemberBannerVH) holder).bindData(bannerItems, secondaryBannerItems, bannerDataLoaded);
                bannerDirty = false;
            }
        } else if (holder instanceof MyCenterMembersOnlyVH) {
            if (membersOnlyDirty) {
                ((MyCenterMembersOnlyVH) holder).refreshList(isMember, membersOnlyCoupons,
                        permissionListener);
            }
            // The flag is cleared on every members-only bind, whether or not a refresh ran.
            membersOnlyDirty = false;
        } else if (holder instanceof MemberLifePermissionVH) {
            if (lifeDirty) {
                ((MemberLifePermissionVH) holder).setPermissions(lifePermissions);
                lifeDirty = false;
            }
        } else if (holder instanceof MemberGrowthMissionsVH) {
            if (growthDirty) {
                ((MemberGrowthMissionsVH) holder).setMissionData(growthTasks);
                growthDirty = false;
            }
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the shared helper from getLayoutHelper, so the same white linear helper is used
        // however often vlayout asks.
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type outside 0–7 would return null. getItemCount of 8 together with
        // type-equals-position keeps types inside that range.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEAD:
                viewHolder = new MemberHeadVH(StringUtils.inflate(parent, R.layout.item_member_center_head, parent, false));
                break;
            case TYPE_PERMISSIONS:
                viewHolder = new MemberPermissionsVH(StringUtils.inflate(parent, R.layout.item_member_center_permission, parent, false));
                break;
            case TYPE_BLACK_CARD:
                viewHolder = new MemberPermissionBlackCardVH(StringUtils.inflate(parent, R.layout.item_member_center_permission_balck_card, parent, false));
                break;
            case TYPE_MEMBERS_ONLY:
                viewHolder = new MyCenterMembersOnlyVH(activity,StringUtils.inflate(parent, R.layout.item_member_center_permission, parent, false));
                break;
            case TYPE_TIGER_FRIEND:
                viewHolder = new MemberTigerFriendVH(StringUtils.inflate(parent, R.layout.item_member_center_tiger_friend, parent, false));
                break;
            case TYPE_BANNER:
                viewHolder = new MemberBannerVH(StringUtils.inflate(parent, R.layout.item_member_center_banner, parent, false));
                break;
            case TYPE_LIFE_PERMISSION:
                viewHolder = new MemberLifePermissionVH(StringUtils.inflate(parent, R.layout.item_member_center_permission, parent, false));
                break;
            case TYPE_GROWTH_MISSION:
                viewHolder = new MemberGrowthMissionsVH(growthTaskListener, StringUtils.inflate(parent, R.layout.item_member_center_growth_mission, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the type, which ties the row order to the TYPE_ constant values.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always eight rows, whether or not their data has arrived. Sections bind with null data
        // until their setters run.
        return 8;
    }

    public LayoutHelper getLayoutHelper() {
        // Created lazily once and reused, with a white background.
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(Color.WHITE);
        }
        return layoutHelper;
    }

    public void setBannerItems(List<CMSItemsEntity> bannerItems) {
        this.bannerItems = bannerItems;
        // Only the primary banner setter marks data as loaded. The secondary list alone does not.
        bannerDataLoaded = true;
        bannerDirty = true;
        notifyDataSetChanged();
    }

    /**
     * Flags the banner section like setBannerItems does, so the holder receives the new secondary
     * list together with the current primary list.
     */
    public void setSecondaryBannerItems(List<CMSItemsEntity> secondaryBannerItems) {
        this.secondaryBannerItems = secondaryBannerItems;
        bannerDirty = true;
        notifyDataSetChanged();
    }

    public void setLifePermissions(List<LifePermissionBean> lifePermissions) {
    }
}
