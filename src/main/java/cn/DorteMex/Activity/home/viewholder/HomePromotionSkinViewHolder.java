/*
 * Renders one home-page skin block: a background image scaled to the screen width from a size
 * encoded in its URL, an optional animation layered over it, and percentage rectangles that turn
 * parts of the background into tap zones. bindSkinInfo drives all of this and can run again on the
 * same holder, so each branch resets what an earlier bind set: visibility, animation URL, height,
 * tags and zones. A zone tap goes through jumpToZone, which may first fetch a value for the
 * default car by its TID in loadExactPeltaVik, store it through savePeltaVik and then re-enter
 * jumpToZone before calling MyHomeJumpUtil. Every failed or incomplete step in that chain ends in
 * the same plain jumpFromZoneInfo call.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.HomeModuleSkinInfo;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.baseutility.bean.Response;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitRatio;
import com.dortemex.splitview.SplitImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页换肤区域ViewHolder
 */
public class HomePromotionSkinViewHolder extends BaseViewHolder {
    /**
     * Parent's context, captured in the constructor and used for the disk cache lookup and the
     * fallback bitmap load.
     */
    private Context context;
    private SplitImageView bgSplitImage;
    AEImageView aeImage;
    /**
     * AE URL of the latest bind, or null when no animation is shown; the composition listener
     * compares against it so that a result for an earlier URL is dropped.
     */
    private String boundAeUrl;
    /**
     * Background height taken from the layout before any bind changes it, so that binds whose URL
     * carries no size can restore it on a holder that an earlier bind resized.
     */
    private final int defaultBgHeight;

    /**
     * Both views are looked up once here and reused by every bind; defaultBgHeight has to be read
     * now, before bindSkinInfo overwrites the background's layout height.
     */
    public HomePromotionSkinViewHolder(ViewGroup parent) {
        super(ApiHelper.inflate(parent, R.layout.item_home_page_skin, parent, false));
        context = parent.getContext();
        bgSplitImage = getView(R.id.img_bg);
        defaultBgHeight = bgSplitImage.getLayoutParams().height;
        aeImage = getView(R.id.img_ae);
        aeImage.setRenderMode(RenderMode.HARDWARE);
        aeImage.setRepeatCount(-1);
    }

    /**
     * Stores two parallel lists on itemView under item_key and rank_key, one entry per zone in
     * list order, built from each zone's URI and link URL, so index i in both lists refers to
     * zoneList.get(i).
     */
    private void setZoneTags(@NonNull List<ZoneInfoBean> zoneList) {
        List<String> item = new ArrayList<>();
        List<String> rank = new ArrayList<>();
        for (ZoneInfoBean zoneInfo : zoneList) {
            item.add(ApiHelper.newBuilder("").append(zoneInfo.getUri()).toString());
            rank.add("" + zoneInfo.getLinkUrl());
        }
        itemView.setTag(R.id.item_key, item);
        itemView.setTag(R.id.rank_key, rank);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindSkinInfo(HomeModuleSkinInfo skinInfo) {
        // Without a background URL there is nothing to size or split, so the item is hidden and
        // the method returns before the animation or zones are touched.
        if (skinInfo == null || TextUtils.isEmpty(skinInfo.getBgImageUrl())) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);

        String bgImageUrl = skinInfo.getBgImageUrl();
        // A drawable cached under the MD5 of the background URL is shown directly; the URL goes to
        // the image loader only on a cache miss.
        Drawable testDrawable = ACache.get(context).getAsDrawable(MD5Util.md5(bgImageUrl));
        if (testDrawable != null) {
            bgSplitImage.setImageDrawable(testDrawable);
            LogUtil.log("---------------------HomePromotionSkinViewHolder testDrawable：" + testDrawable.toString());
        } else {
            ImageLoaderUtil.getInstance(itemView.getContext()).withFlag(true).loadImage(bgImageUrl, bgSplitImage);
        }

        String aeUrl = skinInfo.getAeUrl();
        // The animation shows only when the skin has an AE URL and the SetInitDate.configure
        // switch isShowAndroidHomeAE is on; otherwise the else branch clears boundAeUrl and the
        // view's URL and hides the view.
        if (!TextUtils.isEmpty(aeUrl) && SetInitDate.configure.isShowAndroidHomeAE()) {
            aeImage.setVisibility(View.VISIBLE);
            boundAeUrl = aeUrl;
            aeImage.setAeUrl(aeUrl);
            aeImage.setModuleName(skinInfo.getModuleName());
            // The animation covers the background, so its touches are forwarded to bgSplitImage to
            // keep the zones tappable; returning false leaves the event unconsumed, so the
            // animation view still handles it as well.
            aeImage.setOnTouchListener((v, event) -> {
                bgSplitImage.onTouchEvent(event);
                return false;
            });
            // The composition is fetched by URL with the application instance as context; if it
            // fails, the background bitmap is loaded into the animation view as a still image, and
            // if that load fails too, the animation view is hidden.
            LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), aeUrl)
                    .addFailureListener(error -> {
                        if (!TextUtils.isEmpty(bgImageUrl)) {
                            ImageLoaderUtil.getInstance(context).withFlag(true).loadBitmap(bgImageUrl, new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    aeImage.setImageBitmap(resource);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    aeImage.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                        }
                    })
                    .addListener(composition -> {
                        // The composition may arrive after the holder has been rebound, so the
                        // late callback is applied only while the holder still shows this URL.
                        if (aeImage != null && composition != null && TextUtils.equals(aeUrl, boundAeUrl)) {
                            aeImage.setComposition(composition);
                        }
                    });
        } else {
            boundAeUrl = null;
            aeImage.setAeUrl(null);
            aeImage.setVisibility(View.GONE);
        }


        // Both values start at -1, meaning no size was found. A URL ending like name_w750_h300.png
        // gives the text between the last "_w" and the last "_h" as the width and the text between
        // that "_h" and the last "." as the height, so w=750 and h=300.
        int w = -1, h = -1;
        int whIndex = bgImageUrl.lastIndexOf("_w");
        int hIndex = bgImageUrl.lastIndexOf("_h");
        int endIndex = bgImageUrl.lastIndexOf(".");
        // The three markers must appear in order and "_w" must not open the string:
        // img_h300_w750.png fails the order test, and a_wide_h300.png passes it but "ide" fails
        // parseInt, which resets both values to -1.
        if (whIndex > 0 && hIndex > whIndex && endIndex > hIndex) {
            String tempW = bgImageUrl.substring(whIndex + "_w".length(), hIndex);
            String tempH = bgImageUrl.substring(hIndex + "_h".length(), endIndex);
            try {
                w = Integer.parseInt(tempW);
                h = Integer.parseInt(tempH);
            } catch (NumberFormatException e) {
                w = -1;
                h = -1;
            }
        }
        LogUtil.log("---------------------HomePromotionSkinViewHolder w: " + w + " h: " + h);

        // 然后让splitImage动态决定
        if (w != -1 && h != -1) {
            // With a size, the image spans the screen width and keeps the URL's aspect ratio: on a
            // 1080 px wide screen with w=750 and h=300 the height is 1080 * 300 / 750 = 432.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) bgSplitImage.getLayoutParams();
            para.width = DisplayUtil.getScreenWidth(getContext());
            para.height = DisplayUtil.getScreenWidth(getContext()) * h / w;
        } else {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) bgSplitImage.getLayoutParams();
            // Without a size only the height is restored; the width keeps whatever the layout
            // params already hold.
            para.height = defaultBgHeight;
        }

        // 分片数据
        List<ZoneInfoBean> zoneInfos = skinInfo.getSkinZoneList();
        // With no zones, the tags, rectangles and click listener are all cleared, so zones from a
        // previous bind cannot be tapped on this skin.
        if (zoneInfos == null || zoneInfos.size() == 0) {
            LogUtil.log("---------------------HomePromotionSkinViewHolder zoneInfos == null");
            itemView.setTag(R.id.item_key, null);
            itemView.setTag(R.id.rank_key, null);
            bgSplitImage.setOtherStyle(new ArrayList<>());
            bgSplitImage.setOnSplitClickListener(null);
            return;
        }
        // Tags, rectangles and the listener's index lookup all follow the same list order, so zone
        // i in zoneInfos matches rectangle i.
        setZoneTags(zoneInfos);
        bgSplitImage.setOtherStyle(toFRects(zoneInfos));
        // A position of -1 is ignored; any other position is used directly as an index into the
        // zoneInfos list captured by this bind.
        bgSplitImage.setOnSplitClickListener((splitImageView, pos) -> {
            // 限流
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (pos != -1) {
                // 跳转
                jumpToZone(pos, zoneInfos.get(pos));
            }
        });
    }

    /**
     * Converts each zone's corners, given as whole percentages of the image, into 0-1 fractions
     * for SplitRatio: corners (25, 10) and (75, 60) become (0.25, 0.10) and (0.75, 0.60). The 1.0f
     * factor makes the division floating point, so 33 becomes 0.33 instead of 0.
     */
    private List<SplitRatio> toFRects(List<ZoneInfoBean> zoneInfos) {
        List<SplitRatio> rectMap = new ArrayList<>();
        for (int i = 0; i < zoneInfos.size(); i++) {
            ZoneInfoBean zoneInfo = zoneInfos.get(i);
            float x1 = zoneInfo.getUpperLeftX() * 1.0f / 100;
            float y1 = zoneInfo.getUpperLeftY() * 1.0f / 100;
            float x2 = zoneInfo.getLowerRightX() * 1.0f / 100;
            float y2 = zoneInfo.getLowerRightY() * 1.0f / 100;
            rectMap.add(new SplitRatio(x1, y1, x2, y2));
        }
        return rectMap;
    }

    /**
     * Jumps directly when there is no default car, when the car already holds a special or plain
     * single PeltaVik, or when it has no TID; only a car with a TID and neither value goes through
     * loadExactPeltaVik first. Each jump casts getContext() to Activity, so the holder's context
     * must be an Activity.
     */
    private void jumpToZone(int position, ZoneInfoBean zone) {
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getDefaultCar();
        if (carInfo != null) {
            if (!TextUtils.isEmpty(carInfo.getSpecialPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
            } else if (!TextUtils.isEmpty(carInfo.getPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
            } else {
                String tid = carInfo.getTID();
                if (!TextUtils.isEmpty(tid)) {
                    loadExactPeltaVik(position, zone, tid, carInfo);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                }
            }
        } else {
            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
        }
    }

    /**
     * Asks for the exact PeltaVik of the TID; only a successful response whose front and rear
     * values are both non-empty and equal reaches savePeltaVik. Every other outcome, error()
     * included, falls back to the plain jump.
     */
    private void loadExactPeltaVik(int position, ZoneInfoBean zone, String tid, PriviRaDetailModel carInfo) {
        new MyTireInfoDao(getContext()).getExactPeltaVik(tid, new Iresponse() {
            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
            }

            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    // A success response without a "PeltaVik" key, or with a null model, jumps
                    // straight away.
                    if (response.hasKey("PeltaVik")) {
                        ExactPeltaVik model = response.getObject("PeltaVik", new ExactPeltaVik());
                        if (model != null) {
                            String frontPeltaVik = model.getFrontPeltaVik();
                            String rearPeltaVik = model.getRearPeltaVik();
                            boolean isSpecialFront = model.getIsSpecialFront();
                            boolean isSpecialRear = model.getIsSpecialRear();
                            if (!TextUtils.isEmpty(frontPeltaVik) && !TextUtils.isEmpty(rearPeltaVik)) {
                                if (TextUtils.equals(frontPeltaVik,rearPeltaVik)) {
                                    // The value counts as special only when both sides are marked
                                    // special; front "A" special and rear "A" not special is saved
                                    // as a plain value.
                                    savePeltaVik(position, zone, carInfo, frontPeltaVik, isSpecialFront && isSpecialRear);
                                } else {
                                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                                }
                            } else {
                                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                            }
                        } else {
                            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                        }
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                    }
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                }
            }
        });
    }

    /**
     * Writes a special value only into the special field, and a plain value into the plain field
     * while clearing the special one. It then stamps the current time in milliseconds as a string
     * and pushes the car to ModelsManager and to updateCarByCarId under its vehicle ID, all before
     * the DAO update.
     */
    private void savePeltaVik(int position, ZoneInfoBean zone, PriviRaDetailModel model, String peltaVik, boolean isSpecial) {
        if (isSpecial) {
            model.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            model.setPeltaVikForSingle(peltaVik);
            model.setSpecialPeltaVikForSingle(null);
        }
        model.setLastUpDateTime("" + System.currentTimeMillis());
        ModelsManager.getInstance().updateDefaultCar(model);
        PriviRaDetailModel.updateCarByCarId(model, model.getVehicleID());

        // 更新缓存的车辆信息
        final Context context = getContext();
        JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
        // The DAO is prepared before updateCar is issued, and the jump waits for that update's
        // callback.
        dao.prepare();
        dao.updateCar(model, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // An unsuccessful response here falls back to the plain jump, as error() does.
                if (response != null && response.isSuccessful()) {
                    JaldaTiaDataUtil.saveCar(model, true);
                    // jumpToZone runs again with the car just written; the stored value is
                    // non-empty, so as long as getDefaultCar returns the updated car it takes a
                    // direct-jump branch instead of fetching again.
                    jumpToZone(position, zone);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,(android.app.Activity) getContext(),zone.getLinkUrl());
            }
        });
    }
}
