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

/**
 * A row showing all module content as a single banner, with no column limit.
 */
public class MyCenterOneColumnViewHolder extends PersonCenterBaseViewHolder{
    @BindView(R.id.ll_child_container)
    LinearLayout llChildContainer;

    private PersonCenterBannerViewHolder bannerHolder;

    public MyCenterOneColumnViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindModule(PersonCenterModule data, String logPageIndex, boolean needsRefresh) {

        List<ModuleItem> datas = data.getModuleContentList();
        if(datas==null||datas.isEmpty()) {
            setVisible(false);
        } else {
            needsRefreshFromApi = needsRefresh;
            if (needsRefresh) {
                isForceRefresh = false;
            }
            setVisible(true);
            setTopMargin(data.getMarginTop());
            moduleId = data.getModuleID();
            moduleType = "" + data.getModuleType();
            logIndex = logPageIndex;
            // The list is shared with the module, not copied.
            items = datas;
            rebuildBanner(false);
        }
    }

    private void rebuildBanner(boolean forceRefresh) {
        llChildContainer.removeAllViews();
        if (items != null && items.size() > 0) {
            // The first item's showType decides the layout for the whole banner: 3 means card,
            // anything else means a 90dp banner.
            boolean isCard = items.get(0).getShowType() == 3;
            bannerHolder = new PersonCenterBannerViewHolder(context, isCard ? 0 : 1);
            bannerHolder.bind(items, isForceRefresh);

            if (isCard) {
                // The card height is 6/25 of the screen width. For a width of 1080 that gives
                // 259px, since integer division truncates.
                int width = ScreenInfo.screenWidth * 6 / 25;//6:25;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        width);
                llChildContainer.addView(bannerHolder.getItemView(), lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(90));
                llChildContainer.addView(bannerHolder.getItemView(), lp);
            }

            // Recomputed on every rebuild, so it reflects only the current items.
            needsReload = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDataType() != 1) {
                    needsReload = true;
                }
            }

            if (needsRefreshFromApi || forceRefresh) {
                loadItems();
                // Card exposures are tracked only when data is loaded, not on each plain rebuild.
                if(isCard) {
                    trackItemExposure(items);
                }
                needsRefreshFromApi = false;
            }
        }
    }

    @Override
    public void refreshItems() {
        isForceRefresh = true;
        rebuildBanner(true);
    }

    @Override
    public void reloadIfNeeded() {
        if (needsReload) {
            reload();
        }
    }

    private void trackItemExposure(List<ModuleItem> items) {
        if(items!=null&&!items.isEmpty()) {
            ModuleItem aItem;
            for(int i=0; i<items.size(); i++) {
                aItem = items.get(i);
                if(aItem!=null) {
                    TrackUtil.reportBannerContentShow(aItem.getModuleContentID(),
                            "my_middle", aItem.getImageUrl(), aItem.getLink(), i);
                }
            }
        }
    }

}
