/*
 * Builds analytics events for the customer-service chat screen and hands them to
 * KeFuClient.trackEvent. Each track* method fills a parameter map, usually an elementId, content
 * and some ids. It then merges in the related message's JSON "properties" through
 * attachMessageProperties and sends the map through trackClick, showElement or track. track adds
 * the chat user id and the chat session id. When no session id is known yet, track delays the
 * upload by 100 ms on a Handler. Some exposure events are sent only once, using per-category maps,
 * a list of shown questions and a list of message ids. onCreate clears part of that state, and
 * onDestroy drops uploads still waiting.
 */
package kefu.tracking;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.KeFuMessage;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.DateUtils;
import app.util2.KeFuUtils;
import app.util2.StringUtils;

/**
 * Used as a process-wide singleton through getInstance. The host screen calls the lifecycle
 * callbacks to reset menu and guess exposures and to cancel delayed uploads.
 */
public class KeFuTracker implements LifecycleComponent {
    /**
     * Created lazily in getInstance; volatile makes the published reference visible to code that
     * reads the field directly.
     */
    public static volatile KeFuTracker instance;

    /**
     * Category codes taken by trackExposure and trackMenuClick. Each one selects its own exposure
     * map and elementId: 1 IMCSmenu, 2 IMCSguessquestion, 3 Processoptions.
     */
    public static int MENU_TYPE = 1; // 导航按钮
    public static int GUESS_TYPE = 2; // 猜你想问
    public static int PROCESS_TYPE = 3; // 办理进度

    /**
     * Exposure records for each category. The key is a grouping key chosen by the caller, and the
     * value lists the contents already reported under it. The maps are created lazily and read
     * through isDuplicateExposure.
     */
    public Map<String, List<String>> menuExposed;
    public Map<String, List<String>> guessExposed;
    public Map<String, List<String>> processExposed;
    /**
     * Created by the first delayed upload in track and bound to the Looper of the thread that made
     * that call. onDestroy clears its queue and sets it back to null.
     */
    public Handler handler;

    // Message ids whose bubble buttons were already reported.
    public List<String> bubbleMessageIds = new ArrayList<>();
    /**
     * Type 1 questions already reported by trackRelatedQuestionShow. No method here clears this
     * list, so each such question is reported once for the life of the instance.
     */
    public List<String> relatedQuestions = new ArrayList<>();
    /**
     * Set from outside through setChatSessionId. track checks whether it is empty to choose
     * between an immediate and a delayed upload.
     */
    public String chatSessionId;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized KeFuTracker getInstance() {
        if (instance == null) {
            instance = new KeFuTracker();
        }
        return instance;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    /**
     * When params is non-null it is written into directly, so the caller's map gains userId,
     * distinctId and chatSessionId. Both userId and distinctId take the chat user id, with null
     * turned into an empty string. Neither key is added when getChatParams() returns null.
     */
    public void track(Context context, String eventName, Map<String, Object> params) {
        Map<String, Object> eventMap = params == null ? new HashMap<>() : params;
        if (KeFuManager.getInstance().getChatParams() != null) {
            eventMap.put("userId", StringUtils.nullToEmpty(KeFuManager.getInstance().getChatParams().getUserId()));
            eventMap.put("distinctId", StringUtils.nullToEmpty(KeFuManager.getInstance().getChatParams().getUserId()));
        }
        // The session id is read now and again when the delayed post runs, so a delayed event
        // carries an id set in the meantime.
        eventMap.put("chatSessionId", StringUtils.nullToEmpty(KeFuTracker.getInstance().getChatSessionId()));

        // Covers both a null and an empty session id. Once an id is set, events go straight to
        // postEvent without the Handler.
        if (TextUtils.isEmpty(chatSessionId)) {
            // The no-argument Handler binds to the current thread's Looper, so the first delayed
            // call must come from a thread that has one, normally the main thread.
            if (handler == null) handler = new Handler();
            // 延迟100ms上传
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventMap.put("chatSessionId", StringUtils.nullToEmpty(KeFuTracker.getInstance().getChatSessionId()));
                    postEvent(eventName, eventMap);
                }
            }, 100);
        } else {
            postEvent(eventName, eventMap);
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed upload is neither retried nor
     * reported.
     */
    public void postEvent(String name, Map<String, Object> eventMap) {
        KeFuClient.getInstance().trackEvent(name, eventMap, new ApiCallback<ApiResponseBean<String>>() {
            @Override
            public void onSuccess(ApiResponseBean<String> result) {
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    /**
     * Close option bar
     *
     * @param type 1:商品 2:综合 3:订单
     */
    public void trackCloseOptionBar(Context context, int type) {
        Map<String,Object> param = new HashMap<>();
        // 1 maps to commodity and 2 to mix. Every other value, including 3 and out-of-range codes,
        // falls through to order.
        if (type == 1){
            param.put("bartype", "commodity");
        }else if (type == 2){
            param.put("bartype", "mix");
        }else {
            param.put("bartype", "order");
        }
        track(context, "Closeoptionbar", param);
    }

    /**
     * Close option bar
     *
     * @param type bartype
     */
    public void trackCloseOptionBarWithType(Context context, String type, KeFuMessage targetMessage) {
        // Unlike trackCloseOptionBar, the bar type string is sent as given (null becomes empty),
        // and the message properties are merged in.
        Map<String,Object> param = new HashMap<>();
        param.put("bartype", StringUtils.nullToEmpty(type));
        attachMessageProperties(targetMessage, param);
        track(context, "Closeoptionbar", param);
    }

    /**
     * Parses the message's "properties" string attribute as a JSON object and copies every entry
     * into param. Existing keys are overwritten, so a properties value for elementId replaces the
     * one the caller set earlier. Nothing changes when the message is null or the attribute is
     * empty. A string that is not valid JSON makes JSON.parseObject throw, and that reaches the
     * track* caller.
     */
    public final void attachMessageProperties(KeFuMessage targetMessage, @NonNull Map<String, Object> param) {
        if (targetMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(KeFuUtils.getStringAttribute(targetMessage, "properties"))) {
            return;
        }
        Map<String, Object> map = JSON.parseObject(KeFuUtils.getStringAttribute(targetMessage, "properties"));
        param.putAll(map);
    }

    /**
     * Invoke option bar
     *
     * @param type 1:商品 2:综合 3:订单
     */
    public void trackInvokeOptionBar(Context context, int type) {
        Map<String,Object> param = new HashMap<>();
        // Same mapping as trackCloseOptionBar: 1 commodity, 2 mix, anything else order.
        if (type == 1){
            param.put("bartype", "commodity");
        }else if (type == 2){
            param.put("bartype", "mix");
        }else {
            param.put("bartype", "order");
        }
        track(context, "Invokeoptionbar", param);
    }

    /**
     * Invoke option bar
     *
     * @param type bartype
     */
    public void trackInvokeOptionBarWithType(Context context, String type, KeFuMessage targetMessage) {
        Map<String,Object> param = new HashMap<>();
        param.put("bartype", StringUtils.nullToEmpty(type));
        attachMessageProperties(targetMessage, param);
        track(context, "Invokeoptionbar", param);
    }

    /**
     * 点击输入框
     */
    public void trackInputClick(Context context, String content) {
        // Null or empty content sends nothing; the show variant below follows the same rule.
        if (TextUtils.isEmpty(content)) return;
        Map<String, Object> map = DoubleEntryMapFactory.create(
                "content", content, "elementId", "Inputcontent");
        trackClick(context, map);
    }

    public void trackInputShow(Context context, String content) {
        if (TextUtils.isEmpty(content)) return;
        Map<String, Object> map = DoubleEntryMapFactory.create(
                "content", content, "elementId", "Inputcontent");
        showElement(context, map);
    }

    /**
     * 点击列表按钮tracking
     * <p>
     * listType
     * 1、orderlist 订单列表
     * 2、productlist 商品列表
     * <p>
     * elementId：Listbutton(列表按钮)
     */
    public void trackListButtonClick(Context context, int type, String button) {
        // No event is sent without a button label. Type 1 gives orderlist and every other value
        // gives productlist.
        if (TextUtils.isEmpty(button)) return;
        Map<String,Object> param = new HashMap<>();
        if (type == 1)
            param.put("listType", "orderlist");
        else
            param.put("listType", "productlist");
        param.put("content", button);
        param.put("elementId", "Listbutton");
        trackClick(context, param);
    }

    /**
     * 点击列表热区tracking
     * <p>
     * listType
     * 1、orderlist 订单列表
     * 2、productlist 商品列表
     * <p>
     * elementId：ListHotarea(列表热区)
     */
    public void trackListHotAreaClick(Context context, int type) {
        // Same type mapping as trackListButtonClick, but no content is sent and an event goes out
        // even without a label.
        Map<String,Object> param = new HashMap<>();
        if (type == 1)
            param.put("listType", "orderlist");
        else
            param.put("listType", "productlist");
        param.put("elementId", "ListHotarea");
        trackClick(context, param);
    }

    // clickEvent elementId：IMCSguessquestion(猜你想问)
    // clickEvent elementId：IMCSmenu navigation
    // clickEvent elementId：Processoptions 办理进度

    public void trackMenuClick(Context context, int sort, int elementType,
                               String content, String abTestType,
                               KeFuMessage targetMessage) {

        // Clicks are not deduplicated, unlike trackExposure, which uses the same elementIds.
        Map<String, Object> map = SingleEntryMapFactory.create(
                "content", content);

        // An elementType outside the three constants still sends the event, with an empty
        // elementId.
        if (elementType == MENU_TYPE) {
            map.put("elementId", "IMCSmenu");
        } else if (elementType == GUESS_TYPE) {
            map.put("elementId", "IMCSguessquestion");
        } else if (elementType == PROCESS_TYPE) {
            map.put("elementId", "Processoptions");
        } else {
            map.put("elementId", "");
        }
        if (targetMessage != null)
            attachMessageProperties(targetMessage, map);
        // ABtestType is left out entirely, not sent as an empty string, when no variant is given.
        if (!TextUtils.isEmpty(abTestType)) {
            map.put("ABtestType", abTestType);
        }
        // sort is zero-based and sortId is sent one-based; for example, sort 0 reports sortId 1.
        map.put("sortId", sort + 1);
        track(context, "clickElement", map);
    }


    /**
     * 清除导航按钮和猜你想问的曝光记录
     */
    public void clearExposureRecords() {
        // Creates the maps if they are missing so later trackExposure calls find them.
        // processExposed, relatedQuestions and bubbleMessageIds are not touched, so their records
        // survive this reset.
        if (guessExposed == null) guessExposed = new HashMap<>();
        if (menuExposed == null) menuExposed = new HashMap<>();
        guessExposed.clear();
        menuExposed.clear();
    }

    /**
     * 猜你想问/导航按钮点击事件
     * <p>
     * clickEvent elementId：Relatedquestion(猜你想问) / Menubutton(导航按钮)
     */
    public void trackRelatedQuestionClick(Context context, int type, String guessProblem, KeFuMessage targetMessage) {
        // Empty text sends nothing. Type 1 reports Relatedquestion and every other value reports
        // Menubutton.
        if (TextUtils.isEmpty(guessProblem)) return;
        Map<String, Object> map = SingleEntryMapFactory.create("content", guessProblem);
        if (type == 1) {
            //猜你想问
            map.put("elementId", "Relatedquestion");
        } else {
            //导航按钮
            map.put("elementId", "Menubutton");
        }
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * trackClick 其他(clickElement)
     */
    public void trackClick(Context context, Map<String, Object> params) {
        // Every click helper funnels through here under the event name clickElement.
        track(context, "clickElement", params);
    }

    /**
     * 曝光事件(showElement)
     */
    public void showElement(Context context, Map<String, Object> params) {
        // Every exposure helper funnels through here under the event name showElement.
        track(context, "showElement", params);
    }

    /**
     * 埋点 显示贴片
     */
    public void trackSendBanner(Context context, String msgId) {
        Map<String, Object> map = new HashMap<>();
        // A null id is sent as an empty string, so the messageID key is always present.
        map.put("messageID", TextUtils.isEmpty(msgId) ? "" : msgId);
        track(context, "sendBanner", map);
    }

    /**
     * 点击贴片
     */
    public void trackMessageClick(Context context, String msgId) {
        // Sent as a plain clickElement carrying only messageID, with no elementId.
        Map<String, Object> map = new HashMap<>();
        map.put("messageID", TextUtils.isEmpty(msgId) ? "" : msgId);
        trackClick(context, map);
    }

    /**
     * 点击了轮胎活动推荐卡片
     */
    public void trackTireActivityCardClick(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tireactivitiescard",
                "content", "轮胎活动推荐卡片");
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 轮胎活动卡片展示
     */
    public void trackTireActivityCardShow(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tireactivitiescard",
                "content", "轮胎活动推荐卡片");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 点击了轮胎价格解释卡片
     */
    public void trackTirePriceClick(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tirepricecard",
                "content", "轮胎价格解释卡片");
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 轮胎价格解释卡片展示
     */
    public void trackTirePriceShow(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tirepricecard",
                "content", "轮胎价格解释卡片");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 轮胎推荐卡片点击
     */
    public void trackRecommendClick(Context context, String content, KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId", "Tirerecommendcard");
        map.put("content", StringUtils.nullToEmpty(content));
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 轮胎推荐卡片展示
     */
    public void trackRecommendShow(Context context, String content, KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId", "Tirerecommendcard");
        map.put("content", StringUtils.nullToEmpty(content));
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }


    /**
     * 轮胎导航：点击了卡片
     */
    public void trackTireGuideClick(Context context, String content,String proid,String targetUrl, KeFuMessage targetMessage) {
        // The label goes into the parameters under a "clickElement" key, in addition to that being
        // the event name.
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "TireGuide",
                "clickElement", "轮胎导航卡片");
        map.put("content", StringUtils.nullToEmpty(content));
        map.put("proid", StringUtils.nullToEmpty(proid));
        map.put("targetUrl", StringUtils.nullToEmpty(targetUrl));
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }
    /**
     * tollFreeTel is reported under the targetUrl key. The parameter order (proid before content)
     * differs from the click methods.
     */
    public void trackTireGuideTestShow(Context context,String proid , String content,String tollFreeTel
            ,KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId",
                "TireGuideTest");
        map.put("content", StringUtils.nullToEmpty(content));
        map.put("proid", StringUtils.nullToEmpty(proid));
        map.put("targetUrl", StringUtils.nullToEmpty(tollFreeTel));
        map.put("showElement", "轮胎导航富文本链接");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }


    /**
     * 导航卡片展示
     */
    public void trackGuideCardShow(Context context,String proid , String pidorder,String presalePrice
            ,KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId",
                "TireGuide");
        // Here content carries presalePrice, not a display label.
        map.put("content", StringUtils.nullToEmpty(presalePrice));
        map.put("pidorder", StringUtils.nullToEmpty(pidorder));
        map.put("proid", StringUtils.nullToEmpty(proid));
        map.put("showElement", "轮胎导航卡片");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 导航卡片内部展示
     */
    public void trackGuideTestShow(Context context,String proid , String pidorder,String presalePrice
            ,KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId",
                "TireGuideTest");
        map.put("content", StringUtils.nullToEmpty(presalePrice));
        map.put("pidorder", StringUtils.nullToEmpty(pidorder));
        map.put("proid", StringUtils.nullToEmpty(proid));
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }


    /**
     * 导航卡片内部点击
     */
    public void trackGuideTestClick(Context context, String content,
                                        String proid, KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId", "TireGuideTest");
        map.put("content", StringUtils.nullToEmpty(content));
        map.put("proid", StringUtils.nullToEmpty(proid));
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 导航卡片内部的富文本链接
     */
    public void trackGuideLinkClick(Context context, String content,String proid,String targetUrl, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "TireGuideTest",
                "clickElement", "轮胎导航富文本链接");
        map.put("content", StringUtils.nullToEmpty(content));
        map.put("proid", StringUtils.nullToEmpty(proid));
        map.put("targetUrl", StringUtils.nullToEmpty(targetUrl));
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 埋点 点击了轮胎价格推荐卡片
     */
    public void trackPriceRecommendClick(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tirepricecard",
                "content", "轮胎价格推荐卡片");
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 展示轮胎价格推荐卡片
     */
    public void trackPriceRecommendShow(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = DoubleEntryMapFactory.create("elementId", "Tirepricecard",
                "content", "轮胎价格推荐卡片");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * Related Question Show tracking
     * <p> showElement elementId：Relatedquestion(猜你想问) / Menubutton(导航按钮)
     */
    public void trackRelatedQuestionShow(Context context, int type, String quest, KeFuMessage targetMessage) {
        if (TextUtils.isEmpty(quest)) return;
        // Already-reported questions return before the map is built. Only type 1 questions are
        // added to the list, so for other types the same text is reported on every call.
        if (relatedQuestions.contains(quest)) return;
        Map<String, Object> map = SingleEntryMapFactory.create("content", quest);
        if (type == 1) {
            relatedQuestions.add(quest);
            //猜你想问
            map.put("elementId", "Relatedquestion");
        } else {
            //导航按钮
            map.put("elementId", "Menubutton");
        }
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 更换咨询 tracking
     */
    public void trackChangeConsultingShow(Context context, KeFuMessage targetMessage) {
        Map<String,Object> map = new HashMap<>();
        map.put("elementId", "Changeconsulting");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * ChangeConsulting Click tracking
     * <p> clickEvent elementId：Changeconsulting(更换咨询)
     */
    public void trackChangeConsultingClick(Context context, KeFuMessage targetMessage) {
        Map<String,Object> map = new HashMap<>();
        map.put("elementId", "Changeconsulting");
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 评价展示
     */
    public void trackEvaluationView(Context context, String csIdentity, String skillGroup) {
        Map<String,Object> map = new HashMap<>();
        // Records the same moment twice, as epoch milliseconds and as the DateUtils formatted
        // string.
        map.put("time", System.currentTimeMillis());
        map.put("timeStr", DateUtils.getCurrentDateTime());
        map.put("CustomerServiceIdentity", StringUtils.nullToEmpty(csIdentity));
        map.put("skillGroup", StringUtils.nullToEmpty(skillGroup));
        track(context, "IM_EvaluationView", map);
    }

    /**
     * 原因展示
     */
    public void trackReasonDisplay(Context context, String content, String csIdentity,
                                   String skillGroup) {
        Map<String,Object> map = new HashMap<>();
        map.put("time", System.currentTimeMillis());
        map.put("timeStr", DateUtils.getCurrentDateTime());
        map.put("content", StringUtils.nullToEmpty(content));
        map.put("CustomerServiceIdentity", StringUtils.nullToEmpty(csIdentity));
        map.put("skillGroup", StringUtils.nullToEmpty(skillGroup));
        track(context, "IM_ReasonDisplay", map);
    }

    /**
     * 对话结束
     */
    public void trackConversationComplete(Context context, String reason, String csIdentity, String skillGroup) {
        Map<String,Object> map = new HashMap<>();
        map.put("time", System.currentTimeMillis());
        map.put("timeStr", DateUtils.getCurrentDateTime());
        map.put("content", StringUtils.nullToEmpty(reason));
        map.put("CustomerServiceIdentity", StringUtils.nullToEmpty(csIdentity));
        map.put("skillGroup", StringUtils.nullToEmpty(skillGroup));
        track(context, "IM_ConversationComplete", map);
    }

    /**
     * 提交评价
     *
     * @param IsResourved 问题是否已解决
     * @param reason      选择的原因 没有则为空
     * @param desc        其他描述 没有为空
     */
    public void trackEvaluationSubmit(Context context, int satisfaction, String IsResourved, String reason, String desc,
                                      String CustomerServiceIdentity, String skillGroup) {
        Map<String,Object> map = new HashMap<>();
        map.put("satisfaction", satisfaction);
        map.put("IsResourved", StringUtils.nullToEmpty(IsResourved));
        map.put("reason", StringUtils.nullToEmpty(reason));
        map.put("description", StringUtils.nullToEmpty(desc));
        map.put("time", System.currentTimeMillis());
        map.put("timeStr", DateUtils.getCurrentDateTime());
        map.put("CustomerServiceIdentity", StringUtils.nullToEmpty(CustomerServiceIdentity));
        map.put("skillGroup", StringUtils.nullToEmpty(skillGroup));
        track(context, "IM_Evaluation_submission", map);
    }

    /**
     * trackSkipAction tracking
     *
     * @param url targetURL: 跳转目标
     */
    public void trackSkip(Context context, String url) {
        // Passes an empty action and no message, so the event carries only targetURL and time.
        trackSkipAction(context, "", null, url);
    }

    public void trackSkipAction(Context context, String actionName, KeFuMessage targetMessage, String url) {
        Map<String, Object> map = SingleEntryMapFactory.create("targetURL", url);
        map.put("time", System.currentTimeMillis());
        // condition is left out rather than sent empty when no action name is given.
        if (!TextUtils.isEmpty(actionName)) {
            map.put("condition", actionName);
        }
        if (targetMessage != null)
            attachMessageProperties(targetMessage, map);
        track(context, "skipAction", map);
    }

    /**
     * 曝光跳转链接时触发
     */
    public void trackUrlExposure(Context context, String actionName, KeFuMessage targetMessage, String url) {
        // Same fields as trackSkipAction, differing only in the urlexposure event name; repeated
        // exposures are not filtered.
        Map<String, Object> map = SingleEntryMapFactory.create("targetURL", url);
        map.put("time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(actionName)) {
            map.put("condition", actionName);
        }
        if (targetMessage != null)
            attachMessageProperties(targetMessage, map);
        track(context, "urlexposure", map);
    }

    /**
     * 轮胎活动推荐卡片 Click tracking
     * <p> clickEvent elementId：Tireactivitiescard(轮胎活动推荐卡片)
     */
    public void trackTireActivityClick(Context context, String url, KeFuMessage targetMessage) {
        // content carries the URL rather than a label.
        Map<String, Object> map = SingleEntryMapFactory.create("elementId", "Tireactivitiescard");
        map.put("content", StringUtils.nullToEmpty(url));
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 轮胎活动推荐卡片 Show tracking
     * <p> showElement
     */
    public void trackTireActivityShow(Context context, String url, KeFuMessage targetMessage) {
        Map<String, Object> map = SingleEntryMapFactory.create("elementId", "Tireactivitiescard");
        map.put("content", StringUtils.nullToEmpty(url));
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 卡片点击tracking
     */
    public void trackCardClick(Context context, String scid, String buttonName, KeFuMessage targetMessage) {
        // Sent straight to IM_CardClick, not through trackClick, so no elementId is added.
        Map<String,Object> map = new HashMap<>();
        map.put("scid", StringUtils.nullToEmpty(scid));
        map.put("content", StringUtils.nullToEmpty(buttonName));
        attachMessageProperties(targetMessage, map);
        track(context, "IM_CardClick", map);
    }

    /**
     * 卡片浏览tracking
     */
    public void trackCardView(Context context, String scid, KeFuMessage targetMessage) {
        Map<String,Object> map = new HashMap<>();
        map.put("time", System.currentTimeMillis());
        map.put("timeStr", DateUtils.getCurrentDateTime());
        map.put("scid", StringUtils.nullToEmpty(scid));
        attachMessageProperties(targetMessage, map);
        track(context, "IM_CardView", map);
    }

    /**
     * 服务进度点击
     */
    public void trackServiceProgress(Context context, String scid, String stepName, KeFuMessage targetMessage) {
        // sessionId is new on every call: the user id, scid and current milliseconds joined
        // together. For example, user u1 with scid 42 at 1000 ms gives "u1421000". A missing user
        // id adds nothing.
        Map<String, Object> map = SingleEntryMapFactory.create(
                "elementId", "服务进度");
        map.put("scid", StringUtils.nullToEmpty(scid));
        // Uses an empty user id if getChatParams() is null, as track() does.
        String chatParamsUid = KeFuManager.getInstance().getChatParams() == null ? null
                : KeFuManager.getInstance().getChatParams().getUserId();
        String sessionId = StringUtils.nullToEmpty(chatParamsUid)
                + StringUtils.nullToEmpty(scid) + System.currentTimeMillis();
        map.put("sessionId", sessionId);
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    /**
     * 服务进度曝光
     */
    public void trackServiceProgressShow(Context context, String scid, String stepName, KeFuMessage targetMessage) {
        // Uses the same sessionId scheme as trackServiceProgress, but is sent as showElement with
        // no elementId.
        Map<String, Object> map = new HashMap<>();
        map.put("scid", StringUtils.nullToEmpty(scid));
        String chatParamsUid = KeFuManager.getInstance().getChatParams() == null ? null
                : KeFuManager.getInstance().getChatParams().getUserId();
        String sessionId = StringUtils.nullToEmpty(chatParamsUid)
                + StringUtils.nullToEmpty(scid) + System.currentTimeMillis();
        map.put("sessionId", sessionId);
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    public void trackBubbleButtons(Context context, List<BubbleButtonBean> bubbleButtonBeanList, KeFuMessage message) {
        // Needs a non-empty list and a message with a non-empty id.
        if (bubbleButtonBeanList == null || bubbleButtonBeanList.isEmpty()
                || message == null || TextUtils.isEmpty(message.getMsgId())) return;
        // Each message id is recorded once its buttons are sent. A second call for the same
        // message sends nothing, even if its button list has changed.
        if (bubbleMessageIds.contains(message.getMsgId())) return;
        // Sends one showElement per button, each under Relatedquestion, with the same message
        // properties merged in.
        for (BubbleButtonBean bubbleButtonBean : bubbleButtonBeanList) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", bubbleButtonBean.getName());
            map.put("elementId", "Relatedquestion");
            attachMessageProperties(message, map);
            showElement(context, map);
        }
        bubbleMessageIds.add(message.getMsgId());
    }

    /**
     * Returns true when value is already listed under key. Otherwise it records the value and
     * returns false, so only the first report of a key/value pair goes through. For example, with
     * an empty map, ("k","a") stores k:[a] and returns false. Repeating ("k","a") returns true,
     * and ("k","b") turns the entry into k:[a,b] and returns false. key and value must be non-null
     * because equals is called on them.
     */
    public final boolean isDuplicateExposure(Map<String, List<String>> map, String key, String value) {
        boolean containsKey = false;
        for (String key1 : map.keySet()) {
            if (key.equals(key1)) {
                containsKey = true;
                List<String> list = map.get(key1);
                if (list == null) list = new ArrayList<>();
                for (String string : list) {
                    if (value.equals(string)) return true;
                }
                list.add(value);
            }
        }
        // A key seen for the first time starts its own list holding this value.
        if (!containsKey) {
            List<String> list = new ArrayList<>();
            list.add(value);
            map.put(key, list);
        }
        return false;
    }

    public void trackEndCardShow(Context context, KeFuMessage targetMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("elementId", "endCard");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    public void trackEndCardClick(Context context, String buttonName, KeFuMessage targetMessage) {
        Map<String, Object> map = new HashMap<>();
        // content is left out rather than sent empty when there is no button name.
        if (!TextUtils.isEmpty(buttonName)) {
            map.put("content", buttonName);
        }
        map.put("elementId", "endCard");
        attachMessageProperties(targetMessage, map);
        trackClick(context, map);
    }

    public void trackExposure(Context context, int position, int type, String key, String value, String abTestType, KeFuMessage targetMessage) {
        Map<String, List<String>> currentMap;
        // Picks the exposure map for the category; an unknown type returns before anything is
        // recorded or sent.
        if (type == MENU_TYPE) {
            if (menuExposed == null) menuExposed = new HashMap<>();
            currentMap = menuExposed;
        } else if (type == GUESS_TYPE) {
            if (guessExposed == null) guessExposed = new HashMap<>();
            currentMap = guessExposed;
        } else if (type == PROCESS_TYPE) {
            if (processExposed == null) processExposed = new HashMap<>();
            currentMap = processExposed;
        } else {
            return;
        }
        // Deduplication is scoped by key, so the same text under two different keys is reported
        // twice.
        if (isDuplicateExposure(currentMap, key, value)) return;
        Map<String, Object> map = SingleEntryMapFactory.create(
                "content", value);

        if (type == MENU_TYPE) {
            map.put("elementId", "IMCSmenu");
        } else if (type == GUESS_TYPE) {
            map.put("elementId", "IMCSguessquestion");
        } else if (type == PROCESS_TYPE) {
            map.put("elementId", "Processoptions");
        } else {
            map.put("elementId", "");
        }
        // position is zero-based, as in trackMenuClick, so position 2 reports sortId 3.
        map.put("sortId", position + 1);
        if (!TextUtils.isEmpty(abTestType)) {
            map.put("ABtestType", abTestType);
        }
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    @Override
    public void onCreate() {
        // Lets menu and guess items be reported again for a new screen.
        clearExposureRecords();
    }

    @Override
    public void onDestroy() {
        // Removes all delayed uploads still queued by track, so events waiting for a session id
        // are dropped. The next delayed call creates a new Handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 猜你想问展示
     * <p>
     * showElement elementId：Relatedquestion(猜你想问)
     */
    public void trackRelationQuestionShow(Context context, List<BubbleButtonBean> questions, KeFuMessage targetMessage) {
        // Unlike trackRelatedQuestionShow, this sends a single combined event and does not
        // deduplicate.
        if (questions == null || questions.isEmpty()) return;
        StringBuilder content = new StringBuilder();
        for (BubbleButtonBean question : questions) {
            if (question == null) continue;
            // A comma goes in only after something has been written. Null beans are skipped
            // without a separator, so names A, null and B give "A,,B". Empty names at the start
            // vanish: names "" and "B" give "B".
            if (content.length() > 0) content.append(",");
            content.append(StringUtils.nullToEmpty(question.getName()));
        }
        Map<String, Object> map = SingleEntryMapFactory.create("content", content.toString());
        map.put("elementId", "Relatedquestion");
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 服务单会话卡片展示(showElement)
     */
    public void trackSessionShow(Context context, String serviceCaseId, String pageId, KeFuMessage targetMessage) {
        // Null ids are sent as empty strings so both keys are always present.
        Map<String, Object> map = SingleEntryMapFactory.create("serviceCaseId", StringUtils.nullToEmpty(serviceCaseId));
        map.put("pageId", StringUtils.nullToEmpty(pageId));
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }

    /**
     * 富文本消息中的商品链接展示(showElement)
     */
    public void trackRichTextShowElement(Context context, String pid, String title, String targetUrl, KeFuMessage targetMessage) {
        // Null fields are sent as empty strings so pid, title and targetUrl are always present.
        Map<String, Object> map = SingleEntryMapFactory.create("pid", StringUtils.nullToEmpty(pid));
        map.put("title", StringUtils.nullToEmpty(title));
        map.put("targetUrl", StringUtils.nullToEmpty(targetUrl));
        attachMessageProperties(targetMessage, map);
        showElement(context, map);
    }
}
