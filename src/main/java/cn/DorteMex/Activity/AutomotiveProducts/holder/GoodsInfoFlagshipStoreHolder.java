/*
 * Shows the brand flagship-store entry on a product page: name, optional tag, icon and an optional
 * banner sized to the screen width. A tap opens the store's home page for the stored brand.
 * bindData fills the views and takes the brand from the entity, and setBrandName can set the brand
 * on its own. hideContent hides the block and clears the brand, so later taps do nothing beyond
 * click tracking.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStoreEntity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GoodsInfoFlagshipStoreHolder extends BaseHolder<FlagShipStoreEntity> {

    @BindView(R.id.layout_into_flagship)
    LinearLayout flagship_into_ll;
    @BindView(R.id.img_shop_icon)
    ImageView flagship_icon_img;
    @BindView(cn.dortemex.kf.R.id.tv_shop_name)
    TextView flagship_name_tv;
    @BindView(R.id.tv_shop_tag)
    TextView flagship_tag_tv;

    // 旗舰店横幅
    @BindView(R.id.flag_shop_banner)
    ImageView flagshipBanner;
    @BindView(R.id.flagship_shop_banner_container)
    RelativeLayout bannerContainer;
    /**
     * A null or empty brand makes a tap on the entry do nothing apart from click tracking.
     */
    private String brandName;

    public GoodsInfoFlagshipStoreHolder(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_goods_details_flagship_into, null);
    }

    @Override
    public void bindData(FlagShipStoreEntity entity) {
        // A null entity hides the block and leaves the brand from any earlier bind in place.
        if (entity == null) {
            flagship_into_ll.setVisibility(View.GONE);
            return;
        }
        this.brandName = entity.getBrand();
        String title = entity.getName();
        String tag = entity.getTag();
        String iconUrl = entity.getIconUrl();
        flagship_name_tv.setText(title);
        if (!TextUtils.isEmpty(tag)) {
            flagship_tag_tv.setVisibility(View.VISIBLE);
            flagship_tag_tv.setText(tag);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the row.
            flagship_tag_tv.setVisibility(View.INVISIBLE);
        }
        ImageLoader.forIcon(activity).loadImage(iconUrl, flagship_icon_img, 4);

        // 旗舰店横幅，宽高比 75:28
        if (TextUtils.isEmpty(entity.getBannerUrl())) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            // The width is the screen width minus 15dp on each side. For example, 1080px at 3x
            // density gives 1080 - 45 - 45 = 990, and the height is 990*28/75 = 369 after integer
            // division.
            int width = ScreenUtil.screenWidth
                    - DensityUtil.dp2px(activity, 15.0F)
                    - DensityUtil.dp2px(activity, 15.0F);
            int height = width * 28 / 75;
            bannerContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(flagshipBanner.getLayoutParams());
            params.width = width;
            params.height = height;
            flagshipBanner.setLayoutParams(params);
            ImageLoader.forBanner(activity).loadImage(entity.getBannerUrl(),
                    flagshipBanner,2);
        }

        flagship_into_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        flagship_into_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public View[] getTrackViews() {
        // item_key here comes from the other R class, as does the id bound to flagship_name_tv.
        rootView.setTag(cn.dortemex.kf.R.id.item_key, "品牌旗舰店");
        return new View[]{rootView};
    }

    @OnClick({R.id.layout_into_flagship})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.layout_into_flagship) {
            // Without a brand nothing opens, though the click is still reported.
            if(TextUtils.isEmpty(brandName)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }else{
                StatisticsUtils.logClick("accessoryDetail_flagshop_module", null, null, null);

                Intent intent = new Intent(activity, FlagshipStoreHomeActivity.class);
                intent.putExtra("brand", brandName);
                activity.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void hideContent() {
        flagship_into_ll.setVisibility(View.GONE);
        // An empty brand makes later taps skip navigation.
        brandName = "";
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
