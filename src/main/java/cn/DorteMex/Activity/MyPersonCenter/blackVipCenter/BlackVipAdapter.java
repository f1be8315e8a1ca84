/*
 * Drives a four-row list whose row position is also its view type: row 0 is the head, 1 the
 * exclusive coupons, 2 the banner and 3 the discounts. Each setter stores its section's data,
 * raises that section's dirty flag and calls notifyDataSetChanged. onBindViewHolder then rebinds
 * only the rows whose flag is up and clears the flag, so updating one section does not rebind the
 * other three. A single lazily created LinearLayoutHelper lays out all four rows.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipBannerVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipDiscountVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipHeadVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipOnlyCouponVH;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BlackVipAdapter extends DataDelegateAdapter<MemberCenterGradeInfoRights> {

    /**
     * Used only when creating the exclusive-coupon row's view holder.
     */
    private BaseRxActivity activity;

    /**
     * These constants must equal the row positions because getItemViewType returns the position
     * itself, so reordering rows means changing these values.
     */
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_ONLY_COUPON = 1;
    private final static int TYPE_BANNER = 2;
    private final static int TYPE_DISCOUNT = 3;
    /**
     * 头部的权益信息是否需要重新绑定
     */
    private boolean headDirty = true;

    /**
     * 头部的用户信息是否需要刷新
     */
    private boolean plusInfoDirty = true;

    /**
     * Banner 模块是否需要重新绑定
     */
    private boolean bannerDirty = true;

    /**
     * Set to true by the first setDiscountList call and never reset, then passed to the discount
     * row with its list.
     */
    private boolean plusFlag = false;

    /**
     * 折扣模块是否需要重新绑定
     */
    private boolean discountDirty = true;

    /**
     * Raised by setOnlyCouponList and cleared once the coupon row has bound.
     */
    private boolean onlyCouponDirty = true;

    private List<MemberGradeRightsBean> rightsList;
    /**
     * Owned copy of the last non-empty coupon list, refilled in place on each update.
     */
    private ArrayList<MembersOnlyCoupon> onlyCouponList;
    private List<CMSItemsEntity> discountList;
    private List<CMSItemsEntity> bannerList;
    private CharSequence title;
    private MyCenterCallback listener;
    private LinearLayoutHelper layoutHelper;

    public BlackVipAdapter(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * Null or empty input returns early, so the row keeps its previous coupons instead of being
     * cleared.
     */
    public void setOnlyCouponList(List<MembersOnlyCoupon> onlyCouponList) {
        if (onlyCouponList == null || onlyCouponList.isEmpty()) {
            return;
        }

        onlyCouponDirty = true;

        if (this.onlyCouponList == null) {
            this.onlyCouponList = new ArrayList<>();
        }

        // Copying into the owned list means later changes to the caller's list do not reach the
        // row until the next call.
        this.onlyCouponList.clear();

        this.onlyCouponList.addAll(onlyCouponList);

        notifyDataSetChanged();
    }

    public void setListener(MyCenterCallback listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        headDirty = true;
        notifyDataSetChanged();
    }

    public void setRightsList(List<MemberGradeRightsBean> rightsList) {
        this.rightsList = rightsList;
        headDirty = true;
        notifyDataSetChanged();
    }

    /**
     * Marks only the head's user info for refresh, so its rights list and title are not rebound.
     */
    public void notifyPlusInfoChanged() {
        plusInfoDirty = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row binds at most once per dirty cycle. The flag is cleared after binding, so a
        // notifyDataSetChanged from another setter leaves this row's views as they are.
        if (holder instanceof BlackVipHeadVH) {
            if (headDirty) {
                ((BlackVipHeadVH) holder).bindPermissions(rightsList, title, listener);
                headDirty = false;
            }

            // Checked separately from headDirty, so a rights/title rebind and a user-info refresh
            // can each happen alone or both in one pass.
            if (plusInfoDirty) {
                ((BlackVipHeadVH) holder).refreshUserInfo();
                plusInfoDirty = false;
            }
        } else if (holder instanceof BlackVipDiscountVH) {
            if (discountDirty) {
                ((BlackVipDiscountVH) holder).bindData(discountList, plusFlag);
                discountDirty = false;
            }
        } else if (holder instanceof BlackVipBannerVH) {
            if (bannerDirty) {
                ((BlackVipBannerVH) holder).bind(bannerList);
                bannerDirty = false;
            }
        } else if (holder instanceof BlackVipOnlyCouponVH) {
            if (onlyCouponDirty) {
                ((BlackVipOnlyCouponVH) holder).bindCoupons(onlyCouponList, listener);
                onlyCouponDirty = false;
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same instance on every call, so all four rows share one linear layout.
        return getLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the view type. For example, position 2 gives TYPE_BANNER and so a
        // BlackVipBannerVH.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                return new BlackVipHeadVH(StringUtils.inflateView(parent, R.layout.item_black_vip_head, parent, false));
            case TYPE_ONLY_COUPON:
                return new BlackVipOnlyCouponVH(activity, StringUtils.inflateView(parent, R.layout.item_black_vip_only_coupon, parent, false));
            case TYPE_BANNER:
                return new BlackVipBannerVH(StringUtils.inflateView(parent, R.layout.item_black_vip_banner, parent, false));
            case TYPE_DISCOUNT:
                return new BlackVipDiscountVH(StringUtils.inflateView(parent, R.layout.item_black_vip_discount, parent, false));

            default:
                break;
        }

        // Reached only for a type outside 0 to 3, which an item count of 4 keeps from happening.
        return null;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    public void setDiscountList(List<CMSItemsEntity> discountList) {
        this.discountList = discountList;
        discountDirty = true;
        // Stays true after this, even if a later list is null.
        plusFlag = true;
        notifyDataSetChanged();
    }

    public void setBannerList(List<CMSItemsEntity> bannerList) {
        this.bannerList = bannerList;
        bannerDirty = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four whether or not any section has data, so every row is created
        // and bound even when its list is null.
        return 4;
    }
}
