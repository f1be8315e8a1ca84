/*
 * Binds one search-result product into a list row and decides where taps on that row lead.
 * bindProduct fills the row from a Product in a fixed order: picture corner tags, title,
 * selling-point chips, top comment, rating text, priority labels, rank, price block, discount
 * banner, main image, stock-out styling and fitment text. It then installs click and long-press
 * handlers that capture that product and position. A tap reports to the optional listener and
 * opens a detail screen chosen by the product ID prefix. A long press shows a dialog whose button
 * either posts the product to the favourites service as JSON or hands it to the listener when the
 * user is not logged in.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.base.adapter.holder.BaseProductViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.tireList.TireImageBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ActivityAnimConfig;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.transition.TransitionHelper;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every bind sets both the shown and the hidden state of each section, and clears its dynamic
 * containers first, so a recycled row never keeps content from the product it showed before.
 */
public class ResultTireViewHolder extends BaseProductViewHolder {

    /**
     * The view fields below are filled by ButterKnife.bind in the constructor from the ids in
     * their annotations, and every id must exist in the row layout. They stay package-private so
     * the binding class can assign them directly.
     */
    @BindView(R.id.ll_tire_original)
    ConstraintLayout llTireOriginal;
    @BindView(R.id.iv_tire_list_item_img)
    ImageView ivTireIcon;
    @BindView(R.id.img_psoriasis)
    ImageView imgPsoriasis;
    @BindView(R.id.ll_new_slogans)
    LinearLayout llNewSlogans;
    @BindView(R.id.layout_img_tags)
    FlowLayout layoutImageTags;
    @BindView(R.id.img_shortage)
    ImageView imgShortage;
    @BindView(R.id.tv_tire_predetermine)
    TextView tvTirePredetermine;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_ugc)
    TextView tvUgc;
    @BindView(R.id.tv_item_black_price)
    BlackCardTextView tvItemBlackPrice;
    @BindView(R.id.fl_tire_property_tab)
    TextView flPropertyTab;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView((R.id.tv_ranking_tag))
    TextView tvRankingTag;
    @BindView(R.id.ll_priority_tag)
    LabelLayout llPriorityTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_marketing_price)
    TextView tvMarketingPrice;
    @BindView(R.id.ll_price_info)
    LinearLayout llPriceInfo;
    @BindView(R.id.ll_ugc)
    LinearLayout llUgc;
    @BindView(R.id.rl_ugc)
    RelativeLayout rlUgc;
    @BindView(R.id.img_ugc)
    CircularImage imgUgc;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_car_recommend)
    TextView tvCarRecommend;

    /**
     * 适配标签文案是否使用 '适配目标车型'
     */
    private boolean useFitmentLabel = false;

    /**
     * Binding must happen here, before any bindProduct call, because every view field is null
     * until ButterKnife.bind runs.
     */
    public ResultTireViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The flag is read only while bindProduct builds the picture tags, so a change shows up on the
     * next bind and not on rows already on screen.
     */
    public void setUseFitmentLabel(boolean useFitmentLabel) {
        this.useFitmentLabel = useFitmentLabel;
    }

    /**
     * May stay null. The tap handler checks it before logging and still opens the detail page
     * without it, while the long-press dialog then does nothing for a logged-out user.
     */
    protected ResultItemCallbacks.ProductActionListener listener;

    /**
     * The listener is read when a click happens, not when the row is bound, so setting it after
     * bindProduct still takes effect.
     */
    public void setListener(ResultItemCallbacks.ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null product returns before any view is touched, so the row keeps whatever the previous
     * bind put there. searchResult and position are only forwarded to the listener's click log.
     */
    public void bindProduct(final Product product, final int position, boolean searchResult) {
        if (product == null) {
            return;
        }
        //商品图片右上角标签
        layoutImageTags.removeAllViews();
        // The removeAllViews call just above is needed because the container is reused across
        // binds and would otherwise stack tags from earlier products.
        List<String> tagsOnPicture = product.getTagsOnPicture();
        if (tagsOnPicture != null && !tagsOnPicture.isEmpty()) {
            // The last-index flag is true only for the final list entry, so that view gets no 2dp
            // right margin. For example, three known tags put margins on the first two only.
            // Unknown tags fall to the default branch and add no view, but they still count in the
            // index.
            for (int i = 0; i < tagsOnPicture.size(); i++) {
                String tag = tagsOnPicture.get(i);
                switch (tag) {
                    // Both fitment tags share one branch. With useFitmentLabel set, each becomes
                    // the same blue text chip; otherwise each keeps its own icon, chosen by
                    // comparing the tag with "yuan_pei".
                    case "yuan_pei":
                    case "shi_pei":
                        if (useFitmentLabel) {
                            layoutImageTags.addView(createTagTextView("适配目标车型", Color.parseColor("#55A3E2"), i == tagsOnPicture.size() - 1));
                        } else {
                            layoutImageTags.addView(createTagImageView("yuan_pei".equals(tag) ? R.drawable.ic_yp : R.drawable.ic_sp,
                                    i == tagsOnPicture.size() - 1));
                        }
                        break;
                    case "oil_yuan_pei":
                        layoutImageTags.addView(createTagImageView(R.drawable.ic_oil_yp,
                                i == tagsOnPicture.size() - 1));
                        break;
                    case "oil_shi_pei":
                        layoutImageTags.addView(createTagImageView(R.drawable.ic_oil_sp,
                                i == tagsOnPicture.size() - 1));
                        break;
                    case "tui_jian":
                        layoutImageTags.addView(createTagImageView(R.drawable.ic_tj,
                                i == tagsOnPicture.size() - 1));
                        break;
                    case "new_product":
                        layoutImageTags.addView(createTagImageView(R.drawable.iv_tire_list_new_tag,
                                i == tagsOnPicture.size() - 1));
                        break;
                    case "ji_su_da":
                        layoutImageTags.addView(createTagImageView(R.drawable.ic_sfsy_list,
                                i == tagsOnPicture.size() - 1));
                        break;
                    default:
                        break;
                }
            }
        }
        //品牌名
        tvBrand.setText(StringUtil.nullToEmpty(product.getDisplayName()));
        // The title style is applied on every bind rather than once, capping the name at two lines
        // with an end ellipsis in bold 15sp.
        tvBrand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvBrand.setMaxLines(2);
        tvBrand.setEllipsize(TextUtils.TruncateAt.END);
        tvBrand.getPaint().setFakeBoldText(true);
        tvBrand.setIncludeFontPadding(false);

        /**
         * description : 性能列表数据
         */
        flPropertyTab.setText(product.getTireAttributeConfig());
        // The chip container is emptied before rebuilding, for the same reuse reason as the
        // picture tags.
        llNewSlogans.removeAllViews();
        List<String> getNewSlogans = product.getTireUsps();
        if (getNewSlogans != null && !getNewSlogans.isEmpty()) {
            // One LayoutParams object is shared by every chip, so each chip, including the last,
            // gets the same 6dp right margin.
            LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item_params.setMargins(0, 0, DensityUtil.dp2px(context, 6f), 0);

            for (int i = 0; i < getNewSlogans.size(); i++) {
                String getNewSlogan = getNewSlogans.get(i);
                LinearLayout lay = new LinearLayout(context);
                lay.setLayoutParams(item_params);
                lay.setPadding(DensityUtil.dp2px(3f), 0, 0, 0);
                lay.setOrientation(LinearLayout.HORIZONTAL);
                lay.setGravity(Gravity.CENTER);

                // Each chip gets its own drawable with a 2dp corner radius, so no two chips share
                // one background instance.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(DensityUtil.dp2px(2f));
                drawable.setColor(ColorUtil.parseColor(context, "#FBEAEC"));
                lay.setBackground(drawable);

                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setText(StringUtil.nullToEmpty(getNewSlogan));
                textView.setTextColor(ColorUtil.parseColor(context, "#DF3448"));
                textView.getPaint().setFakeBoldText(true);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The text padding works out to 3dp on the left and right and 1dp on the top and
                // bottom, inside the container's extra 3dp of left padding.
                textView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f));

                lay.addView(textView);
                llNewSlogans.addView(lay);
            }
        }
        //购物、晒单
        if (product.getHotComment() != null) {
            if (!StringUtil.isEmpty(product.getHotComment().getCommentContent())) {
                tvUgc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvUgc.setText(StringUtil.nullToEmpty(product.getHotComment().getCommentContent()));
                tvUgc.setTextColor(ColorUtil.parseColor(context, "#999999"));
                if (!StringUtil.isEmpty(product.getHotComment().getUserHeadPic())) {
                    // The avatar loads asynchronously as a bitmap and is delivered to an
                    // ImageLoadCallback that holds this holder. Without an avatar URL, both the
                    // image and its container are hidden.
                    ImageLoader.with(context).asBitmap(true)
                            .loadBitmap(product.getHotComment().getUserHeadPic(), false, new ImageLoadCallback(this));
                } else {
                    imgUgc.setVisibility(View.GONE);
                    rlUgc.setVisibility(View.GONE);
                }
                llUgc.setVisibility(View.VISIBLE);
            } else {
                llUgc.setVisibility(View.GONE);
            }
        } else {
            llUgc.setVisibility(View.GONE);
        }
        //推荐率
        String commentDesc = product.getCommentDesc();
        // An empty or missing description hides the rating text instead of showing a blank line.
        if (!StringUtil.isEmpty(commentDesc)) {
            tvCommentRate.setText(commentDesc);
            tvCommentRate.setVisibility(View.VISIBLE);
        } else {
            tvCommentRate.setVisibility(View.GONE);
        }
        //猜你喜欢优先标签
        if (product.getTabs() != null && !product.getTabs().isEmpty()) {
            List<Label> tags = product.getTabs();
            llPriorityTag.setLabels(tags, false);
        } else {
            llPriorityTag.removeAllViews();
        }
        //榜单排行
        Product.RankInfo rankInfo = product.getRankInfo();
        if (rankInfo != null) {
            // The rank line concatenates name, "第", value and "名". For example, rank name "Hot"
            // with value 3 gives "Hot第3名".
            String ranking_tag = rankInfo.getRankName() + "第" + rankInfo.getRankValue() + "名";
            tvRankingTag.setText(ranking_tag);
            tvRankingTag.getPaint().setFakeBoldText(true);
            llRank.setVisibility(View.VISIBLE);
        } else {
            llRank.setVisibility(View.GONE);
        }
        //价格
        String price = product.getPrice();
        // An empty price hides the whole price block, including the description tag, the marketing
        // price and the member price view, whatever their own values are.
        if (!StringUtil.isEmpty(price)) {
            llPriceInfo.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtil.formatPrice(price,
                    18, 12, product.isMemberPlusTag() ? "#AC8B41" : "#DF3348"));
            tvPrice.setVisibility(View.VISIBLE);

            String priceDescTag = product.getPriceDescTag();
            if (!StringUtil.isEmpty(priceDescTag)) {
                tvDescription.setText(priceDescTag);
                tvDescription.setTextColor(Color.parseColor(product.isMemberPlusTag()
                        ? "#AC8B41" : "#DF3348"));
                tvDescription.setBackgroundResource(product.isMemberPlusTag()
                        ? R.drawable.img_member_price : R.drawable.img_dsj);
                tvDescription.setVisibility(View.VISIBLE);
            } else {
                tvDescription.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(product.getMarketingPrice())) {
                tvMarketingPrice.setText(StringUtil.formatMarketingPrice(product.getMarketingPrice(),
                        context.getResources().getString(R.string.RMB), false));
                tvMarketingPrice.setTextColor(Color.parseColor("#666666"));
                tvMarketingPrice.setVisibility(View.VISIBLE);
            } else {
                tvMarketingPrice.setVisibility(View.GONE);
            }
            // The member price view is toggled only inside the price branch, so when the price is
            // empty it keeps its last state inside the hidden block.
            tvItemBlackPrice.setVisibility(product.isMemberPlusTag() ? View.VISIBLE : View.GONE);
        } else {
            llPriceInfo.setVisibility(View.GONE);
        }
        //直降活动图
        if (!StringUtil.isEmpty(product.getDiscountBannerImage())) {
            ImageLoader.with(context).loadImage(product.getDiscountBannerImage(), imgPsoriasis);
            imgPsoriasis.setVisibility(View.VISIBLE);
        } else {
            imgPsoriasis.setVisibility(View.GONE);
        }
        //默认图
        if (!StringUtil.isEmpty(product.getImage())) {
            // The image is requested at 110 by 109 dp. When the URL is empty, resource 0 clears
            // the view so a recycled row does not keep the previous product's picture.
            ImageLoader.with(context).loadImage(product.getImage(), ivTireIcon, DensityUtil.dp2px(context, 110f), DensityUtil.dp2px(context, 109f));
        } else {
            ivTireIcon.setImageResource(0);
        }
        // Out-of-stock rows get a translucent grey background and the shortage image. The
        // predetermine text becomes INVISIBLE, keeping its space, while in-stock rows set it to
        // GONE and remove the background.
        if (product.isStockOut()) {
            llTireOriginal.setBackgroundColor(Color.parseColor("#77d9d9d9"));
            imgShortage.setVisibility(View.VISIBLE);
            tvTirePredetermine.setVisibility(View.INVISIBLE);
        } else {
            llTireOriginal.setBackground(null);
            imgShortage.setVisibility(View.GONE);
            tvTirePredetermine.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either hides the fitment recommendation
        // text.
        if (!TextUtils.isEmpty(product.getRewriteAdapterDesc())) {
            tvCarRecommend.setVisibility(View.VISIBLE);
            tvCarRecommend.setText(product.getRewriteAdapterDesc());
        } else {
            tvCarRecommend.setVisibility(View.GONE);
        }

        // Both handlers are replaced on every bind and capture this bind's product and position. A
        // click logs through the listener first, then navigates, then reports the click to the
        // analytics auto-track helper.
        this.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClickLog(product, position, searchResult);
            }
            openProductDetail(product, ivTireIcon);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Returning true consumes the long press after the dialog is shown.
        this.itemView.setOnLongClickListener(view -> {
            showFavoriteDialog(product);
            return true;
        });
    }

    private TextView createTagTextView(String text, @ColorInt int color, boolean lastIndex) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!lastIndex) {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 2f), 0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(color);
        textView.setTextColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        textView.setText(text);
        textView.setSingleLine();
        textView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f));
        return textView;
    }

    /**
     * Same margin rule as the text variant, so image and text tags space evenly when mixed in one
     * row.
     */
    private ImageView createTagImageView(int resId, boolean lastIndex) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!lastIndex) {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 2f), 0);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * The dialog closes and the click is tracked before the login check, so logged-out taps are
     * counted as well. Only a logged-in user triggers the network request; otherwise the product
     * goes to the listener, if one is set.
     */
    private void showFavoriteDialog(Product product) {
        DialogBase dialog = new DialogBase(context, R.layout.car_kind_tab_dialog);
        dialog.getView().findViewById(R.id.add_soucangjia).setOnClickListener(view -> {
            dialog.closewindow();
            TrackUtil.reportClickElementExtra("search_result_add_favorites",
                    null, null, null);
            if (UserUtil.getInstance().isLogin()) {

                addToCollection(product.getProductID(),
                        product.getVariantID(), product.getActivityID());
            } else {
                if (listener != null) {
                    listener.addToCollectNeedLogin(product);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.show();
    }

    /**
     * 添加收藏
     *
     * @param productId 产品ID
     * @param variantId 变体ID
     * @param activityId 活动ID
     */
    private void addToCollection(String productId, String variantId, String activityId) {
            Map<String, Object> params = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();

            Map<String, Object> productMap = new HashMap<>();
            // Product and variant IDs are joined with "|", and nulls become empty strings. For
            // example, "TR123" with variant "V1" gives "TR123|V1", and a null variant gives
            // "TR123|".
            productMap.put("productId", StringUtil.nullToEmpty(productId) + "|" + StringUtil.nullToEmpty(variantId));
            productMap.put("flashSaleId", StringUtil.nullToEmpty(activityId));
            list.add(productMap);
            // The body is a single-entry list under "addDetailList", serialized to JSON and sent
            // with a UTF-8 JSON content type.
            params.put("addDetailList", list);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(params));
            // The request runs on the io scheduler and passes through CustomPredicate. The result
            // is delivered on the main thread to a CollectCallback that holds this holder.
            RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .takeCollectionProducts(body)
                    .subscribeOn(Schedulers.io())
                    .filter(new CustomPredicate())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CollectCallback(this, null));
    }

    /**
     * The product ID prefix picks the screen: "TR" opens the tire page, "LG" opens the hub page,
     * and anything else opens the generic product page. Every route sets activityId, with null
     * becoming "". Each route that skips the shared-element start sets the static slide animations
     * in ActivityAnimConfig after calling startActivity.
     */
    private void openProductDetail(Product product, ImageView ivProduct) {
        Intent intent = new Intent();
        intent.putExtra("activityId", product.getActivityID() == null ? "" : product.getActivityID());
        if (product.getProductID().startsWith("TR")) {
            intent.setClass(getActivity(), TireInfoUI.class);
            intent.putExtra("ProductID", product.getProductID());
            intent.putExtra("VariantID", product.getVariantID());
            intent.putExtra("tireStockout", product.isStockOut());

            //有了共享元素动画之后，就不使用默认滑动了
            if (TransitionHelper.isEnabled()) {
                // The prefilled bean carries the ID, variant, name, at most one image URL and the
                // price, and travels as "tireDetail" alongside the plain extras.
                TireProductDetailBean bean = new TireProductDetailBean();
                bean.setProductID(product.getProductID());
                bean.setVariantID(product.getVariantID());

                TireImageBean imageBean = new TireImageBean();
                List<String> imageUrlList = new ArrayList<>();
                // An empty converted image URL leaves the list empty rather than adding a blank
                // entry.
                String imageUrl = TransitionHelper.getImageUrl(product.getImage());
                if (!StringUtil.isEmpty(imageUrl)) {
                    imageUrlList.add(imageUrl);
                }
                imageBean.setImageUrlList(imageUrlList);
                bean.setImage(imageBean);

                bean.setDisplayName(product.getDisplayName());
                // Double.valueOf throws for a null or non-numeric price such as "", and the
                // exception is swallowed. The sale price then stays unset and the screen still
                // opens.
                try {
                    bean.setSalePrice(Double.valueOf(product.getPrice()));
                } catch (Exception ignored) {

                }

                intent.putExtra("tireDetail", bean);
                TransitionHelper.startActivity(intent, getActivity(), ivProduct);
            } else {
                getActivity().startActivity(intent);
                ActivityAnimConfig.enterAnim = R.anim.push_left_in;
                ActivityAnimConfig.exitAnim = R.anim.push_left_out;
            }
        }else if (product.getProductID().startsWith("LG")) {
            // A stored "hub_detail" value of exactly 1 selects the web-view page with the fixed
            // "/Products/Tires/" path and the lun_gu_detail flag. Any other value opens the native
            // hub screen. This route uses lower-case extra keys, unlike the tire route.
            if (PreferenceUtil.getInt(getActivity(), "hub_detail") == 1) {
                intent.setClassName(getActivity(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
                getActivity().startActivity(intent);
                ActivityAnimConfig.enterAnim = R.anim.push_left_in;
                ActivityAnimConfig.exitAnim = R.anim.push_left_out;
            } else {

                intent.setClassName(getActivity(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("stockOut", product.isStockOut());

                //有了共享元素动画之后，就不使用默认滑动了
                if (TransitionHelper.isEnabled()) {
                    // Mirrors the tire bean: at most one image URL and a parsed price, with parse
                    // failures ignored. It is passed under the "product" key.
                    HubProductBean bean = new HubProductBean();
                    HubImageBean imageBean = new HubImageBean();
                    List<String> imageUrlList = new ArrayList<>();
                    String imageUrl = TransitionHelper.getImageUrl(product.getImage());
                    if (!StringUtil.isEmpty(imageUrl)) {
                        imageUrlList.add(imageUrl);
                    }
                    imageBean.setImageUrls(imageUrlList);
                    bean.setImage(imageBean);

                    bean.setDisplayName(product.getDisplayName());
                    try {
                        bean.setPrice(Double.valueOf(product.getPrice()));
                    } catch (Exception ignored) {

                    }

                    intent.putExtra("product", bean);
                    TransitionHelper.startActivity(intent, getActivity(), ivProduct);
                } else {
                    getActivity().startActivity(intent);
                    ActivityAnimConfig.enterAnim = R.anim.push_left_in;
                    ActivityAnimConfig.exitAnim = R.anim.push_left_out;
                }

            }
        } else {
            intent.setClass(getActivity(), AutomotiveProductsDetialUI.class);
            intent.putExtra("ProductID", product.getProductID());
            intent.putExtra("VariantID", product.getVariantID());
            // The generic page gets the converted image URL directly. The position comes from
            // getAdapterPosition at click time, which can differ from the position captured at
            // bind time if the list has changed since.
            intent.putExtra("imageUrl", TransitionHelper.getImageUrl(product.getImage()));
            intent.putExtra("sharePostion", getAdapterPosition());

            //有了共享元素动画之后，就不使用默认滑动了
            if (TransitionHelper.isEnabled()) {
                TransitionHelper.startActivity(intent, getActivity(), ivProduct);
            } else {
                getActivity().startActivity(intent);
                ActivityAnimConfig.enterAnim = R.anim.push_left_in;
                ActivityAnimConfig.exitAnim = R.anim.push_left_out;
            }
        }
    }
}
