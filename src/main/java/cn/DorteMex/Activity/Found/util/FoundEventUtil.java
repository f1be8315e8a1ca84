package cn.DorteMex.Activity.Found.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the discovery/forum change events (a code, its value and the list position it concerns)
 * on the app's EventBus.
 */
public final class FoundEventUtil {

    private FoundEventUtil() {
    }

    public static void postEvent(String code, String value, int position) {
        EventBus.getDefault().post(new FoundEvent(code, value, position));
    }

    public static class FoundEvent {
        private final String code;
        private final String value;
        private final int position;

        public FoundEvent(String code, String value, int position) {
            this.code = code;
            this.value = value;
            this.position = position;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public int getPosition() {
            return position;
        }
    }
}
