package cn.DorteMex.Activity.Hub;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Hub.fragmemt.HubCommentsFragment;
import cn.DorteMex.Activity.Hub.fragmemt.HubCommoditiesFragment;
import cn.DorteMex.Activity.Hub.fragmemt.HubDetailNewFragment;
import cn.DorteMex.Activity.Hub.fragmemt.HubInfoFragmentCallBack;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.annotation.lib_router_annotation.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 轮毂-轮毂详情页
 */
@Router(value = "/wheelRim/item", transfer = {"pid=>productId", "vid=>variantId", "aid=>activityId"},
        interceptors = "HUB_DETAIL_AB", intParams = "commentIndex") public class HubDetailsActivity
        extends BaseActivity {

    private int mAntCheckLaterStage;
    private String[] mAntCheckLaterInfos;

    /** Height of the title bar, read once it is laid out; the detail page offsets its video by it. */
    public int titleBarHeight;
    private View titleBar;
    private View titleBarFirst;
    private VerticalViewPager mViewPager;
    private String shopId;
    private String sellPrice;
    private CommentDetailParamsEntity commentDetailParamsEntity;

    /**
     * The detail page, the product description page and the comments page, in this order, in a
     * vertical pager: the pages move between each other by these indices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hubdetail);
        titleBar = findViewById(R.id.hub_title_bar);
        titleBarFirst = findViewById(R.id.title_bar_first);
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                titleBarHeight = titleBar.getHeight();
            }
        });
        setTitleBarStyle(0f);
        // Shown by the detail page once its sections have loaded.
        findViewById(R.id.ll_buy_bottom).setVisibility(View.GONE);
        String productId = getProductId();
        String variantId = getIntent().getStringExtra("variantId");
        shopId = getIntent().getStringExtra("shopId");
        HubDetailNewFragment detailFragment = HubDetailNewFragment.newInstance(productId, variantId,
                getIntent().getStringExtra("activityId"), getIntent().getStringExtra("carName"),
                getIntent().getStringExtra("vehicleId"), getIntent().getStringExtra("tid"), shopId,
                PreviousClassName, (HubProductBean) getIntent().getSerializableExtra("product"));
        detailFragment.setScrollAlphaCallback(this::setTitleBarStyle);
        // The purchase sheet's confirm hands on the rate and labels of the comments: the buy step.
        detailFragment.setInfoCallBack(new HubInfoFragmentCallBack() {
            /** The original price ("原价") asked for: the detail is loaded again. */
            @Override
            public void onRefresh() {
                detailFragment.refreshHubDetail();
            }

            /** The product shown ("pid|vid"): its id and variant, under the route's names, for the order and the comments. */
            @Override
            public void onProductSelected(ProductDetailParam productDetailParam) {
                String[] key = productDetailParam.getPid().split("\\|", -1);
                getIntent().putExtra("productId", key[0]).putExtra("variantId", key.length > 1 ? key[1] : "");
            }

            /** The wheel's flash sale: the order goes with its activity. */
            @Override
            public void onFlashSaleSelected(FlashSaleBean flashSaleBean) {
                getIntent().putExtra("activityId", flashSaleBean.getActivityID());
            }

            @Override
            public void onLabelsLoaded(String labelTitle, List<LabelBean> labels) {
                buy(labelTitle, labels);
            }
        });
        HubCommentsFragment commentsFragment = HubCommentsFragment.newInstance(productId, variantId,
                getIntent().getStringExtra("vehicleId"), getIntent().getIntExtra("commentIndex", 0));
        mViewPager = findViewById(R.id.viewpager_hub_info);
        commentsFragment.setVerticalPager(mViewPager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(detailFragment);
        fragments.add(HubCommoditiesFragment.newInstance(productId, variantId));
        fragments.add(commentsFragment);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new CommentFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Takes the wheel, in the count chosen on the detail page, to the order confirm as a wheel
     * ("LunGu") order, with the detail's gifts, rim size and store.
     */
    public void buy(String favourableRate, List<LabelBean> labels) {
        Fragment page = getFragment(0);
        if (!(page instanceof HubDetailNewFragment) || ((HubDetailNewFragment) page).getHubProduct() == null) {
            return;
        }
        HubDetailNewFragment detail = (HubDetailNewFragment) page;
        GoodsInfo goods = new GoodsInfo();
        goods.setProductID(getProductId());
        goods.setVariantID(getIntent().getStringExtra("variantId"));
        goods.setOrderTitle(detail.getDisplayName());
        goods.setProduteImg(detail.getFirstImageUrl());
        goods.setOrderNum(detail.getSelectedCountText());
        goods.setOrderPrice(StringUtils.cleanPrice(detail.getSalePriceText()));
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<>();
        List<GoodsInfo> list = new ArrayList<>();
        list.add(goods);
        goodsMap.put("Goods", list);
        Bundle extras = new Bundle();
        extras.putSerializable("Goods", goodsMap);
        extras.putString("Goodsnum", detail.getSelectedCountText());
        extras.putSerializable("cuxiao", detail.getGiftList());
        extras.putString("orderType", "LunGu");
        extras.putString("activityId", getIntent().getStringExtra("activityId"));
        extras.putString("Rim", detail.getHubProduct().getRim());
        extras.putString("favourableRate", favourableRate);
        extras.putSerializable("flowLabelList", (Serializable) labels);
        if (shopId != null) {
            extras.putString("shopId", shopId);
        }
        RouterNavigator.build(FilterRouterAtivityEnums.placeOrder.getFormat()).setExtras(extras).navigate(this);
    }

    public VerticalViewPager getViewPager() {
        return mViewPager;
    }

    /** The page at position (0 detail, 1 description, 2 comments), or null before the pager is set. */
    public Fragment getFragment(int position) {
        if (mViewPager == null || !(mViewPager.getAdapter() instanceof CommentFragmentAdapter)) {
            return null;
        }
        CommentFragmentAdapter adapter = (CommentFragmentAdapter) mViewPager.getAdapter();
        return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    public void setCurrentPosition(int currentPosition) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    /**
     * Fades the opaque title bar in with alpha and the transparent one over the banner out; at 1
     * only the opaque bar is left.
     */
    public void setTitleBarStyle(float alpha) {
        titleBar.setAlpha(alpha);
        titleBarFirst.setAlpha(1.0f - alpha);
        titleBarFirst.setVisibility(alpha < 1.0f ? View.VISIBLE : View.GONE);
    }

    public void showBuyBottom() {
        findViewById(R.id.ll_buy_bottom).setVisibility(View.VISIBLE);
    }

    /** Shows the "buy at the original price" hint of a flash sale the user can no longer join. */
    public void showTvJumpToOriginalPrice(String info) {
        TextView tvJump = findViewById(R.id.tv_jump_to_hub_original_price);
        tvJump.setText(info);
        tvJump.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_jump_to_hub_original_price_bg).setVisibility(View.VISIBLE);
    }

    /** A sold-out hub shows the sold-out bar in place of the buy button. */
    public void setTireStockOut(boolean stockOut) {
        findViewById(R.id.rl_activity_hub_detail_bottom_is_onsale).setVisibility(stockOut ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_activity_hub_detail_bottom_buy_now).setVisibility(stockOut ? View.GONE : View.VISIBLE);
    }

    /** The store chosen for installation. */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSellPrce(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * The product shown, for the comment pages: kept for the comment detail screens and handed to
     * the comments page.
     */
    public void setProductInfo(String productId, String productName, String productUrl, String price) {
        commentDetailParamsEntity = new CommentDetailParamsEntity();
        commentDetailParamsEntity.setProductId(productId);
        commentDetailParamsEntity.setVariantId(getIntent().getStringExtra("variantId"));
        commentDetailParamsEntity.setActivityID(getIntent().getStringExtra("activityId"));
        commentDetailParamsEntity.setProductName(productName);
        commentDetailParamsEntity.setProductImg(productUrl);
        commentDetailParamsEntity.setPrice(price);
        Fragment commentsFragment = getFragment(2);
        if (commentsFragment instanceof HubCommentsFragment) {
            ((HubCommentsFragment) commentsFragment).setProductInfo(productId, productName, productUrl, price);
        }
    }

    public CommentDetailParamsEntity getCommentDetailParamsEntity() {
        return commentDetailParamsEntity;
    }

    /** The rate of the 3, 6 or 12 period instalment, as the purchase dialog handed it in. */
    public String getRate(int stages) {
        int index = stages == 3 ? 0 : stages == 6 ? 1 : 2;
        return mAntCheckLaterInfos == null ? null : mAntCheckLaterInfos[index];
    }

    /**
     * The instalment stage chosen in the by-stages section and its price lines (as TireInfoUI keeps
     * them).
     */
    public void updateAntCheckLaterInfo(int stage, String[] detailInfos) {
        this.mAntCheckLaterStage = stage;
        this.mAntCheckLaterInfos = detailInfos;
    }

    public int getAntCheckLaterStage() {
        return mAntCheckLaterStage;
    }

    public String[] getAntCheckLaterInfos() {
        return mAntCheckLaterInfos;
    }

    /** The product shown, as the route hands it in ("pid=>productId"). */
    public String getProductId() {
        return getIntent().getStringExtra("productId");
    }
}
