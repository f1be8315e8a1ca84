package com.dortemex.paysdk.bridge;

import com.dortemex.paysdk.model.PayJSApiResModel;
import com.dortemex.paysdk.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the cashier's JS bridge actions on a WLWebView and answers the page.
 */
public class H5CallHelper {

    private static volatile H5CallHelper instance;

    public static H5CallHelper getInstance() {
        if (instance == null) {
            synchronized (H5CallHelper.class) {
                if (instance == null) {
                    instance = new H5CallHelper();
                }
            }
        }
        return instance;
    }

    private H5CallHelper() {
    }

    /**
     * Starts a new batch of actions to register.
     */
    public EventsBox initEventsBox() {
        return new EventsBox();
    }

    /**
     * Answers the page with the model as JSON.
     */
    public void setCallback(CallBackFunction callBackFunction, PayJSApiResModel model) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(GsonUtils.toJson(model));
        }
    }

    /**
     * Handles the actions that the page calls.
     */
    public interface RequestHandler {
        Result doRequest(String action, String data, CallBackFunction callBackFunction);
    }

    /**
     * One action name and the handler that serves it.
     */
    public static class Event {
        private final String action;
        private final RequestHandler handler;

        public Event(String action, RequestHandler handler) {
            this.action = action;
            this.handler = handler;
        }

        public String getAction() {
            return action;
        }

        public RequestHandler getHandler() {
            return handler;
        }
    }

    public static class EventsBox {
        private final List<Event> events = new ArrayList<>();

        public EventsBox addEvent(Event event) {
            if (event != null) {
                events.add(event);
            }
            return this;
        }

        public void startBatchRegister(WLWebView webView) {
            if (webView == null) {
                return;
            }
            for (Event event : events) {
                webView.registerHandler(event.getAction(), event.getHandler());
            }
        }
    }

    /**
     * What a handler did with an action. A handled result that was not answered through the
     * callback is sent to the page as {code, msg}.
     */
    public static class Result {
        private final boolean handled;
        private final int code;
        private final String msg;

        public Result(boolean handled, int code, String msg) {
            this.handled = handled;
            this.code = code;
            this.msg = msg;
        }

        public static Result unhandled() {
            return new Result(false, 0, "");
        }

        public boolean isHandled() {
            return handled;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String toJson() {
            return GsonUtils.toJson(new PayJSApiResModel(code, msg, null));
        }
    }
}
