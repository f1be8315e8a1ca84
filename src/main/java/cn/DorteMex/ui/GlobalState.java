package cn.DorteMex.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state kept in memory. userCache holds values cached for the signed-in user,
 * keyed by name; it is cleared when the user signs out.
 */
public class GlobalState {

    public static final Map<String, Object> userCache = new ConcurrentHashMap<>();
}
