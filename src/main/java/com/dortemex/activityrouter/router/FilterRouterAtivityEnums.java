/*
 * Holds a fixed set of route paths, one per constant, each returned by that constant's own
 * getFormat override, and answers whether a given path string is in the set. getFilterRouterUri
 * walks values() in declaration order and compares each path to the input with String.equals.
 * Membership is therefore an exact, case-sensitive, whole-string match, with no prefix matching,
 * trimming or query handling. Adding a route means adding a constant with its own getFormat body,
 * placed before the closing semicolon.
 */
package com.dortemex.activityrouter.router;

/**
 * 需要过滤的路由地址列表
 */
public enum FilterRouterAtivityEnums {
    //Main 界面导航
    home {
        // The string returned here is the only thing getFilterRouterUri compares, so it must match
        // exactly what callers pass in. "/home" is also the path of TableToMainEnums.home (key
        // 102), so a "/home" input both passes this check and resolves to a tab key.
        @Override
        public final String getFormat() {
            return "/home";
        }
    },
    /**
     * Only the path matters here, not the constant name: "/tab/shopList" is the same string as
     * TableToMainEnums.shop (key 103). It is a different entry from "/shopList" further down.
     */
    tabshoplist {
        @Override
        public final String getFormat() {
            return "/tab/shopList";
        }
    },
    /**
     * Shared with TableToMainEnums.categoryHome (key 105). It is unrelated to the category
     * constant below, whose path is "/accessory/category".
     */
    categoryHome {
        @Override
        public final String getFormat() {
            return "/categoryHome";
        }
    },

    //社区
    eac {
        // Nested paths are separate entries because matching is whole-string.
        // "/explore/article/comment" here and "/explore/article" (DiscoveryDetailActivity) must
        // each be listed for both to pass.
        @Override
        public final String getFormat() {
            return "/explore/article/comment";
        }
    },
    /**
     * Shared with TableToMainEnums.bbsBoard (key 106).
     */
    bbsBoard {
        @Override
        public final String getFormat() {
            return "/bbs/board";
        }
    },
    bbsSearch {
        @Override
        public final String getFormat() {
            return "/bbs/search";
        }
    },
    bbsSearchDetailList {
        @Override
        public final String getFormat() {
            return "/bbs/searchDetailList";
        }
    },
    /**
     * "/bbs/boardNew" is not covered by "/bbs/board", because equals is used rather than
     * startsWith.
     */
    bbsBoardNew {
        @Override
        public final String getFormat() {
            return "/bbs/boardNew";
        }
    },
    bbsUser {
        @Override
        public final String getFormat() {
            return "/bbs/user";
        }
    },
    bbsTechUser {
        @Override
        public final String getFormat() {
            return "/bbs/techUser";
        }
    },
    bbsUserComment {
        @Override
        public final String getFormat() {
            return "/\u200bbbs/\u200buser/\u200bcomment";
        }
    },
    /**
     * A child route such as "/bbs/user/medal" gets no coverage from "/bbs/user"; it is listed in
     * its own right.
     */
    bbsMedal {
        @Override
        public final String getFormat() {
            return "/bbs/user/medal";
        }
    },
    bbsUserPosts {
        @Override
        public final String getFormat() {
            return "/bbs/userPosts";
        }
    },
    bbsUserReplies {
        @Override
        public final String getFormat() {
            return "/bbs/userReplies";
        }
    },
    bbsTopic {
        @Override
        public final String getFormat() {
            return "/bbs/topic";
        }
    },
    bbsTopicCreate {
        @Override
        public final String getFormat() {
            return "/bbs/topic/create";
        }
    },
    /**
     * Shared with TableToMainEnums.bbsBoards (key 107).
     */
    bbsBoards {
        @Override
        public final String getFormat() {
            return "/bbs/boards";
        }
    },
    bbsChatRoom {
        @Override
        public final String getFormat() {
            return "/bbs/chatRoom";
        }
    },
    bbsChatRoomDetail {
        @Override
        public final String getFormat() {
            return "/bbs/chatRoomDetail";
        }
    },
    bbsChatRoomMemberList {
        @Override
        public final String getFormat() {
            return "/bbs/chatRoomMemberList";
        }
    },
    /**
     * Shared with TableToMainEnums.bbsHots (key 108).
     */
    bbsHots {
        @Override
        public final String getFormat() {
            return "/bbs/hots";
        }
    },
    bbsTopicsOnProduct {
        @Override
        public final String getFormat() {
            return "/bbs/topicsOnProduct";
        }
    },
    bbsAllHotTopics {
        @Override
        public final String getFormat() {
            return "/bbs/allHotTopics";
        }
    },
    /**
     * getFilterRouterUri("/bbs/boards/sub") returns true only because of this entry. With
     * "/bbs/boards" alone, that input would fall through to false.
     */
    bbsBoardsSub {
        @Override
        public final String getFormat() {
            return "/bbs/boards/sub";
        }
    },

    //我的
    my {
        // Shared with TableToMainEnums.my (key 101). "/my/more" is a separate entry
        // (personCenterMoreModule).
        @Override
        public final String getFormat() {
            return "/my";
        }
    },

    //发现
    explore {
        // Shared with TableToMainEnums.explor (key 104). The differing constant names do not
        // matter, since only the strings are compared.
        @Override
        public final String getFormat() {
            return "/explore";
        }
    },

    selectCity {
        @Override
        public final String getFormat() {
            return "/selectCity";
        }
    },

    /**
     * Nothing groups the /explore/user routes: "/explore/user/following", "/explore/user/follower"
     * and "/explore/user/receivedUp" are each matched only by their own constant.
     */
    following {
        @Override
        public final String getFormat() {
            return "/explore/user/following";
        }
    },

    follower {
        @Override
        public final String getFormat() {
            return "/explore/user/follower";
        }
    },

    receivedUp {
        @Override
        public final String getFormat() {
            return "/explore/user/receivedUp";
        }
    },

    askedQuestions {
        @Override
        public final String getFormat() {
            return "/explore/askedQuestions";
        }
    },

    followingQuestions {
        @Override
        public final String getFormat() {
            return "/explore/followingQuestions";
        }
    },

    followingTags {
        @Override
        public final String getFormat() {
            return "/explore/followingTags";
        }
    },

    answeredQuestions {
        @Override
        public final String getFormat() {
            return "/explore/answeredQuestions";
        }
    },

    favArticles {
        @Override
        public final String getFormat() {
            return "/explore/favArticles";
        }
    },

    /**
     * The constant name and the path segment differ (shareImageDetail vs "/explore/shaitu"). When
     * adding or renaming, keep the returned string as callers send it, because the name is never
     * consulted.
     */
    shareImageDetail {
        @Override
        public final String getFormat() {
            return "/explore/shaitu";
        }
    },

    shareImageList {
        @Override
        public final String getFormat() {
            return "/explore/shaituList";
        }
    },

    shareImageCreate {
        @Override
        public final String getFormat() {
            return "/explore/shaitu/create";
        }
    },

    questionDetail {
        @Override
        public final String getFormat() {
            return "/quora/question";
        }
    },
    answerDetail {
        @Override
        public final String getFormat() {
            return "/quora/question/answer";
        }
    },
    hotAnswers {
        @Override
        public final String getFormat() {
            return "/quora/hot";
        }
    },
    waitToAnswer {
        @Override
        public final String getFormat() {
            return "/quora/open";
        }
    },
    selectCar {
        @Override
        public final String getFormat() {
            return "/quora/selectCar";
        }
    },

    //轮毂
    wheelRim {
        @Override
        public final String getFormat() {
            return "/wheelRim";
        }
    },
    selectSpec {
        @Override
        public final String getFormat() {
            return "/wheelRim/selectSpec";
        }
    },
    wheelRimItem {
        @Override
        public final String getFormat() {
            return "/wheelRim/item";
        }
    },
    accessory {
        @Override
        public final String getFormat() {
            return "/accessory";
        }
    },
    /**
     * Despite the name, this returns "/accessory/category". An input of "/category" matches
     * nothing in this enum.
     */
    category {
        @Override
        public final String getFormat() {
            return "/accessory/category";
        }
    },
    /**
     * "/accessory/item", "/wheelRim/item" and "/tire/item" are three separate entries, and a bare
     * "/item" returns false.
     */
    item {
        @Override
        public final String getFormat() {
            return "/accessory/item";
        }
    },
    /**
     * The underscores are part of the path, so "/accessory_flagship_shop" is not a child of
     * "/accessory" for this check. Its "/search" child is listed separately.
     */
    flagship {
        @Override
        public final String getFormat() {
            return "/accessory_flagship_shop";
        }
    },
    flagshipSearch {
        @Override
        public final String getFormat() {
            return "/accessory_flagship_shop/search";
        }
    },
    glass {
        @Override
        public final String getFormat() {
            return "/glass";
        }
    },

    /**
     * "/search", "/searchResult" and "/bbs/search" share text but are each listed, because equals
     * needs the full string.
     */
    search {
        @Override
        public final String getFormat() {
            return "/search";
        }
    },

    searchResult {
        @Override
        public final String getFormat() {
            return "/searchResult";
        }
    },
    messageCenter {
        @Override
        public final String getFormat() {
            return "/messageCenter";
        }
    },
    messageDetail {
        @Override
        public final String getFormat() {
            return "/messageCenter/messages";
        }
    },
    /**
     * The constant name is never compared; the route that passes is "/explore/tag".
     */
    lable {
        @Override
        public final String getFormat() {
            return "/explore/tag";
        }
    },
    login {
        @Override
        public final String getFormat() {
            return "/login";
        }
    },
    register {
        @Override
        public final String getFormat() {
            return "/register";
        }
    },
    maintenance {
        @Override
        public final String getFormat() {
            return "/maintenance";
        }
    },
    maintenanceSelectItem {
        @Override
        public final String getFormat() {
            return "/maintenance/selectItem";
        }
    },
    webView {
        @Override
        public final String getFormat() {
            return "/webView";
        }
    },
    /**
     * "/webView" and "/explore/webView" are distinct inputs, each with its own constant.
     */
    articleWebView {
        @Override
        public final String getFormat() {
            return "/explore/webView";
        }
    },


    //轮胎
    tireList {
        // The tire list is the bare "/tire". "/tire/item", "/tire/selectSpec", "/tire/pk" and the
        // tire comment detail route each have their own constant.
        @Override
        public final String getFormat() {
            return "/tire";
        }
    },
    tire {
        @Override
        public final String getFormat() {
            return "/tire/item";
        }
    },
    //订单流程
    checkout {
        @Override
        public final String getFormat() {
            return "/checkout";
        }
    },
    success {
        @Override
        public final String getFormat() {
            return "/checkout/success";
        }
    },
    placeOrder {
        @Override
        public final String getFormat() {
            return "/placeOrder";
        }
    },

    selectShop {
        @Override
        public final String getFormat() {
            return "/placeOrder/selectShop";
        }
    },

    itemList {
        @Override
        public final String getFormat() {
            return "/placeOrder/itemList";
        }
    },

    orders {
        @Override
        public final String getFormat() {
            return "/orders";
        }
    },

    order {
        @Override
        public final String getFormat() {
            return "/order";
        }
    },

    moneyTrace {
        @Override
        public final String getFormat() {
            return "/order/moneyTrace";
        }
    },

    /**
     * Invoice routes span three depths ("/order/invoice", "/order/invoice/success",
     * "/order/invoice/selectOrders"), and each is matched independently.
     */
    InvoiceSuccess {
        @Override
        public final String getFormat() {
            return "/order/invoice/success";
        }
    },

    InvoiceSelectOrders {
        @Override
        public final String getFormat() {
            return "/order/invoice/selectOrders";
        }
    },

    comment {
        @Override
        public final String getFormat() {
            return "/comment";
        }
    },
    trace {
        @Override
        public final String getFormat() {
            return "/order/trace";
        }
    },
    refundList {
        @Override
        public final String getFormat() {
            return "/refundList";
        }
    },
    invoice {
        @Override
        public final String getFormat() {
            return "/order/invoice";
        }
    },
    /**
     * The path is compared character for character, so the input must use this same spelling.
     */
    reqeustAfterSale {
        @Override
        public final String getFormat() {
            return "/order/reqeustAfterSale";
        }
    },

    reqeustAfterSalesuccess {
        @Override
        public final String getFormat() {
            // Case matters: "/order/reqeustAfterSale/success" with a lower-case s returns false.
            return "/order/reqeustAfterSale/Success";
        }
    },

    DiscoveryDetailActivity {
        @Override
        public final String getFormat() {
            return "/explore/article";
        }
    },

    allServices {
        @Override
        public final String getFormat() {
            return "/allServices";
        }
    },

    /**
     * Both "/tire/selectSpec" and "/wheelRim/selectSpec" (selectSpec) are listed; neither covers
     * the other.
     */
    ChooseTyreTypeActivity {
        @Override
        public final String getFormat() {
            return "/tire/selectSpec";
        }
    },

    //车辆
    MyJaldaTiaActivity {
        @Override
        public final String getFormat() {
            return "/carProfile";
        }
    },
    MyGarageActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/cars";
        }
    },
    WeiZhangListActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/trafficViolation/result";
        }
    },
    WeiZhangActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/trafficViolation/edit";
        }
    },
    ViolationPayCostActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/trafficViolation/placeOrder";
        }
    },
    OilConsumption {
        @Override
        public final String getFormat() {
            return "/carProfile/refuel";
        }
    },
    CarMaintenanceListActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/maintenanceRecords";
        }
    },
    MaintenanceManualActivity {
        @Override
        public final String getFormat() {
            return "/carProfile/maintenanceManual";
        }
    },
    /**
     * The name gives no hint of the path; this entry is what makes "/addCar" pass.
     */
    CarBrandActivity {
        @Override
        public final String getFormat() {
            return "/addCar";
        }
    },

    shopList {
        @Override
        public final String getFormat() {
            return "/shopList";
        }
    },

    shopListMapView {
        @Override
        public final String getFormat() {
            return "/shopListMapView";
        }
    },


    carParameters {
        @Override
        public final String getFormat() {
            return "/carParameters";
        }
    },

    StorageBatteryActivity {
        @Override
        public final String getFormat() {
            return "/battery";
        }
    },

    coupons {
        @Override
        public final String getFormat() {
            return "/coupons";
        }
    },
    memberMall {
        @Override
        public final String getFormat() {
            return "/memberMall";
        }
    },
    memberTask {
        @Override
        public final String getFormat() {
            return "/memberTasks";
        }
    },

    memberTaskList {
        @Override
        public final String getFormat() {
            return "/memberTasks/finishedTasks";
        }
    },
    jifen {
        @Override
        public final String getFormat() {
            return "/jifen";
        }
    },
    promoteCode {
        @Override
        public final String getFormat() {
            return "/promoteCode";
        }
    },

    memberMallCoupons {
        @Override
        public final String getFormat() {
            return "/memberMall/coupons";
        }
    },

    /**
     * Java identifiers cannot begin with a digit, so the constant name spells out what the
     * "/3rdPartyCoupons" path writes with one.
     */
    thirdPartyCoupons {
        @Override
        public final String getFormat() {
            return "/3rdPartyCoupons";
        }
    },

    thirdPartyCouponList {
        @Override
        public final String getFormat() {
            return "/3rdPartyCoupons/myCoupons";
        }
    },

    jifenItemDetail {
        @Override
        public final String getFormat() {
            return "/jifenItemDetail";
        }
    },
    //个人中心更多
    personCenterMoreModule {
        @Override
        public final String getFormat() {
            return "/my/more";
        }
    },
    contactChoose {
        @Override
        public final String getFormat() {
            return "/addressbook/contacts";
        }
    },
    shop {
        @Override
        public final String getFormat() {
            return "/shop";
        }
    },
    kefu {

        @Override
        public final String getFormat() {
            return "/customerService/session";
        }
    },
    //车辆认证
    carCertify {
        @Override
        public final String getFormat() {
            return "/carCertify";
        }
    },

    carCertifyAppeal {
        @Override
        public final String getFormat() {
            return "/carCertify/appeal";
        }
    },

    carCertifyResult {
        @Override
        public final String getFormat() {
            return "/carCertify/result";
        }
    },
    shareDefault {
        @Override
        public final String getFormat() {
            return "/share";
        }
    },
    cart {
        @Override
        public final String getFormat() {
            return "/cart";
        }
    },
    personalInfo {
        @Override
        public final String getFormat() {
            return "/personalInfo";
        }
    },
    memberCenter {
        @Override
        public final String getFormat() {
            return "/memberCenter";
        }
    },
    memberPermission {
        @Override
        public final String getFormat() {
            return "/member/privilegeDescription";
        }
    },
    shoppingPermission {
        @Override
        public final String getFormat() {
            return "/member/shoppingPrivilege";
        }
    },
    fav {
        @Override
        public final String getFormat() {
            return "/fav";
        }
    },
    browseHistory {
        @Override
        public final String getFormat() {
            return "/browseHistory";
        }
    },
    /**
     * "/promoteCode/VIP" is matched on its own, since "/promoteCode" (promoteCode) does not cover
     * it. Because the match is case-sensitive, "/promoteCode/vip" returns false.
     */
    VIP {
        @Override
        public final String getFormat() {
            return "/promoteCode/VIP";
        }
    },
    tirePk {
        @Override
        public final String getFormat() {
            return "/tire/pk";
        }
    },
    shopServiceComment{

        @Override
        public final String getFormat() {
            return "/shop/service/comment";
        }
    },
    shopServiceDetail{
        @Override
        public final String getFormat() {
            return "/shop/item";
        }
    },
    maintenancePackages{
        @Override
        public final String getFormat() {
            return "/placeOrder/maintenancePackages";
        }
    },
    skillGroup{
        @Override
        public final String getFormat() {
            return "/tuhuImService/skillGroup";
        }
    },
    /**
     * The comment detail routes under tire, wheelRim and accessory all end in "/comments/comment",
     * and each is an independent entry.
     */
    tireCommentDetail{
        @Override
        public final String getFormat() {
            return "/tire/item/comments/comment";
        }
    },
    hubCommentDetail{
        @Override
        public final String getFormat() {
            return "/wheelRim/item/comments/comment";
        }
    },
    accessoryCommentDetail {
        @Override
        public final String getFormat() {
            return "/accessory/item/comments/comment";
        }
    },
    smartDevice {
        @Override
        public final String getFormat() {
            return "/explore/smartDevice";
        }
    },


    shopLive {
        @Override
        public final String getFormat() {
            return "/shop/live";
        }
    },
    feedbackSelect {
        @Override
        public final String getFormat() {
            return "/screenshotFeedbackSelect";
        }
    },
    feebBackEdit {
        @Override
        public final String getFormat() {
            return "/screenshotFeedbackForm";
        }
    },
    /**
     * 车身改色
     */
    painting {
        // This is the last constant; a new route goes before the semicolon below, with its own
        // getFormat body.
        @Override
        public final String getFormat() {
            return "/painting";
        }
    }
    /**
     * The semicolon closes the constant list and is required because method declarations follow.
     */
    ;

    /**
     * Linear scan that returns true as soon as a constant's path equals format, and false after
     * all are checked. For example, "/bbs/topic" gives true, while "/bbs/topic/" (trailing slash)
     * and "/bbs/topic?id=1" give false. null gives false, because String.equals(null) returns
     * false rather than throwing.
     */
    public static boolean getFilterRouterUri(String format) {
        // values() builds a new array on each call, in declaration order. The order only decides
        // how early a hit returns, not the result.
        FilterRouterAtivityEnums[] enums = values();
        for (FilterRouterAtivityEnums ui : enums) {
            // The receiver is the constant's own non-null path, so a null format argument causes
            // no exception and simply never matches.
            if (ui.getFormat().equals(format)) {
                return true;
            }
        }

        // Reached for an empty string, for null, and for any path not written exactly as some
        // constant returns it.
        return false;
    }

    /**
     * Because this method is abstract, the compiler rejects any constant added without its own
     * getFormat body.
     */
    public abstract String getFormat();
}
