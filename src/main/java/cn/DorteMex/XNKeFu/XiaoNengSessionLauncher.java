package cn.DorteMex.XNKeFu;

import android.content.Context;

import com.android.tuhukefu.XNKeFuHelper;
import com.android.tuhukefu.bean.KeFuParams;

import cn.DorteMex.Activity.Found.util.UserUtil;

/**
 * Opens a Xiaoneng customer-service session for a skill group ({@link #withId}) through
 * {@link XNKeFuHelper}; {@link #close()} logs the chat out (on app exit).
 */
public final class XiaoNengSessionLauncher {

    private static final XiaoNengSessionLauncher INSTANCE = new XiaoNengSessionLauncher();

    private String id;

    private XiaoNengSessionLauncher() {
    }

    public static XiaoNengSessionLauncher getInstance() {
        return INSTANCE;
    }

    /** The skill group to open; null opens the default group. */
    public XiaoNengSessionLauncher withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Opens the chat as the signed-in user (as KeFuHelper fills its params). {@code params} may carry
     * goods/ERP info; null starts a plain session.
     */
    public void launch(Context context, KeFuParams params) {
        KeFuParams p = params != null ? params : new KeFuParams();
        if (p.getUserId() == null) {
            p.setUserId(UserUtil.getInstance().getUserIdOrEmpty(context));
            p.setUserName(UserUtil.instance.getUserPrefOrDefault(context, "username", ""));
        }
        if (id != null) {
            p.setSkillsGroupId(id);
        }
        XNKeFuHelper.openChat(context, p, false);
    }

    public void close() {
        XNKeFuHelper.logout();
    }
}
