/*
 * Holds the settings for one forum tab in a plain Serializable bean. These cover where and how the
 * tab is shown, its name and images in selected and unselected states, the circle or board it
 * opens, bubble text and several switches. Apart from the two-argument constructor, every member
 * only reads or writes one field, so the bean keeps no rules between fields. Callers fill it
 * through setters, or through the constructor that fills in circleName, source and, for two source
 * values, circleId. Whatever was written last is what the getters return.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it for any serialized copies.
 */
public class BBSTabBar implements Serializable {
    private int displayPosition;//显示的位置（1:顶部topbar之上， 2:topbar之下）
    private String name;//tab名
    private String description;//标签描述
    private String defaultImage;//默认图片
    private String selectedImage;//选中图片
    private int type;//显示来源类型（type:0)我的关注tab   1)v2全部圈子tab  （type:1)我的关注tab  2)全部圈子tab  3)全部圈子dropdownlist  4)最新活动）
    private int isLandingPage;//是否是落地页, 1表示是，0表示否
    private String boardId;// 板块ID(不必填)
    private int circleId;//圈子id
    private BBSFeedTopicReq bbsFeedTopicReq;//圈子类型feed流查询参数对象
    private int subjectType;//主题类型
    private String jumpUrl;//跳转地址
    private boolean isCheck;//是否选中状态
    private int tabPosition;//该tab所在位置 0：我的关注， 1：v2全部圈子、2：全部圈子 3:全部圈子dropdownlist()
    /**
     * All four image sizes start at 0 until set, and the setters for them take Integer rather than
     * int.
     */
    private int selectedImageWidth;
    private int selectedImageHeight;
    private int notSelectedImageWidth;//未选中宽度
    private int notSelectedImageHeight;//未选中高度
    /**
     * This is the only boolean here that starts true; every other boolean defaults to false until
     * its setter runs.
     */
    private boolean isFirstShow=true;
    //关注的tabbar比较特别，既是顶部显示
    private String uniqueId;//唯一Id
    private boolean isOnStickyTab = false;//当前是否在处于关注的tab
    private String bubbleContent;//气泡文案
    private String bubbleType;//气泡类型（"img_url"）
    private boolean reviewRankSwitch = false;//评测榜开关
    private boolean hedgingRankSwitch = false;//对冲榜开关

    /**
     * Only the two-argument constructor and the setters fill these two fields, and the no-argument
     * constructor leaves both null.
     */
    private String source;
    private String circleName;
    /**
     * These two URLs sit beside defaultImage and selectedImage with nothing linking them, and
     * hasTabImageUrl is not derived from any of them: it stays false until setHasTabImageUrl is
     * called.
     */
    private String notSelectedImageUrl;//未选中本地资源
    private String selectedImageUrl;//选中本地资源
    private boolean hasTabImageUrl;//是否有tab图片

    /**
     * Leaves every field at its Java default, so circleId is 0, isFirstShow is true and all
     * strings and bbsFeedTopicReq are null.
     */
    public BBSTabBar() {
    }

    public String getNotSelectedImageUrl() {
        return notSelectedImageUrl;
    }
    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }
    public void setNotSelectedImageUrl(String notSelectedImageUrl) {
        this.notSelectedImageUrl = notSelectedImageUrl;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public boolean isHasTabImageUrl() {
        return hasTabImageUrl;
    }

    public void setHasTabImageUrl(boolean hasTabImageUrl) {
        this.hasTabImageUrl = hasTabImageUrl;
    }

    /**
     * circleId is chosen from source: "ground" gives -1, "rank" gives -3, and any other value,
     * null included, leaves it at 0. For example, new BBSTabBar("x", "rank") yields circleId -3
     * with circleName "x".
     */
    public BBSTabBar(String circleName, String source) {
        this.circleName = circleName;
        this.source = source;
        // TextUtils.equals compares null-safely, so a null source just fails both tests instead of
        // throwing.
        if (TextUtils.equals(source,"ground")){
            circleId=-1;
        }else if (TextUtils.equals(source,"rank")){
            circleId=-3;
        }
    }
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCircleName() {
        return circleName;
    }
    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
    public boolean isReviewRankSwitch() {
        return reviewRankSwitch;
    }

    public void setReviewRankSwitch(boolean reviewRankSwitch) {
        this.reviewRankSwitch = reviewRankSwitch;
    }

    public boolean isHedgingRankSwitch() {
        return hedgingRankSwitch;
    }

    public void setHedgingRankSwitch(boolean hedgingRankSwitch) {
        this.hedgingRankSwitch = hedgingRankSwitch;
    }

    public BBSFeedTopicReq getBbsFeedTopicReq() {
        return bbsFeedTopicReq;
    }

    public void setBbsFeedTopicReq(BBSFeedTopicReq bbsFeedTopicReq) {
        this.bbsFeedTopicReq = bbsFeedTopicReq;
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    public void setFirstShow(boolean firstShow) {
        isFirstShow = firstShow;
    }

    public String getBubbleContent() {
        return bubbleContent;
    }

    public void setBubbleContent(String bubbleContent) {
        this.bubbleContent = bubbleContent;
    }

    public String getBubbleType() {
        return bubbleType;
    }

    public void setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
    }

    public boolean isOnStickyTab() {
        return isOnStickyTab;
    }

    public void setOnStickyTab(boolean onStickyTab) {
        isOnStickyTab = onStickyTab;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns whatever was written last, so a later setCircleId call replaces the value picked by
     * the two-argument constructor.
     */
    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getIsLandingPage() {
        return isLandingPage;
    }

    public void setIsLandingPage(int isLandingPage) {
        this.isLandingPage = isLandingPage;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getSelectedImageWidth() {
        return selectedImageWidth;
    }

    public int getSelectedImageHeight() {
        return selectedImageHeight;
    }

    public int getNotSelectedImageWidth() {
        return notSelectedImageWidth;
    }

    public int getNotSelectedImageHeight() {
        return notSelectedImageHeight;
    }

    /**
     * Each Integer argument is unboxed on assignment, so passing null throws NullPointerException
     * instead of storing 0.
     */
    public void setSelectedImageWidth(Integer selectedImageWidth) {
        this.selectedImageWidth = selectedImageWidth;
    }

    public void setSelectedImageHeight(Integer selectedImageHeight) {
        this.selectedImageHeight = selectedImageHeight;
    }

    public void setNotSelectedImageWidth(Integer notSelectedImageWidth) {
        this.notSelectedImageWidth = notSelectedImageWidth;
    }

    public void setNotSelectedImageHeight(Integer notSelectedImageHeight) {
        this.notSelectedImageHeight = notSelectedImageHeight;
    }

    /**
     * feedType is declared at the end of the class, and it starts at 0 like the other int fields.
     */
    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    private int feedType;

}
