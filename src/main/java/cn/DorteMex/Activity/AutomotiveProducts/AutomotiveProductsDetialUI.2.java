package cn.DorteMex.Activity.AutomotiveProducts;

import android.text.TextUtils;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemExtInfoModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FragmentArgumentParams;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ButtonModelVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.AppConfig;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;
import common.kit.account.LoginHelper;
import java.util.ArrayList;
import java.util.List;

@Router(value = "/accessory/item", booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"}, intParams = {"whereInto", "commentIndex", "shopId"}, stringParams = {"sourceModuleType", "sourceFrom"}, transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements ViewPager.h_2, View.OnClickListener, SpecificationBottomFloatingCallback,
        ProductDetailContract.ProductDetailView
{

    
    private int mOrderWhereType;
    
    boolean isNewStyle;
    private BottomBtnLayout bottomBtnLayout;
    private SpecificationBottomFloating mBottomFloating;
    private AutoBottomFloating mAutoBottomFloating;
    private String mDisplayNameTitle, mPrice, mFirstProductID, mFirstVariantID, mFirstImg;
    private int mCommentIndex;
    private int mChePinType;
    private String mSourceFrom;
    private int mShopId;
    private PriviRaDetailModel mPriviRaDetailModel;
    private boolean mIsSelectClickable;
    private AutoTypeHelper mSourceTypeUtil;
    private String mProvince, mCity, mDistrict;
    private String mActivityId;
    public int mTitleBarHeight;
    private boolean isCarAdapterSuccess;
    private ProductDetailParam mProductDetailParam;
    private String mTranslateImageUrl;
    private CarAdProductEntity mAdProductEntity;

    private String mOrderMarketPrice;
    private String mSourcePrice;
    private String mOriginalActivityId;
    private String mVariantID;
    private String mProductID;

    private boolean mForceHideMaintenanceRankingList;
    private boolean mPromotionTag;
    private String referUrl;


    private void handlePriviRaDetailModel() {
        mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
    }

    private void doAddProductsToCart() {
        if (LoginHelper.getInstance().needLogin(this, 2) || TextUtils.isEmpty(mPrice)) {
            return;
        }
        CartItemModel model = new CartItemModel();
        CartItemExtInfoModel model1 = new CartItemExtInfoModel();
        model.setPid(mProductID + "|" + mVariantID);
        model.setCurrentPrice(Float.parseFloat(mPrice));
        model.setAmount(isNewStyle ? mAutoBottomFloating.getBuyNum() : mBottomFloating.getBuyNum());
        if (mActivityId != null) {
            model.setActivityId(mActivityId);
        }
        if ((isNewStyle ? mPriviRaDetailModel != null && isCarAdapterSuccess : mPriviRaDetailModel != null && isNeedCar())) {
            String carBrandSeriesModels = CarTextUtils.getBrandAndModel(mPriviRaDetailModel);
            if (!TextUtils.isEmpty(carBrandSeriesModels)) {
                model1.setVehicleName(carBrandSeriesModels);
            }
            String vehicleID = mPriviRaDetailModel.getVehicleID();
            if (!TextUtils.isEmpty(vehicleID)) {
                model1.setVehicleId(vehicleID);
            }
            String mNian = mPriviRaDetailModel.getNian();
            if (!TextUtils.isEmpty(mNian)) {
                model1.setYear(mNian);
            }
            String mSaleName = mPriviRaDetailModel.getLiYangName();
            if (!TextUtils.isEmpty(mSaleName)) {
                model1.setSalesName(mSaleName);
            }
            String mPailiang = mPriviRaDetailModel.getPaiLiang();
            if (!TextUtils.isEmpty(mPailiang)) {
                model1.setDisplacement(mPailiang);
            }
            String tid = mPriviRaDetailModel.getTID();
            if (!TextUtils.isEmpty(tid)) {
                model1.setTid(tid);
            }
            String brand = mPriviRaDetailModel.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                model1.setBrand(brand);
            }
            String liyangId = mPriviRaDetailModel.getLiYangID();
            if (!TextUtils.isEmpty(liyangId)) {
                model1.setLiYangId(liyangId);
            }
        }

        CPServices mCPServices = isNewStyle ? mAutoBottomFloating.getSelectedService() : mBottomFloating.getSelectedService();
        if (mCPServices != null) {
            String serviceID = mCPServices.getInstallServicePID();
            if (!MyCenterUtil.isBlankOrNull(serviceID)) {
                model1.setServiceId(serviceID);
            }
            String serviceName = mCPServices.getDisplayName();
            if (!"无需服务".equals(serviceName)) {
                model1.setServiceName(serviceName);
                if (isNewStyle) {
                    ShopVo shopVo = mAutoBottomFloating.getShopVo();
                    if (shopVo != null) {
                        model1.setInstallShopId(shopVo.getShopId());
                        String shopName = shopVo.getShopName();
                        if (!TextUtils.isEmpty(shopName)) {
                            model1.setInstallShopName(shopName);
                        }
                    }
                } else {
                    Shop shop = mBottomFloating.getShop();
                    if (shop != null) {
                        model1.setInstallShopId(Integer.parseInt(shop.getPKID()));
                        String shopName = shop.getCarParName();
                        if (!TextUtils.isEmpty(shopName)) {
                            model1.setInstallShopName(shopName);
                        }
                    }
                }
            }
        }

        model.setExtObject(model1);

        AppConfig.isTablet = true;
        requestUnifyAddCart();

        if (!isNewStyle) {
            GoodsDetail_CarProduct_click("加入购物车", mPriviRaDetailModel == null ? "" : mPriviRaDetailModel.getVehicleID(), mCPServices == null
                    ? "" : mCPServices.getInstallServicePID(), mBottomFloating.getShop() == null ? "" : mBottomFloating.getShop().getPKID(), "" + mBottomFloating.getBuyNum());
        }

    }


    /**
     * 立即购买
     */
    private List<GoodsInfo> getGoodsList() {
        if (isNewStyle) {
            if (TextUtils.isEmpty(mPrice) || TextUtils.isEmpty(mDisplayNameTitle))
                return null;
        } else {
            if (TextUtils.isEmpty(mPrice) || TextUtils.isEmpty(mDisplayNameTitle)
                    || TextUtils.isEmpty(mFirstImg))
                return null;
        }

        List<GoodsInfo> goodsList = new ArrayList<>();
        GoodsInfo mGoods = new GoodsInfo();
        String buyNum = isNewStyle ? mAutoBottomFloating.getBuyNum() + "" : mBottomFloating.getBuyNum() + "";
        mGoods.setOrderNum(buyNum);
        mGoods.setOrderPrice(mPrice);
        mGoods.setProductID(mProductID);
        mGoods.setVariantID(mVariantID);
        mGoods.setOrderTitle(mDisplayNameTitle);
        mGoods.setProduteImg(mFirstImg);
        mGoods.setActivityId(mActivityId);

        if (isNewStyle) {
            if (mAutoBottomFloating.getShopId() != 0) {
                Shop shop = new Shop();
                shop.setShopId(String.valueOf(mAutoBottomFloating.getShopId()));
                shop.setShopName(mAutoBottomFloating.getShopVo() != null ? mAutoBottomFloating.getShopVo().getShopName() : "");
                mGoods.setMshop(shop);
            }
        } else {
            Shop mShop = mBottomFloating.getShop();
            if (mShop != null) {
                mGoods.setMshop(mShop);
            }
        }

        CPServices mCPServices = isNewStyle ? mAutoBottomFloating.getSelectedService() : mBottomFloating.getSelectedService();
        if (mCPServices != null && !TextUtils.equals("无需服务", mCPServices.getDisplayName())) {
            TrieServices mTrieServices = new TrieServices();
            mTrieServices.setSeriverID(mCPServices.getInstallServicePID());// 服务ID
            mTrieServices.setSeriverNmae(mCPServices.getDisplayName());// 服务名称
            mTrieServices.setSeriverQuantity(buyNum);// 服务数量
            mTrieServices.setSeriverPrice(mCPServices.getServicePrice() + "");// 服务价格
            mGoods.setmTrieServices(mTrieServices);
        } else {
            mOrderWhereType = 0;
        }
        if (isNewStyle) {
            if (mPriviRaDetailModel != null) {
                mGoods.setmPriviRaDetailModel(mPriviRaDetailModel);
            }
        } else {
            if (mPriviRaDetailModel != null && isNeedCar()) {
                mGoods.setmPriviRaDetailModel(mPriviRaDetailModel);
            }
        }
        goodsList.add(mGoods);

        if (!isNewStyle) {
            GoodsDetail_CarProduct_click("立即购买", mPriviRaDetailModel == null ? "" : mPriviRaDetailModel.getVehicleID(), mBottomFloating.getSelectedService() == null
                    ? "" : mBottomFloating.getSelectedService().getInstallServicePID(), mBottomFloating.getShop() == null ? "" : mBottomFloating.getShop().getPKID(), "" + mBottomFloating.getBuyNum());
        }
        return goodsList;
    }

    private FragmentArgumentParams getFragmentArgument() {
        String lastOrderPrice = getIntent().getStringExtra("orderPrice");

        return new FragmentArgumentParams(
                mProductID,
                mVariantID,
                mActivityId,
                mSourceTypeUtil.getSourceType(),
                lastOrderPrice,
                mOrderMarketPrice,
                mTitleBarHeight,
                mTranslateImageUrl,
                mPriviRaDetailModel,
                mForceHideMaintenanceRankingList);
    }


    private void getCartNum() {
        if (bottomBtnLayout != null && UserUtil.getInstance().isLoggedIn()) {
            presenter.getUnifyCartCount();
        }
    }
    
    private void getIntentData() {
        String chePinIdStr = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(chePinIdStr))
            mChePinType = Integer.parseInt(chePinIdStr);
        else
            mChePinType = getIntent().getIntExtra("type", 4);
        String sourceModuleTypeStr = getIntent().getStringExtra("sourceModuleType");
        if (TextUtils.isEmpty(sourceModuleTypeStr)) {
            int dataType = getIntent().getIntExtra("whereInto", -1);
            boolean maintenanceGuideChange = getIntent().getBooleanExtra("showCloseButton", false);

            if (dataType == 1) {
                if (maintenanceGuideChange) {
                    sourceModuleTypeStr = "maintenance_change";
                } else {
                    sourceModuleTypeStr = "maintenance";
                }
            } else if (dataType == 2) {
                if (maintenanceGuideChange) {
                    sourceModuleTypeStr = "battery";
                } else {
                    sourceModuleTypeStr = "glass";
                }
            } else {
                sourceModuleTypeStr = "normal";
            }

        }
        mSourceTypeUtil = new AutoTypeHelper(sourceModuleTypeStr);

        /* 是否隐藏会员价 */
        if(this.referUrl.contains("/maintenance")){
            boolean member = getIntent().getBooleanExtra("hideMemberPrice", false);
            this.referUrl=member?"/maintenancePrice":"/maintenance";
        }

        if (!mForceHideMaintenanceRankingList) {
            mForceHideMaintenanceRankingList = getIntent().getBooleanExtra("hideRankingList",false);
        }

        /* 是否是促销 */
        mPromotionTag = getIntent().getBooleanExtra("PromotionTag",false);

        mOrderMarketPrice = getIntent().getStringExtra("marketingPrice");
        mTranslateImageUrl = getIntent().getStringExtra("imageUrl");
        mOriginalActivityId = getIntent().getStringExtra("activityId");
        mSourcePrice = getIntent().getStringExtra("sourcePrice");
        mActivityId = mOriginalActivityId;
        mProductID = getIntent().getStringExtra("ProductID");
        mVariantID = getIntent().getStringExtra("VariantID");
        mProductID = TextUtils.isEmpty(mProductID) ? "" : mProductID;
        mVariantID = TextUtils.isEmpty(mVariantID) ? "" : mVariantID;
        mFirstProductID = mProductID;
        mFirstVariantID = mVariantID;
        mCommentIndex = getIntent().getIntExtra("commentIndex", -1);
        mSourceFrom = getIntent().getStringExtra("sourceFrom");
        mShopId = getIntent().getIntExtra("shopId", -1);

        mProvince = getIntent().getStringExtra("Provice");
        mCity = getIntent().getStringExtra("City");
        mDistrict = getIntent().getStringExtra("District");
    }


    private void doClickBuyLog(String pid, boolean hasFragment) {
        if (isNewStyle) {
            if (mProductDetailParam != null && !TextUtils.isEmpty(pid)) {
                ProductTrackHelper.trackProductDetailClick(mProductDetailParam, pid);
            }
        } else {
            if (mProductDetailParam != null && !TextUtils.isEmpty(pid)) {
                mProductDetailParam.setTrackId("a1.b6.c4.clickProductDetail39");
                PageTimeTracker.trackBuyClick(mProductDetailParam, pid, hasFragment);
            }
        }
    }


    private void doLogForKfAndShopCar(String clickStr) {

        JSONObject Data1 = new JSONObject();
        Data1.put("PID", mProductID + "|" + mVariantID);
        Data1.put("click", clickStr);

        JSONObject json = new JSONObject();
        json.put("Data1", Data1);
        EventTracker2.getInstance().trackEvent(context, BaseActivity.PreviousClassName,
                "AutomotiveProductsDetialUI", "GoodsDetail_click",
                JSON.toJSONString(json));

    }


    private String getPIdString(String pid, String vid) {
        if (!TextUtils.isEmpty(vid)) {
            return pid + "|" + vid;
        }

        return pid + "|";
    }

    private String getAppUrl() {
        return new StringBuilder("tuhu:///accessory/item?pid=").append(mProductID).append("&vid=").append(CarTextUtils.emptyIfBlank(mVariantID)).append("&aid=").append(CarTextUtils.emptyIfBlank(mActivityId)).toString();
    }


    private boolean getButtonConfigNew(ButtonModelVo data) {
        mIsSelectClickable = false;
        if (mSourceTypeUtil.skipButtonConfig()) {
            return false;
        }
        if (data != null && data.getBtnConfigInfoVo() != null && data.getBtnConfigInfoVo().size() > 0) {
            processButtonConfigs(data.getBtnConfigInfoVo());
        } else {
            processButtonConfigError();
        }

        return true;
    }

    private boolean getButtonConfig(String pcsCode) {
        mIsSelectClickable = false;

        if (mSourceTypeUtil.skipButtonConfig()) {
            return false;
        }

        if (mBottomFloating == null || mBottomFloating.isPurchaseChanged()) {
            mIsSelectClickable = true;
        } else {
            // 底部按钮状态获取接口
            presenter.queryMaintenancePackage(getPIdString(mProductID, mVariantID), pcsCode, mSourceTypeUtil.getSourceType(), mProvince, mCity, mDistrict);
        }

        return true;
    }

    private void getMaintenanceAdapt() {
        if (mPriviRaDetailModel != null && mAdProductEntity != null && mAdProductEntity.isMaintain()) {
            String province = LocationUtil2.getProvince(this, "");
            String city = LocationUtil2.getCity(this, "");
            presenter.queryProductSpec(getPIdString(mProductID, mVariantID), mActivityId, province, city, MaintenancePlanUtils.buildCarInfoJsonString(mPriviRaDetailModel));
        }
    }

}
