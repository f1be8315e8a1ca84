/*
 * Binds one row of the browse-history list: date header, name, image, prices, labels, sold-out
 * cover, and either a selection checkbox in edit mode or swipe-to-delete plus navigation to the
 * product's detail page. bind() fills every view from a ProductBrowseHistory and installs click
 * handlers that capture that item and its position. Selection flips the item's own selected flag
 * and reports it through ItemActionListener. The swipe remove button sends its own delete request
 * through RetrofitManager and, on success, asks the listener to drop the row. The deleting flag
 * and the lazily created loading dialog are per-holder state that guard that request.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.holder;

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
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseHistoryViewHolder extends BaseViewHolder {

    private TextView timeText;
    private SwipeMenuLayout swipeLayout;
    private View childLayout;
    private ImageView goodImage;
    private TextView goodName;
    private TextView goodPrice;
    private TextView goodCouponTag;
    private TextView priceDownView;
    private BlackCardTextView blackCardPrice;
    private LabelLayout labelLayout;
    private RelativeLayout loseEffectCover;
    private View removeButton;

    private LinearLayout checkBoxContainer;
    private CheckBox checkBox;
    private GlideImageLoader imageLoader;

    /**
     * Set when a swipe delete request starts and cleared in onResponse. While it is true, further
     * remove clicks on this holder are ignored.
     */
    private boolean deleting = false;
    /**
     * Created on the first delete from the holder's context, which is cast to Activity, and reused
     * by later deletes.
     */
    private Dialog loadingDialog;
    /**
     * Replaced on every bind, so selection and removal callbacks go to the listener of the latest
     * bind.
     */
    private ItemActionListener listener;
    private TextView takePriceDesc;
    private TuhuRegularTextView marketPriceText;
    private LinearLayout marketPriceLayout;
    private TuhuRegularTextView marketPriceIcon;

    public BrowseHistoryViewHolder(@NonNull View itemView) {
        // Every child view is looked up once here. bind() only fills and toggles these views, so
        // the item layout must contain all of these ids.
        super(itemView);
        timeText = itemView.findViewById(R.id.tv_browser_time);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        childLayout = itemView.findViewById(R.id.ll_swipe_child);
        goodImage = itemView.findViewById(R.id.good_img);
        goodName = itemView.findViewById(R.id.good_name);
        goodPrice = itemView.findViewById(R.id.good_price);
        goodCouponTag = itemView.findViewById(R.id.tv_god_coupon_tag);
        priceDownView = itemView.findViewById(R.id.price_down_with_browse);
        blackCardPrice = itemView.findViewById(R.id.tv_black_card_price);
        labelLayout = itemView.findViewById(R.id.label_layout);
        loseEffectCover = itemView.findViewById(R.id.rl_lose_effect_cover);
        removeButton = itemView.findViewById(R.id.btn_remove_browse);
        checkBoxContainer = itemView.findViewById(R.id.ll_browse_item_check_box);
        checkBox = itemView.findViewById(R.id.cb_browse);
        imageLoader = GlideImageLoader.fromContext(context);
        takePriceDesc = itemView.findViewById(R.id.tv_take_price_des);
        marketPriceText = itemView.findViewById(R.id.tv_market_price);
        marketPriceLayout = itemView.findViewById(R.id.ll_market_price);
        marketPriceIcon = itemView.findViewById(R.id.tv_market_price_icon);
    }

    // Puts an activity label in front unless a solid-style label is already present
    private List<Label> appendActivityLabel(boolean isActivitySKU, List<Label> labelList) {
        // A non-activity item gets its list back unchanged, which may be null.
        if (!isActivitySKU) {
            return labelList;
        }

        Label label = new Label("活动商品", "df3348", "ffffff");

        // A null list is replaced by a new one so the label can be added. The caller then gets
        // this new list instead of null.
        if (labelList == null) {
            labelList = new ArrayList<>();
        }

        if (labelList.isEmpty()) {
            labelList.add(label);
        } else {
            // Example: tabs [A(solid), B] are left as they are, while tabs [B, C] with no
            // solid-style label become [活动商品, B, C], because the new label goes in at index 0.
            boolean haveSolidLabel = false;
            for (Label l : labelList) {
                if (l.isSolidStyle()) {
                    haveSolidLabel = true;
                    break;
                }
            }
            if (!haveSolidLabel) {
                labelList.add(0, label);
            }
        }
        return labelList;
    }

    /**
     * timeTip is a yyyy-MM-dd date shown as a section header when it is non-empty. deleteVisible
     * switches the row into edit mode. priceVisible allows the coupon price to be shown. position
     * is the value removeItem later receives.
     */
    public void bind(final ProductBrowseHistory productBrowseHistory, String timeTip, boolean deleteVisible, boolean priceVisible, final int position, ItemActionListener listener) {

        this.listener = listener;

        // A null item hides the row through setItemVisible and skips all further binding,
        // including click listeners.
        if (productBrowseHistory == null) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        // The take-price views are hidden first because holders are recycled. The take-price
        // branch below turns back on the ones it needs.
        takePriceDesc.setVisibility(View.GONE);
        marketPriceText.setVisibility(View.GONE);
        marketPriceLayout.setVisibility(View.GONE);
        marketPriceIcon.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(timeTip)) {
            timeText.setVisibility(View.VISIBLE);
            // Today's date and the item's date are each built as a year年month月day日 string. Equal
            // strings show 今天, the same year shows only month and day, and any other year shows
            // the full string.
            Calendar calendar = Calendar.getInstance();

            int curYear = calendar.get(Calendar.YEAR);

            String curYearStr = calendar.get(Calendar.YEAR) + "年"
                    + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日";

            // The same Calendar is reused, so curYear and curYearStr must be read before this line
            // overwrites it with the parsed item date.
            calendar.setTimeInMillis(TimeUtil.parseDateToMillis(timeTip, "yyyy-MM-dd"));

            String itemStr = calendar.get(Calendar.YEAR) + "年"
                    + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日";

            if (TextUtils.equals(curYearStr, itemStr)) {
                timeText.setText("今天");
            } else if (curYear == calendar.get(Calendar.YEAR)) {
                String monthDay = (calendar.get(Calendar.MONTH) + 1) + "月"
                        + calendar.get(Calendar.DAY_OF_MONTH) + "日";
                timeText.setText(monthDay);
            } else {
                timeText.setText(itemStr);
            }
        } else {
            timeText.setVisibility(View.GONE);
        }

        // In edit mode swiping is off so that taps toggle selection. The checkbox state is taken
        // from the item's selected flag, because a recycled view may still show an older state.
        if (deleteVisible) {
            swipeLayout.setSwipeEnabled(false);
            checkBoxContainer.setVisibility(View.VISIBLE);
            boolean check = productBrowseHistory.isSelected();
            checkBox.setChecked(check);
        } else {
            checkBoxContainer.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(true);
        }

        goodName.setText(productBrowseHistory.getDisplayName());
        // A take price with a non-empty amount takes priority over the regular and coupon price
        // path, and the coupon tag is hidden in this branch.
        if(productBrowseHistory.getGetTakePrice()!=null&&!TextUtils.isEmpty(productBrowseHistory.getGetTakePrice().getTakePrice())){
            marketPriceLayout.setVisibility(View.VISIBLE);
            goodCouponTag.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(productBrowseHistory.getGetTakePrice().getDescription())){
                takePriceDesc.setVisibility(View.VISIBLE);
                takePriceDesc.setText(productBrowseHistory.getGetTakePrice().getDescription());
            }else {
                takePriceDesc.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(productBrowseHistory.getGetTakePrice().getTakePrice())){
                goodPrice.setVisibility(View.VISIBLE);
                goodPrice.setText(CarTextUtils.formatPriceSpan(productBrowseHistory.getGetTakePrice().getTakePrice(),20,12,"#df3348"));
            }else {
                goodPrice.setVisibility(View.GONE);
            }
            // The reference price shows only when it exceeds the take price. For example,
            // reference 199 and take price 169 leave a difference of 30, so the market price is
            // shown; equal prices hide it.
            if(!TextUtils.isEmpty(productBrowseHistory.getGetTakePrice().getReferencePrice())
                    &&CarTextUtils.parseDouble(productBrowseHistory.getGetTakePrice().getReferencePrice())-CarTextUtils.parseDouble(productBrowseHistory.getGetTakePrice().getTakePrice())>0){
                marketPriceText.setVisibility(View.VISIBLE);
                marketPriceIcon.setVisibility(View.VISIBLE);
                marketPriceText.setText(CarTextUtils.formatReferencePrice(productBrowseHistory.getGetTakePrice().getReferencePrice()));
            }else {
                marketPriceIcon.setVisibility(View.GONE);
                marketPriceText.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(productBrowseHistory.getMemberPlusPrice())){
                double memberPlusPrice = CarTextUtils.parseDouble(productBrowseHistory.getMemberPlusPrice());
                // A negative member price is clamped to 0 before it is formatted. The same clamp
                // is repeated in the regular-price branch.
                memberPlusPrice = memberPlusPrice < 0 ? 0 : memberPlusPrice;
                blackCardPrice.setPrice(CarTextUtils.formatPrice(memberPlusPrice));
                blackCardPrice.setVisibility(View.VISIBLE);
            }else {
                blackCardPrice.setVisibility(View.GONE);
            }
        }else {
            marketPriceLayout.setVisibility(View.GONE);
            double price = productBrowseHistory.getPrice();
            double couponPrice = productBrowseHistory.getCouponPrice();

            // The coupon price replaces the regular price only when prices are visible and 0 <
            // coupon < price. For example, price 300 with coupon 260 shows 260 and the coupon tag,
            // while a coupon of 0 or 300 falls through to the regular price. The member price is
            // hidden whenever the coupon price is shown.
            if (priceVisible && couponPrice > 0 && couponPrice < price) {
                goodPrice.setText(CarTextUtils.formatPriceSpan(couponPrice, 20, 12, "#df3348"));
                String couponLabel = PreferenceUtil2.getString(getContext(), "coupon_label");
                // The tag text comes from the stored coupon_label preference and falls back to 神券价
                // when MyCenterUtil reports that preference as empty.
                couponLabel = MyCenterUtil.isEmpty(couponLabel) ? "神券价" : couponLabel;
                goodCouponTag.setText(couponLabel);
                goodCouponTag.setVisibility(View.VISIBLE);
                blackCardPrice.setVisibility(View.GONE);
            } else {
                goodPrice.setText(CarTextUtils.formatPriceSpan(price, 20, 12, "#df3348"));
                goodCouponTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(productBrowseHistory.getMemberPlusPrice())) {
                    double memberPlusPrice = CarTextUtils.parseDouble(productBrowseHistory.getMemberPlusPrice());
                    memberPlusPrice = memberPlusPrice < 0 ? 0 : memberPlusPrice;
                    blackCardPrice.setPrice(CarTextUtils.formatPrice(memberPlusPrice));
                    blackCardPrice.setVisibility(View.VISIBLE);
                } else {
                    blackCardPrice.setVisibility(View.GONE);
                }
            }
        }

        double difference = productBrowseHistory.getDifferencesPrice();
        // A positive difference shows the price-drop note with the formatted amount; zero or a
        // negative value hides it.
        if (difference > 0) {
            priceDownView.setVisibility(View.VISIBLE);

            String des = "比浏览时降价" + CarTextUtils.formatPrice(difference) + "元";
            priceDownView.setText(des);
        } else {
            priceDownView.setVisibility(View.GONE);
        }

        // 标签
        String activityId = productBrowseHistory.getFlashSaleID();
        // When a take price is present, its activity id replaces the flash-sale id, even if it is
        // empty. Both the activity label and the detail navigation then follow the take price.
        if(productBrowseHistory.getGetTakePrice()!=null){
            activityId = productBrowseHistory.getGetTakePrice().getActivityId();
        }
        List<Label> labelList = appendActivityLabel(!TextUtils.isEmpty(activityId), productBrowseHistory.getTabs());
        // A null or empty result clears the label layout, so labels from a recycled row do not
        // stay on screen.
        if (labelList != null && !labelList.isEmpty()) {
            labelLayout.setLabels(labelList, true);
        } else {
            labelLayout.removeAllViews();
        }

        String imageUrl = productBrowseHistory.getProductImages();
        imageLoader.loadImage(R.drawable.lable_zhanwei, imageUrl, goodImage);

        // The sold-out cover is set on every bind, so recycled rows do not keep a cover from an
        // earlier item.
        loseEffectCover.setVisibility(productBrowseHistory.soldOut() ? View.VISIBLE : View.GONE);

        // Click handlers are reassigned on each bind. In edit mode both the row body and the
        // checkbox toggle selection; otherwise the row body opens the detail page.
        if (deleteVisible) {
            childLayout.setOnClickListener(v -> {
                onCheckBoxClick(productBrowseHistory, v);
            });

            checkBox.setOnClickListener(v -> {
                onSelectClick(productBrowseHistory, v);
            });
        } else {
            // activityId is reassigned above, so it is copied into an effectively final local that
            // the lambda can capture.
            String aid = activityId;
            childLayout.setOnClickListener(v -> {
                onGoodsClick(productBrowseHistory, aid, v);
            });
        }

        // The remove button keeps the position captured at bind time, and removeItem receives that
        // value after a successful delete.
        removeButton.setOnClickListener(v -> {
            onRemoveClick(productBrowseHistory, position, v);
        });
    }

    private void toggleSelected(ProductBrowseHistory productBrowseHistory) {
        // Flips the selected flag, mirrors it on the checkbox, and notifies the listener in both
        // directions so the owner learns of every change.
        if (!productBrowseHistory.isSelected()) {
            productBrowseHistory.setSelected(true);
            checkBox.setChecked(true);
            if (listener != null) {
                listener.onSelectionChanged(productBrowseHistory);
            }
        } else {
            productBrowseHistory.setSelected(false);
            checkBox.setChecked(false);
            if (listener != null) {
                listener.onSelectionChanged(productBrowseHistory);
            }
        }
    }

    /**
     * Each click handler does its work first and then reports the clicked view to the SensorsData
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onCheckBoxClick(ProductBrowseHistory productBrowseHistory, View view) {
        toggleSelected(productBrowseHistory);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectClick(ProductBrowseHistory productBrowseHistory, View view) {
        toggleSelected(productBrowseHistory);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGoodsClick(ProductBrowseHistory productBrowseHistory, String activityID, View view) {
        openProductDetail(productBrowseHistory, activityID);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRemoveClick(ProductBrowseHistory productBrowseHistory, int position, View view) {
        deleteItem(productBrowseHistory, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void deleteItem(ProductBrowseHistory productBrowseHistory, int position) {
        // Stops a second request from starting while one from this holder is still in flight.
        if (deleting) {
            return;
        }

        if (loadingDialog == null) {
            // The holder's context must be an Activity for this cast to succeed.
            loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
        }
        deleting = true;

        JSONArray recordIds = new JSONArray();
        // The body is a recordIds array holding just this item's PKid, the same shape the
        // presenter sends for multi-record deletes.
        recordIds.put(productBrowseHistory.getPKid());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordIds", recordIds);
        } catch (JSONException e) {
            // If building the body fails, a failure toast is shown and the swipe menu is closed
            // before the dialog opens or any request is sent.
            NotifyMsgHelper.showToast(context, "删除失败");
            swipeLayout.closeMenu();
            return;
        }

        loadingDialog.show();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler, passes through CustomPredicate(false), and is
        // delivered on the main thread so that the callbacks can touch views.
        RetrofitManager.getInstance(1)
                .createService(BrowseHistoryService.class)
                .deleteBrowseHistory(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>(false))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<BaseBean>(null) {
                    @Override
                    protected void onResponse(boolean b, BaseBean data) {
                        // The callback returns at once if the hosting activity has finished,
                        // leaving the views, dialog and flag as they are.
                        if (Util.isActivityFinished(BrowseHistoryViewHolder.this.context)) {
                            return;
                        }
                        // On a successful body with a listener set, the menu closes, the listener
                        // removes the captured position, and a success toast appears. Any response
                        // that reaches this point resets the flag and dismisses the dialog.
                        if (data != null && data.isSuccessful()) {
                            if (listener != null) {
                                swipeLayout.closeMenu();
                                listener.removeItem(position);
                                NotifyMsgHelper.showToast(BrowseHistoryViewHolder.this.context, "删除成功");
                            }
                        }
                        deleting = false;
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onErrorMessage(String errorMsg) {
                        if (Util.isActivityFinished(BrowseHistoryViewHolder.this.context)) {
                            return;
                        }
                        // The server's text is preferred, with 删除失败 as the fallback when the
                        // message is null or empty.
                        String showMessage = TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg;
                        NotifyMsgHelper.showToast(BrowseHistoryViewHolder.this.context, showMessage);
                    }
                });
    }

    private void openProductDetail(ProductBrowseHistory productBrowseHistory, String activityID) {
        String productID = productBrowseHistory.getProductID();
        String variantID = productBrowseHistory.getVariantID();

        // With no product id, nothing is opened.
        if (TextUtils.isEmpty(productID)) {
            return;
        }

        Intent intent = new Intent();

        // Ids starting with LG open the web view when the hub_detail preference is 1, and
        // HubDetailsActivity otherwise. Ids starting with TR open TireInfoUI. Any other id opens
        // AutomotiveProductsDetialUI with type 4. Extra key casing differs by target (productId
        // versus ProductID), so each screen gets the keys used for it here.
        if (productID.startsWith("LG")) {
            if (PreferenceUtil2.getInt(getContext(), "hub_detail") == 1) {
                intent.setClassName(getContext(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", productID);
                intent.putExtra("variantId", variantID);
                intent.putExtra("activityId", activityID);
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getContext(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", productID);
                intent.putExtra("variantId", variantID);
                intent.putExtra("activityId", activityID);
            }
        } else if (productID.startsWith("TR")) {
            intent.setClassName(getContext(), TireInfoUI.class.getName());
            intent.putExtra("ProductID", productID);
            intent.putExtra("VariantID", variantID);
            intent.putExtra("activityId", activityID);
        } else {
            intent.setClassName(getContext(), AutomotiveProductsDetialUI.class.getName());
            intent.putExtra("ProductID", productID);
            intent.putExtra("type", "4");
            intent.putExtra("activityId", activityID);
            intent.putExtra("VariantID", variantID);
        }

        // The detail screen is started from the holder's context with the product, variant and
        // activity ids attached.
        getContext().startActivity(intent);
    }

    /**
     * Implemented by the list's owner. onSelectionChanged is called after each toggle in edit
     * mode, and removeItem is called with the bound position after a successful swipe delete.
     */
    public interface ItemActionListener {
        void onSelectionChanged(ProductBrowseHistory productBrowseHistory);

        void removeItem(int position);
    }
}
