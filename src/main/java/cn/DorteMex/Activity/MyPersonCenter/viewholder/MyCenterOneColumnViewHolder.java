/*
 * Renders a module as one banner inside llChildContainer. bindData hides the row when the module
 * has no items. Otherwise it stores the module's ids and uses the module's item list itself as
 * moduleItems, with no cap on count. rebuildBanner then creates a new banner holder whose style
 * and height follow the first item's show type. Show events are reported on a refreshing bind or
 * on onModuleItemsUpdated, and in card style each item's exposure is reported too.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.TrackUtil;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class MyCenterOneColumnViewHolder extends PersonCenterViewHolder{
    @BindView(R.id.ll_child_container)
    LinearLayout llChildContainer;

    private PersonCenterBannerViewHolder bannerHolder;
    private boolean needsRefreshFromApi;
    private boolean isForceRefresh;
    private boolean needsReload;

    public MyCenterOneColumnViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(PersonCenterModule data, String logPageIndex, boolean needsRefresh) {

        List<ModuleItem> datas = data.getModuleContentList();
        if(datas==null||datas.isEmpty()) {
            setVisible(false);
        } else {
            needsRefreshFromApi = needsRefresh;
            if (needsRefresh) {
                isForceRefresh = false;
            }
            setVisible(true);
            setSpaceHeight(data.getMarginTop());
            moduleId = data.getModuleID();
            moduleType = "" + data.getModuleType();
            index = logPageIndex;
            // The module's own list is kept, not a copy, so changes to it reach this holder.
            moduleItems = datas;
            rebuildBanner(false);
        }
    }

    private void rebuildBanner(boolean forceRefresh) {
        llChildContainer.removeAllViews();
        if (moduleItems != null && moduleItems.size() > 0) {
            // Only the first item decides the style: show type 3 gives the card banner (holder
            // type 0), anything else gives type 1.
            boolean isCard = moduleItems.get(0).getShowType() == 3;
            bannerHolder = new PersonCenterBannerViewHolder(context, isCard ? 0 : 1);
            bannerHolder.bindData(moduleItems, isForceRefresh);

            if (isCard) {
                // Card height is 6/25 of the screen width in pixels with integer division: a
                // 1080-pixel screen gives 6480 / 25 = 259.
                int width = ScreenInfo.screenWidth * 6 / 25;//6:25;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        width);
                llChildContainer.addView(bannerHolder.getRootView(), lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(90));
                llChildContainer.addView(bannerHolder.getRootView(), lp);
            }

            needsReload = false;
            // The flag is set if any item has a data type other than 1; onRecycled then calls
            // loadUnmatchedData.
            for (int i = 0; i < moduleItems.size(); i++) {
                if (moduleItems.get(i).getDataType() != 1) {
                    needsReload = true;
                }
            }

            if (needsRefreshFromApi || forceRefresh) {
                trackSubmoduleShow();
                if(isCard) {
                    trackItemExposure(moduleItems);
                }
                // Cleared so that plain rebinds without a refresh do not report again.
                needsRefreshFromApi = false;
            }
        }
    }

    @Override
    public void onModuleItemsUpdated() {
        isForceRefresh = true;
        rebuildBanner(true);
    }

    @Override
    public void onRecycled() {
        if (needsReload) {
            loadUnmatchedData();
        }
    }

    private void trackItemExposure(List<ModuleItem> items) {
        if(items!=null&&!items.isEmpty()) {
            ModuleItem aItem;
            for(int i=0; i<items.size(); i++) {
                aItem = items.get(i);
                if(aItem!=null) {
                    // The position passed is the list index, so skipped null items leave gaps in
                    // the reported positions.
                    TrackUtil.reportBannerContentShow(aItem.getModuleContentID(),
                            "my_middle", aItem.getImageUrl(), aItem.getLink(), i);
                }
            }
        }
    }

}
