/*
 * Holds deep links into an in-app web view, one per constant, each returned by its own getUrl
 * override; every link asks for a hidden navigation bar and full screen, and they differ by the
 * page parameter and any trailing query key.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

public enum EwUrlGlobalConfig {
    //选择圈子
    selectCircle {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=addSocial/index&navHidden=1&" +
                    "fullScreen=1&selectCircle=1";
        }
    },

    //草稿
    bbsGiftList {
        @Override
        public String getUrl() {
            // Ends with an empty userId parameter, so text appended to the returned string becomes
            // that parameter's value; bbsPersonalCenter does the same with userId and bbsReport
            // with topicId.
            return "tuhu:///enhancedWebView?url=autoHome&page=draftBox&navHidden=1&" +
                    "fullScreen=1&userId=";
        }
    },

    //个人中心
    bbsPersonalCenter {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=mine&navHidden=1&" +
                    "fullScreen=1&userId=";
        }
    },

    //举报
    bbsReport {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=tipOff&navHidden=1&" +
                    "fullScreen=1&topicId=";
        }
    },

    //评测发布
    communityEvaluatePublish {
        @Override
        public String getUrl() {
            return "tuhu:///enhancedWebView?url=autoHome&page=writeEvaluate&navHidden=1&" +
                    "fullScreen=1";
        }
    };

    public abstract String getUrl();
}
