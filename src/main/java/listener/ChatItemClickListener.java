package listener;

import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.CommodityInfoBean;
import com.android.tuhukefu.bean.CouponCardBean;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.OrderInfoBean;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.android.tuhukefu.bean.SelfHelpMenuBean;
import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.android.tuhukefu.bean.intent.TopNInfoBean;
import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;
import com.android.tuhukefu.bean.tire.TireActivityCard;
import com.android.tuhukefu.bean.tire.TireActivityRecommendBean;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;

import java.util.Map;

/**
 * Clicks and actions on the rows of the customer-service chat list. The adapter hands it to
 * each row handler, and the chat fragment carries out the action.
 */
public interface ChatItemClickListener {

    void onScrollBy(int child, int offset);

    void onOrderClick(OrderInfoBean orderInfoBean);

    void onRobotMenuButtonClick(KeFuMessage keFuMessage);

    void onCouponClick(CouponCardBean couponCardBean, KeFuMessage keFuMessage);

    void onRefreshRequested();

    void onMessageLongClick(KeFuMessage keFuMessage);

    void onTirePurchaseClick(KeFuMessage keFuMessage, String pid, String activityId, int quantity);

    void onUrlClick(KeFuMessage keFuMessage, String title, String url);

    void onUrlOpen(String url);

    void onActivityRecommendClick(KeFuMessage keFuMessage, TireActivityRecommendBean call);

    void onAfterSalesClick(KeFuMessage keFuMessage, String cardId, long messageTime);

    void onFeedback(KeFuMessage keFuMessage, boolean reply);

    void onTriggerMessage(String content, String triggerMsgId);

    void onUnusefulReason(KeFuMessage keFuMessage, String triggerMenuImMsgId, String reason);

    void onCommentSuccess();

    void onBubbleButtonClick(KeFuMessage keFuMessage, BubbleButtonBean item);

    void onPeltaVikClick(PeltaVikDialogBean cmdAction);

    void onTireListClick(TireRecommendProductListCardBean cardBean, boolean isRichTextCard);

    void onRobotButtonClick(KeFuMessage keFuMessage);

    void onSendTextCard(String content);

    void onSendText(String content);

    void onSelfHelpClick(SelfHelpMenuBean info, KeFuMessage keFuMessage);

    void onCommodityClick(CommodityInfoBean commodityCardBean);

    void onSendTextWithMap(KeFuMessage message, int mark, String key, Map<String, Object> sendMap);

    void onExtraAction();

    void onProductClick(String productId, String messageMap, boolean isProduct);

    void onTireBtnClick(DynamicBtnBean btn, TireProductItemBean tireProductItemBean);

    void onTireActivityClick(KeFuMessage keFuMessage, TireActivityCard tireActivityCard);

    void onTopNClick(TopNInfoBean item);

    void onMenuItemClick(int mark, RobotMenuBean menu, int processOrGuess, String firstName, KeFuMessage keFuMessage);

    void onLatestIntentClick(LatestIntentBean latestIntentBean);

    /** A row's message was acted on; true when the page consumed the action. */
    boolean onMessageAction(KeFuMessage message);

    /** The row of this message (a robot-button row) left the visible part of the list; told once per message. */
    void onMessageOutOfWindow(KeFuMessage message);
}
