/*
 * Renders one search-result product row in the "D" style: a full-width background image, a square
 * product image with an optional muted inline video, a price block and labels, plus tap and
 * long-press actions. bind() fills the row and wires its listeners; the video click handler,
 * resetVideo() and releasePlayer() share the player, videoUrl and autoPlayPending fields.
 * setCallbacks() must run before bind(), or the adapter is not told about players and the row
 * click logs nothing. A tap opens a detail screen chosen by product id prefix, and a long press
 * offers an add-to-favorites dialog that posts to the collection service.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.base.adapter.viewholder.BaseProductViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.EmptyCheckUtil;
import cn.DorteMex.Activity.search.adapter.ProductListAdapter;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ActivityAnimConfig;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 搜索结果 - D
 */

public class ResultSalesGuideDHolder extends BaseProductViewHolder {

    /**
     * Intent extra keys used by both the tire detail branch and the generic detail branch of
     * openDetail().
     */
    private static final String PRODUCT_ID_KEY = "ProductID";
    private static final String VARIANT_ID_KEY = "VariantID";
    private static final String TIRE_STOCKOUT_KEY = "tireStockout";
    private static final String IMAGE_URL_KEY = "imageUrl";
    /**
     * May be null; every use is guarded, so a null listener only skips click logging and the login
     * prompt.
     */
    protected SearchResultCallbacks.ProductActionListener listener;

    @BindView(R.id.iv_banner)
    ImageView iv_banner;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.fl_image_product)
    FrameLayout flImageProduct;
    @BindView(R.id.iv_goods)
    ImageView goods_img;

    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;//普通价格容器

    @BindView(R.id.money_kind)
    TuhuBoldTextView money_kind;//货币标识￥

    @BindView(R.id.goods_price)
    TuhuMediumTextView goods_price;//价格

    @BindView(R.id.tv_black_card_price)
    BlackCardTextView tvBlackCardPrice;//黑卡价格

    @BindView(R.id.ll_market_price)
    LinearLayout mLlMarketPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;//市场价

    @BindView(R.id.fl_god_coupon_tag)
    FrameLayout flGodCoupon;//神券
    @BindView(R.id.tv_god_coupon_tag)
    TextView tvGodCoupon;

    @BindView(R.id.tab_right_to_price)
    LabelLayout tabRightToPrice;

    private ProductListAdapter adapter;
    protected ImageLoader imageLoader;

    /**
     * Both are computed once in the constructor. placeholderHeight is the background height used
     * when there is no background URL.
     */
    private int screenWidth, placeholderHeight;

    /**
     * At most one player per holder. It is replaced on each play click and set to null whenever it
     * is released.
     */
    TXVodPlayer player;
    private String videoUrl;
    /**
     * Auto-play is tried at most once per holder instance, on the first bind that has a video.
     * Later binds of a recycled holder never auto-play.
     */
    private boolean autoPlayPending = true;
    /**
     * One config is shared by every player this holder creates: an external-storage cache folder
     * holding up to 10 items.
     */
    private TXVodPlayConfig playConfig;

    public ResultSalesGuideDHolder(View convertView) {
        super(convertView);
        // Must run before the layout-param changes below, because llPrice and flImageProduct are
        // only set by the binding.
        ButterKnife.bind(this, convertView);
        imageLoader = ImageLoader.with(context);

        // 第四栏背景图
        screenWidth = ScreenUtil.getScreenWidth(context);
        // Example: on a 1080 px wide screen, 1080 × 0.39466667 = 426.24, which the cast truncates
        // to 426 px.
        placeholderHeight = (int) ((screenWidth) * 0.39466667f);

        //产品图
        int imgSize = (int) (screenWidth * 0.32f);
        // The price block is offset left and top by the product image size, which puts it at that
        // image's bottom-right corner. Example: 1080 × 0.32 = 345.6 truncates to 345 px for both
        // margins. This only happens when the params support margins.
        ViewGroup.LayoutParams priceParams = llPrice.getLayoutParams();
        if (priceParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marketPriceParams = (ViewGroup.MarginLayoutParams) priceParams;
            marketPriceParams.leftMargin = imgSize;
            marketPriceParams.topMargin = imgSize;
            llPrice.setLayoutParams(priceParams);
        }
        // The product image frame is made square, with each side equal to imgSize.
        ViewGroup.LayoutParams productImageParams = flImageProduct.getLayoutParams();
        productImageParams.width = imgSize;
        productImageParams.height = imgSize;
        flImageProduct.setLayoutParams(productImageParams);

        playConfig = new TXVodPlayConfig();
        playConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        playConfig.setMaxCacheItems(10);
    }

    /**
     * 释放内存
     */
    private void releasePlayer() {
        // The listener is detached before stopping, so the stopped player no longer reports to
        // this holder. The player is also dropped from the adapter's tracking. Clearing the field
        // makes repeated calls harmless, and the next play click builds a fresh player.
        if (player != null) {
            player.setVodListener(null);
            player.stopPlay(true);

            if (adapter != null) {
                adapter.removePlayer(player);
            }
            player = null;
        }
    }

    /**
     * 重置视频状态
     */
    public void resetVideo() {
        // The player is always released. The play button is restored only when the current product
        // has a video; otherwise the views stay as bind() left them.
        releasePlayer();
        if (ivVideoPlay == null || videoView == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        ivVideoPlay.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        videoView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The adapter is used to register and unregister players and to be told when playback starts.
     * With a null adapter, players are still created but not tracked.
     */
    public void setCallbacks(SearchResultCallbacks.ProductActionListener listener, ProductListAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * 初始化渲染数据
     */
    public void bind(Product product, final int position, boolean showGodCoupon) {
        // A null product returns early and leaves the row showing whatever it was bound to before.
        if (product==null){
            return;
        }
        // The banner appears only on the first row. Its click only reports to analytics, and its
        // long-press handler returns false, so the long press is not consumed.
        iv_banner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        iv_banner.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv_banner.setOnLongClickListener(view -> false);
        // Sizes and loads the background by one of loadImage()'s three cases.
        loadImage(ivBackground, product.getModelFourthBackgroundPic());
        // 产品图
        if (!StringUtil.isNullOrEmpty(product.getHeadImage())) {
            imageLoader.display(R.drawable.lable_zhanwei, product.getHeadImage(), goods_img);
        } else {
            goods_img.setImageResource(R.drawable.lable_zhanwei);
        }

        // Kept in a field because resetVideo() and the play click handler both read it later.
        videoUrl = product.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            // Each play tap tears down any existing player, then creates one bound to videoView,
            // starts the URL and notifies the adapter together with this holder.
            ivVideoPlay.setOnClickListener(view -> {
                releasePlayer();

                player = createPlayer(new VodPlayListener(this));
                player.setPlayerView(videoView);
                player.setAutoPlay(true);
                player.startPlay(videoUrl);
                if (adapter != null) {
                    adapter.onPlayerStarted(player, this);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Every bind with a video resets the row to its idle state: play button shown, video
            // hidden, old player released. Without this, a recycled row could keep playing the
            // previous product's clip.
            ivVideoPlay.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            videoView.setBackgroundColor(Color.TRANSPARENT);
            releasePlayer();
            // The flag is cleared before the check, so a first bind at a position other than 0, or
            // off wifi, uses up the auto-play chance. Only position 0 on a network reported as
            // "wifi" simulates the play tap.
            if (autoPlayPending) {
                autoPlayPending = false;
                String networkType = NetworkUtil.getNetworkType(AppContextHolder.getContext());
                if (position == 0 && TextUtils.equals(networkType, "wifi")) {
                    ivVideoPlay.performClick();
                }
            }
        } else {
            // Without a video, both the play button and the video surface are hidden, and any
            // leftover player is released.
            ivVideoPlay.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            releasePlayer();
        }

        money_kind.setText("¥");
        double price = StringUtil.toDouble(product.getPrice());
        double mCouponPrice = StringUtil.toDouble(product.getPriceUseCoupon());

        // The coupon price is used only when it is enabled, positive and strictly below the
        // regular price. Example: price 500 with coupon 450 shows 450 with the coupon tag and 500
        // in the market-price row, and hides the member price. A coupon of 0 or of 500 falls to
        // the regular branch and shows 500.
        if (showGodCoupon && mCouponPrice > 0 && (mCouponPrice < price)) {
            goods_price.setText(StringUtil.formatPrice(String.valueOf(mCouponPrice), 20, 12, "#df3348"));
            flGodCoupon.setVisibility(View.VISIBLE);
            // The coupon tag text comes from the "coupon_label" preference and falls back to the
            // built-in label when that is empty.
            String couponLabelText = PreferenceUtil.getString(getContext(), "coupon_label");
            couponLabelText = EmptyCheckUtil.isEmpty(couponLabelText) ? "神券价" : couponLabelText;
            tvGodCoupon.setText(couponLabelText);

            mLlMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText(StringUtil.formatMarketPrice(String.valueOf(price)));
            tvBlackCardPrice.setVisibility(View.GONE);
        } else {
            goods_price.setText(StringUtil.formatPrice(String.valueOf(price), 20, 12, "#df3348"));

            flGodCoupon.setVisibility(View.GONE);
            mLlMarketPrice.setVisibility(View.GONE);
            // The member price is shown whenever its string is non-empty. A negative parsed value
            // is shown as 0.
            if (!TextUtils.isEmpty(product.getMemberPrice())) {
                double memberPrice = StringUtil.toDouble(product.getMemberPrice());
                if (memberPrice < 0) {
                    memberPrice = 0;
                }
                tvBlackCardPrice.setPrice(StringUtil.formatDouble(memberPrice));
                tvBlackCardPrice.setVisibility(View.VISIBLE);
            } else {
                tvBlackCardPrice.setVisibility(View.GONE);
            }
        }

        // This runs after both branches and can override the market-price row. Example: price 500,
        // coupon 450, marketing price 600 and an activity id set: the row shows 600 instead of
        // 500. The check compares against the regular price, not the coupon price.
        double mMarketPrice = StringUtil.toDouble(product.getMarketingPrice());
        if (!EmptyCheckUtil.isEmpty(product.getActivityID()) && mMarketPrice > 0 && mMarketPrice > price) {
            mLlMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText(StringUtil.formatMarketPrice(product.getMarketingPrice()));
        }

        // Labels are either replaced or cleared on every bind, so a recycled row never keeps the
        // previous product's tags.
        if (product.getTabs() != null && !product.getTabs().isEmpty()) {
            List<Label> labels = product.getTabs();
            tabRightToPrice.setLabels(labels, true);
        } else {
            tabRightToPrice.removeAllViews();
        }

        // A tap logs through the listener, if one is set, before opening the detail screen.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClickLog(product, position, false);
            }
            openDetail(product, goods_img);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Returning true consumes the long press so releasing it does not also fire the row click.
        itemView.setOnLongClickListener(view -> {
            showFavoriteDialog(product);
            return true;
        });
    }


    /**
     * Players are created muted with hardware decoding and auto-play on, and use the shared
     * config. They are registered with the adapter immediately, before playback starts.
     */
    private TXVodPlayer createPlayer(ITXVodPlayListener listener) {
        TXVodPlayer player = new TXVodPlayer(this.context);
        player.setRenderMode(1);
        player.setConfig(playConfig);
        player.setAutoPlay(true);
        player.enableHardwareDecode(true);
        player.setVodListener(listener);
        player.setMute(true);

        if (adapter != null) {
            adapter.addPlayer(player);
        }
        return player;
    }


    /**
     * 加载背景图
     */
    private void loadImage(ImageView view, String url) {
        // There are three cases. A known image size gives a full-width view with proportional
        // height. Example: 750×300 on a 1080 px screen gives 300 × 1080 / 750 = 432 px. A URL
        // without a known size uses wrap-content height. No URL shows the placeholder,
        // center-cropped, at placeholderHeight. An empty URL yields a zero-filled array, which
        // always reaches the last case.
        if (view == null) {
            return;
        }

        int[] imgWH = !TextUtils.isEmpty(url) ? imageLoader.getImageSize(url) : new int[2];
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (imgWH[0] > 0 && imgWH[1] > 0) {
            int height = imgWH[1] * screenWidth / imgWH[0];
            lp.width = screenWidth;
            lp.height = height;
            view.setLayoutParams(lp);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.withOption(true).display(R.drawable.zhanwei, R.drawable.zhanwei, url, view, screenWidth, height);
        } else if (!TextUtils.isEmpty(url)) {
            lp.width = screenWidth;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(lp);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.withOption(true).display(R.drawable.zhanwei, R.drawable.zhanwei, url, view);
        } else {
            lp.width = screenWidth;
            lp.height = placeholderHeight;
            view.setLayoutParams(lp);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(R.drawable.zhanwei);
        }
    }

    private void showFavoriteDialog(Product product) {
        // Only the add-to-favorites button is wired. It closes the dialog and reports the click.
        // It then either posts the request, if the user is logged in, or asks the listener to
        // handle login with the product.
        final DialogBase bottomDialog = new DialogBase(this.context, R.layout.car_kind_tab_dialog);
        bottomDialog.getView().findViewById(R.id.add_soucangjia).setOnClickListener(view -> {
            bottomDialog.closewindow();
            TrackUtil.reportClickElementExtra("search_result_add_favorites", null, null, null);
            if (UserUtil.getInstance().isLoggedIn()) {
                addToCollection(product.getProductID(), product.getVariantID(), product.getActivityID());
            } else {
                if (listener != null) {
                    listener.addToCollectNeedLogin(product);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        bottomDialog.show();
    }

    /**
     * Builds a JSON body holding one entry in "addDetailList". The product and variant ids are
     * joined with "|"; for example "P1" and "V2" become "P1|V2". The activity id is sent as
     * "flashSaleId".
     */
    private void addToCollection(String productID, String variantID, String activityID) {
        Map<String, Object> paramsMap = new HashMap<>();
        List<Map<String, Object>> taskListMap = new ArrayList<>();
        Map<String, Object> _map = new HashMap<>();
        _map.put("productId", StringUtil.nullToEmpty(productID) + "|" + StringUtil.nullToEmpty(variantID));
        _map.put("flashSaleId", StringUtil.nullToEmpty(activityID));
        taskListMap.add(_map);
        paramsMap.put("addDetailList", taskListMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(paramsMap));
        // The request runs on the io scheduler and passes through CustomPredicate. Its result
        // reaches CollectionObserver on the main thread.
        RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(body)
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionObserver(this, null));
    }

    /**
     * Chooses the screen by product id prefix: "TR" opens the tire page, "LG" opens a hub page,
     * and anything else opens the generic detail page. The activity id is always attached, with
     * null sent as "". Each branch sets the shared enter and exit animations after starting the
     * activity.
     */
    private void openDetail(Product product, ImageView productImage) {
        Intent intent = new Intent();
        intent.putExtra("activityId", product.getActivityID() == null ? "" : product.getActivityID());
        if (product.getProductID().startsWith("TR")) {
            intent.setClass(getContext(), TireInfoUI.class);
            intent.putExtra(PRODUCT_ID_KEY, product.getProductID());
            intent.putExtra(VARIANT_ID_KEY, product.getVariantID());
            intent.putExtra(TIRE_STOCKOUT_KEY, product.isStockOut());
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        } else if (product.getProductID().startsWith("LG")) {
            // A "hub_detail" preference value of 1 selects the web-view hub page; any other value
            // selects the native hub screen, which also receives the stock-out flag.
            if (PreferenceUtil.getInt(getContext(), "hub_detail") == 1) {
                intent.setClassName(getContext(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getContext(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("stockOut", product.isStockOut());
            }
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        } else {
            intent.setClass(getContext(), AutomotiveProductsDetialUI.class);
            intent.putExtra(PRODUCT_ID_KEY, product.getProductID());
            intent.putExtra(VARIANT_ID_KEY, product.getVariantID());
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        }
    }
}
