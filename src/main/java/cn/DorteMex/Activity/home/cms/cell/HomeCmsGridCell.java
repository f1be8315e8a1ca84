/*
 * Cell that configures a CmsModularIconPitView when bound, passing the inherited cell settings to
 * the view: style from parentId, a shared click callback, title and colour, background, foreground
 * image, the PROSPECT AE image, and corners.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularIconPitView;

public class HomeCmsGridCell extends BaseCMSCell<CmsModularIconPitView> {
    @Override
    public void bindView(@NonNull CmsModularIconPitView view) {
        super.bindView(view);
        view.setViewStyle(parentId);
        setOnClickListener(view, 1);//设置点击统一回调
        view.setTitle(getMainTitle(), getMainTitleColor());
        view.setBgColorAndUrl(bgColor,getCellBackgroundImage());
        view.setImage(getCellProspectImage());
        view.setAE(getCellAEImage("PROSPECT"));
        view.setCorners(cellCorners);
    }

}
