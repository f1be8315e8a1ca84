/*
 * Draws the home page skin banner and sends taps on it to a destination. The banner is a
 * background image split into tappable zones given in percent, with an optional Lottie overlay and
 * an optional tire price badge. bindSkin loads the background, sizes it from _w/_h markers in its
 * URL, installs the zone rectangles and routes taps to jumpToZone. jumpToZone picks a route from
 * the default car's tire size: a direct jump, a server router lookup (jumpByRouter), or a size
 * lookup by TID (jumpByTireInfo) that stores the size (savePeltaVikAndJump) and re-enters
 * jumpToZone. Each failed or incomplete step in this jump chain falls back to
 * MyHomeJumpUtil.jumpFromZoneInfo with the zone's own link.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.TirChoose.data.repository.TireJumpRouterRepository;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.bean.Response;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitRatio;
import com.dortemex.splitview.SplitImageView;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageSkinViewHolder extends BaseViewHolder {

    private SplitImageView bgImage;
    private AEImageView aeImage;
    private RelativeLayout rootLayout;
    /**
     * Taken from the parent at construction; used for the disk cache, string lookups and the
     * router call.
     */
    private Context context;
    private TextView tirePriceText;

    public HomePageSkinViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page_skin, parent, false));
        context = parent.getContext();
        bgImage = getView(R.id.img_bg);
        aeImage = getView(R.id.img_ae);
        // The overlay animation is drawn with hardware rendering and loops without end once a
        // composition is set.
        aeImage.setRenderMode(RenderMode.HARDWARE);
        aeImage.setRepeatCount(LottieDrawable.INFINITE);
        rootLayout = getView(R.id.ll_home_skin_root);
        tirePriceText = getView(R.id.home_tire_price);
    }

    /**
     * Non-home pages, and skins with an empty background URL, hide the holder and return early. A
     * null skinBean returns without touching any view. The annotation covers the overlay's touch
     * listener, which forwards events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindSkin(HomePageSkinBean skinBean, String tponePriceText, boolean isHomePage) {
        if (!isHomePage) {
            setVisible(false);
            return;
        }
        if (skinBean != null) {
            String imageUrl = skinBean.getBgImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                setVisible(false);
                LogUtil.log("---------------------HomePageSkinViewHolder setVisibility(false);");
                return;
            } else {
                setVisible(true);
            }

            // This exact literal string selects the bundled default skin resource instead of a
            // network URL.
            if (TextUtils.equals(imageUrl, "R.drawable.home_default_skin")) {
                bgImage.setImageResource(R.drawable.home_default_skin);
            } else {
                // The disk cache is keyed by the MD5 of the URL; on a cache miss the image is
                // loaded from the network into bgImage.
                Drawable drawable = ACache.get(context).getAsDrawable(MD5Util.md5(imageUrl));
                if (drawable != null) {
                    bgImage.setImageDrawable(drawable);
                    LogUtil.log("---------------------HomePageSkinViewHolder testDrawable：" + drawable.toString());
                } else {
                    ImageLoaderUtil.with(itemView.getContext()).withFlag(true).loadImage(imageUrl, bgImage);
                }
            }

            String aeUrl = skinBean.getAeUrl();
            // The overlay is shown only when the skin has an animation URL and the global config
            // enables the home animation; otherwise its URL is cleared and it is hidden.
            if (!TextUtils.isEmpty(aeUrl) && SetInitDate.configure.isShowAndroidHomeAE()) {
                // Each touch on the overlay is also fed to bgImage, so the split-zone click
                // detection under the overlay still sees the gesture; returning false leaves the
                // event unconsumed by this listener.
                aeImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        bgImage.onTouchEvent(event);
                        return false;
                    }
                });
                aeImage.setAeUrl(aeUrl);
                aeImage.setModuleName(skinBean.getSkinName());
                aeImage.setVisibility(View.VISIBLE);
                // The animation is fetched by URL. If it fails, the static background bitmap is
                // loaded into the overlay instead, and the overlay is hidden if that also fails.
                // If it succeeds, the composition is set on the overlay.
                LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), aeUrl).addFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable error) {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageLoaderUtil.with(context).withFlag(true).loadBitmap(imageUrl,
                                    new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            aeImage.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            aeImage.setImageBitmap(resource);
                                            return false;
                                        }
                                    });
                        }
                    }
                }).addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition result) {
                        // Guards against the listener being called without a composition.
                        if (aeImage != null && result != null) {
                            aeImage.setComposition(result);
                        }
                    }
                });
            } else {
                // Clearing the URL and hiding the view keeps a recycled holder from showing the
                // previous skin's animation.
                aeImage.setAeUrl(null);
                aeImage.setVisibility(View.GONE);
            }

            // Pixel size is read from the URL suffix, e.g. "..._w750_h400.png": the text between
            // "_w" and "_h" gives 750 and the text between "_h" and the last "." gives 400. Both
            // stay -1 when the markers are missing or out of order.
            int imageWidth = -1;
            int imageHeight = -1;
            int widthLastIndex = imageUrl.lastIndexOf("_w");
            int heightLastIndex = imageUrl.lastIndexOf("_h");
            int endIndex = imageUrl.lastIndexOf(".");
            // The markers must appear in the order _w, _h, then the extension dot, with _w not at
            // index 0; otherwise the substrings would be empty or reversed.
            if (widthLastIndex > 0 && heightLastIndex > widthLastIndex && endIndex > heightLastIndex) {
                String widthStr = imageUrl.substring(widthLastIndex + 2, heightLastIndex);
                String heightStr = imageUrl.substring(heightLastIndex + 2, endIndex);
                try {
                    int parsedWidth = Integer.parseInt(widthStr);
                    // Width is assigned only after the height parses, so a failure in either
                    // number leaves both at -1.
                    imageHeight = Integer.parseInt(heightStr);
                    imageWidth = parsedWidth;
                } catch (NumberFormatException ignored) {

                }
            }
            LogUtil.log("---------------------HomePageSkinViewHolder w: " + imageWidth + " h: " + imageHeight);

            List<ZoneInfoBean> zoneInfos = skinBean.getZoneInfo();
            if (zoneInfos != null && zoneInfos.size() != 0) {
                //动态设置imageView的宽高
                List<SplitRatio> zoneRects = buildZoneRects(zoneInfos, imageWidth, imageHeight);
                // The zone rectangles are fractions of the image (see buildZoneRects), so bgImage
                // maps touches against them.
                bgImage.setOtherStyle(zoneRects);
                // An index of -1 means the touch fell outside every zone. Taps that ClickUtils
                // reports as too fast are dropped before any jump.
                bgImage.setOnSplitClickListener((v, index) -> {
                    if (ClickUtils.isFastClick()) return;//防止快速点击
                    if (index != -1) {
                        jumpToZone(index, zoneInfos);
                    }
                });

                // The price badge is shown only for skins that have zones and a non-empty price
                // text; otherwise it is hidden.
                if (!TextUtils.isEmpty(tponePriceText)) {
                    tirePriceText.setText(tponePriceText);
                    GradientDrawable tireGradientDrawable = new GradientDrawable();
                    // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so this rounds three corners by 7dp and leaves
                    // the bottom-left square.
                    tireGradientDrawable.setCornerRadii(new float[]{
                            DensityUtils.dp2px(7.0f), DensityUtils.dp2px(7.0f), DensityUtils.dp2px(7.0f),
                            DensityUtils.dp2px(7.0f), DensityUtils.dp2px(7.0f), DensityUtils.dp2px(7.0f), 0, 0});
                    // The badge background comes from the skin's font color and the text color
                    // from its upper background color. Each falls back to the given hex when
                    // ColorUtil cannot use the skin value.
                    tireGradientDrawable.setColor(ColorUtil.parseColor(skinBean.getFontColor(), Color.parseColor("#DF3348")));
                    tirePriceText.setBackground(tireGradientDrawable);
                    tirePriceText.setPadding(DensityUtils.dp2px(4.0f), 0, DensityUtils.dp2px(4.0f), 0);
                    tirePriceText.setTextColor(ColorUtil.parseColor(skinBean.getUpperBgColor(), Color.parseColor("#FFFFFF")));
                    tirePriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    RelativeLayout.LayoutParams tireParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The margins come from the CGlobal counters scaled by 0.14 and 0.01,
                    // truncated to int.
                    tireParams.leftMargin = (int) (0.14 * CGlobal.pageLoadCount);
                    tireParams.topMargin = (int) (0.01 * CGlobal.retryCount);
                    tirePriceText.setLayoutParams(tireParams);
                    tirePriceText.setVisibility(View.VISIBLE);
                } else {
                    tirePriceText.setVisibility(View.GONE);
                }
            } else {
                // With no zones, the rectangles and click listener are cleared so a recycled
                // holder keeps no old tap targets.
                LogUtil.log("---------------------HomePageSkinViewHolder zoneInfos == null");
                bgImage.setOtherStyle(new ArrayList<>());
                bgImage.setOnSplitClickListener(null);
            }
        }
    }

    /**
     * For skins whose type is not 1, calls iget.getOneInt(3) once, at the first zone whose name
     * equals the home_change_tire string, then stops. Nothing is called when no zone matches or
     * the list is null or empty.
     */
    public void notifyChangeTireZone(HomePageSkinBean skinBean, IgetOneInt iget) {
        if (skinBean != null && skinBean.getType() != 1) {
            List<ZoneInfoBean> zoneInfos = skinBean.getZoneInfo();
            if (zoneInfos != null && zoneInfos.size() != 0) {
                for (int index = 0; index < zoneInfos.size(); index++) {
                    ZoneInfoBean zoneInfo = zoneInfos.get(index);
                    if (zoneInfo != null && TextUtils.equals(zoneInfo.getZoneName(), context.getString(R.string.home_change_tire))) {
                        iget.getOneInt(3);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Turns the zones into SplitRatio fractions and, when both image dimensions are known, resizes
     * bgImage to the screen width at the image's aspect ratio.
     */
    private List<SplitRatio> buildZoneRects(List<ZoneInfoBean> zoneInfos, int imageWidth, int imageHeight) {
        List<SplitRatio> rects = new ArrayList<>();
        if (imageWidth != -1 && imageHeight != -1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
            // The layout params are edited in place. Example: a 1080px screen with a 750x400 image
            // gives height 1080*400/750 = 576 in integer math.
            layoutParams.width = DisplayUtil.getScreenWidth(getContext());
            layoutParams.height = DisplayUtil.getScreenWidth(getContext()) * imageHeight / imageWidth;
        }
        for (int i = 0; i < zoneInfos.size(); ++i) {
            final ZoneInfoBean zoneInfo = zoneInfos.get(i);
            // Zone corners arrive as percentages, so a value of 25 becomes 0.25 of the image's
            // width or height.
            float left = zoneInfo.getUpperLeftX() * 1.0f / 100;
            float top = zoneInfo.getUpperLeftY() * 1.0f / 100;
            float right = zoneInfo.getLowerRightX() * 1.0f / 100;
            float bottom = zoneInfo.getLowerRightY() * 1.0f / 100;
            rects.add(new SplitRatio(left, top, right, bottom));
        }
        return rects;
    }

    /**
     * Chooses how to open the tapped zone from the default car. With no car, or a special size
     * already stored, it jumps straight to the zone link. With a regular size, it may try the
     * router. With no size but a TID, it looks the size up first. Every other case uses the plain
     * jump.
     */
    private void jumpToZone(int index, List<ZoneInfoBean> zoneInfos) {
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel != null) {
            if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
                //已有特殊轮胎尺寸，直接跳转
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                        getActivity(), zoneInfos.get(index).getLinkUrl());
            } else {
                // This branch runs only when no special size is stored, so the regular single size
                // decides whether the router is tried.
                String tirSizeForSingle = priviRaDetailModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(tirSizeForSingle)) {
                    //跳转逻辑
                    ZoneInfoBean bean = zoneInfos.get(index);
                    boolean abtesting = false;
                    // Every query parameter of the zone link is copied, with blank values stored
                    // as empty strings; the abtesting flag is set only when the value is exactly
                    // "True".
                    Map<String, String> pramMap = new HashMap<>();
                    if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                        Uri uri = Uri.parse(bean.getLinkUrl());
                        for (String key : uri.getQueryParameterNames()) {
                            pramMap.put(key, StringUtil.emptyIfBlank(uri.getQueryParameter(key)));
                            if (TextUtils.equals(key, "abtesting") && TextUtils.equals(uri.getQueryParameter(key), "True")) {
                                abtesting = true;
                            }
                        }
                    }
                    // The router is used only for links that opt in with abtesting=True and whose
                    // URL contains neither "/tire" nor "/maintenance".
                    if (abtesting && !TextUtils.isEmpty(bean.getLinkUrl()) && !bean.getLinkUrl().contains("/tire")
                            && !bean.getLinkUrl().contains("/maintenance")) {
                        jumpByRouter(index, zoneInfos, pramMap, tirSizeForSingle, priviRaDetailModel);
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                getActivity(), zoneInfos.get(index).getLinkUrl());
                    }
                } else {
                    //没有，先逆向查询严格尺寸
                    String tid = priviRaDetailModel.getTID();
                    // Without a TID the size cannot be looked up, so the zone link is opened as
                    // is.
                    if (!TextUtils.isEmpty(tid)) {
                        jumpByTireInfo(index, zoneInfos, tid, priviRaDetailModel);
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                getActivity(), zoneInfos.get(index).getLinkUrl());
                    }
                }
            }
        } else {
            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                    getActivity(), zoneInfos.get(index).getLinkUrl());
        }
    }

    /**
     * Looks up the car's front and rear tire sizes by TID. A size is stored and the jump retried
     * only when both are non-empty and equal; any error, failed response, missing key or mismatch
     * opens the zone link directly.
     */
    private void jumpByTireInfo(final int index, final List<ZoneInfoBean> zoneInfos, String tid, final PriviRaDetailModel priviRaDetailModel) {
        MyTireInfoDao myTireInfoDao = new MyTireInfoDao(getContext());
        myTireInfoDao.getFrontAndRearPeltaVik(tid, new Iresponse() {
            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                        getActivity(), zoneInfos.get(index).getLinkUrl());
            }

            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess()) {                    //保存尺寸，然后换一条逻辑
                    if (response.hasKey("PeltaVik")) {
                        ExactPeltaVik exactPeltaVik = response.getItem("PeltaVik",
                                new ExactPeltaVik());
                        if (exactPeltaVik == null) {
                            // A null parsed size, or a response without a PeltaVik key, jumps
                            // straight away.
                            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                    getActivity(), zoneInfos.get(index).getLinkUrl());
                            return;
                        }
                        String frontTire = exactPeltaVik.getFrontPeltaVik();
                        String rearTire = exactPeltaVik.getRearPeltaVik();
                        boolean frontIsSpecial = exactPeltaVik.getIsSpecialFront();
                        boolean rearIsSpecial = exactPeltaVik.getIsSpecialRear();
                        // Staggered sizes (front differs from rear) have no single size to store,
                        // so they take the plain jump.
                        if (!TextUtils.isEmpty(frontTire) && !TextUtils.isEmpty(rearTire)) {
                            if (TextUtils.equals(frontTire, rearTire)) {
                                boolean isSpecial;
                                // The size counts as special only when both axles are flagged
                                // special.
                                if (frontIsSpecial && rearIsSpecial) {
                                    isSpecial = true;
                                } else {
                                    isSpecial = false;
                                }
                                savePeltaVikAndJump(index, zoneInfos, priviRaDetailModel, frontTire, isSpecial);
                            } else {
                                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                        getActivity(), zoneInfos.get(index).getLinkUrl());
                            }
                        } else {
                            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                    getActivity(), zoneInfos.get(index).getLinkUrl());
                        }
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                                getActivity(), zoneInfos.get(index).getLinkUrl());
                    }
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                            getActivity(), zoneInfos.get(index).getLinkUrl());
                }
            }
        });
    }

    //查询出尺寸缓存车辆，并最后跳转
    private void savePeltaVikAndJump(final int index, final List<ZoneInfoBean> zoneInfos,
                                     final PriviRaDetailModel priviRaDetailModel, final String peltaVik,
                                     final boolean isSpecial) {
        // A special size is written to the special field alone. A regular size is written to the
        // regular field and clears the special one, so jumpToZone's first check does not pick up a
        // stale special size.
        if (isSpecial) {
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            priviRaDetailModel.setPeltaVikForSingle(peltaVik);
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // The update time is the current epoch milliseconds as a string.
        priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        // The changed model is pushed to ModelsManager and to the stored car matching its vehicle
        // ID before it is saved remotely.
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());
        JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(getContext());
        // Task flags are reset before the vehicle save is requested.
        jaldaTiaDataDao.resetTaskFlags();
        // A successful save stores the car locally and re-runs jumpToZone, which re-reads the
        // default car updated above. Failure and error both fall back to the plain jump.
        jaldaTiaDataDao.saveVehicle(priviRaDetailModel, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // An unsuccessful response falls back to the plain jump, as error() does.
                if (response != null && response.isSuccess()) {
                    JaldaTiaDataUtil.saveCar(priviRaDetailModel, true);
                    jumpToZone(index, zoneInfos);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                            getActivity(), zoneInfos.get(index).getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                        getActivity(), zoneInfos.get(index).getLinkUrl());
            }
        });
    }

    /**
     * Asks the server for a destination using the link's sort parameters, the tire size and the
     * car's IDs, then opens the returned route with the car model.
     */
    private void jumpByRouter(final int index, final List<ZoneInfoBean> zoneInfos,
                              Map<String, String> pramMap, String peltaVik,
                              final PriviRaDetailModel model) {
        TireJumpRouterRepository homeModel = new TireJumpRouterRepository();
        TireJumpRouterReq tireJumpRouterReq = new TireJumpRouterReq();
        // Keys missing from the link's query pass null into the request.
        tireJumpRouterReq.setTopSortType(pramMap.get("topSortType"));
        tireJumpRouterReq.setTopSortParameter(pramMap.get("topSortParameter"));
        tireJumpRouterReq.setPeltaVik(peltaVik);
        tireJumpRouterReq.setTid(model.getTID());
        tireJumpRouterReq.setVehicleId(model.getVehicleID());
        homeModel.postJumpRouter(tireJumpRouterReq, new MaybeObserver<TireJumpRouterData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TireJumpRouterData data) {
                // An empty or missing route, like onError, opens the zone link instead.
                if (data != null && !TextUtils.isEmpty(data.getRouter())) {
                    RouterUtil.openWithModel(context, data.getRouter(), model);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                            getActivity(), zoneInfos.get(index).getLinkUrl());
                }
            }

            @Override
            public void onError(Throwable e) {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(index, zoneInfos.get(index),
                        getActivity(), zoneInfos.get(index).getLinkUrl());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
