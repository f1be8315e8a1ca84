/*
 * Renders one favourited product row in a swipeable list and handles its actions. bind first
 * resets the optional price views and then picks one of two price layouts: a take-price block when
 * the item carries a non-empty take price, or otherwise the plain price with an optional coupon
 * price or member price. It also adds an activity label, shows the price drop since the item was
 * favourited and an off-sale cover, and wires taps to selection in edit mode or to the product
 * page otherwise. The cancel button deletes the favourite on the server and asks the listener to
 * remove the row.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.holder;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionDetail;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CollectionListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectGoodsItemViewHolder extends BaseViewHolder{
    private SwipeMenuLayout swipeLayout;
    private View swipeChild;
    private ImageView goodImage;
    private TextView goodName;
    private TextView goodPrice;
    private BlackCardTextView blackCardPrice;
    private TextView godCouponTag;
    private TextView priceDownWithCollect;
    private LabelLayout labelLayout;
    private RelativeLayout loseEffectCover;
    private View cancelCollectButton;
    private LinearLayout checkBoxLayout;
    private CheckBox collectCheckBox;
    private ImageLoaderUtil imageLoader;
    private Dialog loadingDialog;
    /**
     * Blocks a second cancel request while one is in flight; it is reset only inside the response
     * callback.
     */
    private boolean isDeleting = false;
    private TextView takePriceDes;
    private TuhuRegularTextView marketPrice;
    private LinearLayout marketPriceLayout;
    private TuhuRegularTextView marketPriceIcon;
    /**
     * Replaced on every bind; while it is null, selection changes and removals are not reported.
     */
    private OnCollectItemActListener actListener;

    /**
     * onSelectChanged fires after a toggle in either direction, and removeItem fires after a
     * successful delete with the position captured at bind time.
     */
    public interface OnCollectItemActListener {
        void onSelectChanged(ProductCollectionDetail actProduct);

        void removeItem(int position);
    }

    public CollectGoodsItemViewHolder(@NonNull View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        swipeChild = itemView.findViewById(R.id.ll_swipe_child);
        goodImage = itemView.findViewById(R.id.good_img);
        goodName = itemView.findViewById(R.id.good_name);
        goodPrice = itemView.findViewById(R.id.good_price);
        blackCardPrice = itemView.findViewById(R.id.tv_black_card_price);
        godCouponTag = itemView.findViewById(R.id.tv_god_coupon_tag);
        priceDownWithCollect = itemView.findViewById(R.id.price_down_with_collect);
        labelLayout = itemView.findViewById(R.id.label_layout);
        loseEffectCover = itemView.findViewById(R.id.rl_lose_effect_cover);
        cancelCollectButton = itemView.findViewById(R.id.btn_cancel_collect);
        checkBoxLayout = itemView.findViewById(R.id.ll_collect_item_check_box);
        collectCheckBox = itemView.findViewById(R.id.cb_collect);
        // context is inherited from BaseViewHolder.
        imageLoader = ImageLoaderUtil.getInstance(context);
        takePriceDes = itemView.findViewById(R.id.tv_take_price_des);
        marketPrice = itemView.findViewById(R.id.tv_market_price);
        marketPriceLayout = itemView.findViewById(R.id.ll_market_price);
        marketPriceIcon = itemView.findViewById(R.id.tv_market_price_icon);
    }

    /**
     * Every view state is set explicitly here, so the method must run again each time the holder
     * is reused; itemPos is captured by the cancel click and later passed to removeItem.
     */
    public void bind(ProductCollectionDetail itemDetail, boolean showCheckBox, boolean isCouponPrice, int itemPos, OnCollectItemActListener listener) {
        this.actListener = listener;
        // A null item only hides the row, and the listener above has already been replaced.
        if (itemDetail == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        // The take-price views are reset so that a reused row does not keep them from its previous
        // item.
        takePriceDes.setVisibility(View.GONE);
        marketPrice.setVisibility(View.GONE);
        marketPriceLayout.setVisibility(View.GONE);
        marketPriceIcon.setVisibility(View.GONE);
        // Edit mode turns off swiping and shows a checkbox that mirrors the item's selected flag.
        if (showCheckBox) {
            swipeLayout.setSwipeEnable(false);
            checkBoxLayout.setVisibility(View.VISIBLE);
            boolean isSelected = itemDetail.isSelected();
            collectCheckBox.setChecked(isSelected);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
            swipeLayout.setSwipeEnable(true);
        }

        // 商品名称
        goodName.setText(itemDetail.getDisplayName());

        // Take-price layout, used only when the take price text is non-empty; the coupon tag is
        // always hidden on this path.
        if (itemDetail.getGetTakePrice() != null && !TextUtils.isEmpty(itemDetail.getGetTakePrice().getTakePrice())) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            godCouponTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(itemDetail.getGetTakePrice().getDescription())) {
                takePriceDes.setVisibility(View.VISIBLE);
                takePriceDes.setText(itemDetail.getGetTakePrice().getDescription());
            } else {
                takePriceDes.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemDetail.getGetTakePrice().getTakePrice())) {
                goodPrice.setVisibility(View.VISIBLE);
                goodPrice.setText(StringUtil.buildColoredPriceSpan(itemDetail.getGetTakePrice().getTakePrice(), 20, 12, "#df3348"));
            } else {
                goodPrice.setVisibility(View.GONE);
            }
            // The struck-through reference price shows only when it is above the take price; for
            // example, reference 299 and take 259 gives 40 > 0 and shows it, while equal prices
            // hide it.
            if (!TextUtils.isEmpty(itemDetail.getGetTakePrice().getReferencePrice()) && StringUtil.parseDoubleSafe(itemDetail.getGetTakePrice().getReferencePrice()) - StringUtil.parseDoubleSafe(itemDetail.getGetTakePrice().getTakePrice()) > 0) {
                marketPrice.setVisibility(View.VISIBLE);
                marketPriceIcon.setVisibility(View.VISIBLE);
                marketPrice.setText(StringUtil.strikethroughPrice(itemDetail.getGetTakePrice().getReferencePrice()));
            } else {
                marketPriceIcon.setVisibility(View.GONE);
                marketPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemDetail.getMemberPrice())) {
                double memberPrice = StringUtil.parseDoubleSafe(itemDetail.getMemberPrice());
                // A negative member price is shown as 0.
                if (memberPrice < 0) {
                    memberPrice = 0;
                }
                blackCardPrice.setPrice(StringUtil.formatDecimal(memberPrice));
                blackCardPrice.setVisibility(View.VISIBLE);
            } else {
                blackCardPrice.setVisibility(View.GONE);
            }
        } else {
            marketPriceLayout.setVisibility(View.GONE);
            // 商品价格
            double price = itemDetail.getPrice();
            // 神券专区
            double couponPrice = itemDetail.getCouponPrice();
            // The coupon price is used only when coupon mode is on and 0 < couponPrice < price;
            // for example, price 300 with coupon 260 shows 260 with the tag and hides the member
            // price, while coupon 0 or 320 falls back to showing 300.
            if (isCouponPrice && couponPrice > 0 && couponPrice < price) {
                goodPrice.setText(StringUtil.buildPriceSpanFromDouble(couponPrice, 20, 12, "#df3348"));
                // The tag text comes from the coupon_label preference, with 神券价 used when that
                // value is empty.
                String couponLabel = SharePreferenceUtil.getStringValue(getContext(), "coupon_label");
                if (MyCenterUtil.isEmpty(couponLabel)) {
                    couponLabel = "神券价";
                }
                godCouponTag.setText(couponLabel);
                godCouponTag.setVisibility(View.VISIBLE);
                blackCardPrice.setVisibility(View.GONE);
            } else {
                goodPrice.setText(StringUtil.buildPriceSpanFromDouble(price, 20, 12, "#df3348"));
                godCouponTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(itemDetail.getMemberPrice())) {
                    double memberPrice = StringUtil.parseDoubleSafe(itemDetail.getMemberPrice());
                    if (memberPrice < 0) {
                        memberPrice = 0;
                    }
                    blackCardPrice.setPrice(StringUtil.formatDecimal(memberPrice));
                    blackCardPrice.setVisibility(View.VISIBLE);
                } else {
                    blackCardPrice.setVisibility(View.GONE);
                }
            }
        }

        // 比收藏时降价，传的是 differencesPrice 实际降价直接读取这个值就行
        double differencesPrice = itemDetail.getDifferencesPrice();
        // Shown only for a positive drop; for example, 15.5 is shown as 比收藏时降价, the formatted
        // 15.5, and 元.
        if (differencesPrice > 0) {
            priceDownWithCollect.setVisibility(View.VISIBLE);
            // 比收藏时降价
            ApiHelper.setConcatText("比收藏时降价",
                    StringUtil.formatDecimal(differencesPrice),
                    "元", priceDownWithCollect);
        } else {
            priceDownWithCollect.setVisibility(View.GONE);
        }
        String activityID = itemDetail.getFlashSaleID();
        // When a take-price block is present, its activity id replaces the flash sale id, even if
        // it is empty.
        if(itemDetail.getGetTakePrice()!=null){
            activityID = itemDetail.getGetTakePrice().getActivityId();
        }
        // Any non-empty activity id makes withActivityLabel add the 活动商品 label.
        List<Label> list = withActivityLabel(!TextUtils.isEmpty(activityID), itemDetail.getTabs());
        // 标签渲染
        if (list != null && !list.isEmpty()) {
            labelLayout.setLabels(list, true);
        } else {
            labelLayout.removeAllViews();
        }
        // productImages
        String productImages = itemDetail.getProductImages();
        imageLoader.loadImage(R.drawable.lable_zhanwei, productImages, goodImage);
        // Off-sale items get the cover shown over them; on-sale items hide it.
        boolean isOnSale = itemDetail.isOnSale();
        // Product状态(上架、下架)
        loseEffectCover.setVisibility(isOnSale ? View.GONE : View.VISIBLE);
        // In edit mode both the row and the checkbox toggle selection; otherwise a row tap opens
        // the detail page with the resolved activity id.
        if (showCheckBox) {
            swipeChild.setOnClickListener(v -> {
                toggleSelect(itemDetail);
            });
            collectCheckBox.setOnClickListener(v -> {
                toggleSelect(itemDetail);
            });
        } else {
            // Copied into a local that the lambda can capture, because activityID is reassigned
            // above and is not effectively final.
            String clickActivityID = activityID;
            swipeChild.setOnClickListener(v -> {
                // 商品条目点击事件
                jumpToDetail(itemDetail, clickActivityID);
            });
        }
        // Cancel is wired in both modes, although swiping is turned off in edit mode.
        cancelCollectButton.setOnClickListener(v -> {
            // 取消收藏
            cancelCollect(itemDetail, itemPos);
        });
    }
    /**
     * Returns tabs unchanged when there is no activity. Otherwise it adds the 活动商品 label to a null
     * or empty list, or puts it first unless some tab already has solid style. The list passed in
     * is changed in place.
     */
    private List<Label> withActivityLabel(boolean hasActivity, List<Label> tabs) {
        if (!hasActivity) {
            return tabs;
        }
        Label label = new Label("活动商品", "df3348", "ffffff");
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        if (tabs.isEmpty()) {
            tabs.add(label);
        } else {
            boolean isExists = false;
            for (Label tab : tabs) {
                if (tab.isSolidStyle()) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                tabs.add(0, label);
            }
        }
        return tabs;  
    }
    /**
     * 商品详情跳转
     */
    private void jumpToDetail(ProductCollectionDetail actProductDetail, String activityID) {
        // The target page is chosen by id prefix: LG ids open the hub page, as a web view when the
        // hub_detail preference is 1; TR ids open the tire page; any other id opens the general
        // product page with type 4. Each target expects its own key casing for the extras.
        String productId = actProductDetail.getProductID();
        String variantID = actProductDetail.getVariantID();
        // A row without a product id does nothing when tapped.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Intent intent = new Intent();

        if (productId.startsWith("LG")) {
            // 轮毂
            if (SharePreferenceUtil.getIntValue(getContext(), "hub_detail") == 1) {
                intent.setClassName(getContext(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", productId);
                intent.putExtra("variantId", variantID);
                intent.putExtra("activityId", activityID);
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getContext(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", productId);
                intent.putExtra("variantId", variantID);
                intent.putExtra("activityId", activityID);
            }
        } else if (productId.startsWith("TR")) {
            // 轮胎
            intent.setClassName(getContext(), TireInfoUI.class.getName());
            intent.putExtra("ProductID", productId);
            intent.putExtra("VariantID", variantID);
            intent.putExtra("activityId", activityID);
        } else {
            // 非轮胎&轮毂
            intent.setClassName(getContext(), AutomotiveProductsDetialUI.class.getName());
            intent.putExtra("ProductID", productId);
            intent.putExtra("type", "4");
            intent.putExtra("activityId", activityID);
            intent.putExtra("VariantID", variantID);
        }
        getContext().startActivity(intent);
    }

    /**
     * 选择状态切换
     *
     * @param itemDetail 商品条目详情
     */
    private void toggleSelect(ProductCollectionDetail itemDetail) {
        // Flips the model flag and the checkbox together so they stay in step, then reports the
        // item whichever way it changed.
        if (!itemDetail.isSelected()) {
            itemDetail.setSelected(true);
            collectCheckBox.setChecked(true);
            if (actListener != null) {
                actListener.onSelectChanged(itemDetail);
            }
        } else {
            itemDetail.setSelected(false);
            collectCheckBox.setChecked(false);
            if (actListener != null) {
                actListener.onSelectChanged(itemDetail);
            }
        }
    }

    /**
     * 取消收藏(收藏列表)
     *
     * @param itemDetail 单条Item收藏对象
     * @param itemPos    Item索引
     */
    private void cancelCollect(ProductCollectionDetail itemDetail, int itemPos) {
        // Only one delete runs per holder at a time, so a second tap during a request is ignored.
        if (isDeleting) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is created once and reused; context must be an Activity for this cast to
            // succeed.
            loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
        }
        isDeleting = true;
        JSONArray array = new JSONArray();
        // The body is {"favoriteIds": [pkid]}, which deletes only this one favourite.
        array.put(itemDetail.getPKid());
        JSONObject object = new JSONObject();
        try {
            object.put("favoriteIds", array);
        } catch (JSONException e) {
            NotifyMsgHelper.showMessage(context, "取消收藏失败", false);
            swipeLayout.quickClose();
            return;
        }
        loadingDialog.show();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // The request runs on the schedulers from RxSchedulers.applySchedulers, and its result is
        // handled in onResponse.
        RetrofitManager.getInstance(1).createService(CollectionListService.class)
                .deleteCollectionList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseMaybeObserver<BaseBean>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean bean) {
                        // Once the holder's context is invalid, nothing further is touched.
                        if (Util.isContextInvalid(CollectGoodsItemViewHolder.this.context)) {
                            return;
                        }
                        // Only a successful, non-null response with a listener set closes the
                        // swipe and removes the row; on failure the row stays.
                        if (isSuccess && bean != null) {
                            if (actListener != null) {
                                swipeLayout.quickClose();
                                actListener.removeItem(itemPos);
                            }
                        }
                        // Reached on both success and failure: cancel becomes available again and
                        // the dialog closes.
                        isDeleting = false;
                        loadingDialog.dismiss();
                    }
                });
    }
}
