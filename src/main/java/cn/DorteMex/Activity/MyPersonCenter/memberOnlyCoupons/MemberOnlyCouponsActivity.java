package cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.membercenter.presenter.MemberCenterApiPresenter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MembersOnlyCouponItemAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.android.databinding.LayoutMemberOnlyCouponListActBinding;
import cn.DorteMex.android.databinding.MemberOnlyCouponListEndTipBinding;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import java.util.List;

import listeners.ApiCallback;

/**
 * 会员专享券列表页（/member/exclusiveCoupons）：列出用户可领的会员专享券，点击一张券即领取。
 */
@Router(value = "/member/exclusiveCoupons", interceptors = {"login"})
public class MemberOnlyCouponsActivity extends BaseRxActivity implements MemberOnlyListAdapterListener {

    /**
     * 专享券的类型，与会员中心请求专享券时相同
     */
    private static final int COUPON_TYPE = 2;

    private LayoutMemberOnlyCouponListActBinding binding;
    private MembersOnlyCouponItemAdapter adapter;
    private MemberCenterApiPresenter apiPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutMemberOnlyCouponListActBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.icBack.setOnClickListener(v -> finish());
        adapter = new MembersOnlyCouponItemAdapter(this, this);
        View endTip = MemberOnlyCouponListEndTipBinding.inflate(getLayoutInflater(), binding.couponList, false).getRoot();
        // the rows are laid in a LinearLayout, whose margin params the adapter sets; they are rebuilt when the data change
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                binding.couponList.removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    binding.couponList.addView(adapter.getView(i, null, binding.couponList));
                }
                binding.couponList.addView(endTip);
            }
        });
        apiPresenter = new MemberCenterApiPresenter(this);
        loadCoupons();
    }

    /**
     * 加载专享券；没有券或请求失败时显示空视图
     */
    private void loadCoupons() {
        apiPresenter.loadMembersOnlyCoupons(COUPON_TYPE, new ApiCallback<List<MembersOnlyCoupon>>() {
            @Override
            public void onSuccess(List<MembersOnlyCoupon> data) {
                if (isFinishing()) {
                    return;
                }
                adapter.setData(data);
                showEmpty(data == null || data.isEmpty());
            }

            @Override
            public void onFailure(Exception e) {
                if (isFinishing()) {
                    return;
                }
                adapter.clear();
                showEmpty(true);
            }
        });
    }

    private void showEmpty(boolean empty) {
        binding.llOnlyCouponEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.couponList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击一张券：领取该券，并按领取结果更新券的状态
     */
    @Override
    public void onClickItem(MembersOnlyCoupon coupon) {
        if (coupon == null) {
            return;
        }
        apiPresenter.receiveExclusiveCoupon(StringUtil.parseIntSafe(coupon.getRuleId()), new ApiCallback<ReceiveUserExclusiveBean>() {
            @Override
            public void onSuccess(ReceiveUserExclusiveBean result) {
                onCouponReceived(coupon, result);
            }

            @Override
            public void onFailure(Exception e) {
                onCouponReceived(coupon, null);
            }
        });
    }

    /**
     * 领取结果：状态 -1 保持为 -1，0 记为 -2（与会员中心的专享券模块相同），其它状态不改券；服务端的提示原样显示
     */
    private void onCouponReceived(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean result) {
        if (isFinishing() || result == null) {
            return;
        }
        int status = result.getStatus();
        if (status == -1) {
            coupon.setStatus(-1);
            adapter.notifyDataSetChanged();
        } else if (status == 0) {
            coupon.setStatus(-2);
            adapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(result.getMessage())) {
            NotifyMsgHelper.showMessage(this, result.getMessage());
        }
    }
}
