/*
 * Shows the home skin row: at most one HomePageSkinBean, put in place by setSkinBean and bound
 * into a HomePageSkinViewHolder with the skin URL and a default-display flag. Each setter here
 * posts its refresh to the RecyclerView and calls notifyDataSetChanged only when the list is idle
 * and not computing layout. setSkinBean posts itself again until that holds, while the other
 * setters drop the refresh. Binding also stores three parallel string lists on the item view as
 * tags, and asks the holder to update its zone once for each time the ready flag is raised.
 */
package cn.DorteMex.Activity.home.adapter;

import app.support.helper.api.ApiHelper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.viewholder.HomeFixBugViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomePageSkinViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.ui.timestatistics.AppStartTimeStatistics;
import cn.DorteMex.view.adapter.HeaderAndFooterWrapper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页皮肤适配器
 */
public class HomePageSkinAdapter extends HeaderAndFooterWrapper {

    private static final int TYPE_PAGE_SKIN = 66;

    /**
     * Holds at most one element, since setSkinBean clears the list before adding.
     */
    private List<HomePageSkinBean> beans = new ArrayList<>();
    private String skinUrl;
    private IgetOneInt oneIntListener;
    /**
     * One-shot flag: refreshSkin raises it and the next bind lowers it before calling
     * notifyChangeTireZone, so one refresh leads to one zone update.
     */
    private boolean ready = false;
    private boolean showDefault = false;
    private HomePageSkinBean skinBean;
    private boolean selected = false;

    /**
     * 是否显示默认
     *
     * @param showDefault 是否可用
     */
    public void setShowDefault(boolean showDefault, RecyclerView recyclerView) {
        // Only a real change of the flag schedules a refresh.
        if (this.showDefault != showDefault) {
            this.showDefault = showDefault;
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return new LinearLayoutHelper();
    }

    @Override
    public int getContentItemCount() {
        if (beans.isEmpty()) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public int getContentItemViewType(int viewType) {
        return TYPE_PAGE_SKIN;
    }

    public void setSkinUrl(RecyclerView recyclerView, String skinUrl) {
        this.skinUrl = skinUrl;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });
    }


    public void refreshSkin(RecyclerView recyclerView, String skinUrl) {
        // An empty or null URL does nothing; the URL argument is not stored, so skinUrl keeps the
        // value last set by setSkinUrl.
        if (!TextUtils.isEmpty(skinUrl)) {
            setReady(true);
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setSkinBean(HomePageSkinBean skinBean, RecyclerView recyclerView, boolean selected) {
        this.skinBean = skinBean;
        // The field is set at once, but the list swap waits for an idle frame with no layout
        // running; while the list is scrolling or laying out, the runnable calls setSkinBean
        // again, which posts a fresh attempt.
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                beans.clear();
                beans.add(this.skinBean);
                this.selected = selected;
                notifyDataSetChanged();
                // After the swap, the base class's listener, if one is set, is told that the data
                // changed.
                if (onNotifyDataSetChangedListener != null) {
                    onNotifyDataSetChangedListener.onNotifyDataSetChanged();
                }
            }else {
                setSkinBean(skinBean,recyclerView,selected);
            }

        });
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        HomePageSkinBean data = beans.get(position);
        if (holder instanceof HomePageSkinViewHolder) {
            HomePageSkinViewHolder homePageSkinViewHolder = (HomePageSkinViewHolder) holder;
            // The holder receives the inverse of showDefault, so showing the default skin binds
            // with false.
            homePageSkinViewHolder.bindSkin(data, skinUrl, !showDefault);

            if (ready) {
                setReady(false);
                homePageSkinViewHolder.notifyChangeTireZone(data, oneIntListener);
            }

            final List<String> item_id_list = new ArrayList<>();
            final List<String> nav_url_list = new ArrayList<>();
            final List<String> data_id_list = new ArrayList<>();

            // When the default skin is shown, the three lists stay empty, but the tags below are
            // still set.
            if (!showDefault) {

                // The three lists are parallel, with index i in each describing one entry: two
                // fixed entries come first, both marked with the selected flag, then one entry per
                // non-null zone, so two non-null zones give four entries in each list.
                item_id_list.add("我的爱车");

                item_id_list.add("福利中心");

                nav_url_list.add("/carProfile");

                nav_url_list.add("/memberTasks");

                data_id_list.add(String.valueOf(selected));
                data_id_list.add(String.valueOf(selected));

                if (data != null && data.getZoneInfo() != null && data.getZoneInfo().size() > 0) {
                    for (int i = 0; i < data.getZoneInfo().size(); i++) {
                        // A null zone is skipped in all three lists at once, which keeps their
                        // indexes aligned.
                        if (data.getZoneInfo().get(i) != null) {
                            item_id_list.add(ApiHelper.createBuilder("").append(data.getZoneInfo().get(i).getUri()).toString());
                            // The string concatenation turns a null link URL into the text "null".
                            nav_url_list.add("" + data.getZoneInfo().get(i).getLinkUrl());
                            data_id_list.add(data.getZoneInfo().get(i).getDefaultData());
                        }
                    }
                }

            }
            // Setting the tags replaces any lists left on this recycled view by an earlier bind.
            holder.itemView.setTag(R.id.item_key, item_id_list);
            holder.itemView.setTag(R.id.rank_key, nav_url_list);
            holder.itemView.setTag(R.id.default_data_key, data_id_list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        if (viewType == TYPE_PAGE_SKIN) {
            baseViewHolder = new HomePageSkinViewHolder(parent);
        } else {
            baseViewHolder = new HomeFixBugViewHolder(new View(parent.getContext()));
        }
        // Every holder created here reports visibility to the listener below, which counts a
        // home-page show each time it fires.
        baseViewHolder.setVisibleListener(visibleListener);
        return baseViewHolder;
    }

    public void setOneIntListener(IgetOneInt oneIntListener) {
        this.oneIntListener = oneIntListener;
    }

    private BaseViewHolder.VisibleListener visibleListener = new BaseViewHolder.VisibleListener() {
        @Override
        public void onVisible(int position) {
            AppStartTimeStatistics.countHomeShow();
        }
    };
}
