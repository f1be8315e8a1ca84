/*
 * Base ViewHolder for topic feed cards: it caches child views, sends click events to EventTracker
 * and sends a tap to the right screen. Subclasses bind the data, fill the public fields
 * dataPosition, algorithmRankId, clickArea and propertyValue, and call initInfo so that pageUrl
 * and tab reach the tracking payload. The tracking methods read that shared state when they build
 * their JSON properties. clickItem and intentTo prefer an app link, then a mini-program link, then
 * an H5 link opened through the web view route. They fall back to the topic detail screen only
 * when no link is usable.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * topic相关Holder基类
 */
public class TopicBaseRelevantViewHolder extends RecyclerView.ViewHolder {

    // 缓存ViewHolder中控件对象子类使用通过getView(id)来获取对象
    private SparseArray<View> mViews = new SparseArray<View>();
    /**
     * Set from the item view in the constructor; getActivity may later replace it with the
     * unwrapped Activity.
     */
    public Context context;
    public int dataPosition;
    /**
     * Read by shence(BBSFeedTopicItemData). Only propertyValue starts as an empty string; the
     * other two start null until a subclass sets them.
     */
    public String algorithmRankId, clickArea, propertyValue = "";

    /**
     * Set only through initInfo and read by both shence overloads; they stay null if initInfo is
     * never called.
     */
    private String tab;
    private String pageUrl;

    public String dataSource;

    public TopicBaseRelevantViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Maps a card type to a source element code: 2 gives "6b", 4 gives "5b", and any other value,
     * such as 0 or 3, keeps the default "4b".
     */
    public String getSourceElement(int type) {
        String sourceElement = "4b";
        switch (type) {
            case 2:
                sourceElement = "6b";
                break;
            case 4:
                sourceElement = "5b";
                break;
        }
        return sourceElement;
    }
    public void initInfo(String pageUrl, String tab) {
        this.pageUrl = pageUrl;
        this.tab = tab;
    }

    /**
     * Looks a view up once and caches it by id. A failed lookup is stored as null, which reads
     * back as a miss, so an absent id is searched again on every call. The cast is unchecked, so
     * asking for the wrong type fails only where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Builds the payload from the passed position and rank id rather than the dataPosition and
     * algorithmRankId fields, then sends it under the caller's event name. A JSONException goes to
     * DTReportAPI instead of being thrown.
     */
    public void shence(@NotNull TopicDetailInfo data, String eventName, int position, String rankId) {
        JSONObject properties = new JSONObject();
        try {

            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            properties.put("topicId", data.getId() + "");
            properties.put("type", data.getType());
            properties.put("itemIndex", position);
            properties.put("tab", TextUtil.nullToEmpty(tab));
            properties.put("algorithmRankId", TextUtil.nullToEmpty(rankId));

            // clickUrl takes the first non-null link in the order app, mini program, H5. This
            // checks for null only, while the navigation code checks for empty, so an empty app
            // URL still wins here.
            if (data.getLinks() != null) {
                if (data.getLinks().getApp_url() != null) {
                    properties.put("clickUrl", TextUtil.nullToEmpty(data.getLinks().getApp_url()));
                } else if (data.getLinks().getMini_program_url() != null) {
                    properties.put("clickUrl", TextUtil.nullToEmpty(data.getLinks().getMini_program_url()));
                } else if (data.getLinks().getH5_url() != null) {
                    properties.put("clickUrl", TextUtil.nullToEmpty(data.getLinks().getH5_url()));
                }
            }

            EventTracker.getInstance().track2(eventName, properties);

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }

    }

    /**
     * Sends a clickListing event using the holder's own fields for position, rank id, click area
     * and property value, so callers set clickArea before calling it.
     */
    public void shence(@NotNull BBSFeedTopicItemData data) {
        //上报埋点
        JSONObject properties = new JSONObject();
        try {

            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            // topicId is added only when the id is non-null, while type and clickUrl are put as
            // returned.
            if (data.getId() != null)
                properties.put("topicId", data.getId() + "");
            properties.put("type", data.getType());
            properties.put("itemIndex", dataPosition);
            properties.put("tab", TextUtil.nullToEmpty(tab));
            properties.put("algorithmRankId", TextUtil.nullToEmpty(algorithmRankId));
            properties.put("clickArea", TextUtil.nullToEmpty(clickArea));
            properties.put("propertyValue", TextUtil.nullToEmpty(propertyValue));
            if (!TextUtils.isEmpty(data.getTag_list())) {
                properties.put("dataSource", data.getTag_list());
            }
            properties.put("clickUrl", data.getClickUrl());
            // Cards from the qa feed page carry extra keys, including a fixed track id, the page
            // index, the circle id and the module type.
            if (TextUtils.equals(data.getFeedPage(), "qa")) {
                properties.put("track_id", "a1.b299.c326.clickListing");
                properties.put("pageIndex", data.getPageIndex());
                properties.put("itemIdStr", (TextUtil.isBlankText(data.getId()) ? "" : data.getId()));
                properties.put("modulesName", "Feed卡片");
                // 圈子id
                properties.put("riderCircleId", "" + data.getCircle_id());
                properties.put("moduleType", "" + data.getType());
                properties.put("propertyValue", propertyValue);

            }

            EventTracker.getInstance().track2("clickListing", properties);

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }

    }

    /**
     * Navigates for a feed card without tracking. When links exist and any of the app, mini
     * program or H5 URLs is non-empty, the first non-empty one in that order is opened. Otherwise
     * a non-empty id opens TopicDetailsAct, and if neither holds the tap does nothing.
     */
    public void clickItem(@NotNull BBSFeedTopicItemData data, String sourceElement, String tab, int turnType) {
        if (null != data.getLinks() &&
                (!TextUtils.isEmpty(data.getLinks().getApp_url())
                        || !TextUtils.isEmpty(data.getLinks().getMini_program_url())
                        || !TextUtils.isEmpty(data.getLinks().getH5_url()))) {
            if (!TextUtils.isEmpty(data.getLinks().getApp_url())) {
                AppRouter.openUrl(itemView.getContext(), data.getLinks().getApp_url());
            } else if (!TextUtils.isEmpty(data.getLinks().getMini_program_url())) {
                AppRouter.openUrl(itemView.getContext(), data.getLinks().getMini_program_url());
            } else if (!TextUtils.isEmpty(data.getLinks().getH5_url())) {
                // H5 pages go through the web view route with the URL under the "Url" key rather
                // than through AppRouter.
                Bundle bundle = new Bundle();
                bundle.putString("Url", data.getLinks().getH5_url());
                RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                        .navigate(itemView.getContext());
            }
        } else if (!TextUtils.isEmpty(data.getId())) {
            Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            bundle.putString("riderCircleId", data.getCircle_id() + "");

            if (!TextUtils.isEmpty(sourceElement)) {
                bundle.putString("sourceElement", sourceElement);
            }
            // -1 means no turn type is sent. For example, turnType 0 puts turnType 0 and also
            // scrollToReply 1, while turnType 2 puts only turnType 2.
            if (turnType != -1) {
                bundle.putInt("turnType", turnType);
            }
            if (!TextUtils.isEmpty(tab)) {
                bundle.putString("tab", tab);
            }
            if (turnType == 0) {
                bundle.putInt("scrollToReply", 1);
            }
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * 统一埋点，跳转
     */
    public void intentTo(String actionName, TopicDetailInfo data, int position, String rankId, String sourceElement) {
        // Tracking runs before navigation, so the event is sent even when no branch below opens a
        // screen.
        shence(data, actionName, position, rankId);

        TopicDetailInfo.Links links = data.getLinks();
        if (null != links &&
                (!TextUtils.isEmpty(links.getApp_url())
                        || !TextUtils.isEmpty(links.getMini_program_url())
                        || !TextUtils.isEmpty(links.getH5_url()))) {
            if (!TextUtils.isEmpty(links.getApp_url())) {
                AppRouter.openUrl(itemView.getContext(), links.getApp_url());
            } else if (!TextUtils.isEmpty(links.getMini_program_url())) {
                AppRouter.openUrl(itemView.getContext(), links.getMini_program_url());
            } else if (!TextUtils.isEmpty(links.getH5_url())) {
                Bundle bundle = new Bundle();
                bundle.putString("Url", links.getH5_url());
                RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                        .navigate(itemView.getContext());
            }
        } else if (data.getId() != 0) {
            Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", data.getId() + "");
            if (!TextUtils.isEmpty(sourceElement)) {
                bundle.putString("sourceElement", sourceElement);
            }
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        } else if (null != links && !TextUtils.isEmpty(links.getWeb_url())) {
            // 跳H5话题页面
            BBSTools.openUrl((Activity) itemView.getContext(), links.getWeb_url());
        }
    }

    /**
     * 埋点
     *
     * @param property 点击元素id
     * @param topicId  话题id
     */
    public void clickElementTrack(String property, String topicId) {
        // Sends a clickElement event with the element id; topicId is left out when it is null or
        // empty.
        JSONObject prop = new JSONObject();
        try {
            prop.put("elementId", property);
            if (!TextUtils.isEmpty(topicId)) {
                prop.put("topicId", topicId);
            }
            EventTracker.getInstance().track2("clickElement", prop);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 找到activity
     */
    public Activity getActivity() {
        // Unwraps ContextWrapper layers until it reaches an Activity or a non-wrapper. Each step
        // is written back into the shared context field, so later uses of context see the
        // unwrapped value.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

}
