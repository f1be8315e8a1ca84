/*
 * Handles a click on the campaign-introduction entry of the share panel. It records the click for
 * analytics and logs the share with the builder's share info. It then starts the web view screen
 * for the promotion's introduction page from the builder's activity, and dismisses the dialog
 * last.
 */
package cn.DorteMex.util.share;

import android.content.Intent;
import android.view.View;

import app.share.PromotionShareEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 分享面板“活动介绍”点击：打开活动介绍页并关闭弹窗
 */
final class CommonShareDialogCampaignIntroduceClickListener implements View.OnClickListener {
    private final CommonShareDialog.Builder builder;
    private final PromotionShareEntity promotionShareEntity;
    private final CommonShareDialog commonShareDialog;

    CommonShareDialogCampaignIntroduceClickListener(CommonShareDialog.Builder builder, PromotionShareEntity promotionShareEntity, CommonShareDialog commonShareDialog) {
        this.builder = builder;
        this.promotionShareEntity = promotionShareEntity;
        this.commonShareDialog = commonShareDialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        CommonShareDialog.Builder builder = this.builder;
        PromotionShareEntity promotionShareEntity = this.promotionShareEntity;
        CommonShareDialog commonShareDialog = this.commonShareDialog;
        CommonShareDialog.doLogShare(builder.shareInfo, "sharepanel_introduction");
        Intent intent = new Intent(builder.activity, AutomotiveProductsWebViewUI.class);
        // With a null campaignIntroduceUrl no Url extra is added, so the web view starts with only
        // the Name extra.
        if (promotionShareEntity.campaignIntroduceUrl != null) {
            intent.putExtra("Url", promotionShareEntity.campaignIntroduceUrl);
        }
        intent.putExtra("Name", "活动介绍");
        builder.activity.startActivity(intent);
        // Dismissal comes after startActivity, so the dialog closes once the launch has been
        // requested.
        commonShareDialog.dismiss();
    }
}
