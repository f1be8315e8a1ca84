/*
 * Bottom-sheet dialog that lets the user pick how many of one tire to buy, then hands the tire and
 * the quantity to a StoreOrderListener. onCreateView styles the window, reads the tire bean and
 * shop id from the arguments, binds and fills the views, and then attaches the click handlers, in
 * that order, because each step uses fields the step before it set. The quantity is held in count,
 * which every price refresh, limit check and analytics event reads. processCountChange changes
 * count and re-renders the price tier for the new quantity. Type 2 items show a total-price bar
 * with its own buy button in place of the confirm button.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import store.StoreOrderListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 选择轮胎规格
 */
public class TireOrderDialogFragment extends BaseV4DialogFragment {

    @BindView(cn.DorteMex.android.R.id.widget_purchase_add_count)
    public ImageView                  countAdd;
    @BindView(cn.DorteMex.android.R.id.widget_purchase_minus_count)
    public ImageView                  countMinus;
    @BindView(cn.DorteMex.android.R.id.product_image)
    public ImageView                  tireImage;
    @BindView(cn.DorteMex.android.R.id.product_image_psoriasis)
    public ImageView                  tirePsoriasis;
    @BindView(cn.DorteMex.android.R.id.tire_name)
    public TextView                   tireName;
    @BindView(cn.DorteMex.android.R.id.tire_detail)
    public TextView                   tireDetail;
    @BindView(cn.DorteMex.android.R.id.tire_detail_layout)
    public ViewGroup                  tireDetailLayout;
    @BindView(cn.DorteMex.android.R.id.widget_purchase_display_buy_count)
    public TextView                   tireCount;
    @BindView(cn.DorteMex.android.R.id.product_price)
    public TextView                   tirePrice;
    @BindView(cn.DorteMex.android.R.id.origin_price)
    public TextView                   tireMarketPrice;
    @BindView(R.id.btn_confirm)
    public TextView                   btnConfirm;
    @BindView(cn.DorteMex.android.R.id.limit_message)
    public TextView                   limitMessage;
    @BindView(cn.DorteMex.android.R.id.click_config)
    public TextView                   limitJumpBtn;
    @BindView(R.id.btn_cancel)
    public TextView                   btnCancel;
    @BindView(cn.DorteMex.android.R.id.inventory_desc)
    public TextView                   inventory_desc;
    @BindView(cn.DorteMex.android.R.id.tire_logistics_tag)
    public ImageView                  tireLogisticsTag;
    @BindView(cn.DorteMex.android.R.id.take_price_des)
    public TextView                   desTakePrice;
    @BindView(cn.DorteMex.android.R.id.dialog_title_tv)
    public TextView                   dialogTitleTv;
    @BindView(cn.DorteMex.android.R.id.storage_bottom_layout)
    public LinearLayout               storageBottomLayout;
    @BindView(cn.DorteMex.android.R.id.total_price_tv)
    public TextView                   totalPriceTv;
    @BindView(cn.DorteMex.android.R.id.bug_btn)
    public TextView                   bugBtn;

    /**
     * Set by the constructor and called from onClick when one of the two buy buttons is tapped.
     */
    private StoreOrderListener listener;
    /**
     * Tire read from the "tireBean" argument; when it is null the dialog dismisses itself and no
     * view is ever bound.
     */
    private StoreTireDetailBean               item;
    /**
     * Purchase-limit settings of the tire; when null there is no limit, so the count can rise
     * without bound and the limit views are never refreshed.
     */
    private StoreTireDetailBean.PanicBuyBean  panicBuy;
    /**
     * Selected quantity, starting at 1 or at the limit settings' non-zero default count; the minus
     * button never takes it below 1.
     */
    private int count = 1;
    /**
     * Shop id from the arguments, sent with both analytics events and added as a query parameter
     * when the tire list is opened.
     */
    private String             shopId;

    public TireOrderDialogFragment(StoreOrderListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(cn.DorteMex.android.R.layout.layout_store_detail_tire_dialog, container, false);
        // Window styling runs before the content view is returned, so the no-title feature is
        // requested before the dialog installs its content.
        initWindow();
        initIntentData();
        initView(view);
        initListener();
        return view;
    }

    private void initIntentData() {
        // Both values come from getArguments(), so the fragment must be created with a Bundle
        // holding "tireBean" (a Serializable StoreTireDetailBean) and "shopId".
        item = (StoreTireDetailBean) getArguments().getSerializable("tireBean");
        shopId = getArguments().getString("shopId");
        if (item == null) {
            // dismiss does not stop onCreateView from continuing, which is why initView checks
            // item again and initListener checks for unbound views.
            dismiss();
            return;
        }
        panicBuy = item.getPanicBuy();
        // A default count of 0 is treated as unset and leaves the quantity at 1; a default of 4
        // opens the dialog already at 4.
        if (panicBuy != null && panicBuy.getDefaultCount() != 0) {
            count = panicBuy.getDefaultCount();
        }
    }

    private void initWindow() {
        // Dropping the title and the window background, zeroing the decor padding and using
        // MATCH_PARENT width pinned to the bottom makes the dialog a full-width sheet that slides
        // in with the ActionSheetDialogAnimation style.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = cn.DorteMex.android.R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    private void initView(View view) {
        if (item == null) {
            dismiss();
            return;
        }
        // Type 2 shows the display name over up to three lines plus the bottom total bar; any
        // other type shows the brand name on one line capped at 150dp, the detail line and the
        // confirm button.
        int type = item.getType();
        // Binding happens only after the null check, so when item is null every view field stays
        // null.
        ButterKnife.bind(this, view);
        if (type == 2) {
            dialogTitleTv.setText("");
            btnConfirm.setVisibility(View.GONE);
            storageBottomLayout.setVisibility(View.VISIBLE);
            tireName.setText(item.getDisplayName());
            tireName.setMaxLines(3);
            tireName.setMaxWidth(Integer.MAX_VALUE);
            tireDetailLayout.setVisibility(View.GONE);
        } else {
            dialogTitleTv.setText("");
            storageBottomLayout.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
            tireName.setText(item.getBrandName());
            tireName.setMaxLines(1);
            tireName.setMaxWidth(DisplayUtil.dpToPx(getContext(), 150.0F));
            tireDetailLayout.setVisibility(View.VISIBLE);
        }
        // With no product image URL the placeholder drawable is set directly; with a URL the same
        // drawable serves as the loading placeholder.
        if (!TextUtils.isEmpty(item.getProductImage())) {
            ImageLoaderUtil.create(getActivity()).loadWithPlaceholderRes(R.drawable.lable_zhanwei, item.getProductImage(), tireImage);
        } else {
            tireImage.setImageResource(R.drawable.lable_zhanwei);
        }
        if (!TextUtils.isEmpty(item.getPsoriasisImage())) {
            ImageLoaderUtil.create(getActivity()).load(item.getPsoriasisImage(), tirePsoriasis);
            tirePsoriasis.setVisibility(View.VISIBLE);
        } else {
            tirePsoriasis.setVisibility(View.GONE);
        }
        // Price tier lookup: a tier whose buy number equals count and whose take price parses to a
        // non-negative number sets the price and description. The loop never breaks, so the last
        // matching tier wins, and if none matches the views keep their layout text. The type 2
        // total is takePriceOrigin × count, e.g. 199.5 × 2 = 399.0 before formatNumberPlain.
        if (item.getPriceInfos() != null && !item.getPriceInfos().getPriceInfoX().isEmpty()) {
            for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean priceInfoBean : item
                    .getPriceInfos().getPriceInfoX()) {
                if (priceInfoBean.getBuyNum() == count && TextUtil.parseDoubleSafe(
                        priceInfoBean.getTakePrice()) >= 0) {
                    tirePrice.setText(new StringBuilder("").append(TextUtil.formatStringNumber(priceInfoBean.getTakePrice())).toString());
                    if (type == 2) {
                        totalPriceTv.setText(new StringBuilder("").append(TextUtil.formatNumberPlain(priceInfoBean.getTakePriceOrigin() * (double) count)).toString());
                    }
                    if (!TextUtils.isEmpty(priceInfoBean.getDescription())) {
                        desTakePrice.setText(priceInfoBean.getDescription());
                        desTakePrice.setVisibility(View.VISIBLE);
                    } else {
                        desTakePrice.setVisibility(View.GONE);
                    }
                }
            }
            /**
             * 市场价
             */
            if (item.getPriceInfos().getReferencePrice() > 0) {
                // The reference price appears only when positive, drawn with a strikethrough;
                // otherwise INVISIBLE keeps its space in the layout.
                tireMarketPrice.setVisibility(View.VISIBLE);
                String referencePrice = TextUtil.formatNumberPlain(item.getPriceInfos().getReferencePrice());
                SpannableStringBuilder builder = new SpannableStringBuilder("" + referencePrice);
                builder.setSpan(new StrikethroughSpan(), 0, referencePrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tireMarketPrice.setText(builder);
            } else {
                tireMarketPrice.setVisibility(View.INVISIBLE);
            }
        }
        // Default button backgrounds; when panicBuy exists, setTireCount replaces them to match
        // the current count.
        countAdd.setBackgroundResource(R.drawable.bg_btn_add);
        countMinus.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
        // setTireCount makes limitMessage visible only when the starting count already reaches the
        // limit, so the show event is tracked on opening only in that case.
        if(panicBuy != null) {
            limitJumpBtn.setText(panicBuy.getBuyMoreLabel());
            limitMessage.setText(panicBuy.getLimitCountLabel());
            setTireCount();
            if(limitMessage.getVisibility() == View.VISIBLE){
                sensorShowElement();
            }
        }
        /**
         * 详细信息
         */
        StringBuilder detailBuilder = new StringBuilder();
        // Detail line built from the pattern names, the size, the load index and the speed rating;
        // each pattern name and the size end with a space.
        if (item.getTirePattern() != null) {
            if (!TextUtils.isEmpty(item.getTirePattern().getTextCn())) {
                detailBuilder.append(item.getTirePattern().getTextCn() + " ");
            }
            if (!TextUtils.isEmpty(item.getTirePattern().getTextEn())) {
                detailBuilder.append(item.getTirePattern().getTextEn() + " ");
            }
        }
        /**
         * 轮胎规格
         */
        if (item.getPeltaVik() != null) {
            // 优先使用SpecialPeltaVik
            if (!TextUtils.isEmpty(item.getPeltaVik().getSpecialPeltaVik())) {
                // The special size value takes precedence over the width, aspect ratio and rim
                // fields.
                detailBuilder.append(item.getPeltaVik().getSpecialPeltaVik() + " ");
            } else {
                // Without a special value, the size appears only when width, aspect ratio and rim
                // are all non-empty; width and aspect ratio are joined by a slash.
                if (!TextUtils.isEmpty(item.getPeltaVik().getTireWidth()) &&
                        !TextUtils.isEmpty(item.getPeltaVik().getTireAspectRatio()) && !TextUtils
                        .isEmpty(item.getPeltaVik().getTireRim())) {
                    detailBuilder.append(item.getPeltaVik().getTireWidth());
                    detailBuilder.append("/");
                    detailBuilder.append(item.getPeltaVik().getTireAspectRatio());
                    detailBuilder.append("");
                    detailBuilder.append(item.getPeltaVik().getTireRim() + " ");
                }
            }
        }
        /**
         * 负载指数
         */
        if (!TextUtils.isEmpty(item.getLoadIndex())) {
            // Load index and speed rating are appended one after the other with no space between
            // them.
            detailBuilder.append(item.getLoadIndex());
        }
        /**
         * 速度级别
         */
        if (!TextUtils.isEmpty(item.getSpeedRating())) {
            detailBuilder.append(item.getSpeedRating());
        }
        tireDetail.setText(detailBuilder);
        /**
         * 物流信息
         */
        if (item.getTireProductTag() == null || item.getTireProductTag().getInstallTags() == null
                || item.getTireProductTag().getInstallTags().isEmpty()) {
            // Hidden when there is no install tag list or it is empty.
            tireLogisticsTag.setVisibility(View.GONE);
        } else {
            // Only the first install tag's content decides the logistics icon.
            String content = item.getTireProductTag().getInstallTags().get(0).getContent();
            processLogisticeTag(content, tireLogisticsTag);
        }
        // The stock and install label is shown only when non-empty.
        if (!TextUtils.isEmpty(item.getInStockInstallLabel())) {
            inventory_desc.setText(item.getInStockInstallLabel());
            inventory_desc.setVisibility(View.VISIBLE);
        } else {
            inventory_desc.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a "showElement" event with the shop id, the current count and a fixed element id; a
     * JSONException is reported and printed, not thrown.
     */
    private void sensorShowElement() {
        JSONObject json = new JSONObject();
        try {
            json.put("shopId", shopId);
            json.put("count", count);
            json.put("elementId", "shopDetail_buy_tire_stockout");
            EventTracker.getInstance().trackEvent("showElement", json);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Shows imageView when content equals any of the three compared strings and hides it
     * otherwise. The checks run tag2, tag3, tag1, and each setImageResource replaces the one
     * before, so the last matching check decides the drawable.
     */
    private void processLogisticeTag(String content, ImageView imageView) {
        boolean tag1 = TextUtils.equals("", content);
        boolean tag2 = TextUtils.equals("", content);
        boolean tag3 = TextUtils.equals("", content);
        if (tag1 || tag2 || tag3) {
            imageView.setVisibility(View.VISIBLE);
            if (tag2) {
                imageView.setImageResource(R.drawable.tomorrow_arrive_tag);
            }
            if (tag3) {
                imageView.setImageResource(R.drawable.today_arrival_detail);
            }
            if (tag1) {
                imageView.setImageResource(cn.DorteMex.android.R.drawable.store_detail_tag_install_now);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * With a positive limit, count is clamped to 1..limitCount and a toast explains a blocked
     * step. For example, with limit 4 and count 4, plus shows the limit label and leaves 4; with
     * count 1, minus shows the cannot-reduce message. Without a limit, plus always adds, minus
     * stops at 1, and only the count text is refreshed.
     */
    private void processCountChange(boolean isAdd) {
        StoreTireDetailBean.PanicBuyBean bean = panicBuy;
        if (bean != null && bean.getLimitCount() > 0) {
            int limitCount = bean.getLimitCount();
            if (limitCount == 0) {
                limitCount = 4;
            }
            // The toast check runs before the change, so it fires only on a tap made while count
            // already sits at the bound.
            if (isAdd && count == limitCount) {
                NotifyMsgHelper.showMessage(getContext(), bean.getLimitCountLabel());
            } else if (!isAdd && count == 1) {
                NotifyMsgHelper.showMessage(getContext(), "亲，不能继续减了哦");
            }
            if (isAdd && count < limitCount) {
                count += 1;
            } else if (!isAdd && count > 1) {
                count -= 1;
            }
            // Checked before setTireCount, while limitMessage still has its old visibility. With
            // limit 4, going from 3 to 4 finds it GONE and tracks the show event; later taps at 4
            // find it VISIBLE and skip it.
            if(count == limitCount && isAdd && limitMessage.getVisibility() == View.GONE){
                sensorShowElement();
            }
            setTireCount();
        } else {
            if (isAdd) {
                count = count + 1;
            } else {
                if (count > 1) count = count - 1;
            }
            tireCount.setText(count + "");
        }
        // Same tier lookup as in initView, repeated so that price, total and description follow
        // the new count; count 2 selects the tier whose buy number is 2.
        if (item.getPriceInfos() != null && !item.getPriceInfos().getPriceInfoX().isEmpty()) {
            for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean priceInfoBean : item
                    .getPriceInfos().getPriceInfoX()) {
                if (priceInfoBean.getBuyNum() == count && TextUtil.parseDoubleSafe(
                        priceInfoBean.getTakePrice()) >= 0) {
                    tirePrice.setText(new StringBuilder("").append(TextUtil.formatStringNumber(priceInfoBean.getTakePrice())).toString());
                    if (item.getType() == 2) {
                        totalPriceTv.setText(new StringBuilder("").append(TextUtil.formatNumberPlain(priceInfoBean.getTakePriceOrigin() * (double) count)).toString());
                    }
                    if (!TextUtils.isEmpty(priceInfoBean.getDescription())) {
                        desTakePrice.setText(priceInfoBean.getDescription());
                        desTakePrice.setVisibility(View.VISIBLE);
                    } else {
                        desTakePrice.setVisibility(View.GONE);
                    }
                }
            }
            /**
             * 市场价
             */
            if (item.getPriceInfos().getReferencePrice() > 0) {
                tireMarketPrice.setVisibility(View.VISIBLE);
                String referencePrice = TextUtil.formatNumberPlain(item.getPriceInfos().getReferencePrice());
                SpannableStringBuilder builder = new SpannableStringBuilder("" + referencePrice);
                builder.setSpan(new StrikethroughSpan(), 0, referencePrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tireMarketPrice.setText(builder);
            } else {
                tireMarketPrice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Renders count and the limit state, and does nothing without panicBuy, which is why
     * processCountChange sets the count text itself in its no-limit branch.
     */
    private void setTireCount() {
        StoreTireDetailBean.PanicBuyBean panicBuy = this.panicBuy;
        if (panicBuy == null) return;
        int limitCount = panicBuy.getLimitCount();
        tireCount.setText(count + "");
        /**
         * 削减按钮
         */
        if (count > 1) {
            // Minus gets the enabled background only while count is above 1, matching the lower
            // bound in processCountChange.
            countMinus.setBackgroundResource(R.drawable.bg_btn_minus);
        } else {
            countMinus.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
        }
        /**
         * 添加按钮
         */
        if (limitCount > 0 && count >= limitCount) {
            // At or over a positive limit, plus looks disabled and the buy-more link appears only
            // if its label is non-empty; below the limit the link is hidden.
            countAdd.setBackgroundResource(R.drawable.bg_btn_astrict_add);
            if (!TextUtils.isEmpty(panicBuy.getBuyMoreLabel())) {
                limitJumpBtn.setVisibility(View.VISIBLE);
                limitJumpBtn.setText(panicBuy.getBuyMoreLabel());
            }
            if (!TextUtils.isEmpty(panicBuy.getLimitCountLabel())) {
                limitMessage.setText(panicBuy.getLimitCountLabel());
            }
        } else {
            countAdd.setBackgroundResource(R.drawable.bg_btn_add);
            limitJumpBtn.setVisibility(View.GONE);
        }
        /**
         * 错误提示
         */
        if (limitCount > 0 && count >= limitCount) {
            // The limit message is visible exactly when the at-limit condition holds; initView and
            // processCountChange read this visibility to decide on the show event.
            limitMessage.setVisibility(View.VISIBLE);
        } else {
            limitMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Nothing extra happens here; all setup is done in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    private void initListener() {
        // views stay unbound when initView dismissed the dialog early
        if (btnConfirm == null) {
            return;
        }
        // The fragment itself handles all six clicks in onClick.
        btnConfirm.setOnClickListener(this);
        bugBtn.setOnClickListener(this);
        limitJumpBtn.setOnClickListener(this);
        countAdd.setOnClickListener(this);
        countMinus.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both buy buttons pass item and the current count to the listener before dismissing;
        // btn_confirm is shown for non-type-2 items and bug_btn sits in the type 2 bottom bar.
        switch (view.getId()) {
            case R.id.btn_confirm:
                listener.onCommitTireOrder(item, count);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case cn.DorteMex.android.R.id.bug_btn:
                listener.onCommitTireServeOrder(item, count);
                dismiss();
                break;
            case cn.DorteMex.android.R.id.click_config:
                // Opens "/tire" and adds "?shopId=" only when a shop id exists, e.g. shop 12 gives
                // "/tire?shopId=12", then tracks the click and closes the dialog.
                String url = TextUtils.isEmpty(shopId)?"/tire":new StringBuilder("/tire?shopId=").append(shopId).toString();
                AppRouter.openUrl(getActivity(),url);
                sensorClickElement();
                dismiss();
                break;
            case cn.DorteMex.android.R.id.widget_purchase_add_count:
                processCountChange(true);
                break;
            case cn.DorteMex.android.R.id.widget_purchase_minus_count:
                processCountChange(false);
                break;
        }
        // Runs after every branch, including ids with no case, so each click is reported to
        // Sensors Data.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same payload as sensorShowElement, sent under the "clickElement" event name.
     */
    private void sensorClickElement() {
        JSONObject json = new JSONObject();
        try {
            json.put("shopId", shopId);
            json.put("count", count);
            json.put("elementId", "shopDetail_buy_tire_stockout");
            EventTracker.getInstance().trackEvent("clickElement", json);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
