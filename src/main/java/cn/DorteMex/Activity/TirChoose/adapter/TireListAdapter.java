/*
 * Feeds a RecyclerView with a tire product list framed by one header row and one footer row, so
 * adapter position p maps to list index p - 1. The header shows an optional banner, an outer
 * questionnaire prompt and a deposit block. The footer shows loading or end-of-list text and asks
 * the LoadMoreListener for more data each time it binds. Each product row is built in bindItem
 * from the product's tag groups, price info, stock status and images, and many derived strings are
 * stored as itemView tags. Two shared StringBuilders are reused across these steps, so their
 * clear-and-append order matters. Values given to the setters are read at bind time, so they take
 * effect on the next bind.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.support.LoginHelper;
import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.view.DepositServiceLayout;
import cn.DorteMex.Activity.TirChoose.view.RecommendTireLayout;
import cn.DorteMex.Activity.TirChoose.view.ScoreQuestionnaireLayout;
import cn.DorteMex.Activity.TirChoose.view.TireKeFuLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListLabLayout;
import cn.DorteMex.Activity.tireinfo.widget.CouponTagLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.TireOuterQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.domain.tireList.RecommendTireBean;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireProductTagBean;
import cn.DorteMex.domain.tireList.UnityTagBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.ImageTarget;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TireListAdapter extends RecyclerView.Adapter<TireListAdapter.TireListViewHolder> {

    /**
     * Scratch buffer reused for several joined strings within one bind: install tags, actual-test
     * plus slogan tags, the slogan texts in bindTopArea, and finally the unity tags. Each use
     * starts with setLength(0), so a joined string is only valid until the next clear.
     * RecyclerView binds on the main thread, so rows never fill it at the same time.
     */
    private StringBuilder tagTextBuilder;
    public final int columnCount = 3;
    /**
     * Guards the tirelisting_recommendForYou event in bindTopArea. It starts true and is set false
     * after the first slogan row is tracked, so the event fires once per adapter instance, not on
     * every rebind or scroll.
     */
    private boolean shouldTrackRecommend = true;
    /**
     * Builds the propertyValues tag of a row. It is cleared at the start of the price section,
     * filled with the three price parts, then finished with the unity tag text near the end of
     * bindItem.
     */
    private StringBuilder priceTextBuilder;

    /**
     * Position decides the type: 0 is the header, list size + 1 is the footer, and everything else
     * is an item. Type 3 is public and inflates the item layout in onCreateViewHolder; bindViews
     * treats it like an item because only header and footer have their own branches.
     */
    public static final int VIEW_TYPE_PLACEHOLDER = 3;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 0;

    /**
     * Told true when the header binds and false when the footer or any item binds, so the last
     * call matches whichever row type was bound last.
     */
    private LoadingListener loadingListener;
    private FilterListener filterListener;
    private ItemClickListener itemListener;
    private LoadMoreListener loadMoreListener;
    private QuestionnaireListener questionnaireListener;

    /**
     * Used for inflation, resources, dp conversion and image loading. onCreateViewHolder inflates
     * with this context rather than the parent's.
     */
    private @NonNull
    Context context;
    /**
     * Backing list for product rows. It is created in the constructor and changed in place by
     * setData and addItem, so the instance itself is not replaced.
     */
    private List<TireProductDetailBean> tireProducts;
    private GlideImageLoader imageLoader;
    /**
     * When empty, the footer shows the loading text. When it equals the none_loaddata string
     * resource, the footer marks the end of the list and may show the customer service block.
     */
    private String footerText;
    /**
     * A non-empty value shows the header banner and starts loading it; an empty or null value
     * hides the banner.
     */
    private String bannerUrl;
    private CustomerServiceBean customerService;
    /**
     * Non-null shows the header questionnaire prompt. The close button sets it back to null and
     * rebinds position 0, and openQuestionnaire reads its URL at tap time.
     */
    private TireOuterQuestionnaireBean outerQuestionnaire;
    /**
     * The deposit block is shown only when this is non-null and both its image URL and jump URL
     * are non-empty.
     */
    private TireDepositInfo depositInfo;
    /**
     * Switches rows into selection mode: card margins change, the pk image shows the product's
     * isSelected state, and a tap on a bottom tag selects the product instead of navigating. Rows
     * only change when they are bound again.
     */
    private boolean compareMode;

    /**
     * Creates the empty product list and both scratch builders at once, so getItemCount returns 2
     * (header and footer) before any data arrives and bindItem can clear the builders without null
     * checks. The image loader obtained here is used for the header banner and the xian image.
     */
    public TireListAdapter(@NonNull Context context) {
        this.context = context;
        this.tireProducts = new ArrayList<>();
        this.imageLoader = GlideImageLoader.fromContext(context);
        tagTextBuilder = new StringBuilder();
        priceTextBuilder = new StringBuilder();
    }

    /**
     * Read when the footer binds at the end of the list; null hides the customer service block
     * there.
     */
    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setQuestionnaireListener(QuestionnaireListener listener) {
        this.questionnaireListener = listener;
    }

    public void setDepositInfo(TireDepositInfo depositInfo) {
        this.depositInfo = depositInfo;
    }

    public void setOuterQuestionnaire(TireOuterQuestionnaireBean outerQuestionnaire) {
        this.outerQuestionnaire = outerQuestionnaire;
    }

    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Derives the type from the position alone. With three products, position 0 is the header, 4
     * is the footer, and 1 to 3 are items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == tireProducts.size() + 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds two slots for header and footer. An empty list still yields 2, so the footer binds
        // at once and triggers onLoadMore.
        return tireProducts != null ? tireProducts.size() + 2 : 0;
    }

    @Override
    public TireListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout by view type. The placeholder and item types share tire_list_new_item,
        // and the holder then looks up only the views that its type needs.
        LayoutInflater inflater = LayoutInflater.from(context);

        View view;

        if (viewType == VIEW_TYPE_HEADER) {
            view = inflater.inflate(R.layout.activity_tire_list_header, parent, false);
        } else if (VIEW_TYPE_FOOTER == viewType) {
            view = inflater.inflate(R.layout.tire_list_footer, parent, false);
        } else if (VIEW_TYPE_PLACEHOLDER == viewType) {
            view = inflater.inflate(R.layout.tire_list_new_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.tire_list_new_item, parent, false);
        }
        return new TireListViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TireListViewHolder holder, int position) {
        // Recomputes the type from the position instead of asking the holder; both come from
        // getItemViewType, so they agree.
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_HEADER) {
            // Header binding reports loading as true; footer and item binding report false.
            if (loadingListener != null) {
                loadingListener.onLoadingChanged(true);
            }
            if (!TextUtils.isEmpty(bannerUrl)) {
                // The bitmap arrives asynchronously. On failure the banner is hidden again, even
                // though it was made visible right after the request started.
                imageLoader.setLowQuality(true).loadBitmapAsync(bannerUrl,
                        new ImageTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                holder.bannerImage.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                holder.bannerImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        }
                );
                holder.bannerImage.setVisibility(View.VISIBLE);
                // A banner tap passes a null product, the adapter position (0) and a null view,
                // unlike product taps, which pass the product and its list index.
                holder.bannerImage.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(null, position, null, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                holder.bannerImage.setVisibility(View.GONE);
            }

            if (outerQuestionnaire != null) {
                holder.questionText.setText(outerQuestionnaire.getTitle());
                holder.questionLayout.setVisibility(View.VISIBLE);
                // The questionnaire URL is read from outerQuestionnaire when the prompt is tapped,
                // not when it is bound.
                holder.questionLayout.setOnClickListener(view -> openQuestionnaire(view));
                // Closing drops the questionnaire and rebinds position 0, which then takes the
                // else branch and hides the prompt.
                holder.questionCloseText.setOnClickListener(view -> {
                    outerQuestionnaire = null;
                    notifyItemChanged(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                holder.questionLayout.setVisibility(View.GONE);
            }
            if (depositInfo != null && !CarTextUtils.isEmptyOrNull(depositInfo.getImageUrl())
                    && !CarTextUtils.isEmptyOrNull(depositInfo.getJumpUrl())) {
                holder.depositLayout.setVisibility(View.VISIBLE);
                // The deposit layout receives the item listener, so its taps reach the same
                // ItemClickListener as the product rows.
                holder.depositLayout.setData(depositInfo, itemListener);
            } else {
                holder.depositLayout.setVisibility(View.GONE);
            }
            // Every row type sets touching_bottom: true only on a footer whose text matches
            // none_loaddata, false everywhere else.
            holder.itemView.setTag(R.id.touching_bottom, false);
            return;
        }
        if (VIEW_TYPE_FOOTER == itemViewType) {
            if (loadingListener != null) {
                loadingListener.onLoadingChanged(false);
            }
            // onLoadMore fires every time the footer binds, including rebinds after
            // notifyDataSetChanged or when the footer scrolls back into view, so repeated calls
            // reach the listener.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            // Empty footer text means more data is expected, so the loading message is drawn in
            // dark text. Any other text is drawn grey.
            if (TextUtils.isEmpty(footerText)) {
                holder.footerText.setTextColor(Color.parseColor("#333333"));
                holder.footerText.setText("正在加载更多...");
            } else {
                holder.footerText.setTextColor(Color.parseColor("#999999"));
                holder.footerText.setText(footerText);
                // Only the exact none_loaddata resource string marks the end of the list. Any
                // other text clears touching_bottom and hides the customer service block.
                if (TextUtils.equals(footerText, context.getResources().getString(R.string.none_loaddata))) {
                    holder.itemView.setTag(R.id.touching_bottom, true);
                    if (customerService != null) {
                        holder.kefuLayout.setTireListGuideData(context, null, customerService, itemListener);
                        holder.kefuLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.kefuLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.itemView.setTag(R.id.touching_bottom, false);
                    holder.kefuLayout.setVisibility(View.GONE);
                }

            }
            return;
        }
        // Item rows are always drawn natively here: the react container is hidden, the native root
        // is shown, and renderByRn is tagged with the string "false".
        holder.reactViewContainer.setVisibility(View.GONE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.itemView.setTag(R.id.renderByRn, "false");
        bindItem(holder, position);
    }

    private void bindItem(TireListViewHolder holder, int position) {
        if (loadingListener != null) {
            loadingListener.onLoadingChanged(false);
        }
        // Position includes the header, so the list index is position - 1; position 1 reads
        // element 0. A null entry returns before any view or tag of the row is changed.
        final TireProductDetailBean tireProductDetailBean = tireProducts.get(position -1);
        if (tireProductDetailBean == null) {
            return;
        }
        // index_key stores the list index as a string, for example "0" for the first product.
        holder.itemView.setTag(R.id.index_key, String.valueOf(position-1));
        TireProductTagBean tireProductTag = tireProductDetailBean.getTireProductTag();
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        // In compare mode each card gets 5dp side margins, a 10dp top gap and no padding.
        // Otherwise the margins are zero and the root gets 8dp of left padding.
        if (compareMode) {
            if (position != 0) {
                rootLayoutParams.setMargins(DensityUtil2.dp2px(context, 5), DensityUtil2.dp2px(context, 10), DensityUtil2.dp2px(context, 5), 0);
            } else {
                rootLayoutParams.setMargins(DensityUtil2.dp2px(context, 5), 0, DensityUtil2.dp2px(context, 5), 0);
            }
            holder.rootLayout.setPadding(0, 0, 0, 0);
        } else {
            rootLayoutParams.setMargins(0, 0, 0, 0);
            String productImageLabelUrl = tireProductDetailBean.getProductImageLabelUrl();
            if (CarTextUtils.isEmptyOrNull(productImageLabelUrl)) {
                holder.rootLayout.setPadding(DensityUtil2.dp2px(context, 8), 0, 0, 0);
            } else {
                holder.rootLayout.setPadding(DensityUtil2.dp2px(context, 8), 0, 0, 0);
            }
        }
        holder.rootLayout.setLayoutParams(rootLayoutParams);
        // The top recommend block shows when the product carries a search tip. Its no-result line
        // appears only on the first product (position 1) and only when that text is non-empty.
        SearchTireListResultTip searchTireListResultTip = tireProductDetailBean.getSearchResultTip();
        if (searchTireListResultTip != null) {
            holder.tipText.setText(searchTireListResultTip.getOriginalTopResultTip());
            holder.noneTipText.setText(searchTireListResultTip.getOriginalTopNoResultTip());
            holder.noneTipLayout.setVisibility((!CarTextUtils.isEmptyOrNull(searchTireListResultTip.getOriginalTopNoResultTip()) && position == 1) ? View.VISIBLE : View.GONE);
            holder.topRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topRecommendLayout.setVisibility(View.GONE);
        }
        // Reads a global config value. Only a value starting with http is loaded, with the
        // tirexian drawable as the error image; any other value hides the view.
        String tireXian = SetInitDate.configure.getTireListLuntaixian();
        if (!CarTextUtils.isEmptyOrNull(tireXian) && tireXian.startsWith("http")) {
            imageLoader.loadWithError(R.drawable.tirexian, tireXian, holder.xianImage);
            holder.xianImage.setVisibility(View.VISIBLE);
        } else {
            holder.xianImage.setVisibility(View.GONE);
        }
        if (tireProductDetailBean.isHasVideo()) {
            holder.videoImage.setVisibility(View.VISIBLE);
        } else {
            holder.videoImage.setVisibility(View.GONE);
        }
        // The label drawable becomes the background of tireLabelImage and is shown only once it
        // loads; a failed load hides it. The same URL later decides the 2dp offset of the 90dp
        // image frame.
        String productImageLabelUrl = tireProductDetailBean.getProductImageLabelUrl();
        if (!CarTextUtils.isEmptyOrNull(productImageLabelUrl)) {
            GlideImageLoader.fromContext(context).setLowQuality(true).loadDrawableWithParams(productImageLabelUrl,
                    false, new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.tireLabelImage.setBackground(resource);
                            holder.tireLabelImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            holder.tireLabelImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                    });
        } else {
            holder.tireLabelImage.setVisibility(View.GONE);
        }
        // Sets the plain display name first. When a preferred image is configured, a later
        // callback prefixes this text with an image span and reads the name set here.
        holder.brandText.setText(CarTextUtils.emptyIfBlank(tireProductDetailBean.getDisplayName()));
        holder.brandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        holder.brandText.setMaxLines(2);
        holder.brandText.setEllipsize(TextUtils.TruncateAt.END);
        holder.brandText.getPaint().setFakeBoldText(true);
        holder.brandText.setIncludeFontPadding(false);
        // Every tag-driven section below depends on tireProductTag. Without it, the else branch
        // hides each of these sections.
        if (tireProductTag != null) {
            // Tag views are rebuilt on each bind, so the children left by a recycled row are
            // removed first.
            holder.propertyTagLayout.removeAllViews();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.propertyTagLayout.getLayoutParams();
            // Install tags come first, then tire property tags, in one flow layout. Only install
            // tags are joined into productInstallTags: contents A and B give "A,B". The tag is
            // reset to empty first so a recycled row does not keep an older value.
            List<TagInfoBean> list = new ArrayList<>();
            List<TagInfoBean> installTagList = tireProductTag.getInstallTagList();
            holder.itemView.setTag(R.id.productInstallTags, "");
            if (installTagList != null && !installTagList.isEmpty()) {
                list.addAll(installTagList);
                tagTextBuilder.setLength(0);
                for (int i = 0; i < installTagList.size(); i++) {
                    TagInfoBean propertyTag = installTagList.get(i);
                    if (propertyTag != null) {
                        tagTextBuilder.append(propertyTag.getContent());
                        if (i != installTagList.size() - 1) {
                            tagTextBuilder.append(",");
                        }
                    }
                }
                holder.itemView.setTag(R.id.productInstallTags, tagTextBuilder.toString());
            }
            List<TagInfoBean> tirePropertiesTagList = tireProductTag.getTirePropertiesTagList();
            if (tirePropertiesTagList != null && !tirePropertiesTagList.isEmpty()) {
                list.addAll(tirePropertiesTagList);
            }
            if (!list.isEmpty()) {
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // The flow layout's bottom margin is 3dp, raised to 4dp when any of the three
                // named short labels appears; those labels also use 10sp text instead of 12sp.
                params.bottomMargin = DensityUtil2.dp2px(context, 3);
                for (int i = 0; i < list.size(); i++) {
                    TagInfoBean label = list.get(i);
                    if (label != null && !CarTextUtils.isEmptyOrNull(label.getContent())) {
                        TextView textView = new TextView(context);
                        textView.setText(CarTextUtils.emptyIfBlank(label.getContent()));
                        textView.setTextColor(ColorUtil.parseColor(label.getFontColor(), context.getResources().getColor(R.color.colorABAFB8)));
                        if (!TextUtils.equals(label.getContent(), "当日达") && !TextUtils.equals(label.getContent(), "次日达") && !TextUtils.equals(label.getContent(), "马上装")) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            params.bottomMargin = DensityUtil2.dp2px(context, 4);
                        }
                        GradientDrawable gradientDrawable = StringUtils.newGradientDrawable(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                        gradientDrawable.setColor(ColorUtil.parseColor(label.getBgColor(), context.getResources().getColor(R.color.white)));
                        gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f), ColorUtil.parseColor(label.getBorderColor(),
                                context.getResources().getColor(R.color.white)));
                        textView.setBackground(gradientDrawable);
                        String bgColor = label.getBgColor();
                        // A tag whose background is exactly #FFFFFF or #FFFFFFFF gets no padding
                        // and reads as plain text. The comparison is case-sensitive, so #ffffff
                        // still gets the 3dp side padding.
                        if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                            textView.setPadding(0, 0, 0, 0);
                            textParams.bottomMargin = 0;
                        } else {
                            textView.setPadding(DensityUtil2.dp2px(context, 3), 0,
                                    DensityUtil2.dp2px(context, 3), 0
                            );
                            textParams.bottomMargin = DensityUtil2.dp2px(context, 2);
                        }
                        textParams.rightMargin = DensityUtil2.dp2px(context, 6);
                        textView.setLayoutParams(textParams);
                        textView.setGravity(Gravity.CENTER);
                        textView.setMinHeight(DensityUtil2.dp2px(context, 15));
                        holder.propertyTagLayout.addView(textView);
                    }
                }
                holder.propertyTagLayout.setLayoutParams(params);
                holder.propertyTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.propertyTagLayout.setVisibility(View.GONE);
            }

            // Actual-test tags and slogan tags share newSlogansLayout and one joined string. For
            // example, actual-test tag "A" with slogans "B" and "C" gives productLevelTags
            // "A,B,C".
            holder.newSlogansLayout.removeAllViews();
            // 实测标签
            List<TagInfoBean> actualTestTags = tireProductTag.getActualTestTags();
            tagTextBuilder.setLength(0);
            if (actualTestTags != null && !actualTestTags.isEmpty()) {
                LinearLayout.LayoutParams actualParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                actualParams.setMargins(0, 0, DensityUtil2.dp2px(context, 6), 0);
                for (int i = 0; i < actualTestTags.size(); i++) {
                    TagInfoBean actualTestBean = actualTestTags.get(i);
                    if (actualTestBean != null && !CarTextUtils.isEmptyOrNull(actualTestBean.getContent())) {
                        // Each actual-test tag becomes a horizontal box holding an optional 12dp
                        // icon and a single-line text. The box carries the background and, when a
                        // router is present, a click that opens the router through LoginHelper.
                        LinearLayout topLayout = new LinearLayout(context);
                        topLayout.setLayoutParams(actualParams);
                        topLayout.setPadding(DensityUtil2.dp2px(context, 3), 0, 0, 0);
                        topLayout.setOrientation(LinearLayout.HORIZONTAL);
                        topLayout.setGravity(Gravity.CENTER);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                        gradientDrawable.setColor(ColorUtil.parseColor(actualTestBean.getBgColor(), context.getResources().getColor(R.color.color27FE8545)));
                        gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f), ColorUtil.parseColor(actualTestBean.getBorderColor(),
                                context.getResources().getColor(R.color.white)));
                        topLayout.setBackground(gradientDrawable);
                        String router = actualTestBean.getRouter();
                        if (!CarTextUtils.isEmptyOrNull(router)) {
                            topLayout.setOnClickListener(view -> {
                                onRouteClick(router, view);
                            });
                        }
                        String iconUrl = actualTestBean.getIconUrl();
                        if (!CarTextUtils.isEmptyOrNull(iconUrl)) {
                            ImageView imageView = new ImageView(context);
                            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                    DensityUtil2.dp2px(context, 12),
                                    DensityUtil2.dp2px(context, 12)
                            );
                            imageView.setLayoutParams(imageParams);
                            // A failed icon load shows the pic_fail drawable in place of the icon
                            // instead of removing the icon view.
                            GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, iconUrl, imageView);
                            topLayout.addView(imageView);
                        }
                        TextView textView = new TextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textView.setText(CarTextUtils.emptyIfBlank(actualTestBean.getContent()));
                        textView.setTextColor(ColorUtil.parseColor(actualTestBean.getFontColor(),
                                context.getResources().getColor(R.color.colorFF270A)));
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = actualTestBean.getBgColor();
                        if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                            textView.setPadding(0, 0, 0, 0);
                        } else {
                            textView.setPadding(DensityUtil2.dp2px(context, 3), DensityUtil2.dp2px(context, 1),
                                    DensityUtil2.dp2px(context, 3), DensityUtil2.dp2px(context, 1));
                        }
                        topLayout.addView(textView);
                        holder.newSlogansLayout.addView(topLayout);

                        tagTextBuilder.append(actualTestBean.getContent());
                        if (tireProductTag.getSloganTagList() != null && !tireProductTag.getSloganTagList().isEmpty()) {
                            tagTextBuilder.append(",");
                        }
                    }
                }
            }
            // 标签
            List<TagInfoBean> sloganTagList = tireProductTag.getSloganTagList();
            if (sloganTagList != null && !sloganTagList.isEmpty()) {
                LinearLayout.LayoutParams sloganParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                sloganParams.setMargins(0, 0, DensityUtil2.dp2px(context, 6), 0);
                for (int i = 0; i < sloganTagList.size(); i++) {
                    TagInfoBean bean = sloganTagList.get(i);
                    if (bean != null && !CarTextUtils.isEmptyOrNull(bean.getContent())) {
                        TextView bottomTextView = new TextView(context);
                        bottomTextView.setLayoutParams(sloganParams);
                        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        bottomTextView.setText(CarTextUtils.emptyIfBlank(bean.getContent()));
                        bottomTextView.setTextColor(ColorUtil.parseColor(bean.getFontColor(),
                                context.getResources().getColor(R.color.colorDF3448)));
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                        gradientDrawable.setColor(ColorUtil.parseColor(bean.getBgColor(), context.getResources().getColor(R.color.color27FE8545)));
                        gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f),
                                ColorUtil.parseColor(bean.getBorderColor(), context.getResources().getColor(R.color.white)));
                        bottomTextView.setBackground(gradientDrawable);
                        bottomTextView.setMaxLines(1);
                        bottomTextView.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = bean.getBgColor();
                        if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                            bottomTextView.setPadding(0, 0, 0, 0);
                        } else {
                            bottomTextView.setPadding(DensityUtil2.dp2px(context, 3), DensityUtil2.dp2px(context, 1),
                                    DensityUtil2.dp2px(context, 3), DensityUtil2.dp2px(context, 1));
                        }
                        holder.newSlogansLayout.addView(bottomTextView);
                        tagTextBuilder.append(bean.getContent());
                        if (i != sloganTagList.size() - 1) {
                            tagTextBuilder.append(",");
                        }
                    }
                }
            }
            // The slogan area shows only if at least one tag view was added, so a list of null or
            // empty-content tags keeps it hidden.
            holder.newSlogansLayout.setVisibility(holder.newSlogansLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // The tag is written even when both lists are empty; the builder was cleared above, so
            // the value is then an empty string.
            holder.itemView.setTag(R.id.productLevelTags, tagTextBuilder.toString());
            // Only the first ad-words tag is used. A null or empty first entry hides the text even
            // if later entries have content.
            List<TagInfoBean> adWordsTagList = tireProductTag.getAdWordsTagList();
            if (adWordsTagList != null && !adWordsTagList.isEmpty()) {
                TagInfoBean tagInfoBean = adWordsTagList.get(0);
                if (tagInfoBean != null && !CarTextUtils.isEmptyOrNull(tagInfoBean.getContent())) {
                    holder.newAdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.newAdText.setText(CarTextUtils.emptyIfBlank(tagInfoBean.getContent()));
                    holder.newAdText.setTextColor(ColorUtil.parseColor(tagInfoBean.getFontColor(), context.getResources().getColor(R.color.colorABAFB8)));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                    gradientDrawable.setColor(ColorUtil.parseColor(tagInfoBean.getBgColor(), context.getResources().getColor(R.color.white)));
                    gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f), ColorUtil.parseColor(tagInfoBean.getBorderColor(),
                            context.getResources().getColor(R.color.white)));
                    holder.newAdText.setBackground(gradientDrawable);
                    holder.newAdText.setMaxLines(1);
                    holder.newAdText.setEllipsize(TextUtils.TruncateAt.END);
                    String bgColor = tagInfoBean.getBgColor();
                    if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                        holder.newAdText.setPadding(0, 0, 0, 0);
                    } else {
                        holder.newAdText.setPadding(DensityUtil2.dp2px(context, 3), 0,
                                DensityUtil2.dp2px(context, 3), 0
                        );
                    }

                    holder.newAdText.setVisibility(View.VISIBLE);
                } else {
                    holder.newAdText.setVisibility(View.GONE);
                }

            } else {
                holder.newAdText.setVisibility(View.GONE);
            }
            // Only the first sell-point tag is shown. ugcLayout appears with the text, while the
            // icon container ugcRootLayout appears only after the sell-point icon loads, and stays
            // hidden when there is no icon or the load fails.
            List<TagInfoBean> tireSellPointTags = tireProductTag.getTireSellPointTags();
            if (tireSellPointTags != null && !tireSellPointTags.isEmpty()) {
                TagInfoBean tagInfoBean = tireSellPointTags.get(0);
                if (tagInfoBean != null && !CarTextUtils.isEmptyOrNull(tagInfoBean.getContent())) {
                    holder.ugcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.ugcText.setText(CarTextUtils.emptyIfBlank(tagInfoBean.getContent()));
                    holder.ugcText.setTextColor(ColorUtil.parseColor(tagInfoBean.getFontColor(), context.getResources().getColor(R.color.colorABAFB8)));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                    gradientDrawable.setColor(ColorUtil.parseColor(tagInfoBean.getBgColor(), context.getResources().getColor(R.color.white)));
                    gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f), ColorUtil.parseColor(tagInfoBean.getBorderColor(),
                            context.getResources().getColor(R.color.white)));
                    holder.ugcText.setBackground(gradientDrawable);
                    holder.ugcText.setMaxLines(1);
                    holder.ugcText.setEllipsize(TextUtils.TruncateAt.END);
                    String bgColor = tagInfoBean.getBgColor();
                    if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                        holder.ugcText.setPadding(0, 0, 0, 0);
                    } else {
                        holder.ugcText.setPadding(DensityUtil2.dp2px(context, 3), 0,
                                DensityUtil2.dp2px(context, 3), 0
                        );
                    }
                    if (!CarTextUtils.isEmptyOrNull(tireProductTag.getTireSellPointIconImg())) {
                        GlideImageLoader.fromContext(context).setLowQuality(true).loadDrawableWithParams(tireProductTag.getTireSellPointIconImg(),
                                false, new ImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        holder.ugcImage.setImageDrawable(resource);
                                        holder.ugcImage.setVisibility(View.VISIBLE);
                                        holder.ugcRootLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        holder.ugcImage.setVisibility(View.GONE);
                                        holder.ugcRootLayout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    } else {
                        holder.ugcImage.setVisibility(View.GONE);
                        holder.ugcRootLayout.setVisibility(View.GONE);
                    }
                    holder.ugcLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.ugcLayout.setVisibility(View.GONE);
                }
            } else {
                holder.ugcLayout.setVisibility(View.GONE);
            }
            // Only the first recommend tag is used, at 10sp. The favourable-rate text below reads
            // this view's visibility and text, so this block has to be bound first.
            List<TagInfoBean> tireRecommendTags = tireProductTag.getTireRecommendTags();
            if (tireRecommendTags != null && !tireRecommendTags.isEmpty()) {
                TagInfoBean tagInfoBean = tireRecommendTags.get(0);
                if (tagInfoBean != null && !CarTextUtils.isEmptyOrNull(tagInfoBean.getContent())) {
                    holder.vehicleBuyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    holder.vehicleBuyText.setText(CarTextUtils.emptyIfBlank(tagInfoBean.getContent()));
                    holder.vehicleBuyText.setTextColor(ColorUtil.parseColor(tagInfoBean.getFontColor(),
                            context.getResources().getColor(R.color.colorFF270A)));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                    gradientDrawable.setColor(ColorUtil.parseColor(tagInfoBean.getBgColor(), context.getResources().getColor(R.color.white)));
                    gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f), ColorUtil.parseColor(tagInfoBean.getBorderColor(),
                            context.getResources().getColor(R.color.white)));
                    holder.vehicleBuyText.setBackground(gradientDrawable);
                    holder.vehicleBuyText.setMaxLines(1);
                    holder.vehicleBuyText.setEllipsize(TextUtils.TruncateAt.END);
                    String bgColor = tagInfoBean.getBgColor();
                    if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                        holder.vehicleBuyText.setPadding(0, 0, 0, 0);
                    } else {
                        holder.vehicleBuyText.setPadding(DensityUtil2.dp2px(context, 3), 0,
                                DensityUtil2.dp2px(context, 3), 0
                        );
                    }
                    holder.vehicleBuyText.setVisibility(View.VISIBLE);
                } else {
                    holder.vehicleBuyText.setVisibility(View.GONE);
                }
            } else {
                holder.vehicleBuyText.setVisibility(View.GONE);
            }
            ProductStatisticBean productStatistics = tireProductDetailBean.getProductStatistics();
            if (productStatistics != null) {
                // When the rate is zero or less, the comment times info is shown as it is, and may
                // be null.
                String text = productStatistics.getShowCommentTimesInfo();
                // With a positive rate, the rate is rounded by TireFilterHelper.formatOneDecimal and
                // trailing zeros are stripped. If formatOneDecimal returns 98.50, the result is "98.5%
                // 好评".
                if (productStatistics.getFavourableRate() > 0) {
                    text = BigDecimal.valueOf(TireFilterHelper.formatOneDecimal(productStatistics.getFavourableRate()))
                            .stripTrailingZeros().toPlainString() + "% 好评";
                    // The recommend tag decides the form. If it is visible and longer than 12
                    // characters, only the comment times info is shown, or the rate text when that
                    // info is empty. Otherwise the info, a space and the rate are joined: info
                    // "200+" and rate 98.5 give "200+ 98.5% 好评".
                    String tagStr = holder.vehicleBuyText.getVisibility() == View.VISIBLE ? holder.vehicleBuyText.getText().toString() : "";
                    if (!CarTextUtils.isEmptyOrNull(tagStr) && tagStr.length() > 12) {
                        if (!CarTextUtils.isEmptyOrNull(productStatistics.getShowCommentTimesInfo())) {
                            text = productStatistics.getShowCommentTimesInfo();
                        }
                    } else {
                        text = CarTextUtils.emptyIfBlank(productStatistics.getShowCommentTimesInfo()) + " " + text;
                    }
                }
                holder.commentRateText.setText(text);
                holder.commentRateText.setVisibility(View.VISIBLE);
            } else {
                holder.commentRateText.setVisibility(View.GONE);
            }
            // Coupon tags are added first, then product property tags, into priorityTagLayout
            // after its old children are removed.
            holder.priorityTagLayout.removeAllViews();
            List<TagInfoBean> couponTags = tireProductTag.getCouponTags();
            if (couponTags != null && !couponTags.isEmpty()) {
                // Null coupon tags are skipped.
                for (TagInfoBean tagInfoBean : couponTags) {
                    if (tagInfoBean == null) continue;
                    CouponTagLayout couponTagLayout = new CouponTagLayout(context);
                    LinearLayout.LayoutParams couponTagParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    couponTagParams.rightMargin = DensityUtil2.dp2px(context, 6);
                    couponTagParams.bottomMargin = DensityUtil2.dp2px(context, 2);
                    couponTagLayout.setLayoutParams(couponTagParams);
                    // A coupon tag is added even when its content is blank; emptyIfBlank turns
                    // that content into the text passed to CouponTagLayout.
                    couponTagLayout.setData(CarTextUtils.emptyIfBlank(tagInfoBean.getContent()));
                    holder.priorityTagLayout.addView(couponTagLayout);
                }
            }
            // Product property tags use 10sp text and a minimum height of 15dp. A blank or null
            // entry adds no view.
            List<TagInfoBean> productPropertiesTags = tireProductTag.getProductPropertiesTags();
            if (productPropertiesTags != null && !productPropertiesTags.isEmpty()) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                for (int i = 0; i < productPropertiesTags.size(); i++) {
                    TagInfoBean bean = productPropertiesTags.get(i);
                    if (bean != null && !CarTextUtils.isEmptyOrNull(bean.getContent())) {
                        TextView textView = new TextView(context);
                        textView.setText(CarTextUtils.emptyIfBlank(bean.getContent()));
                        textView.setTextColor(ColorUtil.parseColor(bean.getFontColor(), context.getResources().getColor(R.color.gray_99)));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(DensityUtil2.dp2px(context, 2));
                        gradientDrawable.setColor(ColorUtil.parseColor(bean.getBgColor(), context.getResources().getColor(R.color.white)));
                        gradientDrawable.setStroke(DensityUtil2.dp2px(context, 0.5f),
                                ColorUtil.parseColor(bean.getBorderColor(), context.getResources().getColor(R.color.white)));
                        textView.setBackground(gradientDrawable);
                        String bgColor = bean.getBgColor();
                        if (TextUtils.equals(bgColor, "#FFFFFF") || TextUtils.equals(bgColor, "#FFFFFFFF")) {
                            textView.setPadding(0, 0, 0, 0);
                            params1.bottomMargin = 0;
                        } else {
                            textView.setPadding(DensityUtil2.dp2px(context, 3), 0,
                                    DensityUtil2.dp2px(context, 3), 0
                            );
                            params1.bottomMargin = DensityUtil2.dp2px(context, 2);
                        }
                        params1.rightMargin = DensityUtil2.dp2px(context, 6);
                        textView.setLayoutParams(params1);
                        textView.setGravity(Gravity.CENTER);
                        textView.setMinHeight(DensityUtil2.dp2px(context, 15));
                        holder.priorityTagLayout.addView(textView);
                    }
                }
                holder.priorityTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.priorityTagLayout.setVisibility(View.GONE);
            }
            // The final visibility depends on the child count, so coupon tags alone are enough to
            // show the layout, and lists holding only blank tags hide it.
            holder.priorityTagLayout.setVisibility(holder.priorityTagLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // Only the first recommend-for-you entry is shown, and compareMode is passed so the
            // layout can match the card mode.
            List<RecommendTireBean> recommendTireBeans = tireProductTag.getTireListForYouRecommendTags();
            if (recommendTireBeans != null && !recommendTireBeans.isEmpty()) {
                RecommendTireBean recommendTireBean = recommendTireBeans.get(0);
                if (recommendTireBean != null) {
                    holder.recommendTireLayout.showData(recommendTireBean, compareMode);
                    holder.recommendTireLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.recommendTireLayout.setVisibility(View.GONE);
                }
            } else {
                holder.recommendTireLayout.setVisibility(View.GONE);
            }
        } else {
            holder.propertyTagLayout.setVisibility(View.GONE);
            holder.newSlogansLayout.setVisibility(View.GONE);
            holder.newAdText.setVisibility(View.GONE);
            holder.ugcLayout.setVisibility(View.GONE);
            holder.vehicleBuyText.setVisibility(View.GONE);
            holder.priorityTagLayout.setVisibility(View.GONE);
            holder.recommendTireLayout.setVisibility(View.GONE);
        }
        // Only the first ranking entry is read, and its list id is stored under rank_key when
        // non-empty. The rank block is hidden when the entry, its tag value or its content is
        // missing or empty.
        if (tireProductTag != null) {
            List<UnityTagBean> rankingTagBeans = tireProductTag.getRankingListTagList();
            if (rankingTagBeans != null && !rankingTagBeans.isEmpty()) {
                UnityTagBean rankingTagBean = rankingTagBeans.get(0);
                if (rankingTagBean != null) {
                    TagInfoBean tag = rankingTagBean.getTagValueInfo();
                    if (tag != null && !CarTextUtils.isEmptyOrNull(tag.getContent())) {
                        if (!CarTextUtils.isEmptyOrNull(rankingTagBean.getListId())) {
                            holder.itemView.setTag(R.id.rank_key, rankingTagBean.getListId());
                        }
                        holder.rankingTagText.setText(tag.getContent());
                        holder.rankingTagText.getPaint().setFakeBoldText(true);
                        holder.rankLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.rankLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.rankLayout.setVisibility(View.GONE);
                }
            } else {
                holder.rankLayout.setVisibility(View.GONE);
            }
        } else {
            holder.rankLayout.setVisibility(View.GONE);
        }
        // The ljyxList tag records at once whether a preferred image URL exists; the image itself
        // arrives later in the callback.
        if (tireProductTag != null && !CarTextUtils.isEmptyOrNull(tireProductTag.getTirePlusPreferredImg())) {
            GlideImageLoader.fromContext(context).setLowQuality(true).loadDrawableWithParams(tireProductTag.getTirePlusPreferredImg(),
                    false, new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Prefixes the brand text with four characters and covers exactly
                            // those four with the image span, so the image stands in for them on
                            // screen: display name "X" becomes the image followed by "X". The
                            // brand text is read when the callback fires.
                            String brandText = StringUtils.newBuilder("轮+优选").append(holder.brandText.getText().toString()).toString();
                            SpannableStringBuilder peopleSpan = new SpannableStringBuilder(brandText);
                            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            peopleSpan.setSpan(new CenteredImageSpan(resource), 0, 4, 1);
                            holder.brandText.setText(peopleSpan);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                    });
            holder.itemView.setTag(R.id.ljyxList, "true");
        } else {
            holder.itemView.setTag(R.id.ljyxList, "false");
        }
        PriceInfoBean priceInfoBean = tireProductDetailBean.getPriceInfo();
        priceTextBuilder.setLength(0);
        if (priceInfoBean != null) {
            // Builds the propertyValues tag as "takePrice:description:referencePrice:" followed by
            // the unity tag text. Missing parts are left empty, for example "399::459:tagA,tagB".
            // With no price info, the value is only the unity tags, because the builder is cleared
            // before this branch.
            priceTextBuilder.setLength(0);
            holder.priceInfoLayout.setVisibility(View.VISIBLE);
            String takePrice = priceInfoBean.getTakePrice();
            if (!CarTextUtils.isEmptyOrNull(takePrice)) {
                // The take price is rendered as a yuan span built by CarTextUtils from the price
                // string, 18, 12 and #FF270A.
                holder.priceText.setText(CarTextUtils.buildYuanSpanFromString(takePrice, 18, 12, "#FF270A"));
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setVisibility(View.GONE);
            }
            priceTextBuilder.append(CarTextUtils.emptyIfBlank(takePrice)).append(":");
            String description = priceInfoBean.getDescription();
            if (!CarTextUtils.isEmptyOrNull(description)) {
                holder.priceDescriptionText.setText(description);
                holder.priceDescriptionText.setTextColor(Color.parseColor("#FF270A"));
                holder.priceDescriptionText.setBackgroundResource(R.drawable.img_price_tag_bg);
                holder.priceDescriptionText.setVisibility(View.VISIBLE);
            } else {
                holder.priceDescriptionText.setVisibility(View.GONE);
            }
            priceTextBuilder.append(CarTextUtils.emptyIfBlank(description)).append(":");
            String referencePrice = priceInfoBean.getReferencePrice();
            if (!CarTextUtils.isEmptyOrNull(referencePrice)) {
                // The reference price is drawn struck through, with the RMB string resource passed
                // to the builder.
                holder.marketingPriceText.setText(CarTextUtils.buildStrikethroughText(
                        referencePrice,
                        context.getResources().getString(R.string.RMB), false
                ));
                holder.marketingPriceText.setTextColor(Color.parseColor("#4B5466"));
                holder.marketingPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.marketingPriceText.setVisibility(View.GONE);
            }
            priceTextBuilder.append(CarTextUtils.emptyIfBlank(referencePrice)).append(":");
            // blackPriceText is shown only when the price is marked member plus.
            holder.blackPriceText.setVisibility(priceInfoBean.isMemberPlus() ? View.VISIBLE : View.GONE);
        } else {
            holder.priceInfoLayout.setVisibility(View.GONE);
        }
        if (tireProductTag != null) {
            // psoriasisImage shows only when the tag holds a non-empty image URL; otherwise it is
            // hidden, also when there is no tag bean.
            if (!TextUtils.isEmpty(tireProductTag.getPsoriasisImg())) {
                GlideImageLoader.fromContext(context).loadImage(tireProductTag.getPsoriasisImg(), holder.psoriasisImage);
                holder.psoriasisImage.setVisibility(View.VISIBLE);
            } else {
                holder.psoriasisImage.setVisibility(View.GONE);
            }
        } else {
            holder.psoriasisImage.setVisibility(View.GONE);
        }
        // Loaded at 90dp square, matching the frame set below. An empty URL sets resource 0 so a
        // recycled row does not keep showing the previous tire.
        String productImage = tireProductDetailBean.getProductImage();
        if (!TextUtils.isEmpty(productImage)) {
            GlideImageLoader.fromContext(context).loadImageWithSize(productImage, holder.itemImage,
                    DensityUtil2.dp2px(context, 90),
                    DensityUtil2.dp2px(context, 90)
            );
        } else {
            holder.itemImage.setImageResource(0);
        }
        int stockOutStatus = tireProductDetailBean.getStockOutStatus();
        // Status 3 shows the pre-order text, and status 1 dims the block to 60% and shows the
        // shortage image. Alpha is reset to 1 in the other branches. The raw status is stored
        // as a string tag.
        switch (stockOutStatus) {
            case 3:
                holder.stockOutLayout.setAlpha(1);
                holder.predetermineText.setVisibility(View.VISIBLE);
                holder.shortageImage.setVisibility(View.GONE);
                break;
            case 1:
                holder.stockOutLayout.setAlpha(0.6f);
                holder.shortageImage.setVisibility(View.VISIBLE);
                holder.predetermineText.setVisibility(View.GONE);
                break;
            default:
                holder.stockOutLayout.setAlpha(1);
                holder.shortageImage.setVisibility(View.GONE);
                holder.predetermineText.setVisibility(View.GONE);
                break;
        }
        holder.itemView.setTag(R.id.shortage_status_key, String.valueOf(stockOutStatus));
        // Tapping the card reports the product with its list index (position - 1) and
        // leftTopLayout as the view.
        holder.rootLayout.setOnClickListener(view -> onItemClick(tireProductDetailBean, position, holder, view));
        // bindTopArea may overwrite tagTextBuilder, which is why the builder is cleared again
        // before the unity tags.
        bindTopArea(holder, position, tireProductDetailBean);
        // In compare mode the pk image and its background follow isSelected. Outside it the image
        // is hidden and the background removed.
        if (compareMode) {
            holder.pkClickImage.setVisibility(View.VISIBLE);
            if (tireProductDetailBean.isSelected()) {
                holder.pkClickImage.setImageResource(R.drawable.tire_pk_chosed);
                holder.pkClickLayout.setBackgroundResource(R.drawable.tire_pk_choosed);
            } else {
                holder.pkClickImage.setImageResource(R.drawable.tire_pk_unchose);
                holder.pkClickLayout.setBackgroundResource(R.drawable.tire_pk_unchoose);
            }
        } else {
            holder.pkClickImage.setVisibility(View.GONE);
            holder.pkClickLayout.setBackgroundResource(0);
        }
        // The image frame is 90dp square. It is offset 2dp from top and left when a label image
        // URL exists, so the label drawn behind it stays visible.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(context, 90), DensityUtil2.dp2px(context, 90));
        params.topMargin = CarTextUtils.isEmptyOrNull(productImageLabelUrl) ? 0 : DensityUtil2.dp2px(context, 2);
        params.leftMargin = CarTextUtils.isEmptyOrNull(productImageLabelUrl) ? 0 : DensityUtil2.dp2px(context, 2);
        holder.leftFrameLayout.setLayoutParams(params);
        holder.leftFrameLayout.setVisibility(View.VISIBLE);
        holder.rightTopLayout.setVisibility(View.VISIBLE);
        holder.rightTopLayout.setPadding(DensityUtil2.dp2px(context, 8), 0, DensityUtil2.dp2px(context, 8), DensityUtil2.dp2px(context, 10));
        if (holder.xianImage.getVisibility() == View.VISIBLE) {
            holder.xianImage.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams stockOutLayoutParams = (RelativeLayout.LayoutParams) holder.stockOutLayout.getLayoutParams();
        // In compare mode the stock-out block is inset 2dp on each side; otherwise it has no
        // margins.
        if (compareMode) {
            stockOutLayoutParams.setMargins(DensityUtil2.dp2px(context, 2), DensityUtil2.dp2px(context, 2), DensityUtil2.dp2px(context, 2), DensityUtil2.dp2px(context, 2));
        } else {
            stockOutLayoutParams.setMargins(0, 0, 0, 0);
        }
        holder.stockOutLayout.setLayoutParams(stockOutLayoutParams);
        tagTextBuilder.setLength(0);
        // The bottom click is cleared first and only set again when unity tags exist, so a
        // recycled row without them does not keep an old handler.
        holder.bottomLayout.setOnClickListener(null);
        holder.bottomLayout.setClickable(false);
        if (tireProductTag != null) {
            List<UnityTagBean> unityTagList = tireProductTag.getUnityTagList();
            // Unity tags are joined with commas for propertyValues. Each tag with a router
            // overwrites the selectedList tag, so the last routed tag wins: pid "P1" and router
            // "r" give "P1 r".
            if (unityTagList != null && !unityTagList.isEmpty()) {
                for (int i = 0; i < unityTagList.size(); i++) {
                    UnityTagBean bean = unityTagList.get(i);
                    if (bean == null) continue;
                    TagInfoBean tagValueInfo = bean.getTagValueInfo();
                    if (tagValueInfo == null) continue;
                    if (!CarTextUtils.isEmptyOrNull(tagValueInfo.getRouter())) {
                        holder.itemView.setTag(R.id.selectedList,
                                tireProductDetailBean.getPid() + " " + tagValueInfo.getRouter());
                    }
                    tagTextBuilder.append(tagValueInfo.getContent());
                    if (i != unityTagList.size() - 1) {
                        tagTextBuilder.append(",");
                    }
                }
                // A new layout manager and a new TireTagAdapter are created on every bind, so the
                // tag list always shows this product's tags.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                holder.bottomRecycler.setLayoutManager(linearLayoutManager);
                TireTagAdapter adapter = new TireTagAdapter(context, unityTagList, R.layout.layout_tire_tag_bottom);
                adapter.setTagClickListener(new TireTagAdapter.OnTireTagClickListener() {
                    // In compare mode a tag tap selects the product like a card tap. Otherwise it
                    // tracks the click with the product pid, router and list index, then navigates
                    // to the router; an empty router does nothing.
                    @Override
                    public void onTagValueClick(UnityTagBean bean) {
                        if (compareMode) {
                            if (itemListener != null) {
                                itemListener.onItemSelected(tireProductDetailBean, position - 1,
                                        holder.leftTopLayout, false);
                            }
                        } else {
                            TagInfoBean tagValueInfo = bean.getTagValueInfo();
                            if (tagValueInfo == null || TextUtils.isEmpty(tagValueInfo.getRouter())) {
                                return;
                            }
                            SensorCommonEventUtil.trackTagClick(tireProductDetailBean.getPid(), tagValueInfo.getRouter(), position - 1);
                            RouterNavigator.build(tagValueInfo.getRouter()).navigate(context);
                        }
                    }

                    @Override
                    public void onTagClick() {
                        if (itemListener != null) {
                            itemListener.onItemSelected(tireProductDetailBean, position - 1,
                                    holder.leftTopLayout, false);
                        }
                    }
                });
                holder.bottomRecycler.setAdapter(adapter);
                holder.bottomRecycler.setVisibility(View.VISIBLE);
                holder.bottomLayout.setOnClickListener(view -> {
                    onDetailClick(tireProductDetailBean, position, holder, view);
                });
            } else {
                holder.bottomRecycler.setVisibility(View.GONE);
            }
        } else {
            // Without a tag bean the inner adapter is removed; with an empty unity list it is only
            // hidden.
            holder.bottomRecycler.setAdapter(null);
            holder.bottomRecycler.setVisibility(View.GONE);
        }
        // Completes propertyValues with the unity tags; with price info 399, no description and
        // 459, and tags A and B, the value is "399::459:A,B".
        priceTextBuilder.append(CarTextUtils.emptyIfBlank(tagTextBuilder.toString()));
        holder.itemView.setTag(R.id.propertyValues, priceTextBuilder.toString());
        // item_key stores the product pid, and touching_bottom is set to false as on every item
        // row.
        holder.itemView.setTag(R.id.item_key, tireProductDetailBean.getPid());
        holder.itemView.setTag(R.id.touching_bottom, false);

        // Anchor the left and right top blocks, then place the bottom container below the right block once laid out
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.originalLayout);
        holder.originalLayout.setPadding(0, DensityUtil2.dp2px(context, 10), 0, 0);
        constraintSet.connect(R.id.ll_left_top, ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0);
        constraintSet.connect(R.id.ll_left_top, ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
        constraintSet.clear(R.id.ll_left_top, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.ll_right_top, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, 0);
        constraintSet.connect(R.id.ll_right_top, ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.ll_right_top, ConstraintSet.LEFT, R.id.ll_left_top, ConstraintSet.RIGHT, 0);
        constraintSet.clear(R.id.ll_right_top, ConstraintSet.BOTTOM);
        constraintSet.applyTo(holder.originalLayout);

        // Posting defers the bottom container's constraint to a later turn of the main thread,
        // after the top constraints above are applied. Each bind queues one such update.
        holder.rightTopLayout.post(() -> {
            ConstraintSet set = new ConstraintSet();
            set.clone(holder.originalLayout);
            set.clear(R.id.ll_bottom_container, ConstraintSet.TOP);
            set.connect(R.id.ll_bottom_container, ConstraintSet.TOP, R.id.ll_right_top, ConstraintSet.BOTTOM, 0);
            set.applyTo(holder.originalLayout);
        });

    }

    /**
     * Copies the given items into the existing list and rebinds every row, header and footer
     * included. The argument must be non-null, since ArrayList.addAll throws NullPointerException
     * on null. Later changes to the caller's list do not reach the adapter.
     */
    public void setData(List<TireProductDetailBean> tireProducts) {
        if (this.tireProducts != null) {
            this.tireProducts.clear();
            this.tireProducts.addAll(tireProducts);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a list index and notifies the adapter position one higher to skip the header:
     * addItem(p, 0) inserts at list index 0 and adapter position 1. An index outside 0 to size
     * throws from ArrayList.add.
     */
    public void addItem(TireProductDetailBean product, int position) {
        tireProducts.add(position, product);
        notifyItemInserted(position + 1);
    }

    /**
     * Takes a list index, not an adapter position, and returns null for a negative or too-large
     * index instead of throwing.
     */
    public TireProductDetailBean getItem(int position) {
        if (tireProducts != null && position >= 0 && position < tireProducts.size()) {
            return tireProducts.get(position);
        }
        return null;
    }

    /**
     * Opens the router through LoginHelper, then reports the click to Sensors.
     */
    @SensorsDataInstrumented
    private void onRouteClick(String router, View view) {
        LoginHelper.getInstance().openUrl(context, router);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Converts the adapter position to a list index for the listener. The Sensors call runs after
     * the listener and also when no listener is set.
     */
    @SensorsDataInstrumented
    private void onItemClick(TireProductDetailBean tireProduct, int position, TireListViewHolder holder, View view) {
        if (itemListener != null) {
            itemListener.onItemSelected(tireProduct, position - 1, holder.leftTopLayout, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same result as onItemClick; it is used for taps on the bottom layout of rows that have unity
     * tags.
     */
    @SensorsDataInstrumented
    private void onDetailClick(TireProductDetailBean tireProduct, int position, TireListViewHolder holder, View view) {
        if (itemListener != null) {
            itemListener.onItemSelected(tireProduct, position - 1, holder.leftTopLayout, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports a banner tap with a null product and the adapter position, then records the click,
     * like the inline banner handler.
     */
    @SensorsDataInstrumented
    private void onBannerClick(int position, View view) {
        if (itemListener != null) {
            itemListener.onItemSelected(null, position, null, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the web view route with the questionnaire URL under the key "Url". It reads
     * outerQuestionnaire at tap time; the prompt is shown only while that field is non-null.
     */
    @SensorsDataInstrumented
    private void openQuestionnaire(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", outerQuestionnaire.getUrl());
        StringUtils.buildRoute(FilterRouterAtivityEnums.webView, bundle).start(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Drops the questionnaire and rebinds the header, like the inline close handler, then records
     * the click.
     */
    @SensorsDataInstrumented
    private void onQuestionCloseClick(View view) {
        outerQuestionnaire = null;
        notifyItemChanged(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Picks one top-area content per product in order: an open questionnaire, then filter options,
     * then slogans, else none. A product with both filters and slogans shows the filters. With no
     * content the divider is shown, except on the last product, whose adapter position equals the
     * list size.
     */
    private void bindTopArea(TireListViewHolder holder, int position, TireProductDetailBean product) {
        if (product == null) return;
        List<TireListFilterBean> filterBeans = product.getTireFilter();
        List<TireListFilterBean> sloganBeans = product.getTireSlogans();
        TireQuestionnaireBean questionnaireBean = product.getTireQuestionnaire();
        String title = product.getLumbarTitle();
        int lumbar = product.getLumbarType();
        if (questionnaireBean != null && !questionnaireBean.isClosed()) {
            holder.scoreQuestionLayout.setVisibility(View.VISIBLE);
            holder.labLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            // The questionnaire layout gets the adapter position, not the list index, together
            // with the questionnaire listener.
            holder.scoreQuestionLayout.setData(questionnaireBean, position, questionnaireListener);
        } else if (filterBeans != null && !filterBeans.isEmpty()) {
            holder.labLayout.initGridView(filterBeans, "filter", title, lumbar, filterListener);
            holder.scoreQuestionLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        } else if (sloganBeans != null && !sloganBeans.isEmpty()) {
            holder.scoreQuestionLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            // Slogan texts are joined with single spaces into shortTagList, for example "A B" for
            // two slogans, unlike the comma-joined tags in bindItem.
            holder.labLayout.initGridView(sloganBeans, "slogans", title, lumbar, filterListener);
            tagTextBuilder.setLength(0);
            for (int i = 0; i < sloganBeans.size(); i++) {
                TireListFilterBean sloganBean = sloganBeans.get(i);
                if (sloganBean != null) {
                    tagTextBuilder.append(sloganBean.getShowText());
                    if (i != sloganBeans.size() - 1) {
                        tagTextBuilder.append(" ");
                    }
                }
            }
            holder.itemView.setTag(R.id.shortTagList, tagTextBuilder.toString());
            // Only the first slogan row bound by this adapter sends the event, carrying the joined
            // slogan text.
            if (shouldTrackRecommend) {
                TrackingHelper.trackEvent("tirelisting_recommendForYou", tagTextBuilder.toString());
                shouldTrackRecommend = false;
            }
        } else {
            if (tireProducts != null && tireProducts.size() == position) {
                holder.dividerView.setVisibility(View.GONE);
                holder.labLayout.setVisibility(View.GONE);
                holder.scoreQuestionLayout.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.labLayout.setVisibility(View.GONE);
                holder.scoreQuestionLayout.setVisibility(View.GONE);
                holder.itemView.setTag(R.id.shortTagList, "");
            }
        }
    }

    /**
     * Holds the views of all three row kinds in one class. bindViews fills only the group for its
     * view type and the rest stay null, so each bind path uses only its own group.
     */
    static class TireListViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage;
        RelativeLayout questionLayout;
        TextView questionText;
        TextView questionCloseText;
        DepositServiceLayout depositLayout;

        TextView footerText;
        TireKeFuLayout kefuLayout;
        // item
        RelativeLayout rootLayout;
        ConstraintLayout originalLayout;
        ImageView xianImage;
        TextView brandText;
        TextView newAdText;
        TextView ugcText;
        ImageView itemImage;
        RelativeLayout leftTopLayout;
        ImageView psoriasisImage;
        LinearLayout newSlogansLayout;
        ImageView videoImage;
        ImageView tireLabelImage;
        TireListLabLayout labLayout;
        ImageView pkClickImage;
        RelativeLayout pkClickLayout;
        LinearLayout stockOutLayout;
        BlackCardTextView blackPriceText;
        TextView predetermineText;
        FrameLayout leftFrameLayout;
        LinearLayout rightTopLayout;
        ImageView shortageImage;
        FlowLayout propertyTagLayout;
        RecyclerView bottomRecycler;
        LinearLayout bottomLayout;
        TextView commentRateText;
        LinearLayout rankLayout;
        TextView rankingTagText;
        FlowLayout priorityTagLayout;
        TextView vehicleBuyText;
        TextView priceText;
        TextView priceDescriptionText;
        TextView marketingPriceText;
        LinearLayout priceInfoLayout;
        RecommendTireLayout recommendTireLayout;
        LinearLayout ugcLayout;
        RelativeLayout ugcRootLayout;
        CircularImage ugcImage;
        View dividerView;
        FrameLayout reactViewContainer;
        ScoreQuestionnaireLayout scoreQuestionLayout;
        LinearLayout topRecommendLayout, noneTipLayout;
        TextView noneTipText, tipText;

        public TireListViewHolder(View itemView, int viewType) {
            super(itemView);
            bindViews(itemView, viewType);
        }

        /**
         * Leaves every view field null, so a holder made this way cannot be bound by
         * onBindViewHolder.
         */
        public TireListViewHolder(View itemView) {
            super(itemView);
        }

        private void bindViews(View itemView, int viewType) {
            // The header and footer each find only their own few views; any other type, including
            // the placeholder, looks up the full item view set.
            if (viewType == VIEW_TYPE_HEADER) {
                bannerImage = itemView.findViewById(R.id.img_banner);
                questionLayout = itemView.findViewById(R.id.rl_list_question);
                questionText = itemView.findViewById(R.id.tv_list_question);
                questionCloseText = itemView.findViewById(R.id.tv_list_question_close);
                depositLayout = itemView.findViewById(R.id.ll_deposit_service);
            } else if (VIEW_TYPE_FOOTER == viewType) {
                footerText = itemView.findViewById(R.id.tv_footer_view);
                kefuLayout = itemView.findViewById(R.id.ll_kefu_footer);
            } else {
                rootLayout = itemView.findViewById(R.id.rl_root);
                xianImage = itemView.findViewById(R.id.iv_tire_xian);
                brandText = itemView.findViewById(R.id.tv_brand);
                newAdText = itemView.findViewById(R.id.tv_new_ad);
                ugcText = itemView.findViewById(R.id.tv_ugc);
                itemImage = itemView.findViewById(R.id.iv_tire_list_item_img);
                leftTopLayout = itemView.findViewById(R.id.ll_left_top);
                psoriasisImage = itemView.findViewById(R.id.img_psoriasis);
                newSlogansLayout = itemView.findViewById(R.id.ll_new_slogans);
                videoImage = itemView.findViewById(R.id.img_vedio);
                tireLabelImage = itemView.findViewById(R.id.img_tire_label);
                labLayout = itemView.findViewById(R.id.tire_lab_layout);
                pkClickLayout = itemView.findViewById(R.id.rl_tire_pk_click);
                pkClickImage = itemView.findViewById(R.id.img_tire_pk_click);
                originalLayout = itemView.findViewById(R.id.ll_tire_original);
                stockOutLayout = itemView.findViewById(R.id.ll_stock_out);
                blackPriceText = itemView.findViewById(R.id.tv_item_black_price);
                predetermineText = itemView.findViewById(R.id.tv_tire_predetermine);
                leftFrameLayout = itemView.findViewById(R.id.frame_left);
                rightTopLayout = itemView.findViewById(R.id.ll_right_top);
                shortageImage = itemView.findViewById(R.id.img_shortage);
                propertyTagLayout = itemView.findViewById(R.id.fl_tire_property_tab);
                bottomRecycler = itemView.findViewById(R.id.rv_bottom);
                bottomLayout = itemView.findViewById(R.id.ll_bottom);
                commentRateText = itemView.findViewById(R.id.tv_comment_rate);
                rankLayout = itemView.findViewById(R.id.ll_rank);
                rankingTagText = itemView.findViewById(R.id.tv_ranking_tag);
                priorityTagLayout = itemView.findViewById(R.id.ll_priority_tag);
                vehicleBuyText = itemView.findViewById(R.id.tv_vehicle_buy);
                priceText = itemView.findViewById(R.id.tv_price);
                priceDescriptionText = itemView.findViewById(R.id.tv_description);
                marketingPriceText = itemView.findViewById(R.id.tv_marketing_price);
                priceInfoLayout = itemView.findViewById(R.id.ll_price_info);
                recommendTireLayout = itemView.findViewById(R.id.recommend_tire);
                ugcLayout = itemView.findViewById(R.id.ll_ugc);
                ugcRootLayout = itemView.findViewById(R.id.rl_ugc);
                ugcImage = itemView.findViewById(R.id.img_ugc);
                dividerView = itemView.findViewById(R.id.view_line);
                reactViewContainer = itemView.findViewById(R.id.tire_list_react_view_container);
                scoreQuestionLayout = itemView.findViewById(R.id.ll_score_question);
                topRecommendLayout = itemView.findViewById(R.id.ll_original_top_recommend);
                noneTipLayout = itemView.findViewById(R.id.ll_original_none_Tip);
                noneTipText = itemView.findViewById(R.id.tv_original_none_Tip);
                tipText = itemView.findViewById(R.id.tv_original_tip);
            }
        }
    }

    /**
     * Passed to ScoreQuestionnaireLayout through bindTopArea along with the row's adapter
     * position.
     */
    public interface QuestionnaireListener {
        void onScoreSelected(int score);

        void onQuestionSubmitted(TireQuestionReg questionReg);
    }

    /**
     * Receives true from header binding and false from footer and item binding.
     */
    public interface LoadingListener {
        void onLoadingChanged(boolean isLoading);
    }

    public interface ItemClickListener {
        void onItemTagClick(String tag);

        /**
         * position is a list index for product taps and the adapter position for banner taps, and
         * view is leftTopLayout or null. This adapter always passes doAction as false.
         */
        void onItemSelected(TireProductDetailBean tire, int position, View view, boolean doAction);

        void onItemLinkClick(String router);
    }

    /**
     * Passed into TireListLabLayout with the type string "filter" or "slogans", the lumbar title
     * and the lumbar type.
     */
    public interface FilterListener {
        void onFilterSelected(String type, int lumbar, int position);

        void onFilterReset(String type);
    }

    /**
     * Called each time the footer binds, so one scroll to the end can call it more than once.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
