/*
 * Binds the recommended-shop header: its click handling, its title and subtitle text with their
 * colors, and its background image, all taken from the CMS cell fields.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularRecommendShopHeadView;

public class HomeCmsRecommendShopHeadCell extends BaseCMSCell<CmsModularRecommendShopHeadView> {

    @Override
    public void bindView(@NonNull CmsModularRecommendShopHeadView view) {
        super.bindView(view);
        setOnClickListener(view, 1);
        view.setOnClick(uri, clickUrl);
        view.setTitleAndColor(mainTitle, mainTitleColor);
        view.setSubTitleAndColor(subTitle, subTitleColor);
        view.setTitleImgBg(getCellBackgroundImage());
    }
}
