/*
 * Binds a two-image CMS module. The left and right image URLs come from BaseCMSCell, and each
 * banner gets its own click registration. The whole view is also registered, with the same integer
 * as the right banner.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularDoubleImgView;

/**
 * description: 双胶囊---双图
 *
 */
public class DoubleImageCell extends BaseCMSCell<CmsModularDoubleImgView> {

    public static final String TAG = "DoubleImageCell";

    @Override
    public void bindView(@NonNull CmsModularDoubleImgView view) {
        super.bindView(view);
        // Both the whole view and the right banner use 1; the left banner uses 0.
        setOnClickListener(view, 1);
        view.setLeftImg(getLocalDoubleLeftImgUrl());
        view.setRightImg(getLocalDoubleRightImgUrl());
        setOnClickListener(view.getLeftBanner(), 0);
        setOnClickListener(view.getRightBanner(), 1);

        getPositionInParent();

    }


}
