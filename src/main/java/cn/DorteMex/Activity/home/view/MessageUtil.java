package cn.DorteMex.Activity.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.PersonalPage.FoundDao;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumberEntity;
import cn.DorteMex.Activity.MessageManage.entity.ResetMessageNum;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.CGlobal;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;

import com.android.tuhukefu.KeFuSessionManager;
import com.android.tuhukefu.callback.UnreadCountCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Shared message badge counts; the static fields live for the whole process.
 */
public class MessageUtil {
    private static int previousCount = -1;
    public static int latestCount = -1;
    private static int requestCount;

    public static void updateMessageBadge(Activity activity, TextView UserCenter_Message) {
        // 判断是否是登录状态: a user who is not logged in has no messages, the badge hides
        if (UserUtil.getInstance().isNotLoggedIn()) {
            if (UserCenter_Message != null) {
                UserCenter_Message.setVisibility(View.GONE);
            }
            return;
        }
        // On the first launch, requestCount is reset so the first badge update asks the support
        // SDK for its unread count with a callback.
        if (CGlobal.isFirstLaunch) {
            requestCount = 0;
            CGlobal.isFirstLaunch = false;
        };
        // The stored count is cleared to -1 before each request and only set again from
        // NewsCategory config 2.
        PreferenceUtil.putInt(activity, "msgcount", -1, PreferenceUtil.SP_KEY.TH_FOUND_MSG);
        FoundDao foundDao = new FoundDao(activity);
        foundDao.fetchNewsCount(new Iresponse() {
            @Override
            public void error() {
            }

            @Override
            public void getRes(Response r) {
                // The response may arrive after the activity has finished, so it is dropped then.
                if (activity == null || activity.isFinishing() || r == null) return;
                if (r.isSuccess()) {
                    if (r.hasKey("Count")) {
                        int count = r.getIntOrDefault("Count", 0);
                        // After a response with Count 0, the next response does not update the
                        // badge, though previousCount is still refreshed.
                        if (previousCount != 0) {
                            MessageUtil.latestCount = count;
                            // At 99 or more the server count is shown alone, with no support
                            // unread count added.
                            if (count >= 99) {
                                DisplayUtil.showMessageCount(UserCenter_Message, count + "");
                                EventBus.getDefault().postSticky(new ResetMessageNum(count + ""));
                            } else if (requestCount == 0) {
                                // Total is count plus the SDK's unread count, delivered later
                                // through the callback; this runs only for the first request.
                                KeFuSessionManager.getInstance().requestUnreadCount(UserUtil.getInstance().getUserId((Context) activity), (UnreadCountCallback) unreadCount -> {
                                    int total = count + unreadCount;
                                    DisplayUtil.showMessageCount(UserCenter_Message, total + "");
                                    EventBus.getDefault().postSticky(new ResetMessageNum(total + ""));
                                });
                                requestCount++;
                            } else {
                                // Later requests use the SDK's cached unread count in a
                                // synchronous call.
                                int total = count + KeFuSessionManager.getInstance().getUnreadCount();
                                DisplayUtil.showMessageCount(UserCenter_Message, total + "");
                                EventBus.getDefault().postSticky(new ResetMessageNum(total + ""));
                            }
                        }
                        previousCount = count;
                    }

                    if (r.hasKey("NewsCategory")) {
                        List<MessageNumberEntity> NewsCategorysList = r.getItemList("NewsCategory", new MessageNumberEntity());
                        if (NewsCategorysList != null && NewsCategorysList.size() > 0) {
                            for (int i = 0; i < NewsCategorysList.size(); i++) {
                                MessageNumberEntity entity = NewsCategorysList.get(i);
                                if (entity != null && entity.getConfigID() == 2) {
                                    PreferenceUtil.putInt(activity, "msgcount", entity.getCount(), PreferenceUtil.SP_KEY.TH_FOUND_MSG);
                                }
                            }
                        }
                    }
                } else {
                    error();
                }
            }
        });

    }
}
