/*
 * Binds one product row: selection icon, image, name, ad text, delivery address, prices, and an
 * optional strip of film add-on chips. bindData drives everything. It fills the plain views, then
 * calls changePrice to show the price entry whose pid matches, initAutofoil to handle chip taps,
 * and initAutofoilAdapter to build the chips. The chosen chip's pid lives in mChoosedAutofoil on
 * the holder, not on the item; the chip listener writes it and each chip's getView reads it to
 * pick its colours. Taps and selections go out through OnMelveRixItemListener, and exposure and
 * click events go through TrackUtil.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.AutofoilProduct;
import cn.DorteMex.Activity.melverix.entity.PriceInfos;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.BlackCardTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MelveRixItemViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_item_selected)
    public ImageView ivItemSelected;
    @BindView(R.id.iv_item_icon)
    public ImageView ivItemIcon;
    @BindView(R.id.iv_recommend)
    public ImageView ivRecommend;
    @BindView(cn.dortemex.kf.R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.ll_discount_price)
    public LinearLayout llDiscountPrice;
    @BindView(cn.dortemex.kf.R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_ad)
    public TextView tvAd;
    @BindView(R.id.tv_address_delivery)
    public TextView tvAddressDelivery;
    @BindView(R.id.ll_address_delivery)
    public LinearLayout llAddressDelivery;
    @BindView(R.id.tv_black_card_price)
    public BlackCardTextView tvBlackCardPrice;
    @BindView(R.id.ll_autofoil_product)
    public LinearLayout llAutofoilProduct;
    @BindView(R.id.ll_include_autofoil_service)
    public LinearLayout llIncludeAutofoilService;
    @BindView(R.id.ll_autofoil_service)
    public LinearLayout llAutofoilService;
    @BindView(R.id.flowlayout_autofoil_type_selected_color)
    public StandardFlowLayout flowlayoutAutofoilTypeSelectedColor;

    private OnMelveRixItemListener mClickListener;
    private GlideImageLoader imageLoaderUtil;
    private LayoutInflater mInflater;

    /**
     * Replaced on every bind. The chip select listener reads this field when a tap happens, so it
     * always notifies the adapter that was set most recently.
     */
    private ColorSizeTagAdapter<AutofoilProduct> colorTagAdapter;
    /**
     * Pid of the chosen film chip, or null when none is chosen. Because the holder keeps it, the
     * value carries over to whatever item is bound next until a listener or getView clears it.
     */
    private String mChoosedAutofoil;

    public MelveRixItemViewHolder(View view, OnMelveRixItemListener clickListener) {
        super(view);
        ButterKnife.bind(this, view);
        mClickListener = clickListener;
        imageLoaderUtil = GlideImageLoader.createForContext(context);
        mInflater = LayoutInflater.from(context);
    }

    public void bindData(final MelveRixProductItem item, final int tabIndex) {
        // A null item hides the row and returns before any listener is attached, so the listeners
        // from the previous bind stay on the views.
        if (item == null) {
            setVisibility(false);
            return;
        } else {
            setVisibility(true);
        }

        final boolean isSelected = item.isSelected();
        boolean isRecommended = item.isRecommended();
        // The chip strip accepts taps only while the row is selected.
        flowlayoutAutofoilTypeSelectedColor.setClickable(isSelected);
        if (isSelected) {
            ivItemSelected.setImageResource(R.drawable.icon_storage_battery_selected);
            // The show flag is stored on the item, so once a row has been selected its strip stays
            // eligible to show on later binds even after it is deselected.
            item.setAutofoilShow(true);
        } else {
            ivItemSelected.setImageResource(R.drawable.icon_storage_battery_unselected);
        }

        // The strip shows only when there are film products, the item is not in the check-tab
        // state and its show flag is set. On each such bind, every film sends one exposure event,
        // as long as price entries exist; three films give three events. Each event pairs the
        // first price entry's pid with the film pid.
        if (item.getFilmProducts() != null && item.getFilmProducts().size() > 0
                && !item.isCheckTab() && item.isAutofoilShow()) {
            llAutofoilProduct.setVisibility(View.VISIBLE);
            for (AutofoilProduct product : item.getFilmProducts()) {
                if (item.getPriceInfos() != null && item.getPriceInfos().size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("PID", item.getPriceInfos().get(0).getPid());
                        jsonObject.put("autofoilPid", product.getPid());
                    } catch (JSONException e) {
                        // A JSON failure is reported, but the event is still sent with whatever
                        // keys were already put.
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }

                    TrackUtil.reportShowElementObject("glass_chaozhigou", jsonObject);
                }
            }
        } else {
            llAutofoilProduct.setVisibility(View.GONE);
        }

        // The listener captures isSelected as it was at bind time, so a tap does nothing unless
        // the row was selected when it was last bound.
        llAutofoilService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null && isSelected) {
                    mClickListener.onAutofoilItemClick(item.getFloatLinkUrl());

                    if (item.getPriceInfos() != null && item.getPriceInfos().size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("PID", item.getPriceInfos().get(0).getPid());
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }

                        TrackUtil.reportClickElementObject("glass_serviceDetail_product", jsonObject);
                    }
                }
            }
        });

        // Both calls receive the check-tab flag read now. Drawing a chip may then reset the flag
        // on the item to false, so only this bind sees it as true.
        initAutofoil(item, isSelected, item.isCheckTab(), tabIndex);
        initAutofoilAdapter(item, isSelected, item.isCheckTab());

        // The icon and the image report a selection only for a row that is not yet selected;
        // tapping a selected row does nothing.
        ivItemSelected.setOnClickListener(view -> {
            if (null != mClickListener && !isSelected) {
                mClickListener.onItemSelected(tabIndex, item.getPid());
            }
        });
        ivItemIcon.setOnClickListener(view -> {
            if (null != mClickListener && !isSelected) {
                mClickListener.onItemSelected(tabIndex, item.getPid());
            }
        });
        String image = item.getImage();
        // An empty image url clears the previous bitmap from the reused ImageView.
        if (!TextUtils.isEmpty(image)) {
            imageLoaderUtil.loadSimple(image, ivItemIcon);
        } else {
            ivItemIcon.setImageDrawable(null);
        }
        ivRecommend.setVisibility(isRecommended ? View.VISIBLE : View.GONE);
        // Uses the item's current pid, which a chip deselection resets to the first price entry's
        // pid.
        changePrice(item, item.getPid());
        String productName = item.getProductName();
        tvProductName.setText(productName);

        // Unlike the icon taps, a tap on the name is reported whether or not the row is selected.
        tvProductName.setOnClickListener(view -> {
            if (null != mClickListener) {
                mClickListener.onItemClick(item);
            }
        });

        String shuxing5 = item.getShuxing5();
        if (TextUtils.isEmpty(shuxing5)) {
            tvAd.setVisibility(View.GONE);
        } else {
            tvAd.setVisibility(View.VISIBLE);
            tvAd.setText(shuxing5);
        }
        String addressDelivery = item.getAddressDelivery();
        if (TextUtils.isEmpty(addressDelivery)) {
            llAddressDelivery.setVisibility(View.GONE);
        } else {
            llAddressDelivery.setVisibility(View.VISIBLE);
            tvAddressDelivery.setText(addressDelivery);
        }
    }

    /**
     * Takes coupon, original and member prices from the first price entry whose pid equals pid. If
     * nothing matches, all three stay 0: the main price shows 0, and the discount and member views
     * are hidden.
     */
    private void changePrice(MelveRixProductItem item, String pid) {
        double memberPrice = 0;
        double unitPrice = 0;
        double couponPrice = 0;
        List<PriceInfos> priceInfos = item.getPriceInfos();
        for (PriceInfos price : priceInfos) {
            if (pid.equals(price.getPid())) {
                couponPrice = price.getCouponPrice();
                unitPrice = price.getOriginedPrice();
                memberPrice = TextUtil.parseDoubleSafe(price.getMemberPrice());
                break;
            }
        }
        // A positive coupon price becomes the main price, and the original price is shown struck
        // through with the RMB prefix. For example, coupon 199 and original 259 give a main price
        // of 199 and a struck-through original of 259.
        if (couponPrice > 0) {
            llDiscountPrice.setVisibility(View.VISIBLE);
            // This adds strike-through to the existing paint flags. It is
            // not cleared in the else branch, but that branch hides the whole layout.
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String symbol = context.getResources().getString(cn.dortemex.kf.R.string.RMB);
            String originalPrice = symbol + TextUtil.formatStringNumber(unitPrice + "");
            tvOriginalPrice.setText(originalPrice);
            tvPrice.setText(StringUtils.formatPriceSpan(couponPrice, 18, 12, "#df3348"));
        } else {
            llDiscountPrice.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.formatPriceSpan(unitPrice, 18, 12, "#df3348"));
        }
        // The member price arrives as a string and is parsed with parseDoubleSafe; the member view
        // shows only when the result is positive.
        if (memberPrice > 0) {
            tvBlackCardPrice.setPrice(TextUtil.formatNumberPlain(memberPrice));
            tvBlackCardPrice.setVisibility(View.VISIBLE);
        } else {
            tvBlackCardPrice.setVisibility(View.GONE);
        }
    }

    private void initAutofoil(final MelveRixProductItem item, final boolean isSelected, final boolean isCheckTab, final int tabIndex) {
        if (null == item) return;
        final List<AutofoilProduct> filmProducts = item.getFilmProducts();
        // Limits the strip to one chosen chip at a time.
        flowlayoutAutofoilTypeSelectedColor.setMaxSelectCount(1);

        flowlayoutAutofoilTypeSelectedColor.setOnSelectListener((selectPosSet, size) -> {
            // Taps are ignored when nothing is selected, there are no films, or there are no price
            // entries to fall back on.
            if (selectPosSet == null || selectPosSet.isEmpty() || filmProducts == null || filmProducts.isEmpty()) {
                return;
            }
            if (item.getPriceInfos() == null || item.getPriceInfos().size() == 0) {
                return;
            }
            // Only one item can be selected, so only the first position is handled
            for (Integer selectPos : selectPosSet) {
                // A position past the end of the film list ends the handler without changing
                // anything.
                if (filmProducts.size() <= selectPos) {
                    return;
                }
                String unitPrice = TextUtil.formatNumberPlain(filmProducts.get(selectPos).getUnitPirce());
                String filmPid = filmProducts.get(selectPos).getPid();
                // On a selected row outside the check-tab state, tapping the chosen chip again
                // deselects it, and so does tapping a chip whose formatted price is empty.
                // Deselection resets the item pid to the first price entry's pid. Tapping any
                // other chip chooses it by pid. Example: with chips A and B, tapping A chooses A,
                // tapping B switches to B, and tapping B again clears the choice. Choosing a film
                // leaves the item pid untouched.
                if (isSelected && !isCheckTab) {
                    // The chosen chip is stored as its pid, so films with the same price are
                    // still told apart.
                    if (TextUtils.isEmpty(unitPrice) || TextUtils.equals(filmPid, mChoosedAutofoil)) {
                        mChoosedAutofoil = null;
                        item.setPid(item.getPriceInfos().get(0).getPid());
                    } else {
                        mChoosedAutofoil = filmPid;
                    }
                } else {
                    mChoosedAutofoil = null;
                    item.setPid(item.getPriceInfos().get(0).getPid());
                }

                // The film's pid must also appear in the price entries; otherwise changePrice
                // shows 0.
                changePrice(item, TextUtils.isEmpty(mChoosedAutofoil) ? item.getPid() : filmProducts.get(selectPos).getPid());

                if (isSelected) {
                    if (null != mClickListener) {
                        // The host receives the same pid that was priced. A click event is sent
                        // only when a film is chosen.
                        mClickListener.onItemSelected(tabIndex, TextUtils.isEmpty(mChoosedAutofoil) ? item.getPid() : filmProducts.get(selectPos).getPid());
                        if (!TextUtils.isEmpty(mChoosedAutofoil)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("PID", item.getPriceInfos().get(0).getPid());
                                jsonObject.put("autofoilPid", filmProducts.get(selectPos).getPid());
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }

                            TrackUtil.reportClickElementObject("glass_chaozhigou", jsonObject);
                        }
                    }
                }

                // Redraws the chips so that each getView recolours itself from the updated
                // mChoosedAutofoil.
                if (colorTagAdapter != null) {
                    colorTagAdapter.notifyDataChanged();
                }
                // Only the first position in the set is handled.
                break;
            }
        });
    }

    /**
     * A new adapter and a fresh set of chip views are made on every bind, using the flags captured
     * at bind time.
     */
    private void initAutofoilAdapter(final MelveRixProductItem item, final boolean isSelected, final boolean isCheckTab) {
        if (null == item) return;
        List<AutofoilProduct> filmProducts = item.getFilmProducts();
        colorTagAdapter = new ColorSizeTagAdapter<AutofoilProduct>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, final AutofoilProduct model) {
                View view = mInflater.inflate(R.layout.autofoil_display_layout,
                        flowlayoutAutofoilTypeSelectedColor, false);
                LinearLayout llDisplay = view.findViewById(R.id.ll_display);
                TextView tvDisplayName = (TextView) view.findViewById(R.id.tv_display_name);
                TextView tvDisplayPrice = (TextView) view.findViewById(R.id.tv_display_price);
                String unitPrice = TextUtil.formatNumberPlain(model.getUnitPirce());
                if (isSelected && !isCheckTab) {
                    // A chip is red only on a selected row outside the check-tab state, when its
                    // pid equals the chosen pid and its price is not empty. Every other chip is
                    // grey.
                    if (TextUtils.isEmpty(unitPrice) || !TextUtils.equals(model.getPid(), mChoosedAutofoil)) {
                        tvDisplayName.setTextColor(Color.parseColor("#ff333333"));
                        tvDisplayPrice.setTextColor(Color.parseColor("#ff333333"));
                        llDisplay.setBackgroundResource(R.drawable.shape_autofoil_no_choosed_gray);
                    } else {
                        tvDisplayName.setTextColor(Color.parseColor("#ffdf3348"));
                        tvDisplayPrice.setTextColor(Color.parseColor("#ffdf3348"));
                        llDisplay.setBackgroundResource(R.drawable.shape_autofoil_choosed_red);
                    }
                } else {
                    // Clears the choice and turns the item's check-tab flag off as soon as the
                    // first chip is drawn. Later binds then fall back to the normal state.
                    mChoosedAutofoil = null;
                    if (isCheckTab) {
                        item.setCheckTab(!isCheckTab);
                    }

                    tvDisplayName.setTextColor(Color.parseColor("#ff333333"));
                    tvDisplayPrice.setTextColor(Color.parseColor("#ff333333"));
                    llDisplay.setBackgroundResource(R.drawable.shape_autofoil_no_choosed_gray);
                }

                tvDisplayName.setText(model.getDisplayName());
                // The formatted unit price is inserted into the autofoil_price format string.
                tvDisplayPrice.setText(String.format(MelveRixItemViewHolder.this.context.getResources().getString(R.string.autofoil_price), unitPrice));
                return view;
            }
        };
        flowlayoutAutofoilTypeSelectedColor.setAdapter(colorTagAdapter);
        colorTagAdapter.setData(filmProducts);
    }
}
