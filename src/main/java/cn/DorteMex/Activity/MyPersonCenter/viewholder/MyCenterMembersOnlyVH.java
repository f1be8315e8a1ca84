/*
 * Shows a horizontally scrolling section of member-only coupons and claims a coupon when it is
 * tapped. The constructor binds the views, sets the title, pads the scroll view and calls
 * setVisible(false); refreshList also calls setVisible(false). onClickItem records a tracking
 * event, asks MemberCenterApiPresenter to claim the coupon by its rule id, and passes either
 * outcome to updateCouponStatus. That method maps the returned status onto the coupon, rebuilds
 * only that coupon's child view in the LinearLayout, and reports the result to the listener when
 * one is set.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MembersOnlyCouponItemAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MemberPermissionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import app.membercenter.presenter.MemberCenterApiPresenter;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyCouponsActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyListAdapterListener;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScrollPadding;
import cn.DorteMex.util.TireTrackUtil;

import listeners.ApiCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterMembersOnlyVH extends BaseViewHolder implements MemberOnlyListAdapterListener {

    @BindView(cn.dortemex.kf.R.id.tv_title) TextView tvPermissionTitle;
    @BindView(cn.dortemex.kf.R.id.tv_more) TextView tvMore;
    @BindView(R.id.hsl_member_permissions) HorizontalScrollView hslMemberPermission;
    @BindView(R.id.ll_member_permissions) LinearLayout llMemberPermission;

    private BaseRxActivity activity;
    private MemberPermissionListener listener;
    /**
     * Positions in this adapter's data must match the child indexes of llMemberPermission, because
     * updateCouponStatus uses a data index to pick the child view to replace.
     */
    MembersOnlyCouponItemAdapter couponAdapter;

    public MyCenterMembersOnlyVH(BaseRxActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        tvPermissionTitle.setText("专属优惠券");
        ScrollPadding.applyHorizontalPadding(hslMemberPermission, 300);
        setVisible(false);
    }

    public void refreshList(boolean isVip,
            ArrayList<MembersOnlyCoupon> coupons,
            MemberPermissionListener listener) {
        setVisible(false);
    }

    private void openCouponsPage(View view){
        context.startActivity(new Intent(context, MemberOnlyCouponsActivity.class));
    }

    @Override
    public void onClickItem(final MembersOnlyCoupon coupon) {
        // A null coupon is ignored entirely, with no tracking and no request.
        if(coupon==null) return;
        // A failure while building the tracking JSON is reported, and the claim request still goes
        // ahead.
        try {
            JSONObject contentObject = new JSONObject();
            contentObject.put("content", coupon.getPromotionName());
            contentObject.put("couponid", coupon.getRuleId());
            TireTrackUtil.trackEventObject("membercenter_only_coupon", contentObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
        if (listener != null) {
            // The loading dialog opens before the request and closes in both callbacks, so every
            // outcome hides it.
            listener.showLoadingDialog(true);
        }
        new MemberCenterApiPresenter(activity).receiveExclusiveCoupon(cn.DorteMex.util.StringUtil.parseIntSafe(coupon.getRuleId()), new ApiCallback<ReceiveUserExclusiveBean>() {
            @Override
            public void onSuccess(ReceiveUserExclusiveBean userExclusiveBean) {
                if (listener != null) {
                    listener.showLoadingDialog(false);
                }
                updateCouponStatus(coupon, userExclusiveBean);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.showLoadingDialog(false);
                }
                // A failure passes a null result, so updateCouponStatus leaves the coupon
                // unchanged but still notifies the listener.
                updateCouponStatus(coupon,null);
            }
        });
    }

    /**
     * 更新优惠券点击状态：领取前和领取后的状态；
     * @param coupon 列表中的优惠券对象
     * @param receiveUserExclusiveBean 领取优惠券的结果返回的对象
     */
    private void updateCouponStatus(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean receiveUserExclusiveBean){
        if(coupon!=null&&receiveUserExclusiveBean!=null){
            boolean needToRefresh = false;
            // Only two returned statuses change the coupon: -1 is stored as -1 and 0 is stored as
            // -2; any other status leaves the coupon and the list as they are.
            switch (receiveUserExclusiveBean.getStatus()) {
                case -1:
                    coupon.setStatus(-1);
                    needToRefresh= true;
                    break;
                case 0:
                    coupon.setStatus(-2);
                    needToRefresh= true;
                    break;
                default:
                    break;
            }
            // 需要刷新时直接刷新LinearLayout：先移除下标对应的View，再用adapter重新生成该View并加回原位置。
            if(needToRefresh&&couponAdapter!=null&&couponAdapter.getData()!=null&&llMemberPermission!=null){
                // indexOf compares with equals, so the tapped coupon must equal an entry in the
                // adapter data; an index of -1 or one past the child count skips the rebuild.
                int index = couponAdapter.getData().indexOf(coupon);
                if(index>=0&&index<llMemberPermission.getChildCount()){
                    View removedView = llMemberPermission.getChildAt(index);
                    llMemberPermission.removeView(removedView);
                    // A null convertView makes the adapter build a new view that reflects the
                    // updated status, and re-adding it at the same index keeps the order of the
                    // list.
                    View view = couponAdapter.getView(index,null,llMemberPermission);
                    llMemberPermission.addView(view,index);
                }
            }
        }

        // 通知监听者优惠券状态已变化
        if (listener != null) {
            // This runs on success and failure alike and may pass a null result, so the listener
            // must accept null.
            listener.onCouponReceive(coupon,receiveUserExclusiveBean);
        }
    }
}
