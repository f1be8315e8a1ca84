package com.android.tuhukefu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.callback.SessionListCallback;
import com.android.tuhukefu.callback.UnreadCountCallback;
import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kefu.storage.KeFuSessionStore;

import listeners.ApiCallback;

/**
 * The customer-service sessions of the message centre: the local list (one session per skill
 * group, stored by KeFuSessionStore, newest first), its unread counts, and the refresh from the
 * server's session list.
 */
public class KeFuSessionManager {
    private static volatile KeFuSessionManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static KeFuSessionManager getInstance() {
        if (instance == null) {
            synchronized (KeFuSessionManager.class) {
                if (instance == null) {
                    instance = new KeFuSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The stored sessions, newest message first; empty when none are stored or the store cannot be
     * read.
     */
    public List<KeFuSession> getSessionList() {
        List<KeFuSession> sessions = new ArrayList<>();
        try {
            List<KeFuSession> stored = KeFuSessionStore.getInstance().getDao().queryForAll();
            if (stored != null) {
                sessions.addAll(stored);
            }
        } catch (SQLException | RuntimeException e) {
            e.printStackTrace();
        }
        Collections.sort(sessions, new Comparator<KeFuSession>() {
            @Override
            public int compare(KeFuSession o1, KeFuSession o2) {
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
        return sessions;
    }

    public List<KeFuSession> getLocalSessionList() {
        return getSessionList();
    }

    /**
     * Sum of the unread counts of the stored sessions.
     */
    public int getUnreadCount() {
        int count = 0;
        for (KeFuSession session : getSessionList()) {
            count += Math.max(0, session.getUnreadCount());
        }
        return count;
    }

    public int getLocalUnreadCountSum() {
        return getUnreadCount();
    }

    /**
     * Asks the server for the sessions of the stored skill groups, stores what it answers (keeping
     * the local unread counts) and hands the stored list to the callback on the main thread; on a
     * failure the callback gets the stored list as it is.
     */
    public void loadSessionList(Context context, String userId, final SessionListCallback callback) {
        final List<KeFuSession> localSessions = getSessionList();
        List<String> skillGroupIds = new ArrayList<>();
        for (KeFuSession session : localSessions) {
            if (!TextUtils.isEmpty(session.getSkillGroupId())) {
                skillGroupIds.add(session.getSkillGroupId());
            }
        }
        KeFuClient.getInstance().getSessionList(userId, skillGroupIds, new ApiCallback<ApiResponseBean<List<KeFuSession>>>() {
            @Override
            public void onSuccess(ApiResponseBean<List<KeFuSession>> response) {
                if (response != null && response.isSuccess() && response.getResult() != null) {
                    for (KeFuSession remote : response.getResult()) {
                        if (remote == null || TextUtils.isEmpty(remote.getSkillGroupId())) {
                            continue;
                        }
                        KeFuSession local = KeFuSessionStore.getInstance().getSession(remote.getSkillGroupId());
                        if (local != null) {
                            remote.setUnreadCount(local.getUnreadCount());
                            remote.setNeedShowNotificationBar(local.isNeedShowNotificationBar());
                        }
                        KeFuSessionStore.getInstance().saveSession(remote);
                    }
                }
                deliver(callback, getSessionList());
            }

            @Override
            public void onFailure(Exception e) {
                deliver(callback, localSessions);
            }
        });
    }

    public void fetchSessionList(Context context, String userId, SessionListCallback callback) {
        loadSessionList(context, userId, callback);
    }

    /**
     * Refreshes the session list, then reports the total unread count.
     */
    public void requestUnreadCount(String userId, final UnreadCountCallback callback) {
        loadSessionList(null, userId, new SessionListCallback() {
            @Override
            public void setKeFuSessionList(List<KeFuSession> keFuSessionList) {
                if (callback != null) {
                    callback.onUnreadCount(getUnreadCount());
                }
            }
        });
    }

    private void deliver(final SessionListCallback callback, final List<KeFuSession> sessions) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.setKeFuSessionList(sessions);
            }
        });
    }

    public void removeSession(String skillGroupId) {
        KeFuSessionStore.getInstance().removeSkillGroup(skillGroupId);
    }

    public void deleteSessionBySkillGroupId(String skillGroupId) {
        removeSession(skillGroupId);
    }

    /**
     * Marks every stored session as read.
     */
    public void clearAllUnread() {
        for (KeFuSession session : getSessionList()) {
            if (session.getUnreadCount() != 0 || session.isNeedShowNotificationBar()) {
                session.setUnreadCount(0);
                session.setNeedShowNotificationBar(false);
                KeFuSessionStore.getInstance().saveSession(session);
            }
        }
    }

    public void setAllSessionsRead() {
        clearAllUnread();
    }

    /**
     * Deletes every stored session (logout, cache clearing).
     */
    public void clearSessions() {
        KeFuSessionStore.getInstance().deleteAll();
    }

    public void clearSession() {
        clearSessions();
    }

    public void clear() {
        clearSessions();
    }

    /**
     * Shows the session's newest message as a bar over the activity (gravity and line count as
     * given, long or short display); a tap on the bar opens that session's chat with params. The
     * session is then stored as notified so the same message does not show again.
     */
    public void showSessionNotification(final Activity activity, final KeFuSession session, final KeFuParams params,
                                        boolean isLongDuration, int gravity, int maxLines) {
        if (activity == null || activity.isFinishing() || session == null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        String title = !TextUtils.isEmpty(session.getSkillGroupName()) ? session.getSkillGroupName() : session.getKeFuName();
        String content = TextUtils.isEmpty(title) ? session.getMessageContent()
                : title + "：" + (session.getMessageContent() == null ? "" : session.getMessageContent());
        final Snackbar snackbar = Snackbar.make(root, content == null ? "" : content,
                isLongDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        View barView = snackbar.getView();
        TextView textView = barView.findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null && maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (gravity != Gravity.NO_GRAVITY && barView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) barView.getLayoutParams();
            lp.gravity = gravity;
            barView.setLayoutParams(lp);
        }
        barView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                KeFuParams chatParams = params != null ? params : new KeFuParams();
                chatParams.setSkillsGroupId(session.getSkillGroupId());
                KeFuManager.getInstance().openChat(activity, chatParams);
            }
        });
        snackbar.show();
        session.setNeedShowNotificationBar(false);
        KeFuSessionStore.getInstance().saveSession(session);
    }
}
