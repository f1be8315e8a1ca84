/*
 * Shows a titled, horizontally scrolling row of member-only coupons inside a list item and lets
 * the user claim one. bindData rebuilds the row from MembersOnlyCouponItemAdapter and stores the
 * CouponActionListener. The adapter gets this holder as its MemberOnlyListAdapterListener, so
 * onClickItem is where a coupon click arrives. onClickItem reports a click event, shows loading
 * and asks MemberCenterApiPresenter to claim the coupon. Both success and failure go to
 * processGetCouponRes, which updates the coupon's status, rebuilds only its child view and passes
 * the result on to the listener.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MembersOnlyCouponItemAdapter;
import cn.DorteMex.Activity.MyPersonCenter.CouponActionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyCouponsActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyListAdapterListener;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScrollPadding;
import cn.DorteMex.util.TrackUtil;

import listeners.ApiCallback;

import app.membercenter.presenter.MemberCenterApiPresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackVipOnlyCouponVH extends BaseViewHolder implements MemberOnlyListAdapterListener {

    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.hsl_member_permissions)
    public HorizontalScrollView hslMemberPermission;
    @BindView(R.id.ll_member_permissions)
    public LinearLayout llMemberPermission;
    public MembersOnlyCouponItemAdapter itemAdapter;
    private CouponActionListener callBack;
    @BindView(cn.dortemex.kf.R.id.tv_title)
    public TextView tvPermissionTitle;

    private BaseRxActivity rxActivity;

    public BlackVipOnlyCouponVH(BaseRxActivity rxActivity, View itemView) {
        super(itemView);
        this.rxActivity = rxActivity;
        // Binding must happen before tvPermissionTitle and hslMemberPermission are used on the
        // next lines, since the @BindView fields are unset until then.
        ButterKnife.bind(this, itemView);
        tvPermissionTitle.setText("黑卡专享券");
        ScrollPadding.applyHorizontalPadding(hslMemberPermission, 300);
        setVisibility(true);
    }

    public void bindData(ArrayList<MembersOnlyCoupon> list, CouponActionListener callBack) {
        // A null or empty list hides the holder and returns early, so callBack and any children
        // from an earlier bind are left as they were.
        if (list == null || list.isEmpty()) {
            setVisibility(false);
            return;
        }
        this.callBack = callBack;
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setOnClickListener(v -> {
            context.startActivity(new Intent(context, MemberOnlyCouponsActivity.class));
        });
        // The adapter is created once and reused on later binds; setData swaps in the new list.
        if (itemAdapter == null) {
            itemAdapter = new MembersOnlyCouponItemAdapter(context, this);
        }
        // Clearing first keeps repeated binds from appending a second copy of every coupon view.
        llMemberPermission.removeAllViews();
        itemAdapter.setData(list);
        // fewer than 3 coupons: one extra view is requested from the adapter
        for (int i = 0, mSize = itemAdapter.getCount() >= 3 ? itemAdapter.getCount() : itemAdapter.getCount() + 1; i < mSize; i++) {
            // With 2 coupons mSize is 3, so positions 0, 1 and 2 are requested; with 5 coupons
            // only 0 to 4. A null convertView makes the adapter build a new view each time.
            View cView = itemAdapter.getView(i, null, llMemberPermission);
            llMemberPermission.addView(cView);
        }
        setVisibility(true);
    }

    @Override
    public void onClickItem(MembersOnlyCoupon coupon) {
        if (coupon == null) {
            return;
        }
        // A JSON failure here is only reported and does not stop the claim request below.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", coupon.getPromotionName());
            jsonObject.put("couponid", coupon.getRuleId());
            TrackUtil.reportClickElementObject("membercenter_only_coupon", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }

        if (callBack != null) {
            callBack.showLoadingDialog(true);
        }
        // The rule id is converted to an int with parseIntSafe, and a new presenter is built for
        // each click, tied to rxActivity.
        new MemberCenterApiPresenter(rxActivity).receiveExclusiveCoupon(cn.DorteMex.util.StringUtil.parseIntSafe(coupon.getRuleId()), new ApiCallback<ReceiveUserExclusiveBean>() {
            @Override
            public void onSuccess(ReceiveUserExclusiveBean result) {
                if (callBack != null) {
                    callBack.showLoadingDialog(false);
                }
                processGetCouponRes(coupon, result);
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.showLoadingDialog(false);
                }
                // A failure passes a null result, so no status or view changes, but the listener
                // is still told.
                processGetCouponRes(coupon, null);
            }
        });
    }

    private void processGetCouponRes(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean res) {
        // Server status -1 becomes coupon status -1 and server status 0 becomes -2; any other
        // status leaves the coupon and its view unchanged.
        if (coupon != null && res != null) {
            int status = res.getStatus();
            boolean isNeedUpData = false;
            if (status == -1) {
                coupon.setStatus(-1);
                isNeedUpData = true;
            } else if (status == 0) {
                coupon.setStatus(-2);
                isNeedUpData = true;
            }
            if (isNeedUpData && itemAdapter != null && itemAdapter.getData() != null) {
                if (llMemberPermission != null) {
                    // The coupon's index in the adapter data matches its child index because
                    // bindData added children in adapter order; the bounds check covers a coupon
                    // with no matching child.
                    int pL = itemAdapter.getData().indexOf(coupon);
                    if (pL >= 0 && pL < llMemberPermission.getChildCount()) {
                        View oView = llMemberPermission.getChildAt(pL);
                        llMemberPermission.removeView(oView);
                        // The replacement view is built from the coupon whose status was just
                        // changed and is inserted back at the same index, so row order is kept.
                        View cView = itemAdapter.getView(pL, null, llMemberPermission);
                        llMemberPermission.addView(cView, pL);
                    }
                }
            }
        }
        // Runs on success and failure alike; res is null after a failed request.
        if (callBack != null) {
            callBack.onCouponReceived(coupon, res);
        }
    }
}
