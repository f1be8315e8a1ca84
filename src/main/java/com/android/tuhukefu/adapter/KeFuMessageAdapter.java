/*
 * Feeds a chat list view from a list of KeFuMessage objects. For each position, getItemViewType
 * reduces the message's type, direction and attributes to an integer row kind.
 * createChatRowPresenter walks the same order of checks to choose a ChatRowHandler that builds and
 * binds the row. getView reuses the handler kept in a recycled row's tag, rebuilds rows whose tag
 * was left empty, records robot-button scroll listeners and adjusts some rows from the message
 * before them, then binds. The refresh methods only post what-codes to a Handler supplied by the
 * owner, which performs the actual list updates.
 */
package com.android.tuhukefu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;

import java.util.ArrayList;
import java.util.List;

import listener.ChatItemClickListener;

import app.util2.KeFuUtils;
import app.util2.MessageConverter;

import chatrow.handler.AdaptiveHandler;
import chatrow.handler.AiAeHandler;
import chatrow.handler.ChangeGroupHintHandler;
import chatrow.handler.ChatRowHandler;
import chatrow.handler.CommentQuestionHandler;
import chatrow.handler.CommonTipHandler;
import chatrow.handler.ConfirmOrderCardHandler;
import chatrow.handler.ConsultCommodityInfoHandler;
import chatrow.handler.ConsultOrderInfoHandler;
import chatrow.handler.CouponCardHandler;
import chatrow.handler.CouponNewCardHandler;
import chatrow.handler.CouponWithProductCardHandler;
import chatrow.handler.DsLoadingHandler;
import chatrow.handler.DynamicFormHandler;
import chatrow.handler.EndSessionRowHandler;
import chatrow.handler.FeedBackRowHandler;
import chatrow.handler.GoodsCardRowHandler;
import chatrow.handler.GuessYouIssueBRowHandler;
import chatrow.handler.GuessYouIssueCRowHandler;
import chatrow.handler.GuessYouIssueRowHandler;
import chatrow.handler.GuessYouIssueTogetherRowHandler;
import chatrow.handler.HelpRowHandler;
import chatrow.handler.HistoryTipRowHandler;
import chatrow.handler.ImageAttachRow;
import chatrow.handler.ImageRowHandler;
import chatrow.handler.InitWaitRowHandler;
import chatrow.handler.LatestCardHandler;
import chatrow.handler.MessageRowHandler;
import chatrow.handler.MktCardHandler;
import chatrow.handler.NoTipRowHandler;
import chatrow.handler.RecallHandler;
import chatrow.handler.RobotBtnHandler;
import chatrow.handler.SwitchHandler;
import chatrow.handler.TireActivityCardHandler;
import chatrow.handler.TireActivityRecommendCardHandler;
import chatrow.handler.TireAfterSalesCardHandler;
import chatrow.handler.TireListCardRowHandler;
import chatrow.handler.TireOptimalPriceRowHandler;
import chatrow.handler.UnitPriceDetailCardHandler;
import chatrow.handler.VideoAttachRow;
import chatrow.handler.VideoRowHandler;
import chatrow.handler.VoiceRowHandler;
import chatrow.handler.WelcomeRowHandler;

public class KeFuMessageAdapter extends BaseAdapter {

    /**
     * Shared, mutable list of scroll listeners, handed out as the same instance by
     * getOnScrollListenerList. getView adds robot-button listeners to it and removes the ones it
     * replaces, so whoever forwards scroll events sees those changes directly.
     */
    private List<AbsListView.OnScrollListener> onScrollListenerList = new ArrayList<>();

    /**
     * Remembers, per list position, which listener getView last added for a robot-button row. A
     * rebind at the same position can then take the old entry out of onScrollListenerList instead
     * of piling up a second one.
     */
    private final SparseArray<AbsListView.OnScrollListener> robotBtnScrollListeners = new SparseArray<>();

	/**
	 * What-codes posted to the owner's Handler by refresh, refreshSelectLast and refreshSeekTo;
	 * the adapter only sends them and relies on that Handler to act on them.
	 */
	public static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
	public static final int HANDLER_MESSAGE_SELECT_LAST = 1;
	public static final int HANDLER_MESSAGE_SEEK_TO = 2;

	/**
	 * Row kinds returned by getItemViewType. The list view only hands a recycled row to a position
	 * of the same kind, so each value should map to a single handler class chosen by
	 * createChatRowPresenter, and every value must stay below MESSAGE_TYPE_COUNT.
	 */
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 3;
	private static final int MESSAGE_TYPE_SENT_ROBOT = 4;
	private static final int MESSAGE_TYPE_RECV_ROBOT = 5;
	private static final int MESSAGE_TYPE_SENT_VOICE = 6;
	private static final int MESSAGE_TYPE_RECV_VOICE = 7;
	private static final int MESSAGE_TYPE_SENT_DYNAMIC_FORM = 8;
	private static final int MESSAGE_TYPE_RECV_DYNAMIC_FORM = 9;
	private static final int MESSAGE_TYPE_RECALL = 10;
	/**
	 * 商品卡片 type(已废弃)，新功能请在Text中插入对用的卡片
	 */
	@Deprecated
	private static final int MESSAGE_TYPE_GOODS_CARD = 11;
	private static final int MESSAGE_TYPE_SENT_COMMODITY = 12;
	private static final int MESSAGE_TYPE_RECV_COMMODITY = 13;
	private static final int MESSAGE_TYPE_WELCOME = 14;
	private static final int MESSAGE_TYPE_SENT_ORDER_INFO = 15;
	private static final int MESSAGE_TYPE_RECV_ORDER_INFO = 16;
	private static final int MESSAGE_TYPE_RECV_HELP_MENU = 17;
	private static final int MESSAGE_TYPE_HISTORY_TIP = 18;
	private static final int MESSAGE_TYPE_CHANGE_GROUP_HINT = 19;

	private static final int MESSAGE_TYPE_RECV_ADAPTIVE = 20;

// 排队中
	private static final int MESSAGE_TYPE_RECV_SWITCH = 21;
// 无客服
	private static final int MESSAGE_TYPE_NO_KEFU_TIP = 22;
// 机器人按钮
	private static final int MESSAGE_TYPE_ROBOT_BTN = 23;
// 文字图片
	private static final int MESSAGE_TYPE_TEXT_IMG = 24;
// 文字视频
	private static final int MESSAGE_TYPE_TEXT_VIDEO = 25;
// 商品确认卡片
	private static final int MESSAGE_TYPE_CONFIRM_ORDER_CARD = 26;

//	评价
	private static final int MESSAGE_TYPE_FEEDBACK = 27;
//	通用提示卡片
	private static final int MESSAGE_TYPE_COMMON_TIP = 28;
//	同问同答
	private static final int MESSAGE_TYPE_ROBOT_TOGETHER = 29;
// 评价
	private static final int MESSAGE_TYPE_END_SESSION = 30;
// 机器人猜你想问
	private static final int MESSAGE_TYPE_RECV_ROBOT_B = 31;
	private static final int MESSAGE_TYPE_RECV_ROBOT_C = 32;

	private static final int MESSAGE_TYPE_TIRE_ACTIVITY_CARD = 33;
	private static final int MESSAGE_TYPE_TIRE_ACTIVITY_RECOMMEND_CARD = 34;
	// 轮胎方案对比列表
	private static final int MESSAGE_TYPE_TIRE_ACTIVITY_CURRENT_PRICE_CARD = 35;
	private static final int MESSAGE_TYPE_TIRE_ACTIVITY_OPTIMAL_PRICE_CARD = 36;
	private static final int MESSAGE_TYPE_TIRE_RECOMMEND_CARD = 37;
//	最新事项
	private static final int MESSAGE_TYPE_LATEST_INTENT = 38;
	private static final int MESSAGE_TYPE_AI_AE=39;
	private static final int MESSAGE_TYPE_MKT=40;
	//衍生类问卷调查
	private static final int MESSAGE_TYPE_COMMENT_QUESTION = 41;
	private static final int MESSAGE_TYPE_INIT_WAITE = 42;
	private static final int MESSAGE_TYPE_DS_AE=43;
	// 服务案例卡片
	private static final int MESSAGE_TYPE_TIRE_AFTER_SALES = 44;
	//卡券包
	private static final int MESSAGE_TYPE_COUPON = 45;
	private static final int MESSAGE_TYPE_COUPON_NEW = 46;
	private static final int MESSAGE_TYPE_COUPON_WITH_PRODUCT = 47;

	/**
	 * Returned by getViewTypeCount and larger than the highest kind above (47). The list view
	 * requires every kind to lie between 0 and this count minus 1, because it indexes its
	 * recycling pools by kind.
	 */
	private static final int MESSAGE_TYPE_COUNT = 94;

	private static final String TAG = "KeFuMessageAdapter";

	private List<KeFuMessage> messages;
	private final Context context;
	private ChatItemClickListener itemClickListener;
	/**
	 * Owner-supplied Handler that receives the refresh what-codes; it must be non-null, because
	 * every refresh method calls it directly.
	 */
	private Handler handler;

	/**
	 * Starts with an empty message list, so getCount returns 0 until setMessages fills it.
	 */
	public KeFuMessageAdapter(Context context, Handler handler) {
		this.context = context;
		this.messages = new ArrayList<>();
		this.handler = handler;
	}

	/**
	 * 创建ViewHolder
	 */
	private View createConvertView(ChatRowHandler handler, KeFuMessage message, int position) {
		// Lets the handler inflate the row, with this adapter passed along. Rows built by the
		// handler classes tested below get a null tag, so getView never reuses their handler: a
		// recycled view of such a kind is rebuilt with a new handler on every bind. All other rows
		// keep their handler in the tag for reuse.
		View convertView = handler.createAndStoreRow(context, message, position, this);
		if (handler instanceof ImageAttachRow || handler instanceof VideoAttachRow || handler instanceof EndSessionRowHandler
				|| handler instanceof RobotBtnHandler || handler instanceof ImageRowHandler || handler instanceof VideoRowHandler
				|| handler instanceof VoiceRowHandler || handler instanceof ConfirmOrderCardHandler || handler instanceof DsLoadingHandler
				|| handler instanceof CouponCardHandler || handler instanceof TireActivityCardHandler || handler instanceof MktCardHandler) {
			convertView.setTag(null);
		} else {
			convertView.setTag(handler);
		}
		return convertView;
	}

	/**
	 * Builds a fresh handler for a message by its type. For TXT it tests attributes in a fixed
	 * order and the first match wins: a text carrying both evaluationCard and robotButton gets a
	 * FeedBackRowHandler. The order mirrors getItemViewType, which keeps a recycled row's tagged
	 * handler matching the kind the list view assigned it.
	 */
	public ChatRowHandler createChatRowPresenter(KeFuMessage message, int position) {
		ChatRowHandler holder;
		switch (message.getType()) {
			case INTENT:
				holder = new LatestCardHandler();
				break;
			case MKT:
				holder= new MktCardHandler();
				break;
			case TIP:
				holder = new HistoryTipRowHandler();
				break;
			case COMMON_TIP:
				holder = new CommonTipHandler();
				break;
			case AI_AE:
				holder = new AiAeHandler();
				break;
			case DS_AE:
				holder = new DsLoadingHandler();
				break;
			case NOKEFU:
				holder = new NoTipRowHandler();
				break;
			case COMMENT_QUESTION:
				holder = new CommentQuestionHandler();
				break;
			case TXT:
				if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
					holder = new RecallHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "evaluationCard"))) {
					holder = new FeedBackRowHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "endSessionCard"))) {
					holder = new EndSessionRowHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "robotMenuList"))) {
					holder = new HelpRowHandler();
				} else if (KeFuUtils.getBooleanAttribute(message, "showAvatarUrl")) {
					holder = new WelcomeRowHandler();
				}else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltPriceCard"))) {
					holder = new UnitPriceDetailCardHandler();
				}else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "optimalOrderInfo"))) {
					holder = new TireOptimalPriceRowHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltActivityCard"))) {
					holder = new TireActivityCardHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "noActivityAndCouponCard"))) {
					holder = new TireActivityRecommendCardHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "robotButton"))) {
					holder = new RobotBtnHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "mktCardInfo"))) {
					holder = new MktCardHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "messageAttachType"))&&"img".equals(KeFuUtils.getStringAttribute(message, "messageAttachType"))) {
					holder = new ImageAttachRow();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "messageAttachType"))&&"video".equals(KeFuUtils.getStringAttribute(message, "messageAttachType"))) {
					holder = new VideoAttachRow();
				} else if (MessageConverter.parseRobotMenu(message) != null) {
					if ("true".equals(KeFuUtils.getStringAttribute(message, "showTogetherMessage"))) {
						holder = new GuessYouIssueTogetherRowHandler();
					} else {
						String guesstyle = KeFuUtils.getStringAttribute(message, "guessStyle");
						switch (guesstyle) {
							case "styleA":
								holder = new GuessYouIssueRowHandler();
								break;
							case "styleB":
								holder = new GuessYouIssueBRowHandler();
								break;
							case "styleC":
							default:
								holder = new GuessYouIssueCRowHandler();
								break;
						}
					}
				} else if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
					holder = new RecallHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "goods_card"))) {
					holder = new GoodsCardRowHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "confirmOrderCard"))) {
					holder = new ConfirmOrderCardHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltRecommendCard"))) {
					holder = new TireListCardRowHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "serviceCaseCard"))) {
					holder = new TireAfterSalesCardHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "dynamicForm"))) {
					holder = new DynamicFormHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "commodityCard"))) {
					holder = new ConsultCommodityInfoHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "orderInfo"))) {
					holder = new ConsultOrderInfoHandler();
				} else if (KeFuUtils.getBooleanAttribute(message, "change_group_hint") || !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "cmdText"))) {
					holder = new ChangeGroupHintHandler();
				} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "adapterCard"))) {
					holder = new AdaptiveHandler();
				} else if ((!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "queueCard")))) {
					holder = new SwitchHandler();
				} else if ((!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountCard")))) {
					holder = new CouponCardHandler();
				} else if ((!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountNewCard")))) {
					holder = new CouponNewCardHandler();
				} else if ((!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountWithProductCard")))) {
					holder = new CouponWithProductCardHandler();
				} else {
					holder = new MessageRowHandler();
				}
				break;
			case IMAGE:
				if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
					holder = new RecallHandler();
				} else {
					holder = new ImageRowHandler();
				}
				break;
			case VOICE:
				if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
					holder = new RecallHandler();
				} else {
					holder = new VoiceRowHandler();
				}
				break;
			case VIDEO:
				if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
					holder = new RecallHandler();
				} else {
					// Both directions build a VideoRowHandler.
					if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
						holder = new VideoRowHandler();
					} else {
						holder = new VideoRowHandler();
					}
				}
				break;
			case INIT_ANI:
				holder = new InitWaitRowHandler();
				break;
			// Unlisted types get a plain text row, and the message's own content is overwritten
			// with a fixed notice, so the change stays in the model after this call.
			default:
				holder = new MessageRowHandler();
				message.setContent("暂不支持此消息类型");
				break;
		}
		return holder;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public int getItemViewType(int position) {
		// getItem yields null for positions at or past the end, which turns into -1 here.
		KeFuMessage message = getItem(position);
		if (message == null) {
			// -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list view does not recycle rows
			// of this kind.
			return -1;
		}

		if (message.getType() == KeFuMessage.Type.INTENT) {
			return MESSAGE_TYPE_LATEST_INTENT;
		}
		if (message.getType() == KeFuMessage.Type.MKT) {
			return MESSAGE_TYPE_MKT;
		}
		if (message.getType() == KeFuMessage.Type.TIP) {
			return MESSAGE_TYPE_HISTORY_TIP;
		}

		if (message.getType()== KeFuMessage.Type.COMMON_TIP) {
			return MESSAGE_TYPE_COMMON_TIP;
		}

		if (message.getType()== KeFuMessage.Type.AI_AE) {
			return MESSAGE_TYPE_AI_AE;
		}

		if (message.getType()== KeFuMessage.Type.DS_AE) {
			return MESSAGE_TYPE_DS_AE;
		}

		if (message.getType() == KeFuMessage.Type.NOKEFU) {
			return MESSAGE_TYPE_NO_KEFU_TIP;
		}
		if (message.getType()== KeFuMessage.Type.COMMENT_QUESTION) {
			return MESSAGE_TYPE_COMMENT_QUESTION;
		}

		// Same TXT order as createChatRowPresenter. Example: a received text with none of the
		// attributes returns MESSAGE_TYPE_RECV_TXT (0) and a sent one returns 1; a sent text with
		// dynamicForm returns 8 and a received one 9.
		if (message.getType() == KeFuMessage.Type.TXT) {
			if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
				return MESSAGE_TYPE_RECALL;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "evaluationCard"))) {
				return MESSAGE_TYPE_FEEDBACK;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "endSessionCard"))) {
				return MESSAGE_TYPE_END_SESSION;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "robotMenuList"))) {
				return MESSAGE_TYPE_RECV_HELP_MENU;
			} else if (KeFuUtils.getBooleanAttribute(message, "showAvatarUrl")) {
				return MESSAGE_TYPE_WELCOME;
			}  else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltPriceCard"))) {
				return MESSAGE_TYPE_TIRE_ACTIVITY_CURRENT_PRICE_CARD;
			}  else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "optimalOrderInfo"))) {
				return MESSAGE_TYPE_TIRE_ACTIVITY_OPTIMAL_PRICE_CARD;
			}  else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltActivityCard"))) {
				return MESSAGE_TYPE_TIRE_ACTIVITY_CARD;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "noActivityAndCouponCard"))) {
				return MESSAGE_TYPE_TIRE_ACTIVITY_RECOMMEND_CARD;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "robotButton"))) {
				return MESSAGE_TYPE_ROBOT_BTN;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "mktCardInfo"))) {
				// Text carrying mktCardInfo shares the MKT kind with Type.MKT messages, and both
				// build a MktCardHandler, so their rows may be recycled for each other.
				return MESSAGE_TYPE_MKT;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "messageAttachType"))&&"img".equals(KeFuUtils.getStringAttribute(message, "messageAttachType"))) {
				return MESSAGE_TYPE_TEXT_IMG;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "messageAttachType"))&&"video".equals(KeFuUtils.getStringAttribute(message, "messageAttachType"))) {
				return MESSAGE_TYPE_TEXT_VIDEO;
			} else if (MessageConverter.parseRobotMenu(message) != null) {
				if ("true".equals(KeFuUtils.getStringAttribute(message, "showTogetherMessage"))) {
					return MESSAGE_TYPE_ROBOT_TOGETHER;
				}
				String guesstyle = KeFuUtils.getStringAttribute(message, "guessStyle");
				// styleA breaks out to the direction check below, giving 5 when received and 4
				// when sent, and both map to GuessYouIssueRowHandler. styleB gives 31, and any
				// other value gives 32.
				switch (guesstyle) {
					case "styleA":
						break;
					case "styleB":
						return MESSAGE_TYPE_RECV_ROBOT_B;
					case "styleC":
					default:
						return MESSAGE_TYPE_RECV_ROBOT_C;
				}
				if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
					return MESSAGE_TYPE_RECV_ROBOT;
				}
				return MESSAGE_TYPE_SENT_ROBOT;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "goods_card"))) {
				return MESSAGE_TYPE_GOODS_CARD;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "confirmOrderCard"))) {
				return MESSAGE_TYPE_CONFIRM_ORDER_CARD;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "ltRecommendCard"))) {
				return MESSAGE_TYPE_TIRE_RECOMMEND_CARD;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "serviceCaseCard"))) {
				return MESSAGE_TYPE_TIRE_AFTER_SALES;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "dynamicForm"))) {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_DYNAMIC_FORM : MESSAGE_TYPE_SENT_DYNAMIC_FORM;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "commodityCard"))) {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_COMMODITY : MESSAGE_TYPE_SENT_COMMODITY;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "orderInfo"))) {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER_INFO : MESSAGE_TYPE_SENT_ORDER_INFO;
			} else if (KeFuUtils.getBooleanAttribute(message, "change_group_hint") || !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "cmdText"))) {
				return MESSAGE_TYPE_CHANGE_GROUP_HINT;
			}  else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "adapterCard"))) {
				return MESSAGE_TYPE_RECV_ADAPTIVE;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "queueCard"))) {
				return MESSAGE_TYPE_RECV_SWITCH;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountCard"))) {
				return MESSAGE_TYPE_COUPON;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountNewCard"))) {
				return MESSAGE_TYPE_COUPON_NEW;
			} else if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "discountWithProductCard"))) {
				return MESSAGE_TYPE_COUPON_WITH_PRODUCT;
			} else {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
			}
		}


		if (message.getType() == KeFuMessage.Type.IMAGE) {
			if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
				return MESSAGE_TYPE_RECALL;
			} else {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
			}
		}
		if (message.getType() == KeFuMessage.Type.VOICE) {
			if (KeFuUtils.getBooleanAttribute(message, "message_recall")) {
				return MESSAGE_TYPE_RECALL;
			} else {
				return message.getDirect() == KeFuMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
			}
		}
		if (message.getType() == KeFuMessage.Type.INIT_ANI) {
			return MESSAGE_TYPE_INIT_WAITE;
		}
		// Types without a branch here, VIDEO among them, return -1, so their rows are never
		// recycled.
		return -1;// invalid
	}

	/**
	 * Returns the live list rather than a copy, so callers see later additions and removals made
	 * by getView.
	 */
	public List<AbsListView.OnScrollListener> getOnScrollListenerList() {
		return onScrollListenerList;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When the list view passes a recycled view, the handler stored in its tag is reused. A
		// view with an empty tag, which createConvertView produces for some handlers, is discarded
		// and a new row is built.
		KeFuMessage message = getItem(position);
		ChatRowHandler handler = null;
		if (convertView == null) {
			handler = createChatRowPresenter(message, position);
			convertView = createConvertView(handler, message, position);
		} else {
			// A recycled view always comes from a row of the same kind, so a tagged handler here
			// already fits this message's layout.
			handler = (ChatRowHandler) convertView.getTag();
			if (handler == null) {
				handler = createChatRowPresenter(message, position);
				convertView = createConvertView(handler, message, position);
			}
		}

		// Each bind of a robot-button row adds its scroll listener to the shared list, replacing the
		// listener added earlier for the same position.
		if (handler instanceof RobotBtnHandler && ((RobotBtnHandler) handler).getScrollListener() != null) {
			// Keyed by position only, so the stored entry belongs to whichever robot-button row
			// last bound at this position.
			AbsListView.OnScrollListener oldListener = robotBtnScrollListeners.get(position);
			if (oldListener != null) {
				onScrollListenerList.remove(oldListener);
			}
			robotBtnScrollListeners.put(position, ((RobotBtnHandler) handler).getScrollListener());
			onScrollListenerList.add(((RobotBtnHandler) handler).getScrollListener());
		}

		// A guess-you-ask row that directly follows an order-info or commodity card is told so
		// through setPreviousGoodsCard(true). The flag is set on every bind, so a recycled handler
		// does not keep it from an earlier bind.
		if (handler instanceof GuessYouIssueRowHandler || handler instanceof GuessYouIssueBRowHandler || handler instanceof GuessYouIssueCRowHandler) {
			// Position 0 has no predecessor, so the flag is false there.
			KeFuMessage preMsg = position != 0 ? getItem(position - 1) : null;
			boolean previousGoodsCard = preMsg != null && (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(preMsg, "orderInfo")) || !TextUtils.isEmpty(KeFuUtils.getStringAttribute(preMsg, "commodityCard")));
			if (handler instanceof GuessYouIssueRowHandler) {
				((GuessYouIssueRowHandler) handler).setPreviousGoodsCard(previousGoodsCard);
			}
			if (handler instanceof GuessYouIssueBRowHandler) {
				((GuessYouIssueBRowHandler) handler).setPreviousGoodsCard(previousGoodsCard);
			}
			if (handler instanceof GuessYouIssueCRowHandler) {
				((GuessYouIssueCRowHandler) handler).setPreviousGoodsCard(previousGoodsCard);
			}
		}

		// A welcome-style row that directly follows a message flagged change_group_hint has its
		// extMessageText cleared. Only the boolean flag counts here, not cmdText. The attribute is
		// written on the message itself, so on later binds this test no longer matches and the
		// text stays empty.
		if (KeFuUtils.getBooleanAttribute(message, "showAvatarUrl") && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "extMessageText"))) {
			if (position > 0) {
				KeFuMessage preMessage = getItem(position - 1);
				if (KeFuUtils.getBooleanAttribute(preMessage, "change_group_hint")) {
					message.setAttribute("extMessageText", "");
				}
			}
		}

		// Binding comes last so that it sees the scroll-listener, goods-card flag and attribute
		// changes made above.
		handler.bind(message, position, itemClickListener);
		return convertView;
	}

	/**
	 * 更新
	 */
	public void refresh() {
		// Skips posting when a refresh is already queued, so a burst of calls collapses into one
		// list update.
		if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
			return;
		}
		Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
		handler.sendMessage(msg);
	}

	/**
	 * 更新
	 */
	public void refreshSeekTo(int position) {
		// Always posts, even if an earlier seek is still queued; arg1 carries the target position
		// for the owner's Handler.
		Message msg = handler.obtainMessage();
		msg.what = HANDLER_MESSAGE_SEEK_TO;
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	public void refreshSelectLast() {
		// Drops any pending refresh and select-last messages and queues both again 100 ms out, so
		// repeated calls restart the delay and yield a single pair. With equal delays they are
		// handled in the order queued: the refresh first, then the selection.
		handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
		handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
		handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
		handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
	}

	public void setItemClickListener(ChatItemClickListener presenterItemClickListener) {
		this.itemClickListener = presenterItemClickListener;
	}

	public void setMessages(List<KeFuMessage> message) {
		// Copies the given elements into the adapter's own list, so later changes to the caller's
		// list are not seen. Nothing here notifies the list view.
		if (messages == null) {
			messages = new ArrayList<>();
		} else {
			messages.clear();
		}
		messages.addAll(message);
	}

	@Override
	public KeFuMessage getItem(int position) {
		// A position at or past the end yields null instead of throwing; getItemViewType turns
		// that null into -1.
		if (messages != null && position < messages.size()) {
			return messages.get(position);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so a message's id shifts whenever messages are
		// inserted before it.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return MESSAGE_TYPE_COUNT;
	}
}
