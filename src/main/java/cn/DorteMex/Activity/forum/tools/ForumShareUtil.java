/*
 * Static helpers for the forum screens. They turn topic and reply models into display text, share
 * payloads and share-card views, start the forum's target activities, and decide when the "guess
 * you like" dialog appears. Sharing has two paths: buildShareEntity fills a ShareParams with one
 * entry per share medium, while buildTopicShareImage and buildShareImageFromUrl inflate a card
 * view and, alongside it, a QR view whose bitmap goes into BitmapHolder once its image arrives.
 * The dialog helpers share two preference keys, the last show time and an outcome type, which
 * showDradeRexDialog and the dialog's buttons write and shouldShowDradeRex reads back. Several
 * public static fields hold mutable state shared by every caller.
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
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import login.LoginChecker;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.util.FoundEventUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.BBSEditorAct;
import cn.DorteMex.Activity.forum.BBSVehiclePlateActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.util.DensityUtil;
import com.sina.weibo.sdk.utils.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 论坛共享工具
 */
public class ForumShareUtil {

    public static int topicListCount;
    public static int topicListIndex;

    public static boolean dradeRexFlag;

    public static BBSFeedTopicItemData feedTopicItem;

    /**
     * Removes every line feed from inserted text, pasted text included, so the field never gets a
     * new line; because the whole source is turned into a plain string, any spans it carried are
     * dropped.
     */
    public static InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.toString().replace("\n", "");
        }
    };


    /**
     * Joins the items with a comma and no spaces, so [a, b, c] gives "a,b,c". A null list or an
     * empty list gives "", and a null item is written as "null" by StringBuilder.
     */
    public static String list2Str(List<String> list) {
        if (list == null)
            return "";
        StringBuilder result = new StringBuilder();
        boolean first = true;

        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }

        return result.toString();
    }


    /**
     * Holds string lists keyed by id; hasSelectedChoice treats a key as answered only when its
     * list is present and non-empty.
     */
    public static Map<String, List<String>> labelCache = new HashMap<>();


    public static boolean sharedFlag = false;

    /**
     * Masks each run of eleven digits, keeping the first three and the last four: "12345678901"
     * becomes "123****8901". A shorter run is left as is. With twelve digits the first eleven are
     * matched and the last is kept, so "123456789012" gives "123****89012". A null argument throws
     * NullPointerException.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Caches one Typeface from the bundled font asset, so the file is read only once after a
     * successful load.
     */
    static class FontHolder {
        private static Typeface typeface = null;

        /**
         * Synchronized so two threads can't both create the font. If creation throws, the error is
         * printed and null is returned; the field stays null, so the next call tries again.
         */
        public static synchronized Typeface getTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(
                            context.getAssets(), "fonts/tuhumedium.otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

    /**
     * Adds timestamp and nonce to the given map, signs it, and returns the same map instance; a
     * null map throws. The timestamp is the first ten digits of the millisecond clock, which is
     * whole seconds while that clock has thirteen digits, and the nonce is 0 to 999.
     */
    public static TreeMap signRequestParams(TreeMap params) {
        String timestampStr = String.valueOf(System.currentTimeMillis());
        long timestamp = Long.parseLong(timestampStr.substring(0, 10));
        int nonce = new Random().nextInt(1000);
        params.put("timestamp", timestamp + "");
        params.put("nonce", nonce + "");
        String key = "<SIGN_SALT>";
        // The signed text starts with the values collection's toString, in TreeMap key order and
        // already holding timestamp and nonce. For {a=1}, nonce 42 and timestamp T it is "[1, 42,
        // T]" + key + T + "42". The "sign" entry is added only afterwards, so it is never part of
        // its own input.
        String sign = params.values() + key + timestamp + nonce;
        sign = MD5.hexdigest(sign);
        params.put("sign", sign);
        return params;
    }


    /**
     * Replaces only the last occurrence of oldStr: content "a-b-b" with "b" → "c" gives "a-b-c".
     * Content that CarTextUtils.isEmptyOrNull accepts, and content without oldStr, come back
     * unchanged. An empty oldStr matches at the end, so newStr is appended.
     */
    public static String replaceIndName(String content, String oldStr, String newStr) {

        if (CarTextUtils.isEmptyOrNull(content))
            return content;
        StringBuilder sb = new StringBuilder(content);
        int oldStrIndexOf = sb.lastIndexOf(oldStr);
        if (-1 == oldStrIndexOf)
            return content;
        return sb.replace(oldStrIndexOf, oldStrIndexOf + oldStr.length(), newStr).toString();
    }


    /**
     * Builds HTML-style markup for a reply. It starts with an optional "reply to" prefix with the
     * name in grey, then wraps each "string" segment in its own body element followed by a line
     * break, then adds the formatted time in a size tag. All user text goes through
     * TextUtils.htmlEncode, so characters like < and & are escaped rather than read as markup;
     * segments of other types are skipped.
     */
    public static String getCommentContent(TopicReplyInfo mTopicReplyInfo) {
        StringBuilder textString = new StringBuilder();
        if (mTopicReplyInfo.getReply_to() != null && mTopicReplyInfo.getReply_to().getUser() != null
                && !TextUtils.isEmpty(mTopicReplyInfo.getReply_to().getUser().getName())){
            textString.append("<span style=\"color:#333333;\">回复</span>");
            textString.append("<span style=\"color:#999999;\">" + TextUtils.htmlEncode(mTopicReplyInfo.getReply_to().getUser().getName())+"</span>");
            textString.append("<span style=\"color:#333333;\">:</span>");
        }

        if (mTopicReplyInfo.getBody_original() != null)
            for (BodyOriginal original : mTopicReplyInfo.getBody_original()) {
                if (TextUtils.equals("string", original.getType()))
                    textString = textString.append("<body style=\"color:#333333;\">").append(TextUtils.htmlEncode(CarTextUtils.emptyIfBlank(original.getContent()))).append("</body><br>");
            }

        if (!TextUtils.isEmpty(mTopicReplyInfo.getCreated_at_format()))
            textString.append("<span style=\"color:#999999;\"> <size> ").append(TextUtils.htmlEncode(mTopicReplyInfo.getCreated_at_format())).append("</size></span>");
        return textString.toString();
    }

    /**
     * 回复内容
     */
    public static SpannableStringBuilder getCommentContent2(TopicReplyInfo topicReplyInfo, Context context) {
        // Produces the same parts as getCommentContent, but as spans. The prefix, name, colon and
        // body are 14dp and the time is 12dp; the prefix, colon and body are dark, and the name
        // and time are grey. Any exception is printed and whatever was built so far is returned.
        final float COMMENT_NAME_TO_CONTENT_FONTSIZE = 14f;
        final float TIME_FONTSIZE = 12f;

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            if (topicReplyInfo.getReply_to() != null && topicReplyInfo.getReply_to().getUser() != null
                    && !TextUtils.isEmpty(topicReplyInfo.getReply_to().getUser().getName())) {
                String replaStr = "回复";
                ssb.append(replaStr);
                // Each span is set with EXCLUSIVE_EXCLUSIVE, so text appended later does not
                // inherit its size or colour.
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtil2.dp2px(COMMENT_NAME_TO_CONTENT_FONTSIZE)), 0, replaStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, replaStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String name = topicReplyInfo.getReply_to().getUser().getName();
                ssb.append(name);

                ssb.setSpan(new AbsoluteSizeSpan(DensityUtil2.dp2px(COMMENT_NAME_TO_CONTENT_FONTSIZE)), replaStr.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), replaStr.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String contentStr = ":";
                ssb.append(contentStr);
                // The colon span starts at the prefix length plus the name length. That equals the
                // builder length before the colon only because the builder starts empty.
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtil2.dp2px(COMMENT_NAME_TO_CONTENT_FONTSIZE)), replaStr.length() + name.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), replaStr.length() + name.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            StringBuilder comment = new StringBuilder();
            // Each segment is followed by a newline, and the final one is cut below, so segments
            // "a" and "b" render as "a\nb". If no segment has type "string", no body text is
            // added.
            if (topicReplyInfo.getBody_original() != null)
                for (BodyOriginal original : topicReplyInfo.getBody_original()) {
                    if (TextUtils.equals("string", original.getType()))
                        comment.append(original.getContent() + "\n");
                }

            if (comment.length() > 0) {
                int start = ssb.length();
                ssb.append(comment.substring(0, comment.length() - 1));
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtil2.dp2px(COMMENT_NAME_TO_CONTENT_FONTSIZE)),
                        start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The time is preceded by a space so it does not run into the body text.
            if (!TextUtils.isEmpty(topicReplyInfo.getCreated_at_format())) {
                int start = ssb.length();
                String commentTime = " " + topicReplyInfo.getCreated_at_format();
                ssb.append(commentTime);
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtil2.dp2px(TIME_FONTSIZE)),
                        start,
                        ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssb;
    }

    /**
     * Any route starting with "http", which includes https, opens the in-app web page with the
     * route as its "Url" extra. Every other non-empty route goes to RouterUtil, and an empty or
     * null route does nothing.
     */
    public static void jumpToUrl(Activity acty, String route) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        if (route.startsWith("http")) {
            Intent intent = new Intent(acty, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", route);
            acty.startActivity(intent);
        } else {
            RouterUtil.open(acty, route);
        }
    }

    /**
     * 展示猜你喜欢
     */
    public static void showDradeRex(Context context, DradeRexDialog dradeRexDialog, int currentIndex, int length) {
        // Shows the dialog only when shouldShowDradeRex allows it for this list position and the
        // stored history.
        if (shouldShowDradeRex(context, currentIndex, length)) {
            showDradeRexDialog(context, dradeRexDialog);
        }
    }

    /**
     * Written under the same key and store that isBbsMenuBarSuccess reads.
     */
    public static void saveBbsMenuBarFlag(Context mContext, boolean flag) {
        PreferenceUtil.putBoolean(mContext, "BBS_MENU_BAR_SUCCESS", flag, PreferenceUtil.SP_KEY.TH_BBSCONFIG);
    }

    /**
     * Returns null for a null topic. Otherwise it returns a ShareParams of type 9 with two
     * entries: the first for the "WEIXIN" medium with a mini-program path, the second for
     * "WEIXIN_CIRCLE". Both share the title, description and base link, and differ in the default
     * cover image and in the shareMethod value appended to the link.
     */
    public static ShareParams buildShareEntity(Activity activity, TopicDetailInfo topicDetailInfo) {
        if (topicDetailInfo == null) return null;
        ShareParams shareParams = new ShareParams();
        shareParams.setPreviousActivity(BaseActivity.PreviousClassName);
        shareParams.setCurrentActivity("TopicDetailsAct");
        shareParams.setCurrentActivityClass(activity.getClass());
        // An empty listener is set, so share results are not acted on here.
        shareParams.setShareListener((medianame, mode) -> {
        });
        String contentStr = "";
        // The description is the content of the first segment of type "string". When there is no
        // such segment, or its content is empty, the fixed forum line below is used instead.
        if (topicDetailInfo.getBody_original() != null && !topicDetailInfo.getBody_original().isEmpty()) {
            for (int i = 0; i < topicDetailInfo.getBody_original().size(); i++) {
                if ("string".equals(topicDetailInfo.getBody_original().get(i).getType())) {
                    contentStr = topicDetailInfo.getBody_original().get(i).getContent();
                    break;
                }
            }
        }
        if (contentStr.length() <= 0) {//描述 string类型不存在的时候 兜底
            contentStr = "此帖来自虎说论坛";
        }
        ArrayList<ConfigurableShareEntity> entities = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ConfigurableShareEntity ce = new ConfigurableShareEntity();
            // When the topic has no title, the title falls back to the first "string" segment, the
            // same text as the description. If neither exists, the title is left unset.
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                ce.setTitle("" + topicDetailInfo.getTitle());
            } else {
                if (topicDetailInfo.getBody_original() != null && topicDetailInfo.getBody_original().size() > 0) {
                    for (int m = 0; m < topicDetailInfo.getBody_original().size(); m++) {
                        if (TextUtils.equals("string", topicDetailInfo.getBody_original().get(m).getType())) {
                            ce.setTitle(topicDetailInfo.getBody_original().get(m).getContent());
                            break;
                        }
                    }
                }
            }

            ce.setDescription(contentStr);

            String cover_image_url;
            // Without a topic cover, the first entry uses the wider default image and the second
            // the square one. Either URL is then passed through buildUrl with 500 by 500.
            if (!TextUtils.isEmpty(topicDetailInfo.getCover_image_url())) {
                cover_image_url = topicDetailInfo.getCover_image_url();
            } else {
                if (i == 0) {
                    cover_image_url = "https://images.example/bbs/share_cover_w420_h336.png";
                } else {
                    cover_image_url = "https://images.example/bbs/share_cover_w120_h120.png";
                }
            }
            String bbsUrl = GlideImageLoader.with(activity).buildUrl(cover_image_url, 500,500);
            ce.setThumbnailImage(new ThumbnailImage(activity.getApplicationContext(), bbsUrl));
            ce.setLargeImage(new LargeImage(activity, bbsUrl));
            // A null links object gives an empty base URL. In each case the share parameters from
            // buildShareParams are appended after "&".
            String url = topicDetailInfo.getLinks() == null ? "" : topicDetailInfo.getLinks().getWeb_url();
            if (i == 0) {
                ce.setMedia("WEIXIN");
                ce.setShareType(0);
                ce.setMiniGramId("<MINI_PROGRAM_ID>");
                // The mini-program path carries the topic id and the same share parameters. For
                // example, topic id 7 and user id 5 give
                // "pages/forumDetail?id=7&shareMethod=weixin&shareID=5&app=Android".
                ce.setMiniProgramPath("pages/forumDetail?id=" + topicDetailInfo.getId() + "&" + buildShareParams(activity, "weixin"));
                ce.setTargetUrl(CarTextUtils.emptyIfBlank(url) + "&" + buildShareParams(activity, "weixin"));
            } else if (1 == i) {
                ce.setMedia("WEIXIN_CIRCLE");
                ce.setShareType(0);
                ce.setTargetUrl(CarTextUtils.emptyIfBlank(url) + "&" + buildShareParams(activity, "WEIXIN_CIRCLE"));
            }
            entities.add(ce);
        }
        shareParams.setShareList(entities);
        shareParams.setType(9);

        return shareParams;
    }

    /**
     * 按配置弹出问车友成功弹窗
     */
    public static void showAskRidersDialog(Context context) {
        // The preference defaults to true, so the dialog shows until false is stored under this
        // key.
        boolean isShow = PreferenceUtil.getBoolean(context, "isShowAskRidersSuccessDialog", true, PreferenceUtil.SP_KEY.TH_TABLE);
        if (!isShow) return;
        MyCenterUtil.createAskRiderDialog(context).show();
    }

    /**
     * 统计猜你喜欢
     */
    public static void reportDradeRexEvent(String action, String content, String clickUrl) {
        // Sends one "alert" event with a fixed title plus the action, content and URL. Any failure
        // while building or sending it is ignored, so reporting never interrupts the caller.
        try {
            JSONObject object = new JSONObject();
            object.put("alertTitle", "猜你喜欢引流");
            object.put("action", action);
            object.put("content", content);
            object.put("clickUrl", clickUrl);
            EventTracker.getInstance().track("alert", object);
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * 显示猜你喜欢
     */
    public static void showDradeRexDialog(Context mContext, DradeRexDialog dradeRexDialog) {
        // A null dialog is replaced by a new one only inside this method; the caller's variable
        // still holds null, so each such call builds another dialog. Before showing, the time and
        // outcome type 1 are stored, which shouldShowDradeRex reads as a shown dialog needing a
        // one-day wait.
        if (dradeRexDialog == null) {
            dradeRexDialog = createDradeRexDialog(mContext);
        }
        if (!dradeRexDialog.isShowing()) {
            reportDradeRexEvent("展示", "", "");
            PreferenceUtil2.putLong(mContext, "guess_you_like_save_last_show_dialog_time", System.currentTimeMillis());
            PreferenceUtil2.putInt(mContext, "guess_you_like_save_last_show_dialog_time_type", 1);
            dradeRexDialog.show();
        }
    }

    /**
     * 跳转到车系页面
     *
     * @param toCreateTopic true 贴子 ，false 车系
     */
    public static void openVehiclePlateActivity(Activity activity, boolean toCreateTopic) {
        // toCreateTopic is passed on and also picks the page title extra: the linking title when
        // creating a topic, the all-series title otherwise.
        Intent intent = new Intent(activity, BBSVehiclePlateActivity.class);
        intent.putExtra("toCreateTopic", toCreateTopic);
        if (toCreateTopic) {
            intent.putExtra("name", "关联车系");
        } else {
            intent.putExtra("name", "全部车系");
        }
        activity.startActivity(intent);
    }

    /**
     * 拼接选中的投票id
     */
    public static String getCheckVoteId(List<VoteList> mVoteList) {
        // Joins the ids of checked votes only, comma separated: votes 1 (checked), 2 (unchecked)
        // and 3 (checked) give "1,3". A null list, or one with no checked vote, gives "". The
        // comma flag changes only on a checked entry, so skipped entries never cause a leading
        // comma.
        if (mVoteList == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;

        //第一个前面不拼接","
        for (VoteList mVote : mVoteList) {
            if (!mVote.isChecked()) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            if (mVote.isChecked()) {
                result.append(mVote.getId());
            }
        }
        return result.toString();
    }

    /**
     * Builds the query fragment appended to share links, passing the user id through
     * CarTextUtils.emptyIfBlank first. For example, method "weixin" and user id 5 give
     * "shareMethod=weixin&shareID=5&app=Android".
     */
    public static String buildShareParams(Context mContext, String method) {
        String sid = CarTextUtils.emptyIfBlank(UserUtil.getInstance().getUserId(mContext));
        return sid != null
                ? "shareMethod=" + method + "&shareID=" + sid + "&app=Android" : "";
    }

    /**
     * 加载分享小程序码
     *
     * @param view     小程序码容器
     * @param url      小程序码地址
     */
    private static void loadShareQrCode(Activity activity, View view, String url) {
        // Loads the image at url into the view's share_mini_img asynchronously. Once it is ready,
        // the whole view is rendered with viewToBitmap and stored in BitmapHolder.bitmap, so that
        // field changes only after the load completes. A failed or cleared load leaves the field
        // as it was, and exceptions while starting the load are only logged.
        try {
            ImageView imageView = view.findViewById(R.id.share_mini_img);
            GlideImageLoader.fromActivity(activity)
                    .loadDrawableAsync(url, new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            // 更新图片
                            BitmapHolder.bitmap = viewToBitmap(view);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {

                        }
                    });

        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    /**
     * 利用控件生成bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        // Renders a view that is not attached to a window. The view is measured with AT_MOST
        // limits from AppConfig.launchCount and AppConfig.versionCode, laid out at the origin at
        // its measured size, then drawn onto a new ARGB_8888 bitmap of that size. Layout must run
        // before createBitmap because getWidth and getHeight stay 0 until then. A zero measured
        // width or height makes Bitmap.createBitmap throw IllegalArgumentException.
        int w = AppConfig.launchCount;
        int h = AppConfig.versionCode;
        //实现view的宽高
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
        //整个View的大小
        view.measure(measuredWidth, measuredHeight);
        //布局位置
        int left = 0;
        int top = 0;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view画到画布上
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 构建分享图片，帖子为空时返回null
     */
    @SuppressWarnings("ConstantConditions")
    public static View buildTopicShareImage(Activity activity,
                                            TopicDetailInfo topicDetailInfo,
                                            String qrCodeUrl) {
        // The QR view is inflated and loaded apart from the card returned here, and its bitmap
        // reaches BitmapHolder.bitmap once the QR image arrives. That load starts even when
        // topicDetailInfo is null and null is returned.
        loadShareQr(activity, qrCodeUrl);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_topic_share_paper_img, null);
        ImageView imageView = view.findViewById(R.id.share_img);
        try {
            if (topicDetailInfo == null) {
                return null;
            }
            // A topic without a cover uses the fixed default card image.
            String imgUrl =
                    (!TextUtils.isEmpty(topicDetailInfo.getCover_image_url())) ?
                            topicDetailInfo.getCover_image_url() :
                            "https://images.example/bbs/share_paper_w1080_h864.png";
            int dpWidth = DensityUtil.px2dip(activity, AppConfig.launchCount);
            //图片尺寸
            List<TopicImgTag> images = new ArrayList<>();
            images.add(new TopicImgTag(imgUrl, null));

            // With a single image, computeImageSize returns that image's own size when its
            // width-to-height ratio is above 0.75 and below 100. Otherwise, including when a
            // dimension is reported as 0, it returns 3:4.
            Pair<Integer, Integer> imageSize = computeImageSize(activity, images);
            int width;
            int height;

            //屏幕宽高比
            double ratio = AppConfig.launchCount * 1.0 / AppConfig.versionCode;
            // A wide image, or a ratio of AppConfig.launchCount to AppConfig.versionCode below
            // 9/16, fills the width and wraps the height; otherwise the card wraps its width and
            // fills the height. For example, a 3:4 image with values 1080 and 1920 gives 0.5625,
            // not below 9/16, so it takes the second branch.
            if (imageSize.first > imageSize.second || ratio < 9.0 / 16) {
                //宽大于高或屏幕宽高比小于 9:16 —> 宽度撑满、高度包裹内容
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                //宽度包裹内容、高度撑满、宽度补白
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

            // Both card containers get the same params object, so they are sized alike.
            view.findViewById(R.id.sl_card).setLayoutParams(layoutParams);
            view.findViewById(R.id.cl_share_img_card).setLayoutParams(layoutParams);

            ConstraintTransitioner.ConstraintBuilder constraintBuilder =
                    new ConstraintTransitioner((ConstraintLayout) view.findViewById(R.id.cl_share_img_card))
                            .startTransition();
            // The ratio string uses ConstraintLayout's format, where the "H," prefix makes the
            // height follow the width. A 1200x900 image gives "H,1200:900", so the image keeps its
            // proportions at whatever width the card gets.
            constraintBuilder.setDimensionRatio(R.id.share_img, "H," + imageSize.first + ":" + imageSize.second);
            constraintBuilder.applyTo();

            GlideImageLoader.with(activity).loadImage(imgUrl, imageView);

            // The author name and a 20dp avatar are filled only when the topic has a user;
            // otherwise the layout's own defaults stay.
            if (topicDetailInfo.getUser() != null) {
                ImageView userPhoto = view.findViewById(R.id.share_user_header);
                TextView userName = view.findViewById(R.id.share_user_name);
                userName.setText(topicDetailInfo.getUser().getName());
                GlideImageLoader.with(activity).loadImageWithSize(
                        topicDetailInfo.getUser().getAvatar(),
                        userPhoto,
                        DensityUtil.dip2px(activity, 20),
                        DensityUtil.dip2px(activity, 20)
                );
            }

            TextView titleTv = view.findViewById(R.id.share_title);
            // When the topic has no title, the first "string" segment is used, the same rule
            // buildShareEntity uses.
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                titleTv.setText(CarTextUtils.emptyIfBlank(topicDetailInfo.getTitle()));
            } else {
                if (topicDetailInfo.getBody_original() != null && topicDetailInfo.getBody_original().size() > 0) {
                    for (int i = 0; i < topicDetailInfo.getBody_original().size(); i++) {
                        if (TextUtils.equals("string", topicDetailInfo.getBody_original().get(i).getType())) {
                            titleTv.setText(CarTextUtils.emptyIfBlank(topicDetailInfo.getBody_original().get(i).getContent()));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged and the partly filled view is still returned, so a
            // non-null result does not mean every field was set.
            LogUtil2.debug(e.getMessage());
        }

        return view;
    }

    /**
     * 构建分享图片
     */
    public static View buildShareImageFromUrl(Activity activity, String imgUrl, String qrCodeUrl, String qrCode, String userheaderImgUrl, String userName, String cardTitle) {
        // Builds the same card as buildTopicShareImage, but from plain values; the QR view also
        // gets qrCode as text when it is not empty. Unlike the topic variant, it never returns
        // null.
        loadShareQrWithText(activity, qrCodeUrl, qrCode);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_topic_share_paper_img, null);
        ImageView imageView = view.findViewById(R.id.share_img);
        try {
            // An empty image URL falls back to the same default card image as the topic variant.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = "https://images.example/bbs/share_paper_w1080_h864.png";
            }
            int dpWidth = DensityUtil.px2dip(activity, AppConfig.launchCount);
            //图片尺寸
            List<TopicImgTag> images = new ArrayList<>();
            images.add(new TopicImgTag(imgUrl, null));

            Pair<Integer, Integer> imageSize = computeImageSize(activity, images);
            int width;
            int height;

            //屏幕宽高比
            double ratio = AppConfig.launchCount * 1.0 / AppConfig.versionCode;
            if (imageSize.first > imageSize.second || ratio < 9.0 / 16) {
                //宽大于高或屏幕宽高比小于 9:16 —> 宽度撑满、高度包裹内容
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                //宽度包裹内容、高度撑满、宽度补白
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

            view.findViewById(R.id.sl_card).setLayoutParams(layoutParams);
            view.findViewById(R.id.cl_share_img_card).setLayoutParams(layoutParams);

            ConstraintTransitioner.ConstraintBuilder constraintBuilder =
                    new ConstraintTransitioner((ConstraintLayout) view.findViewById(R.id.cl_share_img_card))
                            .startTransition();
            constraintBuilder.setDimensionRatio(R.id.share_img, "H," + imageSize.first + ":" + imageSize.second);
            constraintBuilder.applyTo();

            GlideImageLoader.with(activity).loadImage(imgUrl, imageView);


            // Name, title and avatar are each set only when given, so empty arguments keep the
            // layout's defaults.
            if (!TextUtils.isEmpty(userName)) {
                TextView userNameTv = view.findViewById(R.id.share_user_name);
                userNameTv.setText(userName);
            }

            if (!TextUtils.isEmpty(cardTitle)) {
                TextView titleTv = view.findViewById(R.id.share_title);
                titleTv.setText(cardTitle);
            }

            if (!TextUtils.isEmpty(userheaderImgUrl)) {
                ImageView userPhoto = view.findViewById(R.id.share_user_header);

                GlideImageLoader.with(activity).loadImageWithSize(
                        userheaderImgUrl,
                        userPhoto,
                        DensityUtil.dip2px(activity, 20),
                        DensityUtil.dip2px(activity, 20)
                );
            }

            return view;
        } catch (Exception e) {
            // Both exits return the same inflated view; after an exception it may be only partly
            // filled.
            LogUtil2.debug(e.getMessage());
        }

        return view;
    }

    /**
     * 加载分享二维码
     */
    private static void loadShareQr(Activity activity, String url) {
        //1. 加载二维码并配置分享 view
        loadShareQrCode(activity,
                LayoutInflater.from(activity).inflate(R.layout.view_share_qr_layout, null),
                url);
    }

    /**
     * 加载分享二维码 - 带文字的
     */
    private static void loadShareQrWithText(Activity activity, String url, String qrCode) {
        // The text is set before the load starts, so the bitmap rendered after the QR image
        // arrives already contains it.
        View shareView = LayoutInflater.from(activity).inflate(R.layout.view_share_qr_layout, null);
        if (!TextUtils.isEmpty(qrCode)) {
            TextView qrCodeTv = shareView.findViewById(R.id.tv_mpl_code);
            qrCodeTv.setText(qrCode);
        }
        //1. 加载二维码并配置分享 view
        loadShareQrCode(activity,
                shareView,
                url);
    }

    /**
     * 抛出论坛界面 eventBus
     *
     * @param code            eventBus唯一code
     * @param value           数据
     * @param isTopicListPage 是否是列表进入
     */
    public static void postBBSEventbus(int code, String value, int postion, int isTopicListPage) {
        // Publishes the change twice. It goes through FoundEventUtil with the code as a string
        // plus the position, and also as a sticky EventBus event. EventBus keeps sticky events, so
        // subscribers registered later still receive the latest BBSEventBusInfo.
        FoundEventUtil.postEvent(code + "", value, postion);
        EventBus.getDefault().postSticky(
                new BBSEventBusInfo(code, value, isTopicListPage));
    }


    /**
     * 计算图片尺寸
     *
     * @return first：width <br>
     * second: height
     */
    public static Pair<Integer, Integer> computeImageSize(Activity activity, List<TopicImgTag> images) {
        //默认正方形
        if (images != null && images.size() > 0) {
            // Picks the narrowest usable width-to-height ratio among the images, starting from a
            // 100:1 sentinel. The first image with a ratio of at most 0.75 ends the search with
            // 3:4. For example, 1200x800 (1.5) and 1000x1000 (1.0) give 1000x1000, while adding
            // 600x900 (0.67) gives 3:4. A null or empty list gives 1:1.
            Pair<Integer, Integer> minPair = new Pair<>(100, 1);
            Pair<Integer, Integer> currentPair;
            for (int i = 0; i < images.size(); i++) {
                int[] imageSize = GlideImageLoader.with(activity).getImageSize(images.get(i).getImage_url());
                int width = imageSize[0];
                int height = imageSize[1];

                // An image with a zero dimension is skipped, which also keeps the ratio division
                // below from dividing by zero.
                if (width == 0 || height == 0) {
                    continue;
                }
                currentPair = new Pair<>(width, height);
                if (currentPair.first * 1.0 / currentPair.second <= 0.75) {
                    return new Pair<>(3, 4);
                }
                // Using <= lets a later image with an equal ratio replace the earlier one.
                if (currentPair.first * 1.0 / currentPair.second <= minPair.first * 1.0 / minPair.second) {
                    minPair = currentPair;
                }
            }

            // A ratio of 100 or more is replaced by 3:4. This includes the untouched sentinel when
            // every image was skipped.
            if (minPair.first * 1.0 / minPair.second >= 100.0) {
                minPair = new Pair<>(3, 4);
            }
            String mss = minPair.first + "| H:" + minPair.second;
            return minPair;
        }

        return new Pair<>(1, 1);
    }


    /**
     * 获取用户名称+地址称号的组合信息，没有则返回空字符串
     */
    public static String getUserSubtitle(BBSUsersInfoData userInfo) {
        // Passes 0, so the " 车主" suffix is never added.
        return buildUserSubtitle(userInfo, 0);
    }

    /**
     * 构建用户简介
     *
     * @param userInfo   用户信息
     * @param userTypeId 为 1 时在车系名后追加“ 车主”
     */
    public static String buildUserSubtitle(BBSUsersInfoData userInfo, int userTypeId) {
        // A mechanic (getIs_mechanic() == 1) with a shop name gets that name. Everyone else, and a
        // mechanic without a shop name, gets the vehicle line name, with " 车主" appended when
        // userTypeId is 1. If that name is blank too, the result is "". For example, a
        // non-mechanic with line "X" and userTypeId 1 gives "X 车主". Null input or any exception
        // gives "".
        try {
            if (userInfo == null) {
                return "";
            }

            if (1 == userInfo.getIs_mechanic()) {
                if (TextUtils.isEmpty(CarTextUtils.emptyIfBlank(userInfo.getMechanic_shop_name()))) {
                    if (TextUtils.isEmpty(CarTextUtils.emptyIfBlank(userInfo.getVehicle_line_name()))) {
                        return "";
                    } else {
                        if (userTypeId == 1) {
                            return userInfo.getVehicle_line_name() + " 车主";
                        }
                        return userInfo.getVehicle_line_name();
                    }
                } else {
                    return userInfo.getMechanic_shop_name();
                }
            } else {
                if (TextUtils.isEmpty(CarTextUtils.emptyIfBlank(userInfo.getVehicle_line_name()))) {
                    return "";
                } else {
                    if (userTypeId == 1) {
                        return userInfo.getVehicle_line_name() + " 车主";
                    }
                    return userInfo.getVehicle_line_name();
                }
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 猜你喜欢 弹框
     */
    public static DradeRexDialog createDradeRexDialog(Context acty) {
        // Both buttons dismiss the dialog, store the current time and an outcome type, and report
        // the action. The left button stores 2, which shouldShowDradeRex turns into a four-day
        // wait. The right button stores 3 and opens the route /home?scrollToDradeRex=1.
        DradeRexDialog dialog = new DradeRexDialog(acty);
        dialog.setOnLeftListener(v -> {
            v.dismiss();
            PreferenceUtil2.putLong(acty, "guess_you_like_save_last_show_dialog_time", System.currentTimeMillis());
            PreferenceUtil2.putInt(acty, "guess_you_like_save_last_show_dialog_time_type", 2);
            reportDradeRexEvent("关闭", "不了", "");
        }).setOnRightListener(v -> {
            v.dismiss();
            PreferenceUtil2.putLong(acty, "guess_you_like_save_last_show_dialog_time", System.currentTimeMillis());
            PreferenceUtil2.putInt(acty, "guess_you_like_save_last_show_dialog_time_type", 3);
            RouterUtil.open(acty, "/home?scrollToDradeRex=1");
            reportDradeRexEvent("点击", "去看看", "/home?scrollToDradeRex=1");
        });
        return dialog;
    }


    /**
     * Maps the sort key to its label: "id" and "recent" both give the newest label, "vote_count"
     * the hottest, and "default" the combined one. Null, empty or any other key gives "".
     */
    public static String getSortType(String sortMenu) {
        if (!TextUtils.isEmpty(sortMenu)) {
            switch (sortMenu) {
                case "id":
                case "recent":
                    sortMenu = "最新";
                    break;
                case "vote_count":
                    sortMenu = "最热";
                    break;
                case "default":
                    sortMenu = "综合";
                    break;
                default:
                    sortMenu = "";
                    break;
            }
        } else {
            sortMenu = "";
        }
        return sortMenu;
    }

    /**
     * 检测String是否包含数字
     */
    /**
     * Whether the vote question of this id has a choice in labelCache.
     */
    public static boolean hasSelectedChoice(String questionId) {
        List<String> choices = labelCache.get(questionId);
        // A missing key and an empty list both count as no choice.
        return choices != null && !choices.isEmpty();
    }

    /**
     * matches() needs the whole string to match, and "." does not match line terminators. So "ab1"
     * is true, but a string with a line break such as "a\n1" is false even though it holds a
     * digit. A null argument throws.
     */
    public static boolean containsDigit(String string) {
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(string);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 跳转到商品详情
     */
    public static void startProductDetail(Context mContext, TopicProductInfo topicProductInfo) {
        // The pid may carry a variant after "|": "LG123|45" gives product "LG123" and variant
        // "45", while "TR9" gives variant "". The prefix picks the page: "TR" opens the tire page,
        // "LG" opens the web page or the hub page depending on the stored "hub_detail" flag, and
        // anything else opens the general product page. NEW_TASK lets a non-activity context start
        // it, and an empty pid does nothing.
        if (TextUtils.isEmpty(topicProductInfo.getPid())) {
            return;
        }
        String[] strings = topicProductInfo.getPid().split("\\|");
        final String pid = strings[0], vid = strings.length < 2 ? "" : strings[1];
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ProductID", pid);
        intent.putExtra("VariantID", vid);
        if (topicProductInfo.getPid().startsWith("TR")) {
            intent.setClass(mContext, TireInfoUI.class);
        } else if (topicProductInfo.getPid().startsWith("LG")) {
            // LG products also get lower-case productId and variantId extras alongside the
            // upper-case ones set above.
            intent.putExtra("productId", pid);
            intent.putExtra("variantId", vid);
            int hub_detail = PreferenceUtil2.getInt(mContext, "hub_detail");
            if (hub_detail == 1) {
                intent.setClass(mContext, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClass(mContext, HubDetailsActivity.class);
            }
        } else {
            intent.setClass(mContext, AutomotiveProductsDetialUI.class);
        }
        mContext.startActivity(intent);
    }

    /**
     * 判断是否满足sp中猜你喜欢的条件
     */
    public static boolean shouldShowDradeRex(Context mContext, int currentIndex, int length) {
        // Shows only at the end of the list, when currentIndex equals length, and never for -1. A
        // value of -1 from either preference counts as no history and allows it. After outcome
        // type 2 (left button), CarTextUtils.daysBetween must report at least four days; after
        // type 1 (shown) or 3 (right button), one day is enough. For example, a left-button close
        // three days ago gives false. Any exception gives false.
        if (currentIndex == -1) {
            return false;
        }
        boolean isLast = currentIndex == length;
        if (!isLast) {
            return false;
        }
        try {
            long lastShowDialogTime = PreferenceUtil2
                    .getLong(mContext, "guess_you_like_save_last_show_dialog_time");
            long lastShowDialogTimeType = PreferenceUtil2
                    .getInt(mContext, "guess_you_like_save_last_show_dialog_time_type");
            if (lastShowDialogTimeType == -1 || lastShowDialogTime == -1) {
                return true;
            }
            //缓存的时间与当前时间相差天数的业务
            int date = CarTextUtils.daysBetween(lastShowDialogTime);
            if (lastShowDialogTimeType == 2) {
                return date >= 4;
            }
            return date >= 1;
        } catch (Exception e) {
            return false;
        }

    }


    /**
     * Defaults to false until saveBbsMenuBarFlag stores a value.
     */
    public static boolean isBbsMenuBarSuccess(Context mContext) {
        return PreferenceUtil.getBoolean(mContext, "BBS_MENU_BAR_SUCCESS", false, PreferenceUtil.SP_KEY.TH_BBSCONFIG);
    }

    /**
     * Opens the tab activity with tag under "key" plus the fixed menu_id extra.
     */
    public static void toHomeAndConfig(Activity acty, int tag) {
        Intent intent = new Intent(acty, TuHuTabActivity.class);
        intent.putExtra("key", tag);
        intent.putExtra("menu_id", 9999);
        acty.startActivity(intent);
    }

    /**
     * 您可能感兴趣业务跳转
     */
    public static void openDradeRexPage(Activity activity) {
        // Opens the same route as the dialog's right button, but without storing history or
        // reporting an event.
        RouterUtil.open(activity, "/home?scrollToDradeRex=1");
    }


    /**
     * 打开图片查看器
     */
    public static void jumpToImageGalleryPage(Activity context, List<String> pictures, int position) {
        // Wraps each URL in a CommentPictureBeen and opens the viewer at position with deletion
        // turned off. A null or empty list opens nothing.
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        ArrayList<CommentPictureBeen> list = new ArrayList<>();
        for (int index = 0; index < pictures.size(); index++) {
            CommentPictureBeen commentPicture = new CommentPictureBeen();
            commentPicture.setPicture(pictures.get(index));
            list.add(commentPicture);
        }
        Intent intent = new Intent(context, CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", list);
        intent.putExtra("position", position);
        intent.putExtra("imageNum", list.size());
        intent.putExtra("intotype", "FOUND");
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        context.startActivity(intent);
    }

    /**
     * 进入编辑页
     */
    public static void jumpToBBSEditorPage(Context context, BBSEventBusInfo eventBusInfo, int type, int source) {
        // Ignores rapid repeat taps, and stops here when LoginChecker reports that login is
        // needed. context is cast to Activity for that check, so it must be an Activity or a
        // ClassCastException is thrown.
        if (StringUtils.isFastClick()) return;
        if (LoginChecker.getInstance().needLogin((Activity) context)) {
            return;
        }
        Intent intent = new Intent(context, BBSEditorAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("sourceType", source);
        bundle.putSerializable("BBSEventBusInfo", eventBusInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same flow as the overload above, and also passes elem as the "sourceElement" extra.
     */
    public static void jumpToBBSEditorPage(Context context, BBSEventBusInfo eventBusInfo, int type, String elem, int source) {
        if (StringUtils.isFastClick()) return;
        if (LoginChecker.getInstance().needLogin((Activity) context)) {
            return;
        }
        Intent intent = new Intent(context, BBSEditorAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("sourceType", source);
        bundle.putString("sourceElement", elem);
        bundle.putSerializable("BBSEventBusInfo", eventBusInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 进入个人页面，带入口代码（"00"、"9a"）；个人页只读 userId，入口代码不随 intent 传递。
     */
    public static void jumpToPersonPage(Context context, String userId, String source) {
        jumpToPersonPage(context, userId);
    }

    /**
     * 进入个人页面
     */
    public static void jumpToPersonPage(Context context, String userId) {
        // A logged-out user is sent to the login page with a slide-in animation instead.
        if (!UserUtil.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            // An empty userId falls back to the forum id from MyCenterUtil. The value is then
            // converted with + "", so a null becomes the string "null".
            userId = MyCenterUtil.getForumUserId();
        }

        Intent intent = new Intent(context, BBSPersonalActivity.class);
        intent.putExtra("userId", userId + "");
        context.startActivity(intent);
    }

}
