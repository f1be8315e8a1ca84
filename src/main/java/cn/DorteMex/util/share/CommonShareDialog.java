/*
 * Builds a bottom-anchored share panel from a ShareInfoEntity and sends the user's choice to the
 * matching share path. The Builder turns the entity's shareList into a grid of name and icon
 * entries, keeping only the seven known media codes in list order. build() inflates the layout,
 * wires the cancel, blank-area, grid and campaign clicks, and logs a display event. A grid click
 * maps its position back to a channel, stores the builder's shareInfo on the CommonShareManager
 * singleton, and then starts the matching share. setShareInfo must run before build(), because
 * build() reads shareInfo directly.
 */
package cn.DorteMex.util.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.share.PromotionShareEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.share.activity.SinaShareDefaultActivity;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog shell whose show() docks the window to the bottom; build() creates it with the
 * MMTheme_DataSheet style.
 */
public class CommonShareDialog extends Dialog {

    public CommonShareDialog(Context context) {
        super(context);
    }

    /**
     * build() uses this constructor so the panel gets its data-sheet theme.
     */
    public CommonShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Collects share data and options, then assembles a wired CommonShareDialog in build(); the
     * builder's fields stay shared with the click listeners it installs.
     */
    public static class Builder {
        //是否使用图片分享
        public boolean useImage = false;
        /**
         * Only shown when useImage is also true; setShareImage sets both together.
         */
        public Bitmap shareImage;
        ShareInfoEntity shareInfo;
        Activity activity;
        public DialogInterface.OnCancelListener cancelListener;
        /**
         * Grid model, one single-key map per shown channel (display name to icon resource),
         * consumed by ShareGridViewAdapter in the same order as the recognised entries of
         * shareChannels.
         */
        private ArrayList<HashMap<String, Integer>> gridItems = new ArrayList<>();
        /**
         * Parallel to channelIcons: index 0 to 6 pairs with media codes WEIXIN, WEIXIN_CIRCLE,
         * SINA, QQ, QZONE, COPY and SMS, so the two arrays must keep the same order and length.
         */
        private static final String[] channelNames = {
                "微信好友", "微信朋友圈", "新浪微博", "QQ好友", "QQ空间", "复制链接", "短信分享"
        };
        private static final int[] channelIcons = {
                R.drawable.dialog_share_wechat,
                R.drawable.dialog_share_wechat_circle,
                R.drawable.dialog_share_sina,
                R.drawable.dialog_share_qq,
                R.drawable.dialog_share_qzone,
                R.drawable.dialog_share_url,
                R.drawable.dialog_share_sms
        };
        List<ConfigurableShareEntity> shareChannels;
        /**
         * Scratch slot holding the most recently created grid entry; each recognised channel gets
         * a fresh map.
         */
        private HashMap<String, Integer> channelItem;
        /**
         * Receives the SMS text when shareType is 12; if it is null, that SMS branch does nothing.
         */
        IShareCheckPermissions permissionChecker;

        public Builder(Activity context) {
            this.activity = context;
        }

        /**
         * Appends one grid entry per recognised media code and skips unknown codes, so a list
         * [SINA, FOO, QQ] yields two cells. Entries are appended, not replaced, so calling this
         * twice adds the cells again. A null shareList leaves the grid empty.
         */
        public final Builder setShareInfo(@NonNull ShareInfoEntity info) {
            shareInfo = info;
            shareChannels = shareInfo.shareList;
            if (shareChannels != null) {
                for (ConfigurableShareEntity channel : shareChannels) {
                    String code = channel.getMedia();
                    if ("WEIXIN".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[0], channelIcons[0]);
                        gridItems.add(channelItem);
                    }
                    if ("WEIXIN_CIRCLE".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[1], channelIcons[1]);
                        gridItems.add(channelItem);
                    }
                    if ("SINA".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[2], channelIcons[2]);
                        gridItems.add(channelItem);
                    }
                    if ("QQ".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[3], channelIcons[3]);
                        gridItems.add(channelItem);
                    }
                    if ("QZONE".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[4], channelIcons[4]);
                        gridItems.add(channelItem);
                    }
                    if ("COPY".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[5], channelIcons[5]);
                        gridItems.add(channelItem);
                    }
                    if ("SMS".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[6], channelIcons[6]);
                        gridItems.add(channelItem);
                    }
                }
            }
            return this;
        }

        /**
         * Performs the same mapping as setShareInfo from the already-stored shareInfo, appending
         * to gridItems.
         */
        private void loadChannels() {
            shareChannels = shareInfo.shareList;
            if (shareChannels != null) {
                for (ConfigurableShareEntity channel : shareChannels) {
                    String code = channel.getMedia();
                    if ("WEIXIN".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[0], channelIcons[0]);
                        gridItems.add(channelItem);
                    }
                    if ("WEIXIN_CIRCLE".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[1], channelIcons[1]);
                        gridItems.add(channelItem);
                    }
                    if ("SINA".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[2], channelIcons[2]);
                        gridItems.add(channelItem);
                    }
                    if ("QQ".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[3], channelIcons[3]);
                        gridItems.add(channelItem);
                    }
                    if ("QZONE".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[4], channelIcons[4]);
                        gridItems.add(channelItem);
                    }
                    if ("COPY".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[5], channelIcons[5]);
                        gridItems.add(channelItem);
                    }
                    if ("SMS".equals(code)) {
                        channelItem = new HashMap<>();
                        channelItem.put(channelNames[6], channelIcons[6]);
                        gridItems.add(channelItem);
                    }
                }
            }
        }

        private Builder setPermissionChecker(@Nullable IShareCheckPermissions checker) {
            this.permissionChecker = checker;
            return this;
        }

        /**
         * Needs shareInfo set first; it reads shareInfo.promotion and passes shareInfo to
         * doLogShare. Each call creates a new dialog and inflates the layout again, while every
         * dialog shares the same gridItems list.
         */
        public final CommonShareDialog build() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_customized_share, null);
            CommonShareDialog customizedShareDialog = new CommonShareDialog(activity, R.style.MMTheme_DataSheet);
            // The content fills the window; together with the full-size layout in show(), this
            // lets a tap on the blank area above the panel reach its dismiss listener.
            customizedShareDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //绑定取消按钮的事件，点击后关闭dialog并回调取消监听
            ((Button) view.findViewById(R.id.btn_dialog_customized_share_cancel)).setOnClickListener(v -> {
                customizedShareDialog.dismiss();
                if (cancelListener != null)
                    cancelListener.onCancel(customizedShareDialog);
            });

            GridView gridView = (GridView) customizedShareDialog.findViewById(R.id.gv_dialog_customized_share_channels);
            gridView.setAdapter(new ShareGridViewAdapter(activity, gridItems));
            // Runs for every cell and always dismisses the dialog at the end, whether or not a
            // share was started.
            gridView.setOnItemClickListener((parent, itemView, position, id) -> {
                CommonShareManager shareManager = CommonShareManager.getInstance();
                // Every grid cell comes from one shareChannels entry, so a valid position is
                // always below the list size; the check also guards a null list.
                if (shareChannels != null && shareChannels.size() > position) {
                    // The share calls below take no info argument and read the singleton's
                    // shareInfo, so it has to be set to this dialog's data before the switch.
                    shareManager.shareInfo = shareInfo;
                    ConfigurableShareEntity channel = channelAt(position);
                    // The click position indexes the recognised entries of shareChannels, in the
                    // same order as gridItems.
                    switch (channel == null ? "" : channel.getMedia()) {
                        // If channelAt finds no channel, the switch gets an empty string, no case
                        // matches, and the dialog is only dismissed.
                        case "WEIXIN":
                            shareManager.shareToWeixin(activity);
                            break;
                        case "WEIXIN_CIRCLE":
                            shareManager.shareToWeixinCircle(activity);
                            break;
                        case "SINA":
                            if (CommonShareManager.isWeiboInstalled()) {
                                int requestCodeForSina = shareInfo.requestCodeForSina;
                                Class currentActivityClass = shareInfo.currentActivityClass;
                                Intent intent = new Intent(activity, SinaShareDefaultActivity.class);
                                // A result is requested only when both a positive request code and
                                // a caller class are given; the class travels in the "Activity"
                                // extra. Otherwise, for example with request code 0, a plain start
                                // is used.
                                if (requestCodeForSina > 0 && currentActivityClass != null) {
                                    intent.putExtra("Activity", currentActivityClass);
                                    activity.startActivityForResult(intent, requestCodeForSina);
                                } else {
                                    activity.startActivity(intent);
                                }
                            } else {
                                NotifyMsgHelper.showMessage(activity.getApplicationContext(), "未安装微博", false);
                            }
                            break;
                        // QQ and QZONE open the same activity and differ only in the "Type" extra;
                        // both depend on the QQ install check.
                        case "QQ": {
                            if (CommonShareManager.isQQInstalled()) {
                                Intent intent = new Intent(activity, TencentShareDefaultActivity.class);
                                intent.putExtra("Type", "QQ");
                                activity.startActivity(intent);
                            } else {
                                NotifyMsgHelper.showMessage(activity, "未安装QQ", false);
                            }
                        }
                        break;
                        case "QZONE": {
                            if (CommonShareManager.isQQInstalled()) {
                                Intent intent = new Intent(activity, TencentShareDefaultActivity.class);
                                intent.putExtra("Type", "QZone");
                                activity.startActivity(intent);
                            } else {
                                NotifyMsgHelper.showMessage(activity, "未安装QQ", false);
                            }
                        }
                        break;
                        case "COPY": {
                            int shareType = shareManager.shareInfo.shareType;
                            // Rewrites the shared entity: a shareType of -1 becomes 2 before the
                            // copy, and any other value is kept.
                            shareManager.shareInfo.shareType = -1 == shareType ? 2 : shareType;
                            shareManager.prepareShare(activity, channel, "COPY", new CommonShareManagerLambda0(shareManager, activity));
                        }
                        break;
                        case "SMS": {
                            // Type 12 hands the text to the permission checker instead of
                            // preparing a share. The text is "description url" when a description
                            // exists, and otherwise just the URL, with a null URL turned into "".
                            if (shareManager.shareInfo.shareType == 12) {
                                if (permissionChecker != null) {
                                    String targetUrl = channel.getTargetUrl();
                                    if (targetUrl == null) {
                                        targetUrl = "";
                                    }
                                    String description = channel.getDescription();
                                    permissionChecker.checkPermissions(!TextUtils.isEmpty(description) ? description + " " + targetUrl : targetUrl);
                                }
                            } else {
                                // Lets prepareShare resolve the content first; the callback then
                                // passes its result to sendSms with the chosen channel.
                                shareManager.prepareShare(activity, channel, "SMS", result -> CommonShareManager.sendSms(channel, activity, result));
                            }
                        }
                        break;
                    }
                }
                customizedShareDialog.dismiss();
            });
            //点击空白区关闭dialog
            customizedShareDialog.findViewById(R.id.view_dialog_customized_share).setOnClickListener(v -> {
                customizedShareDialog.dismiss();
                if (cancelListener != null)
                    cancelListener.onCancel(customizedShareDialog);
            });

            //图片分享方式进行绑定，期待要显示大图
            ImageView imageView = (ImageView) customizedShareDialog.findViewById(R.id.iv_dialog_customized_share_img);
            View slDialogCustomizedShareImg = customizedShareDialog.findViewById(R.id.sl_dialog_customized_share_img);
            TextView tvDialogCustomizedShareTo = (TextView) customizedShareDialog.findViewById(R.id.tv_dialog_customized_share_to);

            // Both the flag and a bitmap are needed. Without them, the image area is removed and
            // the "share to" caption is shown.
            if (useImage && shareImage != null) {
                slDialogCustomizedShareImg.setVisibility(View.VISIBLE);
                tvDialogCustomizedShareTo.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams imageParam = imageView.getLayoutParams();
                // Multiplying before dividing keeps integer precision, so a 1080 by 1920 screen
                // gives a 756 by 1344 image.
                imageParam.width = CGlobal.screenWidth * 7 / 10;
                imageParam.height = CGlobal.screenHeight * 7 / 10;
                imageView.setLayoutParams(imageParam);
                imageView.setImageBitmap(shareImage);
            } else {
                slDialogCustomizedShareImg.setVisibility(View.GONE);
                tvDialogCustomizedShareTo.setVisibility(View.VISIBLE);
            }

            LinearLayout llCampaignRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_customized_share_campaign_root);

            // The campaign area appears only for promotion shares, and then promotionShare is read
            // without a null check.
            if (shareInfo.promotion) {
                PromotionShareEntity promotionShareInfo = shareInfo.promotionShare;
                llCampaignRoot.setVisibility(View.VISIBLE);
                LinearLayout llCampaignLogin = (LinearLayout) view.findViewById(R.id.ll_dialog_customized_share_campaign_login);
                UserUtil.getInstance();
                boolean islogin = UserUtil.getInstance().isLoggedIn();
                // The login prompt is visible only to logged-out users. Its listener is attached
                // either way.
                if (!islogin) {
                    llCampaignLogin.setVisibility(View.VISIBLE);
                } else {
                    llCampaignLogin.setVisibility(View.GONE);
                }
                // Logs "sharepanel_login", hands control to the entity's login callback if one is
                // set, and closes the panel.
                llCampaignLogin.setOnClickListener(v -> {
                    doLogShare(shareInfo, "sharepanel_login");
                    if (shareInfo.onLoginClickListener != null)
                        shareInfo.onLoginClickListener.onLoginClick();
                    customizedShareDialog.dismiss();
                });

                LinearLayout llCampaignIntroduce = (LinearLayout) view.findViewById(R.id.ll_dialog_customized_share_campaign_introduce);
                //下方区域点击查看活动介绍
                llCampaignIntroduce.setOnClickListener(new CommonShareDialogCampaignIntroduceClickListener(this, promotionShareInfo, customizedShareDialog));

                TextView tvCampaignScores = (TextView) view.findViewById(R.id.tv_dialog_customized_share_scores);
                String scores = promotionShareInfo.campaignScore;
                // Empty values and the literal text "null" are skipped, which leaves the layout's
                // default text in place.
                if (!TextUtils.isEmpty(scores) && !"null".equals(scores))
                    tvCampaignScores.setText(scores + "积分");

                TextView tvCampaignGiftDesc1 = (TextView) view.findViewById(R.id.tv_dialog_customized_share_gift_desc_upper);
                TextView tvCampaignGiftDesc2 = (TextView) view.findViewById(R.id.tv_dialog_customized_share_gift_desc_down);
                String giftDesc = promotionShareInfo.campaignGiftDesc;
                // Splits the gift text over two lines. Above 50 characters, the first 20 go on
                // top, so 60 characters become 20 and 40. From 11 to 50, the split is at
                // (length-4)/2, so 30 becomes 13 and 17. At 10 or fewer, everything goes on top
                // and the lower line is hidden.
                if (!TextUtils.isEmpty(giftDesc) && !"null".equals(giftDesc)) {
                    String part1 = giftDesc, part2 = "";
                    int length = giftDesc.length();
                    if (length > 50) {
                        part1 = giftDesc.substring(0, 20);
                        part2 = giftDesc.substring(20, length);
                    } else if (length > 10 && length <= 50) {
                        int i = (length - 4) / 2;
                        part1 = giftDesc.substring(0, i);
                        part2 = giftDesc.substring(i, length);
                    }

                    tvCampaignGiftDesc1.setVisibility(View.VISIBLE);
                    tvCampaignGiftDesc1.setText(part1);

                    if (TextUtils.isEmpty(part2))
                        tvCampaignGiftDesc2.setVisibility(View.GONE);
                    else {
                        tvCampaignGiftDesc2.setVisibility(View.VISIBLE);
                        tvCampaignGiftDesc2.setText(part2);
                    }
                } else {
                    tvCampaignGiftDesc1.setVisibility(View.GONE);
                    tvCampaignGiftDesc2.setVisibility(View.GONE);
                }
            } else {
                llCampaignRoot.setVisibility(View.GONE);
            }
            // Logged on every build, even if the dialog is never shown.
            doLogShare(shareInfo, "sharepanel_display");
            return customizedShareDialog;
        }

        //打开活动介绍页面
        private void openCampaignIntroduce(PromotionShareEntity promotionShareInfo, CommonShareDialog customizedShareDialog) {
            doLogShare(shareInfo, "sharepanel_introduction");
            Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
            String campaignIntroduceUrl = promotionShareInfo.campaignIntroduceUrl;
            if (campaignIntroduceUrl != null) {
                intent.putExtra("Url", campaignIntroduceUrl);
            }
            intent.putExtra("Name", "活动介绍");
            activity.startActivity(intent);
            customizedShareDialog.dismiss();
        }

        private Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * The only setter that turns image mode on; build() still falls back to the caption when
         * image is null.
         */
        private Builder setShareImage(Bitmap image) {
            useImage = true;
            this.shareImage = image;
            return this;
        }

        /**
         * Counts down position over recognised, non-null entries only. The && short-circuit makes
         * sure unknown codes are never counted. For [SINA, FOO, QQ] and position 1, SINA brings
         * the count to 0, FOO is skipped, and QQ is returned. It returns null when there are fewer
         * recognised entries than needed.
         */
        private ConfigurableShareEntity channelAt(int position) {
            List<String> known = Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE", "COPY", "SMS");
            for (ConfigurableShareEntity c : shareChannels) {
                if (c != null && known.contains(c.getMedia()) && position-- == 0) {
                    return c;
                }
            }
            return null;
        }

        /**
         * Same dispatch as the grid listener, but it reads shareChannels.get(position) directly,
         * so unrecognised entries take up positions here, unlike in channelAt.
         */
        private void onChannelChosen(int position) {
            CommonShareManager shareManager = CommonShareManager.getInstance();
            if (shareChannels != null && shareChannels.size() > position) {
                shareManager.shareInfo = shareInfo;
                ConfigurableShareEntity channel = shareChannels.get(position);
                switch (channel.getMedia()) {
                    case "WEIXIN":
                        shareManager.shareToWeixin(activity);
                        break;
                    case "WEIXIN_CIRCLE":
                        shareManager.shareToWeixinCircle(activity);
                        break;
                    case "SINA":
                        if (CommonShareManager.isWeiboInstalled()) {
                            int requestCodeForSina = shareInfo.requestCodeForSina;
                            Class currentActivityClass = shareInfo.currentActivityClass;
                            Intent intent = new Intent(activity, SinaShareDefaultActivity.class);
                            if (requestCodeForSina > 0 && currentActivityClass != null) {
                                intent.putExtra("Activity", currentActivityClass);
                                activity.startActivityForResult(intent, requestCodeForSina);
                            } else {
                                activity.startActivity(intent);
                            }
                        } else {
                            NotifyMsgHelper.showMessage(activity.getApplicationContext(), "未安装微博", false);
                        }
                        break;
                    case "QQ": {
                        if (CommonShareManager.isQQInstalled()) {
                            Intent intent = new Intent(activity, TencentShareDefaultActivity.class);
                            intent.putExtra("Type", "QQ");
                            activity.startActivity(intent);
                        } else {
                            NotifyMsgHelper.showMessage(activity, "未安装QQ", false);
                        }
                    }
                    break;
                    case "QZONE": {
                        if (CommonShareManager.isQQInstalled()) {
                            Intent intent = new Intent(activity, TencentShareDefaultActivity.class);
                            intent.putExtra("Type", "QZone");
                            activity.startActivity(intent);
                        } else {
                            NotifyMsgHelper.showMessage(activity, "未安装QQ", false);
                        }
                    }
                    break;
                    case "COPY": {
                        int shareType = shareManager.shareInfo.shareType;
                        shareManager.shareInfo.shareType = -1 == shareType ? 2 : shareType;
                        shareManager.prepareShare(activity, channel, "COPY", new CommonShareManagerLambda0(shareManager, activity));
                    }
                    break;
                    case "SMS": {
                        // Type 12 goes through the permission checker with the "description url"
                        // text, or nothing happens if no checker is set; other types prepare the
                        // share and send the SMS from the callback.
                        if (shareManager.shareInfo.shareType == 12) {
                            if (permissionChecker != null) {
                                String targetUrl = channel.getTargetUrl();
                                if (targetUrl == null) {
                                    targetUrl = "";
                                }
                                String description = channel.getDescription();
                                permissionChecker.checkPermissions(!TextUtils.isEmpty(description) ? description + " " + targetUrl : targetUrl);
                            }
                        } else {
                            shareManager.prepareShare(activity, channel, "SMS", result -> CommonShareManager.sendSms(channel, activity, result));
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Logs an event whose JSON holds shareactivity ("1" for promotion shares, "0" otherwise) and
     * PID (the product id, or "" with no product). A null shareInfo logs an empty object. Any
     * exception is printed and swallowed, so logging never breaks the UI flow.
     */
    static void doLogShare(ShareInfoEntity shareInfo, String eventName) {
        try {
            JSONObject params = new JSONObject();
            if (shareInfo != null) {
                ShareProductInfoEntity product = shareInfo.shareProduct;
                String productId = "";
                if (product != null)
                    productId = product.productId;
                if (shareInfo.promotion)
                    params.put("shareactivity", "1");
                else
                    params.put("shareactivity", "0");
                params.put("PID", productId);
            }
            TuHuLog.getInstance();
            TuHuLog.logEvent(eventName, JSON.toJSONString(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // The window may be null; in that case styling is skipped and the dialog still shows.
        final Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            // The fully transparent background together with MATCH_PARENT sizing lets the layout's
            // own panel and blank area fill the screen from the bottom.
            win.setBackgroundDrawable(new ColorDrawable(0x00000000));
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }

    /**
     * Appends a type parameter with "?" or "&" as needed and always ends with a trailing "&". For
     * example, "page" with type 3 gives "page?type=3&", and "page?x=1" gives "page?x=1&type=3&".
     */
    private static String getDeepShareUrl(String originalUrl, int type) {
        StringBuffer sysUrl = new StringBuffer(originalUrl);
        if (!originalUrl.contains("?")) {
            sysUrl.append("?");
        } else {
            sysUrl.append("&");
        }
        sysUrl.append("type=").append(type).append("&");
        return sysUrl.toString();
    }
}
