/*
 * Base RecyclerView holder for forum topic cards that gives subclasses three services: click
 * tracking, a per-holder view lookup cache, and navigation to a topic. The page URL and tab come
 * from setPageInfo and, with the public fields the caller sets, feed the clickListing and
 * topic-click events sent through EventTracker. openTopicDetail records the click before it
 * navigates, while openFeedTopic only navigates, so feed callers track separately with
 * trackClickListing. Both navigation methods prefer the item's app link, then its mini-program
 * link, then its H5 page, and fall back to the topic details screen when the item has an id.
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

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.adapter.listener.VoteReplaceListener;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only through setPageInfo, and passed through emptyIfBlank in both tracking events.
     */
    private String pageUrl;
    private String tab;
    /**
     * These are public tracking values the owner assigns before a click. trackClickListing reads
     * clickArea, algorithmRankId, itemIndex and propertyValue, while trackTopicClick takes its
     * index and rank id as arguments instead.
     */
    public String clickArea;
    public String algorithmRankId;
    public String referrer;
    public int itemIndex;
    public String propertyValue = "";

    /**
     * Starts as the item view's context; getActivity may overwrite it with the unwrapped Activity.
     */
    protected Context context;
    /**
     * Per-holder cache for getView, keyed by view id, so lookups stay within this row.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    private VoteReplaceListener adapterListener;

    public TopicBaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Builds the clickListing event for a feed item. topicId is added only when the id is non-null
     * and dataSource only when the tag list is non-empty, while clickUrl is copied as given. A
     * JSONException skips the send, since track is the last call in the try block.
     */
    public void trackClickListing(@NotNull BBSFeedTopicItemData item) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            if (item.getId() != null) {
                param.put("topicId", "" + item.getId());
            }
            param.put("type", item.getType());
            param.put("itemIndex", itemIndex);
            param.put("tab", CarTextUtils.emptyIfBlank(tab));
            param.put("algorithmRankId", CarTextUtils.emptyIfBlank(algorithmRankId));
            param.put("clickArea", CarTextUtils.emptyIfBlank(clickArea));
            param.put("propertyValue", CarTextUtils.emptyIfBlank(propertyValue));
            String tag_list = item.getTag_list();
            if (!TextUtils.isEmpty(tag_list)) {
                param.put("dataSource", tag_list);
            }
            param.put("clickUrl", item.getClickUrl());
            if (TextUtils.equals(item.getFeedPage(),"qa")) {//问答流添加埋点
                param.put("track_id", "a1.b299.c326.clickListing");
                param.put("pageIndex", item.getPageIndex());
                // itemIdStr falls back to "" when the id is empty or null, unlike topicId above,
                // which only requires a non-null id.
                param.put("itemIdStr", CarTextUtils.isEmptyOrNull(item.getId()) ? "" : item.getId());
                param.put("modulesName", "Feed卡片");
                param.put("riderCircleId", "" + item.getCircle_id());
                param.put("moduleType", "" + item.getType());
                param.put("propertyValue", propertyValue);
            }
            EventTracker.getInstance().track("clickListing", param);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Sends eventId with the topic's fields. The index and algorithmRankId arguments are used here
     * instead of the itemIndex and algorithmRankId fields.
     */
    public void trackTopicClick(@NotNull TopicDetailInfo item, String eventId, int index, String algorithmRankId) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            param.put("topicId", "" + item.getId());
            param.put("type", item.getType());
            param.put("itemIndex", index);
            param.put("tab", CarTextUtils.emptyIfBlank(tab));
            param.put("algorithmRankId", CarTextUtils.emptyIfBlank(algorithmRankId));
            // clickUrl takes the first link that is non-null, in the order app, mini program, H5,
            // even when that link is empty. For example, an app_url of "" with an H5 URL set still
            // yields the app_url value. If links or all three URLs are null, the key is left out.
            if (item.getLinks() != null) {
                if (item.getLinks().getApp_url() != null) {
                    param.put("clickUrl", CarTextUtils.emptyIfBlank(item.getLinks().getApp_url()));
                } else if (item.getLinks().getMini_program_url() != null) {
                    param.put("clickUrl", CarTextUtils.emptyIfBlank(item.getLinks().getMini_program_url()));
                } else if (item.getLinks().getH5_url() != null) {
                    param.put("clickUrl", CarTextUtils.emptyIfBlank(item.getLinks().getH5_url()));
                }
            }
            EventTracker.getInstance().track(eventId, param);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Checks the cache first and searches itemView only on a miss. A view that is not found is
     * stored as null, which reads back as a miss, so the search repeats next time. The cast is
     * unchecked: the caller's target type decides T, and a wrong type fails where the result is
     * assigned.
     */
    public <T extends View> T getView(int viewId) {
        View v = viewCache.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            viewCache.put(viewId, v);
        }
        return (T) v;
    }

    /**
     * Sends a clickElement event with message as elementId; topicId is added only when non-empty.
     */
    protected void trackElementClick(String message, String topicId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", message);
            if (!TextUtils.isEmpty(topicId)) {
                jsonObject.put("topicId", topicId);
            }
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike trackTopicClick, links here are chosen by non-empty text, so an empty app link is
     * skipped in favour of the next one. With no usable link and no id, nothing opens.
     */
    public void openFeedTopic(@NotNull BBSFeedTopicItemData item, String sourceElement, String tab, int turnType) {
        BBSFeedTopicItemData.Links links = item.getLinks();
        if (links != null && (!TextUtils.isEmpty(links.getApp_url())
                || !TextUtils.isEmpty(links.getMini_program_url())
                || !TextUtils.isEmpty(links.getH5_url()))) {
            if (!TextUtils.isEmpty(links.getApp_url())) {
                RouterUtil.open(itemView.getContext(), links.getApp_url());
            } else if (!TextUtils.isEmpty(links.getMini_program_url())) {
                RouterUtil.open(itemView.getContext(), links.getMini_program_url());
            } else if (!TextUtils.isEmpty(links.getH5_url())) {
                // An H5 link opens through the in-app web view route, passed under the Url key.
                Bundle bundle = new Bundle();
                bundle.putString("Url", links.getH5_url());
                StringUtils.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                        .start(itemView.getContext());
            }
        } else if (!TextUtils.isEmpty(item.getId())) {
            // A turnType of -1 means no value, so that extra is left out, as are an empty
            // sourceElement and an empty tab.
            Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", CarTextUtils.isEmptyOrNull(item.getId()) ? "" : item.getId());
            bundle.putString("riderCircleId", item.getCircle_id() + "");
            if (!TextUtils.isEmpty(sourceElement)) {
                bundle.putString("sourceElement", sourceElement);
            }
            if (turnType != -1) {
                bundle.putInt("turnType", turnType);
            }
            if (!TextUtils.isEmpty(tab)) {
                bundle.putString("tab", tab);
            }
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Returns the context directly when it is an Activity; otherwise it walks getBaseContext
     * through the wrapper chain. The unwrapped result is stored back into context, so later calls
     * return at the first check. The final cast assumes the chain ends at an Activity.
     */
    protected Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setPageInfo(String pageUrl, String tab) {
        this.pageUrl = pageUrl;
        this.tab = tab;
    }

    /**
     * Records the click with access as the event id before navigating, so the event is sent even
     * when no target opens.
     */
    protected void openTopicDetail(String access, TopicDetailInfo topicDetailData, int i, String algorithmRankId, String sourceElement) {
        trackTopicClick(topicDetailData, access, i, algorithmRankId);
        TopicDetailInfo.Links links = topicDetailData.getLinks();
        if (links != null && (!TextUtils.isEmpty(links.getApp_url())
                || !TextUtils.isEmpty(links.getMini_program_url())
                || !TextUtils.isEmpty(links.getH5_url()))) {
            if (!TextUtils.isEmpty(links.getApp_url())) {
                RouterUtil.open(itemView.getContext(), links.getApp_url());
            } else if (!TextUtils.isEmpty(links.getMini_program_url())) {
                RouterUtil.open(itemView.getContext(), links.getMini_program_url());
            } else if (!TextUtils.isEmpty(links.getH5_url())) {
                Bundle bundle = new Bundle();
                bundle.putString("Url", links.getH5_url());
                StringUtils.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                        .start(itemView.getContext());
            }
        } else if (topicDetailData.getId() != 0) {
            Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicDetailData.getId() + "");
            if (!TextUtils.isEmpty(sourceElement)) {
                bundle.putString("sourceElement", sourceElement);
            }
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        } else if (links != null && !TextUtils.isEmpty(links.getWeb_url())) {
            ForumShareUtil.jumpToUrl(((Activity) itemView.getContext()), links.getWeb_url());
        }
    }
}
