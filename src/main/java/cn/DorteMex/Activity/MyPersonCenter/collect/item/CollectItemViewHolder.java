/*
 * Renders one saved-product row in a collection list and handles the actions on it. bind fills the
 * views from a ProductCollectionDetail according to edit mode and the member-price flag, then
 * wires the click handlers. In edit mode, taps toggle the item's selection and report it through
 * CollectItemListener. Otherwise, taps open a detail screen picked by the product ID prefix. The
 * cancel button posts the item's PKid to the collection service and, on success, asks the listener
 * to remove the row at the position captured during bind, with isCancelling and progressDialog
 * held per holder across that async call.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.item;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionDetail;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectItemViewHolder extends BaseViewHolder {

    private SwipeMenuLayout swipeLayout;
    private View childLayout;
    private ImageView goodImage;
    private ImageView bannerImage;
    private TextView goodName;
    private TextView goodPrice;
    private BlackCardTextView blackCardPrice;
    private TextView godCouponTag;
    private LabelLayout labelLayout;
    private RelativeLayout loseEffectCover;
    private View cancelCollectButton;
    private LinearLayout checkBoxLayout;
    private CheckBox collectCheckBox;
    private GlideImageLoader imageLoader;
    private TextView depreciateNotification;
    private TextView takePriceDes;
    private TuhuRegularTextView marketPrice, marketPriceIcon;
    private LinearLayout marketPriceLayout;
    private Dialog progressDialog;
    /**
     * Set when a cancel request starts and cleared in the response callback, so repeated taps on
     * the cancel button during a request are ignored.
     */
    private boolean isCancelling = false;
    /**
     * Replaced on every bind, so removal and selection callbacks go to the listener passed in by
     * the most recent bind.
     */
    private CollectItemListener listener;

    public CollectItemViewHolder(@NonNull View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        childLayout = itemView.findViewById(R.id.ll_swipe_child);
        goodImage = itemView.findViewById(R.id.good_img);
        bannerImage = itemView.findViewById(R.id.img_product_banner);
        goodName = itemView.findViewById(R.id.good_name);
        goodPrice = itemView.findViewById(R.id.good_price);
        blackCardPrice = itemView.findViewById(R.id.tv_black_card_price);
        godCouponTag = itemView.findViewById(R.id.tv_god_coupon_tag);
        labelLayout = itemView.findViewById(R.id.label_layout);
        loseEffectCover = itemView.findViewById(R.id.rl_lose_effect_cover);
        cancelCollectButton = itemView.findViewById(R.id.btn_cancel_collect);
        checkBoxLayout = itemView.findViewById(R.id.ll_collect_item_check_box);
        collectCheckBox = itemView.findViewById(R.id.cb_collect);
        // One loader is created per holder and reused by every later bind for both the product and
        // banner images.
        imageLoader = GlideImageLoader.fromContext(context);
        takePriceDes = itemView.findViewById(R.id.tv_take_price_des);
        marketPrice = itemView.findViewById(R.id.tv_market_price);
        marketPriceLayout = itemView.findViewById(R.id.ll_market_price);
        marketPriceIcon = itemView.findViewById(R.id.tv_market_price_icon);
        depreciateNotification = itemView.findViewById(R.id.tv_depreciate_notification);
    }

    // Prepends the activity label unless a solid-style label is already present
    private List<Label> addActivityLabel(boolean isShowActivityLabel, List<Label> oldTages) {
        // When the flag is false the list comes back untouched, which may be null. Example with
        // the flag true: [B] where B is not solid-style becomes [activity, B], while [A] with A
        // solid-style stays [A]. A non-null list is changed in place rather than copied.
        if (isShowActivityLabel) {
            Label activity = new Label("活动商品", "df3348", "ffffff");
            // A null list is swapped for a new one, so with the flag true the result is never null
            // and holds at least the activity label.
            if (oldTages == null)
                oldTages = new ArrayList<>();
            if (oldTages.isEmpty()) {
                oldTages.add(activity);
            } else {
                boolean isContains = false;
                for (Label tag : oldTages) {
                    if (tag.isSolidStyle()) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    oldTages.add(0, activity);
                }
            }
        }
        return oldTages;
    }

    /**
     * Cancels the collection of a single item by its PKid and removes its row on success; position
     * is the one captured by bind.
     */
    private void cancelCollection2(ProductCollectionDetail item, int position) {
        if (isCancelling)
            return;

        // The dialog is built once and reused; the cast requires the holder's context to be an
        // Activity.
        if (progressDialog == null) {
            progressDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
        }
        isCancelling = true;

        // Builds the body {"idList":[PKid]}, which always holds exactly one id.
        JSONArray idArr = new JSONArray();
        idArr.put(item.getPKid());
        JSONObject object = new JSONObject();
        try {
            object.put("idList", idArr);
        } catch (JSONException e) {
            NotifyMsgHelper.showToast(context, "取消收藏失败");
            swipeLayout.smoothClose();
            return;
        }
        // Tracking is sent before the request, so it records the attempt whether or not the server
        // accepts it.
        trackCancelCollection(idArr);
        progressDialog.show();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.getInstance(9).createService(CollectionCommonService.class)
                .cancelCollection(body)
                .compose(RxTransformers.applyDefaultSchedulers())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response response) {
                        // Stops all view work once the host context can no longer be used.
                        if (Util.isContextUnusable(context))
                            return;
                        // The row is removed only on a successful, non-null response with a
                        // listener present. Otherwise the row and its open swipe menu stay as they
                        // are, but the flag below is still cleared so the user can try again.
                        if (isSuccess && response != null && listener != null) {
                            swipeLayout.smoothClose();
                            listener.removeItem(position);
                        }
                        isCancelling = false;
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Converts each id to its string form for the event, e.g. [123] becomes ["123"]. A JSON error
     * is only logged, so tracking cannot interrupt the cancel flow.
     */
    private void trackCancelCollection(JSONArray idArr) {
        try {
            JSONArray array = new JSONArray();
            if (idArr != null) {
                for (int i = 0; i < idArr.length(); i++) {
                    array.put(String.valueOf(idArr.opt(i)));
                }
            }
            JSONObject object = new JSONObject();
            object.put("pids", array);
            TrackingHelper.sendClickElement("fav_cancel_collection", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a notification id. Otherwise it routes to the sale-notice screen with
     * pid, activityId and notificationId in the extras, using single-top launch and a request code
     * the host can match in its result handling.
     */
    private void openSaleNotice(String id, String activityId, String pid) {
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = StringUtils.newBundleTwoStrings("pid", pid, "activityId", activityId);
            bundle.putString("notificationId", id);
            RouterNavigator.of(FilterRouterAtivityEnums.tireSaleNotice.getFormat()).addExtras(bundle)
                    .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP).setRequestCode(10013).navigate(context);
        }
    }

    /**
     * Flips the selection in the model and the checkbox together, so they stay in step, and
     * notifies the listener in both directions.
     */
    private void toggleSelected(ProductCollectionDetail item) {
        if (!item.isSelected()) {
            item.setSelected(true);
            collectCheckBox.setChecked(true);
            if (listener != null)
                listener.onSelectChanged(item);
        } else {
            item.setSelected(false);
            collectCheckBox.setChecked(false);
            if (listener != null)
                listener.onSelectChanged(item);
        }
    }

    /**
     * Each click handler below runs its action first and then reports the clicked view to the
     * Sensors analytics helper.
     */
    @SensorsDataInstrumented
    private void onItemClicked(ProductCollectionDetail item, View view) {
        toggleSelected(item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCheckBoxClicked(ProductCollectionDetail item, View view) {
        toggleSelected(item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDetailClicked(ProductCollectionDetail item, String activityId, View view) {
        openProductDetail(item, activityId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(ProductCollectionDetail item, int pos, View view) {
        cancelCollection2(item, pos);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReducePriroBexClicked(ProductCollectionDetail item, View v) {
        openSaleNotice(item.getReducePriroBexID(), item.getFlashSaleID(), item.getPid());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Chooses the detail screen by product ID prefix; an empty ID opens nothing. "LG" IDs go to
     * the web view when the hub_detail preference is 1 and to HubDetailsActivity otherwise, both
     * with lowercase extra keys. "TR" IDs, e.g. "TR123", go to TireInfoUI with capitalized keys.
     * Any other ID opens the generic product screen with type "4".
     */
    private void openProductDetail(ProductCollectionDetail item, String activityId) {
        String productID = item.getProductID();
        String variantID = item.getVariantID();

        if (TextUtils.isEmpty(productID))
            return;

        Intent intent = new Intent();
        if (productID.startsWith("LG")) {
            if (PreferenceUtil2.getInt(getActivity(), "hub_detail") == 1) {

                intent.setClassName(getActivity(),
                        AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", item.getProductID());
                intent.putExtra("variantId", item.getVariantID());
                intent.putExtra("activityId", activityId);
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getActivity(),
                        HubDetailsActivity.class.getName());
                intent.putExtra("productId", item.getProductID());
                intent.putExtra("variantId", item.getVariantID());
                intent.putExtra("activityId", activityId);
            }
        } else if (productID.startsWith("TR")) {
            intent.setClassName(getActivity(), TireInfoUI.class.getName());
            intent.putExtra("ProductID", productID);
            intent.putExtra("VariantID", variantID);
            intent.putExtra("activityId", activityId);
        } else {
            intent.setClassName(getActivity(), AutomotiveProductsDetialUI.class.getName());
            intent.putExtra("ProductID", productID);
            intent.putExtra("type", "4");
            intent.putExtra("activityId", activityId);
            intent.putExtra("VariantID", variantID);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Fills every view for one row. Holders are reused, so each branch sets or hides every view it
     * affects rather than relying on what was shown before.
     */
    public void bind(final ProductCollectionDetail item, boolean isEdit, boolean isUserMemberPrice,
                     final int position, CollectItemListener listener) {
        this.listener = listener;
        // The listener is stored even for a null item, which only hides the row.
        if (item == null) {
            setVisible(false);
            return;
        }

        setVisible(true);

        // The optional take-price views start hidden; only the take-price branch turns them back
        // on.
        takePriceDes.setVisibility(View.GONE);
        marketPrice.setVisibility(View.GONE);
        marketPriceLayout.setVisibility(View.GONE);
        marketPriceIcon.setVisibility(View.GONE);

        // In edit mode swiping is disabled and the checkbox mirrors the model's selection; outside
        // edit mode swiping is re-enabled.
        if (isEdit) {
            swipeLayout.setSwipeEnable(false);
            checkBoxLayout.setVisibility(View.VISIBLE);
            boolean isSelected = item.isSelected();
            collectCheckBox.setChecked(isSelected);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
            swipeLayout.setSwipeEnable(true);
        }

        goodName.setText(item.getDisplayName());

        // Take-price branch: the regular price is shown and the coupon tag is hidden. The
        // description and the struck-through reference price appear only when non-empty. A
        // negative member price is shown as 0, e.g. "-5" displays as 0.
        if (item.getGetTakePrice() != null) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            godCouponTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getGetTakePrice().getDescription())) {
                takePriceDes.setVisibility(View.VISIBLE);
                takePriceDes.setText(item.getGetTakePrice().getDescription());
            } else {
                takePriceDes.setVisibility(View.GONE);
            }
            goodPrice.setText(CarTextUtils.buildNumberSpanFromDouble(item.getPrice(), 20, 12, "#df3348"));
            if (!TextUtils.isEmpty(item.getGetTakePrice().getReferencePrice())) {
                marketPrice.setVisibility(View.VISIBLE);
                marketPriceIcon.setVisibility(View.VISIBLE);
                marketPrice.setText(CarTextUtils.buildStrikethroughSpan(item.getGetTakePrice().getReferencePrice()));
            } else {
                marketPriceIcon.setVisibility(View.GONE);
                marketPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getMemberPrice())) {
                double memPrice = CarTextUtils.parseDoubleSafe(item.getMemberPrice());
                blackCardPrice.setPrice(CarTextUtils.formatOptionalDecimals(memPrice < 0 ? 0 : memPrice));
                blackCardPrice.setVisibility(View.VISIBLE);
            } else {
                blackCardPrice.setVisibility(View.GONE);
            }
        } else {
            marketPriceLayout.setVisibility(View.GONE);
            double price = item.getPrice();
            double couponPrice = item.getCouponPrice();

            // The coupon price replaces the regular price only when the member flag is on and the
            // coupon is positive and lower. For example, price 500 with coupon 450 shows 450 with
            // the tag, while a coupon of 0 or 520 falls through to 500. In the coupon case the
            // black-card price is hidden.
            if (isUserMemberPrice && couponPrice > 0 && couponPrice < price) {
                goodPrice.setText(CarTextUtils.buildNumberSpanFromDouble(couponPrice, 20, 12, "#df3348"));

                // The tag text comes from preferences and falls back to a built-in label when
                // blank.
                String couponLabel = PreferenceUtil2.getString(getActivity(), "coupon_label");
                if (MyCenterUtil.isBlankOrNull(couponLabel))
                    couponLabel = "神券价";
                godCouponTag.setText(couponLabel);
                godCouponTag.setVisibility(View.VISIBLE);
                blackCardPrice.setVisibility(View.GONE);
            } else {
                goodPrice.setText(CarTextUtils.buildNumberSpanFromDouble(price, 20, 12, "#df3348"));
                godCouponTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getMemberPrice())) {
                    double memPrice = CarTextUtils.parseDoubleSafe(item.getMemberPrice());
                    blackCardPrice.setPrice(CarTextUtils.formatOptionalDecimals(memPrice < 0 ? 0 : memPrice));
                    blackCardPrice.setVisibility(View.VISIBLE);
                } else {
                    blackCardPrice.setVisibility(View.GONE);
                }
            }
        }

        // A take-price activity ID overrides the flash-sale ID, even when that ID is empty.
        String activityId = item.getFlashSaleID();
        if (item.getGetTakePrice() != null) {
            activityId = item.getGetTakePrice().getActivityId();
        }

        // The activity label is added only when the chosen activity ID is non-empty.
        boolean isShowActivityLabel = !TextUtils.isEmpty(activityId);
        List<Label> tabs = addActivityLabel(isShowActivityLabel, item.getTabs());
        // Labels are cleared when there are none, so labels from a previously bound item do not
        // linger on this row.
        if (tabs != null && !tabs.isEmpty()) {
            labelLayout.setLabels(tabs, true);
        } else {
            labelLayout.removeAllViews();
        }

        // An empty image link sets the placeholder directly instead of asking the loader.
        String imgLink = item.getProductImages();
        if (TextUtils.isEmpty(imgLink))
            goodImage.setImageResource(R.drawable.def_image);
        else
            imageLoader.loadWithError(R.drawable.def_image, imgLink, goodImage);

        if (TextUtils.isEmpty(item.getProductBannerImage())) {
            bannerImage.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            imageLoader.loadWithError(R.drawable.lable_zhanwei, item.getProductBannerImage(), bannerImage);
        }

        // Items not on sale get the cover overlay on top of the row.
        final boolean isSale = item.isOnSale();
        loseEffectCover.setVisibility(isSale ? View.GONE : View.VISIBLE);

        // In edit mode both the row and the checkbox toggle selection; otherwise a row tap opens
        // the detail screen with the activity ID resolved above.
        if (isEdit) {
            childLayout.setOnClickListener(v -> {
                onItemClicked(item, v);
            });
            collectCheckBox.setOnClickListener(v -> {
                onCheckBoxClicked(item, v);
            });
        } else {
            // A final copy is needed because activityId is reassigned above and so cannot be
            // captured by the lambda.
            final String activityIdTemp = activityId;
            childLayout.setOnClickListener(v -> {
                onDetailClicked(item, activityIdTemp, v);
            });
        }
        // The cancel button is wired in both modes, and each bind replaces its handler with the
        // current item and position.
        cancelCollectButton.setOnClickListener(v -> {
            onCancelClicked(item, position, v);
        });

        // The price-drop notice shows only when the flag is exactly "1"; null or any other value
        // hides it.
        if (TextUtils.equals(item.getReducePriroBex(), "1")) {
            depreciateNotification.setVisibility(View.VISIBLE);
            depreciateNotification.setOnClickListener(v -> {
                onReducePriroBexClicked(item, v);
            });
        } else {
            depreciateNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the list owner: removeItem receives the position captured during bind, and
     * onSelectChanged is called after each selection flip.
     */
    public interface CollectItemListener {

        void removeItem(int position);

        void onSelectChanged(ProductCollectionDetail item);
    }
}
