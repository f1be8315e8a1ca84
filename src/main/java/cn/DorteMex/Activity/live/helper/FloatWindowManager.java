/*
 * Opens an invoice web page through the router and shares a live room. share fills in default
 * poster and code image URLs on the room's style object and builds share parameters with
 * buildShareParams. It then shows a share dialog whose poster preview and channel type 1 both
 * compose an image from those URLs, a fixed caption, the anchor's icon and nickname, and the room
 * title. buildShareParams yields two entries with the same title, description and resized cover: a
 * WEIXIN mini-program card and a WEIXIN_CIRCLE share.
 */
package cn.DorteMex.Activity.live.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.entity.RoomMessage;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.ShareHelper;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.share.widget.CommonShareDialog;

import java.util.ArrayList;

public class FloatWindowManager {
    private static FloatWindowManager instance;


    /**
     * Creates the single manager on first call while holding the class lock.
     */
    public static FloatWindowManager getInstance() {
        synchronized (FloatWindowManager.class) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
            return instance;
        }
    }


    /**
     * Routes to a fixed web view URL with navHidden=1 and no extra params.
     */
    public void openInvoicePage(Context context) {
        RouterUtil.open(context, RouterUtil.buildUrlWithParams(null, "/webView?navHidden=1&url=https://wx.autoshop.example/vue/NaInvoice/pages/home/index"));
    }

    /**
     * Returns null for a null room; otherwise roomInfo.getStyle() is read unchecked, so it must
     * not be null.
     */
    public ShareParams buildShareParams(final Activity act, final LiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return null;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setPreviousActivity(BaseActivity.PreviousClassName);
        shareParams.setCurrentActivity("TopicDetailsAct");
        shareParams.setCurrentActivityClass(act.getClass());
        ArrayList<ConfigurableShareEntity> list = new ArrayList<>();

        // Index 0 becomes the WEIXIN mini-program entry and index 1 the WEIXIN_CIRCLE entry; all
        // other fields match.
        int counts = 2;
        for (int i = 0; i < counts; i++) {
            ConfigurableShareEntity entity = new ConfigurableShareEntity();
            // Appending a null title yields the text "null" rather than an exception.
            entity.setTitle(new StringBuilder("").append(roomInfo.getTitle()).toString());
            entity.setDescription("直播分享");
            String shareCoverUrl = roomInfo.getStyle().getShareCoverUrl();
            // An empty or null cover URL falls back to a fixed default image.
            if (!TextUtils.isEmpty(shareCoverUrl)) {
                shareCoverUrl = roomInfo.getStyle().getShareCoverUrl();
            } else {
                shareCoverUrl = "https://img3.autoshop.example/image/U7vjN_lWoni_YVIs-QvSvA_w800_h640.png";
            }
            // The same 500 by 500 URL from the image loader feeds both the thumbnail and the large
            // image.
            String shareMplcodeUrl = GlideImageLoader.with(act)
                    .buildUrl(shareCoverUrl, 500, 500);
            entity.setThumbnailImage(new ThumbnailImage(act.getApplicationContext(), shareMplcodeUrl));
            entity.setLargeImage(new LargeImage(act, shareMplcodeUrl));
            if (i == 0) {
                entity.setMedia("WEIXIN");
                entity.setShareType(3);
                entity.setMiniGramId("YOUR_MINI_PROGRAM_ID");
                // The mini-program path and the app link both carry the room id plus the query
                // ForumShareUtil builds for weixin; for example, room 42 gives roomId=42& followed
                // by that query.
                entity.setMiniProgramPath("pages/live-room/live-room?roomId=" + roomInfo.getId() + "&" + ForumShareUtil.buildShareParams(act, "weixin"));
                entity.setTargetUrl("autoshop:/bbs/live?roomId=" + roomInfo.getId() + "&" + ForumShareUtil.buildShareParams(act, "weixin"));
            } else {
                entity.setMedia("WEIXIN_CIRCLE");
                entity.setShareType(0);
                entity.setClickOption(1);
            }
            list.add(entity);
        }
        ShareUtil.addCreatEntity(list);
        shareParams.setShareList(list);
        shareParams.setType(12);
        return shareParams;
    }

    /**
     * Does nothing for a null room; defaults are written into the room's own style object, so
     * later readers of that style see them too.
     */
    public void share(final Activity activity, final LiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        RoomMessage styleInfo = roomInfo.getStyle();
        if (TextUtils.isEmpty(styleInfo.getSharePosterUrl())) {
            styleInfo.setSharePosterUrl("https://img3.autoshop.example/image/U7vjN_lWoni_YVIs-QvSvA_w800_h640.png");
        }
        if (TextUtils.isEmpty(styleInfo.getShareMplcodeUrl())) {
            styleInfo.setShareMplcodeUrl("https://img1.autoshop.example/PeccancyCheXingYi/NUjiHr1dI13RxbUFY5BZIg_w344_h344.jpeg");
        }
        ShareParams shareParams = buildShareParams(activity, roomInfo);
        // 构建分享dialog
        CommonShareDialog shareDialog = new CommonShareDialog.Builder(activity)
                .setShareParams(shareParams)
                .setPosterListener(actions -> {
                    // The preview reads the style's URLs when it is shown, after the defaults
                    // above were applied.
                    actions.prepare();
                    actions.showPoster(ForumShareUtil.buildShareImageFromUrl(activity,
                                    styleInfo.getSharePosterUrl(),
                                    styleInfo.getShareMplcodeUrl(),
                                    "进入快修精彩直播间",
                                    roomInfo.getAnchorIconUrl(),
                                    roomInfo.getAnchorNickname(),
                                    roomInfo.getTitle()), styleInfo.getSharePosterUrl());

                }).setChannelClickListener(new CommonShareDialog.Builder.ChannelClickListener() {
                    @Override
                    public void onChannelClick(CommonShareDialog.PosterActions actions, int channelType, ShareHelper helper) {
                        // Only channel type 1 is handled: it shows a progress text and shares the
                        // same composed poster through the given helper.
                        if (1 == channelType) {
                            actions.showProgress("分享中...");
                            actions.sharePoster(ForumShareUtil.buildShareImageFromUrl(activity, styleInfo.getSharePosterUrl(),
                                            styleInfo.getShareMplcodeUrl(),
                                            "进入快修精彩直播间",
                                            roomInfo.getAnchorIconUrl(),
                                            roomInfo.getAnchorNickname(),
                                            roomInfo.getTitle()),
                                    styleInfo.getSharePosterUrl(), helper);
                        }
                    }
                }).setOnCancelListener(EmptyCancelListener.instance).setOnDismissListener(null)
                .build();

        shareDialog.show();
        // Set after show so a touch outside the dialog cancels it.
        shareDialog.setCanceledOnTouchOutside(true);

    }
}
