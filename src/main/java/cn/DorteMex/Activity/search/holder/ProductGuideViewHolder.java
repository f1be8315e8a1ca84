/*
 * Binds one Product into a guide-style search-result row and handles taps and long presses on it.
 * The constructor looks up the child views once and creates an image loader. bind then fills those
 * views for a given adapter position, choosing the new or the old price block from the product's
 * newPriceFlag, and attaches the click and long-click handlers. A tap logs through the optional
 * action listener and opens a tire, hub or general detail screen chosen by the product ID prefix.
 * A long press opens a dialog whose button either adds the product to favorites over the network
 * or hands it to the listener when the user is not logged in. The protected helpers build
 * attribute rows, dividers, Comments and picture beans for subclasses to use.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

/**
 * 商品指导ViewHolder
 */
public class ProductGuideViewHolder extends BaseViewHolder {

    /**
     * 商品名
     */
    protected TextView titleText;
    /**
     * 顶部横幅
     */
    private ImageView bannerImage;
    /**
     * 分类标签
     */
    private TuhuBoldTextView guideCategoryText;
    /**
     * 商品图
     */
    private ImageView goodsImage;
    /**
     * 优惠图
     */
    private ImageView discountBannerImage;
    /**
     * 排名
     */
    private TextView rankingTagText;
    /**
     * 价格符号
     */
    private TuhuBoldTextView moneyKindText;
    /**
     * 商品价格
     */
    private TuhuMediumTextView goodsPriceText;
    /**
     * 黑卡价
     */
    private BlackCardTextView blackCardPriceView;
    /**
     * 券后价
     */
    private TextView godCouponText;
    /**
     * 市场价
     */
    private TextView marketPriceText;
    /**
     * 价格右侧标签
     */
    private LabelLayout tabLabelLayout;
    /**
     * 旧价格区域
     */
    private LinearLayout oldCarPriceLayout;
    /**
     * 新价格区域
     */
    private RelativeLayout newCarPriceLayout;
    /**
     * 价格文案角标的父容器
     */
    private RelativeLayout priceTopDescLayout;
    /**
     * 顶部价格文案
     */
    private TextView priceTopDescText;
    /**
     * 顶部文案箭头
     */
    private ImageView priceTopArrow;
    /**
     * 新价格组件 销售价
     */
    private LinearLayout newSalePriceLayout;
    /**
     * 新价格组件 销售价文本
     */
    private TextView newSalePriceText;
    /**
     * 新价格组件 销售价符号装饰方块
     */
    private TextView moneyTagText;
    /**
     * 新价格组件 市场价
     */
    private LinearLayout newMarketPriceLayout;
    /**
     * 新价格组件 市场价文本
     */
    private TextView newMarketPriceText;

    /**
     * 排名容器
     */
    private LinearLayout rankLayout;
    /**
     * 价格容器
     */
    private LinearLayout priceLayout;
    /**
     * 标题布局
     */
    private LinearLayout titleLayout;
    /**
     * 市场价布局
     */
    private LinearLayout marketPriceLayout;
    /**
     * 神券角标布局
     */
    private FrameLayout godCouponLayout;

    /**
     * Item点击监听
     */
    protected ResultDataViewHolder.OnProductActionListener actionListener;

    /**
     * 图片加载工具
     */
    protected GlideImageLoader imageLoader;

    /**
     * Views are looked up before the image loader is made; the loader is built from the context
     * field inherited from BaseViewHolder.
     */
    public ProductGuideViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        imageLoader = GlideImageLoader.fromContext(context);
    }

    /**
     * Caches every child view by ID so that rebinding does not search the view tree again. bind
     * null-checks only rankLayout, so every other ID must exist in the inflated layout or bind
     * throws a NullPointerException.
     */
    private void bindViews(View convertView) {
        titleText = convertView.findViewById(R.id.tv_goods_title);
        bannerImage = convertView.findViewById(R.id.iv_banner);
        titleLayout = convertView.findViewById(R.id.ll_title);
        guideCategoryText = convertView.findViewById(R.id.tv_guidecategory);
        goodsImage = convertView.findViewById(R.id.iv_goods);
        discountBannerImage = convertView.findViewById(R.id.img_psoriasis);
        rankingTagText = convertView.findViewById(R.id.tv_ranking_tag);
        rankLayout = convertView.findViewById(R.id.ll_rank);
        priceLayout = convertView.findViewById(R.id.ll_price);
        moneyKindText = convertView.findViewById(R.id.money_kind);
        goodsPriceText = convertView.findViewById(R.id.goods_price);
        blackCardPriceView = convertView.findViewById(R.id.tv_black_card_price);
        marketPriceLayout = convertView.findViewById(R.id.ll_market_price);
        marketPriceText = convertView.findViewById(R.id.tv_market_price);
        godCouponLayout = convertView.findViewById(R.id.fl_god_coupon_tag);
        godCouponText = convertView.findViewById(R.id.tv_god_coupon_tag);
        tabLabelLayout = convertView.findViewById(R.id.tab_right_to_price);
        oldCarPriceLayout = convertView.findViewById(R.id.ll_old_car_detail_price);
        newCarPriceLayout = convertView.findViewById(R.id.new_car_detail_price);
        priceTopDescLayout = convertView.findViewById(R.id.rl_price_top_desc);
        priceTopDescText = convertView.findViewById(R.id.tv_price_top_desc);
        priceTopArrow = convertView.findViewById(R.id.img_price_top_arrow);
        newSalePriceLayout = convertView.findViewById(R.id.ll_new_sale_price);
        newSalePriceText = convertView.findViewById(R.id.tv_new_sale_price);
        moneyTagText = convertView.findViewById(R.id.tv_money_tag);
        newMarketPriceLayout = convertView.findViewById(R.id.ll_new_market_price);
        newMarketPriceText = convertView.findViewById(R.id.tv_new_market_price);
    }

    /**
     * 设置数据
     *
     * @param product          {@link Product}
     * @param position         数据位置
     * @param isInspiringGuide 是否显示券后价
     */
    public void bind(Product product, int position, boolean isInspiringGuide, PriviRaDetailModel priviRaDetailModel) {
        // A null product returns before anything is reset, so the row keeps whatever the previous
        // binding showed.
        if (product == null) return;
        // Only position 0 shows the banner and the category title, so the list carries a single
        // header; every later position hides both on each bind.
        bannerImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        titleLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A banner click only reports the view to the analytics helper. The long-click listener
        // returns false, so the press is not consumed.
        bannerImage.setOnClickListener(SensorsDataAutoTrackHelper::trackViewOnClick);
        bannerImage.setOnLongClickListener(v -> false);
        // With model display name "A" and guide category "B" the text is "A 精选B"; without a model
        // name it is "精选B". A null category is appended as the literal "null" by string
        // concatenation.
        if(priviRaDetailModel!=null&&priviRaDetailModel.getModelDisplayName()!=null){
            guideCategoryText.setText(priviRaDetailModel.getModelDisplayName() +" 精选"+product.getGuideCategory());
        }else{
            guideCategoryText.setText("精选" + product.getGuideCategory());
        }
        titleText.setText(product.getTitle());

        // The head image is rendered by show type. Type 1004 uses the corner loader with 4 and
        // LEFT, type 1006 loads it unrounded, and any other type uses the round loader with the
        // zhanwei drawable passed twice and a radius of 4.
        if (!CarTextUtils.isNullOrEmpty(product.getHeadImage())) {
            if (product.getItemShowType() == 1004) {
                imageLoader.displayCornerImage(product.getHeadImage(), goodsImage, 0, 4, GlideRoundTransform.CornerType.LEFT);
            } else if (product.getItemShowType() == 1006) {
                imageLoader.displayImage(product.getHeadImage(), goodsImage);
            } else {
                imageLoader.displayRoundImage(R.drawable.zhanwei, R.drawable.zhanwei, product.getHeadImage(), goodsImage, 4);
            }
        } else {
            // An empty URL sets the zhanwei drawable directly, so a recycled row never keeps the
            // previous product's image.
            goodsImage.setImageResource(R.drawable.zhanwei);
        }
        // The discount banner follows the same three-way split by show type, except that the
        // default case uses displayRadiusImage with 4. An empty URL hides the view.
        if (CarTextUtils.isNullOrEmpty(product.getDiscountBannerImage())) {
            discountBannerImage.setVisibility(View.GONE);
        } else {
            discountBannerImage.setVisibility(View.VISIBLE);
            if (product.getItemShowType() == 1004) {
                imageLoader.displayCornerImage(product.getDiscountBannerImage(), discountBannerImage, 0, 4, GlideRoundTransform.CornerType.LEFT);
            } else if (product.getItemShowType() == 1006) {
                imageLoader.displayImage(product.getDiscountBannerImage(), discountBannerImage);
            } else {
                imageLoader.displayRadiusImage(product.getDiscountBannerImage(), discountBannerImage, 4);
            }
        }
        // rankLayout is the only view that bind checks for null. The rank text is built from the
        // name and value, so name "A" with value 3 gives "A第3名".
        if (rankLayout != null) {
            Product.RankInfo rankInfo = product.getRankInfo();
            if (rankInfo != null) {
                rankLayout.setVisibility(View.VISIBLE);
                String rank = rankInfo.getRankName() + "第" + rankInfo.getRankValue() + "名";
                rankingTagText.setText(rank);
                // Fake bold is set on this TextView's own paint on every bind that has a rank, and
                // it is never switched off.
                TextPaint tp = rankingTagText.getPaint();
                tp.setFakeBoldText(true);
            } else {
                rankLayout.setVisibility(View.GONE);
            }
        }
        //根据接口返回的newPriceFlag进行判断 隐藏老价格 显示新价格栏
        if (product.isNewPriceFlag()) {
            // The new and old price blocks are mutually exclusive on each bind: one is made
            // visible and the other is hidden.
            newCarPriceLayout.setVisibility(View.VISIBLE);
            oldCarPriceLayout.setVisibility(View.GONE);
            // isMember selects every colour and drawable in this block: the 7A6A48 and 8C733E
            // resources for members and FF270A otherwise. The choice is made on each bind so a
            // recycled row never mixes the two styles.
            boolean isMember = product.isMemberPlusTag(); //是否是尊贵会员
            //价格上方是否有文案
            if(!TextUtils.isEmpty(product.getPriceDescTag())) {
                // The text, its colour, its background and the arrow are all switched together, so
                // the tag and the arrow always match.
                priceTopDescLayout.setVisibility(View.VISIBLE);
                priceTopDescText.setText(product.getPriceDescTag());
                priceTopDescText.setTextColor(context.getResources().getColor(isMember? R.color.color7A6A48:R.color.colorFF270A));
                priceTopDescText.setBackgroundResource(isMember ? R.drawable.shape_solid_e6d0a2_radius2 : R.drawable.shape_solid_fdfda_radius2);
                priceTopArrow.setImageResource(isMember? R.drawable.img_price_top_member_arrow : R.drawable.img_price_top_arrow);
            }else{
                priceTopDescLayout.setVisibility(View.GONE);
            }
            //销售价逻辑
            if(!CarTextUtils.isNullOrEmpty(product.getPrice())) {
                newSalePriceLayout.setVisibility(View.VISIBLE);
                moneyTagText.setTextColor(context.getResources().getColor(isMember? R.color.color8C733E:R.color.colorFF270A));
                // The hex colour passed to formatPrice is the same one set on moneyTagText above,
                // so the symbol block and the number share a colour.
                newSalePriceText.setText(CarTextUtils.formatPrice(product.getPrice(), 24, 12, isMember ? "#8C733E" : "#FF270A"));
            } else {
                newSalePriceLayout.setVisibility(View.GONE);
            }
            //市场价逻辑
            if(!TextUtils.isEmpty(product.getMarketingPrice())) {
                // The market price is shown only when its string is non-empty; otherwise its
                // layout is hidden.
                newMarketPriceLayout.setVisibility(View.VISIBLE);
                newMarketPriceText.setText(CarTextUtils.formatMarketPrice(product.getMarketingPrice()));
            } else {
                newMarketPriceLayout.setVisibility(View.GONE);
            }

        } else {
            newCarPriceLayout.setVisibility(View.GONE);
            oldCarPriceLayout.setVisibility(View.VISIBLE);

            // The currency symbol is set on every bind of the old block.
            moneyKindText.setText("¥");

            String price = product.getPrice();
            String priceUseCoupon = product.getPriceUseCoupon();
            // Both prices are parsed to doubles so the coupon price can be compared with the sale
            // price below.
            double doublePrice = CarTextUtils.parseDouble(price);
            double doublePriceUseCoupon = CarTextUtils.parseDouble(priceUseCoupon);
            //区分 券后价 + 原价
            if (isInspiringGuide && doublePriceUseCoupon > 0 && doublePriceUseCoupon < doublePrice) {
                goodsPriceText.setText(CarTextUtils.formatPrice(String.valueOf(doublePriceUseCoupon), 20, 12, "#FF270A"));
                godCouponLayout.setVisibility(View.VISIBLE);
                // The tag text is read from the stored preference "coupon_label" and falls back to
                // 神券价 when it is empty.
                String godCouponLabel = PreferenceUtil2.getString(getActivity(), "coupon_label");
                if (MyCenterUtil.isStringEmpty(godCouponLabel)) {
                    godCouponLabel = "神券价";
                }
                godCouponText.setText(godCouponLabel);
                marketPriceLayout.setVisibility(View.VISIBLE);
                marketPriceText.setText(CarTextUtils.formatMarketPrice(String.valueOf(doublePrice)));
                // The black-card price is hidden in the coupon case, so at most one secondary
                // price sits beside the coupon price.
                blackCardPriceView.setVisibility(View.GONE);
            } else {
                //金额
                goodsPriceText.setText(CarTextUtils.formatPrice(String.valueOf(doublePrice), 20, 12, "#FF270A"));
                //神券
                godCouponLayout.setVisibility(View.GONE);
                //隐藏市场价
                marketPriceLayout.setVisibility(View.GONE);
                //黑卡价
                String blackPrice = product.getMemberPrice();
                // The member price is shown whenever its string is non-empty, with negative values
                // clamped to 0. For example, "-5" is displayed as the formatted value of 0.
                if (!TextUtils.isEmpty(blackPrice)) {
                    double blackDoublePrice = CarTextUtils.parseDouble(blackPrice);
                    if (blackDoublePrice < 0) {
                        blackDoublePrice = 0;
                    }
                    blackCardPriceView.setPrice(CarTextUtils.formatPriceValue(blackDoublePrice));
                    blackCardPriceView.setVisibility(View.VISIBLE);
                } else {
                    blackCardPriceView.setVisibility(View.GONE);
                }
            }

            // This check runs after both branches, so it can show the market-price slot that the
            // else branch hid. In the coupon case it replaces the text: with an activity ID, price
            // 300 and market price 350, the slot changes from "300" to the formatted "350".
            double marketPrice = CarTextUtils.parseDouble(product.getMarketingPrice());

            //有活动ID且市场价高于售价时显示市场价
            if (!MyCenterUtil.isStringEmpty(product.getActivityID())
                    && marketPrice > 0
                    && marketPrice > doublePrice) {
                marketPriceLayout.setVisibility(View.VISIBLE);
                marketPriceText.setText(CarTextUtils.formatMarketPrice(product.getMarketingPrice()));
            }

        }

        // The bottom margin of the tabs is 2dp under the new price block and 0 under the old one.
        // Any parent that does not use LinearLayout params is assumed to use RelativeLayout
        // params; other parent types would throw a ClassCastException at the cast.
        if (product.getTabs() != null && !product.getTabs().isEmpty()) {
            List<Label> labelList = product.getTabs();
            tabLabelLayout.setLabels(labelList, true);
            if(tabLabelLayout.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabLabelLayout.getLayoutParams();
                tabParams.bottomMargin = DensityUtil2.dp2px(context, product.isNewPriceFlag() == false ? 0 : 2);
                tabLabelLayout.setLayoutParams(tabParams);
            } else {
                RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) tabLabelLayout.getLayoutParams();
                tabParams.bottomMargin = DensityUtil2.dp2px(context, product.isNewPriceFlag() == false ? 0 : 2);
                tabLabelLayout.setLayoutParams(tabParams);
            }
        } else {
            // Empty or null tabs clear the labels left by a previous binding of this recycled row.
            tabLabelLayout.removeAllViews();
        }

        // 设置点击事件
        itemView.setOnClickListener(v -> onItemClick(product, position, v));
        itemView.setOnLongClickListener(v -> onItemLongClick(product, v));
    }

    /**
     * This is the long-click handler that bind attaches to the whole row.
     */
    private boolean onItemLongClick(Product product, View v) {
        showFavoriteDialog(product);
        // Returning true consumes the long press after the dialog is shown.
        return true;
    }

    /**
     * The listener is optional. When it is null, tap logging and the logged-out favorite callback
     * are both skipped.
     */
    public void setActionListener(ResultDataViewHolder.OnProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 构建产品属性视图
     *
     * @param attribute {@link ProductAttribute}
     * @return 属性视图
     */
    protected View createAttributeView(ProductAttribute attribute, boolean isLastItem) {
        // The view is inflated with no parent, so its layout params are set here. Weight 1 makes
        // sibling attribute views share the parent's space equally. Every item gets 8dp of top and
        // right margin, and only non-last items also get an 8dp bottom margin.
        View productItemView = View.inflate(context, R.layout.search_goods_product_guide_attribute_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (!isLastItem) {
            params.setMargins(0, DensityUtil2.dp2px(8), DensityUtil2.dp2px(8), DensityUtil2.dp2px(8));
        } else {
            params.setMargins(0, DensityUtil2.dp2px(8), DensityUtil2.dp2px(8), 0);
        }
        productItemView.setLayoutParams(params);
        // 参数key
        TextView attrKeyText = productItemView.findViewById(R.id.product_attribute_name);
        // Only the key text is made bold; the value keeps the style from the layout.
        attrKeyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 参数value
        TextView attrValueText = productItemView.findViewById(R.id.product_attribute_content);
        // 设置数据
        attrKeyText.setText(attribute.getDescription());
        attrValueText.setText(attribute.getTitle());
        return productItemView;
    }

    /**
     * 构建分隔线
     *
     * @return 分隔线视图
     */
    protected View createDivider() {
        // The divider has no children and a wrap_content width, so its width comes from the
        // minimum size of the guide_attr_div background while its height fills the parent.
        LinearLayout divider = new LinearLayout(context);
        divider.setBackgroundResource(R.drawable.guide_attr_div);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * 点击item 跳详情页 添加统计
     *
     * @param product  获取商品id
     * @param position adapter 获取的index
     * @param view     点击的控件
     */
    @SensorsDataInstrumented
    private void onItemClick(Product product, int position, View view) {
        // The tap is logged before navigation, with false as the third argument.
        if (actionListener != null) {
            actionListener.onItemClickLog(product, position, false);
        }
        openProductDetail(product, goodsImage);
        // The view is reported to the analytics helper after the detail screen has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * These extra keys are used by the tire and general-detail branches; the hub branch writes its
     * own lower-case keys instead.
     */
    private static final String KEY_PRODUCT_ID = "ProductID";
    private static final String KEY_VARIANT_ID = "VariantID";
    private static final String KEY_TIRE_STOCK_OUT = "tireStockout";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_SOURCE_PRICE = "sourcePrice";

    /**
     * 跳转详情页
     *
     * @param product {@link Product}
     */
    private void openProductDetail(Product product, ImageView imageView) {
        if (product == null) {
            return;
        }
        // 传入活动ID
        Intent intent = new Intent();
        // activityId is put before the routing branch, so every target screen receives it, with a
        // null ID sent as an empty string.
        intent.putExtra("activityId", product.getActivityID() == null ? "" : product.getActivityID());

        // Routing is chosen by ID prefix: "TR" opens the tire screen, "LG" opens a hub screen, and
        // anything else, including a null or empty ID, opens the general detail screen. For
        // example, "TR123" goes to TireInfoUI.
        if (!TextUtils.isEmpty(product.getProductID()) && product.getProductID().startsWith("TR")) {
            // 轮胎跳轮胎详情页面
            intent.setClass(getActivity(), TireInfoUI.class);
            intent.putExtra(KEY_PRODUCT_ID, product.getProductID());
            intent.putExtra(KEY_VARIANT_ID, product.getVariantID());
            intent.putExtra(KEY_TIRE_STOCK_OUT, product.isStockOut());

            getActivity().startActivity(intent);
            // Each branch applies the same push-left transition right after its startActivity
            // call.
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
        } else if (!TextUtils.isEmpty(product.getProductID()) && product.getProductID().startsWith("LG")) {
            // 轮毂
            if (PreferenceUtil2.getInt(getActivity(), "hub_detail") == 1) {
                intent.setClassName(
                        getActivity(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                intent.setClassName(getActivity(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("stockOut", product.isStockOut());
            }
            getActivity().startActivity(intent);
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            // 其他跳商品详情
            intent.setClass(getActivity(), AutomotiveProductsDetialUI.class);
            intent.putExtra(KEY_PRODUCT_ID, product.getProductID());
            intent.putExtra(KEY_VARIANT_ID, product.getVariantID());
            // Only products with newPriceFlag add the sourcePrice extra; other products start the
            // detail screen without it.
            if (product.isNewPriceFlag())
                // 新价格标记时传入原价
                intent.putExtra(KEY_SOURCE_PRICE, product.getPrice());
            getActivity().startActivity(intent);
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 长按商品弹出收藏框
     *
     * @param product {@link Product}
     * @param v       点击的{@link View}
     * @return 总是false
     */
    public boolean onProductLongClick(Product product, View v) {
        // bind does not attach this method. The row uses onItemLongClick, which shows the same
        // dialog but returns true instead of false.
        showFavoriteDialog(product);
        return false;
    }

    private void showFavoriteDialog(final Product product) {
        // A new dialog is created on every long press, and only the add_soucangjia view inside it
        // gets a click listener.
        final DialogBase dialogBase = new DialogBase(context, R.layout.car_kind_tab_dialog);
        dialogBase.getView().findViewById(R.id.add_soucangjia).setOnClickListener(view -> onFavoriteClick(dialogBase, product, view));
        dialogBase.show();
    }

    @SensorsDataInstrumented
    private void onFavoriteClick(DialogBase dialogBase, final Product product, View view) {
        // The dialog is closed first, so it disappears whether or not the user is logged in.
        dialogBase.closewindow();//弹框关掉
        TrackingHelper.trackElementClick("search_result_add_favorites");
        // A logged-in user adds the favorite directly. Otherwise the product is passed to the
        // listener, and nothing happens when no listener is set.
        if (UserUtil.getInstance().isLogin()) {
            addToFavorites(product.getProductID(), product.getVariantID(), product.getActivityID());
        } else {
            if (actionListener != null) {
                actionListener.addToCollectNeedLogin(product);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 添加到收藏
     */
    private void addToFavorites(String vendorID, String shopProductID, String activityID) {
        // onFavoriteClick passes the product ID and the variant ID as the first two arguments, and
        // they are joined with a pipe. For example, "P1" and "V2" give "P1|V2", and a null variant
        // gives "P1|".
        Map<String, Object> params = new HashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("productId", CarTextUtils.nullToEmpty(vendorID) + "|" + CarTextUtils.nullToEmpty(shopProductID));
        map.put("flashSaleId", CarTextUtils.nullToEmpty(activityID));
        list.add(map);
        // The body is JSON shaped like {"addDetailList":[{"productId":"P1|V2","flashSaleId":""}]},
        // sent as UTF-8 application/json.
        params.put("addDetailList", list);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The request runs on the io scheduler, its result is filtered through CustomPredicate,
        // and the observer receives it on the Android main thread.
        RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    @Override
                    protected void onResponse(boolean isSuccessful, Response data) {
                        // The response is dropped when Util.isContextUnusable reports the
                        // activity, so no toast is shown for a screen that has already gone.
                        if (Util.isContextUnusable(getActivity())) {
                            return;
                        }
                        // A toast appears only when both the call and the response report success;
                        // every other outcome stays silent here.
                        if (isSuccessful && data != null && data.isSuccessful()) {
                            NotifyMsgHelper.showToastText(context, "添加成功", false);
                        }
                    }
                });
    }

    /**
     * @param hotComment 热门口碑
     * @return {@link Comments}
     */
    protected Comments toComments(@NonNull HotComment hotComment) {
        // The comment ID is parsed with CarTextUtils.parseInt, the rate becomes a string, and the
        // topic ID is fixed at -1. The picture list is copied into a new ArrayList, which throws a
        // NullPointerException if getCommentPics returns null.
        Comments comments = new Comments();
        comments.setUserName(hotComment.getUserName());
        comments.setHeadImage(hotComment.getUserHeadPic());
        comments.setCommentId(CarTextUtils.parseInt(hotComment.getCommentId()));
        comments.setCommentR1(String.valueOf(hotComment.getCommentRate()));
        comments.setCommentContent(hotComment.getCommentContent());
        comments.setCommentImages(new ArrayList<>(hotComment.getCommentPics()));
        comments.setTopicId(-1);
        return comments;
    }

    @NonNull
    protected List<CommentPictureBean> toPictureBeans(int pointerIndex, @NonNull List<String> pictureList) {
        // One bean is made per picture, in list order, and each bean carries the same
        // pointerIndex. An empty list gives an empty result.
        List<CommentPictureBean> pictureBeans = new ArrayList<>();
        for (String picture : pictureList) {
            CommentPictureBean pictureBean = new CommentPictureBean();
            pictureBean.setCommentPosition(pointerIndex);
            pictureBean.setPicture(picture);
            pictureBeans.add(pictureBean);
        }
        return pictureBeans;
    }

}
