/*
 * Binds a subject module view from its child cells, handing over the list and then filling
 * per-slot text, colours and backgrounds from each child.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.module.HomeSubjectCmsModule;
import cn.DorteMex.Activity.home.cms.view.CmsModularSubjectView;

public class HomeCmsSubjectCell extends BaseCMSCell<CmsModularSubjectView> {

    @Override
    public void bindView(@NonNull CmsModularSubjectView view) {
        super.bindView(view);
        view.setList(childCellList);
        // Casts the parent module to HomeSubjectCmsModule; a missing module expose gives an empty
        // track ID.
        String trackId = ((HomeSubjectCmsModule) parentModule).getModuleExpose() != null ? ((HomeSubjectCmsModule) parentModule).getModuleExpose().getTrackId() : "";

        for (int i = 0; i < childCellList.size(); i++) {
            // The loop index is the view slot, so a child that is not a BaseCMSCell leaves its
            // slot unfilled rather than shifting later children.
            if (childCellList.get(i) instanceof BaseCMSCell) {
                BaseCMSCell cell = (BaseCMSCell) childCellList.get(i);
                view.setTrackId(trackId);
                view.setViewTextInfo(i, cell.getMainTitle(), cell.getSubTitle());
                view.setViewColorInfo(i, cell.getMainTitleColor(), cell.getSubTitleColor());
                // Slot 0 takes the prospect image; every later slot takes the second prospect
                // image.
                if (i == 0) {
                    view.setBackgroundByImgUrl(i, cell.getCellProspectImage());
                } else {
                    view.setBackgroundByImgUrl(i, cell.getCellProspect2Image());
                }
            }
        }
    }
}
