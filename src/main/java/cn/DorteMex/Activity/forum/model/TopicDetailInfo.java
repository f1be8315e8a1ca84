/*
 * Holds one forum topic as a serializable data object laid out for Gson mapping: field names serve
 * as keys, and SerializedName lets two count fields also accept alternate keys. Most members are
 * plain accessors; the rest derive display values from the stored fields, such as count strings
 * shortened with a 万, w or k suffix, a status drawable for question topics, the category label,
 * the review state and the first video's link and cover. Category and board name are shared state:
 * setCategory_name writes both, and getCategory_name reads board_name first. The nested Links,
 * CoverImg and VideoUrls classes are inner classes, so each instance is tied to an enclosing
 * TopicDetailInfo.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import com.core.android.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means every non-transient field, including the lists and nested
 * objects, must itself be serializable for a whole topic to be written out.
 */
public class TopicDetailInfo implements Serializable {
    private String subtitle;
    private int id;
    private BBSUsersInfoData user;
    private List<BBSQuickTab> subjects;
    private String cover_image_url;
    private CoverImg cover_images;
    private int is_standard;
    private BBSBoardInfo board;
    private String title;
    public int is_top;
    private int reply_count;
    private String description;
    private List<TopicImgTag> image_tags;
    private String feed_type;
    private String body;
    private String created_at_format;
    private int view_count;
    private int position;
    private String created_at;
    private int share_count;

    private int ai_generate;
    /**
     * Kept as Integer, unlike the int fields, so it stays null until set instead of defaulting to
     * 0.
     */
    private Integer circle_id;
    private String circle_name;
    /**
     * Stored as a primitive while getIs_blocked and setIs_blocked use Boolean; the setter unboxes
     * its argument, so callers must pass a non-null value or get a NullPointerException.
     */
    private boolean is_blocked;
    private String blocked_reason;
    private List<Integer> vehicle_line_id;
    private boolean is_resolved;
    private String vehicle_type;
    private String publish_position;
    /**
     * Together with board_name this decides getCategory_name: a non-empty board_name takes
     * precedence over category_name.
     */
    private String category_name;
    private String board_name;
    private boolean isFirst;
    public int video_exists;
    /**
     * Defaults to 0; the TopicDetailInfo(int) constructor and setType replace it.
     */
    private int type = 0;
    /**
     * Starts at -1 rather than 0, so an unset value can be told apart from a set 0.
     */
    private int turnType = -1;

    private BBSQaReplyInfo last_reply;
    private BBSQaReplyInfo reply;
    private String user_id;
    private List<BodyOriginal> body_original;
    private String source;
    private boolean isReader;
    private int video_type;
    private boolean hasShowZHongCaoImg = false;
    private String jump_report_url;
    private String mini_program_app_id;
    private String mini_program_raw_id;
    private List<BBSBannerImagesBean> head_banner;
    private List<BBSBannerImagesBean> tail_banner;
    private boolean share_switch = false;
    private boolean showReplyWindow;

    private boolean has_img;
    private String last_reply_time;
    private int category_id;
    private int show_is_html;
    private int vote_count;
    private int voted;
    private int vote_member_count;
    private BBSVoteConfig vote_config;
    private int vote_question_num;


    private List<BBSCircleDetailData> circle_vs;
    private List<BBSCircleDetailData> circle_is;
    private Links links;
    private boolean isPlay;

    private List<TopicProductInfo> services;
    private List<TopicProductInfo> shop_info;
    private List<TopicProductInfo> used_car_info;
    private List<TopicProductInfo> product_info;
    private List<BBSCarModel> vehicle_lines;

    /**
     * Gson fills this from either the replyCountNum or the replyCount key. It is separate from
     * reply_count: getReplyCountSearch formats this value, while getReplyCount formats
     * reply_count.
     */
    @SerializedName(value = "replyCountNum", alternate = "replyCount")
    private int replyCountNum;
    /**
     * Same arrangement as replyCountNum, for viewCountNum or viewCount, kept apart from
     * view_count.
     */
    @SerializedName(value = "viewCountNum", alternate = "viewCount")
    private int viewCountNum;
    private List<TopicImageData> image_urls;
    /**
     * Integer so a topic without audit_state keeps null; isContentUnderReview treats null as not
     * under review.
     */
    @SerializedName(value = "audit_state")
    private Integer auditState;
    private int hot_count;
    // 视频的url地址
    public List<VideoUrls> video_urls;

    public TopicDetailInfo() {
    }

    /**
     * Sets type only; every other field keeps its default, including turnType at -1.
     */
    public TopicDetailInfo(int type) {
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public BBSUsersInfoData getUser() {
        return user;
    }

    public void setUser(BBSUsersInfoData user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<BBSQuickTab> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<BBSQuickTab> subjects) {
        this.subjects = subjects;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public CoverImg getCover_images() {
        return cover_images;
    }

    public int getIs_standard() {
        return is_standard;
    }

    public void setIs_standard(int is_standard) {
        this.is_standard = is_standard;
    }

    public BBSBoardInfo getBoard() {
        return board;
    }

    public void setBoard(BBSBoardInfo board) {
        this.board = board;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public List<TopicImageData> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<TopicImageData> image_urls) {
        this.image_urls = image_urls;
    }

    public int getHot_count() {
        return hot_count;
    }

    public void setHot_count(int hot_count) {
        this.hot_count = hot_count;
    }

    public int getVideo_exists() {
        return video_exists;
    }

    public void setVideo_exists(int video_exists) {
        this.video_exists = video_exists;
    }

    public int getAi_generate() {
        return ai_generate;
    }

    public void setAi_generate(int ai_generate) {
        this.ai_generate = ai_generate;
    }

    public List<VideoUrls> getVideo_urls() {
        return video_urls;
    }

    public void setVideo_urls(List<VideoUrls> video_urls) {
        this.video_urls = video_urls;
    }

    /**
     * Checks for null before comparing, because auditState == 0 unboxes the Integer and would
     * throw on null. Example: null gives false, 0 gives true, 1 gives false.
     */
    public boolean isContentUnderReview() {
        return null != auditState && auditState == 0;
    }

    public Integer getAuditState() {
        return auditState;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated_at_format() {
        return created_at_format;
    }

    public void setCreated_at_format(String created_at_format) {
        this.created_at_format = created_at_format;
    }

    public int getView_count() {
        return view_count;
    }

    public int getViewCountNum() {
        return viewCountNum;
    }

    public void setViewCountNum(int viewCountNum) {
        this.viewCountNum = viewCountNum;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Accessors for createdAt, a field declared just below that is separate from created_at;
     * setting one leaves the other unchanged.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    private String createdAt;

    public int getReplyCountNum() {
        return replyCountNum;
    }

    public void setReplyCountNum(int replyCountNum) {
        this.replyCountNum = replyCountNum;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public Integer getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(Integer circle_id) {
        this.circle_id = circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    /**
     * Boxes the primitive is_blocked, so the result is never null.
     */
    public Boolean getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(Boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getBlocked_reason() {
        return blocked_reason;
    }

    public void setBlocked_reason(String blocked_reason) {
        this.blocked_reason = blocked_reason;
    }

    public List<Integer> getVehicle_line_id() {
        return vehicle_line_id;
    }

    public void setVehicle_line_id(List<Integer> vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public boolean isIs_resolved() {
        return is_resolved;
    }

    public void setIs_resolved(boolean is_resolved) {
        this.is_resolved = is_resolved;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getPublish_position() {
        return publish_position;
    }

    public void setPublish_position(String publish_position) {
        this.publish_position = publish_position;
    }

    /**
     * Returns board_name when it is non-empty, else category_name; TextUtils.isEmpty treats both
     * null and an empty string as empty. Example: board_name "" with category_name "Q&A" returns
     * "Q&A", while board_name "Cars" returns "Cars" whatever category_name holds.
     */
    public String getCategory_name() {
        if (TextUtils.isEmpty(board_name)) {
            return category_name;
        } else {
            return board_name;
        }
    }

    /**
     * Writes the same value to both fields so getCategory_name returns it straight away, even if
     * board_name was set earlier; a later setBoard_name call changes the result again.
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
        this.board_name = category_name;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }


    public BBSQaReplyInfo getLast_reply() {
        return last_reply;
    }

    public void setLast_reply(BBSQaReplyInfo last_reply) {
        this.last_reply = last_reply;
    }

    public BBSQaReplyInfo getReply() {
        return reply;
    }

    public void setReply(BBSQaReplyInfo reply) {
        this.reply = reply;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<BodyOriginal> getBody_original() {
        return body_original;
    }

    public void setBody_original(List<BodyOriginal> body_original) {
        this.body_original = body_original;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isReader() {
        return isReader;
    }

    public void setReader(boolean reader) {
        isReader = reader;
    }

    public List<TopicImgTag> getImage_tags() {
        return image_tags;
    }

    public void setImage_tags(List<TopicImgTag> image_tags) {
        this.image_tags = image_tags;
    }

    public boolean isHasShowZHongCaoImg() {
        return hasShowZHongCaoImg;
    }

    public void setHasShowZHongCaoImg(boolean hasShowZHongCaoImg) {
        this.hasShowZHongCaoImg = hasShowZHongCaoImg;
    }

    public String getJump_report_url() {
        return jump_report_url;
    }

    public void setJump_report_url(String jump_report_url) {
        this.jump_report_url = jump_report_url;
    }

    public String getMini_program_app_id() {
        return mini_program_app_id;
    }

    public void setMini_program_app_id(String mini_program_app_id) {
        this.mini_program_app_id = mini_program_app_id;
    }

    public String getMini_program_raw_id() {
        return mini_program_raw_id;
    }

    public void setMini_program_raw_id(String mini_program_raw_id) {
        this.mini_program_raw_id = mini_program_raw_id;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isShowReplyWindow() {
        return showReplyWindow;
    }

    public void setShowReplyWindow(boolean showReplyWindow) {
        this.showReplyWindow = showReplyWindow;
    }

    public String getLast_reply_time() {
        return last_reply_time;
    }

    public void setLast_reply_time(String last_reply_time) {
        this.last_reply_time = last_reply_time;
    }

    public int getShow_is_html() {
        return show_is_html;
    }

    public void setShow_is_html(int show_is_html) {
        this.show_is_html = show_is_html;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public int getVoted() {
        return voted;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    public int getVote_member_count() {
        return vote_member_count;
    }

    public void setVote_member_count(int vote_member_count) {
        this.vote_member_count = vote_member_count;
    }

    public BBSVoteConfig getVote_config() {
        return vote_config;
    }

    public void setVote_config(BBSVoteConfig vote_config) {
        this.vote_config = vote_config;
    }

    public int getVote_question_num() {
        return vote_question_num;
    }

    public void setVote_question_num(int vote_question_num) {
        this.vote_question_num = vote_question_num;
    }

    public boolean isShare_switch() {
        return share_switch;
    }

    public void setShare_switch(boolean share_switch) {
        this.share_switch = share_switch;
    }

    public List<BBSCircleDetailData> getCircle_vs() {
        return circle_vs;
    }

    public void setCircle_vs(List<BBSCircleDetailData> circle_vs) {
        this.circle_vs = circle_vs;
    }

    public List<BBSCircleDetailData> getCircle_is() {
        return circle_is;
    }

    public void setCircle_is(List<BBSCircleDetailData> circle_is) {
        this.circle_is = circle_is;
    }

    public List<BBSBannerImagesBean> getHead_banner() {
        return head_banner;
    }

    public void setHead_banner(List<BBSBannerImagesBean> head_banner) {
        this.head_banner = head_banner;
    }

    public List<BBSBannerImagesBean> getTail_banner() {
        return tail_banner;
    }

    public void setTail_banner(List<BBSBannerImagesBean> tail_banner) {
        this.tail_banner = tail_banner;
    }

    public List<TopicProductInfo> getServices() {
        return services;
    }

    public void setServices(List<TopicProductInfo> services) {
        this.services = services;
    }

    public List<TopicProductInfo> getShop_info() {
        return shop_info;
    }

    public void setShop_info(List<TopicProductInfo> shop_info) {
        this.shop_info = shop_info;
    }

    public List<TopicProductInfo> getProduct_info() {
        return product_info;
    }

    public void setProduct_info(List<TopicProductInfo> product_info) {
        this.product_info = product_info;
    }

    public boolean isHas_img() {
        return has_img;
    }

    public void setHas_img(boolean has_img) {
        this.has_img = has_img;
    }

    public String getBoard_name() {
        return board_name;
    }

    /**
     * Only touches board_name, but because getCategory_name prefers a non-empty board_name, this
     * also changes the category label.
     */
    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public List<TopicProductInfo> getUsed_car_info() {
        return used_car_info;
    }

    public void setUsed_car_info(List<TopicProductInfo> used_car_info) {
        this.used_car_info = used_car_info;
    }

    public List<BBSCarModel> getVehicle_lines() {
        return vehicle_lines;
    }

    public void setVehicle_lines(List<BBSCarModel> vehicle_lines) {
        this.vehicle_lines = vehicle_lines;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    /**
     * Non-static inner class: creating one from Java code needs an enclosing TopicDetailInfo, as
     * in topic.new Links(), and serializing it also writes that enclosing topic through its hidden
     * outer reference.
     */
    public class Links implements Serializable {
        private String app_url;
        private String h5_url;
        private String web_url;
        private String web_url_type;
        private String mini_program_url;

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public String getWeb_url_type() {
            return web_url_type;
        }

        public void setWeb_url_type(String web_url_type) {
            this.web_url_type = web_url_type;
        }

        public String getMini_program_url() {
            return mini_program_url;
        }

        public void setMini_program_url(String mini_program_url) {
            this.mini_program_url = mini_program_url;
        }
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * Inner class read through getCover_images; this class never assigns cover_images and has no
     * setter for it.
     */
    public class CoverImg implements Serializable {
        private String bg_image;
        private String meng_image;

        public String getBg_image() {
            return bg_image;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public String getMeng_image() {
            return meng_image;
        }

        public void setMeng_image(String meng_image) {
            this.meng_image = meng_image;
        }
    }

    /**
     * Maps the question state to a drawable resource id. No last_reply gives bbs_qa_wait_answer; a
     * last_reply with is_resolved true gives bbs_qa_resolved; a last_reply with is_resolved false
     * gives 0. The inner ternary belongs to the non-null branch, read as a ? (b ? x : 0) : y.
     */
    public int status() {

        return getLast_reply() != null ? isIs_resolved() ? R.drawable.bbs_qa_resolved : 0
                : R.drawable.bbs_qa_wait_answer;
    }

    /**
     * Unlike the other count methods, a zero count returns an empty string instead of "0". From
     * 10000 up, the value is shown in units of ten thousand with one truncated decimal and the 万
     * suffix: 12345 gives 12345/10000 = 1 and 2345/1000 = 2, so "1.2万". Counts from 1 to 9999, and
     * negative counts, come back as plain digits.
     */
    public String getHotCount() {
        String countText = "" + hot_count;
        if (hot_count == 0)
            return "";

        if (hot_count >= 10000) {
            countText = hot_count / 10000 + "." + (hot_count % 10000) / 1000 + "万";
        }
        return countText;
    }


    /**
     * Same shortening as getHotCount, but zero yields "0". The decimal is truncated, not rounded:
     * 19999 gives 1 and 9999/1000 = 9, so "1.9万", while 9999 stays "9999".
     */
    public String getReplyCount() {
        String countText = new StringBuilder("").append(reply_count).toString();

        if (reply_count >= 10000) {
            countText = reply_count / 10000 + "." + (reply_count % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Formats view_count, not viewCountNum; getViewCountSearch handles that one.
     */
    public String getViewCount() {
        String countText = new StringBuilder("").append(view_count).toString();

        if (view_count >= 10000) {
            countText = view_count / 10000 + "." + (view_count % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Formats replyCountNum, the field that also accepts the replyCount key, with the same 万 rule;
     * 250000 gives 25 and 0, so "25.0万".
     */
    public String getReplyCountSearch() {
        String countText = new StringBuilder("").append(replyCountNum).toString();

        if (replyCountNum >= 10000) {
            countText = replyCountNum / 10000 + "." + (replyCountNum % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Same rule applied to viewCountNum; the decimal digit appears even when it is zero, so 30000
     * gives "3.0万".
     */
    public String getViewCountSearch() {
        String countText = new StringBuilder("").append(viewCountNum).toString();

        if (viewCountNum >= 10000) {
            countText = viewCountNum / 10000 + "." + (viewCountNum % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Returns the content of the first entry in video_urls and ignores the rest; a null or empty
     * list gives an empty string. Concatenating with "" turns a null content into the text "null".
     */
    public String getVideoUrlSafety() {
        String url = "";
        if (video_urls == null || video_urls.isEmpty()) return url;
        url = url + video_urls.get(0).getContent();
        return url;
    }

    /**
     * Same first-entry rule as getVideoUrlSafety, reading the cover image url instead of the
     * content.
     */
    public String getVideoCoverSafety() {
        String url = "";
        if (video_urls == null || video_urls.isEmpty()) return url;
        url = url + video_urls.get(0).getCover_image_url();
        return url;
    }

    /**
     * Inner class holding one video entry: content is what getVideoUrlSafety returns, and
     * cover_image_url is what getVideoCoverSafety returns.
     */
    public class VideoUrls implements Serializable {
        private String content;
        private String cover_image_url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }
    }

    /**
     * Formats vote_count with the 万 rule, so 10000 gives "1.0万".
     */
    public String getVoteCount() {
        String countText = new StringBuilder("").append(vote_count).toString();

        if (vote_count >= 10000) {
            countText = vote_count / 10000 + "." + (vote_count % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Same 万 rule applied to vote_member_count.
     */
    public String getVoteMemberCount() {
        String countText = new StringBuilder("").append(vote_member_count).toString();

        if (vote_member_count >= 10000) {
            countText = vote_member_count / 10000 + "." + (vote_member_count % 10000) / 1000 + "万";
        }
        return countText;
    }

    /**
     * Uses ASCII suffixes and a second tier. From 10000 up it shows one truncated decimal of ten
     * thousands with "w"; from 1000 to 9999 it shows one truncated decimal of thousands with "k".
     * Example: 1550 gives 1 and 550/100 = 5, so "1.5k"; 25000 gives "2.5w"; 999 stays "999".
     */
    public String getShareCount() {
        String countText = new StringBuilder("").append(share_count).toString();
        if (share_count >= 10000) {
            countText = share_count / 10000 + "." + (share_count % 10000) / 1000 + "w";
        } else if (share_count >= 1000) {
            countText = share_count / 1000 + "." + (share_count % 1000) / 100 + "k";
        }
        return countText;
    }
}
