/*
 * Adapts a list of recommendation feed beans to a two-column grid section of a vlayout
 * DelegateAdapter. getFeedType turns each bean's element-type string into an int view type,
 * onCreateViewHolder inflates a matching holder for that int, and onBindViewHolder binds the bean
 * by checking the holder's class. The adapter keeps one grid helper, built lazily, which its
 * scroll listener also passes to LayoutHelperFactory. It also keeps one SparseArray of countdown
 * timers, handed to the seckill and public-test holders so cancelAllTimers can stop them together.
 * Clicks call the item listener, record tracking, and then route to the bean's link.
 */
package cn.DorteMex.Activity.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.router3.Router2;
import cn.DorteMex.Activity.home.viewholder.CreditsExchangeVH;
import cn.DorteMex.Activity.home.viewholder.HomeActivityFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeArticleFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeChannelAssembleVH;
import cn.DorteMex.Activity.home.viewholder.HomeChannelBargainVH;
import cn.DorteMex.Activity.home.viewholder.HomeChannelPubTestVH;
import cn.DorteMex.Activity.home.viewholder.HomeChannelSecKillVH;
import cn.DorteMex.Activity.home.viewholder.HomeCommentFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeEmptyViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeGoodsAggregationVH;
import cn.DorteMex.Activity.home.viewholder.HomeGoodsFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeLiveFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomePackageFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeShopFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeSubjectFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeTechnicianFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeUnboxingFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeUsedCarFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeVideoFeedVH;
import cn.DorteMex.Activity.home.viewholder.HomeYearCardFeedVH;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.LayoutHelperFactory;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;
import app.home.track.DradeRexTracker;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item has the same fixed view types and layout for its whole life in this adapter; only the
 * data list, visibility flag, background color and tracking values change.
 */
public class UserRecommendFeedAdapter extends DelegateAdapter.Adapter<CommonViewHolder> {

    /**
     * These are instance fields, not static, but they are final and set from literals, so Java
     * treats them as constants and getFeedType can use them as switch labels.
     */
    public final String GOODS = "GOODS";
    public final String YEAR_CARD = "YEAR_CARD";
    public final String ACTIVITY = "ACTIVITY";
    public final String CHANNEL_SEC_KILL = "CHANNEL_SEC_KILL";
    public final String CHANNEL_BARGAIN = "CHANNEL_BARGAIN";
    public final String CHANNEL_ASSEMBLE = "CHANNEL_ASSEMBLE";
    public final String CHANNEL_PUBLIC_TEST = "CHANNEL_PUBLIC_TEST";
    public final String ARTICLE = "ARTICLE";
    public final String SHOP = "SHOP";
    public final String TECHNICIAN = "TECHNICIAN";
    public final String COMMENT = "COMMENT";
    public final String PACKAGE = "PACKAGE";
    public final String VIDEO = "VIDEO";
    public final String SECOND_HAND_CAR = "SECOND_HAND_CAR";
    /**
     * The matched value is "REWARD_POINT", not the field name, so a bean with that element type
     * maps to view type 14.
     */
    public final String CREDITS_EXCHANGE = "REWARD_POINT";
    public final String AGGREGATION = "AGGREGATION";
    public final String ULIKE_PRODUCT_UNBOXING = "ULIKE_PRODUCT_UNBOXING";
    public final String ULIKE_LIVE_ROOM = "ULIKE_LIVE_ROOM";
    public final String ULIKE_SUBJECT = "ULIKE_SUBJECT";
    /**
     * Maps to view type 20, which onCreateViewHolder builds with the activity holder and layout,
     * so these beans render like ACTIVITY items.
     */
    public final String ULIKE_IMAGE_LINK = "ULIKE_IMAGE_LINK";

    private Context mContext;
    /**
     * Both constructors create this list, so it is not null in practice; the null checks in clear,
     * clearNotNotify and resetData never trigger.
     */
    private List<RecommendFeedBean> datas;
    /**
     * Null until getInstanceHelper first runs; after that the same instance is returned to vlayout
     * and to the scroll listener.
     */
    private LayoutHelperFactory.GridLayoutHelperBuilder helper;
    /**
     * This same array goes to every seckill and public-test holder on each bind.
     */
    private SparseArray<CountDownTimer> timerArray;// 用于缓存秒杀倒计时
    /**
     * Stays null when the one-argument constructor is used, and then clicks route with an empty
     * extras Bundle.
     */
    private String mPageInstanceId;
    @ColorInt
    private int bgColor = 0;

    /**
     * While true, getItemCount reports 0, but the list is kept, so the items come back when the
     * flag is cleared.
     */
    private boolean hideAll = false;

    /**
     * Only used as click tracking data; not used for layout or routing.
     */
    private String rankId;
    private String pageUrl;

    public RecyclerView.OnScrollListener scrollListener;
    private UserRecommendFeedAdapter.ItemClickListener mItemClickListener;
    private SecKillFinishListener mOnSecKillFinishListener;

    /**
     * Leaves mPageInstanceId null, so click routing adds no source-page extras.
     */
    public UserRecommendFeedAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
        timerArray = new SparseArray<>();
    }


    public UserRecommendFeedAdapter(Context context, String pageInstanceId) {
        this.mContext = context;
        datas = new ArrayList<>();
        timerArray = new SparseArray<>();
        mPageInstanceId = pageInstanceId;
    }


    /**
     * Unknown, null or missing element types all give 100, which onCreateViewHolder turns into an
     * empty placeholder holder. For example, "SHOP" gives 8 and becomes HomeShopFeedVH, while an
     * unmatched "BANNER" gives 100. The value 16 is never returned.
     */
    private int getFeedType(RecommendFeedBean bean) {
        if (bean != null && bean.getElementType() != null) {
            switch (bean.getElementType()) {
                case GOODS:
                    return 0;
                case COMMENT:
                    return 10;
                case SECOND_HAND_CAR:
                    return 13;
                case ARTICLE:
                    return 7;
                case VIDEO:
                    return 12;
                case SHOP:
                    return 8;
                case ACTIVITY:
                    return 2;
                case CHANNEL_SEC_KILL:
                    return 3;
                case CHANNEL_BARGAIN:
                    return 4;
                case CHANNEL_ASSEMBLE:
                    return 5;
                case CHANNEL_PUBLIC_TEST:
                    return 6;
                case YEAR_CARD:
                    return 1;
                case TECHNICIAN:
                    return 9;
                case PACKAGE:
                    return 11;
                case CREDITS_EXCHANGE:
                    return 14;
                case AGGREGATION:
                    return 15;
                case ULIKE_PRODUCT_UNBOXING:
                    return 17;
                case ULIKE_LIVE_ROOM:
                    return 18;
                case ULIKE_SUBJECT:
                    return 19;
                case ULIKE_IMAGE_LINK:
                    return 20;

                default:
                    return 100;
            }
        }
        return 100;
    }

    /**
     * Appends to the end and refreshes the whole list, not just the new range. Null or empty input
     * returns early, so no refresh happens.
     */
    public void addData(List<RecommendFeedBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Walks the sparse array by index with keyAt, because keys need not be contiguous. Null
     * entries are skipped. Timers are cancelled but stay in the array.
     */
    public void cancelAllTimers() {
        if (timerArray == null) {
            return;
        }
        int size = timerArray.size();
        CountDownTimer timer;
        for (int i = 0; i < size; i++) {
            timer = timerArray.get(timerArray.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Returns early on an already empty list, so no needless full refresh is sent; resetData
     * notifies even when the list is empty.
     */
    public void clear() {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without telling the RecyclerView, so the caller must send a notify call
     * before the list lays out again. getItemCount already reports the new size.
     */
    public void clearNotNotify() {
        if (datas != null) {
            datas.clear();
        }
    }

    /**
     * Builds the grid once: two columns, 8dp padding on left, top and right but none at the
     * bottom, and 8dp gaps between rows and columns. bgColor is applied here only if it was set
     * before the first call; later colors go through setBgColor.
     */
    public LayoutHelper getInstanceHelper() {
        if (helper == null) {
            helper = new LayoutHelperFactory.GridLayoutHelperBuilder(2, 0);
            helper.setPadding(DisplayUtil.dpToPx(mContext, 8.0F), DisplayUtil.dpToPx(mContext, 8.0F), DisplayUtil.dpToPx(mContext, 8.0F), 0);
            helper.setHGap(DisplayUtil.dpToPx(mContext, 8.0F));
            helper.setVGap(DisplayUtil.dpToPx(mContext, 8.0F));
            if (bgColor != 0) {
                helper.setBgColor(bgColor);
            }
        }
        return helper;
    }

    @Override
    public int getItemCount() {
        // Hiding only changes the count; datas is kept unchanged.
        return hideAll ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is not checked against hideAll, because a count of 0 means the RecyclerView
        // asks for no positions.
        return getFeedType(datas.get(position));
    }

    /**
     * The listener is created once and reused. It reads helper when each scroll event fires, so it
     * sees the grid helper once getInstanceHelper has run.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LayoutHelperFactory.onScrollStateChanged(helper, UserRecommendFeedAdapter.this, recyclerView,
                            newState);
                }
            };
        }
        return scrollListener;
    }

    /**
     * Refreshes only when the flag actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public void hideAll(boolean shouldHideAll) {
        if (hideAll != shouldHideAll) {
            hideAll = shouldHideAll;
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getInstanceHelper();
    }

    /**
     * Unlike clear, this always sends a full refresh, even when the list was already empty.
     */
    public void resetData() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stored so a helper built later picks it up, and pushed straight to an existing helper. Here
     * 0 is passed through, unlike in getInstanceHelper.
     */
    public void setBgColor(@ColorInt int color) {
        bgColor = color;
        if (helper != null) {
            helper.setBgColor(color);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnSecKillFinishListener(SecKillFinishListener listener) {
        this.mOnSecKillFinishListener = listener;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Read before any holder check, so every bound position must be inside datas.
        final RecommendFeedBean bean = datas.get(position);
        if (holder.itemView != null) {
            // Posted to the view's message queue, so the alpha check runs after this bind returns,
            // not during it.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // 恢复被置为透明的条目
                    if (holder.itemView != null && holder.itemView.getAlpha() == 0) {
                        holder.itemView.setAlpha(1);
                    }
                }
            });
        }
        // Only the seckill and public-test holders get the shared timer array and the finish
        // listener, and they get them before bindData. HomeEmptyViewHolder matches no branch and
        // gets no data. ULIKE_IMAGE_LINK items bind through the HomeActivityFeedVH branch.
        if (holder instanceof HomeGoodsFeedVH) {
            ((HomeGoodsFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeYearCardFeedVH) {
            ((HomeYearCardFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeActivityFeedVH) {
            ((HomeActivityFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeChannelSecKillVH) {
            ((HomeChannelSecKillVH) holder).setTimerArray(timerArray);
            ((HomeChannelSecKillVH) holder).setOnSecKillFinishListener(mOnSecKillFinishListener);
            ((HomeChannelSecKillVH) holder).bindData(bean);
        } else if (holder instanceof HomeChannelBargainVH) {
            ((HomeChannelBargainVH) holder).bindData(bean);
        } else if (holder instanceof HomeChannelAssembleVH) {
            ((HomeChannelAssembleVH) holder).bindData(bean);
        } else if (holder instanceof HomeChannelPubTestVH) {
            ((HomeChannelPubTestVH) holder).setTimerArray(timerArray);
            ((HomeChannelPubTestVH) holder).setOnSecKillFinishListener(mOnSecKillFinishListener);
            ((HomeChannelPubTestVH) holder).bindData(bean);
        } else if (holder instanceof HomeArticleFeedVH) {
            ((HomeArticleFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeShopFeedVH) {
            ((HomeShopFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeTechnicianFeedVH) {
            ((HomeTechnicianFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeCommentFeedVH) {
            ((HomeCommentFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomePackageFeedVH) {
            ((HomePackageFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeVideoFeedVH) {
            ((HomeVideoFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeUsedCarFeedVH) {
            ((HomeUsedCarFeedVH) holder).bindData(bean);
        } else if (holder instanceof CreditsExchangeVH) {
            ((CreditsExchangeVH) holder).bindData(bean);
        } else if (holder instanceof HomeGoodsAggregationVH) {
            ((HomeGoodsAggregationVH) holder).bindData(bean);
        } else if (holder instanceof HomeUnboxingFeedVH) {
            ((HomeUnboxingFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeLiveFeedVH) {
            ((HomeLiveFeedVH) holder).bindData(bean);
        } else if (holder instanceof HomeSubjectFeedVH) {
            ((HomeSubjectFeedVH) holder).bindData(bean);
        }

        // A new listener replaces the old one on every bind. It captures this bind's bean and
        // position, which are then used for tracking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a click does no tracking or routing and only reaches the
                // auto-track call at the end.
                if (mItemClickListener != null && bean != null) {
                    mItemClickListener.onItemClick(bean);
//                    点击曝光
                    if (bean.getElementInfoBean() != null) {
                        // Generated once per click, so the tracking call and the routing extras
                        // use the same unique name.
                        String uniqueName = Util.generateUniqueName(bean.getElementType());
                        // Runs only when element info exists, after the item listener has already
                        // been called.
                        DradeRexTracker.trackDradeRexClickFull(bean, position, pageUrl, rankId, mPageInstanceId, uniqueName);
                        String linkUrl = bean.getElementInfoBean().getLinkUrl();
                        // An empty link still counts as a tracked click, but nothing is routed.
                        // The early return repeats the auto-track call so every exit path reports
                        // the click once.
                        if (TextUtils.isEmpty(linkUrl)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Bundle extra = new Bundle();
                        // Both keys are added together only when a page instance id exists;
                        // otherwise the Bundle goes out empty.
                        if (!TextUtils.isEmpty(mPageInstanceId)) {
                            extra.putString("sourcePageInstanceId", mPageInstanceId);
                            extra.putString("clickInstanceId", uniqueName);
                        }
                        // Uses the adapter's context, not the clicked view's context.
                        Router2.fromUrl(linkUrl).withExtras(extra).navigate(mContext);
                    }
                }
                // Reached when there is no listener, no bean or no element info, or after routing
                // succeeds.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (bean != null) {
            // Tags the view with type and id joined by a colon, for example "GOODS:42" for a goods
            // bean whose id is 42.
            holder.itemView.setTag(R.id.item_key, bean.getElementType() + ":" + bean.getElementId());
            // The index is stored as a string, not an int.
            holder.itemView.setTag(R.id.index_key, String.valueOf(position));
            // The rank_key tag holds the link URL; when element info is missing, any tag from an
            // earlier bind of this recycled view stays in place.
            if (bean.getElementInfoBean() != null)
                holder.itemView.setTag(R.id.rank_key, bean.getElementInfoBean().getLinkUrl());
        }

    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A chained ternary keyed on getFeedType's values. Types 2 and 20 share the activity
        // layout. Any other value, including 100 and the unused 16, gets a bare View wrapped in
        // HomeEmptyViewHolder, so those beans take a grid cell but show nothing.
        return viewType == 0 ?
                new HomeGoodsFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_goods_feed, parent, false))//商品列表流
                : viewType == 1 ?
                        new HomeYearCardFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_year_card_feed, parent, false))//年卡列表流
                        : viewType == 2 || viewType == 20 ?
                        new HomeActivityFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_activity_feed, parent, false))//活动列表流
                        : viewType == 3 ?
                                new HomeChannelSecKillVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_channnel_sec_kill, parent, false))// 频道秒杀
                                : viewType == 4 ?
                                        new HomeChannelBargainVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_channnel_bargain_feed, parent, false))// 频道砍价
                                        : viewType == 5 ?
                                                new HomeChannelAssembleVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_channnel_assemble_feed, parent, false))// 频道拼团
                                                : viewType == 6 ?
                                                        new HomeChannelPubTestVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_channnel_public_test, parent, false))// 频道新品抢先购
                                                        : viewType == 7 ?
                                                                new HomeArticleFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_article_feed, parent, false))// 文章图文列表流
                                                                : viewType == 8 ?
                                                                        new HomeShopFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_shop_feed, parent, false))// 门店列表流
                                                                        : viewType == 9 ?
                                                                                new HomeTechnicianFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_technician_feed, parent, false))// 技师列表流
                                                                                : viewType == 10 ?
                                                                                        new HomeCommentFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_comment_feed, parent, false))// 评论列表流
                                                                                        : viewType == 11 ?
                                                                                                new HomePackageFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_package_feed, parent, false))// 项目/套餐列表流
                                                                                                : viewType == 12 ?
                                                                                                        new HomeVideoFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_video_feed, parent, false))// 视频列表流
                                                                                                        : viewType == 13 ?
                                                                                                                new HomeUsedCarFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_used_car_feed, parent, false))// 二手车列表流
                                                                                                                : viewType == 14 ?
                                                                                                                        new CreditsExchangeVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_credits_exchange_feed, parent, false))// 积分兑换列表流
                                                                                                                        : viewType == 15 ?
                                                                                                                                new HomeGoodsAggregationVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_goods_aggregation, parent, false))// 商品聚合
                                                                                                                                : viewType == 17 ?
                                                                                                                                        new HomeUnboxingFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_unboxing_feed, parent, false))// 种草物品
                                                                                                                                        : viewType == 18 ?
                                                                                                                                                new HomeLiveFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_live_feed, parent, false))// 直播间
                                                                                                                                                : viewType == 19 ?
                                                                                                                                                        new HomeSubjectFeedVH(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.home_subject_feed, parent, false))// 专题
                                                                                                                                                        : new HomeEmptyViewHolder(new View(mContext));
    }


    /**
     * Called from the item click handler before any tracking or routing, and only when the clicked
     * bean is not null.
     */
    public interface ItemClickListener { // 响应item事件

        void onItemClick(RecommendFeedBean bean);
    }


    /**
     * The adapter never calls this itself; it only passes the listener to the seckill and
     * public-test holders on bind.
     */
    public interface SecKillFinishListener { // 秒杀倒计时结束

        void onSecKillFinish();
    }
}
