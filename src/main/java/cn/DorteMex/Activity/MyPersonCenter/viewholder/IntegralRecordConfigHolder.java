/*
 * Binds the points center block made of three image tiles and a scrolling banner. The constructor
 * sizes the tile row and banner from the screen width and prepares one built-in fallback per tile.
 * bindBanners picks, for each tile, the configured entry whose location matches, or the fallback,
 * and sets its image and route. It then keeps banner entries that have an image and shows the
 * carousel only if one remains.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.TireTrackUtil;
import listener.DisclaimerListener;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordConfigHolder extends BaseViewHolder {

    @BindView(R.id.bannerLayout)
    CommonActivityBanner integral_center_banner;
    @BindView(R.id.img_config_1)
    ImageView integral_center_config1_img;
    @BindView(R.id.img_config_2)
    ImageView integral_center_config2_img;
    @BindView(R.id.img_config_3)
    ImageView integral_center_config3_img;
    @BindView(R.id.layout_img_configs)
    LinearLayout integral_center_configs_layout;

    private ImageView[] configImages = new ImageView[3];
    /**
     * The fallbacks follow the order of configImages, and each one pairs a local drawable with a
     * route.
     */
    private List<BannerBean> defaultBanners;

    public IntegralRecordConfigHolder(View view) {
        super(view);
        // Views must be bound before the sizing below. The row height is the screen width less two
        // 6 dp gaps, divided by three and multiplied by 1.2173913. At 1080 px wide with 6 dp as 18
        // px, that is (1080 - 36) / 3 = 348, giving about 423 px.
        ButterKnife.bind(this,view);
        ((LinearLayout.LayoutParams) integral_center_configs_layout.getLayoutParams()).height =
                (int) ((CGlobal.screenWidth - DensityUtils.dp2px(6f) * 2) / 3f * 1.2173913F);

        // At 1080 px wide with 16 dp as 48 px, the width is 984 px, and multiplying by 0.23170732
        // gives a height of 227 px.
        int cbWidth = CGlobal.screenWidth - DensityUtil.dp2px(16) * 2;
        integral_center_banner.setBackgroundTransparent();
        integral_center_banner.setBannerCornerRadius(8);
        integral_center_banner.setBannerImgWidth(cbWidth);
        integral_center_banner.setBannerImgHeight((int) (cbWidth * 0.23170732F));

        configImages[0] = integral_center_config1_img;
        configImages[1] = integral_center_config2_img;
        configImages[2] = integral_center_config3_img;
        defaultBanners = new ArrayList<>();
        defaultBanners.add(new BannerBean("/webView?url=https%3a%2f%2fm.autoservice.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dE730AE76",R.drawable.ic_integral_center_defalut_prize));
        defaultBanners.add(new BannerBean("/memberTasks",R.drawable.ic_integral_center_defalut_task));
        defaultBanners.add(new BannerBean("/member/shoppingPrivilege?tab=pinshouqi",R.drawable.ic_integral_center_defalut_exchange));
    }

    public void bindBanners(List<BannerBean> configBeans, List<BannerBean> bannerBeans){
        for (int i = 0; i < configImages.length; i++) {
            BannerBean bannerBean = null;
            // This takes the first entry whose location equals i + 1. Later duplicates for that
            // location are ignored, and a location such as 4 never fills a tile.
            if(configBeans != null && !configBeans.isEmpty())
                for (BannerBean configBean : configBeans)
                    if(configBean != null && configBean.getLocation() == i + 1) {
                        bannerBean = configBean;
                        break;
                    }
            if(bannerBean == null){
                bannerBean = defaultBanners.get(i);
                configImages[i].setImageResource(bannerBean.getDefaultResId());
            }else
                ImageLoaderUtil.with(activity).loadImage(bannerBean.getImage(), configImages[i]);
            // The copy gives the lambda a final value from 1 to 3, since the loop variable i
            // cannot be captured.
            int bannerIndex = i + 1;
            final String link = bannerBean.getRoute();
            configImages[i].setOnClickListener(v -> {
                // An empty route records only the analytics view click and opens nothing.
                if(TextUtils.isEmpty(link)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TireTrackUtil.trackClickElement("jifen_center" + bannerIndex, null, null, null);
                RouterUtil.openWithIntent((Context) activity, link, (IgetIntent) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // A null or empty list hides the carousel, but the tiles above are already bound.
        if(bannerBeans == null || bannerBeans.isEmpty()){
            integral_center_banner.setVisibility(View.GONE);
            return;
        }
        List<String> urls = new ArrayList<>();
        List<BannerBean> shownBanners = new ArrayList<>();
        // shownBanners is kept in step with urls, so a carousel position maps back to its entry.
        for (BannerBean bannerBean : bannerBeans)
            if (!TextUtils.isEmpty(bannerBean.getImage())) {
                urls.add(bannerBean.getImage());
                shownBanners.add(bannerBean);
            }
        if(urls.isEmpty()){
            integral_center_banner.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored here because an earlier bind may have hidden the carousel.
        integral_center_banner.setVisibility(View.VISIBLE);
        integral_center_banner.setBanner(activity, urls, new DisclaimerListener() {
            @Override
            public void onItemClick(int position) {
                // The index is checked against the shown banners, which match the filtered urls.
                if(position < 0 || position >= shownBanners.size())
                    return;
                BannerBean bannerBean = shownBanners.get(position);
                if (bannerBean == null || TextUtils.isEmpty(bannerBean.getRoute()))
                    return;
                RouterUtil.openWithIntent((Context) activity, bannerBean.getRoute(), (IgetIntent) null);
                SensorCommonEventUtil.trackBannerClick(bannerBean.getTitle(),"jifen_middle",bannerBean.getImage(), bannerBean.getRoute(),position);
            }
        });
    }

}
