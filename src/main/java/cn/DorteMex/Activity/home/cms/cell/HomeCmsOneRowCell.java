/*
 * Fills a single-row text-and-image view from the fields of its CMS base cell: titles with their
 * colours, the prospect image, the PROSPECT AE image and a background image, with click handling
 * set before the data.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularTextPitView;

public class HomeCmsOneRowCell extends BaseCMSCell<CmsModularTextPitView> {

    @Override
    public void bindView(@NonNull CmsModularTextPitView view) {
        super.bindView(view);
        setOnClickListener(view,1);
        view.setTitle(mainTitle, mainTitleColor);
        view.setImage(getCellProspectImage());
        view.setAE(getCellAEImage("PROSPECT"));
        //副标题

        view.setSubTitle(subTitle,subTitleColor);
        view.setBgImage(getCellBackgroundImage());
    }
}
