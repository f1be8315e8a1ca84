/*
 * Fills one search-result row from a Product and decides where taps on that row lead. The
 * constructor looks up every child view once through bindViews, and bind then writes the picture
 * tags, name, selling-point chips, hot comment with its avatar, rating, rank, banner, stock state
 * and adapter hint into those views. bind shows one of two price blocks, chosen by the product's
 * new-price flag. A tap reports to the optional listener and then calls openDetail, which chooses
 * the target screen from the product ID prefix. A long press opens a dialog whose button either
 * posts the product through addToCollect or hands it to the listener when the user is not logged
 * in. setMatchedCar only affects rows bound after it is called, while the listener is read at
 * click time.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.tireList.TireImageBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.ImageTarget;
import cn.dortemex.baseutility.util.JsonUtil;

import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

/**
 * The holder is reused for other products, so most sections in bind are either refilled or hidden
 * on every call rather than assumed empty.
 */
public class SearchResultViewHolder extends BaseViewHolder {
    /**
     * When true, the yuan_pei and shi_pei picture tags become a blue text tag instead of their
     * icons; bind reads this flag, so a change shows only after the next bind.
     */
    private boolean matchedCar = false;
    /**
     * Optional. Every use is null-checked, so without a listener a tap still opens the detail
     * screen and a logged-in long press still adds the favorite.
     */
    protected ResultDataViewHolder.OnProductActionListener listener;

    private ConstraintLayout tireContainer;
    /**
     * psoriasisImage shows the discount banner image from the product; tireImage is also passed to
     * openDetail as the shared element of the transition.
     */
    private ImageView tireImage, psoriasisImage;
    private ImageView shortageImage;
    private LinearLayout sloganLayout;
    private FlowLayout tagLayout;
    private TextView brandText, ugcText, predetermineText;
    private TextView propertyTabText, commentRateText, rankingTagText;
    private LinearLayout rankLayout;
    private LabelLayout priorityTagLayout;
    private TextView priceText, descriptionText, marketingPriceText, recommendText;
    private LinearLayout priceInfoLayout, ugcLayout;
    /**
     * ugcRelativeLayout wraps ugcImage, and bind always shows or hides the two together.
     */
    private RelativeLayout ugcRelativeLayout;
    private CircularImage ugcImage;
    private BlackCardTextView blackPriceText;
    private View viewLine;
    /**
     * Price block used when the product's new-price flag is set; priceInfoLayout holds the other
     * price layout, and bind never shows both at once.
     */
    private RelativeLayout newPriceLayout;
    private RelativeLayout priceTopDescLayout;
    private TextView priceTopDescText;
    private ImageView priceTopArrow;
    private LinearLayout newSalePriceLayout;
    private TextView newSalePriceText;
    private TextView moneyTagText;
    private LinearLayout newMarketPriceLayout;
    private TextView newMarketPriceText;

    /**
     * Views are resolved once here, and bind dereferences them without null checks, so the item
     * layout must contain every id listed in bindViews.
     */
    public SearchResultViewHolder(View itemView) {
        super(itemView);
        this.bindViews(itemView);
    }

    public void setMatchedCar(boolean matchedCar) {
        this.matchedCar = matchedCar;
    }

    public void setListener(ResultDataViewHolder.OnProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a wrap-content icon for the picture-tag row. Every icon except the last gets a 2dp
     * right margin, so tags are spaced but the row ends flush; with three tags, the first two
     * carry the margin.
     */
    private ImageView createTagIcon(int resId, boolean isLast) {
        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!isLast) params.setMargins(0, 0, DensityUtil2.dip2px(context, 2), 0);
        icon.setLayoutParams(params);
        icon.setImageResource(resId);
        return icon;
    }

    /**
     * Builds a 9sp white single-line tag on a solid background color with 4dp horizontal and 1dp
     * vertical padding, using the same last-item margin rule as createTagIcon.
     */
    private TextView createTagText(String text, @ColorInt int color, boolean isLast) {
        TextView tag = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!isLast) params.setMargins(0, 0, DensityUtil2.dip2px(context, 2), 0);
        tag.setLayoutParams(params);
        tag.setBackgroundColor(color);
        tag.setTextColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tag.setText(text);
        tag.setSingleLine();
        tag.setPadding(
                DensityUtil.dp2px(4),
                DensityUtil.dp2px(1),
                DensityUtil.dp2px(4),
                DensityUtil.dp2px(1)
        );
        return tag;
    }

    /**
     * position and isCompatible are not used for display; the click lambda captures them and
     * passes them to onItemClickLog. A null product returns at once and leaves the previous
     * product's content and listeners in place.
     */
    public void bind(Product product, int position, boolean isCompatible) {
        if (product == null) return;
        // Tag views are added by bind, so they are cleared first or they would pile up across
        // reuses of the holder.
        tagLayout.removeAllViews();
        List<String> tagsOnPicture = product.getTagsOnPicture();
        if (tagsOnPicture != null && !tagsOnPicture.isEmpty()) {
            for (int i = 0; i < tagsOnPicture.size(); i++) {
                String tag = tagsOnPicture.get(i);
                switch (tag) {
                    case "new_product":
                        // isLast compares the index with the list size, so only the final entry of
                        // tagsOnPicture is laid out without the 2dp right margin.
                        tagLayout.addView(createTagIcon(R.drawable.iv_tire_list_new_tag, i == tagsOnPicture.size() - 1));
                        break;
                    case "ji_su_da":
                        tagLayout.addView(createTagIcon(R.drawable.ic_sfsy_list, i == tagsOnPicture.size() - 1));
                        break;
                    // yuan_pei and shi_pei share the same blue text tag when matchedCar is set;
                    // otherwise each keeps its own icon.
                    case "yuan_pei":
                        if (matchedCar) {
                            tagLayout.addView(createTagText("适配目标车型", Color.parseColor("#55A3E2"), i == tagsOnPicture.size() - 1));
                        } else {
                            tagLayout.addView(createTagIcon(R.drawable.ic_yp, i == tagsOnPicture.size() - 1));
                        }
                        break;
                    case "shi_pei":
                        if (matchedCar) {
                            tagLayout.addView(createTagText("适配目标车型", Color.parseColor("#55A3E2"), i == tagsOnPicture.size() - 1));
                        } else {
                            tagLayout.addView(createTagIcon(R.drawable.ic_sp, i == tagsOnPicture.size() - 1));
                        }
                        break;
                    case "tui_jian":
                        tagLayout.addView(createTagIcon(R.drawable.ic_tj, i == tagsOnPicture.size() - 1));
                        break;
                    case "oil_yuan_pei":
                        tagLayout.addView(createTagIcon(R.drawable.ic_oil_yp, i == tagsOnPicture.size() - 1));
                        break;
                    case "oil_shi_pei":
                        tagLayout.addView(createTagIcon(R.drawable.ic_oil_sp, i == tagsOnPicture.size() - 1));
                        break;
                    default:
                        break;
                }
            }
        }

        //商品名称
        brandText.setText(CarTextUtils.emptyIfNull(product.getDisplayName()));
        // 设置产品名称样式，文字最大两行，超过展示.....
        brandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        brandText.setMaxLines(2);
        brandText.setEllipsize(TextUtils.TruncateAt.END);
        // Fake bold thickens the glyphs through the paint instead of a bold typeface, and removing
        // the font padding trims the extra space above and below the two-line name.
        brandText.getPaint().setFakeBoldText(true);
        brandText.setIncludeFontPadding(false);

        // TextView shows null as empty text, so a missing attribute config simply blanks this
        // field.
        propertyTabText.setText(product.getTireAttributeConfig());

        // Selling-point chips are rebuilt from scratch on every bind, for the same reuse reason as
        // the tag row.
        sloganLayout.removeAllViews();
        List<String> tireUsps = product.getTireUsps();
        if (tireUsps != null && !tireUsps.isEmpty()) {
            // One LayoutParams object is shared by every chip, so each chip, including the last,
            // gets a 6dp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil2.dip2px(context, 6), 0);
            for (int i = 0; i < tireUsps.size(); i++) {
                String usp = tireUsps.get(i);
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(params);
                // The chip container adds 3dp on the left, and the text adds 3dp on both sides.
                // That gives a 6dp left inset against a 3dp right inset.
                layout.setPadding(DensityUtil2.dp2px(3), 0, 0, 0);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);

                // Each chip gets its own GradientDrawable: a rectangle with 2dp corners and a pale
                // fill behind the red bold text.
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setCornerRadius(DensityUtil2.dp2px(2));
                background.setColor(ColorUtil.parseColor(context, "#FBEAEC"));
                layout.setBackground(background);

                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setText(CarTextUtils.emptyIfNull(usp));
                textView.setTextColor(ColorUtil.parseColor(context, "#DF3448"));
                textView.getPaint().setFakeBoldText(true);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(
                        DensityUtil.dp2px(3),
                        DensityUtil.dp2px(1),
                        DensityUtil.dp2px(3),
                        DensityUtil.dp2px(1)
                );
                layout.addView(textView);
                sloganLayout.addView(layout);
            }
        }

        // The tag records which avatar URL the current bind wants. It is cleared before anything
        // else, so callbacks from a load started by an earlier bind fail the equality check below.
        ugcImage.setTag(null);
        if (product.getHotComment() != null) {
            if (!CarTextUtils.isNullOrEmpty(product.getHotComment().getCommentContent())) {
                ugcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                ugcText.setText(CarTextUtils.emptyIfNull(product.getHotComment().getCommentContent()));
                ugcText.setTextColor(ColorUtil.parseColor(context, "#999999"));

                if (!CarTextUtils.isNullOrEmpty(product.getHotComment().getUserHeadPic())) {
                    final String headPic = product.getHotComment().getUserHeadPic();
                    ugcImage.setTag(headPic);
                    // The avatar is loaded asynchronously, and the avatar and its wrapper are made
                    // visible only from onResourceReady, once the drawable arrives.
                    GlideImageLoader.with(context)
                            .setOption(true)
                            .loadToTarget(headPic, false, new ImageTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // If the holder has since been rebound to another URL,
                                            // or to none, this result belongs to an old product
                                            // and is dropped.
                                            if (!headPic.equals(ugcImage.getTag())) return;
                                            ugcImage.setImageDrawable(resource);
                                            ugcImage.setVisibility(View.VISIBLE);
                                            ugcRelativeLayout.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            // The same guard keeps a failure from an older load
                                            // from hiding the avatar of the product now shown.
                                            if (!headPic.equals(ugcImage.getTag())) return;
                                            ugcImage.setVisibility(View.GONE);
                                            ugcRelativeLayout.setVisibility(View.GONE);
                                        }

                                        // Nothing is done when the request is cleared; the view
                                        // keeps whatever drawable it last received.
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    }

                            );
                } else {
                    // With comment text but no avatar URL, only the avatar is hidden and the
                    // comment text still shows.
                    ugcImage.setVisibility(View.GONE);
                    ugcRelativeLayout.setVisibility(View.GONE);
                }
                // The comment block is visible whenever the hot comment has non-empty content,
                // whether or not an avatar loads.
                ugcLayout.setVisibility(View.VISIBLE);
            } else {
                ugcLayout.setVisibility(View.GONE);
            }
        } else {
            ugcLayout.setVisibility(View.GONE);
        }

        String commentDesc = product.getCommentDesc();
        if (!CarTextUtils.isNullOrEmpty(commentDesc)) {
            commentRateText.setText(commentDesc);
            commentRateText.setVisibility(View.VISIBLE);
        } else {
            commentRateText.setVisibility(View.GONE);
        }

        // A null or empty tab list clears the label layout so labels from the previous product do
        // not remain.
        if (product.getTabs() != null && !product.getTabs().isEmpty()) {
            List<Label> tabs = product.getTabs();
            priorityTagLayout.setLabels(tabs, false);
        } else {
            priorityTagLayout.removeAllViews();
        }

        Product.RankInfo rankInfo = product.getRankInfo();
        if (rankInfo != null) {
            // The text is the rank name, then 第, then the rank value, then 名. A rank value of 3
            // gives the rank name followed by 第3名.
            String rankingText = rankInfo.getRankName() + "第" + rankInfo.getRankValue() + "名";
            rankingTagText.setText(rankingText);
            rankingTagText.getPaint().setFakeBoldText(true);
            rankLayout.setVisibility(View.VISIBLE);
        } else {
            rankLayout.setVisibility(View.GONE);
        }

        // With the new-price flag set, newPriceLayout replaces priceInfoLayout outright. Without
        // it, newPriceLayout is hidden and priceInfoLayout shows only when the price is non-empty.
        String price = product.getPrice();
        if (product.isNewPriceFlag()) {
            newPriceLayout.setVisibility(View.VISIBLE);
            priceInfoLayout.setVisibility(View.GONE);
            // The member-plus flag selects the member color, background and arrow set in place of
            // the default red set for every part of the new price block.
            boolean memberPlusTag = product.isMemberPlusTag();

            if (!TextUtils.isEmpty(product.getPriceDescTag())) {
                priceTopDescLayout.setVisibility(View.VISIBLE);
                priceTopDescText.setText(product.getPriceDescTag());
                priceTopDescText.setTextColor(context.getResources().getColor(
                        memberPlusTag ? R.color.color7A6A48 : R.color.colorFF270A));
                priceTopDescText.setBackgroundResource(memberPlusTag ?
                        R.drawable.shape_solid_e6d0a2_radius2 : R.drawable.shape_solid_fdfda_radius2);
                priceTopArrow.setImageResource(memberPlusTag ?
                        R.drawable.img_price_top_member_arrow : R.drawable.img_price_top_arrow);
            } else {
                priceTopDescLayout.setVisibility(View.GONE);
            }

            // Within the new layout, the sale price row is hidden when the price string is null or
            // empty; the top description and market price rows are decided on their own.
            if (!CarTextUtils.isNullOrEmpty(price)) {
                newSalePriceLayout.setVisibility(View.VISIBLE);
                moneyTagText.setTextColor(context.getResources().getColor(
                        memberPlusTag ? R.color.color8C733E : R.color.colorFF270A));
                newSalePriceText.setText(CarTextUtils.buildYuanSpanFromString(price,
                        18, 12, memberPlusTag ? "#8C733E" : "#FF270A"));

            } else {
                newSalePriceLayout.setVisibility(View.GONE);
            }

            // The market price is shown struck through beside the sale price, and only when
            // present.
            if (!TextUtils.isEmpty(product.getMarketingPrice())) {
                newMarketPriceLayout.setVisibility(View.VISIBLE);
                newMarketPriceText.setText(CarTextUtils.buildStrikethroughSpan(
                        product.getMarketingPrice()));
            } else {
                newMarketPriceLayout.setVisibility(View.GONE);

            }

        } else {
            newPriceLayout.setVisibility(View.GONE);
            if (!CarTextUtils.isNullOrEmpty(price)) {
                priceInfoLayout.setVisibility(View.VISIBLE);
                // The older layout uses its own member and default colors, which differ from those
                // of the new price block.
                priceText.setText(CarTextUtils.buildYuanSpanFromString(price, 18, 12, product.isMemberPlusTag() ? "#AC8B41" : "#DF3348"));
                priceText.setVisibility(View.VISIBLE);

                String priceDescTag = product.getPriceDescTag();
                // The price description tag gets member or default text color and background
                // image, matching the price above it.
                if (!CarTextUtils.isNullOrEmpty(priceDescTag)) {
                    descriptionText.setText(priceDescTag);
                    descriptionText.setTextColor(Color.parseColor(product.isMemberPlusTag() ? "#AC8B41" : "#DF3348"));
                    descriptionText.setBackgroundResource(product.isMemberPlusTag() ? R.drawable.img_member_price
                            : R.drawable.img_dsj);
                    descriptionText.setVisibility(View.VISIBLE);
                } else {
                    descriptionText.setVisibility(View.GONE);
                }

                // The marketing price is built with the RMB string resource and drawn in grey; it
                // is hidden when absent.
                if (!CarTextUtils.isNullOrEmpty(product.getMarketingPrice())) {
                    marketingPriceText.setText(CarTextUtils.buildStrikethroughText(product.getMarketingPrice(), context.getResources().getString(R.string.RMB), false));
                    marketingPriceText.setTextColor(Color.parseColor("#666666"));
                    marketingPriceText.setVisibility(View.VISIBLE);
                } else {
                    marketingPriceText.setVisibility(View.GONE);
                }

                // The black-card price label appears only for member-plus products, and only in
                // the older layout.
                blackPriceText.setVisibility(product.isMemberPlusTag() ? View.VISIBLE : View.GONE);
            } else {
                priceInfoLayout.setVisibility(View.GONE);
            }
        }

        // The discount banner is loaded only when a URL exists; otherwise the view is hidden so an
        // earlier product's banner does not show.
        if (!CarTextUtils.isNullOrEmpty(product.getDiscountBannerImage())) {
            GlideImageLoader.with(context).loadImage(product.getDiscountBannerImage(), psoriasisImage);
            psoriasisImage.setVisibility(View.VISIBLE);
        } else {
            psoriasisImage.setVisibility(View.GONE);
        }

        //图片
        if (!CarTextUtils.isNullOrEmpty(product.getImage()))
            GlideImageLoader.with(context).loadImageWithSize(product.getImage(), tireImage, DensityUtil2.dip2px(context, 110f), DensityUtil2.dip2px(context, 109f));
        else tireImage.setImageResource(0);

        // Stock-out rows get a translucent grey tint and the shortage image. predetermineText
        // becomes INVISIBLE, so it keeps its layout space, while in-stock rows collapse it with
        // GONE.
        if (product.isStockOut()) {
            tireContainer.setBackgroundColor(Color.parseColor("#77d9d9d9"));
            shortageImage.setVisibility(View.VISIBLE);
            predetermineText.setVisibility(View.INVISIBLE);
        } else {
            // The background is reset to null, so the stock-out tint from an earlier product does
            // not carry over.
            tireContainer.setBackground(null);
            shortageImage.setVisibility(View.GONE);
            predetermineText.setVisibility(View.GONE);
        }

        // The car-adapter hint is shown only when the product supplies non-empty text.
        if (!TextUtils.isEmpty(product.getRewriteAdapterDesc())) {
            recommendText.setVisibility(View.VISIBLE);
            recommendText.setText(product.getRewriteAdapterDesc());
        } else {
            recommendText.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so the click always uses the product and
        // bind-time position of the latest bind.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Logging happens before navigation, and only when a listener is set; navigation
                // itself does not depend on the listener.
                listener.onItemClickLog(product, position, isCompatible);
            }
            // tireImage is passed so that openDetail can use it as the shared element on newer
            // SDKs.
            this.openDetail(product, tireImage);
            // Reports the click to the Sensors Data analytics SDK after the tap has been handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Long click reports true, so the event is marked as consumed.
        itemView.setOnLongClickListener(v -> this.onItemLongClick(product, v));
    }

    /**
     * Maps each field to its id in the item layout; it is called once, from the constructor.
     */
    private void bindViews(View view) {
        tireContainer = view.findViewById(R.id.ll_tire_original);
        tireImage = view.findViewById(R.id.iv_tire_list_item_img);
        psoriasisImage = view.findViewById(R.id.img_psoriasis);
        sloganLayout = view.findViewById(R.id.ll_new_slogans);
        tagLayout = view.findViewById(R.id.layout_img_tags);
        shortageImage = view.findViewById(R.id.img_shortage);
        predetermineText = view.findViewById(R.id.tv_tire_predetermine);
        brandText = view.findViewById(R.id.tv_brand);
        ugcText = view.findViewById(R.id.tv_ugc);
        blackPriceText = view.findViewById(R.id.tv_item_black_price);
        propertyTabText = view.findViewById(R.id.fl_tire_property_tab);
        commentRateText = view.findViewById(R.id.tv_comment_rate);
        rankLayout = view.findViewById(R.id.ll_rank);
        rankingTagText = view.findViewById(R.id.tv_ranking_tag);
        priorityTagLayout = view.findViewById(R.id.ll_priority_tag);
        priceText = view.findViewById(R.id.tv_price);
        descriptionText = view.findViewById(R.id.tv_description);
        marketingPriceText = view.findViewById(R.id.tv_marketing_price);
        priceInfoLayout = view.findViewById(R.id.ll_price_info);
        ugcLayout = view.findViewById(R.id.ll_ugc);
        ugcRelativeLayout = view.findViewById(R.id.rl_ugc);
        ugcImage = view.findViewById(R.id.img_ugc);
        viewLine = view.findViewById(R.id.view_line);
        recommendText = view.findViewById(R.id.tv_car_recommend);

        newPriceLayout = view.findViewById(R.id.new_car_detail_price);
        priceTopDescLayout = view.findViewById(R.id.rl_price_top_desc);
        priceTopDescText = view.findViewById(R.id.tv_price_top_desc);
        priceTopArrow = view.findViewById(R.id.img_price_top_arrow);
        newSalePriceLayout = view.findViewById(R.id.ll_new_sale_price);
        newSalePriceText = view.findViewById(R.id.tv_new_sale_price);
        moneyTagText = view.findViewById(R.id.tv_money_tag);
        newMarketPriceLayout = view.findViewById(R.id.ll_new_market_price);
        newMarketPriceText = view.findViewById(R.id.tv_new_market_price);
    }

    /**
     * Public so it can be called directly; the view argument is not used, and the result is always
     * true after the dialog is shown.
     */
    public boolean onItemLongClick(Product data, View view) {
        this.showFavoriteDialog(data);
        return true;
    }

    private void showFavoriteDialog(Product data) {
        // A new dialog is created for each long press, from the car_kind_tab_dialog layout.
        DialogBase dialogBase = new DialogBase(context, R.layout.car_kind_tab_dialog);
        // Only the add_soucangjia button is wired here, and its click lambda captures this dialog
        // and product.
        dialogBase.getView().findViewById(R.id.add_soucangjia).setOnClickListener(v -> this.onFavoriteClick(dialogBase, data, v));
        dialogBase.show();
    }

    @SensorsDataInstrumented
    private void onFavoriteClick(DialogBase dialogBase, Product data, View v) {
        // The dialog closes and the click is tracked before the login check, so both happen
        // whether or not the request is sent.
        dialogBase.closewindow();
        TrackUtil.reportClickElementId("search_result_add_favorites");
        // Logged-in users trigger the network add at once; otherwise the product goes to the
        // listener to handle login, and without a listener nothing more happens.
        if (UserUtil.getInstance().isLoggedIn()) {
            this.addToCollect(data.getProductID(), data.getVariantID(), data.getActivityID());
        } else {
            if (listener != null) {
                listener.addToCollectNeedLogin(data);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a JSON body of the form {"addDetailList":[{"productId":"P|V","flashSaleId":"A"}]}.
     * For product A, variant B and activity C, productId becomes "A|B" and flashSaleId becomes
     * "C". Each ID passes through emptyIfNull first.
     */
    private void addToCollect(String productId, String variantId, String activityId) {
        HashMap<String, Object> map = new HashMap<>();
        List<Object> addDetailList = new ArrayList<>();
        HashMap<String, String> collectionMap = new HashMap<>();
        collectionMap.put("productId", CarTextUtils.emptyIfNull(productId) + "|"
                + CarTextUtils.emptyIfNull(variantId));
        collectionMap.put("flashSaleId", CarTextUtils.emptyIfNull(activityId));
        addDetailList.add(collectionMap);
        map.put("addDetailList", addDetailList);
        // okhttp3 sends the serialized map as UTF-8 JSON.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response s) {
                        // Returns early when the holder's context is reported unusable, so no
                        // toast is posted after the screen goes away.
                        if (Util.isContextUnusable(SearchResultViewHolder.this.getContext()))
                            return;
                        // A toast appears only when the call succeeded, the response is non-null
                        // and the server reports success; this callback shows nothing on failure.
                        if (isSuccess
                                && s != null
                                && s.isSuccessful()) {
                            NotifyMsgHelper.showToastText(SearchResultViewHolder.this.context, "添加成功", false);
                        }
                    }
                });
    }

    /**
     * Chooses the screen from the product ID prefix. IDs starting with TR open TireInfoUI, IDs
     * starting with LG open a hub screen, and every other ID, including null or empty, opens
     * AutomotiveProductsDetialUI.
     */
    private void openDetail(Product data, ImageView imageView) {
        if (data == null) return;
        Intent intent = new Intent();
        // activityId is always put, and a null activity ID becomes an empty string.
        intent.putExtra("activityId", data.getActivityID() == null ? "" : data.getActivityID());
        if (!TextUtils.isEmpty(data.getProductID()) && data.getProductID().startsWith("TR")) {
            intent.setClass(getContext(), TireInfoUI.class);
            intent.putExtra("ProductID", data.getProductID());
            intent.putExtra("VariantID", data.getVariantID());
            intent.putExtra("tireStockout", data.isStockOut());
            // On Lollipop and above, a preview bean with ID, variant, large image, name and price
            // is attached, and the screen opens with a shared-element transition on the image.
            // Older SDKs start it plainly with the slide animation.
            if (AndroidVersionUtil.isSdkAtLeastLollipop()) {
                TireProductDetailBean tireInfoBean = new TireProductDetailBean();
                tireInfoBean.setProductID(data.getProductID());
                tireInfoBean.setVariantID(data.getVariantID());
                TireImageBean tireImageBean = new TireImageBean();
                ArrayList<String> imageUrlList = new ArrayList<>();
                String tireImageUrl = AndroidVersionUtil.toLargeImageUrl(data.getImage());
                if (!CarTextUtils.isNullOrEmpty(tireImageUrl)) {
                    imageUrlList.add(tireImageUrl);
                }
                tireImageBean.setImageUrlList(imageUrlList);
                tireInfoBean.setImage(tireImageBean);
                tireInfoBean.setDisplayName(data.getDisplayName());
                // Double.valueOf throws on null or non-numeric text. "299" gives 299.0, while a
                // string such as "¥299" is caught and salePrice is left unset.
                try {
                    tireInfoBean.setSalePrice(Double.valueOf(data.getPrice()));
                } catch (Exception ignored) {

                }
                intent.putExtra("tireDetail", tireInfoBean);
                // The cast requires the holder's context to be an Activity; any other context
                // makes it throw ClassCastException.
                AndroidVersionUtil.startActivityWithTransition(intent, (android.app.Activity) getContext(), imageView);
            } else {
                getContext().startActivity(intent);
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            }
            // Returns so a TR product never falls through to the LG or default routes.
            return;
        }
        if (!TextUtils.isEmpty(data.getProductID()) && data.getProductID().startsWith("LG")) {
            // A stored hub_detail preference equal to 1 sends LG products to the web view with a
            // fixed product path; any other value uses the native HubDetailsActivity.
            if (PreferenceUtil2.getInt(getContext(), "hub_detail") == 1) {
                intent.setClassName(getContext(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", data.getProductID());
                intent.putExtra("variantId", data.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getContext(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", data.getProductID());
                intent.putExtra("variantId", data.getVariantID());
                intent.putExtra("stockOut", data.isStockOut());
                if (AndroidVersionUtil.isSdkAtLeastLollipop()) {
                    HubProductBean hubProductBean = new HubProductBean();
                    HubImageBean hubImageBean = new HubImageBean();
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    String hubImageUrl = AndroidVersionUtil.toLargeImageUrl(data.getImage());
                    if (!CarTextUtils.isNullOrEmpty(hubImageUrl)) {
                        imageUrlList.add(hubImageUrl);
                    }
                    hubImageBean.setImageUrls(imageUrlList);
                    hubProductBean.setImage(hubImageBean);
                    hubProductBean.setDisplayName(data.getDisplayName());
                    try {
                        // The same price parsing rule as the tire route applies: unparsable or
                        // null prices leave the bean's price unset.
                        hubProductBean.setPrice(Double.valueOf(data.getPrice()));
                    } catch (Exception ignored) {

                    }
                    intent.putExtra("product", hubProductBean);
                    AndroidVersionUtil.startActivityWithTransition(intent, (android.app.Activity) getContext(), imageView);
                    // The transition call has already started the activity, so this return skips
                    // the plain start below.
                    return;
                }
            }
            // Reached by the web-view route on every SDK and by the native hub route below
            // Lollipop.
            getContext().startActivity(intent);
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            intent.setClass(getContext(), AutomotiveProductsDetialUI.class);
            intent.putExtra("ProductID", data.getProductID());
            intent.putExtra("VariantID", data.getVariantID());
            intent.putExtra("imageUrl", AndroidVersionUtil.toLargeImageUrl(data.getImage()));
            // sourcePrice is passed only for products with the new-price flag, so the detail
            // screen receives it only in that case.
            if (data.isNewPriceFlag()) {
                intent.putExtra("sourcePrice", data.getPrice());
            }
            // Uses the adapter position at click time, which can differ from the position captured
            // in bind if items moved since.
            intent.putExtra("sharePostion", getAdapterPosition());
            if (AndroidVersionUtil.isSdkAtLeastLollipop()) {
                AndroidVersionUtil.startActivityWithTransition(intent, (android.app.Activity) getContext(), imageView);
            } else {
                getContext().startActivity(intent);
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

}
