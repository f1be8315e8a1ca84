/*
 * Shows the pre-sale rules block: a list of rule entries fetched for an activity id. The block
 * appears only when the product is a pre-sale and the fetched list has entries. The flash-sale
 * bean arrives through setFlashSale and the rules through the asynchronous loadRuleInfo response.
 * Each of these re-runs the visibility check, so whichever arrives second decides. show repeats
 * the check from the stored state, and tapping the title opens a dialog with the rules for the
 * same activity id.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.adapter.RuleInfoAdapter;
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.RuleInfoData;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 预售 - 规则
 */
public class PreSaleHolder extends TireHolder {
    private String activityId;
    private FlashSaleBean flashSale;
    private RuleInfoData ruleInfo;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.rv_rules)
    RecyclerView rvRules;
    private RuleInfoAdapter rulesAdapter;
    @BindView(R.id.rl_presale_title)
    RelativeLayout rlPreSaleTitle;

    @Override
    public View[] getTrackViews() {
        // The tracking label is set again on every call, so the root view carries it whenever the
        // tracked views are requested.
        rootView.setTag(R.id.item_key,"预订须知");
        return new View[]{rootView};
    }

    public PreSaleHolder(AppCompatActivity context, Fragment fragment, String activityId) {
        super(context, fragment);
        this.activityId = activityId;

        // rvRules is dereferenced here, so it must already be bound by the time the super
        // constructor returns.
        setupRules();
    }

    private void setupRules() {
        LinearLayoutManager rulesLayoutManager = new LinearLayoutManager(context);
        rvRules.setLayoutManager(rulesLayoutManager);
        rulesAdapter = new RuleInfoAdapter(context, false, R.layout.item_rule_info);
        rvRules.setAdapter(rulesAdapter);
    }

    /**
     * The argument is ignored; this block is fed only by setFlashSale and loadRuleInfo.
     */
    @Override
    public void bindData(Object data) {

    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_pre_sale_holder, null);
    }

    @Override
    public void show() {
        // A flash sale already known to be no pre-sale keeps the block hidden, as setFlashSale
        // and loadRuleInfo do; the rules are put into the list before the block is shown.
        if ((flashSale != null && !flashSale.isPreSale()) || ruleInfo == null || ruleInfo.getRuleInfoList() == null || ruleInfo.getRuleInfoList().isEmpty()) {
            llRoot.setVisibility(View.GONE);
        } else {
            rulesAdapter.setData(ruleInfo.getRuleInfoList());
            llRoot.setVisibility(View.VISIBLE);
        }
    }

    public RuleInfoData getRuleInfo() {
        return ruleInfo;
    }

    public void loadRuleInfo() {
        // If the host fragment is not a BaseRxFragment, no request is made and ruleInfo keeps its
        // previous value.
        if (fragment instanceof BaseRxFragment) {
            new CouponReceiver(context).getActivitySimpleRule2((BaseRxFragment) fragment, activityId, new CommonMaybeObserver<RuleInfoData>() {
                @Override
                protected void onResponse(RuleInfoData ddlBean) {
                    // The response is stored even when the holder is detached or the bean is not
                    // yet known, so a later show or setFlashSale can still use it. Example: the
                    // rules arrive while flashSale is null, so the block hides; a later
                    // setFlashSale with a pre-sale bean reveals it.
                    ruleInfo = ddlBean;

                    if (PreSaleHolder.this.isAttached() && flashSale != null && flashSale.isPreSale() && ruleInfo != null && ruleInfo.getRuleInfoList() != null && !ruleInfo.getRuleInfoList().isEmpty()) {
                        rulesAdapter.setData(ruleInfo.getRuleInfoList());
                        llRoot.setVisibility(View.VISIBLE);
                    } else {
                        llRoot.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.rl_presale_title})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.rl_presale_title) {
            TireRuleInfoDialogFragment.newInstance(activityId, null).show(context.getSupportFragmentManager());
        }
    }

    public void setFlashSale(FlashSaleBean flashSale) {
        this.flashSale = flashSale;
        // Shows the block only for a non-null pre-sale bean with a non-empty rule list already
        // loaded. A null bean hides the block here, whereas show does not treat a null bean as a
        // reason to hide.
        if (!(flashSale == null || !flashSale.isPreSale() || ruleInfo == null || ruleInfo.getRuleInfoList() == null || ruleInfo.getRuleInfoList().isEmpty())) {
            rulesAdapter.setData(ruleInfo.getRuleInfoList());
            llRoot.setVisibility(View.VISIBLE);
        } else {
            llRoot.setVisibility(View.GONE);
        }
    }
}
