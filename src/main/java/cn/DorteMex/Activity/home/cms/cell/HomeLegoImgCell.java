/*
 * Represents a CMS item as a grid cell whose column span depends on the item's group type and
 * which, for seckill cards, keeps the countdown in step with marketing data. parseWithData stores
 * the item, its group type and its click URL; getColSpan reads the group type, and bindView
 * subscribes to HOME_MARKETING_RESULT live data to rebind seckill views. The expose getters read
 * the parsed item and fall back to empty strings when it is absent.
 */
package cn.DorteMex.Activity.home.cms.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.cms.view.CmsLegoCompressSecKillCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKillCardView;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.Date;

public class HomeLegoImgCell<V extends View> extends BaseCell<CmsItemsInfo, V> {
    protected CmsItemsInfo cmsItemsInfo;
    /**
     * 0 means no group type, so getColSpan defers to the base cell.
     */
    int groupType = 0;

    public CmsItemsInfo getCmsItemsInfo() {
        return cmsItemsInfo;
    }

    @Override
    public String getExposeClickUrl() {
        return getT() == null||getT().getItemMaterials() == null ? "" : "" + getT().getItemMaterials().getLink();
    }

    @Override
    public String getExposeUri() {
        return getT() == null ? "" : "" + getT().getUri();
    }

    @Override
    public String getExposeId() {
        return stringType + ":" + id;
    }

    /**
     * 获取列所占的大小
     */
    private int cmsBlocksSpanSize() {
        // Types 1, 2 and 5 to 8 take 2 columns, types 9, 10 and 15 take 4, and any other non-zero
        // type takes 1.
        switch (groupType) {
            case 1:
            case 2:
                return 2;
            case 5:
            case 6:
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
            case 15://秒杀
                return 4;
        }
        return 1;
    }

    @Override
    public int getColSpan() {
        if (groupType == 0) {
            return super.getColSpan();
        } else {
            return cmsBlocksSpanSize();
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();
    }

    @Override
    public void bindView(@NonNull V view) {
        super.bindView(view);
        setOneOffBind(true);
        observeLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class, homeMarketingModuleInfo -> {
            if (homeMarketingModuleInfo != null) {
                if (homeMarketingModuleInfo.getSecKill() != null && homeMarketingModuleInfo.getSecKill().getProducts() != null) {
                    // Unparseable or absent times count as 0 ms, so the countdown is end minus
                    // server time in milliseconds; e.g. an end 30 seconds after server time gives
                    // 30000.
                    Date endTime=StringUtils.toDate(homeMarketingModuleInfo.getSecKill().getEndDateTime());
                    Date serverTime=StringUtils.toDate(homeMarketingModuleInfo.getSecKill().getServerTime());
                    long endTimestamp = endTime==null?0:endTime.getTime();
                    long serverTimestamp = serverTime==null?0:serverTime.getTime();
                    long localCountDownTime = endTimestamp - serverTimestamp;
                    homeMarketingModuleInfo.getSecKill().setLocalCountDownTime(localCountDownTime);

                    // Only the two seckill card views receive the data; other view types ignore
                    // the update.
                    if (cellView != null && cellView instanceof CmsLegoSecKillCardView) {
                        ((CmsLegoSecKillCardView) cellView).bindData(homeMarketingModuleInfo.getSecKill(), getPositionInContainer());
                    }
                    if (cellView != null && cellView instanceof CmsLegoCompressSecKillCardView) {
                        ((CmsLegoCompressSecKillCardView) cellView).bindData(homeMarketingModuleInfo.getSecKill(), getPositionInContainer());
                    }
                }
            }
        });
    }

    @Override
    public void parseWithData(@NonNull CmsItemsInfo cmsItemsInfo) {
        super.parseWithData(cmsItemsInfo);
        this.cmsItemsInfo = cmsItemsInfo;
        groupType = this.cmsItemsInfo.getGroupType();
        // The click URL is the item's material link, or null when the item has no materials.
        clickUrl = cmsItemsInfo == null || this.cmsItemsInfo.getItemMaterials() == null ? null : this.cmsItemsInfo.getItemMaterials().getLink();
    }

}
