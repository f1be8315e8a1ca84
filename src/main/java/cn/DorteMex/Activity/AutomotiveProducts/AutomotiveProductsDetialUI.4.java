package cn.DorteMex.Activity.AutomotiveProducts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsDetailFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsListener;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ProductDetailListener;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.GoodsParameterDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ServiceBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

@Router(value =  "/accessory/item",transfer = {"pid=>ProductID","vid=>VariantID","aid=>activityId"},booleanParams = {"hideMemberPrice","showCloseButton","hideRankingList"},intParams = {"whereInto","commentIndex","shopId"},stringParams = {"sourceModuleType","sourceFrom"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements ViewPager.OnPageChangeListener,
        View.OnClickListener, SpecificationBottomFloatingCallback, ProductDetailContract.ProductDetailView {
    private ArrayList<Fragment> mFragmentList;
    private VerticalViewPager mNewViewPager;
    private CarGoodsInfoFragment mFirstFragment;
    private CarGoodsDetailFragment mSecondFragment;
    private RelativeLayout rl_title_cart;
    private RelativeLayout rl_title_cart2;
    private LinearLayout flRecommend;
    private int mCommentIndex;
    private AutoBottomFloating mAutoBottomFloating;
    private SpecificationBottomFloating mBottomFloating;

    private AutoProductInfoFragment mAutoProductInfoFragment;
    private GoodsParameterDialog mParameterDialog;
    private ServiceBottomFloating mServiceFloating;
    private ServiceBottomFloating mPromotionFloating;
    private JSONObject mJsonObject;
    private AutoTypeHelper mSourceTypeUtil;
    private String mSourcePrice;
    private boolean mIsSelectClickable;
    private String mTranslateImageUrl;
    private String mSourceFrom;
    private FlashSale mFlashSale;
    private String mOriginalActivityId;
    private String mActivityId;
    //是否上架
    private boolean mIsOnSale;
    //是否无货
    private boolean mIsStockOut;
    //活动无库存
    private boolean mIsActivityStockOut;

    private String pinTuanGroupId;
    private int mChePinType;

    /**
     * 是否是新页面
     */
    boolean isNewStyle;
    private ProductDetailParam mProductDetailParam;

    private String mDisplayNameTitle ;//商品名称
    private String mFirstImg ;//商品图片
    private String mPrice ;//商品最新价格
    private String mCouponRuleGuId;
    private Product mProduct;

    private String referUrl;

    private String mProductID;
    private String mVariantID;
    private String mFirstProductID;
    private String mFirstVariantID;
    private boolean isCarAdapterSuccess;

    private LoadTimeObserver mLoadTimeObserver;

    private int mShopId;

    /**
     * 优惠券弹窗是否显示过
     */
    private boolean mIsCouponDialogShow;

    /**
     * 排行榜弹窗是否显示过
     */
    private boolean mIsRankDialogShow;

    // Builds the product page in one of two layouts chosen by isNewStyle: a single
    // AutoProductInfoFragment in fl_auto_product, or a two-page vertical pager of info and detail
    // fragments. mProductID, mVariantID, referUrl and mLoadTimeObserver must be set before this
    // runs, since they are read here.
    private void initFragments() {

        if (isNewStyle) {

            mAutoProductInfoFragment = new AutoProductInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", mTranslateImageUrl);
            bundle.putString("pid", getPIdString(mProductID, mVariantID));
            // The original activity id is passed only while the current product and variant still
            // equal the first ones opened; after switching to another SKU the id is cleared so the
            // activity does not carry over.
            bundle.putString("aid", TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "");

            bundle.putString("pinTuanGroupId", pinTuanGroupId);

            bundle.putString("sourcePrice", mSourcePrice);
            // An explicit sourceFrom wins; only when it is empty is the source derived from
            // referUrl.
            bundle.putString("sourcePath", TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.getSourceType(referUrl) : mSourceFrom);
            bundle.putString("referUrl", referUrl);
            bundle.putString("pageInstanceId", mPageInstanceId);
            bundle.putInt("count", 1);
            mAutoProductInfoFragment.setArguments(bundle);
            mAutoProductInfoFragment.setLoadTimeObserver(mLoadTimeObserver);
            mAutoProductInfoFragment.setFragmentCallback(new ProductDetailListener() {
                @Override
                public void onDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void onHeightChanged(float ratio) {
                    setTitleBarStyle(ratio);
                }

                @Override
                public void onTypeSelected(@Nullable Integer type) {
                    changeTextColor(type);
                }

                @Override
                public void onRefresh() {
                    flRecommend.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAutoProduct(AutoProductBean autoProductBean) {
                    // Both fields are reset first so a product or flash sale from an earlier load
                    // never survives a reload that lacks them.
                    mFlashSale = null;
                    mProduct = null;
                    if (autoProductBean != null) {
                        if (autoProductBean.getPriceModule() == null) {
                            // Without a price module nothing below runs, so the bottom bar, share
                            // data, browse record and car fit flag keep their previous values.
                            return;
                        }
                        if (autoProductBean.getPriceModule().getPriceModel() != null) {
                            mPrice = String.valueOf(autoProductBean.getPriceModule().getPriceModel().getBuyPrice());
                            if (autoProductBean.getPriceModule().getProduct() != null) {
                                mProduct = autoProductBean.getPriceModule().getProduct();
                                showRoomLives(autoProductBean.getPriceModule().getProduct().getPid());//直播 播放
                                mDisplayNameTitle = autoProductBean.getPriceModule().getProduct().getDisplayName();
                            }
                            mCouponRuleGuId = autoProductBean.getPriceModule().getPriceModel().getCouponRuleGuId();
                        }
                        // The repeated null check on getPriceModule is always true here because of
                        // the early return above.
                        if (autoProductBean.getPriceModule() != null && autoProductBean.getPriceModule().getActivityVo() != null && autoProductBean.getPriceModule().getActivityVo().getFlashSale() != null) {
                            mActivityId = autoProductBean.getPriceModule().getActivityVo().getFlashSale().getActivityID();
                            // mChePinType is set to 1 only on this branch and is never reset to
                            // another value in this method, so it stays 1 after a later load
                            // without a flash sale.
                            mChePinType = 1;
                            mFlashSale = autoProductBean.getPriceModule().getActivityVo().getFlashSale();
                        } else {
                            mActivityId = null;
                        }
                        // Seckill items hide both cart entry points in the title bar; every other
                        // case shows them again, so the branch also undoes an earlier hide.
                        if (mFlashSale != null && mFlashSale.isSecKill()) {
                            rl_title_cart.setVisibility(View.GONE);
                            rl_title_cart2.setVisibility(View.GONE);
                        } else {
                            rl_title_cart.setVisibility(View.VISIBLE);
                            rl_title_cart2.setVisibility(View.VISIBLE);
                        }
                        if (autoProductBean.getHeadImageModule() != null && autoProductBean.getHeadImageModule().getImageList() != null && autoProductBean.getHeadImageModule().getImageList().size() > 0) {
                            // Only the first head image is kept; an empty or missing list leaves
                            // the previous mFirstImg in place.
                            mFirstImg = autoProductBean.getHeadImageModule().getImageList().get(0);
                        }

                        // A browse record is written only for logged-in users and uses mActivityId
                        // as just set, which is null when there is no flash sale.
                        if(UserUtil.getInstance().isLoggedIn()){
                            ProductDetailContract.ProductDetailPresenter productDetailPresenter = presenter;
                            productDetailPresenter.insertBrowseRecord(mProductID, mVariantID, mActivityId);
                        }
                        // 底部按钮和价格
                        mAutoBottomFloating.setDataLoaded(true);
                        // The fallback button setup runs only when getButtonConfigNew returns
                        // false, meaning the module's own config was not applied.
                        if (!getButtonConfigNew(autoProductBean.getButtonBarModule())
                                && autoProductBean.getPriceModule() != null) {
                            processBtnAndFloatingNew(mFlashSale, autoProductBean.getButtonBarModule() != null ?
                                    autoProductBean.getButtonBarModule().getBtnConfigInfoVo() : null);
                        }
                        if (mProduct != null) {
                            mAutoBottomFloating.setProductInfo(getPIdString(mProductID, mVariantID),
                                    mPrice, mProduct.getProductColor(), mProduct.getProductSize(),
                                    TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "",
                                    pinTuanGroupId, TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.getSourceType(referUrl) : mSourceFrom,
                                    String.valueOf(mShopId > 0 ? mShopId : mAutoBottomFloating.getShopId()));
                        }
                        initShareData();
                        if (autoProductBean.getChoicesModule() != null && autoProductBean.getChoicesModule().getChoicesVehicleVo() != null
                                && autoProductBean.getChoicesModule().getChoicesVehicleVo().getAdaptaType() != null) {
                            // The fit flag is true only for the exact string "adaptaSuccess"; any
                            // other value or a missing module gives false.
                            isCarAdapterSuccess = autoProductBean.getChoicesModule().getChoicesVehicleVo().getAdaptaType().
                                    equals("adaptaSuccess");
                        } else {
                            isCarAdapterSuccess = false;
                        }
                    }
                }

                @Override
                public void onJsonData(JSONObject jsonObject) {
                    mJsonObject = jsonObject;

                }

                @Override
                public void onDismiss() {
                    // Nothing happens until a price has loaded and selection is allowed. A buyable
                    // item opens the full bar for a maintenance pack and the selector otherwise;
                    // an item that is off sale or out of stock shows a sold-out toast instead.
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            if (isMaintenancePack()) {
                                mAutoBottomFloating.show();
                            }
                            else {
                                mAutoBottomFloating.showSelector(false);
                            }
                        } else {
                            // When buying is disabled by source type but the item is in stock and
                            // on sale, the dismissal is silent.
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }
            });
            // Adds the fragment to the container and commits the transaction.
            getSupportFragmentManager().b().f(R.id.fl_auto_product, mAutoProductInfoFragment).n();
        } else {
            // Capacity 2 matches the two pages added below: info at index 0 and detail at index 1.
            mFragmentList = new ArrayList<>(2);

            mFirstFragment = CarGoodsInfoFragment.newInstance(getFragmentArgument());
            mFirstFragment.setLoadTimeObserver(mLoadTimeObserver);
            mFirstFragment.setReferUrl(referUrl);
            mFirstFragment.setCarGoodsListener(new CarGoodsListener() {
                @Override
                public void onProductParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void onLoadStart() {
                    showSceneAction();
                }

                @Override
                public void onUrlChanged(String url) {
                    // The dialog is skipped once the activity is finishing so it is not shown on a
                    // window that is going away.
                    if(!isFinishing()) {
                        mParameterDialog = new GoodsParameterDialog(AutomotiveProductsDetialUI.this);
                        mParameterDialog.setData(url);
                        mParameterDialog.show();
                    }
                }

                @Override
                public void onTabSelected(int position) {
                    // Each flag records that a dialog has been shown once, position 0 for the
                    // coupon dialog and 1 for the ranking dialog; other positions are ignored.
                    switch (position) {
                        case 0:
                            mIsCouponDialogShow = true;
                            break;
                        case 1:
                            mIsRankDialogShow = true;
                            break;
                    }
                }

                @Override
                public void onScrollRatio(float ratio) {
                    setTitleBarStyle(ratio);
                }

                @Override
                public void onSkuSelected(String sName, int selectIndex, int selectItemIndex) {
                    if (mBottomFloating != null) {
                        mBottomFloating.setActivityLimits(sName, selectIndex, selectItemIndex);
                    }
                }

                @Override
                public void onRefreshDone() {
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            // The current buy count is written back into the bar before it is
                            // shown, so the selector starts from the existing quantity.
                            mBottomFloating.setBuyNum(mBottomFloating.getBuyNum());
                            if (isMaintenancePack()) {
                                mBottomFloating.show();
                            }
                            else {
                                mBottomFloating.showSelector(false);
                            }
                        } else {
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }

                @Override
                public void onCountChanged(int count) {
                    replaceCommentFragment(count);
                    setAddPV(false);
                }

                @Override
                public void onPromotionSelected(String sUrl, String sDesc, int cpid) {
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setRecommendInfo(sUrl, sDesc, cpid);
                        doClickBuyLog("为您推荐", false);
                    }
                }

                @Override
                public void onCartClick() {
                    initData(1);
                }

                @Override
                public void onServicesLoaded(List<ServiceBean> services) {
                    // The service bar is created once and reused; it is shown only when
                    // setServiceList reports a list worth showing.
                    if (mServiceFloating == null) {
                        mServiceFloating = new ServiceBottomFloating(AutomotiveProductsDetialUI.this, "service");
                        mServiceFloating.setListener(new ServiceBottomFloating.ServiceBottomFloatingListener() {
                            @Override
                            public void onShowScene() {
                                showSceneAction();
                            }
                        });
                    }
                    if (mServiceFloating.setServiceList(services)) {
                        mServiceFloating.show();
                    }
                }

                @Override
                public void onGiftsLoaded(List<Gifts> gifts) {
                    // An empty or null gift list returns before the promotion bar is created, so
                    // it stays null until real gifts arrive.
                    if (gifts == null || gifts.isEmpty()) {
                        return;
                    }
                    if (mPromotionFloating == null) {
                        mPromotionFloating = new ServiceBottomFloating(AutomotiveProductsDetialUI.this, "promotion");
                        mPromotionFloating.setListener(new ServiceBottomFloating.ServiceBottomFloatingListener() {
                            @Override
                            public void onShowScene() {
                                showSceneAction();
                            }
                        });
                    }
                    if (mPromotionFloating.setGiftList(gifts)) {
                        mPromotionFloating.show();
                    }
                }

                @Override
                public void onReload() {
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            mBottomFloating.setBuyNum(mBottomFloating.getBuyNum());
                            if (isMaintenancePack()) {
                                mBottomFloating.show();
                            }
                            else {
                                mBottomFloating.showSelector(false);
                                // Unlike onRefreshDone, a reload also scrolls the selector to the
                                // current selection.
                                mBottomFloating.scrollToSelection();
                            }
                        } else {
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }

                @Override
                public void onItemClick(String productId, int position) {
                    replaceCommentFragment(0, productId, position);
                }

                @Override
                public void onLoadingChanged(boolean value) {
                    // The boolean picks which log entry is sent: true logs a favorite and false
                    // logs its removal.
                    doClickBuyLog(value ? "收藏" : "取消收藏", false);
                }
            });
            mFragmentList.add(mFirstFragment);
            mSecondFragment = CarGoodsDetailFragment.newInstance(mProductID, mVariantID);
            mFragmentList.add(mSecondFragment);
            CommentFragmentAdapter k = new CommentFragmentAdapter(getSupportFragmentManager(),
                    mFragmentList);
            mNewViewPager.setAdapter(k);
            // A limit of 3 is above the two pages, so both stay alive and neither is rebuilt when
            // the user pages between them.
            mNewViewPager.setOffscreenPageLimit(3);

            String tab = getIntent().getStringExtra("tab");
            // The "comment" tab opens page 0 like "product", since this pager has no comment page;
            // an unknown tab keeps the default page.
            if (tab != null && !TextUtils.isEmpty(tab)) {
                if (TextUtils.equals(tab, "product")) {
                    mNewViewPager.setCurrentItem(0);
                } else if (TextUtils.equals(tab, "details")) {
                    mNewViewPager.setCurrentItem(1);
                } else if (TextUtils.equals(tab, "comment")) {
                    mNewViewPager.setCurrentItem(0);
                }
            }
            // A comment index of 0, 1 or 2 loads the comment fragment at index 2 and sets the
            // title bar fully styled at ratio 1.0. Any other value, including a negative one,
            // skips this.
            if (mCommentIndex >= 0 && mCommentIndex < 3) {
                replaceCommentFragment(2);
                setTitleBarStyle(1.0F);
            }
        }
    }
}
