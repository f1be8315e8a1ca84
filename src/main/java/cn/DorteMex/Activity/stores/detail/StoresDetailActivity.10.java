package cn.DorteMex.Activity.stores.detail;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.gallery.util.CommentImageManager;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.widget.StorePhoneRNDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.dortemex.annotation.lib_router_annotation.Router;
import java.util.List;

import app.store2.StoreDetailView;
import app.store.StoreView;
import store.StoreOrderListener;

/**
 * The router's requiredParams only lists "id", but transfer maps "shopId" and "shopID" onto "id",
 * so links that carry either of those names also satisfy it. Both "/shop" and
 * "/placeOrder/selectShop/shopDetail" open this screen, and the SHOP_DETAIL_AB interceptor runs
 * before it opens.
 */
@Router(
        value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        requiredParams = {"id"},
        intParams = {"type"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"},
        booleanParams = {"ifFromSilun", "hideBottom"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        interceptors = {"SHOP_DETAIL_AB"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView, StoreOrderListener {

    private TextView mTvStoreName;
    private String mShopId;
    private RecyclerView serviceCapsule;
    private ShopLabelDetail shopTitleLabel;
    private String tabType;
    private CommentImageManager commentManager;
    // The exposure tracker is created with the field rather than in a lifecycle method, so it
    // exists before any view callback fires.
    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();
    private RelativeLayout mGroupStoreAddress;
    private StorePhoneRNDialog storePhoneRNDialog;
    private StoreDetailBean.ShopTabListBean tab;
    private PriviRaDetailModel mCarModel;

    @Override
    public int setContentViewId() {
        // The layout id returned here must hold every view this screen looks up by id.
        return R.layout.activity_store_detail_v1;
    }

    // The listener callbacks below have empty bodies, so filtration data, comments, statistics,
    // coupon and online-service clicks, and brief shop data are all ignored on this screen.
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean responseBean) {

    }

    @Override
    public void onOtherCommentSuccess(List<StoreComment> commentBeans) {

    }

    @Override
    public void onShopStatics(List<EvaluationBean> evaluationBeanList) {

    }

    @Override
    public void clickCoupon() {

    }

    @Override
    public void clickOnlineServe() {

    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoData) {

    }
}
