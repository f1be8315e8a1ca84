package app.kefu;

import app.api.ApiUrls;

/**
 * Addresses of the customer-service API used by KeFuClient and the chat screens. All paths sit
 * under the im-external-client gateway (the prefix KeFuService uses) on the IM gateway host
 * (ApiUrls.imGatewayUrl, read when this class loads).
 */
public final class ApiEndpoints {

    public static final String BASE_URL = ApiUrls.imGatewayUrl;

    public static final String API_PREFIX = BASE_URL + "im-external-client/";

    public static final String AI_STREAM_INFO = API_PREFIX + "aiStreamInfo";
    public static final String ASKING_FEEDBACK = API_PREFIX + "askingFeedback";
    public static final String BUTTON_CLICK = API_PREFIX + "buttonClick";
    public static final String CHAT_TYPE = API_PREFIX + "chatType";
    public static final String COMMIT_SURVEY = API_PREFIX + "commitSurvey";
    public static final String COMMODITY_INFO = API_PREFIX + "commodityInfo";
    public static final String CUSTOMER_KEFU_INFO = API_PREFIX + "customerKefuInfo";
    public static final String CUSTOMER_UUID = API_PREFIX + "customerUuid";
    public static final String DYNAMIC_BUTTON = API_PREFIX + "dynamicButton";
    public static final String DYNAMIC_ORDERS = API_PREFIX + "dynamicOrders";
    public static final String END = API_PREFIX + "end";
    public static final String END_SESSION = API_PREFIX + "endSession";
    public static final String ENTRANCE_INFO = API_PREFIX + "entranceInfo";
    public static final String HISTORY_MESSAGES = API_PREFIX + "historyMessages";
    public static final String IM_BACK_INFO = API_PREFIX + "imBackInfo";
    public static final String IM_SDK_TYPE = API_PREFIX + "imSdkType";
    public static final String IM_USER_STATE = API_PREFIX + "imUserState";
    public static final String INPUT_TIPS_VERSION = API_PREFIX + "inputTipsVersion";
    public static final String INTELLIGENT_TIRE_INFO = API_PREFIX + "intelligentTireInfo";
    public static final String KEFU_USER_INFO = API_PREFIX + "kefuUserInfo";
    public static final String LATEST_INTENT = API_PREFIX + "latestIntent";
    public static final String LOGIN = API_PREFIX + "login";
    public static final String MESSAGE_BOX_LIST = API_PREFIX + "messageBoxList";
    public static final String NOTIFY_SKILL_GROUP = API_PREFIX + "notifySkillGroup";
    public static final String PRODUCT_INFO = API_PREFIX + "productInfo";
    public static final String REPORT_LOCATION = API_PREFIX + "reportLocation";
    // Path not in the tree: derived from the method name.
    public static final String RECEIVE_COUPON = API_PREFIX + "receiveCoupon";
    // Path not in the tree: derived from the method name.
    public static final String REQUEST_CHAT_SESSION = API_PREFIX + "requestChatSession";
    public static final String REQUEST_KEFU_SESSION = API_PREFIX + "requestKefuSession";
    public static final String SESSION_LIST = API_PREFIX + "sessionList";
    public static final String SHORTCUT_MENU = API_PREFIX + "shortcutMenu";
    public static final String SKILL_GROUP_HISTORY_MESSAGES = API_PREFIX + "skillGroupHistoryMessages";
    // Path not in the tree: derived from the method name.
    public static final String SUBMIT_AFTER_SALES_CARD = API_PREFIX + "submitAfterSalesCard";
    public static final String SUBMIT_COMMENT = API_PREFIX + "submitComment";
    public static final String SUBMIT_SATISFACTION = API_PREFIX + "submitSatisfaction";
    public static final String SUBMIT_SCORE = API_PREFIX + "submitScore";
    public static final String SURVEY_DIALOG = API_PREFIX + "surveyDialog";
    public static final String TIRE_CHOOSE_DIALOG = API_PREFIX + "tireChooseDialog";
    public static final String TRACK_EVENT = API_PREFIX + "trackEvent";
    public static final String TRANSFER = API_PREFIX + "transfer";
    // Path not in the tree: derived from the method name.
    public static final String UPLOAD_SURVEY_SHOW = API_PREFIX + "uploadSurveyShow";
    public static final String UPDATE_SESSION = API_PREFIX + "updateSession";

    private ApiEndpoints() {
    }
}
