/*
 * Holds, in one lazily created shared instance, the opening content that arrives during chat
 * setup: welcome text, self-help menu, product card, order info and suggested questions. It later
 * turns these into received chat messages. Callers store each piece through its setter and then
 * call fillPendingMessages. That method appends one message per present piece in a fixed order
 * (welcome, menu, product, order, guess), then clears all five fields, so calling it again without
 * new setter calls adds nothing. Each static builder returns null for null input and otherwise
 * returns a TXT message in SUCCESS state, marked RECEIVE and stamped with the current time, with
 * its payload set as attributes.
 */
package app.util2;

import androidx.annotation.NonNull;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.OrderInfoBean;
import com.android.tuhukefu.bean.SelfHelpMenuBean;
import com.android.tuhukefu.bean.init.GuessInfo;
import com.android.tuhukefu.bean.init.ProductCarInfo;
import com.android.tuhukefu.bean.init.WelcomeMsg;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存初始化阶段收到的欢迎语、自助菜单、商品卡片、订单及猜你想问信息，之后统一构建为客服端消息
 */
public class InitMessageCache {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile InitMessageCache instance;

    /**
     * Holds the last issued message id, in milliseconds. Every builder that sets an id shares it.
     */
    private static final AtomicLong LAST_MSG_ID = new AtomicLong();

    /**
     * Returns the current time as a string, but never a value at or below the last one issued. For
     * example, two calls in millisecond 1000 give "1000" and then "1001". If the clock moves
     * backwards, ids keep counting up from the last one. The compareAndSet loop retries until no
     * other thread got in first, so no lock is needed.
     */
    private static String nextMsgId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_MSG_ID.get();
            long next = Math.max(now, last + 1);
            if (LAST_MSG_ID.compareAndSet(last, next)) {
                return next + "";
            }
        }
    }

    /**
     * These plain fields are written by the setters and read and cleared by fillPendingMessages,
     * without any locking.
     */
    public WelcomeMsg welcomeMsg;
    public List<SelfHelpMenuBean> selfHelpMenus;
    public ProductCarInfo productCarInfo;
    public OrderInfoBean orderInfo;
    public GuessInfo guessInfo;

    public static InitMessageCache getInstance(){
        if (instance == null) {
            synchronized (InitMessageCache.class) {
                if (instance == null) {
                    instance = new InitMessageCache();
                }
            }
        }
        return instance;
    }

    public void setWelcomeMsg(WelcomeMsg welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public void setSelfHelpMenus(List<SelfHelpMenuBean> selfHelpMenus) {
        this.selfHelpMenus = selfHelpMenus;
    }

    public void setProductCarInfo(ProductCarInfo productCarInfo) {
        this.productCarInfo = productCarInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setGuessInfo(GuessInfo guessInfo) {
        this.guessInfo = guessInfo;
    }

    /**
     * 创建缓存消息并清除引用
     */
    public void fillPendingMessages(@NonNull List<KeFuMessage> messages) {

        if (welcomeMsg != null) {
            KeFuMessage message = buildWelcomeMessage(welcomeMsg);
            if (message != null) {
                messages.add(message);
            }
        }

        // An empty menu list is skipped, just as a null one is.
        if (selfHelpMenus != null && !selfHelpMenus.isEmpty()) {
            KeFuMessage message = buildSelfHelpMessage(selfHelpMenus);
            if (message != null) {
                messages.add(message);
            }
        }

        if (productCarInfo != null) {
            KeFuMessage message = buildProductCarMessage(productCarInfo);
            if (message != null) {
                messages.add(message);
            }
        }

        if (orderInfo != null) {
            KeFuMessage message = buildOrderMessage(orderInfo);
            if (message != null) {
                messages.add(message);
            }
        }

        if (guessInfo != null) {
            KeFuMessage message = buildGuessMessage(guessInfo);
            if (message != null) {
                messages.add(message);
            }
        }

        // Clearing after building means each cached piece is turned into a message only once; a
        // setter called after this starts a new batch.
        clearPending();

    }

    /**
     * Can also be called alone to drop cached content without building any messages.
     */
    public final void clearPending() {
        welcomeMsg = null;
        selfHelpMenus = null;
        productCarInfo = null;
        orderInfo = null;
        guessInfo = null;
    }


    /**
     * The welcome message gets no message id, unlike the menu and guess messages.
     */
    public static KeFuMessage buildWelcomeMessage(WelcomeMsg welcomeMsg) {
        if (welcomeMsg == null) {
            return null;
        }
        KeFuMessage message = new KeFuMessage();
        message.setStatus(KeFuMessage.Status.SUCCESS);
        message.setType(KeFuMessage.Type.TXT);
        message.setMsgTime(System.currentTimeMillis());
        message.setDirect(KeFuMessage.Direct.RECEIVE);
        message.setContent(welcomeMsg.getMessage());
        // The avatar attributes come from the welcome payload, so the message shows the avatar it
        // names.
        message.setAttribute("showAvatarUrl", Boolean.TRUE);
        message.setAttribute("extMessageText",welcomeMsg.getExtMessageText());
        message.setAttribute("avatarUrl",welcomeMsg.getAvatarUrl());
        return message;
    }

    public static KeFuMessage buildSelfHelpMessage(List<SelfHelpMenuBean> menuBeanList) {
        if (menuBeanList == null || menuBeanList.isEmpty()) {
            return null;
        }
        KeFuMessage message = new KeFuMessage();
        message.setStatus(KeFuMessage.Status.SUCCESS);
        message.setType(KeFuMessage.Type.TXT);
        message.setMsgTime(System.currentTimeMillis());
        message.setDirect(KeFuMessage.Direct.RECEIVE);
        // The ID is based on the current time in milliseconds and is kept unique across messages
        // built in the same millisecond.
        message.setMsgId(nextMsgId());
        // The whole menu list is stored as JSON, but orgMessageType is taken from the first entry
        // only. The empty check above guarantees there is a first entry.
        message.setAttribute("robotMenuList", GsonUtils2.toJson(menuBeanList));
        message.setAttribute("orgMessageType",menuBeanList.get(0).getOrgMessageType());
        return message;
    }

    /**
     * Only the commodity part of the product info is serialized; the message has no text content
     * and no message id.
     */
    public static KeFuMessage buildProductCarMessage(ProductCarInfo productCarInfo) {
        if (productCarInfo == null) {
            return null;
        }
        KeFuMessage message = new KeFuMessage();
        message.setStatus(KeFuMessage.Status.SUCCESS);
        message.setType(KeFuMessage.Type.TXT);
        message.setMsgTime(System.currentTimeMillis());
        message.setDirect(KeFuMessage.Direct.RECEIVE);
        message.setAttribute("commodityCard", GsonUtils2.toJson(productCarInfo.getCommodityInfo()));
        return message;
    }

    public static KeFuMessage buildOrderMessage(OrderInfoBean orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        KeFuMessage message = new KeFuMessage();
        message.setStatus(KeFuMessage.Status.SUCCESS);
        message.setType(KeFuMessage.Type.TXT);
        message.setMsgTime(System.currentTimeMillis());
        message.setDirect(KeFuMessage.Direct.RECEIVE);
        message.setAttribute("orderInfo", GsonUtils2.toJson(orderInfo));
        return message;
    }

    public static KeFuMessage buildGuessMessage(GuessInfo guessInfo) {
        if (guessInfo == null) {
            return null;
        }
        KeFuMessage message = new KeFuMessage();
        message.setStatus(KeFuMessage.Status.SUCCESS);
        message.setType(KeFuMessage.Type.TXT);
        message.setMsgTime(System.currentTimeMillis());
        message.setDirect(KeFuMessage.Direct.RECEIVE);
        // The style is fixed to "styleC". The suggested questions go under the same "menuList"
        // attribute key that MessageConverter.parseRobotMenu reads.
        message.setAttribute("guessStyle","styleC");
        message.setContent(guessInfo.getTitle());
        message.setMsgId(nextMsgId());
        message.setAttribute("menuList", GsonUtils2.toJson(guessInfo.getGuessList()));
        message.setAttribute("orgMessageType",guessInfo.getOrgMessageType());
        return message;
    }
}
