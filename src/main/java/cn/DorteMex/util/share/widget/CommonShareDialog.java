/*
 * Builds and runs a bottom-anchored share panel in which each configured share entity becomes one
 * icon in a grid, and a tap on an icon is sent to the matching share, copy, save or report action.
 * The nested Builder holds all state. setShareInfo (or setShareParams) fills the entity list and
 * the icon list, build() inflates the layout and creates the dialog, and click handlers map a grid
 * position back to its entity and switch on its media key. The image flows capture a view into a
 * bitmap after a one-second delay. They attach it to the entities and set imageReady and
 * imagePath, which the WEIXIN, WEIXIN_CIRCLE and SAVE actions read later. Panel display, login and
 * introduction taps are logged through logShare.
 */
package cn.DorteMex.util.share.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image2.ImageSaveCallback;
import app.image2.ScreenshotUtil;
import app.listener.CompletionCallback;
import app.listener.ListenerMarker;
import app.router3.Router2;
import app.share.PromotionShareEntity;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import app.share4.ShareManager;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.tools.RenderBlur;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.PageStateManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.connectionclass.MemberTaskUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.share.activity.SinaShareDefaultActivity;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;
import cn.DorteMex.util.share.entity.CommonShareStyle;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;
import com.bumptech.glide.request.transition.Transition;
import cn.DorteMex.ImageTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog shell for the share panel. Content, listeners and data are all supplied by
 * Builder.build(), and this class only fixes the window's placement in show().
 */
public class CommonShareDialog extends LifecycleDialog {

    private GridView mGridView;
    private List<ConfigurableShareEntity> mConfigurableShareList;


    public CommonShareDialog(Context context) {
        super(context);
    }

    /**
     * Used by Builder.build(). It copies the builder's gridView and entities references as they
     * are at that moment, so a later reassignment of builder.entities (as loadPreviewImage does)
     * does not change mConfigurableShareList.
     */
    public CommonShareDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.mGridView = builder.gridView;
        this.mConfigurableShareList = builder.entities;
    }

    public CommonShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Public entry point for panel analytics. flag names the event, such as "sharepanel_display",
     * "sharepanel_login" or "sharepanel_introduction".
     */
    public static void logShare(ShareInfoEntity shareInfoEntity,
                                String flag,
                                String source) {
        doLogShare(shareInfoEntity, flag, source);
    }

    /**
     * Logs nothing when shareInfo is null. Any exception while building or sending the event is
     * reported and swallowed, so logging never breaks the click or build path that called it.
     */
    private static void doLogShare(ShareInfoEntity shareInfoEntity,
                                   String flag,
                                   String source) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (shareInfoEntity != null) {
                // Stays "" when there is no share product, so PID is always present in the
                // payload.
                String productID = "";
                ShareProductInfoEntity entity = shareInfoEntity.getShareProduct();
                if (entity != null) {
                    productID = entity.getProductId();
                }
                boolean isActivity = shareInfoEntity.isConfigurableShare();

                if (isActivity) {
                    jsonObject.put("shareactivity", "1");
                } else {
                    jsonObject.put("shareactivity", "0");
                }

                jsonObject.put("PID", productID);

                // sharesource is only added when non-empty. The tracker event below sends source
                // unconditionally, even when it is null or empty.
                if (!TextUtils.isEmpty(source)) {
                    jsonObject.put("sharesource", source);
                }

                TuHuLog.getInstance().logEvent(null,"", "ShareDialog", flag, JSON.toJSONString(jsonObject));

                // Only the display event also goes to the second tracker, with isPost fixed to
                // false.
                if (TextUtils.equals(flag, "sharepanel_display")) {
                    org.json.JSONObject object = new org.json.JSONObject();
                    object.put("shareActivity", isActivity ? "1" : "0");
                    object.put("PID", productID);
                    object.put("source", source);
                    object.put("isPost", false);
                    EventTracker.getInstance().track2("showSharePanel",object);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Adds a type parameter with "?" or "&" depending on whether the URL already has a query, and
     * always leaves a trailing "&". For example, "page" with type 2 gives "page?type=2&", and
     * "page?x=1" gives "page?x=1&type=2&".
     */
    private static String getDeepShareUrl(String url, int type) {
        StringBuffer url_buf = new StringBuffer(url);

        if (!url.contains("?")) {
            url_buf.append("?");
        } else {
            url_buf.append("&");
        }

        url_buf.append("type=").append(type).append("&");

        return url_buf.toString();
    }

    @Override
    public void show() {
        // The window is configured before super.show() so the attributes apply to this showing.
        // The transparent, full-size window lets the inflated layout place the panel and its
        // dimmed mask itself.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.AnimationFade;
        }
        super.show();
    }


    /**
     * Holds all panel state. It implements ShareDialogView so that a ShareCallback or
     * ShareClickHandler can drive the image-creation views on the same instance.
     */
    public static class Builder implements ShareDialogView {

        /**
         * Parallel to channelIcons: index i of both describes one channel, in the order WEIXIN,
         * WEIXIN_CIRCLE, SINA, QQ, QZONE, COPY, SMS, CREAT, SAVE, REPORT, DELETE, EDIT.
         * buildChannelList and entityAt rely on that order.
         */
        public static final String[] channelNames = new String[]{"微信",
                "朋友圈",
                "微博",
                "QQ",
                "QQ空间",
                "复制链接",
                "发送短信",
                "生成图片",
                "保存到本地",
                "举报",
                "删除",
                "编辑"};

        /**
         * Twelve icons, one for each entry of channelNames at the same index.
         */
        public static final int[] channelIcons = new int[]{R.drawable.dialog_share_wechat,
                R.drawable.dialog_share_wechat_circle,
                R.drawable.dialog_share_sina,
                R.drawable.dialog_share_qq,
                R.drawable.dialog_share_qzone,
                R.drawable.dialog_share_url,
                R.drawable.dialog_share_sms,
                R.drawable.dialog_share_createnotice,
                R.drawable.dialog_share_copytophoto,
                R.drawable.dialog_share_report,
                R.drawable.dialog_share_delete,
                R.drawable.dialog_share_edit};
        //带大图分享
        public boolean hasLargeImage = false;
        //自定义布局
        public boolean hasContentView = false;
        /**
         * Made visible while a custom content view is being captured, and hidden in
         * loadLargeImage's callback once a bitmap arrives.
         */
        public RelativeLayout loadingView;

        /**
         * paperView and paperText are assigned in build(), so this must only be called after
         * build(). An empty text keeps the layout's current text.
         */
        @Override
        public void showCreatingText(String text) {
            paperView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(text)) {
                paperText.setText(text);
            }
        }

        /**
         * Set from shareInfo's share list in buildChannelList. It is replaced wholesale by
         * loadPreviewImage, and index 1 is overwritten by loadCirclePoster.
         */
        public List<ConfigurableShareEntity> entities;
        public Activity context;
        /**
         * Scratch reference. Each channel gets a fresh map, which is assigned here and then
         * appended.
         */
        public HashMap<String, Integer> channelMap;
        /**
         * Each entry is a single-key map of channel name to icon, in entity order. It is never
         * cleared, so each call to buildChannelList appends more entries.
         */
        public ArrayList<HashMap<String, Integer>> channelMaps = new ArrayList<>();
        public CommonShareDialog dialog;
        public GridView gridView;
        public Bitmap bitmap;
        public CommonShareStyle shareStyle;
        public View contentView;
        public DialogInterface.OnCancelListener cancelListener;
        public ShareGridViewAdapter gridAdapter;
        //大图
        public RelativeLayout imageContainer;
        //预览
        public View paperView;
        public TextView paperText;
        //分享源标识
        public String shareSource = "";
        public ListenerMarker shareListener;
        public ShareInfoEntity shareInfo;
        /**
         * Reset to false by build() and set to true once a captured image is attached to the
         * entities. The WEIXIN and circle shares pass it to ShareManager.setPost.
         */
        public boolean imageReady;
        public ShareCallback callback;
        /**
         * Path of the most recently captured image, read by saveToAlbum. When no capture has
         * finished, it is null and saving reports failure.
         */
        public String imagePath;
        public ShareClickHandler clickHandler;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setListener(@Nullable ListenerMarker listener) {
            this.shareListener = listener;
            return this;
        }

        /**
         * Call setShareInfo (or setShareParams), setBlurImage, setContentView2 and setStyle first.
         * build() reads channelMaps, shareInfo and those flags once. shareInfo must be non-null,
         * because the campaign check below dereferences it without a guard.
         */
        public CommonShareDialog build() {
            imageReady = false;
            View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_customized_share, null);
            gridView = (GridView) shareView.findViewById(R.id.gv_dialog_customized_share_channels);
            // The adapter is given the channelMaps already filled by buildChannelList. Grid
            // position i therefore corresponds to the i-th entity with a recognised media key, as
            // entityAt expects.
            gridAdapter = new ShareGridViewAdapter(context, gridView);
            gridAdapter.setData(channelMaps);
            gridView.setAdapter(gridAdapter);

            gridView.setOnItemClickListener(this::onChannelItemClick);


            // Passing this builder lets the dialog take gridView and the current entities list.
            dialog = new CommonShareDialog(context, R.style.CommonShareDialog, this);
            dialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView cancel = (TextView) shareView.findViewById(R.id.btn_dialog_customized_share_cancel);
            // The cancel button is hidden but still wired. In the shown layout ids, the
            // rl_share_cancel area is the one that receives a click listener when shareInfo is
            // present.
            cancel.setVisibility(View.GONE);
            cancel.setOnClickListener(this::onCancelClick);
            imageContainer = shareView.findViewById(R.id.view_dialog_customized_share);
            // Tapping the area around the panel dismisses it without reporting a cancel event.
            imageContainer.setOnClickListener(view -> onMaskClick(view));

            paperView = shareView.findViewById(R.id.dialog_customized_share_text_creatpaper);
            paperText = shareView.findViewById(R.id.tv_dialog_customized_share_text_creatpaper);

            TextView tv_dialog_customized_share_to = (TextView) shareView.findViewById(R.id.tv_dialog_customized_share_to);
            ImageView iv_dialog_customized_share_img = (ImageView) shareView.findViewById(R.id.iv_dialog_customized_share_img);
            View ll_dialog_customized_share_img = shareView.findViewById(R.id.sl_dialog_customized_share_img);

            final ImageView img_invite_share = shareView.findViewById(R.id.img_invite_share);
            RelativeLayout rl_share_cancel_fl = shareView.findViewById(R.id.rl_share_cancel);

            if (shareInfo != null) {
                //要分享的内容图片
                String shared_content_image = shareInfo.getShareImage();
                final String shared_content_link = shareInfo.getShareUrl();
                if (!TextUtils.isEmpty(shared_content_image)) {
                    // Loads a thumbnail AppState.launchCount wide, with a height of 240/270 of
                    // that. For example, 1080 gives 1080 * 240 / 270 = 960.
                    ImageLoader2.withActivity(context).setLowQualityMode(true).loadSizedUrl(shared_content_image, img_invite_share, AppState.launchCount, AppState.launchCount * 240 / 270);
                    img_invite_share.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // With an empty link the tap does nothing except the auto-track
                            // report.
                            if (!TextUtils.isEmpty(shared_content_link)) {
                                TrackUtil.reportClickSharePanelTopImg(shareInfo.getRiderCircleId(), shared_content_link);
                                LoginChecker.getInstance().open(context, shared_content_link);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    img_invite_share.setVisibility(View.VISIBLE);
                } else {
                    img_invite_share.setVisibility(View.GONE);
                }
                // Same steps as onCancelClick. This listener is only attached when shareInfo is
                // non-null.
                rl_share_cancel_fl.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                        reportCancel("CANCEL");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // The preview needs both the flag and a bitmap from setBlurImage. Its width is 7/10 of
            // AppState.launchCount and its height 8/10 of AppState.lastVersionCode. For example,
            // 1080 and 2000 give 756 and 1600.
            if (hasLargeImage && bitmap != null) {
                ll_dialog_customized_share_img.setVisibility(View.VISIBLE);
                tv_dialog_customized_share_to.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = iv_dialog_customized_share_img.getLayoutParams();
                layoutParams.width = AppState.launchCount * 7 / 10;
                layoutParams.height = AppState.lastVersionCode * 8 / 10;
                iv_dialog_customized_share_img.setLayoutParams(layoutParams);
                iv_dialog_customized_share_img.setImageBitmap(bitmap);
            } else {
                ll_dialog_customized_share_img.setVisibility(View.GONE);
                tv_dialog_customized_share_to.setVisibility(View.VISIBLE);
            }

            RelativeLayout ll_support_scroll_group = shareView.findViewById(R.id.ll_support_scroll_group);

            ScrollView ll_support_scroll = shareView.findViewById(R.id.ll_support_scroll);
            LinearLayout ll_support = (LinearLayout) shareView.findViewById(R.id.ll_support_scroll_view);
            loadingView = shareView.findViewById(R.id.dialog_customized_share_loading);
            // A custom content view replaces the mask container and is placed in the scroll group.
            if (hasContentView && contentView != null) {
                imageContainer.setVisibility(View.GONE);
                ll_support_scroll_group.setVisibility(View.VISIBLE);


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (shareStyle != null) {
                    // A gravity of 0 adds no rule, so the scroll view keeps the default top-left
                    // placement.
                    if (shareStyle.getBodyGravity() != 0) {
                        layoutParams.addRule(shareStyle.getBodyGravity());
                    }
                    if (!TextUtils.isEmpty(shareStyle.getBackgroundColor())) {
                        ll_support_scroll_group.setBackgroundColor(Color.parseColor(shareStyle.getBackgroundColor()));
                    }
                    // setBackground runs after setBackgroundColor, so a blur drawable replaces any
                    // color set just above.
                    if (shareStyle.getBodyBlurDrawable() != null) {
                        ll_support_scroll_group.setBackground(shareStyle.getBodyBlurDrawable());
                    }
                    final int[] layerViewMargins = shareStyle.getLayerViewMargins();
                    // Margins apply only when exactly four values are given. They are used as
                    // left, top, right and bottom in dp and converted to pixels.
                    if (layerViewMargins != null && layerViewMargins.length == 4) {
                        content.setMargins(DisplayUtil.dpToPx(context, layerViewMargins[0]), DisplayUtil.dpToPx(context, layerViewMargins[1]), DisplayUtil.dpToPx(context, layerViewMargins[2]), DisplayUtil.dpToPx(context, layerViewMargins[3]));
                    }
                }
                ll_support_scroll.setLayoutParams(layoutParams);
                contentView.setLayoutParams(content);
                ll_support.addView(contentView);

                loadingView.setVisibility(View.VISIBLE);
                // The capture waits 1000 ms so the newly added content view has had a chance to be
                // measured and drawn before it is turned into a bitmap.
                ll_support.postDelayed(() -> loadLargeImage(ll_support), 1000);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                ll_support_scroll_group.setVisibility(View.GONE);
            }


            LinearLayout support_header = (LinearLayout) shareView.findViewById(R.id.ll_dialog_customized_share_campaign_root);
            //活动分享
            if (shareInfo.isConfigurableShare()) {
                final PromotionShareEntity promotionShareEntity = shareInfo.getPromotionShare();
                support_header.setVisibility(View.VISIBLE);

                LinearLayout support_header_login = (LinearLayout) shareView.findViewById(R.id.ll_dialog_customized_share_campaign_login);
                if (!UserUtil.getInstance().isLoggedIn()) {
                    support_header_login.setVisibility(View.VISIBLE);
                } else {
                    support_header_login.setVisibility(View.GONE);
                }
                support_header_login.setOnClickListener(v -> onLoginClick(v));
                //活动介绍
                LinearLayout support_header_introduce = (LinearLayout) shareView.findViewById(R.id.ll_dialog_customized_share_campaign_introduce);
                support_header_introduce.setOnClickListener(v -> onIntroduceClick(promotionShareEntity, v));

                String scores = promotionShareEntity.getCampaignScore();
                // The literal string "null" is treated like an empty score, so the score view
                // keeps its layout text.
                if (!TextUtils.isEmpty(scores) && !"null".equals(scores)) {
                    TextView score = (TextView) shareView.findViewById(R.id.tv_dialog_customized_share_scores);
                    ConcatTextUtil.concatAndSet(scores, "积分", score);
                }

                String gift = promotionShareEntity.getCampaignGiftDesc();
                TextView gift_up = (TextView) shareView.findViewById(R.id.tv_dialog_customized_share_gift_desc_upper);
                TextView gift_down = (TextView) shareView.findViewById(R.id.tv_dialog_customized_share_gift_desc_down);
                // Splits the gift text over two lines. Over 50 characters: the first 20 go up and
                // the rest down. From 11 to 50: mid = (length - 4) / 2, so a 30-character text
                // gives 13 up and 17 down. At 10 or fewer characters, everything stays on the
                // upper line and the lower line is hidden.
                if (!TextUtils.isEmpty(gift) && !"null".equals(gift)) {
                    final int length = gift.length();
                    String up = gift;
                    String down = "";
                    if (length > 50) {
                        up = up.substring(0, 20);
                        down = gift.substring(20, length);
                    } else if (length > 10 && length <= 50) {
                        int mid = (length - 4) / 2;
                        up = up.substring(0, mid);
                        down = gift.substring(mid, length);
                    }

                    gift_up.setVisibility(View.VISIBLE);
                    gift_up.setText(up);
                    if (TextUtils.isEmpty(down)) {
                        gift_down.setVisibility(View.GONE);
                    } else {
                        gift_down.setVisibility(View.VISIBLE);
                        gift_down.setText(down);
                    }
                } else {
                    gift_up.setVisibility(View.GONE);
                    gift_down.setVisibility(View.GONE);
                }
            } else {
                support_header.setVisibility(View.GONE);
            }

            // Logged every time build() runs, so each built dialog counts as one panel display.
            logShare(shareInfo, "sharepanel_display", shareSource);

            return dialog;
        }

        /**
         * Captures view into a bitmap and file. The callback does nothing if the activity is gone,
         * the dialog was never built, or the bitmap is null; in those cases the loading view stays
         * visible and imageReady stays false.
         */
        public final void loadLargeImage(final View view) {
            ScreenshotUtil.saveViewImage(context, view, new ImageSaveCallback() {
                @Override
                public void onSaved(Bitmap bitmap, String path) {
                    if (!Util.isContextInvalid(context)) {
                        if (dialog == null) {
                            return;
                        }
                        if (bitmap == null) {
                            return;
                        }

                        loadingView.setVisibility(View.GONE);

                        // Every entity gets its own LargeImage built from the same bitmap, with
                        // its own channel value as the third argument.
                        if (entities != null && !entities.isEmpty()) {
                            for (ConfigurableShareEntity e : entities) {
                                final LargeImage mImage = new LargeImage(context, bitmap, e.getChannel());
                                e.setLargeImage(mImage);
                            }
                        }
                        imageReady = true;
                        imagePath = path;
                    }
                }
            });
        }

        @SensorsDataInstrumented
        private void onChannelItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            CommonShareDialog.Builder builder = this;
            builder.handleMemberTasks();
            builder.shareChannel(i, builder.dialog);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }


        @SensorsDataInstrumented
        private void onCancelClick(View v) {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
            reportCancel("CANCEL");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        @SensorsDataInstrumented
        private void onMaskClick(View v) {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        // 完成与当前页面匹配的分享任务
        public final void handleMemberTasks() {
            if (PageStateManager.memberTasks.size() > 0 && shareInfo != null) {
                if (!TextUtil.isBlankText(PageStateManager.currentUrl)) {
                    String currentUrl = PageStateManager.currentUrl;
                    String pageUrl;

                    for (MemberTask task : PageStateManager.memberTasks) {
                        if (task.isShareTask()) {
                            if (TextUtil.isBlankText(task.getConditionValue())) {
                                pageUrl = task.getLinkUrl();
                            } else {
                                pageUrl = task.getConditionValue();
                            }
                            // A task matches when its page URL contains the current URL or
                            // contains the web-view route format. The loop stops at the first
                            // matching task, even when the checks below end up not completing it.
                            if (!TextUtil.isBlankText(pageUrl) && (pageUrl.contains(currentUrl) || pageUrl.contains(FilterRouterAtivityEnums.webView.getFormat()))) {
                                if (pageUrl.contains(FilterRouterAtivityEnums.webView.getFormat())) {
                                    try {
                                        pageUrl = URLDecoder.decode(pageUrl, "UTF-8");
                                        if (!TextUtil.isBlankText(pageUrl)) {
                                            // lastIndexOf("id") must be above 0, so an "id" at the
                                            // very start does not count. The pid keeps the "id"
                                            // prefix and everything after it. For example, a
                                            // decoded "x?pid=7" gives "id=7", which must appear in
                                            // the current URL.
                                            int indexes_PID = pageUrl.lastIndexOf("id");
                                            if (indexes_PID > 0) {
                                                String pid = pageUrl.substring(indexes_PID);
                                                if (!TextUtil.isBlankText(pid) && !TextUtil.isBlankText(PageStateManager.currentUrl) && PageStateManager.currentUrl.contains(pid)) {
                                                    MemberTaskUtil.complete(task.getTaskId(), context);
                                                }
                                            } else {
                                                // With no usable "id", the text after the last
                                                // "url=" must appear in the referrer URL for the
                                                // task to complete.
                                                indexes_PID = pageUrl.lastIndexOf("url=");
                                                if (indexes_PID > 0) {
                                                    pageUrl = pageUrl.substring(indexes_PID + 4);
                                                    if (!TextUtil.isBlankText(PageStateManager.referrerUrl) && PageStateManager.referrerUrl.contains(pageUrl)) {
                                                        MemberTaskUtil.complete(task.getTaskId(), context);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A decoding or substring failure is only reported. The
                                        // break below still ends the loop.
                                        DTReportAPI.reportException(e,null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A task that matched directly on the current URL completes
                                    // without further checks.
                                    MemberTaskUtil.complete(task.getTaskId(), context);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        @SensorsDataInstrumented
        private void onLoginClick(View v) {
            logShare(shareInfo, "sharepanel_login", shareSource);
            CompletionCallback shareCall = shareInfo.getOnLoginClickListener();
            if (shareCall != null) {
                shareCall.onComplete();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onIntroduceClick(PromotionShareEntity promotionShareEntity, View view) {
            logShare(shareInfo, "sharepanel_introduction", shareSource);
            Intent intent_introduce = new Intent();
            String introduce = promotionShareEntity.getCampaignIntroduceUrl();
            if (introduce != null) {
                intent_introduce.putExtra("Url", introduce);

            }
            intent_introduce.putExtra("Name", "活动介绍");
            Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat())
                    .withExtras(intent_introduce.getExtras())
                    .open(context);

            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        // Grid position i is the i-th entity whose media buildChannelList shows.
        private ConfigurableShareEntity entityAt(int position) {
            List<String> shown = Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE", "COPY", "SMS", "CREAT", "SAVE", "REPORT", "DELETE", "EDIT");
            for (ConfigurableShareEntity e : entities) {
                // position is only decremented for shown entities because && stops before the
                // decrement for null or unknown media. For example, entities [WEIXIN, OTHER, SINA]
                // show two icons, and position 1 skips WEIXIN (1 becomes 0), passes OTHER
                // untouched and returns SINA. If fewer entities match, null is returned.
                if (e != null && shown.contains(e.getMedia()) && position-- == 0) {
                    return e;
                }
            }
            return null;
        }

        //分享渠道
        public final void shareChannel(int position,
                                       CommonShareDialog dialog) {
            ShareManager shareManager = ShareManager.getInstance();
            shareManager.setPost(false);
            shareManager.setSource(shareSource);
            //保存分享默认配置信息
            if (entities != null && entities.size() > position) {
                shareManager.setShareConfig(shareInfo);

                ConfigurableShareEntity configurableShareEntity = entityAt(position);
                if (configurableShareEntity == null) return;
                //当前点击的分享渠道
                String media = configurableShareEntity.getMedia();
                shareInfo.setConfigurableShare(configurableShareEntity);
                // Only these four media count toward the share counter. Copy, SMS, Weibo and the
                // others do not.
                if (TextUtils.equals(media, "WEIXIN") || TextUtils.equals(media, "WEIXIN_CIRCLE") || TextUtils.equals(media, "QQ") || TextUtils.equals(media, "QZONE")) {
                    shareManager.reportShareCount();
                }
                switch (media) {
                    case "COPY":
                        shareManager.copyShareLink(context, configurableShareEntity);
                        dialog.dismiss();
                        break;
                    case "WEIXIN":
                        // When an image has been captured, the post flag tells the manager to
                        // share it.
                        shareManager.setPost(imageReady);
                        shareManager.shareToWeixin(context);
                        dialog.dismiss();
                        break;
                    case "WEIXIN_CIRCLE":
                        // clickOption 1 hands the tap to the handler from setClickHandler without
                        // closing the panel. That handler must be set for this option, and it
                        // usually calls back into createCirclePoster.
                        if (1 == configurableShareEntity.getClickOption()) {
                            clickHandler.onChannelClick(this,1,shareManager);
                        } else {
                            shareManager.setPost(imageReady);
                            shareManager.shareToWeixinCircle(context);
                            dialog.dismiss();
                        }
                        break;
                    case "QQ":
                        // QQ and QZONE both check the same package and open the same activity,
                        // differing only in the Type extra. When the app is missing, a tip is
                        // shown and the panel stays open.
                        if (CheckAppExistUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                            Intent intentToSina = new Intent(context, TencentShareDefaultActivity.class);
                            intentToSina.putExtra("Type", "QQ");
                            context.startActivity(intentToSina);
                            dialog.dismiss();
                        } else {
                            NotifyMsgHelper.showTip(context, "未安装QQ", false);
                        }
                        break;
                    case "QZONE":
                        if (CheckAppExistUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                            Intent intentToSina = new Intent(context, TencentShareDefaultActivity.class);
                            intentToSina.putExtra("Type", "QZone");
                            context.startActivity(intentToSina);
                            dialog.dismiss();
                        } else {
                            NotifyMsgHelper.showTip(context, "未安装QQ", false);
                        }
                        break;
                    case "SINA":
                        if (CheckAppExistUtils.isAppInstalled(context, "com.sina.weibo")) {
                            int code = shareInfo.getRequestCodeForSina();
                            Class activity = shareInfo.getCurrentActivityClass();
                            Intent intentToSina = new Intent(context, SinaShareDefaultActivity.class);
                            // The share activity is started for a result only when the share info
                            // supplies both a positive request code and the current activity
                            // class. Unlike QQ, the panel is dismissed even when the app is
                            // missing.
                            if (code > 0 && activity != null) {
                                intentToSina.putExtra("Activity", activity);
                                context.startActivityForResult(intentToSina, code);
                            } else {
                                context.startActivity(intentToSina);
                            }
                        } else {
                            NotifyMsgHelper.showTip(context.getApplicationContext(), "未安装微博", false);
                        }
                        dialog.dismiss();
                        break;
                    case "SAVE":
                        // The panel stays open until saveToAlbum cancels it, and on older
                        // platforms only after storage permission is granted.
                        requestSavePermission(shareManager);
                        break;
                    case "CREAT":
                        // Nothing happens beyond the post flag unless a ShareCallback is set. The
                        // panel stays open so the callback can show the creating views.
                        shareManager.setPost(true);
                        if (callback!=null) {
                            shareManager.reportShareEvent(context, "CREAT", "sharepanel_click", null);
                            callback.onCreateImage(this);
                        }
                        break;

                    case "SMS":
                        shareManager.shareBySms(context, configurableShareEntity);
                        dialog.dismiss();
                        break;
                    // REPORT, DELETE and EDIT produce no share. Each notifies the share listener
                    // with the entity's channel, isShare true and an empty message, reports
                    // success and closes.
                    case "REPORT"://举报
                        if (shareInfo.getShareListener() != null) {
                            shareInfo.getShareListener().onShare(configurableShareEntity.getChannel(), true, "");
                        }

                        shareManager.reportShareEvent(context, "REPORT", "sharepanel_click", "success");

                        dialog.dismiss();
                        break;
                    case "DELETE"://帖子删除
                        if (shareInfo.getShareListener() != null) {
                            shareInfo.getShareListener().onShare(configurableShareEntity.getChannel(), true, "");
                        }
                        shareManager.reportShareEvent(context, "DELETE", "sharepanel_click", "success");

                        dialog.dismiss();
                        break;
                    case "EDIT"://编辑
                        if (shareInfo.getShareListener() != null) {
                            shareInfo.getShareListener().onShare(configurableShareEntity.getChannel(), true, "");
                        }
                        shareManager.reportShareEvent(context, "EDIT", "sharepanel_click", "success");

                        dialog.dismiss();
                        break;
                }
            }

        }

        /**
         * From API 29 the save goes ahead without a permission prompt. Below that, write-storage
         * permission is requested with two explanatory strings under request code 9990.
         */
        public final void requestSavePermission(ShareManager manager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToAlbum(manager);
            } else {
                String tip1 = context.getString(R.string.permissions_common_gallery);
                String tip2 = context.getString(R.string.permissions_up_photo);
                PermissionHelper.requestPermissionsWithTip(context, 9990,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        tip1, tip2, result -> {
                            onPermissionResult(manager, result);
                        });
            }
        }

        /**
         * Only a result of 1 continues to the save. Any other result ends the flow silently, with
         * the panel still open.
         */
        private void onPermissionResult(ShareManager manager, int r) {
            if (r != 1) {
                return;
            }
            saveToAlbum(manager);
        }

        /**
         * The panel is cancelled and the click reported before the file checks. A non-empty path
         * whose file is missing produces no toast and no callback event, while an empty path
         * reports failure.
         */
        public final void saveToAlbum(ShareManager manager) {
            dialog.cancel();
            manager.setPost(true);
            manager.reportShareEvent(context, "SAVE", "sharepanel_click", "");
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    try {
                        // insertImage copies the file into the media store, and the scan broadcast
                        // then asks the system to index the original file as well.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);

                        Intent intent1 = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                        Uri uri1 = Uri.fromFile(file);
                        intent1.setData(uri1);
                        context.sendBroadcast(intent1);
                        NotifyMsgHelper.showToast(context, "已保存到相册");
                        manager.reportShareEvent(context, "SAVE", "sharepanel_callback", "success");

                    } catch (FileNotFoundException e) {
                        DTReportAPI.reportException(e,null);
                        manager.reportShareEvent(context, "SAVE", "sharepanel_callback", "fail");
                        NotifyMsgHelper.showToast(context, "保存失败");
                    }
                }
            } else {
                manager.reportShareEvent(context, "SAVE", "sharepanel_callback", "fail");
                NotifyMsgHelper.showToast(context, "保存失败");
            }
        }


        @Override
        public void showCreatingView() {
            paperView.setVisibility(View.VISIBLE);
        }

        //生成图片保存长图
        @Override
        public void createPreviewImage(View view, final String url) {

            if (Util.isContextInvalid(context)) return;
            if (dialog == null) return;
            if (view != null && imageContainer != null) {
                imageContainer.removeAllViews();

                //模糊显示
                ImageLoader2.createForActivity(context).loadBitmapCallback(url, new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorPlaceholder) {
                        imageContainer.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RenderBlur renderBlur = new RenderBlur(context);
                        resource = renderBlur.blurInPlace(25, resource);
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        imageContainer.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });


                // A clickable child consumes taps, so touching the preview does not reach the
                // container's dismissing click listener.
                view.setClickable(true);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // getMeasuredHeight is 0 if the container has not been measured yet. The width is
                // AppState.launchCount.
                layoutParams.height = imageContainer.getMeasuredHeight();
                layoutParams.width = AppState.launchCount;
                // The listener is set before addView so this add triggers it. It stays attached,
                // so any later child added to the container would start another delayed capture.
                imageContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {


                    private void loadPreview(View view, String url) {
                        loadPreviewImage(view, url);
                    }

                    @Override
                    public void onChildViewAdded(final View parent, final View child) {
                        //延时加载图片
                        imageContainer.postDelayed(() -> loadPreview(child, url), 1000);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
                imageContainer.addView(view, layoutParams);


            } else {
                // Reached when the view is null or build() has not run. The overlay is hidden and
                // a retry toast is shown.
                paperView.setVisibility(View.GONE);
                NotifyMsgHelper.showToast(context, "生成失败，请稍后重试");
            }
        }

        //生成朋友圈分享图片
        @Override
        public void createCirclePoster(final View view, final String url, final ShareManager shareManager) {

            if (Util.isContextInvalid(context)) return;
            if (dialog == null) return;
            if (view == null) {
                paperView.setVisibility(View.INVISIBLE);
                NotifyMsgHelper.showToast(context, "生成失败，请稍后重试");
                return;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = imageContainer.getMeasuredHeight();
            layoutParams.width = AppState.launchCount;
            imageContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

                @Override
                public void onChildViewAdded(final View parent, final View child) {
                    //延时加载图片
                    imageContainer.postDelayed(() -> loadCirclePoster(view, url, shareManager), 1000);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
            imageContainer.addView(view, layoutParams);
        }

        /**
         * Replaces entity 1 with a WEIXIN_CIRCLE image entity, so entities must already have at
         * least two items. It then shares to the circle at once and closes the panel.
         */
        public final void loadCirclePoster(View view, final String url, final ShareManager shareManager) {
            ScreenshotUtil.saveBlurredImage(context, view, url, new ImageSaveCallback() {
                @Override
                public void onSaved(Bitmap bitmap, String path) {
                    if (Util.isContextInvalid(context)) return;
                    if (dialog == null) return;
                    if (bitmap == null) {
                        return;
                    }
                    paperView.setVisibility(View.GONE);
                    imagePath = path;
                    ConfigurableShareEntity configurableShareEntity = new ConfigurableShareEntity();
                    configurableShareEntity.setShareType(1);
                    configurableShareEntity.setImageType(1);
                    configurableShareEntity.setMedia("WEIXIN_CIRCLE");
                    // The third argument 16 matches the circle entity built by
                    // createShareEntities.
                    configurableShareEntity.setLargeImage(new LargeImage(context, bitmap, 16));
                    configurableShareEntity.setTitle("我在 @蓝鲸车服 买到了宝贝，你也看看吧~ #蓝鲸车服#");
                    configurableShareEntity.setDescription("蓝鲸车服");
                    entities.set(1, configurableShareEntity);
                    imageReady = true;
                    shareInfo.setShareList(entities);
                    shareManager.setShareConfig(shareInfo);
                    shareManager.setPost(imageReady);
                    shareManager.shareToWeixinCircle(context);
                    dialog.dismiss();
                }
            });
        }

        /**
         * Turns the panel into an image-share panel: the grid shrinks to three icons and the
         * entities are replaced by createShareEntities. Grid positions 0, 1 and 2 then map through
         * entityAt to WEIXIN, WEIXIN_CIRCLE and SAVE, and the dialog is shown again.
         */
        public final void loadPreviewImage(View view, final String url) {
            ScreenshotUtil.saveBlurredImage(context, view, url, new ImageSaveCallback() {
                @Override
                public void onSaved(Bitmap bitmap, String path) {
                    if (Util.isContextInvalid(context)) return;
                    if (dialog == null) return;
                    if (bitmap == null) {
                        return;
                    }
                    setupDefaultChannels();
                    paperView.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.VISIBLE);
                    createShareEntities(context, bitmap);
                    imagePath = path;
                    entities = createShareEntities(context, bitmap);
                    imageReady = true;
                    shareInfo.setShareList(entities);
                    dialog.show();
                }
            });
        }

        /**
         * Builds three image entities in the order WEIXIN, WEIXIN_CIRCLE, SAVE, matching the order
         * of icons in setupDefaultChannels. Each gets share and image type 1, the fixed title and
         * description, and a LargeImage with 8, 16 or 64 as its third argument.
         */
        public final List<ConfigurableShareEntity> createShareEntities(Context context, Bitmap bitmap) {
            final ArrayList<ConfigurableShareEntity> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                final ConfigurableShareEntity configurableShareEntity = new ConfigurableShareEntity();
                configurableShareEntity.setShareType(1);
                configurableShareEntity.setImageType(1);

                LargeImage mImage;
                if (i == 0) {
                    configurableShareEntity.setMedia("WEIXIN");
                    mImage = new LargeImage(context, bitmap, 8);
                } else if (1 == i) {
                    configurableShareEntity.setMedia("WEIXIN_CIRCLE");
                    mImage = new LargeImage(context, bitmap, 16);
                } else {
                    configurableShareEntity.setMedia("SAVE");
                    mImage = new LargeImage(context, bitmap, 64);
                }

                configurableShareEntity.setLargeImage(mImage);
                configurableShareEntity.setTitle("我在 @蓝鲸车服 买到了宝贝，你也看看吧~ #蓝鲸车服#");
                configurableShareEntity.setDescription("蓝鲸车服");
                list.add(configurableShareEntity);
            }
            return list;
        }


        public Builder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setStyle(CommonShareStyle style) {
            this.shareStyle = style;
            return this;
        }

        /**
         * Must be called before build(). The view is only used when the flag is true and the view
         * is non-null.
         */
        public Builder setContentView2(boolean hasContentView, View view) {
            this.hasContentView = hasContentView;
            this.contentView = view;
            return this;
        }

        /**
         * Must be called before build(). The preview image is only shown when the flag is true and
         * the bitmap is non-null.
         */
        public Builder setBlurImage(boolean hasLargeImage, Bitmap bitmap) {
            this.hasLargeImage = hasLargeImage;
            this.bitmap = bitmap;
            return this;
        }

        public Builder setClickHandler(ShareClickHandler clickHandler){
            this.clickHandler = clickHandler;
            return this;
        }

        /**
         * The channel list is built immediately from the share list, so shareInfo must already
         * hold its list. It must be called before build() so the adapter sees the icons, and
         * calling it twice appends a second set of icons.
         */
        public Builder setShareInfo(@NonNull ShareInfoEntity shareInfo) {
            this.shareInfo = shareInfo;
            buildChannelList();
            return this;
        }

        /**
         * ShareParams form of setShareInfo: copies the share list, pages, type and result listener
         * of the params into a ShareInfoEntity, as ShareUtil.showShareDialogWithParam does.
         */
        public Builder setShareParams(@NonNull cn.DorteMex.util.share.entity.ShareParams params) {
            ShareInfoEntity info = new ShareInfoEntity();
            info.setShareList(params.getShareList());
            info.setPreviousActivity(params.getPreviousActivity());
            info.setCurrentActivity(params.getCurrentActivity());
            info.setCurrentActivityClass(params.getCurrentActivityClass());
            info.setType(params.getType());
            info.pageName = params.getSharePageName();
            cn.DorteMex.util.share.listener.ShareListener listener = params.getShareListener();
            if (listener != null) {
                // The adapter drops errorMsg and forwards only the type and isShare values to the
                // params listener.
                info.setShareListener((type, isShare, errorMsg) -> listener.onShare(type, isShare));
            }
            return setShareInfo(info);
        }

        /**
         * Appends one name-to-icon map for each entity whose media is one of the twelve known
         * keys, in entity order. Other media add no icon, the same rule entityAt uses to skip
         * entities. A null share list leaves entities null and adds nothing.
         */
        public final void buildChannelList() {
            entities = shareInfo.getShareList();
            if (entities != null) {
                for (ConfigurableShareEntity entity : entities) {
                    String media = entity.getMedia();
                    if (TextUtils.equals("WEIXIN", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[0], channelIcons[0]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("WEIXIN_CIRCLE", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[1], channelIcons[1]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("SINA", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[2], channelIcons[2]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("QQ", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[3], channelIcons[3]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("QZONE", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[4], channelIcons[4]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("COPY", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[5], channelIcons[5]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("SMS", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[6], channelIcons[6]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("CREAT", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[7], channelIcons[7]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("SAVE", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[8], channelIcons[8]);
                        channelMaps.add(channelMap);
                    }
                    if (TextUtils.equals("REPORT", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[9], channelIcons[9]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("DELETE", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[10], channelIcons[10]);
                        channelMaps.add(channelMap);
                    }

                    if (TextUtils.equals("EDIT", media)) {
                        channelMap = new HashMap<>();
                        channelMap.put(channelNames[11], channelIcons[11]);
                        channelMaps.add(channelMap);
                    }
                }
            }
        }


        public Builder setShareSource(String source) {
            this.shareSource = source;
            return this;
        }

        /**
         * 图片分享时只保留微信、朋友圈和保存到本地
         */
        public final void setupDefaultChannels() {
            ArrayList<HashMap<String, Integer>> lists = new ArrayList<>();
            channelMap = new HashMap<>();
            channelMap.put(channelNames[0], channelIcons[0]);
            lists.add(channelMap);

            channelMap = new HashMap<>();
            channelMap.put(channelNames[1], channelIcons[1]);
            lists.add(channelMap);

            channelMap = new HashMap<>();
            channelMap.put(channelNames[8], channelIcons[8]);
            lists.add(channelMap);

            if (gridAdapter != null) {
                gridAdapter.setData(lists);
            }
        }

        /**
         * Only "CANCEL" is reported. The manager's source and share config are set from this
         * builder before the report call.
         */
        public final void reportCancel(String extroInfo) {
            if (TextUtils.equals(extroInfo, "CANCEL")) {
                ShareManager shareManager = ShareManager.getInstance();
                shareManager.setSource(shareSource);
                shareManager.setShareConfig(shareInfo);
                shareManager.reportShareEvent(context, extroInfo, "sharepanel_click", "success");
            }
        }

        /**
         * Invoked when CREAT is tapped and receives this builder, so it can call showCreatingView,
         * showCreatingText and createPreviewImage.
         */
        public interface ShareCallback {
            void onCreateImage(ShareDialogView shareView);
        }

        /**
         * Invoked for a WEIXIN_CIRCLE entity whose clickOption is 1, with that option and the
         * manager already set up for this tap.
         */
        public interface ShareClickHandler {
            void onChannelClick(ShareDialogView shareView,int clickOption,ShareManager shareManager);
        }

    }

    /**
     * Implemented by Builder. Callers use these methods to show progress and to hand in a view to
     * capture as a preview or a circle poster.
     */
    public interface ShareDialogView {
        void showCreatingView();

        void createPreviewImage(View view, String url);

        void createCirclePoster(View view, String url, ShareManager shareManager);

        void showCreatingText(String text);
    }

}
