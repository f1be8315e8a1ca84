package cn.DorteMex.Activity.feed.tracking;

import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reports the guess-you-like entries shown on a page through EventTracker (showElement), with the
 * properties named as the parameters: the shown entries (by pid) and the page type name.
 */
public final class GuessULikeLogger {

    private static final String SHOW_ELEMENT = "showElement";

    private GuessULikeLogger() {
    }

    public static void log(List<RecommendFeedBean> recommendFeedBeanList, String typeName) {
        try {
            JSONArray pids = new JSONArray();
            if (recommendFeedBeanList != null) {
                for (RecommendFeedBean feed : recommendFeedBeanList) {
                    if (feed != null && feed.getElementInfoBean() != null) {
                        pids.put(StringUtils.nullToEmpty(feed.getElementInfoBean().getPid()));
                    }
                }
            }
            JSONObject json = new JSONObject();
            json.put("recommendFeedBeanList", pids);
            json.put("typeName", StringUtils.nullToEmpty(typeName));
            EventTracker.getInstance().track2(SHOW_ELEMENT, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
