package cn.DorteMex.Activity.forum.util;

import android.text.TextUtils;

import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSPersonalTypeData;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts and feed conversion for the forum's personal and circle pages.
 */
public final class BBSTypeCountUtil {

    private BBSTypeCountUtil() {
    }

    /**
     * The count of the entry whose type (sent as text) is the given type id; 0 when there is none.
     */
    public static int getTypeCount(int type, List<BBSPersonalTypeData> typeDataList) {
        if (typeDataList == null) {
            return 0;
        }
        for (BBSPersonalTypeData typeData : typeDataList) {
            if (typeData != null && TextUtils.equals(String.valueOf(type), typeData.getType())) {
                return typeData.getCount();
            }
        }
        return 0;
    }

    /**
     * A count text is empty when it is missing, blank or "0".
     */
    public static boolean isEmptyCount(String countTrans) {
        return TextUtils.isEmpty(countTrans) || TextUtils.isEmpty(countTrans.trim())
                || TextUtils.equals("0", countTrans.trim());
    }

    /**
     * Turns the personal feed (camel-case items) into the topic data the topic lists show.
     */
    public static BBSFeedTopicData convertFeedData(BBSFeedResponseData responseData) {
        if (responseData == null) {
            return null;
        }
        BBSFeedTopicData topicData = new BBSFeedTopicData();
        topicData.setMeta(responseData.getMeta());
        topicData.setPage_num(responseData.getPageNum());
        topicData.setPage_size(responseData.getPageSize());
        topicData.setTotal(responseData.getTotal());
        topicData.setRecommend_list(responseData.getRecommendList());
        List<BBSFeedTopicItemData> items = new ArrayList<>();
        if (responseData.getAdaptiveList() != null) {
            for (BBSFeedItemData itemData : responseData.getAdaptiveList()) {
                if (itemData != null) {
                    items.add(convertFeedItem(itemData));
                }
            }
        }
        topicData.setAdaptive_list(items);
        return topicData;
    }

    private static BBSFeedTopicItemData convertFeedItem(BBSFeedItemData itemData) {
        BBSFeedTopicItemData item = new BBSFeedTopicItemData();
        item.setId(String.valueOf(itemData.getId()));
        item.setType(itemData.getType());
        item.setFeed_type(itemData.getFeedType());
        item.setTitle(itemData.getTitle());
        item.setSubtitle(itemData.getSubtitle());
        item.setShowContent(itemData.getShowContent());
        item.setTag_list(itemData.getTagList());
        item.setImage_urls(itemData.getImageUrls());
        item.setCover_image_url(itemData.getCoverImageUrl());
        item.setIs_video(itemData.getIsVideo());
        item.setReplies(itemData.getReplies());
        item.setReply_count(itemData.getReplyCount());
        item.setVote_count(itemData.getVoteCount());
        item.setVote_member_count(itemData.getVoteMemberCount());
        item.setVoted(itemData.getVoted());
        item.setCircle_id(itemData.getCircleId());
        item.setJumpDetailUrl(itemData.getJumpDetailUrl());
        item.setReview(itemData.getReview());
        item.setReviewStatus(itemData.getReviewStatus());
        item.setPubTimeDesc(itemData.getPubTimeDesc());
        item.setVehicle_line(itemData.getVehicleLine());
        item.setRelated_items(itemData.getRelatedItems());
        item.setCertifiedCountTrans(itemData.getCertifiedCountTrans());
        item.setBadCount(itemData.getBadCount());
        item.setGoodCount(itemData.getGoodCount());
        item.setSource(itemData.getSource());
        item.setPageIndex(itemData.getPageIndex());
        item.setUser_id(String.valueOf(itemData.getUserId()));
        BBSUser user = itemData.getUser();
        if (user != null) {
            BBSUsersInfoData userInfo = new BBSUsersInfoData();
            userInfo.setId(user.getId());
            userInfo.setName(user.getName());
            userInfo.setAvatar(user.getAvatar());
            item.setUser(userInfo);
        }
        return item;
    }
}
