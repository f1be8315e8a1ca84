/*
 * Turns a live room's product list into view updates and turns a tap on a product into navigation.
 * loadGoodsList sends the repository result to the view's showGoods, passing null for an empty or
 * failed load. onGoodsClick reads the product type and the "TR" or "LG" prefix of the pid. It then
 * opens the tire detail route, the wheel rim route or web page, a generic product detail screen,
 * or the product's skip URL. The repository is created once from the fragment lifecycle provider
 * and is shared by every request.
 */
package cn.DorteMex.Activity.live.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.tireList.TireImageBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.arch.mvp.BasePresenter;

import goodscontract.GoodsContract;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.live.repository.LiveGoodsRepository;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

public class LiveGoodsPresenter extends BasePresenter<GoodsContract.GoodsView> implements GoodsContract.GoodsPresenter {

    /**
     * Extra keys for the tire and generic detail screens; the wheel rim branch uses the lowercase
     * literals "productId"/"variantId" instead.
     */
    private final String productIdKey = "ProductID", variantIdKey = "VariantID", imageUrlKey = "imageUrl";
    public final String tireStockoutKey = "tireStockout";
    /**
     * Only goodsTypeKey is compared against a product type here; any other type, including a GOODS
     * item with an empty pid, goes to the skip URL.
     */
    private final String goodsTypeKey = "GOODS", serviceTypeKey = "SERVICE", otherTypeKey = "OTHER";

    /**
     * Built in the constructor from the lifecycle provider, so all requests made through this
     * presenter share that provider.
     */
    private LiveGoodsRepository goodsRepository;

    public LiveGoodsPresenter(LifecycleProvider<FragmentEvent> provider) {
        goodsRepository = new LiveGoodsRepository(provider);
    }

    @Override
    public void loadGoodsList(int roomId) {
        // The arguments 1 and 100 are fixed, so each call issues a single request with those
        // values and no further requests follow.
        goodsRepository.loadLiveProducts(roomId,1,100,new MaybeObserver<BaseObjectCommonJson<LiveGoodsListEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseObjectCommonJson<LiveGoodsListEntity> liveGoodsListEntityBaseObjectCommonJson) {
                try {
                    // A null wrapper, null data, null list and empty list all count as "no goods"
                    // and become showGoods(null), so the view has one empty-state signal to
                    // handle.
                    if (liveGoodsListEntityBaseObjectCommonJson != null && liveGoodsListEntityBaseObjectCommonJson.getData() != null &&
                            liveGoodsListEntityBaseObjectCommonJson.getData().getList() != null && liveGoodsListEntityBaseObjectCommonJson.getData().getList().size()>0){
                        view.showGoods(liveGoodsListEntityBaseObjectCommonJson.getData().getList());
                    }else {
                        view.showGoods(null);
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also ends in showGoods(null), so the view cannot tell a network
                // failure from an empty list.
                view.showGoods(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addFavorite(long itemId, String productId) {
        // The observer's result is ignored, so the view gets no success or failure feedback for a
        // favorite.
        goodsRepository.addFavorite(itemId,productId, new BaseBBSMaybeObserver<BaseBBSJava>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava data, String message) {

            }
        });
    }

    public void onGoodsItemTap(Activity mContext, LiveGoodsListEntity goods) {

    }

    @Override
    public void onGoodsClick(Activity activity, LiveGoodsListEntity goods, View view) {
        // The same Intent carries the extras for every branch; the router branches send only its
        // extras bundle, while the other branches start it directly.
        Intent intent = new Intent();
        // activityId is always set and becomes "" when empty, so target screens never receive a
        // null for it.
        intent.putExtra("activityId", TextUtils.isEmpty(goods.getActivityId())?"":goods.getActivityId());
        if (goodsTypeKey.equals(goods.getProductType()) && !TextUtils.isEmpty(goods.getPid())) {
            String productId, variantId;
            // The pid is split on a literal '|', e.g. "TR100|200" gives productId "TR100" and
            // variantId "200". "TR100" or "TR100|" gives variantId "" because split drops trailing
            // empty strings. Note the prefix stays inside productId.
            String[] ids = goods.getPid().split("\\|");
            if (ids.length > 1) {
                productId = ids[0];
                variantId = ids[1];
            } else {
                productId = ids[0];
                variantId = "";
            }
            // The prefix test runs on the whole pid, not on the split productId; in practice both
            // start the same way.
            if (goods.getPid().startsWith("TR")) {
                intent.putExtra(productIdKey, productId);
                intent.putExtra(variantIdKey, variantId);
                // The tire screen gets a prefilled bean built from the list item (id, thumbnail,
                // title, price) alongside the plain id extras.
                TireProductDetailBean bean = new TireProductDetailBean();
                bean.setProductID(productId);
                bean.setVariantID(variantId);

                TireImageBean tireImageBean = new TireImageBean();
                ArrayList<String> list = new ArrayList<>();
                String url = StringUtils.formatImageUrl(goods.getThumbnailUrl());
                // A thumbnail that formats to an empty string is left out, so the image list may
                // be empty but is never null.
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
                tireImageBean.setImageUrlList(list);

                bean.setImage(tireImageBean);
                bean.setDisplayName(goods.getTitle());

                // originalPrice onset is parsed as a double. A null price or a non-numeric string
                // is reported and leaves the sale price unset instead of aborting navigation.
                try {
                    bean.setSalePrice(Double.valueOf(goods.getOriginalPrice().getOnset()));
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }

                intent.putExtra("tireDetail", bean);
                // Navigation goes through the router's tire route, with the Intent used only as a
                // carrier for its extras.
                RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
                        .setExtras(intent.getExtras())
                        .navigate(activity);
            } else if (goods.getPid().startsWith("LG")) {
                // A stored flag chooses the wheel rim screen: 1 opens the web view, and any other
                // value, including the default -1 when unset, uses the native route.
                int flag = SpUtil.getInt(activity, "hub_detail", -1);
                if (flag == 1) {
                    // The web view branch targets its activity class explicitly and passes a fixed
                    // path plus a boolean marker alongside the ids.
                    intent.setClassName(activity, AutomotiveProductsWebViewUI.class.getName());
                    intent.putExtra("productId", productId);
                    intent.putExtra("variantId", variantId);
                    intent.putExtra("Url", "/Products/Tires/");
                    intent.putExtra("lun_gu_detail", true);
                    activity.startActivity(intent);
                } else {
                    intent.putExtra("productId", productId);
                    intent.putExtra("variantId", variantId);
                    // Mirrors the tire bean setup but uses setImageUrls and setPrice, and the same
                    // fallback applies when the price cannot be parsed.
                    HubProductBean bean = new HubProductBean();
                    HubImageBean imageBean = new HubImageBean();
                    ArrayList<String> list = new ArrayList<>();
                    String url = StringUtils.formatImageUrl(goods.getThumbnailUrl());
                    if (!TextUtils.isEmpty(url)) {
                        list.add(url);
                    }
                    imageBean.setImageUrls(list);
                    bean.setImage(imageBean);
                    bean.setDisplayName(goods.getTitle());
                    try {
                        bean.setPrice(Double.valueOf(goods.getOriginalPrice().getOnset()));
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }

                    intent.putExtra("product", bean);
                    RouterBuilder.create(FilterRouterAtivityEnums.wheelRimItem.getFormat())
                            .setExtras(intent.getExtras())
                            .navigate(activity);
                }
            } else {
                // Any GOODS pid without a TR or LG prefix opens the generic detail screen with the
                // formatted thumbnail URL. Here that URL is passed even if it is empty.
                intent.setClass(activity, AutomotiveProductsDetialUI.class);
                intent.putExtra(productIdKey, productId);
                intent.putExtra(variantIdKey, variantId);
                intent.putExtra(imageUrlKey, StringUtils.formatImageUrl(goods.getThumbnailUrl()));
                activity.startActivity(intent);
            }
        } else {
            // Non-GOODS items open their app skip URL through the forum tools helper.
            BBSTools.openUrl(activity, goods.getAppSkipUrl());
        }
    }
}
