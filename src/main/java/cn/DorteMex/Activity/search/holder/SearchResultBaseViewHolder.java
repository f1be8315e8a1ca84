/*
 * Binds one search-result Product to a list row and handles taps on it. The constructor looks up
 * the child views once and installs click and long-click handlers that read the item field, so
 * bandData must store a product before either handler runs. A tap reports to the optional
 * SearchResultItemListener and then routes to a detail screen chosen from the product's fields. A
 * long press opens a dialog whose favourites button either posts the product to the collection
 * service or, for a logged-out user, hands it to the listener. bandData fills the image, title
 * tags, attribute cells, comment or install cost, price area, ranking or hot comment, and two
 * label rows, setting visibility in both branches of most of its checks.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.imageutil.JsonUtils;
import app.router3.Router2;

/**
 * 搜索-商城结果  - 商品visible
 */
public class SearchResultBaseViewHolder extends BaseViewHolder {

    /**
     * Extra keys read by the tire and generic item routes in intentToAct; the wheel-rim and web
     * view routes use the lowercase "productId" and "variantId" keys instead.
     */
    public static final String PRODUCT_ID = "ProductID";
    public static final String VARIANT_ID = "VariantID";
    public static final String SOURCE_PRICE = "sourcePrice";


    /**
     * These two are found in field initializers, which run after the BaseViewHolder constructor
     * returns, so getView must already work by then; the other views are assigned in the
     * constructor body.
     */
    public ImageView iv_goods = getView(R.id.iv_goods);
    public ImageView img_psoriasis = getView(R.id.img_psoriasis);
    private TextView tv_title_tag_1, tv_title_tag_2;//标题标签
    private TextView goods_name;
    private THDesignPriceLayoutView th_price_view;
    private View llUgc;
    private TextView tvUgc;
    private ImageView ivUgc;
    /**
     * Position handed in by the caller of bandData and forwarded unchanged to onItemClickLog,
     * alongside the separate absolute adapter position.
     */
    public int listPositionForLog;
    /**
     * Product last passed to bandData; both click handlers read it, and only bandData sets it.
     */
    public Product item;
    private LinearLayout ll_rank;// 排行
    private TextView rank_text;
    private IconFontTextView iftv_tag_icon;
    private LinearLayout ll_engine_oil_tag;// 机油tag
    private TextView oil_rank_text;
    private IconFontTextView iftv_oil_tag_icon;
    public LabelLayout tabTopOfPrice;
    private LabelLayout tab_bottom_to_price;

    /**
     * Optional; while null, a tap skips the click log and a logged-out favourite request does
     * nothing beyond closing the dialog.
     */
    private SearchResultItemListener listener;

    private TextView tv_comment;

    public LinearLayout mLlProductAttribute;

    public SearchResultBaseViewHolder(View itemView) {
        super(itemView);

        tv_title_tag_1 = getView(cn.DorteMex.android.R.id.tv_title_tag_1);
        tv_title_tag_2 = getView(cn.DorteMex.android.R.id.tv_title_tag_2);
        goods_name = getView(cn.DorteMex.android.R.id.goods_name);
        th_price_view = getView(R.id.th_price_view);
        llUgc = getView(cn.DorteMex.android.R.id.ll_ugc);
        tvUgc = getView(cn.DorteMex.android.R.id.tv_ugc);
        ivUgc = getView(cn.DorteMex.android.R.id.iv_ugc);

        ll_rank = getView(R.id.ll_rank);
        // The rank row and the oil-tag row hold children with the same ids, so each child is found
        // inside its own container to keep the two pairs apart.
        rank_text = ll_rank.findViewById(cn.DorteMex.android.R.id.tv_ranking_tag);
        iftv_tag_icon = ll_rank.findViewById(cn.DorteMex.android.R.id.iftv_tag_icon);

        ll_engine_oil_tag = getView(cn.DorteMex.android.R.id.ll_engine_oil_tag);
        oil_rank_text = ll_engine_oil_tag.findViewById(cn.DorteMex.android.R.id.tv_ranking_tag);
        iftv_oil_tag_icon = ll_engine_oil_tag.findViewById(cn.DorteMex.android.R.id.iftv_tag_icon);

        tabTopOfPrice = getView(cn.DorteMex.android.R.id.tab_top_of_price);
        tab_bottom_to_price = getView(cn.DorteMex.android.R.id.tab_bottom_to_price);

        tv_comment = getView(R.id.tv_comment);

        mLlProductAttribute = getView(cn.DorteMex.android.R.id.search_result_attribute_ll);

        // The click is logged before navigation, so the log gets the item and positions as they
        // are when the tap happens.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickLog(item, listPositionForLog, getAbsoluteAdapterPosition(), item.isRecall());
            }
            intentToAct(item, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Returning true consumes the long press, so the click listener does not also fire and
        // navigate.
        itemView.setOnLongClickListener((v) -> {
            addCollectAndCart(item);
            return true;
        });
    }

    /**
     * Shows the tab dialog and wires its favourites button: the dialog closes first, the click is
     * tracked, then a logged-in user's product goes to addProduct2Collect while a logged-out one
     * goes to the listener.
     */
    private void addCollectAndCart(Product item) {
        DialogBase db = new DialogBase(context, cn.DorteMex.android.R.layout.car_kind_tab_dialog);
        db.getView().findViewById(cn.DorteMex.android.R.id.add_soucangjia).setOnClickListener(v -> {
            db.closewindow();
            //报埋点
            TrackUtil.reportClickElementExtra("search_result_add_favorites", null,null,null);
            if (UserUtil.getInstance().isLoggedIn()) {
                addProduct2Collect(item.getProductID(), item.getVariantID(), item.getActivityID());
            } else {
                if (listener != null) {
                    listener.addToCollectNeedLogin(item);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        db.show();
    }


    /**
     * Posts a JSON body of the shape {"addDetailList":[{"productId":..., "flashSaleId":...}]},
     * where productId joins product and variant ids with a pipe; for example id "A1" and variant
     * "7" give "A1|7". Each id first passes through nullToEmpty.
     */
    private void addProduct2Collect(String id, String variantId, String activityID) {
        HashMap<String, ArrayList<HashMap<String, String>>> selectMap = new HashMap<>();
        ArrayList<HashMap<String, String>> collectList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", TextUtil.nullToEmpty(id) + "|" + TextUtil.nullToEmpty(variantId));
        map.put("flashSaleId", TextUtil.nullToEmpty(activityID));
        collectList.add(map);
        selectMap.put("addDetailList", collectList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(selectMap));
        // The request runs on the io scheduler, responses that fail CustomPredicate are filtered
        // out, and the rest are delivered on the main thread so the callback may touch views.
        RetrofitManager.getInstance(9).createService(CollectionCommonService.class).takeCollectionProducts(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    @Override
                    public void onResponse(boolean b, Response obj) {
                        // The response can arrive after the holder's activity is gone, so the
                        // callback stops here rather than showing a message on it.
                        if (Util.isContextInvalid(SearchResultBaseViewHolder.this.getActivity())) {
                            return;
                        }
                        // A message appears only when the flag is true, the response exists and it
                        // reports success; failures are not shown.
                        if (b && obj != null && obj.isSuccessful()) {
                            NotifyMsgHelper.showMessage(SearchResultBaseViewHolder.this.context, "", false);
                        }
                    }
                });
    }

    /**
     * Builds a wrap-content image tag for a LinearLayout row; every tag except the last gets a 2dp
     * right margin, so tags are spaced without a trailing gap.
     */
    private ImageView createImageTag(int resId, boolean last) {
        ImageView imageView = new ImageView(context);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!last) {
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 2), 0);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * Builds a single-line white 9sp text tag on the given colour, with 4dp horizontal and 1dp
     * vertical padding, spaced like createImageTag by a 2dp right margin unless it is last.
     */
    private TextView createTextTag(String text, @ColorInt int backgroundColor, boolean last) {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!last) {
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 2), 0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(backgroundColor);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        textView.setText(text);
        textView.setSingleLine();
        textView.setPadding(DisplayUtil.dpToPx(context, 4), DisplayUtil.dpToPx(context, 1), DisplayUtil.dpToPx(context, 4), DisplayUtil.dpToPx(context, 1));
        return textView;
    }

    /**
     * Opens the detail screen for the product, doing nothing when it is null. The branches test
     * the product id in order; the second branch further picks between a web view screen and the
     * wheel-rim route, and the final branch uses the generic item route, the only one that also
     * passes the price.
     */
    private void intentToAct(Product item, ImageView view) {
        if (item == null)
            return;
        Intent intent = new Intent();
        // activityId is always put, with null stored as an empty string, so every route gets the
        // extra.
        intent.putExtra("activityId", item.getActivityID() == null ? "" : item.getActivityID());
        if (!TextUtils.isEmpty(item.getProductID()) && item.getProductID().startsWith("")) {
            intent.putExtra(PRODUCT_ID, item.getProductID());
            intent.putExtra(VARIANT_ID, item.getVariantID());
            Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat())
                    .setExtras(intent.getExtras())
                    .setTransition(R.anim.push_left_in, R.anim.push_left_out)
                    .navigate(getActivity());
        } else if (!TextUtils.isEmpty(item.getProductID()) && item.getProductID().startsWith("")) {
            // The stored "hub_detail" value defaults to -1 when absent, so only an explicitly
            // stored 1 selects the web view screen.
            if (SpUtil.getInt(getActivity(), "hub_detail", -1) == 1) {
                intent.setClassName(getActivity(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", item.getProductID());
                intent.putExtra("variantId", item.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("",true);
                // This branch starts the activity directly and applies the slide transition
                // afterwards; the Router2 branches pass the same animations through setTransition
                // instead.
                getActivity().startActivity(intent);
                ActivityAnimUtil.applyTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                intent.putExtra("productId", item.getProductID());
                intent.putExtra("variantId", item.getVariantID());
                Router2.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat())
                        .setExtras(intent.getExtras())
                        .setTransition(R.anim.push_left_in, R.anim.push_left_out)
                        .navigate(getActivity());
            }
        } else {
            intent.putExtra(PRODUCT_ID, item.getProductID());
            intent.putExtra(VARIANT_ID, item.getVariantID());
            intent.putExtra(SOURCE_PRICE, item.getPrice());
            Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat())
                    .setExtras(intent.getExtras())
                    .setTransition(R.anim.push_left_in, R.anim.push_left_out)
                    .navigate(getActivity());
        }

    }


    /**
     * Fills every part of the row from the product and stores it for the click handlers. A null
     * product returns at once, leaving item and all views as they were from the last bind.
     */
    public void bandData(Product product, int listPositionForLog, int totalCount, String title) {
        {
            if (product == null) {
                return;
            }
            this.item = product;
            this.listPositionForLog = listPositionForLog;

            //D1 右上角loge，如果图片有效
            int picSize = DisplayUtil.dpToPx(getActivity(), 120);
            if (!TextUtil.isBlankText(product.getImage())) {
                GlideImageLoader.withContext(context).loadSizedUrl(product.getImage(), iv_goods, picSize, picSize);
            } else {
                iv_goods.setImageResource(R.drawable.def_image);
            }
            // The banner view is hidden when the product has no banner image, so a recycled row
            // does not keep one.
            if (!TextUtils.isEmpty(product.getDiscountBannerImage())) {
                img_psoriasis.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(context).loadSizedUrl(product.getDiscountBannerImage(), img_psoriasis, picSize, picSize);
            } else {
                img_psoriasis.setVisibility(View.GONE);
            }
            //D2 头部标签,全宽度
            String prefix = "";
            // The first-level tags are drawn in their own views in front of the title, and prefix,
            // sized from the tag text lengths by length*3-2 per tag, is put before the title text
            // by ConcatTextUtil; for example a two-character tag gives a gap of 4.
            if (product.getNewAllTab() != null && product.getNewAllTab().getTagOneLevelList() != null && !product.getNewAllTab().getTagOneLevelList().isEmpty()) {
                List<Label> tagOneLevelBeans = product.getNewAllTab().getTagOneLevelList();

                tv_title_tag_1.setVisibility(View.VISIBLE);
                // With two or more first-level tags only the first two are shown: the first gets a
                // left-rounded background and the second its own text, font and fill colours, each
                // colour falling back to a resource colour.
                if (tagOneLevelBeans.size() > 1) {
                    int size1 = tagOneLevelBeans.get(0).getLongTab().length();//标签为3中字体，一个字占1.5个gap
                    int size2 = tagOneLevelBeans.get(1).getLongTab().length();//标签为3中字体，一个字占1.5个gap
                    int gap1 = size1 * 3 - 2;
                    int gap2 = size2 * 3 - 2;
                    prefix = new StringBuilder().append(String.format(new StringBuilder("%").append(gap1).append("").toString(), ""))
                            .append(String.format(new StringBuilder("%").append(gap2).append("").toString(), "")).toString();

                    tv_title_tag_1.setBackgroundResource(cn.DorteMex.android.R.drawable.bbs_shape_solid_radius2_left);
                    tv_title_tag_2.setVisibility(View.VISIBLE);
                    tv_title_tag_2.setText(TextUtil.nullToEmpty(tagOneLevelBeans.get(1).getLongTab()));
                    tv_title_tag_2.setTextColor(ColorUtil.parseColor(TextUtil.nullToEmpty(tagOneLevelBeans.get(1).getFontColor()), context.getResources().getColor(R.color.color00BC6B)));
                    ((GradientDrawable) tv_title_tag_2.getBackground().mutate()).setColor(ColorUtil.parseColor(TextUtil.nullToEmpty(tagOneLevelBeans.get(1).getColor()), context.getResources().getColor(R.color.colorD9F7EA)));
                } else {
                    int size = tagOneLevelBeans.get(0).getLongTab().length();
                    // An empty tag text would give a gap of -2, so that case leaves prefix empty
                    // instead.
                    if (size == 0) {
                        prefix = "";
                    } else {
                        int gap = size * 3 - 2;//标签为3中字体，一个字占1.5个gap
                        prefix = String.format(new StringBuilder("%").append(gap).append("").toString(), "");
                    }
                    tv_title_tag_1.setBackgroundResource(cn.DorteMex.android.R.drawable.search_shape_solid_radius2);
                    tv_title_tag_2.setVisibility(View.GONE);
                }
                tv_title_tag_1.setText(TextUtil.nullToEmpty(tagOneLevelBeans.get(0).getLongTab()));
                tv_title_tag_1.setTextColor(ColorUtil.parseColor(TextUtil.nullToEmpty(tagOneLevelBeans.get(0).getFontColor()), context.getResources().getColor(R.color.color050912)));
                // The first tag's background is mutated for the same reason, then given a 0.5dp
                // stroke and a fill, both parsed from the label with white as the fallback.
                GradientDrawable gradientDrawable = (GradientDrawable) tv_title_tag_1.getBackground().mutate();
                gradientDrawable.setStroke(DisplayUtil.dpToPx(context, (float) .5), ColorUtil.parseColor(TextUtil.nullToEmpty(tagOneLevelBeans.get(0).getBorderColor()), context.getResources().getColor(R.color.white)));
                gradientDrawable.setColor(ColorUtil.parseColor(TextUtil.nullToEmpty(tagOneLevelBeans.get(0).getColor()), context.getResources().getColor(R.color.white)));
            } else {
                tv_title_tag_1.setVisibility(View.GONE);
                tv_title_tag_2.setVisibility(View.GONE);
            }
            //D3 首发主标题
            if (!TextUtil.isBlankText(product.getTitle())) {
                ConcatTextUtil.concatAndSet(prefix, product.getTitle().trim(), goods_name);
            }
            //D4 副标题  长文案
            if (product.getNewAllTab() != null && product.getNewAllTab().getTagTwoLevelList() != null && product.getNewAllTab().getTagTwoLevelList().size() >= 2) {
                List<Label> tagTwoLevelBeans = product.getNewAllTab().getTagTwoLevelList();
                mLlProductAttribute.removeAllViews();
                // Labels that are null or lack a name or description are removed from the list the
                // getter returned, through the iterator so the loop is not broken by the removal.
                for (Iterator<Label> iterator = tagTwoLevelBeans.iterator(); iterator.hasNext(); ) {
                    Label item = iterator.next();
                    if (item == null || TextUtils.isEmpty(item.getLongTab()) || TextUtils.isEmpty(item.getTagDesc())) {
                        iterator.remove();
                    }
                }

                if (tagTwoLevelBeans.size() >= 2) {
                    mLlProductAttribute.setVisibility(View.VISIBLE);
                    // At most three cells are added; for example five valid labels give three
                    // cells, and only the third is flagged last so it gets no right margin. Show
                    // template 5 selects the vertical cell layout.
                    int max = Math.min(3, tagTwoLevelBeans.size());
                    for (int i = 0; i < max; i++) {
                        Label drawableTexts = tagTwoLevelBeans.get(i);
                        mLlProductAttribute.addView(createAttributeView(drawableTexts,
                                i == max - 1,
                                product.getShowTemplate() == 5));
                    }
                } else {
                    mLlProductAttribute.setVisibility(View.GONE);
                }

            } else {
                mLlProductAttribute.setVisibility(View.GONE);
            }

            //D5 有安装费时展示安装费，没有时展示第六级标签
            prefix = "";
            // Without an install cost the first sixth-level label fills tv_comment; its text is
            // set only when it contains a space, and then only the part before the first space, so
            // "98% good" shows "98%".
            if (TextUtil.isBlankText(product.getInstallCost())) {
                if (product.getNewAllTab() != null && product.getNewAllTab().getTagSixLevelList() != null && !product.getNewAllTab().getTagSixLevelList().isEmpty()) {
                    tv_comment.setVisibility(View.VISIBLE);
                    Label label = product.getNewAllTab().getTagSixLevelList().get(0);
                    tv_comment.setTextColor(ColorUtil.parseColor(label.getFontColor(), Color.parseColor("")));
                    if (!TextUtil.isBlankText(label.getLongTab()) && label.getLongTab().contains(" ")) {
                        String substring = label.getLongTab().split(" ")[0];
                        tv_comment.setText(substring);
                    }
                } else {
                    tv_comment.setVisibility(View.GONE);
                }
            } else {
                tv_comment.setVisibility(View.GONE);
                // With an install cost the comment is hidden and the cost becomes the label in
                // front of the marketing price.
                prefix = product.getInstallCost();

            }

            //金额区域
            if (!TextUtil.isBlankText(product.getPrice())) {
                th_price_view.setVisibility(View.VISIBLE);

                //D6 最低价前标签
                int priceType = product.getPriceType();//1.白底黑字 2. 超级VIP
                if (priceType == 1) {
                    //白底黑字
                    th_price_view.setBlackTag(TextUtil.nullToEmpty(product.getPriceDescTag()));
                } else if (priceType == 2) {
                    //超级VIP
                    th_price_view.setSuperVipTag(TextUtil.nullToEmpty(product.getPriceDescTag()));
                } else {
                    //默认灰底
                    th_price_view.setCommonTextTag("", false, TextUtil.nullToEmpty(product.getPriceDescTag()));
                }

                //最低价格

                th_price_view.setSalePrice(product.getPrice(), "");
                // The compare price shows prefix (the install cost or empty) with the formatted
                // marketing price, and is cleared when there is no marketing price so a recycled
                // row shows none.
                if (!TextUtils.isEmpty(product.getMarketingPrice())) {
                    th_price_view.setComparePrice(prefix + "", TextUtil.formatStringNumber(product.getMarketingPrice()), false);
                } else {
                    th_price_view.setComparePrice("", "", false);
                }
            } else {
                // A blank price hides the whole price view, including its tags.
                th_price_view.setVisibility(View.GONE);
            }

            //互动区域 互斥
            Product.RankInfo rankingTabBean = product.getRankInfo();
            if (rankingTabBean != null) {
                //D7 标签,排行榜标签，与热评互斥
                if (this.llUgc != null)
                    this.llUgc.setVisibility(View.GONE);
                ll_rank.setVisibility(View.VISIBLE);
                // prefix is reused once more, now for the rank text built from the rank name
                // followed by the rank value.
                prefix = rankingTabBean.getRankName() + "" + rankingTabBean.getRankValue() + "";
                rank_text.setText(prefix);

            } else {
                ll_rank.setVisibility(View.GONE);
                //D8 标签,显示热评文案，与分类排行互斥
                if (this.llUgc != null) {
                    // The hot comment row is shown only when a comment with non-blank content
                    // exists; the 14dp avatar is loaded in low-quality mode and hidden when there
                    // is no avatar URL.
                    if (product.getHotComment() != null) {
                        if (!TextUtil.isBlankText(product.getHotComment().getCommentContent())) {
                            llUgc.setVisibility(View.VISIBLE);
                            tvUgc.setText(TextUtil.nullToEmpty(product.getHotComment().getCommentContent()));
                            if (!TextUtil.isBlankText(product.getHotComment().getUserHeadPic())) {
                                GlideImageLoader.createForContext(context).setLowQualityMode(true).loadSizedUrl(product.getHotComment().getUserHeadPic(), ivUgc, DisplayUtil.dpToPx(context, 14), DisplayUtil.dpToPx(context, 14));
                                ivUgc.setVisibility(View.VISIBLE);
                            } else {
                                ivUgc.setVisibility(View.GONE);
                            }
                        } else {
                            llUgc.setVisibility(View.GONE);
                        }
                    } else {
                        llUgc.setVisibility(View.GONE);
                    }
                }
            }

            //D9 价格前标签
            tabTopOfPrice.removeAllViews();
            // The category check chooses where third-level labels go: either the oil-tag row with
            // the first label's text and an icon string, or the whole list in tabTopOfPrice. Each
            // branch hides the view the other one would use.
            if (TextUtils.equals(product.getCategory(), "")) {
                if (product.getNewAllTab() != null && product.getNewAllTab().getTagThreeLevelList() != null && !product.getNewAllTab().getTagThreeLevelList().isEmpty()) {
                    ll_engine_oil_tag.setVisibility(View.VISIBLE);
                    Label label = product.getNewAllTab().getTagThreeLevelList().get(0);
                    oil_rank_text.setText(TextUtil.nullToEmpty(label.getLongTab()));
                    iftv_oil_tag_icon.setText(R.string.safe);
                } else {
                    ll_engine_oil_tag.setVisibility(View.GONE);
                }
                tabTopOfPrice.setVisibility(View.GONE);
            } else {
                ll_engine_oil_tag.setVisibility(View.GONE);
                if (product.getNewAllTab() != null && product.getNewAllTab().getTagThreeLevelList() != null && !product.getNewAllTab().getTagThreeLevelList().isEmpty()) {
                    tabTopOfPrice.setVisibility(View.VISIBLE);
                    tabTopOfPrice.setLabels(product.getNewAllTab().getTagThreeLevelList(), true);
                } else {
                    tabTopOfPrice.setVisibility(View.GONE);
                }
            }
            //价格后标签
            tab_bottom_to_price.removeAllViews();
            // Fourth-level then fifth-level labels are gathered into a new list, so the row below
            // the price shows them in that order and is hidden when both are missing or empty.
            List<Label> tagBeans = new ArrayList<>();
            if (product.getNewAllTab() != null && product.getNewAllTab().getTagFourLevelList() != null) {
                tagBeans.addAll(product.getNewAllTab().getTagFourLevelList());
            }

            if (product.getNewAllTab() != null && product.getNewAllTab().getTagFiveLevelList() != null) {
                tagBeans.addAll(product.getNewAllTab().getTagFiveLevelList());
            }

            if (tagBeans.size() > 0) {
                tab_bottom_to_price.setVisibility(View.VISIBLE);
                tab_bottom_to_price.setLabels(tagBeans, true);
            } else {
                tab_bottom_to_price.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates one attribute cell from the label's name and description. Width 0 with weight 1
     * makes the cells share the row equally, and every cell but the last gets a 4dp right margin;
     * isVertical chooses the alternate layout.
     */
    public View createAttributeView(Label tag, boolean isLast, boolean isVertical) {
        View view;
        if (isVertical) {
            view = View.inflate(context, cn.DorteMex.android.R.layout.search_goods_product_attribute_item_h, null);
        } else {
            view = View.inflate(context, cn.DorteMex.android.R.layout.search_goods_product_attribute_item, null);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (!isLast) {
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 4), 0);
        }
        view.setLayoutParams(layoutParams);

        TextView name = view.findViewById(cn.DorteMex.android.R.id.product_attribute_name);
        TextView content = view.findViewById(cn.DorteMex.android.R.id.product_attribute_content);
        name.setText(tag.getLongTab());
        content.setText(tag.getTagDesc());

        return view;
    }

    /**
     * May be called before or after bandData, since the handlers read the field only when a click
     * happens.
     */
    public void setListener(SearchResultItemListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClickLog gets the bound product, the caller's log position, the absolute adapter
     * position and the product's recall flag; addToCollectNeedLogin gets the product when a
     * favourite is requested without a logged-in user.
     */
    public interface SearchResultItemListener {
        void onItemClickLog(Product mItem, int mItemLineNum, int mPosition, boolean isRecall);

        void addToCollectNeedLogin(Product mItem);
    }
}
