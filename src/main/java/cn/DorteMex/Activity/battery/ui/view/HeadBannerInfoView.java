/*
 * Shows a full-width battery banner image in a cell and opens a link when it is tapped. When the
 * cell binds, postBindView reads the car model from the cell's live data and observes banner info.
 * Each emitted entity goes through setHeadBannerInfo, which loads its picture as a bitmap.
 * setBgImg then sizes the view and places the image with a scale-and-translate matrix. Clicks
 * depend on headBannerInfo having been set first, and they attach the car model's vehicle id and
 * tid as analytics properties.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.battery.entity.TopBannerEntity;
import cn.DorteMex.Activity.battery.ui.module.HeadBannerInfoModule;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ImageTarget;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电池专属UI
 *
 */
public class HeadBannerInfoView extends LinearLayout implements View.OnClickListener, CellLifecycleListener {
    private final static String TAG = "HeadBannerInfoView";
    private ImageView ivBatteryBg;
    private TopBannerEntity.TopBannerInfoEntity headBannerInfo;
    /**
     * Read from the cell in postBindView; while it is null, click properties carry empty strings.
     */
    private PriviRaDetailModel mCarModel;

    public HeadBannerInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
        initView();
    }

    private void init() {
        // The layout is attached to this view, so it must be inflated before initView looks up the
        // image.
        inflate(getContext(), R.layout.item_cell_storage_battery_process, this);
    }

    private void initView() {
        ivBatteryBg = findViewById(R.id.iv_battery_bg);
        ivBatteryBg.setOnClickListener(this);
        // Gives the banner a fixed analytics view id instead of a generated one.
        SensorsDataAPI.sharedInstance().setViewID(ivBatteryBg, "battery_title");
    }

    private void sensorBgImgAppClick(View view) {
        JSONObject properties = new JSONObject();
        try {
            String vehicleId = "";
            String tid = "";
            // Without a car model, both properties are sent as empty strings rather than being
            // omitted.
            if (mCarModel != null) {
                vehicleId = mCarModel.getVehicleID();
                tid = mCarModel.getTID();
            }
            properties.put("vehicleId", vehicleId);
            properties.put("tid", tid);
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap to the screen width and bottom-aligns it in a view whose height also grows
     * with the screen. Any part of the image above the view's top is cropped.
     */
    private void setBgImg(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        float bitmapH = bitmap.getHeight();
        float bitmapW = bitmap.getWidth();
        // 图片宽度自适应屏幕
        float scaleW = 0;
        float screenW = ScreenUtil.screenWidth;
        // 计算自适应宽度时候需要的缩放比例
        scaleW = screenW / bitmapW;

        // 图片高度默认要铺满
        float bitmapOriginHeight = 0;
        float statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // 原始图片的高度, 单位dp
        float originH = DensityUtil.dp2px(getContext(), 114.1f);
        float realHeight = statusBarHeight + originH;
        // 按屏幕宽度计算的图片显示高度
        bitmapOriginHeight = realHeight + (screenW / DensityUtil.dp2px(getContext(), 375.0f) * originH - originH);
        // 重新设置背景视图的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBatteryBg.getLayoutParams();
        layoutParams.width = (int) screenW;
        layoutParams.height = (int) bitmapOriginHeight;

        // 按比例裁剪图片
        ivBatteryBg.setImageBitmap(bitmap);

        Matrix matrix = ivBatteryBg.getImageMatrix();

        // 自适应屏幕的大小
        matrix.setScale(scaleW, scaleW, 0, 0);

        // 按照比例重新排列
        matrix.postTranslate(0, bitmapOriginHeight - bitmapH * scaleW);

        ivBatteryBg.setImageMatrix(matrix);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_battery_bg) {
            // The click navigates only if banner info has arrived and its jump URL is non-empty.
            // Otherwise only the auto-track call below runs.
            if (headBannerInfo != null && !StringUtil.isEmpty(headBannerInfo.getJumpUrl())) {
                RouterUtil.open(getContext(), headBannerInfo.getJumpUrl());
                sensorBgImgAppClick(ivBatteryBg);
            }
        }
        // Runs for every click, including ones that did not navigate.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void cellInitialized(BaseCell cell) {


    }

    @Override
    public void postBindView(BaseCell cell) {
        mCarModel = (PriviRaDetailModel) cell.getLiveData("CarModel", PriviRaDetailModel.class);

        // Each emission replaces the stored entity and reloads the image, so the latest banner
        // wins.
        cell.observeLiveData(HeadBannerInfoModule.HEADER_BANNER_INFO, TopBannerEntity.TopBannerInfoEntity.class, new Observer<TopBannerEntity.TopBannerInfoEntity>() {
            @Override
            public void onChanged(final TopBannerEntity.TopBannerInfoEntity entity) {
                headBannerInfo = entity;

                setHeadBannerInfo(headBannerInfo);
            }
        });


    }

    public void setHeadBannerInfo(TopBannerEntity.TopBannerInfoEntity headBannerInfo) {
        this.headBannerInfo = headBannerInfo;
        // A null entity or an empty picture URL leaves the current image unchanged, but the stored
        // entity is still replaced.
        if (headBannerInfo != null) {
            if (!StringUtil.isEmpty(headBannerInfo.getPictureUrl())) {
                // The cleared and failed callbacks do nothing, so on failure the previous bitmap
                // stays visible.
                ImageLoader.with(getContext()).setEnabled(true).loadBitmap(headBannerInfo.getPictureUrl(), new ImageTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        setBgImg(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
            }

        }
    }


    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
