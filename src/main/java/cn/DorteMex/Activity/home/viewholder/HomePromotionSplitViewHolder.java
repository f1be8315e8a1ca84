/*
 * Shows one home-page promotion tile: a half-screen-wide background image whose height follows a
 * size in its URL, split into tap zones given as percentage rectangles. bindItem clears the
 * entries kept by the base holder, shows or hides the tile, sizes the image, adds one entry per
 * zone and wires the zone click listener, then returns the holder so calls can be chained. Zone
 * taps follow the same path as in the skin holder: jumpToZone may fetch and store a value for the
 * default car through loadExactPeltaVik and savePeltaVik before calling MyHomeJumpUtil, with
 * getActivity() supplying the activity for every jump.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.HomePagePromotionZoneItem;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.dortemex.baseutility.bean.Response;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.SplitRatio;
import com.dortemex.splitview.SplitImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePromotionSplitViewHolder extends HomePromotionChildBaseHolder {

    /**
     * Filled in by HomePromotionSplitViewHolder_ViewBinding from iv_promotion_config_image; it is
     * a SplitImageView so that zone rectangles and the split click listener can be set on it.
     */
    @BindView(R.id.iv_promotion_config_image)
    SplitImageView ivPromotionConfigImage;

    public HomePromotionSplitViewHolder(ViewGroup parent) {
        super(parent);
    }

    public HomePromotionSplitViewHolder bindItem(@NonNull HomePagePromotionZoneItem item) {

        // Entries are cleared first, so an early return for an empty URL or an empty zone list
        // leaves no entries from a previous bind.
        clearEntries();

        // An empty background URL hides the tile and returns before the image, size or zones are
        // touched.
        if (TextUtils.isEmpty(item.getBgImageUrl())) {
            setVisible(false);
            return this;
        }
        setVisible(true);

        String bgImageUrl = item.getBgImageUrl();
        // Same cache-first order as the skin holder: the MD5 of the URL keys the cached drawable,
        // and the image loader runs only on a miss.
        Drawable testDrawable = ACache.get(context).getAsDrawable(MD5Util.md5(bgImageUrl));
        if (testDrawable != null) {
            ivPromotionConfigImage.setImageDrawable(testDrawable);
            LogUtil.log("---------------------HomePromotionSplitViewHolder testDrawable：" + testDrawable.toString());
        } else {
            ImageLoaderUtil.getInstance(itemView.getContext()).withFlag(true).loadImage(bgImageUrl, ivPromotionConfigImage);
        }

        // Same URL size convention: name_w750_h300.jpg gives w=750 and h=300, while a missing,
        // out-of-order or non-numeric part leaves both at -1.
        int w = -1, h = -1;
        int whIndex = bgImageUrl.lastIndexOf("_w");
        int hIndex = bgImageUrl.lastIndexOf("_h");
        int endIndex = bgImageUrl.lastIndexOf(".");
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
        LogUtil.log("---------------------HomePromotionSplitViewHolder w: " + w + " h: " + h);

        // 然后让splitImage动态决定
        if (w != -1 && h != -1) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) ivPromotionConfigImage.getLayoutParams();
            // Width is half the screen minus 8 dp. On a 1080 px screen where 8 dp is 24 px, width
            // = 540 - 24 = 516 and height = 516 * 300 / 750 = 206 after integer division.
            para.width = (int) (DisplayUtil.getScreenWidth(getActivity()) / 2f - DensityUtils.dp2px(8f));
            para.height = para.width * h / w;
        }

        // 分片数据
        final List<ZoneInfoBean> zoneInfos = item.getZoneList();
        // With no zones, the image gets an empty rectangle list and a listener that does nothing,
        // replacing those of a previous bind; no entries are added.
        if (zoneInfos == null || zoneInfos.size() == 0) {
            LogUtil.log("---------------------HomePromotionSplitViewHolder zoneInfos == null");
            ivPromotionConfigImage.setOtherStyle(new ArrayList<>());
            ivPromotionConfigImage.setOnSplitClickListener((splitImageView, pos) -> { });
            return this;
        }
        // One entry per zone in list order, built from its URI and link URL; this order matches
        // the rectangles set below and the index the click listener uses.
        for (ZoneInfoBean zoneInfo : zoneInfos) {
            addEntry(ApiHelper.newBuilder("").append(zoneInfo.getUri()).toString(), ApiHelper.newBuilder("").append(zoneInfo.getLinkUrl()).toString());
        }
        // 使用splitImage
        ivPromotionConfigImage.setOtherStyle(toFRects(zoneInfos));
        // A position of -1 is ignored; any other position indexes the zoneInfos captured by this
        // bind.
        ivPromotionConfigImage.setOnSplitClickListener((splitImageView, pos) -> {
            // 限流
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (pos != -1) {
                // 跳转
                jumpToZone(pos, zoneInfos.get(pos));
            }
        });
        return this;
    }

    /**
     * Percentages become 0-1 fractions for SplitRatio; a lower-right corner of (100, 50) becomes
     * (1.0, 0.5).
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
     * Jumps directly unless the default car exists, has neither a special nor a plain single
     * PeltaVik, and has a non-empty TID; only in that case is the value fetched first.
     */
    private void jumpToZone(int position, ZoneInfoBean zone) {
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getDefaultCar();
        if (carInfo != null) {
            if (!TextUtils.isEmpty(carInfo.getSpecialPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
            } else if (!TextUtils.isEmpty(carInfo.getPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
            } else {
                String tid = carInfo.getTID();
                if (!TextUtils.isEmpty(tid)) {
                    loadExactPeltaVik(position, zone, tid, carInfo);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
                }
            }
        } else {
            MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
        }
    }

    /**
     * A successful response with equal, non-empty front and rear values is saved, as special only
     * when both sides are special; a differing or missing side, an unsuccessful response or
     * error() leads to the plain jump.
     */
    private void loadExactPeltaVik(int position, ZoneInfoBean zone, String tid, PriviRaDetailModel carInfo) {
        new MyTireInfoDao(getActivity()).getExactPeltaVik(tid, new Iresponse() {
            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
            }

            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    // A success response without a "PeltaVik" key or with a null model ends
                    // without any jump.
                    if (response.hasKey("PeltaVik")) {
                        ExactPeltaVik model = response.getObject("PeltaVik", new ExactPeltaVik());
                        if (model != null) {
                            String frontPeltaVik = model.getFrontPeltaVik();
                            String rearPeltaVik = model.getRearPeltaVik();
                            boolean isSpecialFront = model.getIsSpecialFront();
                            boolean isSpecialRear = model.getIsSpecialRear();
                            if (!TextUtils.isEmpty(frontPeltaVik) && !TextUtils.isEmpty(rearPeltaVik)) {
                                if (TextUtils.equals(frontPeltaVik,rearPeltaVik)) {
                                    savePeltaVik(position, zone, carInfo, frontPeltaVik, isSpecialFront && isSpecialRear);
                                } else {
                                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
                                }
                            } else {
                                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
                            }
                        }
                    }
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
                }
            }
        });
    }

    /**
     * Updates the car as the skin holder does: a special value goes in alone, a plain value goes
     * in with the special one cleared; then come the millisecond timestamp, ModelsManager and
     * updateCarByCarId, all before the DAO update.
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
        final Context context = getActivity();
        JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
        dao.prepare();
        dao.updateCar(model, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    JaldaTiaDataUtil.saveCar(model, true);
                    // Re-enters jumpToZone with the car just written; the non-empty stored value
                    // sends it down a direct-jump branch when getDefaultCar returns this car.
                    jumpToZone(position, zone);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position,zone,getActivity(),zone.getLinkUrl());
            }
        });
    }

    /**
     * Supplies the split-image layout through the base holder's getLayoutId hook.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_promotion_split_img;
    }
}
