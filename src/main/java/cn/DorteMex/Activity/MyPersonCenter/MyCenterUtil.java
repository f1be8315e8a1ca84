/*
 * Static helpers for the personal centre. They read and write user, grade, forum and reminder
 * values through PreferenceUtil's TH_TABLE or UserUtil, load avatars into ImageViews, open pages
 * with a push-left animation and build two dialogs. They also turn loosely formatted strings into
 * strings or ints that are never null. fetchForumLogin stores the forum id and avatar once a user
 * session exists, and clearForumSession blanks the id again. isForumIdEmpty, isCurrentUser and
 * logoutForumIfNeeded act on whatever id is stored at the time. The grade code saved by
 * saveNewGrade or setNewGradeCode is the one getNewGradeNumber parses. Several methods cast the
 * given Context to Activity, so callers must pass an Activity.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import cn.DorteMex.Activity.forum.model.BBSToken;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil.SP_KEY;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.router3.Router2;

import forum.ForumLogoutHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class MyCenterUtil {

    /**
     * Whether a nickname is missing: null, empty or only blanks.
     */
    public static boolean isEmptyNickname(String nickname) {
        // trim() makes a string of only spaces, such as "   ", count as missing; unlike
        // isEmptyString, the literal text "null" is not treated as missing here.
        return nickname == null || nickname.trim().isEmpty();
    }

    public static void setCalendarReminderStatus(final boolean status) {
        // Written under the same key isCalendarReminderOn reads, which reports false until this
        // has been called once.
        PreferenceUtil.putBoolean(TuHuApplication.getInstance().getApplicationContext(),
                "setting_calendar_reminder_status", status, SP_KEY.TH_TABLE);
    }

    public static boolean isCalendarReminderOn() {
        return PreferenceUtil.getBoolean(TuHuApplication.getInstance().getApplicationContext(),
                "setting_calendar_reminder_status", false, SP_KEY.TH_TABLE);
    }

    public static void setUserFlag(boolean flag) {
        UserUtil.getInstance().setFlag(flag);
    }

    /**
     * Keeps the id of the newest topic the forum's hot list has shown (its first row of page 1).
     */
    public static void saveLatestTopicId(int topicId) {
        PreferenceUtil.putInt(TuHuApplication.getInstance().getApplicationContext(), "LatestTopicId", topicId, SP_KEY.TH_TABLE);
    }

    public static void setNewGradeCode(String Code) {
        PreferenceUtil.putString(TuHuApplication.getInstance().getApplicationContext(), "NewGradeCode", Code, SP_KEY.TH_TABLE);
    }

    public static void saveNewGrade(String Name, String Code) {
        // Name and code go to two separate keys; getNewGradeName and getNewGradeCode read them
        // back and each gives null when nothing was saved.
        PreferenceUtil.putString(TuHuApplication.getInstance().getApplicationContext(), "NewGradeName", Name, SP_KEY.TH_TABLE);
        setNewGradeCode(Code);
    }

    public static void applyTextColorByTheme(Context ctx, IconFontTextView logout, IconFontTextView checkVersionItem, THDesignIconFontTextView calOffItem) {
        // The login state alone picks the colour, and all three items always get the same one.
        if (isUserLoggedIn()) {
            logout.setTextColor(Color.parseColor("#FAEFDF"));
            checkVersionItem.setTextColor(Color.parseColor("#FAEFDF"));
            calOffItem.setTextColor(Color.parseColor("#FAEFDF"));
        } else {
            logout.setTextColor(Color.parseColor("#101C28"));
            checkVersionItem.setTextColor(Color.parseColor("#101C28"));
            calOffItem.setTextColor(Color.parseColor("#101C28"));
        }
    }

    /**
     * 加载头像，头像审核中时显示审核标识
     *
     * @param contenxt  上下文
     * @param avatarImg 头像ImageView
     * @param reviewImg 审核标识ImageView
     */
    public static void loadAvatarWithReview(Context contenxt, ImageView avatarImg,
            ImageView reviewImg) {
        String headImg = getHeadImg(contenxt);
        String headReviewImg = getHeadReviewImg(contenxt);

        // The badge is hidden first so a view reused from an earlier call does not keep it; it is
        // shown again only when an image under review exists.
        reviewImg.setVisibility(View.GONE);
        // Source order is: image under review, then HeadImg, then userAvatar, then the default
        // drawable. A pending review image wins over every other source: the fixed badge picture
        // goes into reviewImg and the image under review is shown as the avatar itself.
        if (!TextUtils.isEmpty(headReviewImg)) {
            reviewImg.setVisibility(View.VISIBLE);
            ImageLoader2.withContext(contenxt)
                    .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, "https://img1.carservice.example/i7h9HaaW9V2Wm2t-5zGZog/user_pic_review.png",
                            reviewImg);
            ImageLoader2.createForContext(contenxt)
                    .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, headReviewImg,
                            avatarImg);
        } else if (!TextUtils.isEmpty(headImg)) {
            ImageLoader2.withContext(contenxt)
                    .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, headImg, avatarImg);
        } else {
            String userAvatar = getUserAvatar(contenxt);
            // A non-empty path without "resource" is treated as relative and gets a fixed host
            // prefix, so "/a.png" becomes host plus "/a.png". Paths containing "resource" are used
            // unchanged, and getUserAvatar has already turned the literal "null" into "".
            if (!TextUtils.isEmpty(userAvatar) && !userAvatar.contains("resource")) {
                userAvatar = "http://res.carservice.example" + userAvatar;
            }
            if (TextUtils.isEmpty(userAvatar)) {// 没有本地，没有服务器返回的头像
                avatarImg.setImageResource(R.drawable.mycenter_default_pic_new);
            } else {// 本次登陆后的头像
                ImageLoader2.withContext(contenxt)
                        .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, userAvatar,
                                avatarImg);
            }
        }
    }

    public static void loadAvatar(Context contenxt, ImageView avatarImg) {
        // Same source order as loadAvatarWithReview without the review step: HeadImg first, then
        // the prefixed userAvatar, then the default drawable.
        String headImg = getHeadImg(contenxt);
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoader2.withContext(contenxt)
                    .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, headImg, avatarImg);
        } else {
            String userAvatar = getUserAvatar(contenxt);
            if (!TextUtils.isEmpty(userAvatar) && !userAvatar.contains("resource")) {
                userAvatar = "http://res.carservice.example" + userAvatar;
            }
            if (TextUtils.isEmpty(userAvatar)) {// 没有本地，没有服务器返回的头像
                avatarImg.setImageResource(R.drawable.mycenter_default_pic_new);
            } else {// 本次登陆后的头像
                ImageLoader2.withContext(contenxt)
                        .loadWithPlaceholderRes(R.drawable.mycenter_default_pic_new, userAvatar,
                                avatarImg);
            }
        }
    }

    public static void jumpToConfiguration(Context context, ActivityConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        String link = configuration.getLink();
        // A link that is null, empty or only spaces sends the configuration to the in-app
        // dispatcher, which needs the Context to be an Activity; any other link opens as a web
        // page.
        if (link == null || link.equals("") || link.trim().equals("")) {
            MyCenterNavigator.dispatchConfiguration((Activity) context, configuration);
        } else {
            MyCenterNavigator.openWebUrl(context, link);
        }
    }

    public static void startActivityWithAnim(Context context, Class clazz) {
        Intent i = new Intent(context, clazz);
        // The push-left pair is handed to ActivityAnimUtil before the start and also passed to
        // overridePendingTransition right after it; the cast requires an Activity Context.
        ActivityAnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The member task page's rule button. The tree names no task-rule page; the member centre's
     * rule page (GradeRuleActivity, how grades are earned) is the closest one it has.
     */
    public static void openTaskRule(Context context) {
        startActivityWithAnim(context, cn.DorteMex.Activity.MyPersonCenter.memberCenter.GradeRuleActivity.class);
    }

    public static void startActivityWithExtra(Context context, Class clazz, String key, String value) {
        // Same steps as startActivityWithAnim, with one String extra under the given key.
        Intent i = new Intent(context, clazz);
        i.putExtra(key, value);
        ActivityAnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static boolean isEmptyString(String text) {
        // Empty here means null, "", the four-letter text "null", or blanks only: "  " and "null"
        // both return true, while " a " returns false.
        return TextUtils.isEmpty(text) || text.equals("null") || text.trim().equals("");
    }

    /**
     * 清除缓存时是否一并清除登录 cookie 与会话：用户未登录时清除
     */
    public static boolean needClearLogin(Context context) {
        return !UserUtil.getInstance().isLoggedIn();
    }

    /**
     * Whether a seckill activity hides its market (crossed-out) price. The tree gives no rule for
     * it; this takes the plainest form its sibling code implies: the sibling seckill cards
     * (HomeChannelSecKillVH and its guess-you-like twins) hide no activity's market price and show
     * it whenever it is above the sale price, so no activity is hidden here.
     */
    public static boolean shouldHideMarketPrice(String activityId) {
        return false;
    }

    public static boolean isForumIdEmpty() {
        // True while no forum id is stored, that is before fetchForumLogin succeeds or after
        // clearForumSession blanks it.
        return TextUtils.isEmpty(getForumUserId());
    }

    public static String getForumAvatar() {
        return PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), "forum_avatar", "", SP_KEY.TH_TABLE);
    }

    public static void fetchForumLogin(Context context) {
        String session = UserUtil.getInstance().getValue(context, "usersession");
        // Without a user session no request is made.
        if (TextUtils.isEmpty(session))
            return;

        // The request runs on an IO thread and the observer on the main thread; a failed or
        // unsuccessful reply, or one without data, stores nothing, so the previous forum values
        // stay.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBST<BBSToken>>() {
                    @Override
                    public void onResponse(boolean b, BaseBBST<BBSToken> baseBBST) {
                        if (baseBBST != null && baseBBST.isSuccessful() && baseBBST.getData() != null) {
                            // The id is stored as its text form, which getForumUserId returns and
                            // isCurrentUser compares against.
                            setForumUserId("" + baseBBST.getData().getId());
                            setForumAvatar(baseBBST.getData().getAvatar());
                        }
                    }
                });
    }


    public static boolean logoutForumIfNeeded(Context context) {
        // Logs the forum side out only when no forum id is stored, and reports whether it did;
        // with an id present nothing happens and false is returned.
        if (isForumIdEmpty()) {
            new ForumLogoutHelper(context).logout();
            return true;
        }
        return false;
    }


    public static String getForumUserId() {
        return PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), "forumuserid", "", SP_KEY.TH_TABLE);
    }

    public static String getBirthday(Context context) {
        return UserUtil.getInstance().getValue(context, "birthday");
    }

    public static DialogBase createIntegralRuleDialog(Context context, String title, String integralRule) {
        final DialogBase dialog = new DialogBase(context,
                cn.DorteMex.android.R.layout.dialog_integral_rule);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is three quarters of the screen wide with a 27:32 width-to-height ratio: a
        // 1080-pixel display gives width 810 and height 810 * 32 / 27 = 960, both truncated by
        // integer division.
        lp.width = AppState.displayWidth * 3 / 4;
        lp.height = lp.width * 32 / 27;
        window.setAttributes(lp);
        dialog.getView().findViewById(cn.DorteMex.android.R.id.layoutIntegralRuleClose).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // Besides the close button, a tap outside the dialog also closes it.
        dialog.setCanceledOnTouchOutside(true);
        // 积分规则
        TextView tvRuleTitle = (TextView) dialog.getView().findViewById(cn.DorteMex.android.R.id.tvRuleTitle);
        tvRuleTitle.setText(title);
        TextView integralRuleContext = (TextView) dialog.getView().findViewById(cn.DorteMex.android.R.id.textIntegralRuleContent);

        integralRuleContext.setText(integralRule);
        return dialog;
    }

    /**
     * The "ask riders" success notice shown after a question is posted (caller shows it); the
     * text is the tree's own "提问成功".
     */
    public static android.app.Dialog createAskRiderDialog(Context context) {
        // The cast requires an Activity Context; the dialog is only built here, not shown.
        return new cn.DorteMex.widget.CommonAlertDialog.Builder((Activity) context)
                .setContent("提问成功")
                .build();
    }

    public static String getUserId(Context context) {
        String userId = UserUtil.getInstance().getRawUserId(context);
        // Null passes through as null; otherwise all braces and spaces are removed, so "{AB 12}"
        // becomes "AB12".
        if (userId == null)
            return null;
        return userId.replaceAll("(\\{)", "").replaceAll("(\\})", "")
                .replaceAll(" ", "");
    }

    public static String getHeadImg(Context context) {
        return UserUtil.getInstance().getValue(context, "HeadImg");// 获取头像地址（后台返回）
    }

    public static String getHeadReviewImg(Context context) {
        return UserUtil.getInstance().getValue(context, "userHeadReviewImg");// 审核中的头像地址
    }

    public static int parseRoundedInt(String text) {
        int result = 0;
        try {
            // Rounds half up to the nearest whole number: "2.5" gives 3 and "-2.5" gives -2. Null
            // or non-numeric text throws inside the try, is reported, and 0 is returned.
            double doubleValue = Double.valueOf(text);
            result = (int) Math.round(doubleValue);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        return result;
    }

    /**
     * 获取新等级信息Code码
     *
     * @return Codes
     */
    public static String getNewGradeCode() {
        return PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), "NewGradeCode", null, SP_KEY.TH_TABLE);
    }

    public static int getNewGradeNumber() {
        int result = 0;
        String gradeCode = getNewGradeCode();
        // Only codes containing "V" are parsed, after every "V" is removed: "V3" gives 3, "3"
        // gives 0 because it has no V, and "V" alone leaves an empty string whose parse failure is
        // reported and yields 0.
        if (!TextUtils.isEmpty(gradeCode) && gradeCode.contains("V")) {
            gradeCode = gradeCode.replace("V", "");
            try {
                result = Integer.parseInt(gradeCode);
            } catch (NumberFormatException e) {
                DTReportAPI.reportException(e, null);
                result = 0;
            }
        }

        return result;
    }

    /**
     * 获取新等级信息Name
     *
     * @return Name
     */
    public static String getNewGradeName() {
        return PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), "NewGradeName", null, SP_KEY.TH_TABLE);
    }

    /**
     * 获取今日生日提醒展示次数
     */
    public static int getBirthdayDialogShowTimes(Context context) {
        int count = 0;
        String countValue = PreferenceUtil.getString(context, "birthdayDialogShowTimes", null, SP_KEY.TH_TABLE);
        // The stored value is a count, then "##", then the date it was written, as
        // setBirthdayDialogShowTimes writes it. A count from another day, or a value that does not
        // split into exactly two parts such as "2##", reads as 0, so the count starts over each
        // day.
        if (!TextUtils.isEmpty(countValue) && countValue.contains("##")) {
            String[] str = countValue.split("##");
            if (str != null && str.length == 2) {
                String dateStr = str[1];
                String currentDate = DateUtil.getCurrentDate();
                if (TextUtils.equals(dateStr, currentDate) && !TextUtils.isEmpty(str[0])) {
                    try {
                        int temp = Integer.parseInt(str[0]);
                        count = temp;
                    } catch (NumberFormatException e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
            }
        }
        return count;
    }

    public static String nullToEmpty(String text) {
        // Uses the wide test of isEmptyString, so "null" and "   " both become ""; any other text
        // comes back untouched, surrounding spaces included.
        if (isEmptyString(text))
            return "";
        return text;
    }

    /**
     * Name for display or for a file name: null or empty gives "", otherwise the name without
     * surrounding blanks.
     */
    public static String formatName(String name) {
        // The check runs before the trim, so "null" gives "" while " ab " gives "ab".
        if (isEmptyString(name))
            return "";
        return name.trim();
    }

    /**
     * 图片是否超出上传限制: the 20 MB image limit BaseFileUpload refuses by default (size in MB, >=).
     */
    public static boolean isFileTooLarge(String path) {
        // The comparison is inclusive, so a size of exactly 20 in the given unit already counts as
        // too large.
        return cn.DorteMex.authoriztion.util.AuthorizationUtil.getPathSizeInUnit(path, 3) >= 20;
    }

    // ---- 空值判断与空值替换的其它写法 ----

    public static boolean isEmpty(String text) {
        // These checks, like e, K, isEmptyText and the String isNullOrEmpty, rely on TextUtils
        // alone: "   " and "null" count as non-empty, unlike isEmptyString.
        return TextUtils.isEmpty(text);
    }

    public static boolean e(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean K(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(java.util.Collection<?> list) {
        // A null collection counts as empty, the same as one with no elements.
        return list == null || list.isEmpty();
    }

    /**
     * 与 isEmptyString 相同：空白和文字 "null" 也算空
     */
    public static boolean isBlankOrNull(String text) {
        return isEmptyString(text);
    }

    public static boolean isStringEmpty(String text) {
        return isEmptyString(text);
    }

    /**
     * null 换成空串，其余原样返回
     */
    public static String emptyIfNull(String text) {
        // Only null is replaced; "null" and blank strings come back as given, unlike nullToEmpty.
        // b, safeString, nonNullString, toSafeString, safeText, getNonNullString, checkString and
        // formatText all delegate here.
        return text == null ? "" : text;
    }

    public static String b(String text) {
        return emptyIfNull(text);
    }

    public static String safeString(String text) {
        return emptyIfNull(text);
    }

    public static String nonNullString(String text) {
        return emptyIfNull(text);
    }

    public static String toSafeString(String text) {
        return emptyIfNull(text);
    }

    public static String safeText(String text) {
        return emptyIfNull(text);
    }

    public static String getNonNullString(String text) {
        return emptyIfNull(text);
    }

    /**
     * 解析失败返回 0
     */
    public static int parseInt(String text) {
        try {
            // The text is trimmed before parsing, so " 42 " gives 42. Null, decimals such as "4.2"
            // and values outside the int range throw and give 0 with no report, unlike
            // parseRoundedInt.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isBlank(String text) {
        return isEmptyString(text);
    }

    public static String checkString(String text) {
        return emptyIfNull(text);
    }

    public static String formatText(String text) {
        return emptyIfNull(text);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int getPicType(String picType) {
        // An unparsable picture type reads as 0, the same as "0"; toInt shares this fallback.
        return parseInt(picType);
    }

    /**
     * 与 isEmptyString 相同：空白和文字 "null" 的路径不可用
     */
    public static boolean isIllegalPath(String path) {
        return isEmptyString(path);
    }

    public static boolean isInvalidPath(String path) {
        return isEmptyString(path);
    }

    // ---- 登录与会员 ----

    public static boolean isLoggedOut() {
        return !UserUtil.getInstance().isLoggedIn();
    }

    public static boolean isNotLoggedIn(Context context) {
        // The result comes from UserUtil alone; the Context argument does not change it.
        return !UserUtil.getInstance().isLoggedIn();
    }

    public static void setPlusMember(boolean plusMember) {
        UserUtil.getInstance().setPlusMember(plusMember);
    }

    public static void setMemberPlus(boolean plusMember) {
        setPlusMember(plusMember);
    }

    /**
     * 是否超级会员（即 PLUS 会员，由 setPlusMember 保存）
     */
    public static boolean isSuperMember() {
        return UserUtil.getInstance().isPlusMember();
    }

    public static String getUserAvatarUrl(Context context) {
        return getUserAvatar(context);
    }

    public static String getAvatarUrl(Context context) {
        return getUserAvatar(context);
    }

    public static String getGradeCode() {
        return getNewGradeCode();
    }

    public static String getUserKey(Context context) {
        return UserUtil.getInstance().getUserKey(context);
    }

    // ---- 打开页面 ----

    public static void startActivity(Context context, Class clazz) {
        // A plain start with no extras and no transition, unlike startActivityWithAnim, and no
        // cast to Activity.
        context.startActivity(new Intent(context, clazz));
    }

    public static void openActivity(Context context, Class clazz) {
        startActivity(context, clazz);
    }

    /**
     * 打开登录页
     */
    public static void startLogin(Activity activity) {
        cn.dortemex.router.api.newapi.RouterNavigator.of(FilterRouterAtivityEnums.login.getFormat()).start(activity);
    }

    public static void startActivityPushLeft(Context context, Class clazz) {
        startActivityWithAnim(context, clazz);
    }

    public static String getUserAvatar(Context context) {
        String avatar = UserUtil.getInstance().getValue(context, "userAvatar");
        // The literal "null" is turned into ""; any other value, null included, is read again and
        // returned as stored.
        if(TextUtils.equals(avatar,"null")){
            return "";
        }
        return UserUtil.instance.getValue(context, "userAvatar")
                ;// 获取头像地址（后台返回）
    }

    public static String getUserName() {
        return UserUtil.getInstance().getValue(TuHuApplication.getInstance(), "username");
    }

    public static boolean isUserLoggedIn() {
        return UserUtil.getInstance().isLoggedIn();
    }

    public static boolean isCurrentUser(String id) {
        // With no forum id stored nobody matches, not even "me"; otherwise an id matches when it
        // equals the stored forum id or is exactly "me".
        if (TextUtil.isBlankText(getForumUserId())) {
            return false;
        } else {
            return TextUtils.equals(getForumUserId(), id) || "me".equals(id);
        }
    }

    public static void openWelfareExchange(Context context) {
        Bundle bundle = BundleFactory.create("url", "welfare", "target",
                "exchange");
        // The four strings plus navHidden set to 1 form the extras for the enhanced web view
        // route, opened with the push-left animation.
        bundle.putInt("navHidden", 1);
        Router2.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                .setExtras(bundle)
                .withAnimation(R.anim.push_left_in, R.anim.push_left_out)
                .start(context);
    }

    public static void clearForumSession(Context context) {
        // Blanks the session and forum id before the logout call, so isForumIdEmpty is true from
        // here on and fetchForumLogin must run again to restore them.
        PreferenceUtil.putString(context, "forumusersession", "", SP_KEY.TH_TABLE);
        PreferenceUtil.putString(context, "forumuserid", "", SP_KEY.TH_TABLE);
        new ForumLogoutHelper(context).logout();
    }

    public static void setForumAvatar(String avatar) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), "forum_avatar", avatar, SP_KEY.TH_TABLE);
    }

    public static void setForumUserId(String userId) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), "forumuserid", userId, SP_KEY.TH_TABLE);
    }

    public static void setBirthdayDialogShowTimes(Context context, int times) {
        // Today's date after "##" lets getBirthdayDialogShowTimes ignore counts from earlier days;
        // times 1 is stored as "1##" followed by the date.
        PreferenceUtil.putString(context, "birthdayDialogShowTimes", times + "##" + DateUtil.getCurrentDate(), SP_KEY.TH_TABLE);
    }

    /**
     * Progress step of an order status for the tracking header: the status's leading whole number
     * ("3" and "3.5" both give 3); 0 when the status does not start with a number.
     */
    public static int getOrderStatusStep(String orderStatus) {
        if (orderStatus == null) {
            return 0;
        }
        int end = 0;
        // Only leading digits are counted, so a sign or space in front gives 0: "-3" and " 3" both
        // return 0.
        while (end < orderStatus.length() && Character.isDigit(orderStatus.charAt(end))) {
            end++;
        }
        // At most nine digits are parsed so the value always fits in an int: "12345678901" gives
        // 123456789.
        return end == 0 ? 0 : Integer.parseInt(orderStatus.substring(0, Math.min(end, 9)));
    }
}
