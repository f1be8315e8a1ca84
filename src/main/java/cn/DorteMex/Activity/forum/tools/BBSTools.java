/*
 * Static helpers for the forum screens: they open the post editor, boards, profiles, products and
 * web pages; turn a reply's body parts into HTML or styled text; build the share sheet entries for
 * a topic; render share poster views; and map user points to level icons from a saved config. Most
 * methods are independent and work only on their arguments. The shared state is the public static
 * fields, the newline-stripping filter, and ShareBitmapHolder.bitmap. loadShareMiniImage fills
 * that bitmap later, when an image load finishes. The poster builders start that QR capture before
 * they inflate and fill the poster view they return.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import cn.DorteMex.util.CGlobal;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.util.BbsDbUtil;
import cn.DorteMex.Activity.forum.BBSBoardDetailActivity;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.BBSEditorActivity;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import events.EventDispatcher;
import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;
import login.LoginChecker;
import app.router3.Router2;
import app.listener.ShareListener;
import app.share.ShareInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BBSTools {
    /**
     * isPosting, pageIndex, isMetamorphosis, currentTopic and retryCount are public mutable
     * statics that no method in this class reads or writes; any caller may change them, so their
     * values are shared process-wide across screens.
     */
    public static boolean isPosting;
    public static int pageIndex = 0;

    public static boolean isMetamorphosis = false;

    public static BBSFeedTopicItemData currentTopic;

    public static int retryCount = 0;

    /**
     * Cover used for a shared topic without its own image (the same default as TopicDetailsFM).
     */
    public static final String DEFAULT_COVER_URL = "https://images.example/bbs/default_cover_w1080_h864.png";

    /**
     * 发帖
     *
     * @param context         上下文
     * @param bbsEventBusInfo 数据
     */
    public static void startEditor(Context context, BBSEventBusInfo bbsEventBusInfo, int type, int sourceType) {
        // Repeated taps inside ClickUtil's fast-click window return early, so one burst of taps
        // opens the editor at most once.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. When needLogin reports true, the method returns without opening the editor.
        if (LoginChecker.getInstance().needLogin((Activity) context)) {
            return;
        }
        // The extras go into one Bundle under the keys "type", "sourceType" and "BBSEventBusInfo";
        // the receiving screen must read the same keys.
        Intent intent = new Intent(context, BBSEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("sourceType", sourceType);
        bundle.putSerializable("BBSEventBusInfo", bbsEventBusInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 发帖
     *
     * @param context         上下文
     * @param bbsEventBusInfo 数据
     */
    public static void startEditorForResult(Context context, BBSEventBusInfo bbsEventBusInfo, int type,
                                            String sourceElement, int sourceType, int requestCode, int backToCircleTab) {
        // Unlike startEditor, there is no fast-click guard here, so rapid taps can start the
        // editor more than once.
        if (LoginChecker.getInstance().needLogin((Activity) context)) {
            return;
        }
        Intent intent = new Intent(context, BBSEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("sourceType", sourceType);
        // backToCircleTab travels as an int; isBackToCircleTab later treats only the value 1 as
        // true and reads a missing key as 0.
        bundle.putInt("backToCircleTab", backToCircleTab);
        bundle.putString("sourceElement", sourceElement);
        bundle.putSerializable("BBSEventBusInfo", bbsEventBusInfo);
        intent.putExtras(bundle);
        // A positive requestCode starts the editor for a result, which needs an Activity context.
        // A requestCode of 0 or below starts it plainly, so no result comes back; for example, 0
        // means the caller gets no result.
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开板块详情页。调用方不传 Context，由应用 Context 以新任务启动。
     */
    public static void openBoard(int boardId, String boardName) {
        // The application context has no task of its own, so the FLAG_ACTIVITY_NEW_TASK added
        // below is required; Android rejects starting an activity from a non-Activity context
        // without it.
        Context context = TuHuApplication.getInstance();
        Intent intent = new Intent(context, BBSBoardDetailActivity.class);
        intent.putExtra("TYPE_NAME", boardName);
        intent.putExtra("TYPE_ID", boardId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 默认板块: the board the signed-out board home opens on, the last board browsed (the recent-boards
     * store that VoteUtil.saveBbsPlate fills); with none browsed yet, an empty board (id 0).
     */
    public static BBSEventBusInfo getDefaultBoard() {
        // findLastBoard may return null when no board has been browsed. The board id is stored as
        // text, so both null and an empty id fall back to the default empty BBSEventBusInfo.
        cn.DorteMex.Activity.forum.model.BBSPlateForDB last = cn.DorteMex.Activity.forum.model.BBSPlateForDB.findLastBoard();
        if (last == null || TextUtils.isEmpty(last.getCategoryId())) {
            return new BBSEventBusInfo();
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric stored id; that
        // exception is not caught here.
        return new BBSEventBusInfo(Integer.parseInt(last.getCategoryId()), last.getCategoryName());
    }

    /**
     * Whether the board home shows its entry to the WeChat mini program (CGlobal.showMiniProgramEntry):
     * a forum user is signed in and WeChat, which opens the mini program, is installed.
     */
    public static void checkMiniProgramEntry(Activity activity, String userId) {
        // The three checks short-circuit left to right. A null activity or an empty user id sets
        // the flag to false without asking whether WeChat is installed.
        CGlobal.showMiniProgramEntry = activity != null && !TextUtils.isEmpty(userId)
                && cn.DorteMex.util.WXProxy.isWeChatInstalled(activity);
    }

    /**
     * 跳转社区
     *
     * @param context 上下文 Context or Activity
     */
    public static void openCommunity(Context context) {
        // An invalid context makes the call a no-op instead of routing.
        if (Util.isInvalidContext(context)) {
            return;
        }
        AppRouter.openUrl(context, "/bbs/community?key=106");
    }

    /**
     * 跳转社区话题
     *
     * @param context 上下文 Context or Activity
     */
    public static void openCommunityTopic(Context context, String topicId) {
        if (Util.isInvalidContext(context)) {
            return;
        }
        // topicId is concatenated as-is, so a null id yields the text "topicId=null" in the route.
        AppRouter.openUrl(context, "/bbs/community?key=106&topicId=" + topicId);
    }

    /**
     * 跳转个人主页
     *
     * @param context  上下文 Context or Activity
     * @param authorId 作者ID
     */
    public static void openPersonalCenter(Context context, String authorId, String sourceElement) {
        // An empty author id or the literal "me" means the signed-in user's own page.
        if (TextUtils.isEmpty(authorId) || TextUtils.equals("me", authorId)) {
            // When there is no login or no forum user id, the login screen opens with a left-push
            // transition and the method returns without opening any profile.
            if (!UserUtil.getInstance().isLoggedIn() || TextUtil.isBlankText(MyCenterUtil.getForumUserId())) {
                context.startActivity(new Intent(context, LoginActivity.class));
                ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                return;
            }
            authorId = MyCenterUtil.getForumUserId();
        }
        // The author id is appended directly to the bbsPersonalCenter address. nullToEmpty keeps
        // the sourceElement parameter present even for a null value, just with an empty value.
        Uri.Builder builder = Uri.parse(EwOrNaUrlGlobalConfig.bbsPersonalCenter.getUrl() + authorId + "&sourceElement="
                + TextUtil.nullToEmpty(sourceElement)).buildUpon();
        if (null != builder) {
            Router2.fromUrl(builder.build().toString()).open(context);
        }
    }

    /**
     * The forum user id that a chat room member's chat name stands for. The chat history keeps a
     * message's sender name as the user id, so the name is the id; a null or blank name gives ""
     * (the member lists skip it).
     */
    public static String parseChatUserId(String chatUserName) {
        // Only surrounding whitespace is removed; for example, " 1024 " gives "1024", and a blank
        // name gives "".
        return chatUserName == null ? "" : chatUserName.trim();
    }

    /**
     * 跳转个人主页（带回圈子）
     *
     * @param context  上下文 Context or Activity
     * @param authorId 作者ID
     */
    public static void openPersonalCenterWithCircleTab(Context context, String authorId, String sourceElement,
                                                       boolean backToCircleTab) {
        // Same self-page and login rules as openPersonalCenter.
        if (TextUtils.isEmpty(authorId) || TextUtils.equals("me", authorId)) {
            if (!UserUtil.getInstance().isLoggedIn() || TextUtil.isBlankText(MyCenterUtil.getForumUserId())) {
                context.startActivity(new Intent(context, LoginActivity.class));
                ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                return;
            }
            authorId = MyCenterUtil.getForumUserId();
        }
        String url = EwOrNaUrlGlobalConfig.bbsPersonalCenter.getUrl() + authorId + "&sourceElement="
                + TextUtil.nullToEmpty(sourceElement);
        // The flag is added only when true, as backToCircleTab=1, which is the value
        // isBackToCircleTab tests for.
        if (backToCircleTab) {
            url += "&backToCircleTab=1";
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (null != builder) {
            Router2.fromUrl(builder.build().toString()).open(context);
        }
    }

    /**
     * 分享回调
     *
     * @param context       上下文
     * @param topicDetail   详情
     * @param shareListener 分享回调对象
     * @param shareId       分享id
     * @param success       是否成功
     */
    public static void handleShareResult(Activity context, TopicDetailInfo topicDetail, ShareListener shareListener,
                                         int shareId, boolean success, String message) {
        // Only a successful share event with id 512 opens the report page. If login is needed
        // first, the method returns here, so the caller's shareListener below is not told about
        // that event.
        if (success && shareId == 512) {
            //举报：需要登录，登录后跳转举报页
            if (LoginChecker.getInstance().needLogin(context)) return;
            // The report address is the bbsReport base with the topic id appended.
            Router2.fromUrl(EwOrNaUrlGlobalConfig.bbsReport.getUrl() + topicDetail.getId()).open(context);
        }
        // The listener is optional; every other id and every failed share only reach this
        // forwarding step.
        if (shareListener != null) {
            shareListener.onShare(shareId, success, message);
        }
    }

    /**
     * Joins with a bare comma and no spaces: ["a","b","c"] gives "a,b,c". A null list or an empty
     * list gives "". A null element is written as the text "null".
     */
    public static String join(List<String> groupNameList) {
        if (groupNameList == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String groupName : groupNameList) {
            if (isFirst) {
                isFirst = false;
            } else stringBuilder.append(",");
            stringBuilder.append(groupName);
        }
        return stringBuilder.toString();
    }

    /**
     * Only checked votes contribute, and the comma goes in before every id except the first one
     * written. For example, checked ids 3 and 7 around an unchecked 5 give "3,7". No checked item
     * gives "".
     */
    public static String joinCheckedVoteIds(List<VoteList> voteListList) {
        if (voteListList == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (VoteList voteList : voteListList) {
            if (voteList.isChecked()) {
                if (isFirst) {
                    isFirst = false;
                } else stringBuilder.append(",");
                stringBuilder.append(voteList.getId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 替换最后一次出现的字符串
     */
    public static String replaceLast(String text, String target, String replacement) {
        // Blank input, as TextUtil judges it, is returned unchanged.
        if (TextUtil.isBlankText(text)) {
            return text;
        }
        StringBuilder stringBuilder = new StringBuilder(text);
        // Only the final occurrence is swapped: replaceLast("a,b,c", ",", " and ") gives "a,b and
        // c". When target is absent, the original text comes back.
        int lastIndex = stringBuilder.lastIndexOf(target);
        if (-1 == lastIndex) {
            return text;
        }
        return stringBuilder.replace(lastIndex, lastIndex + target.length(), replacement).toString();
    }

    /**
     * Reports whether the text holds at least one angle-bracket pair with one or more characters
     * between the brackets. "x<b>y" is true; "a < b" and "<>" are false. A null string throws from
     * matcher().
     */
    public static boolean containsHtmlTag(String string) {
        //先找出尖括号开始和结束的<>标签
        String REGEX_HTML = "<[^>]+>";
        Pattern patternHtml = Pattern.compile(REGEX_HTML);
        Matcher matcherHtml = patternHtml.matcher(string);
        boolean isHtml = matcherHtml.find();
        if (isHtml) {
            return true;
        }
        return false;
    }

    /**
     * Only body parts of type "string" are concatenated and scanned. A null or empty body list
     * scans "" and returns false.
     */
    public static boolean hasHtmlContent(TopicReplyInfo info) {
        StringBuilder spannableStringBuilder = new StringBuilder();
        if (info.getBody_original() != null && !info.getBody_original().isEmpty()) {
            for (int i = 0; i < info.getBody_original().size(); i++) {
                BodyOriginal bodyOriginal = info.getBody_original().get(i);
                if (TextUtils.equals("string", bodyOriginal.getType())) {
                    spannableStringBuilder.append(bodyOriginal.getContent());
                    info.getBody_original().lastIndexOf(bodyOriginal);
                }
            }
        }
        return containsHtmlTag(spannableStringBuilder.toString());
    }

    public static boolean hasReplyTarget(TopicReplyInfo info) {
        return info.getReply_to() != null
                && info.getReply_to().getUser() != null
                && !TextUtils.isEmpty(info.getReply_to().getUser().getName());

    }

    /**
     * Maps sourceType to the sourceElement sent with profile links: 4 gives "5b", 2 gives "6b",
     * and any other value gives "4b".
     */
    public static String getReplySourceElement(int sourceType) {
        if (sourceType == 4) {
            return "5b";
        } else if (sourceType == 2) {
            return "6b";
        } else {
            return "4b";
        }
    }

    /**
     * Produces HTML: an optional prefix of the reply label, an anchor to the target's profile and
     * ": ", followed by each string part wrapped in its own body element. The name is
     * HTML-encoded, but the content is inserted as it is, so markup inside it stays markup.
     */
    public static String buildReplyHtml(TopicReplyInfo info, int sourceType) {
        StringBuilder spannableStringBuilder = new StringBuilder();
        if (hasReplyTarget(info)) {
            spannableStringBuilder.append("<span style=\"color:#344054;\">回复</span>");
            spannableStringBuilder.append("<a href=\"" + EwOrNaUrlGlobalConfig.bbsPersonalCenter.getUrl()
                    + info.getReply_to().getUser().getId() + "&sourceElement=" + TextUtil.nullToEmpty
                    (getReplySourceElement(sourceType)) + "\">" + new StringBuilder("@").append(TextUtils.htmlEncode(info
                    .getReply_to().getUser().getName())).toString() + "</a>");
            spannableStringBuilder.append("<span style=\"color:#344054;\">: </span>");
        }
        if (info.getBody_original() != null && !info.getBody_original().isEmpty()) {
            for (int i = 0; i < info.getBody_original().size(); i++) {
                BodyOriginal bodyOriginal = info.getBody_original().get(i);
                if (TextUtils.equals("string", bodyOriginal.getType())) {
                    spannableStringBuilder.append(new StringBuilder("<body style=\"color:#344054;" +
                            "\">").append(bodyOriginal.getContent()).append("</body>").toString());
                    info.getBody_original().lastIndexOf(bodyOriginal);
                    // The separator depends on the index in the whole part list. For parts
                    // [string, string] you get one "<br>" between them; if the last part is not a
                    // string, a "<br>" also follows the final string part.
                    if (i != info.getBody_original().size() - 1) {
                        spannableStringBuilder.append("<br>");
                    }
                }
            }
        }
        return spannableStringBuilder.toString();
    }

    public static SpannableStringBuilder buildReplySpannable(final Context context, final int sourceType,
                                                             final TopicReplyInfo dataBean) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (dataBean.getReply_to() != null
                && dataBean.getReply_to().getUser() != null
                && !TextUtils.isEmpty(dataBean.getReply_to().getUser().getName())) {
            SpannableString replayStr = new SpannableString("回复");
            // The span end of 2 matches the two-character label; the same holds for the
            // two-character ": " below.
            replayStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, cn.dortemex.kf.R.color
                    .text_default_black_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(replayStr);
            String nickStr = "@" + dataBean.getReply_to().getUser().getName();
            SpannableString nickSpan = new SpannableString(nickStr);
            nickSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, cn.dortemex.kf.R.color
                    .color_circle_feed_comment_normal)), 0, nickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the nickname opens that user's profile. The source element comes from
            // getReplySourceElement with the sourceType captured when the text was built.
            nickSpan.setSpan(new SpannableClickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    String sourceElement = getReplySourceElement(sourceType);
                    // The target's id is converted with String.valueOf before it goes to
                    // openPersonalCenter, which treats an empty id or "me" as the signed-in user.
                    openPersonalCenter(context, String.valueOf(dataBean.getReply_to().getUser().getId()), sourceElement);
                }
            }, "#1194FF"), 0, nickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(nickSpan);

            SpannableString spaceStr = new SpannableString(": ");
            spaceStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, cn.dortemex.kf.R.color
                    .text_default_black_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spaceStr);
        }
        if (dataBean.getBody_original() != null) {
            for (BodyOriginal bodyOriginal : dataBean.getBody_original()) {
                if (TextUtils.equals("string", bodyOriginal.getType())) {
                    String contentStr = bodyOriginal.getContent();
                    SpannableString contentSpan = new SpannableString(contentStr);
                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, cn.dortemex.kf.R.color
                            .text_default_black_color)), 0, contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(contentSpan);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Builds one styled line: reply label, target name, ":", then the content, then the time. Text
     * is 14dp except the time at 12dp. Name and time are gray (#999999); everything else is
     * #333333.
     */
    public static SpannableStringBuilder buildReplySummary(TopicReplyInfo info, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            if (info.getReply_to() != null
                    && info.getReply_to().getUser() != null
                    && !TextUtils.isEmpty(info.getReply_to().getUser().getName())) {
                spannableStringBuilder.append("回复");
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPxStatic(14f)), 0, 2, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                String NickName = info.getReply_to().getUser().getName();
                spannableStringBuilder.append(NickName);

                // The span from index 2 to the current length covers only the name, because the
                // label takes indices 0 and 1.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPxStatic(14f)), 2, spannableStringBuilder.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2, spannableStringBuilder.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(":");
                // The colon starts right after the name. For the name "Ann", "回复Ann" is 5
                // characters long, so start = 2 + 3 = 5, which is where ":" sits.
                int start = 2 + NickName.length();
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPxStatic(14f)), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            StringBuilder content = new StringBuilder();
            if (info.getBody_original() != null) {
                for (BodyOriginal bodyOriginal : info.getBody_original()) {
                    if (TextUtils.equals("string", bodyOriginal.getType())) {
                        // Every string part is followed by "\n", and the trailing newline is cut
                        // off when appended below: parts "a" and "b" give "a\nb".
                        content.append(bodyOriginal.getContent()).append("\n");
                    }
                }
            }
            if (content.length() > 0) {
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(content.substring(0, content.length() - 1));
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPxStatic(14f)), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(info.getCreated_at_format())) {
                int start = spannableStringBuilder.length();
                // A leading space separates the time from the content.
                spannableStringBuilder.append(" " + info.getCreated_at_format());
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPxStatic(12f)), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start,
                        spannableStringBuilder.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    /**
     * An empty url does nothing. Any url that starts with "http" opens in the in-app web view
     * under the "Url" extra; other urls go through AppRouter as in-app routes.
     */
    public static void openUrl(Activity context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", url);
            context.startActivity(intent);
        } else {
            AppRouter.openUrl(context, url);
        }
    }

    /**
     * Uses roleId 0, so the " 车主" suffix is never added.
     */
    public static String getUserTitle(BBSUsersInfoData user) {
        return buildUserTitle(user, 0);
    }

    @SuppressWarnings("PointlessBooleanExpression")
    public static String buildUserTitle(BBSUsersInfoData user, int roleId) {
        if (user == null) {
            return "";
        }
        try {
            if (1 == user.getIs_mechanic()) {
                if (TextUtils.isEmpty(TextUtil.nullToEmpty(user.getMechanic_shop_name()))) {
                    if (TextUtils.isEmpty(TextUtil.nullToEmpty(user.getVehicle_line_name()))) {
                        return "";
                    } else {
                        if (roleId == 1) {
                            return user.getVehicle_line_name() + " 车主";
                        } else {
                            return user.getVehicle_line_name();
                        }
                    }
                } else {
                    return user.getMechanic_shop_name();
                }
            } else {
                if (TextUtils.isEmpty(TextUtil.nullToEmpty(user.getVehicle_line_name()))) {
                    return "";
                } else {
                    if (roleId == 1) {
                        return user.getVehicle_line_name() + " 车主";
                    } else {
                        return user.getVehicle_line_name();
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            return "";
        }
    }

    /**
     * Reuses the box's child views as a stack of image slots that overlap and align to the box's
     * end. Children are trimmed or added so that their count matches the non-null images. The
     * divider style then reflects whether any image is shown.
     */
    public static void bindImageGrid(Context context, RelativeLayout sdImageBox, List<String> imageList, float
            size, View viewLine) {
        if (imageList != null) {
            // The caller's own list is changed here: its null entries are removed before the size
            // is used.
            imageList.removeAll(Collections.singleton(null));//去掉null项
        }
        if (imageList != null && !imageList.isEmpty()) {
            sdImageBox.setVisibility(View.VISIBLE);
            if (sdImageBox.getChildCount() > imageList.size()) {
                sdImageBox.removeViews(imageList.size(), sdImageBox.getChildCount() - imageList.size());
            } else if (sdImageBox.getChildCount() < imageList.size()) {
                for (int i = sdImageBox.getChildCount(); i < imageList.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // New slots are size dp square, with end margins growing by 3dp per index.
                    // With size 20, slots 0, 1 and 2 get margins 0, 3 and 6 dp, so each later
                    // image peeks 3dp further in. Slots that already exist keep their earlier
                    // layout parameters.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx
                            (context, size), DisplayUtil.dpToPx(context, size));
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    params.setMarginEnd(DisplayUtil.dpToPx(context, i * 3f));
                    imageView.setLayoutParams(params);
                    sdImageBox.addView(imageView);
                }
            }
            for (int i = 0; i < imageList.size(); i++) {
                // A child that is not an ImageView is skipped, so its image is not loaded.
                if (sdImageBox.getChildAt(i) instanceof ImageView) {
                    ImageView imgPicture = (ImageView) sdImageBox.getChildAt(i);
                    ImageLoader2.withContext(context).loadSimple(imageList.get(i), imgPicture);
                }
            }
        } else {
            sdImageBox.setVisibility(View.GONE);
        }
        // The yellow line shows only when the box is visible and has children; otherwise the oval
        // background is used.
        if (sdImageBox.getVisibility() == View.VISIBLE && sdImageBox.getChildCount() > 0) {
            viewLine.setBackgroundResource(R.drawable.icon_bbs_head_yellow_line);
        } else {
            viewLine.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_oval_black15);
        }
    }

    /**
     * Produces "shareMethod=<method>&shareID=<user id>&app=Android". A missing user id becomes "",
     * leaving shareID empty.
     */
    public static String buildShareQuery(Context context, String shareMethod) {
        String shareID = TextUtil.nullToEmpty(UserUtil.getInstance().getUserId(context));
        String dataStr = "";
        if (shareID != null) {
            dataStr = "shareMethod=" + shareMethod + "&shareID=" + shareID + "&app=Android";
        }
        return dataStr;
    }

    /**
     * Every run of 11 digits has its middle four replaced: "13812345678" becomes "138****5678".
     * Shorter runs are left alone, and a null phone throws.
     */
    public static String maskPhoneNumber(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static void setMenuBarSuccess(Context context, boolean success) {
        // Stored under BBS_MENU_BAR_SUCCESS in the TH_BBSCONFIG store; isMenuBarSuccess reads the
        // same key, with false as the default.
        PreferenceUtil.putBoolean(context, "BBS_MENU_BAR_SUCCESS", success, PreferenceUtil.SP_KEY.TH_BBSCONFIG);
    }

    public static ShareInfoEntity buildShareParams(Activity context, TopicDetailInfo topicDetailInfo,
                                                   ShareListener shareListener) {
        // A null topic yields null, so callers must handle having no share entity.
        if (topicDetailInfo == null) {
            return null;
        }
        // The topic counts as the user's own only when a forum user id exists and equals the
        // author id. A topic without a user compares against "" and so never matches.
        String logId = MyCenterUtil.getForumUserId();
        String topUserId = topicDetailInfo.getUser() == 
                null ? "" : String.valueOf(topicDetailInfo.getUser().getId());
        int isSelfTopic = 0;
        if (!TextUtils.isEmpty(logId)) {
            if (TextUtils.equals(logId, topUserId)) {
                isSelfTopic = 1;
            }
        }
        // A topic has video if the video flag is 1 or a safe video url is present; the video share
        // mode applies only to type-1 topics that have video.
        boolean isHasVideo = topicDetailInfo.getVideo_exists() == 1;
        if (!isHasVideo) {
            isHasVideo = !TextUtils.isEmpty(topicDetailInfo.getVideoUrlSafety());
        }
        int isOpenShareVideo = 1 == topicDetailInfo.getType() && isHasVideo ? 1 : 0;

        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        shareInfoEntity.previousActivity = BaseActivity.PreviousClassName;
        shareInfoEntity.currentActivity = "TopicDetailsAct";
        shareInfoEntity.currentActivityClass = context.getClass();
        shareInfoEntity.shareChannel = "bbs_share";
        shareInfoEntity.shareLink = String.valueOf(topicDetailInfo.getId());
        // Share callbacks first pass through handleShareResult, which handles the report id, and
        // then reach the caller's listener.
        shareInfoEntity.shareListener = (shareId, success, message) -> handleShareResult(context,
                topicDetailInfo, shareListener, shareId, success, message);
        // The description is the first string part's content, or "此帖来自车友论坛" when there is none or
        // it is empty.
        String contentStr = "";
        if (topicDetailInfo.getBody_original() != null && !topicDetailInfo
                .getBody_original().isEmpty()) {
            for (int i = 0; i < topicDetailInfo.getBody_original().size(); i++) {
                if ("string".equals(topicDetailInfo.getBody_original().get(i).getType())) {
                    contentStr = topicDetailInfo.getBody_original().get(i).getContent();
                    break;
                }
            }
        }
        if (contentStr.length() <= 0) {
            contentStr = "此帖来自车友论坛";
        }

        ArrayList<ConfigurableShareEntity> childrenList = new ArrayList<>();
        // A topic under review gets no channel entries. It receives only the owner options
        // (skipped for video-share topics) or the visitor options, and the same type 9 is set.
        if (topicDetailInfo.isContentUnderReview()) {
            if (isSelfTopic != 0) {
                if (isOpenShareVideo == 0) {
                    ShareUtil.applyOwnerOptions(childrenList);
                }
            } else {
                ShareUtil.applyVisitorOptions(childrenList, topicDetailInfo.getId());
            }
            shareInfoEntity.shareList = childrenList;
            shareInfoEntity.type = 9;
            return shareInfoEntity;
        }
        // Exactly five entries are built in a fixed order: WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, COPY.
        // Each sets media, channel, share type and a target url carrying its own shareMethod.
        for (int i = 0; i < 5; i++) {
            ConfigurableShareEntity configurableShareModel = new ConfigurableShareEntity();
            // The title is the topic title, falling back to the first string part. With neither,
            // the title stays unset.
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                configurableShareModel.setTitle(new StringBuilder("").append(topicDetailInfo.getTitle()).toString());
            } else if (topicDetailInfo.getBody_original() != null && topicDetailInfo.getBody_original()
                    .size() > 0) {
                for (int j = 0; j < topicDetailInfo.getBody_original().size(); j++) {
                    if (TextUtils.equals("string", topicDetailInfo.getBody_original().get(j).getType())) {
                        configurableShareModel.setTitle(topicDetailInfo.getBody_original().get(j).getContent());
                        break;
                    }
                }
            }
            configurableShareModel.setDescription(contentStr);
            String imgUrl = "";
            // Without a cover image, the first entry gets one fallback image and the other four
            // share a second one.
            if (!TextUtils.isEmpty(topicDetailInfo.getCover_image_url())) {
                imgUrl = topicDetailInfo.getCover_image_url();
            } else {
                if (i == 0) {
                    imgUrl = "https://img2.cdn.example/bbs/KxazK2Rk4FWQgE1caNq7hQ_w420_h336.png";
                } else {
                    imgUrl = "https://img3.cdn.example/bbs/ZSUvk8-QO7fZDhiZHL2AlQ_w120_h120.png";
                }
            }
            // Every image url is passed through resizeUrl with 500 by 500 before the thumbnail and
            // large image are built from it.
            String compressImageUrl = ImageLoader2.withActivity(context).resizeUrl(imgUrl, 500, 500);
            configurableShareModel.setThumbnailImage(new ThumbnailImage(context.getApplicationContext(), compressImageUrl));
            configurableShareModel.setLargeImage(new LargeImage(context, compressImageUrl));
            // A missing links object gives an empty link, so the target url then starts with "&"
            // followed by the share query.
            String link = topicDetailInfo.getLinks() == null ? "" : topicDetailInfo.getLinks().getWeb_url();
            if (i == 0) {// 微信分享
                configurableShareModel.setMedia("WEIXIN");
                configurableShareModel.setChannel(8);
                configurableShareModel.setShareType(0);
                configurableShareModel.setMiniGramId("YOUR_MINI_PROGRAM_ID");
                configurableShareModel.setTargetUrl(TextUtil.nullToEmpty(link) + "&" + buildShareQuery(context, "weixin"));
            } else if (1 == i) {// 朋友圈分享
                configurableShareModel.setMedia("WEIXIN_CIRCLE");
                configurableShareModel.setChannel(16);
                configurableShareModel.setShareType(0);
                configurableShareModel.setTargetUrl(TextUtil.nullToEmpty(link) + "&" + buildShareQuery(context, "WEIXIN_CIRCLE"));
            } else if (2 == i) {// qq分享
                configurableShareModel.setMedia("QQ");
                configurableShareModel.setChannel(1);
                configurableShareModel.setShareType(0);
                configurableShareModel.setTargetUrl(TextUtil.nullToEmpty(link) + "&" + buildShareQuery(context, "QQ"));
            } else if (3 == i) {// qzone分享
                configurableShareModel.setMedia("QZONE");
                configurableShareModel.setChannel(4);
                configurableShareModel.setShareType(0);
                configurableShareModel.setTargetUrl(TextUtil.nullToEmpty(link) + "&" + buildShareQuery(context, "QZONE"));
            } else if (4 == i) {// 复制链接
                configurableShareModel.setMedia("COPY");
                configurableShareModel.setChannel(4096);
                configurableShareModel.setShareType(0);
                configurableShareModel.setTargetUrl(TextUtil.nullToEmpty(link) + "&" + buildShareQuery(context, "COPY"));
            }
            childrenList.add(configurableShareModel);
        }

        // Own topics get the owner options unless they are video shares; other users' topics get
        // the visitor options for the topic id.
        if (isSelfTopic != 0) {
            if (isOpenShareVideo == 0) {
                ShareUtil.applyOwnerOptions(childrenList);
            }
        } else {
            ShareUtil.applyVisitorOptions(childrenList, topicDetailInfo.getId());
        }
        shareInfoEntity.shareList = childrenList;
        shareInfoEntity.type = 9;
        return shareInfoEntity;
    }

    /**
     * Does nothing for an empty list or a position outside 0 to size-1. Otherwise every path is
     * wrapped and sent to the viewer with deletion turned off.
     */
    public static void previewPictures(Activity activity, List<String> photoCropList, int position) {
        if (photoCropList == null || photoCropList.isEmpty()) {
            return;
        }
        if (position >= 0 && position < photoCropList.size()) {
            ArrayList<CommentPictureBeen> listPre = new ArrayList<>();
            for (int i = 0; i < photoCropList.size(); i++) {
                CommentPictureBeen filePath = new CommentPictureBeen();
                filePath.setPicture(photoCropList.get(i));
                listPre.add(filePath);
            }
            Intent intent = new Intent(activity, CheckAndDeletePicturesActivity.class);
            intent.putExtra("pictureList", listPre);
            intent.putExtra("position", position);
            intent.putExtra("imageNum", listPre.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("from", "forum");
            activity.startActivity(intent);
        }
    }

    public static void postBbsEvent(int eventId, String topicId, int pos, int sourceType) {
        // The plate is saved before the event is posted, with the event id passed as text.
        BbsDbUtil.savePlate(eventId+"", topicId, pos);
        EventDispatcher.getInstance().post(new BBSEventBusInfo(eventId, topicId, sourceType));
    }

    /**
     * 根据图片tag判断比例
     */
    public static Pair computeImageSize(Activity context, List<TopicImgTag> photoCropList) {
        // A null or empty list gives 1:1.
        if (photoCropList != null && photoCropList.size() > 0) {
            int imgWidth;
            int imgHeight;
            double Max = 100.00D;
            // The starting pair 100:1 acts as a sentinel ratio of 100 that any real image narrower
            // than that replaces.
            Pair currentMaxPair = new Pair(100, 1);
            Pair currentPair;
            for (int i = 0; i < photoCropList.size(); i++) {
                // parseImageSize returns {width, height}; an image that reports zero for either is
                // ignored.
                int[] imgSize = ImageLoader2.withActivity(context).parseImageSize(photoCropList.get(i).getImage_url());
                imgWidth = imgSize[0];
                imgHeight = imgSize[1];
                if (imgWidth != 0 && imgHeight != 0) {
                    currentPair = new Pair(imgWidth, imgHeight);
                    double currentRate = imgWidth * 1.0d / imgHeight * 1.0d;
                    //如果有图片低于3:4，统一使用3:4
                    if (currentRate <= 0.75) {
                        // The first image with width/height at or below 0.75 ends the scan at once
                        // with 3:4.
                        return new Pair(3, 4);
                    }
                    double maxRate = ((int) currentMaxPair.first) * 1.0d / (int) currentMaxPair.second;
                    // Keeps the narrowest ratio seen. For sizes 1080x864 (1.25) and 800x800 (1.0),
                    // the result is 800:800.
                    if (currentRate <= maxRate) {
                        currentMaxPair = currentPair;
                    }
                }
            }

            //先判断最大比例的图片，如果比例过大则默认设置为3:4
            Max = ((int) currentMaxPair.first) * 1.0d / (int) currentMaxPair.second;
            // A ratio still at 100 or more, meaning no usable size or only extremely wide images,
            // falls back to 3:4.
            if (Max >= 100) {
                currentMaxPair = new Pair(3, 4);
            }
            return currentMaxPair;
        } else {
            return new Pair(1, 1);
        }
    }

    /**
     * 跳转礼物列表
     *
     * @param context
     */
    public static void openGiftList(Context context, String plate, int backToCircleTab) {
        // Uses the signed-in forum user id. plate and backToCircleTab are concatenated as text, so
        // a null plate appears as "null".
        String userId = MyCenterUtil.getForumUserId();
        Uri.Builder builder = Uri.parse(EwOrNaUrlGlobalConfig.bbsGiftList.getUrl() +
                userId+"&sourceElement=" + plate + "&backToCircleTab="
                + backToCircleTab).buildUpon();
        if (null != builder) {
            Router2.fromUrl(builder.build().toString()).open(context);
        }
    }

    public static void openTuHuTab(Activity activity, int key) {
        Intent intent = new Intent(activity, TuHuTabActivity.class);
        // Opens TuHuTabActivity with the given key and a fixed menu_id of 9999.
        intent.putExtra("key", key);
        intent.putExtra("menu_id", 9999);
        activity.startActivity(intent);
    }

    public static void openHomeDradeRex(Activity activity) {
        AppRouter.openUrl(activity, "/home?scrollToDradeRex=1");
    }

    /**
     * Reports the view of a board page (its id, name, the source element and the source type).
     */
    public static void trackBoardView(int boardId, String boardName, String sourceElement, int sourceType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The id and name are sent as strings; a null name is sent as the text "null".
            jsonObject.put("boardId", boardId + "");
            jsonObject.put("boardName", boardName + "");
            jsonObject.put("sourceElement", sourceElement);
            jsonObject.put("sourceType", sourceType);
            // Tracking errors are reported and swallowed, so a failure never reaches the caller.
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    public static void showRecommendAlert(String action, String content, String clickAction) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The alert title is fixed; only the action, content and click url vary between calls.
            jsonObject.put("alertTitle", "猜你喜欢引流");
            jsonObject.put("action", action);
            jsonObject.put("content", content);
            jsonObject.put("clickUrl", clickAction);
            EventTracker.getInstance().track2("alert", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }

    }

    public static String getUserAvatarUrl(Context context) {
        // An invalid context gives "".
        if (Util.isInvalidContext(context)) {
            return "";
        }
        // The head image comes first. Otherwise the user avatar is used, with the resource host
        // prepended unless the path already contains "resource". If both are empty, the forum
        // avatar is returned.
        String userAvatar = MyCenterUtil.getHeadImg(context);
        if (TextUtils.isEmpty(userAvatar)) {
            userAvatar = MyCenterUtil.getUserAvatar(context);
            if (!TextUtils.isEmpty(userAvatar) && !userAvatar.contains("resource")) {
                userAvatar = "http://res.cdn.example" + userAvatar;
            }
        }
        String forumAvatar = MyCenterUtil.getForumAvatar();
        String avatarUrl = TextUtils.isEmpty(userAvatar) ? forumAvatar : userAvatar;
        return avatarUrl;
    }

    public static boolean isBackToCircleTab(Context context, Bundle bundle) {
        // True only for a valid context, a non-null bundle, and a backToCircleTab value of exactly
        // 1.
        return !Util.isInvalidContext(context) && bundle != null && bundle.getInt("backToCircleTab", 0) == 1;
    }

    public static Bitmap captureViewBitmap(View v) {
        //1.调用measure函数
        int width = View.MeasureSpec.makeMeasureSpec(AppState.launchCount, View
                .MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(AppState.lastVersionCode, View
                .MeasureSpec.AT_MOST);
        v.measure(width, height);
        //2.调用layout函数
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //3.创建Bitmap对象，使用view的宽高作为该对象的宽高
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v
                .getHeight(), Bitmap.Config.ARGB_8888);
        //4.创建画布对象，使用定义的Bitmap对象创建一个画布对象
        Canvas canvas = new Canvas(bitmap);
        //5.调用view的draw方法将view绘制到画布上
        v.draw(canvas);
        return bitmap;
    }

    public static void loadShareMiniImage(Activity context, View qrView, String url) {
        try {
            // The view must contain share_mini_img. A missing id gives null, and the failure
            // surfaces when the image is set.
            ImageView mShareImaView = (ImageView) qrView.findViewById(R.id.share_mini_img);
            ImageLoader2.createForActivity(context).
                    loadDrawableCallback(url, new ImageTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super
                                Drawable> transition) {
                            mShareImaView.setImageDrawable(resource);
                            // The capture happens after the drawable is set, so the snapshot
                            // includes the loaded image.
                            ShareBitmapHolder.bitmap = captureViewBitmap(qrView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    /**
     * 生成分享的图片
     */
    public static View createSharePaperImage(Activity context, TopicDetailInfo topicDetailInfo, String miniCode) {
        // The QR capture starts first and runs on its own; the poster view returned below is a
        // separate layout.
        shareQrCode(context, miniCode);
        View qrView = LayoutInflater.from(context).inflate(R.layout.view_topic_share_paper_img, null);
        try {
            ImageView sdSrc = (ImageView) qrView.findViewById(R.id.share_img);
            // A null topic returns null, but the QR capture started above is already underway.
            if (topicDetailInfo == null) {
                return null;
            }
            String url;
            if (!TextUtils.isEmpty(topicDetailInfo.getCover_image_url())) {
                url = topicDetailInfo.getCover_image_url();
            } else {
                url = "https://img3.cdn.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";
            }
            DisplayUtil.pxToDp(context, AppState.launchCount);

            // The ratio comes from the size parsed from the one image url, so the rules of
            // computeImageSize apply; for example, an unreadable size falls back to 3:4.
            Pair pair = computeImageSize(context, Collections.singletonList(new TopicImgTag(url, null)));
            int layoutWidth;
            int layoutHeight;
            // The card fills the width when the image is wider than tall, or when
            // launchCount/lastVersionCode is below 0.5625; otherwise it fills the height. For
            // example, a 3:4 image with a ratio of 0.6 fills the height.
            if ((int) pair.first > (int) pair.second || AppState.launchCount * 1.0 / (AppState.lastVersionCode) <
                    0.5625) {
                //屏幕宽度充满
                layoutWidth = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                //屏幕高度充满
                layoutWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutHeight = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
            qrView.findViewById(R.id.sl_card).setLayoutParams(layoutParams);
            qrView.findViewById(R.id.cl_share_img_card).setLayoutParams(layoutParams);

            ConstraintLayout constraintLayout = (ConstraintLayout) qrView.findViewById(R.id.cl_share_img_card);
            ConstraintSetHelper.Editor constraintSet = new ConstraintSetHelper(constraintLayout).edit();
            // The constraint ratio is written as "H,w:h", so the image height follows its width at
            // the computed proportion.
            constraintSet.setDimensionRatio(R.id.share_img, "H," + pair
                    .first + ":" + pair.second);
            constraintSet.apply();

            ImageLoader2.withActivity(context).loadSimple(url, sdSrc);
            // A topic without a user leaves the name and avatar at their layout defaults.
            if (topicDetailInfo.getUser() != null) {
                ImageView mShareImaView = (ImageView) qrView.findViewById(R.id.share_user_header);
                // 用户名
                TextView shopName = (TextView) qrView.findViewById(R.id.share_user_name);
                shopName.setText(topicDetailInfo.getUser().getName());
                ImageLoader2.createForActivity(context).loadSizedUrl(topicDetailInfo.getUser().getAvatar(), mShareImaView,
                        DisplayUtil.dpToPx(context, 20f), DisplayUtil.dpToPx(context, 20f));
            }
            // title
            TextView shopTitle = (TextView) qrView.findViewById(R.id.share_title);
            // The title falls back to the first string part, as in the share entries.
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                shopTitle.setText(TextUtil.nullToEmpty(topicDetailInfo.getTitle()));
            } else if (topicDetailInfo.getBody_original() != null && topicDetailInfo.getBody_original()
                    .size() > 0) {
                for (int i = 0; i < topicDetailInfo.getBody_original().size(); i++) {
                    if (TextUtils.equals("string", topicDetailInfo.getBody_original().get(i).getType())) {
                        shopTitle.setText(TextUtil.nullToEmpty(topicDetailInfo.getBody_original().get(i)
                                .getContent()));
                        break;
                    }
                }
            }
            return qrView;
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
        return qrView;
    }

    /**
     * 生成分享的图片
     */
    public static View createSharePaperImageFromFields(Activity context, String imgUrl, String qrCodeUrl,
                                                       String MPLQRCodeText,
                                                       String avatorUrl, String userName, String shareTitle) {
        // Same poster layout, filled from plain values. Each empty name, title or avatar is
        // skipped, so that field keeps its layout default.
        shareQrCodeWithText(context, qrCodeUrl, MPLQRCodeText);
        View qrView = LayoutInflater.from(context).inflate(R.layout.view_topic_share_paper_img, null);
        try {
            ImageView sdSrc = (ImageView) qrView.findViewById(R.id.share_img);
            String url;
            if (!TextUtils.isEmpty(imgUrl)) {
                url = imgUrl;
            } else {
                url = "https://img3.cdn.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";
            }
            DisplayUtil.pxToDp(context, AppState.launchCount);

            Pair pair = computeImageSize(context, Collections.singletonList(new TopicImgTag(url, null)));
            int layoutWidth;
            int layoutHeight;
            if ((int) pair.first > (int) pair.second || AppState.launchCount * 1.0 / (AppState.lastVersionCode) <
                    0.5625) {
                //屏幕宽度充满
                layoutWidth = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                //屏幕高度充满
                layoutWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutHeight = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
            qrView.findViewById(R.id.sl_card).setLayoutParams(layoutParams);
            qrView.findViewById(R.id.cl_share_img_card).setLayoutParams(layoutParams);

            ConstraintLayout constraintLayout = (ConstraintLayout) qrView.findViewById(R.id.cl_share_img_card);
            ConstraintSetHelper.Editor constraintSet = new ConstraintSetHelper(constraintLayout).edit();
            constraintSet.setDimensionRatio(R.id.share_img, "H," + pair
                    .first + ":" + pair.second);
            constraintSet.apply();

            ImageLoader2.withActivity(context).loadSimple(url, sdSrc);
            if (!TextUtils.isEmpty(userName)) {
                TextView shopName = (TextView) qrView.findViewById(R.id.share_user_name);
                shopName.setText(userName);
            }
            if (!TextUtils.isEmpty(shareTitle)) {
                TextView shopTitle = (TextView) qrView.findViewById(R.id.share_title);
                shopTitle.setText(shareTitle);
            }
            if (!TextUtils.isEmpty(avatorUrl)) {
                ImageView mShareImaView = (ImageView) qrView.findViewById(R.id.share_user_header);
                ImageLoader2.createForActivity(context).loadSizedUrl(avatorUrl, mShareImaView,
                        DisplayUtil.dpToPx(context, 20f), DisplayUtil.dpToPx(context, 20f));
            }
            return qrView;
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
        return qrView;
    }

    public static void shareQrCode(Activity context, String url) {
        // The inflated QR view is never attached to a window; it exists only to be drawn into the
        // shared bitmap.
        View qrView = LayoutInflater.from(context).inflate(R.layout.view_share_qr_layout, null);
        loadShareMiniImage(context, qrView, url);
    }

    public static void shareQrCodeWithText(Activity context, String url, String qrText) {
        View qrView = LayoutInflater.from(context).inflate(R.layout.view_share_qr_layout, null);
        // An empty qrText leaves the layout's own text in tv_mpl_code.
        if (!TextUtils.isEmpty(qrText)) {
            TextView tvQRCode = (TextView) qrView.findViewById(R.id.tv_mpl_code);
            tvQRCode.setText(qrText);
        }
        loadShareMiniImage(context, qrView, url);
    }


    public static String getSortTypeLabel(String sortType) {
        if (!TextUtils.isEmpty(sortType)) {
            // "vote_count" maps to 最热, "default" to 综合, and both "recent" and "id" to 最新; any
            // other or empty value gives "".
            switch (sortType) {
                case "vote_count":
                    return "最热";
                case "default":
                    return "综合";
                case "recent":
                case "id":
                    return "最新";
            }
        }
        return "";
    }

    public static boolean isMenuBarSuccess(Context context) {
        return PreferenceUtil.getBoolean(context, "BBS_MENU_BAR_SUCCESS", false, PreferenceUtil.SP_KEY
                .TH_BBSCONFIG);
    }

    /**
     * The level band holding the given points, from the level list of the forum config that
     * BBSNewBoardListFragment saves as "bbsLevel" in "bbs_config"; null before it is saved or when
     * no band holds the points.
     */
    public static cn.DorteMex.Activity.forum.model.BBSLevelBean getLevelBean(Context context, int points) {
        // Bands are matched inclusively at both ends, in list order, so overlapping bands resolve
        // to the earliest. An empty or unsaved config gives null.
        List<cn.DorteMex.Activity.forum.model.BBSLevelBean> levels = getLevelList(context);
        for (cn.DorteMex.Activity.forum.model.BBSLevelBean level : levels) {
            if (level != null && points >= level.getMin() && points <= level.getMax()) {
                return level;
            }
        }
        return null;
    }

    private static List<cn.DorteMex.Activity.forum.model.BBSLevelBean> getLevelList(Context context) {
        // A null context skips the read, which ends in an empty list.
        String json = context == null ? null : PreferenceUtil.getString(context, "bbsLevel", null, "bbs_config");
        List<cn.DorteMex.Activity.forum.model.BBSLevelBean> levels = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                levels = new com.google.gson.Gson().fromJson(json,
                        new com.google.gson.reflect.TypeToken<List<cn.DorteMex.Activity.forum.model.BBSLevelBean>>() {
                        }.getType());
            } catch (Exception e) {
                // Malformed JSON is treated like a missing config: an empty list rather than an
                // exception.
                levels = null;
            }
        }
        return levels == null ? new java.util.ArrayList<>() : levels;
    }

    /**
     * Icon address of the level band holding the points; imageSize 1, 2 or 3 picks imgx1, imgx2 or
     * imgx3. When no band holds the points: "" if emptyIfNone (lists then hide the icon), else the
     * icon of the nearest band (the first below it, the last above it).
     */
    public static String getLevelIcon(Context context, int points, boolean emptyIfNone, int imageSize) {
        cn.DorteMex.Activity.forum.model.BBSLevelBean level = getLevelBean(context, points);
        if (level == null && !emptyIfNone) {
            List<cn.DorteMex.Activity.forum.model.BBSLevelBean> levels = getLevelList(context);
            if (!levels.isEmpty()) {
                cn.DorteMex.Activity.forum.model.BBSLevelBean first = levels.get(0);
                // Points below the first band's minimum take the first band; every other miss
                // takes the last band. With bands 0–99 and 200–299, 150 and 500 both get the last
                // band and -5 gets the first.
                level = first != null && points < first.getMin() ? first : levels.get(levels.size() - 1);
            }
        }
        if (level == null) {
            return "";
        }
        // Any imageSize other than 1 or 2 selects imgx3; a null address becomes "".
        String url = imageSize == 1 ? level.getImgx1() : imageSize == 2 ? level.getImgx2() : level.getImgx3();
        return url == null ? "" : url;
    }

    /** Same as getLevelIcon: the icon address of the user's level band. */
    public static String getLevelIconUrl(Context context, int points, boolean emptyIfNone, int imageSize) {
        return getLevelIcon(context, points, emptyIfNone, imageSize);
    }

    public static boolean isNumeric(String expression) {
        // The pattern accepts any text that contains at least one digit, so "a1b" counts as
        // numeric.
        return RegexUtil.matches(".*\\d+.*", expression);
    }

    /** True when the value is set: neither empty nor the text "null" that "" + null yields. */
    public static boolean isValid(String value) {
        // Guards values built by string concatenation, where a null turns into "null".
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    /**
     * Loads the font asset once and caches it in a static field. Loading is synchronized so
     * concurrent callers don't create it twice, and a failed load leaves null so the next call
     * tries again.
     */
    public static class TypefaceHolder {
        public static Typeface typeface;

        public static synchronized Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tuhumedium.otf");
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

    public static void openProduct(Context context, TopicProductInfo topicProductInfo) {
        // An empty pid opens nothing.
        if (TextUtils.isEmpty(topicProductInfo.getPid())) return;
        Intent intent = new Intent();
        String productId = "";
        String variantId = "";
        // PID与VariantID以|分隔
        String[] pid_variant = topicProductInfo.getPid().split("\\|");
        if (pid_variant != null) {
            productId = pid_variant[0];
            if (pid_variant.length >= 2) {
                variantId = pid_variant[1];
            }
        }
        // The new-task flag lets a non-Activity context start the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ProductID", productId);
        intent.putExtra("VariantID", variantId);
        // The pid prefix picks the destination: "TR" goes to the tire route, "LG" to the wheel rim
        // handling, and anything else to the generic item route.
        if (topicProductInfo.getPid().startsWith("TR")) {
            Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat()).withExtras(intent.getExtras())
                   .open(context);
        } else if (topicProductInfo.getPid().startsWith("LG")) {
            // The LG path also adds lower-case productId and variantId keys next to the
            // capitalized ones.
            intent.putExtra("productId", productId);
            intent.putExtra("variantId", variantId);
            int hub_detail = SpUtil.getInt(context, "hub_detail", -1);
            // A stored hub_detail of 1 opens the web view with the lun_gu_detail flag. Any other
            // value, including the default -1, uses the wheel rim route.
            if (hub_detail == 1) {
                intent.setClass(context, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
                context.startActivity(intent);
            } else {
                Router2.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat())
                       .withExtras(intent.getExtras())
                       .open(context);
            }
        } else {
            Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat()).withExtras(intent.getExtras())
                   .open(context);
        }
    }

    public static InputFilter singleLineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int
                dend) {
            // Strips newlines from inserted text, so pasting "a\nb" inserts "ab". The filter keeps
            // no state, so one shared instance serves every field.
            return source.toString().replace("\n", "");
        }
    };

    /**
     * A plain HashMap shared process-wide with no synchronization; no method in this class reads
     * or fills it.
     */
    public static Map<String, List<String>> stringListCache = new HashMap<>();
}
