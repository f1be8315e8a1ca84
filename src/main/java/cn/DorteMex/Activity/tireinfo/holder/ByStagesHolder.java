/*
 * Drives an installment picker with three options of 3, 6 and 12 periods, inflated from
 * tire_info_by_stages and bound by BaseHolder's constructor before any subclass field is assigned.
 * A click toggles one option, clears the other two, may show a fee notice, and reports the chosen
 * period count, or 0 when nothing is selected, together with stagePrices to the host activity
 * picked by sourceType. updatePrices turns a unit price and quantity into an amount in hundredths
 * and fills each option's repayment and fee text through AilPayUtil. The selection flags,
 * stagePrices and defaultPrices share one order: index 0 for 3 periods, 1 for 6, 2 for 12.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import common.app.util.helper.BundleHelper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderPay.AilPayUtil;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.entity.AntCheckLaterEntity;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ByStagesHolder extends BaseHolder {

    @BindView(R.id.iv_three_stages)
    ImageView mIvThreeStages;
    @BindView(R.id.tv_three_stages)
    TextView mTvThreeStages;
    @BindView(R.id.tv_three_stages_fee)
    TextView mTvThreeStagesFee;
    @BindView(R.id.rl_three_stages)
    RelativeLayout mRlThreeStages;

    @BindView(R.id.iv_six_stages)
    ImageView mIvSixStages;
    @BindView(R.id.tv_six_stages)
    TextView mTvSixStages;
    @BindView(R.id.tv_six_stages_fee)
    TextView mTvSixStagesFee;
    @BindView(R.id.rl_six_stages)
    RelativeLayout mRlSixStages;

    @BindView(R.id.iv_twelve_stages)
    ImageView mIvTwelveStages;
    @BindView(R.id.tv_twelve_stages)
    TextView mTvTwelveStages;
    @BindView(R.id.tv_twelve_stages_fee)
    TextView mTvTwelveStagesFee;
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout mRlTwelveStages;

    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.ant_snt_check_later_show_use_info)
    LinearLayout mAntSntCheckLaterShowUseInfo;

    @BindView(R.id.ll_tire_info_ant_check_later)
    LinearLayout mLlTireInfoAntCheckLater;

    /**
     * Strings supplied by the caller and replaced through update. buildKey reads firstInfo and
     * secondInfo.
     */
    private String firstInfo;
    private String secondInfo;
    private String thirdInfo;

    /**
     * Per-option values in the order 3, 6, 12 periods. A null entry leaves that option's text
     * untouched in updatePrices, and "0.0" means no fee text is shown.
     */
    private String[] stagePrices = new String[3];
    /**
     * At most one of these three is true after any click. Tapping the selected option again leaves
     * all three false.
     */
    private boolean threeStagesSelected;
    private boolean sixStagesSelected;
    private boolean twelveStagesSelected;

    /**
     * Compared against stagePrices in checkFeeWarning. When non-null and the warning can fire, it
     * needs at least three entries.
     */
    private String[] defaultPrices;
    /**
     * Off by default, so checkFeeWarning does nothing until setFeeWarningEnabled(true) is called.
     */
    private boolean feeWarningEnabled = false;

    /**
     * Decides which activity type notifyActivity casts the host to. SOURCE_OTHER reports nothing
     * and gets a different background.
     */
    public static final int SOURCE_TIRE_INFO = 0;
    public static final int SOURCE_HUB = 1;
    public static final int SOURCE_OTHER = 2;
    private int sourceType;

    private List<AntCheckLaterEntity> antCheckLaterEntities;

    public ByStagesHolder(AppCompatActivity activity, Fragment fragment, String firstInfo,
                          String secondInfo, String thirdInfo, int sourceType,
                          String[] defaultPrices) {
        // The super constructor inflates and binds the views, so the bound fields used below are
        // already set. The fields assigned next are still unset while createView runs.
        super(activity, fragment);
        this.firstInfo = firstInfo;
        this.secondInfo = secondInfo;
        this.thirdInfo = thirdInfo;
        this.sourceType = sourceType;
        this.defaultPrices = defaultPrices;
        if (sourceType == SOURCE_OTHER) {
            mLlTireInfoAntCheckLater.setBackgroundColor(
                    ContextCompat.getColor(super.activity, R.color.new_divider_color));
        }
        buildKey();
    }

    /**
     * With SOURCE_TIRE_INFO the host must be a TireInfoUI, and with SOURCE_HUB a
     * HubDetailsActivity, or the cast throws ClassCastException. Any other sourceType is ignored.
     */
    private void notifyActivity(int stage) {
        switch (sourceType) {
            case SOURCE_TIRE_INFO:
                ((TireInfoUI) super.activity).updateAntCheckLaterInfo(stage, stagePrices);
                break;
            case SOURCE_HUB:
                ((HubDetailsActivity) super.activity).updateAntCheckLaterInfo(stage, stagePrices);
                break;
        }
    }

    /**
     * Reports 0 periods and shows all three icons unselected. The flags are left as they are, so
     * callers either clear them first or have already flipped the clicked one to false.
     */
    private void resetSelection() {
        notifyActivity(0);
        mIvThreeStages.setImageResource(R.drawable.ant_check_later_unselected);
        mIvSixStages.setImageResource(R.drawable.ant_check_later_unselected);
        mIvTwelveStages.setImageResource(R.drawable.ant_check_later_unselected);
    }

    /**
     * The selection is cleared along with the new strings, so the host sees 0 periods after the
     * context changes.
     */
    public void update(String update1, String update2, String update3) {
        threeStagesSelected = false;
        sixStagesSelected = false;
        twelveStagesSelected = false;
        this.firstInfo = update1;
        this.secondInfo = update2;
        this.thirdInfo = update3;
        resetSelection();
    }

    @Override
    public void bindData(Object data) {
        //noting to do
    }

    @Override
    protected View createView() {
        // Uses only the activity, because subclass fields are not yet assigned when the base
        // constructor calls this.
        return View.inflate(super.activity, R.layout.tire_info_by_stages, null);
    }

    @Override
    public void show() {
        mLlTireInfoAntCheckLater.setVisibility(View.VISIBLE);
    }

    /**
     * Joins firstInfo and secondInfo with '|', with nothing after the separator when secondInfo is
     * null or empty. For example, "A" and null give "A|", while "A" and "B" give "A|B".
     */
    public void buildKey() {
        new TireInfoFragmentModelImpl(super.activity);
        StringBuilder key = new StringBuilder();
        if (TextUtils.isEmpty(secondInfo)) {
            key.append(firstInfo).append('|');
        } else {
            key.append(firstInfo).append('|').append(secondInfo);
        }
    }

    @OnClick({R.id.rl_six_stages, R.id.rl_three_stages, R.id.rl_twelve_stages, R.id.ant_snt_check_later_show_use_info})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_three_stages:
                // Example: with three periods selected, tapping six makes sixStagesSelected true
                // and the others false, and the host receives 6. Tapping six again flips it to
                // false, and resetSelection reports 0.
                threeStagesSelected = !threeStagesSelected;
                sixStagesSelected = false;
                twelveStagesSelected = false;
                if (threeStagesSelected) {
                    // The fee notice check runs before the host is told about the new selection.
                    checkFeeWarning(0);
                    notifyActivity(3);
                    mIvThreeStages.setImageResource(R.drawable.ant_check_later_selected);
                    mIvSixStages.setImageResource(R.drawable.ant_check_later_unselected);
                    mIvTwelveStages.setImageResource(R.drawable.ant_check_later_unselected);
                } else {
                    resetSelection();
                }
                break;
            case R.id.rl_six_stages:
                sixStagesSelected = !sixStagesSelected;
                threeStagesSelected = false;
                twelveStagesSelected = false;
                if (sixStagesSelected) {
                    checkFeeWarning(1);
                    notifyActivity(6);
                    mIvSixStages.setImageResource(R.drawable.ant_check_later_selected);
                    mIvThreeStages.setImageResource(R.drawable.ant_check_later_unselected);
                    mIvTwelveStages.setImageResource(R.drawable.ant_check_later_unselected);
                } else {
                    resetSelection();
                }
                break;
            case R.id.rl_twelve_stages:
                twelveStagesSelected = !twelveStagesSelected;
                threeStagesSelected = false;
                sixStagesSelected = false;
                if (twelveStagesSelected) {
                    checkFeeWarning(2);
                    notifyActivity(12);
                    mIvTwelveStages.setImageResource(R.drawable.ant_check_later_selected);
                    mIvThreeStages.setImageResource(R.drawable.ant_check_later_unselected);
                    mIvSixStages.setImageResource(R.drawable.ant_check_later_unselected);
                } else {
                    resetSelection();
                }
                break;
            // Opens the usage explanation page in the web view under the "Url" extra.
            case R.id.ant_snt_check_later_show_use_info:
                Intent intent = new Intent(super.activity, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "http://res.carshop.example/StaticPage/huabei/index.html");
                super.activity.startActivity(intent);
                break;
            default:
                break;
        }
        // Runs for every bound click, including the three toggles and the info row.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The notice appears only when all of these hold: the warning is enabled, the source is the
     * hub, this option's value is "0.0", default values exist, and the default for the same option
     * is null or not "0.0". Example: stagePrices[1] "0.0" with defaultPrices[1] "1.5" shows it,
     * while defaultPrices[1] "0.0" does not. A null stagePrices entry never matches.
     */
    private void checkFeeWarning(int stage) {
        if (feeWarningEnabled
                && sourceType == ByStagesHolder.SOURCE_HUB
                && "0.0".equals(stagePrices[stage])
                && defaultPrices != null
                && (defaultPrices[stage] == null || !"0.0".equals(defaultPrices[stage]))) {
            NotifyMsgHelper.show(super.activity, "当前轮胎不支持此分期免息，可能会产生手续费",
                    false);
        }
    }

    public void setFeeWarningEnabled(boolean feeWarningEnabled) {
        this.feeWarningEnabled = feeWarningEnabled;
    }

    public void setDefaultPrices(String[] defaultPrices) {
        this.defaultPrices = defaultPrices;
    }

    public void updatePrices(String price, int count) {
        // Example: price "199.5" and count 4 give Math.round(199.5 * 4 * 100) = 79800, and that
        // same amount is passed for all three options. A null or empty price, or "-", leaves every
        // text unchanged.
        if (!TextUtils.isEmpty(price) && !TextUtils.equals(price, "-")) {
            Long longPrice = Math.round(StringUtil.parseDoubleSafe(price) * count * 100);
            if (stagePrices[0] != null) {
                BundleHelper.setAffixedText("", AilPayUtil.getInstance().getTotalRepaymentText(3, stagePrices[0], longPrice), "", mTvThreeStages);
                // fitText receives the row's measured width, which is 0 until the row has been
                // laid out.
                int threeStagesMeasuredWidth = mRlThreeStages.getMeasuredWidth();
                BundleHelper.fitText(mTvThreeStages, mTvThreeStages, threeStagesMeasuredWidth);
                // A "0.0" value clears the fee line instead of showing a fee text.
                if (stagePrices[0].equals("0.0")) {
                    mTvThreeStagesFee.setText("");
                } else {
                    StringUtils.appendAndSetText(BundleHelper.newBuilder("").append(AilPayUtil.getInstance().getTotalFeeText(3, stagePrices[0], longPrice)), "", mTvThreeStagesFee);
                    BundleHelper.fitText(mTvThreeStagesFee, mTvThreeStagesFee, mRlThreeStages.getMeasuredWidth());
                }
            }
            // Same steps as the three-period block, using index 1 and 6 periods.
            if (stagePrices[1] != null) {
                BundleHelper.setAffixedText("", AilPayUtil.getInstance().getTotalRepaymentText(6, stagePrices[1], longPrice), "", mTvSixStages);
                int sixStagesMeasuredWidth = mRlSixStages.getMeasuredWidth();
                BundleHelper.fitText(mTvSixStages, mTvSixStages, sixStagesMeasuredWidth);
                if (stagePrices[1].equals("0.0")) {
                    mTvSixStagesFee.setText("");
                } else {
                    StringUtils.appendAndSetText(BundleHelper.newBuilder("").append(AilPayUtil.getInstance().getTotalFeeText(6, stagePrices[1], longPrice)), "", mTvSixStagesFee);
                    BundleHelper.fitText(mTvSixStagesFee, mTvSixStagesFee, mRlSixStages.getMeasuredWidth());
                }
            }
            // Same steps again, with index 2 and 12 periods.
            if (stagePrices[2] != null) {
                BundleHelper.setAffixedText("", AilPayUtil.getInstance().getTotalRepaymentText(12, stagePrices[2], longPrice), "", mTvTwelveStages);
                int twelveStagesMeasuredWidth = mRlTwelveStages.getMeasuredWidth();
                BundleHelper.fitText(mTvTwelveStages, mTvTwelveStages, twelveStagesMeasuredWidth);
                if (stagePrices[2].equals("0.0")) {
                    mTvTwelveStagesFee.setText("");
                } else {
                    StringUtils.appendAndSetText(BundleHelper.newBuilder("").append(AilPayUtil.getInstance().getTotalFeeText(12, stagePrices[2], longPrice)), "", mTvTwelveStagesFee);
                    BundleHelper.fitText(mTvTwelveStagesFee, mTvTwelveStagesFee, mRlTwelveStages.getMeasuredWidth());
                }
            }
        }
    }
}
