package cn.DorteMex.Activity.shoppingcar.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.location.LocationPrefs;
import app.router3.Router2;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.AutoShopAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.cart.contract.CartContract.CartPresenter;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.CarProductShoppingCarBottomNewDialogBinding;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PositionBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

/**
 * Bottom layer of the three-part cart for car products (business lines 3 and 12): shows the item's
 * price, buy count, install services, the adapted car and the recommended shops from the
 * recommend-bottom request, lets the user change them, and reports the result through
 * CartChangeListener. The screen owns the results of the pages it opens: shop list (request code
 * 7), car change (10009) and the location permission (1002).
 */
public class CarProductShoppingCartBottomNewDialog extends BaseFloatinglayer implements View.OnClickListener {

    /** The screen's REQUEST_CODE_CAR_SERVE_STORE. */
    private static final int REQUEST_CODE_SHOP_LIST = 7;
    private static final int REQUEST_CODE_CHANGE_CAR = 10009;
    private static final int REQUEST_CODE_LOCATION = 1002;

    private final Activity activity;
    private final CartPresenter presenter;
    private CarProductShoppingCarBottomNewDialogBinding binding;
    private CartChangeListener cartListener;
    private UnifyCartEntity cartEntity;
    private AutoShopAdapter shopAdapter;
    private View selectedServiceView;
    private String selectionKey;
    private int maxBuyNum = -1;
    private boolean scrollToShops;

    public CarProductShoppingCartBottomNewDialog(Activity activity, CartPresenter presenter) {
        super(activity, R.layout.car_product_shopping_car_bottom_new_dialog);
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Attaches the layer to the screen, hidden.
     */
    public void initDialog() {
        append();
        initValue();
    }

    public void setCartListener(CartChangeListener cartListener) {
        this.cartListener = cartListener;
    }

    public UnifyCartEntity getCartEntity() {
        return cartEntity;
    }

    /**
     * Takes the cart row to edit and loads its bottom data.
     */
    public void bindCartEntity(UnifyCartEntity entity) {
        this.cartEntity = entity;
        if (entity == null) {
            return;
        }
        binding.tvDisplayBuyCount.setText(String.valueOf(entity.getAmount()));
        binding.tvCarInfo.setText(StringUtil.nullToEmpty(entity.getProductName()));
        if (!TextUtils.isEmpty(entity.getProductImage())) {
            ImageLoader.getInstance(activity).loadImage(entity.getProductImage(), binding.ivHeadimage);
        }
        binding.newCarDetailPrice.tvAutoPrice1.setText(TextUtil.formatPrice(entity.getPrice()));
        loadBottomData();
    }

    /**
     * Records the selected spec (color, size and their combined key) on the edited row.
     */
    public void applyInitialSelection(String color, String size, String key) {
        selectionKey = key;
        if (cartEntity != null) {
            cartEntity.setColor(color);
            cartEntity.setSize(size);
        }
    }

    public void setShopIdAndRefresh(int shopId) {
        if (cartEntity != null) {
            cartEntity.setShopId(shopId);
        }
        loadBottomData();
    }

    /**
     * The car or the location has changed: the bottom data is loaded again for the same row.
     */
    public void refreshSelection() {
        loadBottomData();
    }

    /**
     * When enabled, the content scrolls to the shop part once the data is shown (an edit started
     * from the row's shop line).
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollToShops = enabled;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        hide();
    }

    private void loadBottomData() {
        if (cartEntity == null || presenter == null) {
            return;
        }
        AutoProductRequest request = new AutoProductRequest();
        request.setPid(cartEntity.getPid());
        request.setActivityId(cartEntity.getActivityId());
        request.setCount(cartEntity.getAmount());
        request.setShopId(cartEntity.getShopId() != null ? cartEntity.getShopId() : 0);
        request.setServiceId(cartEntity.getServiceId());
        request.setOrderChannel("");
        PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
        if (car != null) {
            VehicleBean vehicle = new VehicleBean();
            vehicle.setVehicleId(car.getVehicleID());
            vehicle.setTid(car.getTID());
            vehicle.setCarId(car.getPKID());
            vehicle.setDisplacement(car.getPaiLiang());
            vehicle.setProductionYear(car.getNian());
            request.setVehicle(vehicle);
        }
        PositionBean position = new PositionBean();
        position.setLatitude(LocationPrefs.getLat(activity, ""));
        position.setLongitude(LocationPrefs.getLng(activity, ""));
        position.setCityName(LocationPrefs.getPc(activity, ""));
        position.setProvinceName(LocationPrefs.getPp(activity, ""));
        position.setDistrictName(LocationPrefs.getPd(activity, ""));
        request.setPosition(position);
        presenter.loadRecommendBottom(request, this::bindBottomData);
    }

    private void bindBottomData(AutoBottomBean bean) {
        if (bean == null || cartEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getHeaderImage())) {
            ImageLoader.getInstance(activity).loadImage(bean.getHeaderImage(), binding.ivHeadimage);
        }
        if (bean.getPriceModel() != null && bean.getPriceModel().getBuyPrice() != null) {
            cartEntity.setPrice(bean.getPriceModel().getBuyPrice());
            binding.newCarDetailPrice.tvAutoPrice1.setText(TextUtil.formatPrice(bean.getPriceModel().getBuyPrice()));
        }
        if (bean.getActivityVo() != null && bean.getActivityVo().getFlashSale() != null) {
            maxBuyNum = bean.getActivityVo().getFlashSale().getCanBuy();
        } else if (bean.getProduct() != null && bean.getProduct().getLimitCount() != null
                && bean.getProduct().getLimitCount() != 0) {
            maxBuyNum = bean.getProduct().getLimitCount();
        } else {
            maxBuyNum = -1;
        }
        if (!TextUtils.isEmpty(bean.getCountRemindContent())) {
            binding.widgetPurchaseTimeLimitedCount.setText(bean.getCountRemindContent());
            binding.widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
        } else {
            binding.widgetPurchaseTimeLimitedCount.setVisibility(View.GONE);
        }
        bindCar(bean);
        bindServices(bean.getInstallServiceDetailVo());
        bindShops(bean.getShopVoList(), bean.getShowShopVoFlg() == null || bean.getShowShopVoFlg());
        if (bean.getProduct() != null && cartListener != null) {
            String color = bean.getProduct().getProductColor();
            String size = bean.getProduct().getProductSize();
            cartListener.onSpecChanged(color, size, StringUtil.nullToEmpty(color), StringUtil.nullToEmpty(size),
                    cartEntity.getAmount(), !UserUtil.getInstance().isNotLoggedIn());
        }
        if (scrollToShops) {
            binding.center.post(() -> binding.center.smoothScrollTo(0, binding.widgetPurchaseStoreRoot.getTop()));
        }
    }

    private void bindCar(AutoBottomBean bean) {
        boolean needsCar = bean.getChoicesVehicleVo() != null
                && !TextUtils.equals(bean.getChoicesVehicleVo().getAdaptaLevels(), "0");
        binding.rlCarInfo.setVisibility(needsCar ? View.VISIBLE : View.GONE);
        binding.rlCarAdapter.setVisibility(needsCar ? View.VISIBLE : View.GONE);
        PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
        cartEntity.setHasCar(needsCar && car != null);
        if (needsCar) {
            binding.tvDialogCarInfo.setText(car != null ? StringUtil.nullToEmpty(ModelsManager.getInstance().getDisplayName(car)) : "请添加您的爱车");
            binding.tvCarAdapterHint.setText(TextUtils.equals(bean.getChoicesVehicleVo().getAdaptaType(), "replenishVehicle")
                    ? "您的车型信息不完善" : "");
        }
    }

    private void bindServices(List<CPServices> services) {
        binding.servicesFlowlayout.removeAllViews();
        selectedServiceView = null;
        if (services == null || services.isEmpty()) {
            binding.llServicesLayout.setVisibility(View.GONE);
            cartEntity.setServiceId(null);
            return;
        }
        binding.llServicesLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View toSelect = null;
        for (CPServices service : services) {
            if (service == null) {
                continue;
            }
            View item = inflater.inflate(R.layout.item_service_auto, binding.servicesFlowlayout, false);
            ((TextView) item.findViewById(R.id.tv_service_content)).setText(service.getDisplayName());
            ((TextView) item.findViewById(R.id.tv_service_price)).setText(StringUtil.nullToEmpty(service.getServicePrice()));
            item.setTag(service);
            item.setOnClickListener(v -> selectService(v, service));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.servicesFlowlayout.addView(item, lp);
            // The row's current service stays chosen; otherwise the first one is.
            if (toSelect == null || TextUtils.equals(service.getInstallServicePID(), cartEntity.getServiceId())) {
                toSelect = item;
            }
        }
        if (toSelect != null && toSelect.getTag() instanceof CPServices) {
            selectService(toSelect, (CPServices) toSelect.getTag());
        }
    }

    private void selectService(View view, CPServices service) {
        if (selectedServiceView != null) {
            selectedServiceView.findViewById(R.id.ll_service).setBackgroundResource(R.drawable.shape_specification_no_choosed_050912);
        }
        selectedServiceView = view;
        view.findViewById(R.id.ll_service).setBackgroundResource(R.drawable.shape_specification_choosed_ff270a);
        cartEntity.setServiceId(service.getInstallServicePID());
        cartEntity.setServiceName(service.getDisplayName());
    }

    private void bindShops(List<ShopVo> shops, boolean showShops) {
        boolean hasService = !TextUtils.isEmpty(cartEntity.getServiceId());
        binding.widgetPurchaseStoreRoot.setVisibility(showShops && hasService ? View.VISIBLE : View.GONE);
        if (shops == null || shops.isEmpty()) {
            binding.rvRecommendShop.setVisibility(View.GONE);
            // With a service but no shop nearby, the location prompt shows until permission is given.
            binding.rlOpenLocation.setVisibility(hasService
                    && !PermissionHelper.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    ? View.VISIBLE : View.GONE);
            return;
        }
        binding.rlOpenLocation.setVisibility(View.GONE);
        binding.rvRecommendShop.setVisibility(View.VISIBLE);
        if (shopAdapter == null) {
            binding.rvRecommendShop.setLayoutManager(new LinearLayoutManager(activity));
            shopAdapter = new AutoShopAdapter(activity);
            binding.rvRecommendShop.setAdapter(shopAdapter);
        }
        shopAdapter.setOnShopSelectListener(new AutoShopAdapter.OnShopSelectListener() {
            @Override
            public void onShopSelected(int position) {
                if (position >= 0 && position < shops.size() && shops.get(position) != null
                        && shops.get(position).getShopId() != null) {
                    ShopVo shop = shops.get(position);
                    cartEntity.setShopName(shop.getShopName());
                    if (cartListener != null) {
                        cartListener.onShopChanged(shop.getShopId());
                    }
                }
            }

            @Override
            public void onShopJump(int shopId) {
                openShopList();
            }
        });
        shopAdapter.reSetData(shops);
        for (ShopVo shop : shops) {
            if (shop != null && Boolean.TRUE.equals(shop.getDefaultShopFlag()) && shop.getShopId() != null) {
                cartEntity.setShopId(shop.getShopId());
                cartEntity.setShopName(shop.getShopName());
                break;
            }
        }
    }

    private void openShopList() {
        if (cartEntity == null || TextUtils.isEmpty(cartEntity.getServiceId())) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("whichStoreList", 1);
        extras.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
        extras.putInt("ShowType", 1);
        extras.putString("pids", cartEntity.getServiceId());
        extras.putString("shopId", String.valueOf(cartEntity.getShopId()));
        extras.putString("activityId", StringUtil.nullToEmpty(cartEntity.getActivityId()));
        extras.putBoolean("SelectResult", true);
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                .withExtras(extras)
                .withRequestCode(REQUEST_CODE_SHOP_LIST)
                .startActivity(activity);
    }

    private void changeAmount(int delta) {
        if (cartEntity == null) {
            return;
        }
        int amount = cartEntity.getAmount() + delta;
        if (amount < 1) {
            NotifyMsgHelper.showToast(activity, "亲，至少购买一件吧");
            return;
        }
        if (delta > 0 && maxBuyNum != -1 && amount > maxBuyNum) {
            NotifyMsgHelper.showToast(activity, "亲，您的购买数量超过限制啦");
            return;
        }
        cartEntity.setAmount(amount);
        binding.tvDisplayBuyCount.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add_count) {
            changeAmount(1);
        } else if (id == R.id.iv_minus_count) {
            changeAmount(-1);
        } else if (id == R.id.tv_sure) {
            if (cartListener != null) {
                cartListener.onConfirm();
            }
        } else if (id == R.id.tv_more_shop) {
            openShopList();
        } else if (id == R.id.ll_dialog_huanche || id == R.id.rl_car_info) {
            ModelsManager.getInstance().changeCarByCode(activity, FilterRouterAtivityEnums.cart.getFormat(), 5, REQUEST_CODE_CHANGE_CAR);
        } else if (id == R.id.tv_open_location) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else if (id == R.id.tv_location_close) {
            binding.rlOpenLocation.setVisibility(View.GONE);
        } else if (id == R.id.close_icon || id == R.id.car_guige_cancle) {
            hide();
        }
    }

    @Override
    public void bindContentView(ViewGroup contentV) {
        binding = CarProductShoppingCarBottomNewDialogBinding.bind(contentV);
        binding.ivAddCount.setOnClickListener(this);
        binding.ivMinusCount.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
        binding.tvMoreShop.setOnClickListener(this);
        binding.llDialogHuanche.setOnClickListener(this);
        binding.rlCarInfo.setOnClickListener(this);
        binding.tvOpenLocation.setOnClickListener(this);
        binding.tvLocationClose.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.carGuigeCancle.setOnClickListener(this);
    }

    @Override
    public void onIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void show() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        linearLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(contentView, "translationY", ScreenUtil.getScreenHeight(context), 0),
                ObjectAnimator.ofFloat(linearLayout, "alpha", 0, 0.6f));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isShowing = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        });
        set.start();
    }

    @Override
    public void hide() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        isShowing = false;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(contentView, "translationY", 0, ScreenUtil.getScreenHeight(context)),
                ObjectAnimator.ofFloat(linearLayout, "alpha", 0.6f, 0));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                scrollToShops = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        set.start();
    }

    @Override
    public void initValue() {
        contentView.setTranslationY(-ScreenUtil.screenHeight);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    /**
     * Edits made in the layer: the spec shown for the item, the confirm button and a shop pick.
     */
    public interface CartChangeListener {
        void onSpecChanged(String color, String size, String colorKey, String sizeKey, Integer selectedNumber, boolean isLoginUser);

        void onConfirm();

        void onShopChanged(int shopId);
    }
}
