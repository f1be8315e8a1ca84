/*
 * Wraps one action string and tests it against four fixed names with TextUtils.equals, which is
 * case-sensitive and accepts null, so a null, differently cased or unknown action makes every test
 * false.
 */
package app.model;

import android.text.TextUtils;

/**
 * Refresh action descriptor.
 */
public class RefreshAction {

    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String RESET = "reset";
    public static final String PULL_REFRESH = "pullRefresh";

    /**
     * Final, so each instance keeps one action for its whole life.
     */
    public final String action;

    public RefreshAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public boolean isAdd() {
        return TextUtils.equals(action, ADD);
    }

    public boolean isPullRefresh() {
        return TextUtils.equals(action, PULL_REFRESH);
    }

    public boolean isRemove() {
        return TextUtils.equals(action, REMOVE);
    }

    public boolean isReset() {
        return TextUtils.equals(action, RESET);
    }
}
