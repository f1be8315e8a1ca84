/*
 * Binds one home-page module to a row that shows an optional title bar and one background image
 * divided into tappable regions. bindData validates the module config, stores per-region tags on
 * itemView, sizes the image from its URL or from the first region, and loads it from the module
 * cache, a drawable resource or a URL, showing the row once the image arrives if the holder is
 * still bound to the same position. A tap on a region enters jumpWithCarTire, which reads the
 * default car and either opens the region's link directly or goes through routeTireRequest, or
 * through queryPeltaVikAndJump and savePeltaVik before re-entering jumpWithCarTire. Unsuccessful
 * responses and errors in these steps fall back to MyHomeJumpUtil.jumpFromContentModelAt with the
 * region's own link. The position, hasContent and moduleName fields are written during binding and
 * read later by the asynchronous callbacks and click listeners.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.TirChoose.data.repository.TireJumpRouterRepository;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.bean.Response;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.SplitRatio;
import com.dortemex.splitview.SplitImageView;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SplitImageView组合
 */

public class HomeSplitViewHolderVer1 extends BaseViewHolder {

    private SpliteLineView splitLineView;
    private SplitImageView splitImageView;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView moreText;
    private ImageView moreImage;

    /**
     * The position this holder was last bound to, -1 before any binding; image callbacks compare
     * their captured position against it so a load finishing after the holder was recycled does
     * not show the wrong row.
     */
    private int position = -1;
    /**
     * True only once bindData has passed every early return, so the image callbacks can still show
     * a row that has real content even when the delegate refuses canShowView.
     */
    private boolean hasContent = false;
    private GetImageViewIf imageViewCallback;
    /**
     * Read by createClickListener's listener at click time rather than captured, so a "more" click
     * always reports the module name of the latest binding.
     */
    private String moduleName;

    public HomeSplitViewHolderVer1(View view) {
        super(view);
        splitLineView = getView(R.id.splitelines);
        splitImageView = getView(R.id.homesplit_img);
        titleLayout = getView(R.id.homesplit_rlayout);
        titleText = getView(R.id.homesplit_text1);
        moreText = getView(R.id.homesplit_text2);
        moreImage = getView(R.id.homesplit_img_right);

        // The row stays hidden until bindData finds content and either the delegate or an image
        // callback makes it visible.
        setVisible(false);
    }

    public void bindData(final ShowViewDelegate delegate,
                         final HomePageModuleConfigModelsBean homePageModuleConfigModelsBean,
                         final int position,
                         boolean isCheckUserGroup) {
        // Recorded before any early return so callbacks from an earlier binding are rejected even
        // when this binding ends up empty.
        this.position = position;
        hasContent = false;

        // Every early return below leaves the row hidden and hasContent false.
        setVisible(false);

        if (homePageModuleConfigModelsBean == null) {
            return;
        }

        imageViewCallback = null;

        // Modules marked with user group 1 are shown only when the caller has checked the user
        // group.
        if (homePageModuleConfigModelsBean.getUserGroup() == 1 && !isCheckUserGroup) {
            return;
        }

        String image_url = homePageModuleConfigModelsBean.getBgImageUrl();
        if (TextUtils.isEmpty(image_url)) {
            return;
        }

        final List<HomePageModuleContentConfigModels> modelsList = homePageModuleConfigModelsBean.getHomePageModuleContentConfigModels();
        if (modelsList == null || modelsList.size() == 0) {
            return;
        }

        // Set before the listeners below are created, because they read this field when they run.
        hasContent = true;

        if (delegate.canShowFloor(position)) {
            setVisible(true);
        }

        // 当前模块可设置多个类目标签，需放入itemView的tag中
        List<String> uriCounts = new ArrayList<>();
        // Both lists follow modelsList order, so entry i in either tag belongs to the same region
        // as split index i.
        List<String> linkUrls = new ArrayList<>();
        for (int i = 0; i < modelsList.size(); i++) {
            uriCounts.add(modelsList.get(i).getUriCount());
            linkUrls.add(modelsList.get(i).getLinkUrl());
        }
        itemView.setTag(R.id.item_key, uriCounts);
        itemView.setTag(R.id.rank_key, linkUrls);

        // Sizes may be encoded in the URL as "_w<width>_h<height>" before the extension: for
        // "banner_w750_h300.jpg" the parsed width is 750 and height is 300. The markers must
        // appear in that order before the last dot; otherwise, or if either number fails to parse,
        // both stay -1 and the size is taken from the first region instead.
        int index_w = image_url.lastIndexOf("_w");
        int index_h = image_url.lastIndexOf("_h");
        int index_point = image_url.lastIndexOf(".");
        int image_Width = -1;
        int image_Height = -1;
        if (index_w > 0 && index_h > index_w && index_point > index_h) {
            String width = image_url.substring(index_w + 2, index_h);
            String height = image_url.substring(index_h + 2, index_point);
            try {
                image_Width = Integer.parseInt(width);
                image_Height = Integer.parseInt(height);
            } catch (NumberFormatException e) {
                image_Width = -1;
                image_Height = -1;
            }
        }

        moduleName = homePageModuleConfigModelsBean.getModuleName();
        splitLineView.setBindUI(homePageModuleConfigModelsBean.getSpliteLine(), homePageModuleConfigModelsBean.getMargin());

        moreText.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(homePageModuleConfigModelsBean.getTitle())) {
            titleLayout.setVisibility(View.VISIBLE);
            int bgcolor = ColorUtil.parseColor(getContext(), homePageModuleConfigModelsBean.getTitleBgColor());//根据颜色名字获取int值
            // ColorUtil.parseColor yielding 0 is treated as no usable colour, so the bar falls
            // back to white; the title text and "more" text fall back to dark grey the same way.
            if (bgcolor != 0) {
                titleLayout.setBackgroundColor(bgcolor);
            } else {
                titleLayout.setBackgroundColor(Color.WHITE);
            }
            int font_color = ColorUtil.parseColor(getContext(), homePageModuleConfigModelsBean.getTitleColor());
            if (font_color != 0) {
                titleText.setTextColor(font_color);
            } else {
                titleText.setTextColor(Color.parseColor("#ff333333"));
            }
            titleText.setText(homePageModuleConfigModelsBean.getTitle());
            // The "more" text and arrow are hidden above on every binding, so a recycled holder
            // only shows them when this module asks for them; both open the module's more URI.
            if (homePageModuleConfigModelsBean.getIsMore() == 1) {
                if (font_color != 0) {
                    moreText.setTextColor(font_color);
                } else {
                    moreText.setTextColor(Color.parseColor("#ff333333"));
                }
                moreText.setVisibility(View.VISIBLE);
                moreImage.setVisibility(View.VISIBLE);

                moreText.setOnClickListener(createClickListener(position, homePageModuleConfigModelsBean.getMoreUri(), homePageModuleConfigModelsBean.getUriCount()));
                moreImage.setOnClickListener(createClickListener(position, homePageModuleConfigModelsBean.getMoreUri(), homePageModuleConfigModelsBean.getUriCount()));
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // Clears any earlier plain tag, then records the URL being bound so a late Glide result
        // for a different URL can be recognised and ignored.
        splitImageView.setTag(null);
        splitImageView.setOtherStyle(buildSplitRects(modelsList, image_Width, image_Height));
        splitImageView.setTag(R.id.image_tag_id, homePageModuleConfigModelsBean.getBgImageUrl());

        // 点击事件
        splitImageView.setOnSplitClickListener((view, splitIndex) -> {
            // A split index of -1 is ignored; any other value indexes into modelsList, matching
            // the SplitRatio order from buildSplitRects.
            if (splitIndex != -1) {
                jumpWithCarTire(splitIndex, modelsList);
            }
        });

        splitImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        splitImageView.setAdjustViewBounds(true);

        // Three load paths follow: the module cache, a bundled drawable named in the URL, or a
        // network URL. Each ends in the same visibility check: show the row if the delegate allows
        // it, or if this binding has content and shown is false.
        if (MyHomeCacheVer1.isModuleImageCached(homePageModuleConfigModelsBean)) {

            MyHomeCacheVer1.bindModuleImage(splitImageView, imageView1 -> {
                if (position != HomeSplitViewHolderVer1.this.position) return;

                if (delegate.canShowView(position)) {
                    setVisible(true);
                } else if (hasContent && !shown) {
                    setVisible(true);
                }

            }, homePageModuleConfigModelsBean);

        } else {

            final GetImageViewIf loadedCallback = imageView -> {
                if (position != HomeSplitViewHolderVer1.this.position) return;

                if (delegate.canShowView(position)) {
                    setVisible(true);
                } else if (hasContent && !shown) {
                    setVisible(true);
                }
            };

            // Re-set just before the network load; onResourceReady compares the tag with image_url
            // so a result for an earlier URL on a recycled view does not trigger the callback.
            splitImageView.setTag(R.id.image_tag_id, image_url);

            if (image_url.contains("R.drawable.")) {
                // The 11 characters of "R.drawable." are skipped and the rest is looked up as a
                // drawable name in the app package, so "R.drawable.banner" loads the resource
                // named banner.
                int imgResourceId = getContext().getResources().getIdentifier(image_url.substring(11), "drawable", getContext().getPackageName());

                ImageLoaderUtil.of(getContext())
                        .setFlag(true)
                        .setImageViewCallback(view -> {
                            // Unlike the network path, this callback checks only the position and
                            // not the image tag.
                            if (position != HomeSplitViewHolderVer1.this.position) return;

                            if (delegate.canShowView(position)) {
                                setVisible(true);
                            } else if (hasContent && !shown) {
                                setVisible(true);
                            }
                        }).loadResource(imgResourceId, splitImageView);

            } else {
                ImageLoaderUtil.of(getContext())
                        .setFlag(true)
                        .loadUrlListener(image_url, splitImageView, new RequestListener<Drawable>() {

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                String imageTag = (String) splitImageView.getTag(R.id.image_tag_id);

                                if (loadedCallback != null && splitImageView != null && image_url.equals(imageTag)) {
                                    loadedCallback.acceptImageView(splitImageView);
                                }
                                // Returning false lets Glide still place the drawable into
                                // splitImageView itself.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load leaves the row in whatever visibility it already
                                // had; no callback is run.
                                return false;
                            }
                        });
            }
        }
    }

    // 构建分割区域
    private List<SplitRatio> buildSplitRects(final List<HomePageModuleContentConfigModels> modelsList,
                                        final int image_Width, final int image_Height) {
        // Sets the view to full screen width and returns one SplitRatio per region, in modelsList
        // order.
        List<SplitRatio> otherStyle = new ArrayList<>();
        ViewGroup.LayoutParams lp = splitImageView.getLayoutParams();
        lp.width = DisplayUtil.getScreenWidth(getContext());

        boolean hasSetHeight = false;

        if (image_Width != -1 && image_Height != -1) {
            // Height keeps the image's aspect ratio at screen width: with a 1080-pixel screen and
            // a 750x300 image the height becomes 1080 * 300 / 750 = 432. Integer division drops
            // any fraction.
            lp.height = DisplayUtil.getScreenWidth(getContext()) * image_Height / image_Width;
            hasSetHeight = true;
        }

        for (int i = 0; i < modelsList.size(); i++) {

            HomePageModuleContentConfigModels httpBean = modelsList.get(i);

            // Only used when the URL carried no size: the first region's width and height give the
            // aspect ratio, and regions with a non-positive size leave the height unchanged.
            if (i == 0 && !hasSetHeight && httpBean.getWidth() > 0 && httpBean.getHeight() > 0) {
                int width = DisplayUtil.getScreenWidth(getContext());
                lp.height = width * httpBean.getHeight() / httpBean.getWidth();
            }

            // The corner coordinates are percentages of the image, so 25 becomes 0.25. Each region
            // is one SplitRatio in list order, and the split index reported on click refers back into
            // modelsList.
            float left = httpBean.getUpperLeftX() * 1.0f / 100;
            float top = httpBean.getUpperLeftY() * 1.0f / 100;
            float right = httpBean.getLowerRightX() * 1.0f / 100;
            float bottom = httpBean.getLowerRightY() * 1.0f / 100;

            otherStyle.add(new SplitRatio(left, top, right, bottom));
        }

        return otherStyle;
    }

    @NonNull
    private View.OnClickListener createClickListener(int position, String linkUrl, String uriCount) {
        // Position and uriCount are captured when the listener is made; moduleName is read from
        // the field when the click happens.
        return view -> {
            MyHomeJumpUtil.getInstance().jumpWithPositionTrack(getActivity(), linkUrl, position, moduleName, uriCount);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
    }

    @NonNull
    private GetImageViewIf createImageCallback(final ShowViewDelegate delegate, final int position) {
        return imageView -> {
            // Builds the same visibility check the image loads use: ignore stale positions, then
            // show the row if the delegate allows it or if content exists and shown is false.
            if (position != HomeSplitViewHolderVer1.this.position) return;

            if (delegate.canShowView(position)) {
                setVisible(true);
            } else if (hasContent && !shown) {
                //显示过但是其他模块(本模块以后的)不操作就执行 其他模块的显示动画此模块
                setVisible(true);
            }
        };
    }

    /**
     * Writes the tyre size onto the default car and re-runs jumpWithCarTire once the update
     * succeeds. A special size sets only the special field and leaves the single field as it was;
     * a normal size sets the single field and clears the special one. Either way the car then
     * carries a non-empty size, so the second jumpWithCarTire call takes a size branch instead of
     * looking up the size again.
     */
    private void savePeltaVik(final int index, final List<HomePageModuleContentConfigModels> modelsList,
                              final PriviRaDetailModel model, String trieSize, boolean isSpecial) {

        if (isSpecial) {
            model.setSpecialPeltaVikForSingle(trieSize);
        } else {
            model.setPeltaVikForSingle(trieSize);
            model.setSpecialPeltaVikForSingle(null);
        }

        // The update time is stored as a decimal string of epoch milliseconds.
        model.setLastUpDateTime(System.currentTimeMillis() + "");
        // The car is updated in ModelsManager and through PriviRaDetailModel first; only the
        // JaldaTiaDataDao result decides whether saveCar runs and the tyre-aware jump is retried.
        ModelsManager.getInstance().updateDefaultCar(model);
        PriviRaDetailModel.updateCarByCarId(model, model.getVehicleID());

        // prepare() is called before updateCar on this fresh DAO instance.
        JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(getContext());
        jaldaTiaDataDao.prepare();
        jaldaTiaDataDao.updateCar(model, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    JaldaTiaDataUtil.saveCar(model, true);
                    // 跳转
                    jumpWithCarTire(index, modelsList);
                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
            }
        });
    }

    /**
     * Asks TireJumpRouterRepository for a route for this car and tyre size. An empty or missing
     * route, or an error, falls back to the region's own link.
     */
    private void routeTireRequest(final int index, final List<HomePageModuleContentConfigModels> modelsList, Map<String, String> params,
                                  final String trieSize, final PriviRaDetailModel model) {
        TireJumpRouterRepository m = new TireJumpRouterRepository();
        TireJumpRouterReq req = new TireJumpRouterReq();
        // The capitalised query key wins when its value is non-empty; otherwise the lower-case key
        // is used. For a link "...?topSortType=3" the request gets "3", and with neither key
        // present it gets null.
        req.setTopSortType(params.get(TextUtils.isEmpty(params.get("TopSortType")) ? "topSortType" : "TopSortType"));
        req.setTopSortParameter(params.get(TextUtils.isEmpty(params.get("TopSortParameter")) ? "topSortParameter" : "TopSortParameter"));
        req.setPeltaVik(trieSize);
        req.setTid(model.getTID());
        req.setVehicleId(model.getVehicleID());

        m.postJumpRouter(req, new MaybeObserver<TireJumpRouterData>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(TireJumpRouterData object) {
                if (object == null || TextUtils.isEmpty(object.getRouter())) {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                } else {
                    // Opens the returned route and passes the car model with it.
                    RouterUtil.openWithModel(context, object.getRouter(), model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Looks up the front and rear size for the car's TID. Only when both are present and equal is
     * the size saved through savePeltaVik, which then re-runs jumpWithCarTire. Unequal or missing
     * sizes, unsuccessful responses and errors jump to the region's link.
     */
    private void queryPeltaVikAndJump(int index, List<HomePageModuleContentConfigModels> modelsList, String tid, PriviRaDetailModel model) {
        MyTireInfoDao tireInfoDao = new MyTireInfoDao(getContext());
        tireInfoDao.getFrontAndRearPeltaVik(tid, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful()) {
                    // A successful response without a "PeltaVik" entry, or whose entry comes back
                    // null, ends here without any jump.
                    if (response.containsKey("PeltaVik")) {
                        ExactPeltaVik exactPeltaVik = response.getObject("PeltaVik", new ExactPeltaVik());
                        if (exactPeltaVik == null) {
                            return;
                        }
                        String frontPeltaVik = exactPeltaVik.getFrontPeltaVik();
                        String rearPeltaVik = exactPeltaVik.getRearPeltaVik();
                        boolean isSpecialFront = exactPeltaVik.getIsSpecialFront();
                        boolean isSpecialRear = exactPeltaVik.getIsSpecialRear();

                        if (!TextUtils.isEmpty(frontPeltaVik) && !TextUtils.isEmpty(rearPeltaVik)) {
                            if (TextUtils.equals(frontPeltaVik, rearPeltaVik)) {
                                // The saved size is marked special only when both front and rear
                                // are special.
                                savePeltaVik(index, modelsList, model, frontPeltaVik, isSpecialFront && isSpecialRear);

                            } else {
                                // 前后轮规格不同，直接跳转
                                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                            }
                        } else {
                            MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                        }
                    }

                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                }
            }

            @Override
            public void error() {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
            }
        });
    }

    /**
     * Decides how a tap on region index opens. With no default car, or a car with a special size,
     * the region's link opens directly. A car with a single size goes to routeTireRequest only
     * when the link's query has abtesting=True; otherwise the link opens directly. A car with no
     * size but a TID has its size looked up first, and a car with neither opens the link.
     */
    private void jumpWithCarTire(int index, List<HomePageModuleContentConfigModels> modelsList) {

        PriviRaDetailModel model = ModelsManager.getInstance().getDefaultCar();
        if (model != null) {
            if (!TextUtils.isEmpty(model.getSpecialPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                return;
            }

            String trieSize = model.getPeltaVikForSingle();
            if (!TextUtils.isEmpty(trieSize)) {
                HomePageModuleContentConfigModels item = modelsList.get(index);
                boolean AbTesting = false;
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    Uri uri = Uri.parse(item.getLinkUrl());
                    Set<String> names = uri.getQueryParameterNames();
                    // Every query parameter is copied, with blank values stored as emptyIfBlank
                    // returns them. The abtesting match is exact and case-sensitive on both name
                    // and value, so "true" does not count.
                    for (String name : names) {
                        params.put(name, StringUtil.emptyIfBlank(uri.getQueryParameter(name)));
                        if (TextUtils.equals(name, "abtesting") && TextUtils.equals(uri.getQueryParameter(name), "True")) {
                            AbTesting = true;
                        }
                    }
                }

                if (AbTesting && !TextUtils.isEmpty(item.getLinkUrl())) {
                    routeTireRequest(index, modelsList, params, trieSize, model);

                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                }

            } else {
                String tid = model.getTID();
                if (!TextUtils.isEmpty(tid)) {
                    queryPeltaVikAndJump(index, modelsList, tid, model);

                } else {
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
                }
            }

        } else {
            MyHomeJumpUtil.getInstance().jumpFromContentModelAt(index, modelsList.get(index), getActivity(), modelsList.get(index).getLinkUrl());
        }
    }
}
