/*
 * Binds a MessageBeautyEntity to a CMSBeautyView and registers a click with the value 1. Exposure
 * reporting reads the banner's URI and click URL.
 */
package cn.DorteMex.Activity.MessageManage.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MessageManage.entity.MessageBeautyEntity;
import cn.DorteMex.Activity.MessageManage.view.CMSBeautyView;

import com.dortemex.ui.component.cell.BaseCell;

public class CMSBeautyCell extends BaseCell<MessageBeautyEntity, CMSBeautyView> {
    @Override
    public String getExposeUri() {
        // Returns an empty string when the entity, its data or its banner is missing, so callers
        // never receive null from this chain.
        return this.getT() instanceof MessageBeautyEntity && this.getT() != null && this.getT().getData() != null && this.getT().getData().getBanner() != null  ? this.getT().getData().getBanner().getUri() : "";
    }

    @Override
    public String getExposeClickUrl() {
        // Uses the same guard chain as getExposeUri, and falls back to an empty string in the same
        // way.
        return this.getT() instanceof MessageBeautyEntity && this.getT() != null && this.getT().getData() != null && this.getT().getData().getBanner() != null ? this.getT().getData().getBanner().getClickUrl() : "";
    }

    @Override
    public void bindView(@NonNull CMSBeautyView holder) {
        super.bindView(holder);
        setOnClickListener(holder,1);
        // Hands the whole entity to the view, which builds its own content from it.
        holder.setMessageAdEntity(getT());
    }
}
