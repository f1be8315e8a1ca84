/*
 * Shows a centred share dialog whose content comes from a server call rather than from its
 * arguments. onCreateView configures the window and binds every view in initView, then initData
 * turns the fragment arguments into a JSON body and posts it through the Retrofit ShareService on
 * the io scheduler. On the main thread setData picks one of two layouts from the response's
 * sharingStyles and wires one button per WE_CHAT, PYQ or F2F share entry. It also preloads poster
 * images into BgResource and HeadResource and, when a code URL is present, starts QrCodeTask,
 * which fetches a QR bitmap and pre-renders the poster into shareBitmap. Button clicks log a
 * tracking event, hand a ConfigurableShareEntity to ShareManager or open the F2F dialog, then
 * dismiss this dialog.
 */
package cn.DorteMex.util.share.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareInfoEntity;
import app.share4.ShareManager;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.PinTuanRecommendFriend;
import cn.DorteMex.util.share.entity.PinTuanShareData;
import cn.DorteMex.util.share.entity.ShareInfo;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.media.ImageCache;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.ShareService;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uithread.MainScheduler;

import schedulers.RxSchedulers;

/**
 * Every field below is written from the network callback, Glide listeners, QrCodeTask or click
 * handlers, all on the main thread, so the fragment instance is the shared state between those
 * asynchronous steps.
 */
public class PinTuanShareDialogFragment extends BaseRxV4DialogFragment {

    /**
     * Two parallel sets of views: ll_share_template_1 with its wx/pyq/scan children serves the
     * "groupStyle" layout, and ll_share_template_2 with its wx_share/pyq_share_channel/f2f_share
     * children serves "activityStyle". setData shows one template and hides the other.
     */
    private LinearLayout ll_root_pin_tuan, ll_pin_tuan, ll_recommend_link, ll_share_template_1, ll_pay_information,
            ll_wx_channel, ll_other_share_channel, ll_pyq_share, ll_scan_share, ll_share_template_2, ll_wx_share,
            ll_pyq_share_channel, ll_f2f_share, ll_recommend_area_2;
    private ImageView iv_top_img, iv_wx_icon, iv_pyq_icon, iv_scan_icon, iv_wx_share_icon, iv_pyq_share_icon,
            iv_f2f_share_icon;
    private RecyclerView rv_recommend_friends_2;
    private THDesignTextView tv_pay_title, tv_limit_people_text, tv_wx_button_text, tv_pyq_button_text,
            tv_scan_button_text, tv_wx_tip_text, tv_share_template_2_title, tv_wx_share_text, tv_pyq_share_text,
            tv_f2f_share_text;
    private RelativeLayout rl_wx_share;
    private THDesignIconFontTextView iftv_pin_tuan_back;
    private THDesignCountDownTimerView timer_pin_tuan_activity;
    /**
     * The first nine values are copied from the arguments in initData. codeUrl and mMiniGramId are
     * filled in setData from the response, and codeUrl keeps the first non-null value it ever
     * receives.
     */
    private String mGroupId, mActivityId, mOrderId, mSkuId, mOrderStatus, mShareSource, mTrackParams, mApiParams,
            codeUrl, mMiniGramId, mSource;
    /**
     * shareBitmap is the offscreen-rendered poster used for the PYQ share. shareScanBitmap is the
     * decoded QR image; it stays null until QrCodeTask succeeds.
     */
    private Bitmap shareBitmap, shareScanBitmap;
    /**
     * Filled only by the Glide preload listeners in setData once each download finishes. Until
     * then they are null, and the poster is drawn without a head image or background.
     */
    private Drawable BgResource, HeadResource;

    /**
     * Rebuilt on each setupRecommendArea call from the response's recommended-friend list. Both
     * stay null when that list is null or empty.
     */
    private PinTuanRecommendAdapter mRecommendAdapter;
    private List<PinTuanRecommendFriend> mRecommendFriends;

    /**
     * Set to the last PYQ entry seen in setData. QrCodeTask.onPostExecute renders the poster from
     * it after the QR image arrives.
     */
    private ShareInfo mPYQShareInfo;

    /**
     * Precondition: initView has already run, because both callbacks end in setData or dismiss,
     * which touch the bound views. With no arguments at all, the dialog dismisses itself and no
     * request is made.
     */
    @SuppressLint("AutoDispose")
    private void initData() {

        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        mSkuId = getArguments().getString("skuId");
        mGroupId = getArguments().getString("groupId");
        mActivityId = getArguments().getString("activityId");
        mOrderId = getArguments().getString("orderId");
        mShareSource = getArguments().getString("shareSource");
        mOrderStatus = getArguments().getString("orderStatus");
        mSource = getArguments().getString("source");
        mTrackParams = getArguments().getString("trackParams");
        mApiParams = getArguments().getString("apiParams");
        // A non-empty apiParams wins, with orderId added or overwritten inside it. For example,
        // apiParams {"a":1} and orderId "9" give {"a":1,"orderId":"9"}. If apiParams is empty or
        // not valid JSON, the constructor throws before object is assigned, so object stays null
        // and the fallback below is used.
        JSONObject object = null;
        if (!TextUtils.isEmpty(mApiParams)) {
            try {
                object = new JSONObject(mApiParams);
                object.put("orderId", mOrderId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
            }
        }

        // Fallback body built from the individual arguments. org.json's put with a null value
        // removes the key, so any argument that was null is simply absent from the request.
        if (object == null) {
            object = new JSONObject();
            try {
                object.put("skuId", mSkuId);
                object.put("groupId", mGroupId);
                object.put("activityId", mActivityId);
                object.put("orderId", mOrderId);
                object.put("shareSource", mShareSource);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
            }
        }
        // The body is sent as UTF-8 JSON, whichever of the two branches above built object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The request is subscribed on the io scheduler and observed on the main scheduler,
        // because onResponse and onError go straight into view updates or dismissal.
        RetrofitManager.getInstance(13)
                .createService(ShareService.class)
                .getPinTuanShareData(body).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.main()).subscribe(new CommonMaybeObserver<Response<PinTuanShareData>>() {
                    @Override
                    public void onResponse(Response<PinTuanShareData> response) {
                        // The host may have gone away while the request was in flight. In that
                        // case the result is dropped rather than applied to detached views.
                        if (Util.isContextInvalid(mContext)) {
                            return;
                        }
                        // Only a response with a non-empty shareInfos list is shown. A null
                        // response, null data or an empty list closes the dialog instead.
                        if (response != null && response.getData() != null && response.getData().getShareInfos() != null && response.getData().getShareInfos().size() > 0) {
                            setData(response.getData());
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so CommonMaybeObserver's own error handling
                        // still happens; the invalid-context check then guards the dismissal.
                        super.onError(e);
                        if (Util.isContextInvalid(mContext)) {
                            return;
                        }
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Binds every view field the rest of the class uses. It must run before initData, since
     * setData and setupRecommendArea dereference these fields without null checks.
     */
    private void initView(View view) {
        ll_root_pin_tuan = view.findViewById(R.id.ll_root_pin_tuan);
        ll_pin_tuan = view.findViewById(R.id.ll_pin_tuan);
        ll_recommend_link = view.findViewById(R.id.ll_recommend_link);
        ll_share_template_1 = view.findViewById(R.id.ll_share_template_1);
        iftv_pin_tuan_back = view.findViewById(R.id.iftv_pin_tuan_back);
        // The back icon only closes the dialog, then reports the click to the Sensors Data
        // tracker, matching the pattern used by every click listener here.
        iftv_pin_tuan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_top_img = view.findViewById(R.id.iv_top_img);
        ll_pay_information = view.findViewById(R.id.ll_pay_information);
        tv_pay_title = view.findViewById(R.id.tv_pay_title);
        tv_limit_people_text = view.findViewById(R.id.tv_limit_people_text);
        timer_pin_tuan_activity = view.findViewById(R.id.timer_pin_tuan_activity);
        iv_wx_icon = view.findViewById(R.id.iv_wx_icon);
        tv_wx_button_text = view.findViewById(R.id.tv_wx_button_text);
        ll_wx_channel = view.findViewById(R.id.ll_wx_channel);
        tv_wx_tip_text = view.findViewById(R.id.tv_wx_tip_text);
        rl_wx_share = view.findViewById(R.id.rl_wx_share);
        ll_other_share_channel = view.findViewById(R.id.ll_other_share_channel);
        ll_pyq_share = view.findViewById(R.id.ll_pyq_share);
        iv_pyq_icon = view.findViewById(R.id.iv_pyq_icon);
        tv_pyq_button_text = view.findViewById(R.id.tv_pyq_button_text);
        ll_scan_share = view.findViewById(R.id.ll_scan_share);
        iv_scan_icon = view.findViewById(R.id.iv_scan_icon);
        tv_scan_button_text = view.findViewById(R.id.tv_scan_button_text);
        ll_share_template_2 = view.findViewById(R.id.ll_share_template_2);
        tv_share_template_2_title = view.findViewById(R.id.tv_share_template_2_title);
        ll_wx_share = view.findViewById(R.id.ll_wx_share);
        iv_wx_share_icon = view.findViewById(R.id.iv_wx_share_icon);
        tv_wx_share_text = view.findViewById(R.id.tv_wx_share_text);
        ll_pyq_share_channel = view.findViewById(R.id.ll_pyq_share_channel);
        iv_pyq_share_icon = view.findViewById(R.id.iv_pyq_share_icon);
        tv_pyq_share_text = view.findViewById(R.id.tv_pyq_share_text);
        ll_f2f_share = view.findViewById(R.id.ll_f2f_share);
        iv_f2f_share_icon = view.findViewById(R.id.iv_f2f_share_icon);
        tv_f2f_share_text = view.findViewById(R.id.tv_f2f_share_text);
        ll_recommend_area_2 = view.findViewById(R.id.ll_recommend_area_2);
        rv_recommend_friends_2 = view.findViewById(R.id.rv_recommend_friends_2);
        // Recommended friends scroll sideways. The adapter itself is attached later, in
        // setupRecommendArea.
        rv_recommend_friends_2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Factory that stores every value as a string argument. Fragment arguments survive recreation,
     * so initData can read them back under exactly these keys; a renamed key here must also be
     * renamed in initData.
     */
    public static PinTuanShareDialogFragment newInstance(
            String skuId,
            String groupId,
            String activityId,
            String orderId,
            String shareSource,
            String orderStatus,
            String source,
            String trackParams,
            String apiParams
    ) {
        // initData reads skuId and groupId back with getString under these same two keys.
        Bundle args = BundleFactory.create(
                "skuId", skuId,
                "groupId", groupId
        );
        args.putString("activityId", activityId);
        args.putString("orderId", orderId);
        args.putString("shareSource", shareSource);
        args.putString("orderStatus", orderStatus);
        args.putString("source", source);
        args.putString("trackParams", trackParams);
        args.putString("apiParams", apiParams);
        PinTuanShareDialogFragment dialogFragment = new PinTuanShareDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Does not download anything: for each non-null share entry with a non-empty image URL, it
     * removes that URL's entry from ImageCache. Null data or a null list is a no-op. setData calls
     * it before anything else.
     */
    private void preDownloadShareImages(PinTuanShareData pinTuanShareData) {
        if (pinTuanShareData != null) {
            List<ShareInfo> shareInfos = pinTuanShareData.getShareInfos();
            if (shareInfos != null) {
                for (int i = 0; i < pinTuanShareData.getShareInfos().size(); i++) {
                    ShareInfo shareInfo = pinTuanShareData.getShareInfos().get(i);
                    if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getShareImageUrl())) {
                        ImageCache.removeCachedImage(mContext, shareInfo.getShareImageUrl());
                    }
                }
            }
        }
    }

    /**
     * Draws pin_tuan_share_png_layout offscreen into shareBitmap, using whatever head image,
     * background and QR bitmap have arrived so far. Nothing happens without sharePosterInfo; in
     * that case shareBitmap keeps its old value and, even with save set, no share follows.
     */
    private void saveShareBitmapToLocal(ShareInfo shareInfo, boolean save) {
        // mContext is needed for the inflater. Without it the method returns without rendering,
        // and with save set no share starts.
        if (mContext == null) return;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent because it is never attached to the window. It
        // exists only to be measured, laid out and drawn onto a Canvas.
        @SuppressLint("InflateParams")
        final View view = inflater.inflate(R.layout.pin_tuan_share_png_layout, null);
        RelativeLayout rl_share_bg = view.findViewById(R.id.rl_share_bg);
        CircularImage iv_user_img = view.findViewById(R.id.iv_user_img);
        THDesignTextView tv_user_name = view.findViewById(R.id.tv_user_name);
        THDesignTextView tv_code_title = view.findViewById(R.id.tv_code_title);
        THDesignTextView tv_code_desc = view.findViewById(R.id.tv_code_desc);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        if (shareInfo.getSharePosterInfo() != null) {
            // If the head image has not finished preloading, the CircularImage keeps whatever the
            // layout gives it by default.
            if (HeadResource != null) {
                iv_user_img.setImageDrawable(HeadResource);
            }
            // Each text row is shown only when its poster field is non-empty, so missing text
            // collapses its row instead of leaving a blank gap in the image.
            if (!TextUtils.isEmpty(shareInfo.getSharePosterInfo().getHeadDes())) {
                tv_user_name.setVisibility(View.VISIBLE);
                tv_user_name.setText(shareInfo.getSharePosterInfo().getHeadDes());
            } else {
                tv_user_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shareInfo.getSharePosterInfo().getCodeTitle())) {
                tv_code_title.setVisibility(View.VISIBLE);
                tv_code_title.setText(shareInfo.getSharePosterInfo().getCodeTitle());
            } else {
                tv_code_title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shareInfo.getSharePosterInfo().getCodeDes())) {
                tv_code_desc.setVisibility(View.VISIBLE);
                tv_code_desc.setText(shareInfo.getSharePosterInfo().getCodeDes());
            } else {
                tv_code_desc.setVisibility(View.GONE);
            }
            // The QR image is present only after QrCodeTask has succeeded. A poster rendered
            // earlier, for example on an early PYQ click, has no QR code.
            if (shareScanBitmap != null) {
                iv_code.setImageBitmap(shareScanBitmap);
                iv_code.setVisibility(View.VISIBLE);
            } else {
                iv_code.setVisibility(View.GONE);
            }
            // The background is cleared explicitly when none has loaded, so the rendered bitmap
            // never carries a background left from an earlier state.
            if (BgResource != null) {
                rl_share_bg.setBackground(BgResource);
            } else {
                rl_share_bg.setBackground(null);
            }
            // UNSPECIFIED lets the view take its natural content size. The measured size must be
            // non-zero, since Bitmap.createBitmap rejects zero dimensions.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measureWidth = view.getMeasuredWidth();
            int measureHeight = view.getMeasuredHeight();
            // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888. For example, a 600×900 measure
            // needs 600×900×2 = 1,080,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(measureWidth, measureHeight, Bitmap.Config.ARGB_4444);
            // layout must come before draw; without it the children have no positions and the
            // bitmap comes out empty.
            view.layout(0, 0, measureWidth, measureHeight);
            view.draw(new Canvas(bitmap));
            // Cached so that later PYQ clicks share this bitmap directly instead of rendering
            // again.
            shareBitmap = bitmap;
            // Clicks pass true to share right after rendering. QrCodeTask passes false to
            // pre-render only.
            if (save) {
                shareToPyq(shareInfo);
            }
        }
    }

    /**
     * Chooses the layout from sharingStyles: "activityStyle" shows template 2, "groupStyle" shows
     * template 1, and any other value, including null, hides the root and dismisses. In both shown
     * branches, the channel buttons are hidden first and then revealed by the share-entry loop.
     */
    private void setData(PinTuanShareData data) {
        // Cache eviction runs before any share image is loaded for this response.
        preDownloadShareImages(data);
        if (data.getSharingStyles() != null && TextUtils.equals(data.getSharingStyles(), "activityStyle")) {
            // The show event is logged before the channel loop, so it reports every entry in the
            // response, including entries whose type matches no branch.
            ShareDialogShowLog(data);
            setupRecommendArea(data);
            ll_root_pin_tuan.setVisibility(View.VISIBLE);
            ll_pin_tuan.setVisibility(View.VISIBLE);
            ll_share_template_1.setVisibility(View.GONE);
            ll_share_template_2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_share_template_2_title.setVisibility(View.VISIBLE);
                tv_share_template_2_title.setText(data.getTitle());
            } else {
                tv_share_template_2_title.setVisibility(View.GONE);
            }
            // All three channels start hidden, and the loop reveals only the types present. If two
            // entries share a type, the later one overwrites the icon, text and click listener of
            // that button.
            ll_wx_share.setVisibility(View.GONE);
            ll_pyq_share_channel.setVisibility(View.GONE);
            ll_f2f_share.setVisibility(View.GONE);
            for (int i = 0; i < data.getShareInfos().size(); i++) {
                //显示分享渠道 成团分享渠道
                if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "WE_CHAT")) {
                    ll_wx_share.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    if (!TextUtils.isEmpty(shareInfo.getShareIcon())) {
                        iv_wx_share_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(shareInfo.getShareIcon(), iv_wx_share_icon);
                    } else {
                        iv_wx_share_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(shareInfo.getShareName())) {
                        tv_wx_share_text.setVisibility(View.VISIBLE);
                        tv_wx_share_text.setText(shareInfo.getShareName());
                    } else {
                        tv_wx_share_text.setVisibility(View.GONE);
                    }
                    ll_wx_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The analytics item is the share name, with the badge appended when
                            // one exists. For example, name "Friends" with badge "Hot" gives
                            // "Friends-Hot"; without a badge it is just "Friends".
                            String shareName = shareInfo.getShareButtonInfo() != null && !TextUtils.isEmpty(shareInfo.getShareButtonInfo().getBadge())
                                    ? shareInfo.getShareName() + "-" + shareInfo.getShareButtonInfo().getBadge()
                                    : shareInfo.getShareName();
                            ShareDialogClickLog(data, shareName);
                            // Uses the mini-program id from this response directly, not the
                            // mMiniGramId field, so it does not depend on the assignment at the
                            // end of setData.
                            shareMiniProgramToWeChat(shareInfo, data.getMiniGramId());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "PYQ")) {
                    ll_pyq_share_channel.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    //提前下载图片
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getBackgroundImageUrl() != null) {
                        // Preloads the poster background so saveShareBitmapToLocal can draw it
                        // later. Returning false from both callbacks leaves Glide's normal
                        // handling in place, and a failed load simply leaves BgResource as it was.
                        GlideImageLoader.withContext(mContext).preloadWithListener(shareInfo.getSharePosterInfo().getBackgroundImageUrl(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                BgResource = resource;
                                return false;
                            }
                        });
                    }
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getHeadImageUrl() != null) {
                        // Same preload pattern for the poster's head image; only a successful load
                        // updates HeadResource.
                        GlideImageLoader.withContext(mContext).preloadWithListener(shareInfo.getSharePosterInfo().getHeadImageUrl(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                HeadResource = resource;
                                return false;
                            }
                        });
                    }
                    mPYQShareInfo = shareInfo;
                    // The codeUrl == null test keeps the first code URL found, even across
                    // repeated setData calls on this instance. mPYQShareInfo, by contrast, always
                    // takes the latest PYQ entry.
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getCodeUrl() != null && codeUrl == null) {
                        codeUrl = shareInfo.getSharePosterInfo().getCodeUrl();
                    }
                    //设置朋友圈信息
                    if (!TextUtils.isEmpty(shareInfo.getShareIcon())) {
                        iv_pyq_share_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(shareInfo.getShareIcon(), iv_pyq_share_icon);
                    } else {
                        iv_pyq_share_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(shareInfo.getShareName())) {
                        tv_pyq_share_text.setVisibility(View.VISIBLE);
                        tv_pyq_share_text.setText(shareInfo.getShareName());
                    } else {
                        tv_pyq_share_text.setVisibility(View.GONE);
                    }
                    ll_pyq_share_channel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ShareDialogClickLog(data, shareInfo.getShareName());
                            // The poster is rendered lazily if QrCodeTask has not pre-rendered it
                            // yet. Once shareBitmap exists, every later click reuses it as is.
                            if (shareBitmap == null) {
                                saveShareBitmapToLocal(shareInfo, true);
                            } else {
                                shareToPyq(shareInfo);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "F2F")) {
                    ll_f2f_share.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    // The F2F button takes its icon and name from the same list entry that
                    // shareInfo holds.
                    if (!TextUtils.isEmpty(data.getShareInfos().get(i).getShareIcon())) {
                        iv_f2f_share_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(data.getShareInfos().get(i).getShareIcon(), iv_f2f_share_icon);
                    } else {
                        iv_f2f_share_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getShareInfos().get(i).getShareName())) {
                        tv_f2f_share_text.setVisibility(View.VISIBLE);
                        tv_f2f_share_text.setText(data.getShareInfos().get(i).getShareName());
                    } else {
                        tv_f2f_share_text.setVisibility(View.GONE);
                    }
                    ll_f2f_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ShareDialogClickLog(data, shareInfo.getShareName());
                            // Opens the face-to-face dialog with the QR bitmap available at click
                            // time, which may still be null.
                            shareToScan(shareInfo);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        } else if (data.getSharingStyles() != null && TextUtils.equals(data.getSharingStyles(), "groupStyle")) {
            // Template 1 additionally shows order status, a countdown, a themed background and a
            // top image, none of which template 2 uses.
            ll_pin_tuan.setVisibility(View.VISIBLE);
            ll_root_pin_tuan.setVisibility(View.VISIBLE);
            ll_share_template_1.setVisibility(View.VISIBLE);
            ll_share_template_2.setVisibility(View.GONE);
            ShareDialogShowLog(data);
            setupRecommendArea(data);
            if (!TextUtils.isEmpty(data.getBackgroundColor())) {
                // backgroundColor must be a string Color.parseColor accepts, such as "#RRGGBB".
                // The same GradientDrawable instance then backs both panels.
                int color = Color.parseColor(data.getBackgroundColor());
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(mContext, 4));
                gradientDrawable.setColor(color);
                ll_pin_tuan.setBackground(gradientDrawable);
                ll_recommend_area_2.setBackground(gradientDrawable);
            } else {
                ll_pin_tuan.setBackgroundResource(R.drawable.bg_shape_radius_4_white);
                ll_recommend_area_2.setBackgroundResource(R.drawable.bg_shape_radius_4_white);
            }

            if (!TextUtils.isEmpty(data.getBackgroundImageUrl())) {
                iv_top_img.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(mContext).loadWithCorners(data.getBackgroundImageUrl(), iv_top_img, 4, 4, 0, 0);
            } else {
                iv_top_img.setVisibility(View.GONE);
            }
            // The order status argument is shown verbatim as the pay title. When it is empty, the
            // whole pay information block is hidden.
            if (!TextUtils.isEmpty(mOrderStatus)) {
                ll_pay_information.setVisibility(View.VISIBLE);
                tv_pay_title.setText(mOrderStatus);
            } else {
                ll_pay_information.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_limit_people_text.setVisibility(View.VISIBLE);
                // The title is parsed as HTML, so markup in the server string styles this text.
                // Template 2 sets its title as plain text.
                tv_limit_people_text.setText(Html.fromHtml(data.getTitle()));
            } else {
                tv_limit_people_text.setVisibility(View.GONE);
            }
            // Only a positive countdown shows and starts the timer. When it reaches its end, the
            // dialog closes itself; a null or non-positive value hides the timer.
            if (data.getCountDown() != null && data.getCountDown() > 0) {
                timer_pin_tuan_activity.setVisibility(View.VISIBLE);
                timer_pin_tuan_activity.startTimer(data.getCountDown());
                timer_pin_tuan_activity.setListener(new THDesignCountDownTimerView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onCountDown(int days, int hours, int mins, int secs) {

                    }
                });
            } else {
                timer_pin_tuan_activity.setVisibility(View.GONE);
            }
            // Same hide-then-reveal pattern as template 2. ll_other_share_channel stays hidden
            // unless a PYQ or F2F entry exists.
            rl_wx_share.setVisibility(View.GONE);
            ll_other_share_channel.setVisibility(View.GONE);
            ll_pyq_share.setVisibility(View.GONE);
            ll_scan_share.setVisibility(View.GONE);
            for (int i = 0; i < data.getShareInfos().size(); i++) {
                //显示分享渠道 成团分享渠道
                if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "WE_CHAT")) {
                    rl_wx_share.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    //设置按钮信息
                    if (shareInfo.getShareButtonInfo() != null) {
                        if (!TextUtils.isEmpty(shareInfo.getShareButtonInfo().getBadge())) {
                            tv_wx_tip_text.setVisibility(View.VISIBLE);
                            tv_wx_tip_text.setText(shareInfo.getShareButtonInfo().getBadge());
                        } else {
                            tv_wx_tip_text.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(shareInfo.getShareButtonInfo().getColor())) {
                            // Same colour rule as the panel background: the string must be one
                            // Color.parseColor accepts.
                            int color = Color.parseColor(shareInfo.getShareButtonInfo().getColor());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(mContext, 4));
                            gradientDrawable.setColor(color);
                            ll_wx_channel.setBackground(gradientDrawable);
                        } else {
                            ll_wx_channel.setBackgroundResource(R.drawable.bg_green6_radius_4);
                        }

                    } else {
                        tv_wx_tip_text.setVisibility(View.GONE);
                        ll_wx_channel.setBackgroundResource(R.drawable.bg_green6_radius_4);
                    }
                    if (!TextUtils.isEmpty(shareInfo.getShareIcon())) {
                        iv_wx_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(shareInfo.getShareIcon(), iv_wx_icon);
                    } else {
                        iv_wx_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(shareInfo.getShareName())) {
                        tv_wx_button_text.setVisibility(View.VISIBLE);
                        tv_wx_button_text.setText(shareInfo.getShareName());
                    } else {
                        tv_wx_button_text.setVisibility(View.GONE);
                    }
                    ll_wx_channel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Builds the analytics item exactly like the activityStyle button,
                            // name plus "-" plus badge when a badge is present.
                            String shareName = shareInfo.getShareButtonInfo() != null && !TextUtils.isEmpty(shareInfo.getShareButtonInfo().getBadge())
                                    ? shareInfo.getShareName() + "-" + shareInfo.getShareButtonInfo().getBadge()
                                    : shareInfo.getShareName();
                            ShareDialogClickLog(data, shareName);
                            shareMiniProgramToWeChat(shareInfo, data.getMiniGramId());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "PYQ")) {
                    // A PYQ entry reveals both the shared row container and its own button.
                    ll_other_share_channel.setVisibility(View.VISIBLE);
                    ll_pyq_share.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    //提前下载图片
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getBackgroundImageUrl() != null) {
                        GlideImageLoader.withContext(mContext).preloadWithListener(shareInfo.getSharePosterInfo().getBackgroundImageUrl(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                BgResource = resource;
                                return false;
                            }
                        });
                    }
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getHeadImageUrl() != null) {
                        GlideImageLoader.withContext(mContext).preloadWithListener(shareInfo.getSharePosterInfo().getHeadImageUrl(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                HeadResource = resource;
                                return false;
                            }
                        });
                    }
                    // The same PYQ bookkeeping as the activityStyle branch, so QrCodeTask and
                    // saveShareBitmapToLocal behave the same under both layouts.
                    mPYQShareInfo = shareInfo;
                    if (shareInfo.getSharePosterInfo() != null && shareInfo.getSharePosterInfo().getCodeUrl() != null && codeUrl == null) {
                        codeUrl = shareInfo.getSharePosterInfo().getCodeUrl();
                    }
                    //设置朋友圈信息
                    if (!TextUtils.isEmpty(shareInfo.getShareIcon())) {
                        iv_pyq_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(shareInfo.getShareIcon(), iv_pyq_icon);
                    } else {
                        iv_pyq_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(shareInfo.getShareName())) {
                        tv_pyq_button_text.setVisibility(View.VISIBLE);
                        tv_pyq_button_text.setText(shareInfo.getShareName());
                    } else {
                        tv_pyq_button_text.setVisibility(View.GONE);
                    }
                    ll_pyq_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ShareDialogClickLog(data, shareInfo.getShareName());
                            if (shareBitmap == null) {
                                saveShareBitmapToLocal(shareInfo, true);
                            } else {
                                shareToPyq(shareInfo);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "F2F")) {
                    // An F2F entry also reveals the shared row, so a response with only WE_CHAT
                    // and F2F still shows the row with just the scan button.
                    ll_other_share_channel.setVisibility(View.VISIBLE);
                    ll_scan_share.setVisibility(View.VISIBLE);
                    ShareInfo shareInfo = data.getShareInfos().get(i);
                    if (!TextUtils.isEmpty(data.getShareInfos().get(i).getShareIcon())) {
                        iv_scan_icon.setVisibility(View.VISIBLE);
                        GlideImageLoader.withContext(mContext).loadSimple(data.getShareInfos().get(i).getShareIcon(), iv_scan_icon);
                    } else {
                        iv_scan_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getShareInfos().get(i).getShareName())) {
                        tv_scan_button_text.setVisibility(View.VISIBLE);
                        tv_scan_button_text.setText(data.getShareInfos().get(i).getShareName());
                    } else {
                        tv_scan_button_text.setVisibility(View.GONE);
                    }
                    ll_scan_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ShareDialogClickLog(data, shareInfo.getShareName());
                            shareToScan(shareInfo);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        } else {
            // An unknown style never shows any UI. The code below still runs, so a code URL can
            // still start QrCodeTask on a dismissed dialog.
            ll_pin_tuan.setVisibility(View.GONE);
            ll_root_pin_tuan.setVisibility(View.GONE);
            dismissAllowingStateLoss();
        }
        // A null id leaves any earlier value in place. This assignment must come before QrCodeTask
        // starts, because doInBackground reads mMiniGramId.
        if (data.getMiniGramId() != null) {
            mMiniGramId = data.getMiniGramId();
        }
        if (codeUrl != null) {
            // The QR is requested only when some PYQ entry supplied a code URL. The URL is sent as
            // the scene, with 280 as the width parameter.
            new QrCodeTask(codeUrl, 280).execute();
        }
    }

    /**
     * Shows both recommendation views only when the friend list is non-empty. In that case it also
     * replaces the adapter, so a second call starts from the new list.
     */
    private void setupRecommendArea(PinTuanShareData data) {
        if (data.getRecommendFriends() == null || data.getRecommendFriends().isEmpty()) {
            ll_recommend_area_2.setVisibility(View.GONE);
            ll_recommend_link.setVisibility(View.GONE);
            return;
        }
        mRecommendFriends = data.getRecommendFriends();
        mRecommendAdapter = new PinTuanRecommendAdapter(mContext, mRecommendFriends);
        rv_recommend_friends_2.setAdapter(mRecommendAdapter);
        ll_recommend_area_2.setVisibility(View.VISIBLE);
        ll_recommend_link.setVisibility(View.VISIBLE);

        // A friend tap logs the fixed label with the friend and position, then shares the first
        // WE_CHAT entry in the list. If there is no WE_CHAT entry, the tap is only logged.
        mRecommendAdapter.setOnItemClickListener(new PinTuanRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PinTuanRecommendFriend data2) {
                ShareDialogClickLog(data, "拼团推荐好友", data2, position);
                if (data.getShareInfos() != null) {
                    for (int i = 0; i < data.getShareInfos().size(); i++) {
                        if (TextUtils.equals(data.getShareInfos().get(i).getShareType(), "WE_CHAT")) {
                            shareMiniProgramToWeChat(data.getShareInfos().get(i), data.getMiniGramId());
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a one-entry WEIXIN share list from a server share entry. If WeChat is missing, it
     * shows a centred message anchored to ll_pin_tuan and keeps the dialog open; otherwise it
     * hands the config to ShareManager and closes the dialog.
     */
    private void shareMiniProgramToWeChat(ShareInfo shareInfo, String originalId) {
        if (!WeChatUtil.isWeChatInstalled(getActivity())) {
            NotifyMsgHelper.makeText(mContext, "请先安装微信", false, Gravity.CENTER, ll_pin_tuan).show();
            return;
        }
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        // The previous and current activity names go into the share config alongside the share
        // list.
        shareInfoEntity.previousActivity = BaseActivity.PreviousClassName;
        if (getActivity() != null) {
            shareInfoEntity.currentActivity = getActivity().getLocalClassName();
        }
        ArrayList<ConfigurableShareEntity> shareList = new ArrayList<>();
        ConfigurableShareEntity entity = new ConfigurableShareEntity();

        entity.setMedia("WEIXIN");
        entity.setChannel(0);
        // Only link type "H5" takes share type 0 with a thumbnail built from the share image and
        // sets h5Share. Every other value, including null, uses share type 3.
        if (TextUtils.equals(shareInfo.getShareLinkType(), "H5")) {
            entity.setShareType(0);
            entity.setThumbnailImage(new ThumbnailImage(this.getContext(), shareInfo.getShareImageUrl()));
            shareInfoEntity.h5Share = true;
        } else {
            entity.setShareType(3);
        }
        entity.setTargetUrl(shareInfo.getShareUrl());
        // The description falls back to the title when the subtitle is empty. For example, title
        // "T" with subtitle "" gives description "T".
        entity.setDescription(TextUtils.isEmpty(shareInfo.getShareSubTitle()) ? shareInfo.getShareTitle() : shareInfo.getShareSubTitle());
        entity.setTitle(shareInfo.getShareTitle());
        entity.setThumbnailUrl(shareInfo.getShareImageUrl());
        entity.setImageType(2);
        entity.setImageUrl(shareInfo.getShareImageUrl());
        entity.setLargeImage(new LargeImage(mContext, shareInfo.getShareImageUrl()));
        entity.setMiniGramId(originalId);
        // shareUrl fills both the target URL and the mini-program path, so one server field drives
        // both share forms.
        entity.setMiniProgramPath(shareInfo.getShareUrl());
        shareList.add(entity);
        shareInfoEntity.shareList = shareList;
        ShareManager shareManager = ShareManager.getInstance();
        // The post flag and the config are set on the ShareManager instance before the share call.
        shareManager.setPost(true);
        shareManager.setShareConfig(shareInfoEntity);
        shareManager.shareToWeixin(getActivity());
        // The dialog closes right after the hand-off, whatever the outcome of the share.
        dismissAllowingStateLoss();

    }

    /**
     * Shares to WEIXIN_CIRCLE with shareBitmap as the large image. shareBitmap is whatever
     * saveShareBitmapToLocal last rendered, so the QR code appears only if the QR image had
     * arrived by then.
     */
    private void shareToPyq(ShareInfo shareInfo) {
        if (!WeChatUtil.isWeChatInstalled(getActivity())) {
            NotifyMsgHelper.makeText(mContext, "请先安装微信", false, Gravity.CENTER, ll_pin_tuan).show();
            return;
        }
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        shareInfoEntity.previousActivity = BaseActivity.PreviousClassName;
        if (getActivity() != null) {
            shareInfoEntity.currentActivity = getActivity().getLocalClassName();
        }
        ArrayList<ConfigurableShareEntity> shareList = new ArrayList<>();
        ConfigurableShareEntity entity = new ConfigurableShareEntity();
        entity.setMedia("WEIXIN_CIRCLE");
        entity.setChannel(16);
        entity.setTargetUrl(shareInfo.getShareUrl());
        entity.setDescription(TextUtils.isEmpty(shareInfo.getShareSubTitle()) ? shareInfo.getShareTitle() : shareInfo.getShareSubTitle());
        entity.setTitle(shareInfo.getShareTitle());
        entity.setShareType(1);
        entity.setImageUrl(shareInfo.getShareImageUrl());
        entity.setLargeImage(new LargeImage(mContext, shareBitmap, 16));
        // Uses the field copy of the mini-program id, set at the end of setData.
        entity.setMiniGramId(mMiniGramId);
        entity.setMiniProgramPath(shareInfo.getShareUrl());
        shareList.add(entity);
        shareInfoEntity.shareList = shareList;
        ShareManager shareManager = ShareManager.getInstance();
        shareManager.setPost(true);
        shareManager.setShareConfig(shareInfoEntity);
        shareManager.shareToWeixinCircle(getActivity());
        dismissAllowingStateLoss();

    }

    private void shareToScan(ShareInfo shareInfo) {
        // The dialog switch is posted to the main looper, so it runs as a later main-thread
        // message rather than inside the click dispatch.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Passes the QR bitmap as it is at run time, which may be null, together with the
                // F2F entry. The new dialog is shown before this one is dismissed.
                PinTuanShareF2FDialogFragment.newInstance(shareScanBitmap, shareInfo).show(getFragmentManager());
                dismissAllowingStateLoss();
            }
        });
    }


    /**
     * Non-static inner task, so it reads mMiniGramId on the worker thread and writes the
     * fragment's fields on the main thread in onPostExecute. setData starts a new one on each call
     * that has a code URL.
     */
    public class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * scene carries the code URL; width is forwarded unchanged as a request parameter.
         */
        public String scene;
        public int width;

        public QrCodeTask(String scene, int width) {
            this.scene = scene;
            this.width = width;
        }

        @Override
        public void onPostExecute(Bitmap qrCodeBitmap) {
            if (qrCodeBitmap != null) {
                shareScanBitmap = qrCodeBitmap;
                // Pre-render only (save false), so the first PYQ click can share at once.
                // mPYQShareInfo must be set by then, and setData only starts this task when a PYQ
                // entry supplied codeUrl.
                saveShareBitmapToLocal(mPYQShareInfo, false);
            }
        }

        @Override
        public Bitmap doInBackground(Void... arg0) {
            final Map<String, Object> params = new HashMap<>();
            // Request fields: the mini-program id, the scene, the width and a fixed page path,
            // serialised with JsonUtil.
            params.put("originalId", mMiniGramId);
            params.put("scene", scene);
            params.put("width", width);
            params.put("path", "pages/bridge/bridge");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJsonString(params));
            OkHttpClient client = OkHttpWrapper.getInstance();
            // The response body is read as raw image bytes rather than JSON.
            Request request = new Request.Builder()
                    .url("https://open-gateway.example/cl-weixin-base/weixinWorkBase/generateMiniProgramQrCode")
                    .post(body)
                    .build();
            // try-with-resources closes the response body on every path. The synchronous execute()
            // is acceptable here because doInBackground runs off the main thread.
            try (ResponseBody responseBody = client.newCall(request).execute().body()) {
                //同步获取QR Code（同步请求，不会阻塞主线程，需开启新线程获取）
                if (responseBody != null) {
                    InputStream in = responseBody.byteStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int ch;
                    byte[] buffer = new byte[4096];
                    // Copies the stream in 4096-byte chunks. For example, a 10,000-byte body is
                    // read as 4096, 4096 and 1808 bytes, then -1 ends the loop.
                    while ((ch = in.read(buffer, 0, buffer.length)) != -1) {
                        baos.write(buffer, 0, ch);
                    }
                    baos.flush();
                    byte[] data = baos.toByteArray();

                    //将二进制流转换为Bitmap图像
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (IOException e) {
                // An I/O failure is reported and printed, and the method falls through to return
                // null.
                DTReportAPI.reportError(e, null);

                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Overload for channel clicks with no recommended friend. Position 0 is never written, because
     * content and index are added only for a non-null friend.
     */
    public void ShareDialogClickLog(PinTuanShareData pinTuanShareData, String item) {
        ShareDialogClickLog(pinTuanShareData, item, null, 0);
    }

    /**
     * Starts from the trackParams JSON, so its keys are kept and any same-named key is overwritten
     * below. Invalid trackParams throws JSONException, which is reported, and no event is sent.
     */
    public void ShareDialogClickLog(PinTuanShareData pinTuanShareData, String item, PinTuanRecommendFriend recommendFriend, int position) {
        try {
            JSONObject object = new JSONObject();
            if (mTrackParams != null) {
                object = new JSONObject(mTrackParams);
            }
            object.put("track_id", "a1.b806.c2000.clickElement");
            // Only shareSource "order_payment_completion" selects the checkout-success element and
            // page. Every other value, including null, selects the item-detail ones.
            if (TextUtils.equals(mShareSource, "order_payment_completion")) {
                object.put("elementId", "success_group_share");
                object.put("url", "/checkout/success");
                object.put("pageUrl", "/checkout/success");
            } else {
                object.put("elementId", "detail_group_share");
                object.put("url", "/accessory/item");
                object.put("pageUrl", "/accessory/item");
            }
            // nullToEmpty keeps null fields as empty strings; a plain put with null would drop the
            // key from the event.
            object.put("item", TextUtil.nullToEmpty(item));
            object.put("source", TextUtil.nullToEmpty(mSource));
            object.put("groupId", TextUtil.nullToEmpty(mGroupId));
            object.put("activityId", TextUtil.nullToEmpty(mActivityId));
            object.put("PID", TextUtil.nullToEmpty(mSkuId));
            object.put("type", TextUtil.nullToEmpty(pinTuanShareData.getSharingStyles()));
            // Only recommendation taps add the friend's user id and its list position.
            if (recommendFriend != null) {
                object.put("content", TextUtil.nullToEmpty(recommendFriend.getUserId()));
                object.put("index", position);
            }
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Builds the show event from the same base as the click event. items lists each entry's badge
     * and then its name. For example, entries {name "A", badge "B"} and {name "C"} give
     * ["B","A","C"]; the recommend label follows when friends exist.
     */
    public void ShareDialogShowLog(PinTuanShareData pinTuanShareData) {
        try {
            JSONObject object = new JSONObject();
            if (mTrackParams != null) {
                object = new JSONObject(mTrackParams);
            }
            object.put("track_id", "a1.b806.c2000.showElement");
            if (TextUtils.equals(mShareSource, "order_payment_completion")) {
                object.put("elementId", "success_group_share");
                object.put("url", "/checkout/success");
                object.put("pageUrl", "/checkout/success");
            } else {
                object.put("elementId", "detail_group_share");
                object.put("url", "/accessory/item");
                object.put("pageUrl", "/accessory/item");
            }
            object.put("content", TextUtil.nullToEmpty(pinTuanShareData.getTitle()));
            object.put("groupId", TextUtil.nullToEmpty(mGroupId));
            JSONArray items = new JSONArray();
            JSONArray contents = new JSONArray();
            // Null entries are skipped, and empty badges or names are left out, so items can be
            // shorter than the share list.
            if (pinTuanShareData.getShareInfos() != null && pinTuanShareData.getShareInfos().size() > 0) {
                for (int i = 0; i < pinTuanShareData.getShareInfos().size(); i++) {
                    if (pinTuanShareData.getShareInfos().get(i) != null) {
                        ShareInfo shareInfo = pinTuanShareData.getShareInfos().get(i);
                        if (shareInfo.getShareButtonInfo() != null && !TextUtils.isEmpty(shareInfo.getShareButtonInfo().getBadge())) {
                            items.put(shareInfo.getShareButtonInfo().getBadge());
                        }
                        if (!TextUtils.isEmpty(shareInfo.getShareName())) {
                            items.put(shareInfo.getShareName());
                        }
                    }
                }
            }
            // contents holds one user id per recommended friend, in list order, and stays empty
            // when there are none.
            if (pinTuanShareData.getRecommendFriends() != null && !pinTuanShareData.getRecommendFriends().isEmpty()) {
                items.put("拼团推荐好友");
                for (int i = 0; i < pinTuanShareData.getRecommendFriends().size(); i++) {
                    contents.put(pinTuanShareData.getRecommendFriends().get(i).getUserId());
                }
            }
            object.put("contents", contents);
            object.put("items", items);
            object.put("activityId", TextUtil.nullToEmpty(mActivityId));
            object.put("PID", TextUtil.nullToEmpty(mSkuId));
            object.put("source", TextUtil.nullToEmpty(mSource));
            object.put("type", TextUtil.nullToEmpty(pinTuanShareData.getSharingStyles()));
            EventTracker.getInstance().track2("showElement", object);

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Overrides the base class handler. It only reports the click to the Sensors Data tracker and
     * performs no dialog action.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to happen before the dialog's content is installed, which is why the
        // window is configured here, ahead of inflation. The dialog is titleless, transparent,
        // centred and closable by an outside tap.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(params);
        }
        // initView must run before initData, because the network callback and setData use the
        // bound views.
        View root = inflater.inflate(R.layout.layout_pin_tuan_share_dialog, container, false);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; the dialog adds no teardown of its own.
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        // The width is fixed at 270 dp on every resume, with wrap-content height. For example, at
        // density 3.0 that is 810 px wide.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(DisplayUtil.dpToPx(getContext(), 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class; all view setup has already happened in onCreateView.
        super.onViewCreated(view, savedInstanceState);

    }

}
