/*
 * Shows the chosen car and the default store on a product page, and passes taps on them to an
 * OnHolderClickListener. The constructor stores the car model and writes the car line at once
 * through bindCarInfo. Store data arrives later through bindShopData, which reports success or
 * failure to the inherited loadFinishedListener. The model kept in priviRa decides which callback
 * a tap on the car row fires, and showUnmatchCarHint acts only when that model is set. Buy count
 * and instalment text are supplied separately by showBuyCountAndStage.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.StringUtils;
import common.app.util.helper.BundleHelper;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.List;

/**
 * @Description 已选车型&门店 holder
 */
public class HubSelectedHolder extends TireHolder {

    @BindView(R.id.ll_selected_root)
    LinearLayout llSelectedRoot;
    @BindView(R.id.tv_go)
    IconFontTextView tvGo;
    @BindView(R.id.tv_unmatch_car)
    IconFontTextView tvUnmatchCar;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.ll_buy_count)
    LinearLayout llBuyCount;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_mendian)
    TextView tvMendian;


    private ImageLoader imageLoader;
    private OnHolderClickListener clickListener;
    /**
     * Parts of the last car passed to bindCarInfo; each part is reset to empty when its value is
     * missing or the model is null.
     */
    private String carDesc = "", displacement = "", year = "", tid = "", series = "";
    /**
     * A null model means no car is chosen; a tap on the car row then reports onUnmatchCar instead
     * of onSelected.
     */
    private PriviRaDetailModel priviRa;
    //门店
    @BindView(R.id.img_shop_cover)
    ImageView imgShopCover;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_stages_info)
    TextView tvStagesInfo;
    @BindView(R.id.ll_stage_info)
    LinearLayout llStageInfo;
    @BindView(R.id.rl_tire_info_store_root)
    RelativeLayout rlTireInfoStoreRoot;

    //门店数据
    private ProductDefaultShopData shopData;

    public HubSelectedHolder(AppCompatActivity activity, PriviRaDetailModel priviRaDetailModel) {
        super(activity);
        priviRa = priviRaDetailModel;
        imageLoader = ImageLoader.with(context);
        // bindCarInfo writes to tvCarInfo, so the views must already be bound by the time the
        // superclass constructor returns.
        bindCarInfo(priviRa);
    }

    @Override
    public View[] getExtraViews() {

        // The root is tagged under item_key with a fixed label before it is returned as the only
        // extra view.
        rootView.setTag(R.id.item_key, "已选");

        return new View[]{rootView};
    }


    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_hub_selected_holder, null);
    }

    @Override
    public void show() {
        llSelectedRoot.setVisibility(View.VISIBLE);
    }


    @Override
    public void bindData(Object data) {
    }

    /**
     * 绑定data
     */
    public void showBuyCountAndStage(int count, String stageString, boolean showBuyCount, boolean isBao) {
        // The buy-count row is only ever made visible here, so passing false leaves it as it was.
        // For example, count 2 with isBao true passes "2" and the unit "套"; with isBao false the
        // unit is "只".
        if (showBuyCount) {
            String unit = isBao ? "套" : "只";
            BundleHelper.setTextWithSuffix(String.valueOf(count), unit, tvBuyCount);
            llBuyCount.setVisibility(View.VISIBLE);
        }
        // A null or empty stage string hides the instalment row, so each call either refreshes the
        // row or clears it.
        if (!TextUtils.isEmpty(stageString)) {
            tvStagesInfo.setText(stageString);
            llStageInfo.setVisibility(View.VISIBLE);
        } else {
            llStageInfo.setVisibility(View.GONE);
        }

    }

    public ProductDefaultShopData getShopData() {
        return shopData;
    }

    public void bindShopData(ProductDefaultShopData shopData) {
        // A null argument changes nothing on screen and reports failure. A non-null one is stored
        // and reported as success even when it holds no shop; in that case the store block is
        // hidden.
        if (shopData != null) {
            setShopData(shopData);
            Shop shop = shopData.getShop();
            if (shop != null) {
                bindShop(shop);
            } else {
                rlTireInfoStoreRoot.setVisibility(View.GONE);
            }
            if (this.loadFinishedListener != null) {
                this.loadFinishedListener.onLoadFinished(true);
            }
        } else {
            if (this.loadFinishedListener != null) {
                this.loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    /**
     * 模拟 点击“已选车型”那块视图
     */
    public void clickSelectedRoot() {
        // The tap goes through the click listener attached by the view binding, so it ends in
        // onViewClicked and fires onSelected if a listener is set.
        llSelectedRoot.performClick();
    }

    /**
     * This only replaces the model used by the click and hint logic; the car text on screen is not
     * redrawn until bindCarInfo is called.
     */
    public void setPriviRa(PriviRaDetailModel mPriviRaDetailModel) {
        priviRa = mPriviRaDetailModel;
    }

    public void showUnmatchCarHint() {
        // When no car is chosen, the hint stays hidden.
        if (priviRa != null) {
            tvUnmatchCar.setText(context.getResources().getString(R.string.message_unadapter_lungu));
            tvUnmatchCar.setVisibility(View.VISIBLE);
        }
    }

    public void setShopData(ProductDefaultShopData hubShopData) {
        this.shopData = hubShopData;
    }

    @OnClick({R.id.ll_car_info, R.id.ll_selected_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_car_info:
                // With no car chosen and a listener set, the tap reports onUnmatchCar and stops.
                // With no listener, nothing fires. With a car chosen, control falls through to
                // onSelected.
                if (priviRa == null) {
                    if (clickListener != null) {
                        clickListener.onUnmatchCar();
                        return;
                    }
                }
                if (clickListener != null) {
                    clickListener.onSelected();
                }
                break;
            case R.id.ll_selected_root:
                if (clickListener != null) {
                    clickListener.onSelected();
                }
                break;
            default:
                break;
        }
    }

    public void setOnHolderClickListener(OnHolderClickListener onHolderClickListener) {
        clickListener = onHolderClickListener;
    }

    public void bindCarInfo(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel != null) {

            carDesc = StringUtils.getCarDisplayName(priviRaDetailModel);

            if (!TextUtils.isEmpty(priviRaDetailModel.getPaiLiang())) {
                displacement = priviRaDetailModel.getPaiLiang();
            } else {
                displacement = "";
            }
            if (!TextUtils.isEmpty(priviRaDetailModel.getNian())) {
                year = priviRaDetailModel.getNian();
            } else {
                year = "";
            }
            if (!TextUtils.isEmpty(priviRaDetailModel.getTID())) {
                tid = priviRaDetailModel.getTID();
            } else {
                tid = "";
            }
            if (!TextUtils.isEmpty(priviRaDetailModel.getLiYangName())) {
                series = priviRaDetailModel.getLiYangName();
            } else {
                series = "";

            }
            // The series name takes the place of displacement and year. For example, desc "A",
            // series "B" gives "A B", while an empty series with "1.6L" and "2015" gives "A 1.6L
            // 2015". Text of only spaces counts as empty, so with every part empty the red prompt
            // below is shown.
            String carInfo = TextUtils.isEmpty(series) ? carDesc + " " + displacement + " " + year : carDesc + " " + series;
            if (!TextUtils.isEmpty(carInfo.trim())) {
                tvCarInfo.setText(carInfo);
                tvCarInfo.setTextColor(Color.parseColor("#333333"));
            } else {
                tvCarInfo.setText(context.getResources().getString(R.string.complete_car_info));
                tvCarInfo.setTextColor(Color.parseColor("#DF3348"));
            }
        } else {
            // With no model, every stored part is cleared and the complete_car_info prompt
            // replaces the car line in red.
            series = "";
            tid = "";
            year = "";
            displacement = "";
            carDesc = "";
            tvCarInfo.setText(context.getResources().getString(R.string.complete_car_info));
            tvCarInfo.setTextColor(Color.parseColor("#DF3348"));
        }
    }


    public void bindShop(Shop shop) {
        // The shop is also written back into the stored store data so that getShopData returns it.
        // The shop itself must not be null, since its images are read next.
        if (shopData != null) {
            shopData.setShop(shop);
        }

        List<String> images = shop.getImages();
        // Only the first image is loaded; with no images, the cover keeps whatever it showed
        // before.
        if (images != null && images.size() > 0) {
            imageLoader.loadImage(images.get(0), imgShopCover);
        }
        tvStoreName.setText(shop.getCarParName());
        tvStoreAddress.setText(shop.getAddress());
        String distance = DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin());
        // An empty result from DistanceUtil hides the distance label; otherwise the text is shown
        // with the km suffix.
        if (TextUtils.isEmpty(distance)) {
            tvStoreDistance.setVisibility(View.GONE);
        } else {
            tvStoreDistance.setVisibility(View.VISIBLE);
            BundleHelper.setTextWithSuffix(distance, "km", tvStoreDistance);
        }

    }


    /**
     * Callbacks for taps: onSelected fires for the outer row, or for the car row when a car is
     * chosen; onUnmatchCar fires for the car row when no car is chosen.
     */
    public interface OnHolderClickListener {
        void onSelected();

        void onUnmatchCar();
    }

}
