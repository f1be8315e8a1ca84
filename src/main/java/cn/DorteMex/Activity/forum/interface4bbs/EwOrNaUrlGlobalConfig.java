/*
 * Maps each forum destination to a fixed route string through its own getUrl override. Most
 * constants return an enhancedWebView route with query parameters, while the last two return
 * in-app paths, one of them read from FilterRouterAtivityEnums. Several strings end in an empty
 * userId=, topicId= or circleId= value, so a caller must append an id for that parameter to carry
 * one.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import cn.dortemex.router.api.FilterRouterAtivityEnums;

/**
 * @description 汽车论坛中EW和NA跳转页的枚举类
 */
public enum EwOrNaUrlGlobalConfig {

    selectCircle {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=addSocial/index&navHidden=1&fullScreen=1&selectCircle=1";
        }
    },
    bbsGiftList {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=draftBox&navHidden=1&fullScreen=1&userId=";
        }
    },
    bbsPersonalCenter {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=mine&navHidden=1&fullScreen=1&userId=";
        }
    },
    bbsReport {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=tipOff&navHidden=1&fullScreen=1&topicId=";
        }
    },
    communityEvaluatePublish {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=writeEvaluate&navHidden=1&fullScreen=1";
        }
    },
    topicDetailNew {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=shareLandingPage&fullScreen=1&navHidden=1";
        }
    },
    topicInterestNew {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=interCircle&navHidden=1&fullScreen=1";
        }
    },
    topicSubjectDetail {
        @Override
        public String getUrl() {
            // Same page as topicInterestNew, with an extra bare isSquare flag that has no value.
            return "tuhu:///enhancedWebView?url=autoHome&page=interCircle&navHidden=1&fullScreen=1&isSquare";
        }
    },
    naTargetTopCircleTab {
        @Override
        public String getUrl() {
            return "/bbs/carcommunity?circleId=";
        }
    },
    naTargetToRankingTab {
        @Override
        public String getUrl() {
            // Read from the router enum's format string, so this route follows whatever that enum
            // defines.
            return FilterRouterAtivityEnums.BBSCommunityRankingFragment.getFormat();
        }
    };

    /**
     * Each constant implements this; every returned string is fixed and never built from instance
     * state.
     */
    public abstract String getUrl();

}
