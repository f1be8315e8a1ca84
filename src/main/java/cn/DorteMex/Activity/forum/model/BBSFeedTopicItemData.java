/*
 * Describes one entry of a forum feed, whose kind is selected by feed_type. Most members are plain
 * getters and setters over the fields. The two computed methods, getClickUrl and getViewType, both
 * branch on feed_type. getViewType also reads type, while getClickUrl also reads id and the nested
 * Links object. Setting feed_type therefore changes both the navigation target and the layout code
 * the item reports. Some fields are declared next to their getters rather than at the top, but all
 * belong to the same instance.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.live.entity.BBSRoomViewMessage;
import cn.DorteMex.Activity.live.entity.RoomMessage;
import cn.DorteMex.Activity.live.entity.RoomProductsEntity;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;
import java.util.List;

public class BBSFeedTopicItemData implements Serializable {
    /**
     * getViewType never reads this field; it computes its result from feed_type and type instead,
     * so the annotated value and the getter's result can differ.
     */
    @CustomParamName(ParamName.TYPE)
    private int viewType;
    private String tag_list;
    private String id;
    private String propertyStr;
    private String title;
    private String showContent;
    private List<TopicImageData> image_urls;//帖子图片列表
    private List<BBSQaReplyInfo> replies;
    private int type;
    private int circle_id;
    private int vote_count;
    //是否是视频 0：非视频，1：视频
    private int is_video;
    private int mark;
    private int vote_member_count;
    private String action_time;
    private String finish_time;
    private String jumpDetailUrl;
    private String review;
    private String pubTimeDesc;

    /**
     * Drives both getClickUrl and getViewType; values outside their handled cases give a null
     * click URL and view type 2.
     */
    private int feed_type;
    /**
     * 跳转小程序原始ID
     */
    private String mini_program_raw_id;
    /**
     * 跳转小程序APPID
     */
    private String mini_program_app_id;
    private BBSCarModel vehicle_line;
    private int voted;
    private List<BBSRelatedData> related_items;
    private String certifiedCountTrans;
    private String anchor_icon_url;
    private String cover_image_url;
    private String reviewStatus;
    private String badCount;
    private String subtitle;
    private List<RoomProductsEntity> products;
    private BBSUsersInfoData user;
    private String source;
    private Links links;
    public String getAction_time() {
        return action_time;
    }

    public String getAnchor_icon_url() {
        return anchor_icon_url;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    private String anchor_nickname;

    public String getBadCount() {
        return badCount;
    }

    public String getCertifiedCountTrans() {
        return certifiedCountTrans;
    }

    public int getCircle_id() {
        return circle_id;
    }

    /**
     * 帖子/视频/问答跳转URL
     */
    public String getClickUrl() {
        // Routes by feed_type. Types 1 and 11 open the topic page, 2, 4 and 5 prefer
        // server-supplied links, 6 opens the room route, and any other value yields null, which
        // callers must handle. The id is concatenated as-is, so a null id puts the text null into
        // the URL.
        switch (feed_type) {
            case 1:
                return "/bbs/topic?id=" + id;
            case 2:
            case 4:
            case 5:
                // Links are tried in a fixed order: app, then mini program, then H5.
                // TextUtils.isEmpty treats both null and an empty string as missing. Example: with
                // app_url empty, mini_program_url null and h5_url set, the method returns h5_url.
                if (links != null) {
                    if (!TextUtils.isEmpty(links.getApp_url())) {
                        return links.getApp_url();
                    }
                    if (!TextUtils.isEmpty(links.getMini_program_url())) {
                        return links.getMini_program_url();
                    }
                    if (!TextUtils.isEmpty(links.getH5_url())) {
                        return links.getH5_url();
                    }
                }
                // Reached when links is null or all three links are empty, so feed types 2, 4 and
                // 5 fall back to the same room route that type 6 uses.
                return "tuhu:/bbs/roomId?id=" + id;
            // Feed type 6 skips the links lookup entirely, even when links is set.
            case 6:
                return "tuhu:/bbs/roomId?id=" + id;
            // Same topic route as feed type 1, although getViewType gives this type its own code,
            // 9.
            case 11:
                return "/bbs/topic?id=" + id;
            default:
                return null;
        }
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getFeedPage() {
        return feedPage;
    }

    private String feedPage;

    public int getFeed_type() {
        return feed_type;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getGoodCount() {
        return goodCount;
    }

    private String goodCount;

    public String getId() {
        return id;
    }

    public List<TopicImageData> getImage_urls() {
        return image_urls;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getJumpDetailUrl() {
        return jumpDetailUrl;
    }

    public Links getLinks() {
        return links;
    }

    public int getMark() {
        return mark;
    }

    public String getMini_program_app_id() {
        return mini_program_app_id;
    }

    public String getMini_program_raw_id() {
        return mini_program_raw_id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    private int pageIndex;

    public List<RoomProductsEntity> getProducts() {
        return products;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public String getPubTimeDesc() {
        return pubTimeDesc;
    }

    public List<BBSRelatedData> getRelated_items() {
        return related_items;
    }

    public List<BBSQaReplyInfo> getReplies() {
        return replies;
    }

    public int getReply_count() {
        return reply_count;
    }

    private int reply_count;
    public String getReview() {
        return review;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getRoom_status() {
        return room_status;
    }

    private String room_status;

    public String getShowContent() {
        return showContent;
    }

    public String getSource() {
        return source;
    }

    public BBSRoomViewMessage getStatistics() {
        return statistics;
    }

    private BBSRoomViewMessage statistics;

    public RoomMessage getStyle() {
        return style;
    }

    private RoomMessage style;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag_list() {
        return tag_list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public BBSUsersInfoData getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    private String user_id;
    public BBSCarModel getVehicle_line() {
        return vehicle_line;
    }

    public int getViewType() {
        // Maps feed_type to a view type code. Type 1 splits on type: type 2 gives 1, anything else
        // gives 2. Type 2 gives 3, types 4 through 8 give themselves, and 11 gives 9. Every other
        // value, including 3, 9 and 10, falls back to 2. Example: feed_type 1 with type 0 returns
        // 2, the same as an unknown feed_type.
        switch (feed_type) {
            case 1:
                if (2 == type) {
                    return 1;
                }
                return 2;
            case 2:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 11:
                return 9;
            default:
                return 2;
        }
    }

    public int getVote_count() {
        return vote_count;
    }

    public int getVote_member_count() {
        return vote_member_count;
    }

    public int getVoted() {
        return voted;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setAnchor_icon_url(String anchor_icon_url) {
        this.anchor_icon_url = anchor_icon_url;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

    public void setCertifiedCountTrans(String certifiedCountTrans) {
        this.certifiedCountTrans = certifiedCountTrans;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setFeedPage(String feedPage) {
        this.feedPage = feedPage;
    }

    /**
     * Changing this value changes what getClickUrl and getViewType return on their next call,
     * since neither method caches its result.
     */
    public void setFeed_type(int feed_type) {
        this.feed_type = feed_type;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_urls(List<TopicImageData> image_urls) {
        this.image_urls = image_urls;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setJumpDetailUrl(String jumpDetailUrl) {
        this.jumpDetailUrl = jumpDetailUrl;
    }

    /**
     * May be null; getClickUrl checks for that before reading any link.
     */
    public void setLinks(Links links) {
        this.links = links;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMini_program_app_id(String mini_program_app_id) {
        this.mini_program_app_id = mini_program_app_id;
    }

    public void setMini_program_raw_id(String mini_program_raw_id) {
        this.mini_program_raw_id = mini_program_raw_id;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setProducts(List<RoomProductsEntity> products) {
        this.products = products;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public void setPubTimeDesc(String pubTimeDesc) {
        this.pubTimeDesc = pubTimeDesc;
    }

    public void setRelated_items(List<BBSRelatedData> related_items) {
        this.related_items = related_items;
    }

    public void setReplies(List<BBSQaReplyInfo> replies) {
        this.replies = replies;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatistics(BBSRoomViewMessage statistics) {
        this.statistics = statistics;
    }

    public void setStyle(RoomMessage style) {
        this.style = style;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(BBSUsersInfoData user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVehicle_line(BBSCarModel vehicle_line) {
        this.vehicle_line = vehicle_line;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public void setVote_member_count(int vote_member_count) {
        this.vote_member_count = vote_member_count;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    /**
     * Non-static inner class holding the three alternative targets read by getClickUrl; any of
     * them may be null or empty.
     */
    public class Links implements Serializable {

        private String app_url;
        private String h5_url;
        private String mini_program_url;

        public String getApp_url() {
            return app_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getMini_program_url() {
            return mini_program_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setMini_program_url(String mini_program_url) {
            this.mini_program_url = mini_program_url;
        }
    }


}
