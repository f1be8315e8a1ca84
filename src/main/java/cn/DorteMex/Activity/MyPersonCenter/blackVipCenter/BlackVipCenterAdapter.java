/*
 * Drives a fixed four-row member-center screen inside a vlayout delegate adapter, where each row's
 * position is also its view type: head card, exclusive coupons, banner, then discount images.
 * Callers push data through the setters. Each setter stores its value, raises the matching refresh
 * flag and calls notifyDataSetChanged. onBindViewHolder then rebinds a row only while its flag is
 * up, and clears the flag afterwards. Flags start true, so the first layout binds every row even
 * if its data is still null. Set the coupon callback before the data setters, because it only
 * reaches holders on a flagged rebind.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.CouponActionListener;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipBannerVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipDiscountVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipHeadVH;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder.BlackVipOnlyCouponVH;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BlackVipCenterAdapter extends
        BaseDelegateAdapter<MemberCenterGradeInfoRights> {

    private static final int TYPE_HEAD_CARD = 0;

    private static final int TYPE_COUPON = 1;

    private static final int TYPE_BANNER = 2;

    private static final int TYPE_DISCOUNT = 3;

    // Each holder is rebound only when its flag is set, i.e. after its data changed
    private boolean refreshUserInfo = true;

    private boolean refreshUserHeadImg = true;

    private boolean refreshBanner = true;
    /**
     * Passed to the discount holder. It is false until the first setBannerImagesList call, then
     * stays true because nothing resets it.
     */
    private boolean needPlaceListing = false;

    private boolean refreshImages = true;

    private boolean notifyCouponStatus = true;

    private BaseRxActivity rxActivity;
    private LinearLayoutHelper helper;
    private List<MemberGradeRightsBean> blackCardPermissionList;//会员权益列表
    private List<CMSItemsEntity> bannerImagesList;//优惠列表
    private List<CMSItemsEntity> bannerCMSItemsEntity;//广告

    private ArrayList<MembersOnlyCoupon> coupons;
    private CouponActionListener holderCallBack;
    private CharSequence limitTimeStr;
    public BlackVipCenterAdapter(BaseRxActivity rxActivity) {
        this.rxActivity = rxActivity;
    }

    /**
     * Creates the single LinearLayoutHelper on first use and returns that same instance
     * afterwards, so onCreateLayoutHelper always hands vlayout the same helper.
     */
    public LayoutHelper getInstanceHelper() {
        if (helper == null) {
            helper = new LinearLayoutHelper();
        }
        return helper;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, not position. A row whose flag is down keeps whatever it
        // last showed.
        if (holder instanceof BlackVipHeadVH) {
            //head
            if (refreshUserInfo) {
                ((BlackVipHeadVH) holder).bindData(blackCardPermissionList, limitTimeStr, holderCallBack);
                refreshUserInfo = false;
            }
            // The head row has two independent flags: one for the rights list and countdown text,
            // one for reloading the user's avatar and profile. Either part can refresh without the
            // other.
            if (refreshUserHeadImg) {
                ((BlackVipHeadVH) holder).initUserInfo();
                refreshUserHeadImg = false;
            }


        } else if (holder instanceof BlackVipDiscountVH) {
            //discount
            if (refreshImages) {
                ((BlackVipDiscountVH) holder).bindData(bannerImagesList, needPlaceListing);
                refreshImages = false;
            }
        } else if (holder instanceof BlackVipBannerVH) {
            if (refreshBanner) {
                ((BlackVipBannerVH) holder).bindData(bannerCMSItemsEntity);
                refreshBanner = false;
            }

        } else if (holder instanceof BlackVipOnlyCouponVH) {
            if (notifyCouponStatus) {
                ((BlackVipOnlyCouponVH) holder).bindData(coupons, holderCallBack);
                notifyCouponStatus = false;
            }
        }

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getInstanceHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType equals the position from getItemViewType, so 0 to 3 map to head, coupon, banner
        // and discount. Only the coupon holder is given the activity.
        switch (viewType) {
            case TYPE_HEAD_CARD:
                //head
                return new BlackVipHeadVH(ViewInflateUtil.inflate(parent, R.layout.item_black_vip_head, parent, false));
            case TYPE_COUPON:
                //coupon
                return new BlackVipOnlyCouponVH(rxActivity, ViewInflateUtil.inflate(parent, R.layout.item_black_vip_only_coupon, parent, false));
            case TYPE_DISCOUNT:
                //discount
                return new BlackVipDiscountVH(ViewInflateUtil.inflate(parent, R.layout.item_black_vip_discount, parent, false));

            case TYPE_BANNER:
                //banner
                return new BlackVipBannerVH(ViewInflateUtil.inflate(parent, R.layout.item_black_vip_banner, parent, false));

            default:
                return null;
        }

    }

    public void setBannerImagesList(List<CMSItemsEntity> bannerImagesList) {
        this.bannerImagesList = bannerImagesList;
        refreshImages = true;
        needPlaceListing = true;
        notifyDataSetChanged();
    }

    public void setBannerList(List<CMSItemsEntity> bannerCMSItemsEntity) {
        this.bannerCMSItemsEntity = bannerCMSItemsEntity;
        refreshBanner = true;
        notifyDataSetChanged();
    }

    public void setCoupons(List<MembersOnlyCoupon> coupons) {
        // Null or empty input is ignored, and the previous coupons and flag stay as they were. For
        // example, three shown coupons remain after setCoupons is called with an empty list.
        // Otherwise the items are copied into the adapter's own list, so later changes to the
        // caller's list are not shown until the next call.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        notifyCouponStatus = true;
        if (this.coupons == null) {
            this.coupons = new ArrayList<>();
        }
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    /**
     * Only stored, with no flag or notify. Holders pick it up at the next head or coupon rebind,
     * which another setter must trigger.
     */
    public void setHolderCallBack(CouponActionListener holderCallBack) {
        this.holderCallBack = holderCallBack;
    }

    /**
     * Shares refreshUserInfo with setPermissionList, so the head rebinds with both the newest
     * rights list and this text.
     */
    public void setLimitTimeStr(CharSequence limitTimeStr) {
        this.limitTimeStr = limitTimeStr;
        refreshUserInfo = true;
        notifyDataSetChanged();
    }

    public void setPermissionList(List<MemberGradeRightsBean> blackCardPermissionList) {
        this.blackCardPermissionList = blackCardPermissionList;
        refreshUserInfo = true;
        notifyDataSetChanged();
    }
    /**
     * Marks only the avatar and profile part of the head row for rebinding. The rights list is not
     * rebound.
     */
    public void setRefreshUserHeadImg() {
        refreshUserHeadImg = true;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Always four rows, whether or not any data has arrived.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is the view type, so the TYPE_ constants fix the row order.
        return position;
    }



}
