package cn.DorteMex.Activity.tireinfo.widget;

import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;

/**
 * Clicks on the recommended-tire image dialog: closing it, or confirming the recommended tire.
 */
public interface ImageDialogListener {

    void onClose();

    void onConfirm(ForceRecommendTireBean recommendTire);
}
