/*
 * Shows a home-page module as an AEImageView split into tappable regions, with a Lottie animation
 * loaded from a file URL and the background bitmap as a fallback. bindData runs a series of
 * checks, then builds the title bar and sizes the view. The size comes from "_w…_h…" in the
 * background URL or from the first content model, and each content model's percentage corners
 * become one SplitRatio. A tap on a region goes to jumpByCarPeltaVik, which either jumps straight
 * to that region's link or first resolves the default car's tire size by TID and saves it through
 * savePeltaVikAndJump. The fileUrl field is shared with the asynchronous Lottie and Glide
 * callbacks, so results from an earlier bind are dropped.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitRatio;
import com.dortemex.splitview.SplitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for one AE module row; the view references are looked up once in the constructor and
 * reused on every bind.
 */
public class HomeAEViewHolder extends BaseViewHolder {
    private SpliteLineView splitLineView;
    private RelativeLayout    titleLayout;
    private TextView          moreText, titleText;

    private ImageView moreIcon;

    /**
     * Read by the "more" click listeners when the click happens, not when they are created, so
     * they report the module of the latest bind.
     */
    private String        moduleName;
    private AEImageView   aeImageView;
    /**
     * Identifies the animation of the current bind; callbacks compare the URL they captured with
     * this field and do nothing once it has changed.
     */
    private String        fileUrl = null;

    /**
     * The view plays in hardware render mode and loops forever; the module starts hidden and only
     * bindData can show it.
     */
    public HomeAEViewHolder(View itemView) {
        super(itemView);
        splitLineView = (SpliteLineView) getView(R.id.splitelines);
        aeImageView = (AEImageView) getView(R.id.homesplit_img);
        aeImageView.setRenderMode(RenderMode.HARDWARE);
        aeImageView.setRepeatCount(LottieDrawable.INFINITE);
        titleLayout = (RelativeLayout) getView(R.id.homesplit_rlayout);
        titleText = (TextView) getView(R.id.homesplit_text1);
        moreText = (TextView) getView(R.id.homesplit_text2);
        moreIcon = (ImageView) getView(R.id.homesplit_img_right);
        setAeVisible(false);
    }

    /**
     * Each early return below leaves the module hidden, because visibility is reset before any
     * check runs.
     */
    public void bindData(ShowViewDelegate showViewDelegate, HomePageModuleConfigModelsBean mConfigBean,
                         int position, boolean isAEAbTest, String recommend) {
        // Resetting here keeps a recycled holder from showing the previous item, and clearing
        // fileUrl makes callbacks still in flight for that item fail their URL check.
        setAeVisible(false);
        fileUrl = null;
        // 开关
        if (SetInitDate.configure.isShowAndroidHomeAE()) {
            if (mConfigBean == null) {
                return;
            }
            // user group 1 is only shown when the AE test is on
            if (mConfigBean.getUserGroup() == 1 && !isAEAbTest) {
                return;
            }
            // A background URL is required even when a Lottie file is given, since it supplies the
            // size and the fallback image.
            String bgImageUrl = mConfigBean.getBgImageUrl();
            if (TextUtils.isEmpty(bgImageUrl)) {
                return;
            }
            List<HomePageModuleContentConfigModels> contentModels = mConfigBean.getHomePageModuleContentConfigModels();
            if (contentModels == null || contentModels.size() == 0) {
                return;
            }
            // Visibility is set before the title and image setup, so a failure after this point
            // leaves a visible but partly set-up module.
            setAeVisible(true);
            // Both lists follow contentModels index for index and are stored as tags on the item
            // view, with the same positions as the split regions.
            List<String> uriCounts = new ArrayList<>();
            List<String> linkUrls = new ArrayList<>();
            for (int i = 0; i < contentModels.size(); i++) {
                uriCounts.add(contentModels.get(i).getUriCount());
                linkUrls.add(contentModels.get(i).getLinkUrl());
            }
            itemView.setTag(R.id.item_key, uriCounts);
            itemView.setTag(R.id.rank_key, linkUrls);
            moduleName = mConfigBean.getModuleName();
            splitLineView.setBindUI(mConfigBean.getSpliteLine(), mConfigBean.getMargin());
            // Hidden first so that a recycled holder shows "more" only when this config asks for
            // it.
            moreText.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mConfigBean.getTitle())) {
                titleLayout.setVisibility(View.VISIBLE);
                // ColorUtil returning 0 is taken as "no color", so a value that parses to fully
                // transparent also falls back to white.
                int backgroundColor = ColorUtil.parseColor(getContext(), mConfigBean.getTitleBgColor());
                if (backgroundColor != 0) {
                    titleLayout.setBackgroundColor(backgroundColor);
                } else {
                    titleLayout.setBackgroundColor(Color.WHITE);
                }
                int titleColor = ColorUtil.parseColor(getContext(), mConfigBean.getTitleColor());
                if (titleColor != 0) {
                    titleText.setTextColor(titleColor);
                } else {
                    titleText.setTextColor(Color.parseColor("#ff333333"));
                }
                titleText.setText(mConfigBean.getTitle());
                // Only the value 1 shows "more"; the text and the icon each get their own listener
                // with the same target and tracking data.
                if (mConfigBean.getIsMore() == 1) {
                    if (titleColor != 0) {
                        moreText.setTextColor(titleColor);
                    } else {
                        moreText.setTextColor(Color.parseColor("#ff333333"));
                    }
                    moreText.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.VISIBLE);
                    moreText.setOnClickListener(createJumpClickListener(position, mConfigBean.getMoreUri(), mConfigBean.getUriCount()));
                    moreIcon.setOnClickListener(createJumpClickListener(position, mConfigBean.getMoreUri(), mConfigBean.getUriCount()));
                }
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            // Holds width then height, both in units parsed from the URL; -1 means unknown.
            final int[] widths = {-1, -1};
            String widthStr = "";
            String heightStr = "";
            // Example: "…/pic_w750_h300.png" gives "750" and "300"; the markers must appear in the
            // order _w, _h, last dot, otherwise both strings stay empty.
            int w = bgImageUrl.lastIndexOf("_w");
            int h = bgImageUrl.lastIndexOf("_h");
            int i = bgImageUrl.lastIndexOf(".");
            if (w > 0 && h > w && i > h) {
                widthStr = bgImageUrl.substring(w + 2, h);
                heightStr = bgImageUrl.substring(h + 2, i);
            }
            try {
                // If the width parses but the height fails, widths[0] keeps its value and
                // widths[1] stays -1; buildFRects needs both, so it falls back to the first
                // content model.
                widths[0] = Integer.parseInt(widthStr);
                widths[1] = Integer.parseInt(heightStr);
            } catch (NumberFormatException e) {
                // no usable size in the url, the height falls back to the first content model
            }
            aeImageView.setTag(null);
            // buildFRects also changes the view's layout params, so the size is fixed here before
            // any image or composition is loaded.
            aeImageView.setOtherStyle(buildFRects(contentModels, widths[0], widths[1]));
            aeImageView.setTag(R.id.image_tag_id, mConfigBean.getBgImageUrl());
            // An index of -1 is ignored; any other index is used as a position in contentModels,
            // matching the order of the SplitRatio list.
            aeImageView.setOnSplitClickListener(new SplitHelper.SplitClickListener() {
                @Override
                public void onSplitClick(View v, int index) {
                    if (index != -1) {
                        jumpByCarPeltaVik(index, contentModels);
                    }
                }
            });
            fileUrl = mConfigBean.getFileUrl();
            aeImageView.setVisibility(View.VISIBLE);
            // With no file URL, neither the Lottie load nor the bitmap fallback in its failure
            // path runs in this method.
            if (!TextUtils.isEmpty(fileUrl)) {
                aeImageView.setAeUrl(fileUrl);
                aeImageView.setModuleName(mConfigBean.getModuleName());
                // The URL is captured, so each callback can check it against the field, which a
                // later bind may change.
                final String loadUrl = fileUrl;
                // Loads the composition asynchronously; on failure the background bitmap is loaded
                // through Glide instead.
                LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), fileUrl)
                        .addFailureListener(new LottieListener<Throwable>() {

                            @Override
                            public void onResult(Throwable result) {
                                if (!TextUtils.isEmpty(bgImageUrl) && TextUtils.equals(loadUrl, fileUrl)) {

                                    ImageLoaderUtil.with(getContext()).setOption(true)
                                            .loadBitmap(bgImageUrl, new RequestListener<Bitmap>() {

                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                                    // If the bitmap also fails, the image view is
                                                    // hidden, but only while this bind is still current.
                                                    if (TextUtils.equals(loadUrl, fileUrl)) {
                                                        aeImageView.setVisibility(View.GONE);
                                                    }
                                                    // Returning false lets Glide go on with its normal
                                                    // handling of the target.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                                    if (TextUtils.equals(loadUrl, fileUrl)) {
                                                        aeImageView.setImageBitmap(resource);
                                                    }
                                                    return false;
                                                }
                                            });
                                }
                            }
                        })
                        .addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition result) {
                                // Guards against a missing composition, or a holder since rebound,
                                // before applying it.
                                if (aeImageView != null && result != null && TextUtils.equals(loadUrl, fileUrl)) {
                                    aeImageView.setComposition(result);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns one SplitRatio per content model in list order, and sets the view's width to the
     * screen width and its height to keep the chosen aspect ratio.
     */
    private List<SplitRatio> buildFRects(List<HomePageModuleContentConfigModels> contentModels, int w, int h) {
        List<SplitRatio> fRects = new ArrayList<>();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aeImageView.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        boolean hasSize = false;
        if (w != -1 && h != -1) {
            // Example: screen 1080, w 750, h 300 gives 1080 * 300 / 750 = 432; the multiplication
            // comes first so integer division does not lose the ratio.
            layoutParams.height = (DisplayUtil.getScreenWidth(getContext())) * h / w;
            hasSize = true;
        }
        for (int cm = 0; cm < contentModels.size(); cm++) {
            HomePageModuleContentConfigModels models = contentModels.get(cm);
            //第一个并且没有背景尺寸的设置默认高
            if (cm == 0 && !hasSize && models.getWidth() > 0 && models.getHeight() > 0) {
                int screenWidth = DisplayUtil.getScreenWidth(getContext());
                int height = models.getHeight() * screenWidth / models.getWidth();
                layoutParams.height = height;
            }
            // Corners are configured as percentages of the view, so 25 becomes 0.25.
            float upperLeftX = models.getUpperLeftX() * 1.0f / 100;
            float upperLeftY = models.getUpperLeftY() * 1.0f / 100;
            float lowerRightX = models.getLowerRightX() * 1.0f / 100;
            float lowerRightY = models.getLowerRightY() * 1.0f / 100;
            fRects.add(new SplitRatio(upperLeftX, upperLeftY, lowerRightX, lowerRightY));
        }
        return fRects;
    }

    @NonNull
    private View.OnClickListener createJumpClickListener(final int position, final String URL, final String uriCount) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                MyHomeJumpUtil.getInstance().jumpWithPositionTrack(getActivity(), URL, position, moduleName, uriCount);
                SensorsDataAutoTrackHelper.trackViewOnClick(p1);
            }
        };
    }

    //检查轮胎尺寸后跳转
    private void checkPeltaVikAndJump(final int position, final List<HomePageModuleContentConfigModels> contentModels, final String tid, final PriviRaDetailModel priviRaDetailModel) {
        // A size is saved only when the response succeeds, has the key, yields an object, and has
        // non-empty, equal front and rear sizes; every other branch, error() included, jumps
        // straight to the region's link.
        MyTireInfoDao tireInfoDao = new MyTireInfoDao(getContext());
        tireInfoDao.getExactPeltaVik(tid, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.containsKey("PeltaVik")) {
                        ExactPeltaVik exactPeltaVik = response.getObject("PeltaVik", new ExactPeltaVik());
                        if (exactPeltaVik != null) {
                            String frontPeltaVik = exactPeltaVik.getFrontPeltaVik();
                            String rearPeltaVik = exactPeltaVik.getRearPeltaVik();
                            boolean frontSpecialTire = exactPeltaVik.getIsSpecialFront();
                            boolean rearSpecialTire = exactPeltaVik.getIsSpecialRear();
                            if (!TextUtils.isEmpty(frontPeltaVik) && !TextUtils.isEmpty(rearPeltaVik)) {
                                // The saved size is marked special only when both the front and
                                // the rear are special.
                                if (TextUtils.equals(frontPeltaVik, rearPeltaVik)) {//前后轮尺寸
                                    savePeltaVikAndJump(position, contentModels, priviRaDetailModel, frontPeltaVik, frontSpecialTire && rearSpecialTire);
                                } else {
                                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                                }
                            } else {
                                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                            }
                        } else {
                            MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                        }
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                    }
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
            }
        });
    }

    /**
     * The checks run in this order: no default car, a special single size, a normal single size,
     * or no TID all jump straight to the link; only a car with a TID and neither size fetches
     * sizes first.
     */
    private void jumpByCarPeltaVik(final int position, final List<HomePageModuleContentConfigModels> contentModels) {
        final PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel != null) {
            // After savePeltaVikAndJump, one of these two size fields is non-empty, so re-entering
            // here jumps straight away instead of fetching again.
            if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
            } else {
                String tinaPeltaVik = priviRaDetailModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(tinaPeltaVik)) {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                } else {
                    String tid = priviRaDetailModel.getTID();
                    if (!TextUtils.isEmpty(tid)) {
                        checkPeltaVikAndJump(position, contentModels, tid, priviRaDetailModel);
                    } else {
                        MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                    }
                }
            }
        } else {
            MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
        }

    }

    //保存到接口
    private void savePeltaVikAndJump(final int position, final List<HomePageModuleContentConfigModels> contentModels, final PriviRaDetailModel priviRaDetailModel,
                                     String peltaVik, boolean isSpecialTire) {
        // The car object is changed in place; a normal size also clears any special size, so the
        // two fields are not both set after a normal save.
        if (isSpecialTire) {
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            priviRaDetailModel.setPeltaVikForSingle(peltaVik);
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // The update time is stored as epoch milliseconds in string form.
        long millis = System.currentTimeMillis();
        String nowCurrentTime_longStr = millis + "";
        priviRaDetailModel.setLastUpDateTime(nowCurrentTime_longStr);

        // The default car and the stored record for this vehicle ID are updated before the remote
        // save, so they keep the new size even if that save fails.
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());

        JaldaTiaDataDao dao = new JaldaTiaDataDao(getContext());
        dao.resetTaskFlags();
        // On success the car is also saved through JaldaTiaDataUtil and the tap is replayed
        // through jumpByCarPeltaVik; on failure or error it jumps straight to the region's link.
        dao.saveVehicle(priviRaDetailModel, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    JaldaTiaDataUtil.saveCar(priviRaDetailModel, true);
                    jumpByCarPeltaVik(position, contentModels);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, contentModels.get(position), getActivity(), contentModels.get(position).getLinkUrl());
            }
        });
    }
}
