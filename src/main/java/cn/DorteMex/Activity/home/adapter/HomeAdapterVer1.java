/*
 * Feeds a vlayout-managed home-screen RecyclerView from a list of HomeModel items, turning each
 * item's type code into a module view holder and binding it with module data held in this adapter.
 * Setters store incoming module data, set that module's dirty flag and request a refresh: either a
 * full one, or only when the module's last bound position is on screen. Binding reads those
 * fields, and several modules rerun bindData only while their flag is set, so the flags decide
 * whether a holder receives new data. Every refresh is posted and deferred until the list is idle
 * and not computing layout. setRecyclerView must run before any refreshing setter, because
 * refreshes use the stored list and layout manager.
 */
package cn.DorteMex.Activity.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.entity.PromotionsZone;
import cn.DorteMex.Activity.home.entity.Refines;
import cn.DorteMex.Activity.home.entity.ResultCares;
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.entity.Tires;
import cn.DorteMex.Activity.home.impl.Inotify;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.viewholder.HomeAEViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeCarouselViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeFixBugViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeFreeViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeHotNewViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeIMGSwitchViewHolder1Ver1;
import cn.DorteMex.Activity.home.viewholder.HomeMainViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeNewUserViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomePinTuanViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeRemindBeautyBuyViewHolder1;
import cn.DorteMex.Activity.home.viewholder.HomeRemindMaintainViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeRemindRefitViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeRemindTrieViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeRemindViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeRowsViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.HomeSplitViewHolderVer1;
import cn.DorteMex.Activity.home.viewholder.OneLineMultiMapViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.PinTuanList;
import cn.DorteMex.view.adapter.HeaderAndFooterWrapper;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeAdapterVer1 extends HeaderAndFooterWrapper<HomeModel> implements Inotify, ShowViewDelegate {
    /**
     * Passed to the main module's setTrackInfo; a change to any of the three sets keyChanged
     * rather than a flag of its own.
     */
    private String areaCode, areaName, currentKey;
    private View itemView;
    /**
     * Set by resetPending; the next replaceData, addItem or addItems marks all six module dirty
     * flags and clears it, so every module rebinds with the new list.
     */
    boolean needReset = false;
    /** 为true时，下次添加数据前先清空旧数据 */
    private boolean clearOnNext = false;
    /**
     * Pending banner index for the main holder, applied on its next bind when mainDirty is false.
     */
    private boolean indexChanged = false;
    /**
     * Adapter positions recorded when these modules are bound; -1 until then, so refreshIfVisible
     * returns at once for a module that has not been bound.
     */
    private int mainPosition = -1;
    private int remindTriePosition = -1;
    private int remindMaintainPosition = -1;
    private int remindRefitPosition = -1;
    /**
     * Banner index handed to the main holder's updateBannerPosition.
     */
    private int selectedIndex;
    /**
     * Pending track info for the main holder, set by both setCurrentKey and setArea.
     */
    private boolean keyChanged = false;
    private PinTuanList pinTuanList;
    private PromotionsZone promotionsZone;

    /** 当前滚动偏移量，用于设置ViewHolder时恢复 */
    private int scrollOffset = 0;

    private List<Tires> tires;
    private List<ShopBeauty> shopBeauties;
    private ResultCares cares;
    private JSONObject tiresExtra, shopBeautiesExtra, caresExtra;
    private ArrayList<MiaoSha> miaoShaList;
    private long seckillTimestamp;
    /**
     * Handed to the seckill holder only on a dirty bind, so a new getter takes effect after the
     * next seckill data change or reset.
     */
    private IgetOneInt intGetter;
    private String aeTag;
    private List<Headlines> headlines;
    /**
     * True until setCarModel receives a non-null detail; passed to the four remind modules when
     * they bind.
     */
    private boolean noCarModel = true;
    /**
     * Each dirty flag means the matching holder must rerun bindData on its next bind; setters,
     * holder creation and needReset set them, and the bind clears them.
     */
    private boolean remindDirty = false;
    private boolean mainDirty = false;
    private boolean refitDirty = false;
    private boolean beautyDirty = false;
    private String seckillTime;
    /**
     * Same role as the positions above; negative until the seckill holder is bound, so setSeckill
     * before then only stores data.
     */
    private int seckillPosition = -2;
    private List<Refines> refines;
    private JSONObject refinesExtra;
    private boolean seckillDirty = false;
    private boolean hotNewDirty = false;
    /**
     * Both set by setRecyclerView; the layout manager is read by refreshIfVisible to find the
     * visible range.
     */
    private XRecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    /** 绑定时传给部分模块ViewHolder的可见标记 */
    private boolean visibleFlag = true;

    /** 可见标记变化时刷新 */
    public void setVisibleFlag(boolean visible) {
        // Only a real change causes a full refresh; the flag is passed to the split, AE and
        // new-user holders.
        if (visibleFlag != visible) {
            visibleFlag = visible;
            refreshWhenIdle(recyclerView);
        }
    }

    /**
     * Attached to every holder created in onCreateRealViewHolder.
     */
    private BaseViewHolder.VisibleListener visibleListener = new BaseViewHolder.VisibleListener() {

        @Override
        public void onVisible(int position) {
        }
    };

    public void setHeadlines(List<Headlines> headlines) {
        // Compared by reference, so passing the same list instance after changing its contents
        // does not mark the module dirty or refresh.
        if (this.headlines != headlines) {
            this.headlines = headlines;
            hotNewDirty = true;
            refreshWhenIdle(recyclerView);
        }
    }

    /**
     * 设置当前key，主模块可见时刷新
     */
    public void setCurrentKey(String key) {
        // Appending "" turns a null currentKey into the text "null", so the first non-null key
        // counts as a change; a null key never equals that text and is always treated as a change.
        if (!(currentKey + "").equals(key)) {
            currentKey = key;
            keyChanged = true;
            // If the main module is off screen, keyChanged stays set and is applied on its next
            // bind.
            refreshIfVisible(mainPosition);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Divider height 0, so modules stack with no gap between them.
        return new LinearLayoutHelper(0);
    }

    public void replaceData(List<HomeModel> data, RecyclerView recyclerView) {
        // Both branches clear, so replaceData always drops the old items; the only difference is
        // that a pending clearOnNext is consumed.
        if (clearOnNext) {
            a_5.clear();
            clearOnNext = false;
        } else {
            a_5.clear();
        }

        // Same reset as in addItem and addItems, applied before the new items are added.
        if (needReset) {
            seckillDirty = true;
            hotNewDirty = true;
            remindDirty = true;
            mainDirty = true;
            refitDirty = true;
            beautyDirty = true;
            needReset = false;
        }
        a_5.addAll(data);
        // Refreshes through the list passed in, not the stored recyclerView, so it works before
        // setRecyclerView has been called.
        refreshWhenIdle(recyclerView);
    }

    public void setRefines(List<Refines> list, JSONObject object) {
        // Reference comparison of both values; a change marks refit dirty so the next bind passes
        // the new lists.
        if (refines != list || refinesExtra != object) {
            this.refines = list;
            this.refinesExtra = object;
            refitDirty = true;
            refreshIfVisible(remindRefitPosition);
        }
    }

    @Override
    public int getRealItemCount() {
        // Counts only the data items in a_5; headers and footers are handled by the wrapper.
        return a_5.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // The model's own type code; onCreateRealViewHolder maps each code to a holder class.
        return a_5.get(position).getType();
    }

    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            indexChanged = true;
            refreshIfVisible(mainPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Types 0, 6, 15 and 16 also set their module's dirty flag, because those holders only
        // bind while it is set and a new holder would otherwise stay empty.
        if (viewType == 0) {
            mainDirty = true;
            viewHolder = new HomeMainViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homemain, parent, false));
            // Not recyclable, so RecyclerView never reuses this holder for another position and
            // its bound content stays in place between dirty binds.
            viewHolder.setIsRecyclable(false);
        } else if (viewType == 1) {
            viewHolder = new HomeSplitViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homesplit, parent, false));
        } else if (viewType == 34) {
            viewHolder = new HomeAEViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_ae, parent, false));
        } else if (viewType == 2) {
            viewHolder = new HomeIMGSwitchViewHolder1Ver1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeimgswitch1, parent, false));
            viewHolder.setIsRecyclable(false);
        } else if (viewType == 3) {
            viewHolder = new HomeSeckillViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeseckill, parent, false));
        } else if (viewType == 4) {
            viewHolder = new HomeNewUserViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homenewuser, parent, false));
        } else if (viewType == 5) {
            viewHolder = new HomeHotNewViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homehotnew, parent, false));
        } else if (viewType == 6) {
            remindDirty = true;
            viewHolder = new HomeRemindViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeremind, parent, false));
        } else if (viewType == 12) {
            viewHolder = new HomeRowsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homerows, parent, false));
        } else if (viewType == 13) {
            viewHolder = new HomeRemindTrieViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeremindtrie, parent, false));
        } else if (viewType == 14) {
            viewHolder = new HomeRemindMaintainViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeremindmaintain, parent, false));
        } else if (viewType == 15) {
            refitDirty = true;
            viewHolder = new HomeRemindRefitViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeremindrefit, parent, false));
        } else if (viewType == 16) {
            beautyDirty = true;
            viewHolder = new HomeRemindBeautyBuyViewHolder1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homeimgswitch1, parent, false));
            viewHolder.setIsRecyclable(false);
        } else if (viewType == 36) {
            viewHolder = new HomeFreeViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_free, parent, false));
        } else if (viewType == 37) {
            viewHolder = new HomePinTuanViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_pintuan, parent, false));
        } else if (viewType == 17) {
            viewHolder = new HomeCarouselViewHolderVer1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_carousel, parent, false));
        } else if (viewType == 18) {
            viewHolder = new OneLineMultiMapViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_oneline, parent, false));
        } else {
            // Any unlisted type code gets an empty View; binding sets only its tag_first tag.
            viewHolder = new HomeFixBugViewHolder(new View(parent.getContext()));
        }

        viewHolder.setVisibleListener(visibleListener);
        return viewHolder;

    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The model backing this row; every branch below takes its module bean from it through
        // findModuleBean.
        HomeModel model = a_5.get(position);
        if (holder instanceof HomeMainViewHolder) {
            // Stored so later key, area or index changes can refresh only when this module is
            // visible.
            mainPosition = holder.getAdapterPosition();
            HomeMainViewHolder vh = (HomeMainViewHolder) holder;
            HomePageModuleConfigModelsBean bean = findModuleBean(payloads, model);
            // A dirty bind pushes track info, banner index and data; mainDirty clears only when
            // the bean is non-null, so a model without a bean gets a full bind again next time. A
            // clean bind applies only the pending key or index change.
            if (mainDirty) {
                vh.setTrackInfo(areaCode, areaName, currentKey);
                vh.updateBannerPosition(selectedIndex);
                // The callback stores each offset the holder reports in scrollOffset.
                vh.bindData(bean, top -> scrollOffset = top);
                if (bean != null) {
                    mainDirty = false;
                }
            } else {
                if (keyChanged) {
                    vh.setTrackInfo(areaCode, areaName, currentKey);
                    keyChanged = false;
                }
                if (indexChanged) {
                    vh.updateBannerPosition(selectedIndex);
                    indexChanged = false;
                }
            }
            // 恢复滚动偏移量
            vh.selectPage(scrollOffset);

            // Tags two parallel lists on the item view, uri counts under item_key and link urls
            // under rank_key; for example, three content configs give two three-element lists in
            // the same order.
            if (null != bean && null != bean.getHomePageModuleContentConfigModels()
                    && bean.getHomePageModuleContentConfigModels().size() > 0) {
                List<Object> ids = new ArrayList<>();
                List<Object> urls = new ArrayList<>();
                for (int i = 0; i < bean.getHomePageModuleContentConfigModels().size(); i++) {
                    ids.add(((HomePageModuleContentConfigModels) bean.getHomePageModuleContentConfigModels().get(i))
                            .getUriCount());
                    urls.add(((HomePageModuleContentConfigModels) bean.getHomePageModuleContentConfigModels().get(i))
                            .getLinkUrl());
                }

                vh.itemView.setTag(R.id.item_key, ids);
                vh.itemView.setTag(R.id.rank_key, urls);
            }
        } else if (holder instanceof HomeSplitViewHolderVer1) {
            HomeSplitViewHolderVer1 vh = (HomeSplitViewHolderVer1) holder;
            vh.bindData(this, findModuleBean(payloads, model), position, visibleFlag);
        } else if (holder instanceof HomeAEViewHolder) {
            HomeAEViewHolder vh = (HomeAEViewHolder) holder;
            vh.bindData(this, findModuleBean(payloads, model), position, visibleFlag, aeTag);
        } else if (holder instanceof HomeIMGSwitchViewHolder1Ver1) {
            HomeIMGSwitchViewHolder1Ver1 vh = (HomeIMGSwitchViewHolder1Ver1) holder;
            HomePageModuleConfigModelsBean bean = findModuleBean(payloads, model);
            vh.bindData(holder.getAdapterPosition(), bean);
        } else if (holder instanceof HomeSeckillViewHolderVer1) {
            // Recorded so setSeckill can refresh only when this module is on screen.
            seckillPosition = holder.getAdapterPosition();
            HomeSeckillViewHolderVer1 vh = (HomeSeckillViewHolderVer1) holder;
            HomePageModuleConfigModelsBean bean = findModuleBean(payloads, model);
            // Seckill data is pushed only while dirty; the tags below are reset on every bind.
            if (seckillDirty) {
                vh.bind(bean, miaoShaList, seckillTimestamp, seckillTime, intGetter);
                seckillDirty = false;
            }
            // Link url of the first content config, or "" when the bean or its content list is
            // null or empty.
            String routeUrl = null != bean && null != bean.getHomePageModuleContentConfigModels()
                    && !bean.getHomePageModuleContentConfigModels().isEmpty()
                            ? ((HomePageModuleContentConfigModels) bean.getHomePageModuleContentConfigModels().get(0))
                                    .getLinkUrl()
                            : "";
            vh.itemView.setTag(R.id.item_key, "天天秒杀");
            vh.itemView.setTag(R.id.rank_key, routeUrl);
        } else if (holder instanceof HomeNewUserViewHolder) {
            HomeNewUserViewHolder vh = (HomeNewUserViewHolder) holder;
            vh.bindData(this, findModuleBean(payloads, model), visibleFlag, position);
        } else if (holder instanceof HomeHotNewViewHolderVer1) {
            HomeHotNewViewHolderVer1 vh = (HomeHotNewViewHolderVer1) holder;
            // Headlines are pushed only after setHeadlines, markAllDirty or a reset; fixed label
            // and route tags are set every time.
            if (hotNewDirty) {
                vh.bindData(findModuleBean(payloads, model), headlines);
                hotNewDirty = false;
            }
            vh.itemView.setTag(R.id.item_key, "汽车头条");
            vh.itemView.setTag(R.id.rank_key, "/bbs");
        } else if (holder instanceof HomeRemindViewHolder) {
            HomeRemindViewHolder vh = (HomeRemindViewHolder) holder;
            // Bound once per dirty period; there is no setter for this module, so only holder
            // creation, markAllDirty and needReset make it rebind.
            if (remindDirty) {
                vh.bindData(findModuleBean(payloads, model));
                remindDirty = false;
            }
            vh.itemView.setTag(R.id.item_key, "6个月保养提醒");
            vh.itemView.setTag(R.id.rank_key, "/baoyang");
        } else if (holder instanceof HomeFreeViewHolderVer1) {
            HomeFreeViewHolderVer1 vh = (HomeFreeViewHolderVer1) holder;
            vh.bindData(findModuleBean(payloads, model), promotionsZone);
        } else if (holder instanceof HomePinTuanViewHolderVer1) {
            HomePinTuanViewHolderVer1 vh = (HomePinTuanViewHolderVer1) holder;
            vh.bindData(findModuleBean(payloads, model), pinTuanList);
        } else if (holder instanceof HomeRowsViewHolder) {
            HomeRowsViewHolder vh = (HomeRowsViewHolder) holder;
            vh.bindData(this, findModuleBean(payloads, model), position);
        } else if (holder instanceof HomeRemindTrieViewHolderVer1) {
            remindTriePosition = holder.getAdapterPosition();
            HomeRemindTrieViewHolderVer1 vh = (HomeRemindTrieViewHolderVer1) holder;
            // Tire and maintain holders bind on every pass, so setTires and setCares need no dirty
            // flag; a refresh while visible is enough.
            vh.bindData(this, this, findModuleBean(payloads, model), tires, position, tiresExtra, noCarModel);
        } else if (holder instanceof HomeRemindMaintainViewHolderVer1) {
            remindMaintainPosition = holder.getAdapterPosition();
            HomeRemindMaintainViewHolderVer1 vh = (HomeRemindMaintainViewHolderVer1) holder;
            vh.bindData(this, findModuleBean(payloads, model), cares, caresExtra, noCarModel, position);
        } else if (holder instanceof HomeRemindRefitViewHolderVer1) {
            remindRefitPosition = holder.getAdapterPosition();
            HomeRemindRefitViewHolderVer1 vh = (HomeRemindRefitViewHolderVer1) holder;
            // Refit data is pushed only while dirty, but the tags below are rebuilt from the
            // current refines on every bind.
            if (refitDirty) {
                vh.bindData(this, findModuleBean(payloads, model), refines, refinesExtra, noCarModel, position);
                refitDirty = false;
            }
            // One label per refine, numbered by index ("...-0", "...-1"), paired with that
            // refine's route url.
            if (null != refines && !refines.isEmpty()) {
                List<String> ids = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < refines.size(); i++) {
                    ids.add("首页推荐模块-改装-" + i);
                    urls.add(refines.get(i).getRouteUrl());
                }

                vh.itemView.setTag(R.id.item_key, ids);
                vh.itemView.setTag(R.id.rank_key, urls);
            }
        } else if (holder instanceof HomeRemindBeautyBuyViewHolder1) {
            HomeRemindBeautyBuyViewHolder1 vh = (HomeRemindBeautyBuyViewHolder1) holder;
            if (beautyDirty) {
                vh.bindData(findModuleBean(payloads, model), shopBeauties, shopBeautiesExtra, noCarModel);
                beautyDirty = false;
            }
            // One numbered label per shop, each paired with the fixed route "/shop".
            if (null != shopBeauties && !shopBeauties.isEmpty()) {
                List<String> ids = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < shopBeauties.size(); i++) {
                    ids.add("首页推荐模块-门店-" + i);
                    urls.add("/shop");
                }

                vh.itemView.setTag(R.id.item_key, ids);
                vh.itemView.setTag(R.id.rank_key, urls);
            }
        } else if (holder instanceof HomeCarouselViewHolderVer1) {
            HomeCarouselViewHolderVer1 vh = (HomeCarouselViewHolderVer1) holder;
            vh.bindData(findModuleBean(payloads, model), holder.getAdapterPosition());
        } else if (holder instanceof OneLineMultiMapViewHolder) {
            OneLineMultiMapViewHolder vh = (OneLineMultiMapViewHolder) holder;
            vh.bindModule(this, findModuleBean(payloads, model), position);
        }
        // Every bound holder, including the placeholder, carries its position under tag_first.
        View view = holder.itemView;
        if (view != null) {
            view.setTag(R.id.tag_first, position);
        }

    }

    /**
     * The payloads are not consulted; the result depends only on the model and is null when its
     * getT value is not a module bean.
     */
    public HomePageModuleConfigModelsBean findModuleBean(List payloads, HomeModel model) {
        return model.getT() instanceof HomePageModuleConfigModelsBean
                ? (HomePageModuleConfigModelsBean) model.getT()
                : null;
    }

    /** 记录当前是否没有车型 */
    public void setCarModel(PriviRaDetailModel priviRaDetailModel) {
        // A null detail means no car model; only the refit and beauty modules need a dirty flag,
        // since the tire and maintain holders take noCarModel on every bind.
        boolean noCarModel = priviRaDetailModel == null;
        if (noCarModel != this.noCarModel) {
            this.noCarModel = noCarModel;
            refitDirty = true;
            beautyDirty = true;
            refreshWhenIdle(recyclerView);
        }
    }

    /**
     * No change check: every call stores the values and marks seckill dirty, even when they are
     * the same objects.
     */
    public void setSeckill(ArrayList<MiaoSha> miaoShaList, long countDown, String time) {
        this.seckillTimestamp = countDown;
        this.miaoShaList = miaoShaList;
        this.seckillTime = time;
        seckillDirty = true;
        refreshIfVisible(seckillPosition);
    }

    public void setIntGetter(IgetOneInt intGetter) {
        this.intGetter = intGetter;
    }

    public void setCares(ResultCares cares, JSONObject activity) {
        // No dirty flag needed, because the maintain holder binds on every pass.
        if (this.cares != cares || caresExtra != activity) {
            this.cares = cares;
            caresExtra = activity;
            refreshIfVisible(remindMaintainPosition);
        }
    }

    public void setShopBeauties(List<ShopBeauty> shopBeauties, JSONObject object) {
        if (this.shopBeauties != shopBeauties || shopBeautiesExtra != object) {
            this.shopBeauties = shopBeauties;
            shopBeautiesExtra = object;
            beautyDirty = true;
            // Unlike the other remind setters, this refreshes the whole list whether or not the
            // module is visible.
            refreshWhenIdle(recyclerView);
        }
    }

    public void setTires(List<Tires> tires, JSONObject activity) {
        // Reference comparison; the tire holder picks up the new values on its next bind.
        if (this.tires != tires || tiresExtra != activity) {
            this.tires = tires;
            tiresExtra = activity;
            refreshIfVisible(remindTriePosition);
        }
    }

    public void setPromotionsZone(PromotionsZone promotionsZone) {
        // No change check; every call causes a full refresh.
        this.promotionsZone = promotionsZone;
        refreshWhenIdle(recyclerView);
    }


    public void setPinTuanList(PinTuanList pinTuanList) {
        this.pinTuanList = pinTuanList;
        refreshWhenIdle(recyclerView);
    }

    public void setRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The list must already have a VirtualLayoutManager, or this cast throws
        // ClassCastException.
        layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
    }

    /** 等列表空闲且不在计算布局时再刷新，避免 computeLayout 期间调用 notifyDataSetChanged 报错 */
    public void refreshWhenIdle(RecyclerView recyclerView) {
        // The check runs after a post, and while the list is scrolling or laying out it re-posts
        // itself for the next animation frame. For example, a call during a fling keeps retrying
        // frame by frame until the scroll state becomes idle, then calls notifyDataSetChanged
        // once.
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            } else {
                recyclerView.postOnAnimation(() -> refreshWhenIdle(recyclerView));
            }
        });
    }

    /** 标记秒杀、头条、提醒及主模块需重新绑定并刷新 */
    public void markAllDirty() {
        // Refit and beauty are not marked here, unlike the reset triggered by needReset.
        seckillDirty = true;
        hotNewDirty = true;
        remindDirty = true;
        mainDirty = true;
        refreshWhenIdle(recyclerView);
    }

    /** 仅当位置合法且在可见范围内时才刷新 */
    public void refreshIfVisible(int position) {
        // Rejects the -1 and -2 "not bound yet" values and positions beyond the data.
        if (position < 0 || position >= a_5.size()) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Same as position >= first. With rows 2 to 6 on screen, position 4 refreshes and position
        // 7 does nothing, leaving its flags for the next bind.
        if (position - first >= 0 && position <= last) {
            refreshWhenIdle(recyclerView);
        }
    }

    /** 设置clearOnNext标记，下次添加数据前清空旧列表 */
    public void setClearOnNext(boolean clear) {
        clearOnNext = clear;
    }

    /** 设置AE模块标记并刷新 */
    public void setAeTag(String aeTag) {
        this.aeTag = aeTag;
        refreshWhenIdle(recyclerView);
    }

    @Override
    public boolean canShowFloor(int position) {
        // False for any position outside the data, otherwise the item's isShow value.
        return position >= 0 && position < a_5.size() ? a_5.get(position).isShow() : false;
    }

    @Override
    public boolean canShowView(int position) {
        // Returns false once the item is shown. The first call for a hidden in-range item marks it
        // shown, refreshes if visible and returns true, so a second call returns false.
        // Out-of-range positions return true and change nothing.
        if (canShowFloor(position)) {
            return false;
        } else {
            if (position >= 0 && position < a_5.size() && !a_5.get(position).isShow()) {
                a_5.get(position).setShow(true);
                refreshIfVisible(position);
            }
            return true;
        }
    }

    @Override
    public void notifyPosition(int position) {
        // Acts only on the tire module's recorded position; clearing through setTires refreshes it
        // when it is visible, unless the tires were already both null.
        if (a_5.size() > position && position >= 0 && position == remindTriePosition) {
            setTires(null, null);
        }
    }

    @Override
    public void addItem(HomeModel homeModel) {
        // A pending clear empties the list before the new item is added, then resets.
        if (clearOnNext) {
            a_5.clear();
            clearOnNext = false;
        }
        if (needReset) {
            seckillDirty = true;
            hotNewDirty = true;
            remindDirty = true;
            mainDirty = true;
            refitDirty = true;
            beautyDirty = true;
            needReset = false;
        }
        super.addItem(homeModel);
    }

    @Override
    public void addItems(List<HomeModel> items) {
        // Same clear and reset handling as addItem, applied once before the whole batch.
        if (clearOnNext) {
            a_5.clear();
            clearOnNext = false;
        }
        if (needReset) {
            seckillDirty = true;
            hotNewDirty = true;
            remindDirty = true;
            mainDirty = true;
            refitDirty = true;
            beautyDirty = true;
            needReset = false;
        }
        super.addItems(items);
    }

    @Override
    public void resetPending() {
        // Flag set first, so the next add or replace marks every module dirty.
        needReset = true;
        super.resetPending();
    }

    /**
     * 地区变化时标记主模块需更新，主模块可见时刷新
     */
    public void setArea(String areaCode, String areaName) {
        // Compared the same way as in setCurrentKey; setting keyChanged is enough because
        // setTrackInfo receives area and key together.
        if (!(this.areaCode + "").equals(areaCode)
                || !(this.areaName + "").equals(areaName)) {
            this.areaCode = areaCode;
            this.areaName = areaName;
            keyChanged = true;
            refreshIfVisible(mainPosition);
        }
    }

    /**
     * 更新指定id模块的内容并刷新
     */
    public void updateModuleContent(String moduleId,
            List<HomePageModuleContentConfigModels> contentList) {
        // With no content list, nothing changes and no refresh happens.
        if (a_5 == null || contentList == null) {
            return;
        }
        for (int i = 0; i < a_5.size(); i++) {
            HomeModel homeModel = a_5.get(i);
            // Only type 2 models (image switch modules) are searched, and their getT value is cast
            // to a module bean.
            if (homeModel.getType() == 2) {
                HomePageModuleConfigModelsBean bean = (HomePageModuleConfigModelsBean) homeModel.getT();
                // The id is compared as text and only the first match is updated; the bean is
                // changed in place, so the next bind of that row reads the new list.
                if (bean != null && TextUtils.equals(bean.getId() + "", moduleId)) {
                    bean.setHomePageModuleContentConfigModels(contentList);
                    refreshWhenIdle(recyclerView);
                    break;
                }
            }
        }
    }
}
