/*
 * Adapts a list of HomeModel entries into the home-feed RecyclerView laid out by vlayout, picking
 * a view holder for each model type and feeding each holder data that arrives separately through
 * setters. Setters store the data, raise a per-section changed flag or use the section's last
 * bound position, and post a full refresh that runs only while the list is idle and not computing
 * layout. onBindDataViewHolder reads those flags, rebinds flagged sections, clears their flags,
 * and records adapter positions for later refreshes. setRecyclerView must be called before any
 * setter or model update, because they all post through the stored view.
 */
package cn.DorteMex.Activity.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.PromotionsZone;
import cn.DorteMex.Activity.home.entity.Refines;
import cn.DorteMex.Activity.home.entity.ResultCares;
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.entity.Tires;
import cn.DorteMex.Activity.home.impl.IgetCar;
import cn.DorteMex.Activity.home.impl.Inotify;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.HomeXRecyclerView;
import cn.DorteMex.Activity.home.view.UpdateCarIF;
import cn.DorteMex.Activity.home.viewholder.HomeCarouselViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeFixBugViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeFreeViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeHotNewViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomePinTuanViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomePromotionSkinViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomePromotionViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeRemindBeautyBuyViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeRemindMaintainViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeRemindRefitViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeRemindTrieViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeSplitViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeheadCarNewViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.HomeModuleSkinInfo;
import cn.DorteMex.domain.home.HomePagePromotionZoneBean;
import cn.DorteMex.domain.home.ModuleContentBean;
import cn.DorteMex.domain.home.PinTuanList;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.ui.timestatistics.AppStartTimeStatistics;
import cn.DorteMex.view.adapter.HeaderAndFooterWrapper;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends HeaderAndFooterWrapper<HomeModel> implements Inotify, ShowViewDelegate,UpdateCarIF {
    /**
     * Set by setRecyclerView; every posted refresh and retry goes through this view, so it must be
     * set first or those calls throw a NullPointerException.
     */
    private XRecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    /**
     * Passed on to the seckill, split, promotion and car-header holders at bind time; a listener
     * set later reaches a holder only on its next bind.
     */
    private IgetOneInt oneIntListener;
    /**
     * Changed flags gate the costly bindData of their sections: onBindDataViewHolder rebinds a
     * section only while its flag is true and then clears it, so a plain notifyDataSetChanged
     * leaves unflagged sections' content as it was.
     */
    private boolean refinesChanged=false;
    private boolean beautyChanged=false;
    private boolean seckillChanged=false;
    private boolean headlinesChanged=false;
    /**
     * Last adapter position of the car header, recorded on bind; NO_POSITION until the first bind,
     * which makes resumeCarousel skip its refresh.
     */
    private int carPosition = RecyclerView.NO_POSITION;
    /**
     * While true, the next car-header bind calls refreshCarInfo once; resumeCarousel sets it again
     * so the car info reloads after each resume.
     */
    private boolean carFirstBind = true;
    private String filterKeyA;
    private String filterKeyB;
    private int currentIndex;
    private String keyword;
    private boolean splitChanged=false;
    private String splitTag;
    private boolean promotionEnabled;
    /**
     * Setting this to true makes the next split bind also call its listener-taking bindData; the
     * bind clears it again.
     */
    public void setSplitChanged(boolean value){
        splitChanged=value;
    }

    private String extraText;
    private boolean selectionChanged = false;
    /**
     * Positions start at NO_POSITION and are filled in when the matching holder binds; each setter
     * skips notifyItemIfVisible while its position is still unset.
     */
    private int listPosition = RecyclerView.NO_POSITION;
    private int tiresPosition = RecyclerView.NO_POSITION;
    private int caresPosition = RecyclerView.NO_POSITION;
    private int refinesPosition = RecyclerView.NO_POSITION;

    /**
     * Uses -2 as its unset marker rather than NO_POSITION, because getAdapterPosition can itself
     * return NO_POSITION (-1); a stored -1 passes the -2 check and is then rejected by the range
     * check in notifyItemIfVisible.
     */
    private int seckillPosition = -2;
    /**
     * True while there is no detail model; starts true and is handed to the tire, care, refit and
     * store holders on their next bind.
     */
    private boolean noPriviRa = true;
    //轮播图相关数据
    private HomeCarouselViewHolder carouselHolder;
    /**
     * Shared with the carousel holder on every bind, then reported with carouselUri and emptied by
     * releaseCarousel.
     */
    private SparseArray<ModuleContentBean> moduleContents = new SparseArray<>();
    private String carouselUri;
    private List<Tires> tires;
    private ResultCares cares;
    private List<Refines> refines;
    private JSONObject tiresJson, caresJson, refinesJson;
    private List<ShopBeauty> shopBeauties;
    private JSONObject shopBeautyJson;
    private long seckillTime;
    private List<MiaoSha> seckillList;
    private String seckillLabel;
    private String seckillDesc;
    private List<Headlines> headlines;
    private PromotionsZone promotionsZone;
    private PinTuanList pinTuanList;

    /**
     * Compared by reference, so passing the same list again after changing its contents raises no
     * flag and posts no refresh.
     */
    public void setHeadlines(List<Headlines> headlines) {
        if (this.headlines != headlines) {
            this.headlines = headlines;
            headlinesChanged = true;
            // Posted so the refresh runs after the current layout pass; if the list is scrolling
            // or laying out when it runs, the refresh is skipped and the new headlines appear on
            // the next bind.
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Set by resetAndRefresh and consumed by the next updateModels, addModel or addModels, which
     * raise all four section flags so every gated section rebinds after the reset.
     */
    boolean pendingReset = false;

    /**
     * Unlike the other posted refreshes, this one does not give up: while the list is busy it
     * retries every 50 ms until the scroll state is idle (0) and no layout is running, with no
     * limit on the retries.
     */
    public void notifyWhenIdle(RecyclerView recyclerView) {
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == 0
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            } else {
                recyclerView.postDelayed(() -> notifyWhenIdle(recyclerView), 50);
            }
        });
    }

    /**
     * Holds the newest list handed to updateModels; a queued retry reads this field, so a later
     * call replaces what an earlier queued run will apply.
     */
    private List<HomeModel> pendingModels;
    /**
     * When true, the next addModel or addModels empties the current models before appending;
     * updateModels resets it as well.
     */
    private boolean clearOnNext = false;

    public void setClearOnNext(boolean value) {
        clearOnNext = value;
    }

    private HomePagePromotionZoneBean promotionZone;

    public void setPromotionEnabled(boolean value) {
        promotionEnabled = value;
    }

    /**
     * Bounds-checks against models.size() and then against the range the layout manager shows,
     * e.g. first visible 2 and last 6: position 4 gives 4-2=2 and 4<=6, so a refresh is posted,
     * while position 8 posts nothing; the posted refresh redraws the whole data set and tells
     * notifyListener.
     */
    public void notifyItemIfVisible(int position) {
        if (position >= 0 && position < models.size()) {
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (position - firstVisible >= 0 && position <= lastVisible) {
                recyclerView.post(() -> {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                            && !recyclerView.isComputingLayout()) {
                        notifyDataSetChanged();
                        if (notifyListener != null) {
                            notifyListener.onDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * An equal index changes nothing; a new index marks the selection changed and refreshes the
     * list section if it has been bound and is on screen.
     */
    public void setSelectedIndex(int index) {
        if (currentIndex != index) {
            currentIndex = index;
            selectionChanged = true;
            if (listPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(listPosition);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays every floor out in one vertical linear column with a divider height of 0.
        return new LinearLayoutHelper(0);
    }


    /**
     * 释放 轮播图资源
     */
    public void releaseCarousel() {
        // Does nothing until a carousel has been bound, since carouselHolder is captured only in
        // onBindDataViewHolder.
        if (carouselHolder != null) {
            carouselHolder.release();
            // Reports the collected banner contents before they are cleared, so each listing is
            // reported once and the next one starts empty.
            HomeTrackUtil.trackBannerListing(carouselUri, moduleContents);
            if (moduleContents != null) {
                moduleContents.clear();
            }
        }
    }

    public void resumeCarousel() {
        // Raised before the refresh so that the car header's rebind triggered here calls
        // refreshCarInfo.
        carFirstBind = true;
        if (carPosition != RecyclerView.NO_POSITION) {
            notifyItemIfVisible(carPosition);
        }
        if (carouselHolder != null) {
            carouselHolder.resume();
        }
    }

    @Override
    public void updatePriviRa(Intent intent) {
        // Forwards only to the car-header holder created last; before any type-15 holder exists
        // the call does nothing.
        if (carUpdateListener != null) {
            carUpdateListener.updatePriviRa(intent);
        }
    }


    public void setKeyword(String keyword) {
        // The stored keyword is turned into text first, so a stored null reads as the four-letter
        // text "null": a new null never equals it and always counts as a change, while a new
        // "null" counts as unchanged.
        if (!new StringBuilder("").append(this.keyword).toString().equals(keyword)) {
            this.keyword = keyword;
            if (listPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(listPosition);
        }
    }

    @Override
    public int getDataItemCount() {
        return models.size();
    }

    /**
     * Raises the seckill and headlines flags so both sections rebind on the posted refresh; the
     * refresh is skipped if the list is busy when it runs.
     */
    public void refreshAll() {
        seckillChanged = true;
        headlinesChanged = true;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOneIntListener(IgetOneInt oneIntListener) {
        this.oneIntListener = oneIntListener;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The model's type is the view type handed to onCreateDataViewHolder.
        return models.get(position).getType();
    }

    private IgetCar carGetter;

    public void setCarGetter(IgetCar carGetter) {
        this.carGetter = carGetter;
    }

    /**
     * Applies the list only when the stored view is idle and not computing layout; otherwise it
     * posts itself again with the pending list, retrying each loop until idle. Each run clears
     * before adding, so two queued runs both end with exactly the latest list rather than a
     * doubled one.
     */
    public void updateModels(List<HomeModel> modelsnew, RecyclerView recyclerView) {
        this.pendingModels = modelsnew;
        this.recyclerView.post(() -> {
            if (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !this.recyclerView.isComputingLayout()) {
                // The models are cleared in either branch; the branch only decides whether
                // clearOnNext is reset here.
                if (clearOnNext) {
                    models.clear();
                    clearOnNext = false;
                } else {
                    models.clear();
                }
                if (pendingReset) {
                    seckillChanged = true;
                    headlinesChanged = true;
                    refinesChanged = true;
                    beautyChanged = true;
                    pendingReset = false;
                }
                // Adds the field rather than the argument, so the newest list set by any later
                // call wins.
                models.addAll(pendingModels);
                notifyDataSetChanged();
                if (notifyListener != null) {
                    notifyListener.onDataSetChanged();
                }
            } else {
                updateModels(pendingModels, recyclerView);
            }
        });
    }


    public void setTires(List<Tires> tires, JSONObject json) {
        // Both the list and its JSON are compared by reference; the refresh happens only if either
        // object is a different instance and the tire section has been bound.
        if (this.tires == tires && this.tiresJson == json) return;
        this.tires = tires;
        this.tiresJson = json;
        if (tiresPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(tiresPosition);
    }

    @Override
    public boolean canShowFloor(int position) {
        // Out-of-range positions count as not shown.
        if (position >= 0 && position < models.size()) {
            return models.get(position).isShow();
        } else {
            return false;
        }
    }

    @Override
    public void resetAndRefresh() {
        // Raised before the base call so the models added during the refresh see it and set every
        // section flag.
        pendingReset = true;
        super.resetAndRefresh();
    }

    /**
     * Stores the text and posts a refresh; the refresh is skipped if the list is busy when it
     * runs.
     */
    public void setExtraText(String txt) {
        this.extraText = txt;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public void addModel(HomeModel model) {
        // Clears the old models before the first model is appended after setClearOnNext(true),
        // then resets the flag so later additions append normally.
        if (clearOnNext) {
            models.clear();
            clearOnNext = false;
        }
        if (pendingReset) {
            seckillChanged = true;
            headlinesChanged = true;
            refinesChanged = true;
            beautyChanged = true;
            pendingReset = false;
        }
        super.addModel(model);
    }

    @Override
    public void notifyPosition(int update) {
        // Positions outside the model list are ignored.
        if (models.size() <= update || update < 0) return;

        // Only the tire section reacts: it clears its data, and setTires then refreshes it if
        // visible; when tires and JSON are already null, setTires returns at once.
        if (update == tiresPosition) {
            setTires(null, null);
        }

    }

    public void setRefines(List<Refines> refines, JSONObject json) {
        // Compared by reference like setTires; a change also raises refinesChanged so the refit
        // holder actually rebinds.
        if (this.refines == refines && this.refinesJson == json) return;
        this.refines = refines;
        this.refinesJson = json;
        refinesChanged = true;
        if (refinesPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(refinesPosition);
    }

    @Override
    public void addModels(List<HomeModel> models) {
        // Same clear-then-reset handling as addModel, applied once before the whole batch is
        // appended.
        if (clearOnNext) {
            this.models.clear();
            clearOnNext = false;
        }
        if (pendingReset) {
            seckillChanged = true;
            headlinesChanged = true;
            refinesChanged = true;
            beautyChanged = true;
            pendingReset = false;
        }
        super.addModels(models);
    }

    @Override
    public boolean canShowView(int position) {
        // Returns true only the first time for an unshown in-range position: that call marks the
        // model shown and refreshes it if visible, and later calls find it shown and return false.
        // Out-of-range positions always return true.
        if (canShowFloor(position)) {
            return false;
        }
        if (position >= 0 && position < models.size()) {
            if (models.get(position).isShow()) {
                return true;
            }
            models.get(position).setShow(true);
            notifyItemIfVisible(position);
        }
        return true;
    }

    public void setFilterKeys(String key1, String key2) {
        // Both stored keys are turned into text as in setKeyword, so a stored null reads as
        // "null"; a change in either key refreshes the list section if it is bound and visible.
        if (!new StringBuilder("").append(this.filterKeyA).toString().equals(key1)
                || !new StringBuilder("").append(this.filterKeyB).toString().equals(key2)) {

            this.filterKeyA = key1;
            this.filterKeyB = key2;

            if (listPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(listPosition);
        }
    }

    public void updateNoPriviRa(PriviRaDetailModel detailModel) {
        // Only updates the flag; no refresh is posted, so the holders see the new value on their
        // next bind.
        boolean need = detailModel == null;
        if (need != noPriviRa) {
            this.noPriviRa = need;
        }

    }

    /**
     * Always raises seckillChanged with no identity check, so every call makes the next seckill
     * bind rebind.
     */
    public void setSeckill(List<MiaoSha> seckill, long beginTime, String label, String desc) {
        this.seckillTime = beginTime;
        this.seckillList = seckill;
        this.seckillLabel = label;
        this.seckillDesc = desc;
        seckillChanged = true;
        if (seckillPosition != -2) notifyItemIfVisible(seckillPosition);
    }

    public void setPromotionZone(HomePagePromotionZoneBean promotionZone) {
        // Compared by reference; on change the posted refresh also tells notifyListener.
        if (this.promotionZone == promotionZone) return;
        this.promotionZone = promotionZone;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
                if (null != notifyListener) {
                    notifyListener.onDataSetChanged();
                }
            }
        });

    }

    public void setCares(ResultCares cares, JSONObject json) {
        // The care holder has no changed flag and rebinds on every bind, so only the refresh is
        // needed here.
        if (this.cares != cares || this.caresJson != json) {
            this.cares = cares;
            this.caresJson = json;
            if (caresPosition != RecyclerView.NO_POSITION) notifyItemIfVisible(caresPosition);
        }
    }

    public void setShopBeauties(List<ShopBeauty> shopBeauties, JSONObject json) {
        // Compared by reference; on change, beautyChanged makes the store holder rebind, since it
        // rebinds only while that flag is set.
        if (this.shopBeauties != shopBeauties || this.shopBeautyJson != json) {
            this.shopBeauties = shopBeauties;
            this.shopBeautyJson = json;
            beautyChanged = true;
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setPromotionsZone(PromotionsZone promotionsZone) {
        // No identity check: every call posts a refresh, and the free and pin-tuan holders rebind
        // on every bind.
        this.promotionsZone = promotionsZone;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });
    }

    public void setPinTuanList(PinTuanList pinTuanList) {
        this.pinTuanList = pinTuanList;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Points at the most recently created car-header holder; updatePriviRa forwards to it.
     */
    private UpdateCarIF carUpdateListener;

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // View types 14, 2000 and 15 get their holders only while promotionEnabled is true;
        // otherwise they, like any unknown type, fall through to an empty placeholder view.
        if (viewType == 1) {
            holder = new HomeHotNewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homehotnew, parent, false));//热门+新品
        } else if (viewType == 2 || viewType == 6 || viewType == 7) {
            holder = new HomeCarouselViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_carousel, parent, false));//轮播图+找车
        } else if (viewType == 3) {
            holder = new HomePinTuanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pintuan, parent, false));//拼团专区
        } else if (viewType == 4) {
            holder = new HomeSeckillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeseckill, parent, false));//秒杀
        } else if (viewType == 5) {
            holder = new HomeFreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_free, parent, false));//0元兑
        } else if (viewType == 8) {
            holder = new HomeRemindBeautyBuyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeimgswitch1, parent, false));//门店
            // This holder is not recycled, and beautyChanged is raised so the new holder gets its
            // first data bind.
            holder.setIsRecyclable(false);
            beautyChanged = true;
        } else if (viewType == 9) {
            holder = new HomeRemindTrieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeremindtrie, parent, false));//轮胎
        } else if (viewType == 10) {
            holder = new HomeRemindMaintainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeremindmaintain, parent, false));//养车
        } else if (viewType == 11) {
            holder = new HomeRemindRefitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeremindrefit, parent, false));//改装
            // Raised so the new refit holder binds its data on first bind instead of waiting for
            // setRefines.
            refinesChanged = true;
        } else if (viewType == 13) {
            holder = new HomeFixBugViewHolder(new View(parent.getContext()));//占位
        } else if (viewType == 14 && promotionEnabled) {
            holder = new HomePromotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_promotion, parent, false));//活动头部
        } else if (viewType == 2000 && promotionEnabled) {
            holder = new HomePromotionSkinViewHolder(parent);//活动头部赋皮肤
        } else if (viewType == 15 && promotionEnabled) {
            holder = new HomeheadCarNewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homehead2car_new, parent, false));
            // Only the latest car header created receives updatePriviRa.
            carUpdateListener = (HomeheadCarNewViewHolder) holder;
        } else if (viewType == 1000) {
            holder = new HomeSplitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homesplit_new, parent, false));//隔断
        } else {
            holder = new HomeFixBugViewHolder(new View(parent.getContext()));//防空
        }
        // Every holder reports visibility through the same listener.
        holder.setVisibleListener(visibleListener);
        return holder;
    }


    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The model and the per-type data from the setters are combined here; payloads are passed
        // on but not read.
        HomeModel homeModel = models.get(position);
        if (holder instanceof HomeHotNewViewHolder) {
            HomeHotNewViewHolder viewHolder = (HomeHotNewViewHolder) holder;
            ChannelModuleInfoBean moduleInfoBean = getChannelModule(payloads, homeModel);
            // Headlines are bound only once per change; later binds only reset the tracking tags.
            if (headlinesChanged) {
                viewHolder.bindData(moduleInfoBean, headlines);
                headlinesChanged = false;
            }
            String key = "汽车头条";
            viewHolder.itemView.setTag(R.id.item_key, key);
            viewHolder.itemView.setTag(R.id.rank_key, "/bbs");
        } else if (holder instanceof HomePinTuanViewHolder) {
            HomePinTuanViewHolder viewHolder = (HomePinTuanViewHolder) holder;
            viewHolder.bindData(getChannelModule(payloads, homeModel), pinTuanList);

        } else if (holder instanceof HomeSeckillViewHolder) {
            // Records the position for setSeckill's visible-refresh check.
            seckillPosition = holder.getAdapterPosition();
            HomeSeckillViewHolder viewHolder = (HomeSeckillViewHolder) holder;
            if (seckillChanged) {
                viewHolder.bindData(getChannelModule(payloads, homeModel), seckillList, seckillTime, seckillLabel, seckillDesc, oneIntListener);
                seckillChanged = false;
            }

        } else if (holder instanceof HomeFreeViewHolder) {
            HomeFreeViewHolder viewHolder = (HomeFreeViewHolder) holder;
            viewHolder.bindData(getChannelModule(payloads, homeModel), promotionsZone);

        } else if (holder instanceof HomeCarouselViewHolder) {
            // Keeps a reference to the bound carousel so releaseCarousel and resumeCarousel can
            // reach it.
            carouselHolder = (HomeCarouselViewHolder) holder;
            ChannelModuleInfoBean moduleInfoBean = getChannelModule(payloads, homeModel);
            //埋点存参
            if (moduleInfoBean != null) {
                List<ModuleContentBean> moduleContentList = moduleInfoBean.getModuleContentList();
                if (moduleContentList != null && !moduleContentList.isEmpty()) {
                    // The URI is kept only when the module has content, so an empty module leaves
                    // the previous URI in place.
                    carouselUri = moduleInfoBean.getUri();
                }
            }
            carouselHolder.bindData(moduleInfoBean, holder.getAdapterPosition(), moduleContents);
        } else if (holder instanceof HomeRemindBeautyBuyViewHolder) {
            HomeRemindBeautyBuyViewHolder viewHolder = (HomeRemindBeautyBuyViewHolder) holder;
            if (beautyChanged) {
                viewHolder.bindData(getChannelModule(payloads, homeModel), shopBeauties, shopBeautyJson, noPriviRa);
                beautyChanged = false;
            }//门店
            // Tags one tracking key and rank per store, e.g. three stores give keys ending in -0,
            // -1 and -2, each with rank "/shop".
            if (shopBeauties != null && !shopBeauties.isEmpty()) {
                List<String> key = new ArrayList<>();
                List<String> rank = new ArrayList<>();
                for (int i = 0; i < shopBeauties.size(); i++) {
                    String name = "首页推荐模块-门店-" + i;
                    key.add(name);
                    rank.add("/shop");
                }
                viewHolder.itemView.setTag(R.id.item_key, key);
                viewHolder.itemView.setTag(R.id.rank_key, rank);
            }
        } else if (holder instanceof HomeRemindTrieViewHolder) {
            // Stored so setTires and notifyPosition can find this section; the tire holder is
            // given this adapter twice, as the two callbacks it takes.
            tiresPosition = holder.getAdapterPosition();
            HomeRemindTrieViewHolder remindTrieViewHolder = (HomeRemindTrieViewHolder) holder;
            remindTrieViewHolder.bindData(this, this, getChannelModule(payloads, homeModel), tires, position, tiresJson, noPriviRa);
        } else if (holder instanceof HomeRemindMaintainViewHolder) {
            caresPosition = holder.getAdapterPosition();
            HomeRemindMaintainViewHolder maintainViewHolder = (HomeRemindMaintainViewHolder) holder;
            maintainViewHolder.bindData(this, getChannelModule(payloads, homeModel), cares, caresJson, noPriviRa, position);
        } else if (holder instanceof HomeRemindRefitViewHolder) {
            // Recorded before the flag check so setRefines can reach this section even when this
            // bind does not rebind data.
            refinesPosition = holder.getAdapterPosition();
            HomeRemindRefitViewHolder refitViewHolder = (HomeRemindRefitViewHolder) holder;
            if (refinesChanged) {
                refitViewHolder.bindData(this, getChannelModule(payloads, homeModel), refines, refinesJson, noPriviRa, position);
                refinesChanged = false;
            }//改装
            // Ranks come from each refit's route URL, in list order, matching the keys by index.
            if (refines != null && !refines.isEmpty()) {
                List<String> key = new ArrayList<>();
                List<String> rank = new ArrayList<>();
                for (int i = 0; i < refines.size(); i++) {
                    String name = "首页推荐模块-改装-" + i;
                    key.add(name);
                    rank.add(refines.get(i).getRouteUrl());
                }
                refitViewHolder.itemView.setTag(R.id.item_key, key);
                refitViewHolder.itemView.setTag(R.id.rank_key, rank);
            }
        } else if (holder instanceof HomePromotionViewHolder) {
            HomePromotionViewHolder viewHolder = (HomePromotionViewHolder) holder;
            ChannelModuleInfoBean moduleInfoBean = getChannelModule(payloads, homeModel);
            viewHolder.bind(moduleInfoBean, promotionZone, headlines, oneIntListener);
        } else if (holder instanceof HomePromotionSkinViewHolder) {
            HomePromotionSkinViewHolder viewHolder = (HomePromotionSkinViewHolder) holder;
            // Skin holders bind only when the model carries skin info; any other payload leaves
            // the view unbound.
            if (homeModel.getT() instanceof HomeModuleSkinInfo) {
                HomeModuleSkinInfo skinInfo = (HomeModuleSkinInfo) homeModel.getT();
                viewHolder.bindSkinInfo(skinInfo);
                if (skinInfo != null && skinInfo.getSkinZoneList() != null && skinInfo.getSkinZoneList().size() > 0) {
                    List<String> key = new ArrayList<>();
                    List<String> rank = new ArrayList<>();
                    for (ZoneInfoBean zoneInfoBean : skinInfo.getSkinZoneList()) {
                        // Appending an empty string turns a null URI or link into the text "null"
                        // instead of a null entry.
                        key.add(zoneInfoBean.getUri() + "");
                        rank.add(zoneInfoBean.getLinkUrl() + "");
                    }
                    viewHolder.itemView.setTag(R.id.item_key, key);
                    viewHolder.itemView.setTag(R.id.rank_key, rank);
                }
            }
        } else if (holder instanceof HomeSplitViewHolder) {
            HomeSplitViewHolder splitViewHolder = (HomeSplitViewHolder) holder;
            ChannelModuleInfoBean moduleInfoBean = getChannelModule(payloads, homeModel);
            // The tag-taking bind runs on every bind; the listener-taking bind runs only once
            // after splitChanged is set, and the flag is cleared before that call.
            splitViewHolder.bindData(this, moduleInfoBean, position, splitTag);
            if (splitChanged) {
                setSplitChanged(false);
                splitViewHolder.bindData(moduleInfoBean, oneIntListener);
            }
            if (moduleInfoBean != null) {
                List<ModuleContentBean> moduleContentBeanList = moduleInfoBean.getModuleContentList();
                if (moduleContentBeanList != null && !moduleContentBeanList.isEmpty()) {
                    ModuleContentBean contentBean = moduleContentBeanList.get(0);
                    if (contentBean != null) {
                        // All three tracking tags point to the same zone list of the first content
                        // item.
                        splitViewHolder.itemView.setTag(R.id.item_key, contentBean.getModuleZoneList());
                        splitViewHolder.itemView.setTag(R.id.rank_key, contentBean.getModuleZoneList());
                        splitViewHolder.itemView.setTag(R.id.default_data_key, contentBean.getModuleZoneList());
                    }
                }
            }
        } else if (holder instanceof HomeheadCarNewViewHolder) {
            carPosition = holder.getAdapterPosition();
            HomeheadCarNewViewHolder carNewViewHolder = (HomeheadCarNewViewHolder) holder;
            // Listeners are reattached each bind, so later setCarGetter or setOneIntListener calls
            // take effect on the next refresh.
            carNewViewHolder.setCarListener(carGetter);
            carNewViewHolder.setOneIntListener(oneIntListener);
            carNewViewHolder.bindChannelModule(getChannelModule(payloads, homeModel));
            if (carFirstBind) {
                carNewViewHolder.refreshCarInfo();
                carFirstBind = false;
            }
        }
        View itemView = holder.itemView;
        // Every item is tagged with its bind position, whatever its type.
        if (itemView != null) itemView.setTag(R.id.tag_first, position);
    }


    public ChannelModuleInfoBean getChannelModule(List payloads, HomeModel homeModel) {
        // Payloads are not consulted; a null model or a payload of another type gives null, which
        // the holders receive as is.
        if (homeModel != null && homeModel.getT() instanceof ChannelModuleInfoBean) {
            ChannelModuleInfoBean moduleInfoBean = (ChannelModuleInfoBean) homeModel.getT();
            return moduleInfoBean;
        }
        return null;
    }

    public void setRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast requires the view to use a VirtualLayoutManager; any other manager throws
        // ClassCastException here.
        layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
    }


    /**
     * Stores the tag read by every split bind; the refresh posts through the view passed in, not
     * the stored one.
     */
    public void setSplitTag(RecyclerView recyclerView, String splitTag) {
        this.splitTag = splitTag;
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        });

    }

    public void applySplitTag(HomeXRecyclerView recyclerView, String splitTag) {
        // A null or empty tag is ignored; otherwise the tag itself is not stored, only
        // splitChanged is raised so the next split bind calls its listener-taking bind.
        if (!TextUtils.isEmpty(splitTag)) {
            setSplitChanged(true);
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Created with the adapter, before any holder is made; visibility is counted for start-time
     * statistics only while promotionEnabled is true.
     */
    private BaseViewHolder.VisibleListener visibleListener = new BaseViewHolder.VisibleListener() {
        @Override
        public void onVisible(int position) {
            if (promotionEnabled) {
                AppStartTimeStatistics.countHomeShow();
            }
        }
    };

}
