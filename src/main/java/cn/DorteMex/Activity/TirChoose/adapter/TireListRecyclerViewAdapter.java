/*
 * Feeds a RecyclerView with a product list framed by one header row and one footer row. Row 0 is
 * the banner header, the last row is the load-more footer, and every row between maps to tireList
 * at position minus one. Binding an item row redraws every tag block, price, stock state and
 * compare-mode control from one TireProductDetailBean, depending on the compactMode and
 * compareMode flags. It also writes string tags onto the row view. Click, reach-top, reach-bottom
 * and filter events go out through four listener interfaces, which callers must set before rows
 * are bound.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

import cn.DorteMex.Activity.AutomotiveProducts.View.MyImageSpan;
import cn.DorteMex.Activity.TirChoose.view.RecommendTireLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListLabLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.domain.tireList.RecommendTireBean;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireProductTagBean;
import cn.DorteMex.domain.tireList.UnityTagBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.router.api.newapi.Router;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Because of the header row, adapter positions and list indexes always differ by one. Every
 * callback that reports a product passes position - 1.
 */
public class TireListRecyclerViewAdapter
        extends RecyclerView.Adapter<TireListRecyclerViewAdapter.ViewHolder> {
    /**
     * Created empty in the constructor and never replaced. setData and insertItem change its
     * contents in place, so getItemCount and getItemViewType always read the same list object.
     */
    private List<TireProductDetailBean> tireList;
    private ImageLoaderUtil imageLoader;
    private Context context;
    private String footerText;
    private OnReachTopListener onReachTopListener;
    private OnReachBottomListener onReachBottomListener;
    private OnItemClickListener onItemClickListener;
    private OnFilterItemClickListener onFilterItemClickListener;
    /**
     * Read from shared preferences once, in the constructor. A later change to the stored value is
     * not picked up until a new adapter is built. It is used as the coupon tag text when a price
     * has tag type 3.
     */
    private String couponLabel;
    private String bannerUrl;
    /**
     * Compact mode shows the sell-point, vehicle-buy, priority-tag, recommend-tire and ranking
     * blocks, and changes margins, comment-rate format and price description placement.
     */
    private boolean compactMode;// 紧凑模式
    /**
     * Compare mode shows the selection toggle on each item, narrows the margins, and sends
     * tag-value clicks to the item click listener instead of opening their routes.
     */
    private boolean compareMode;
    public final int columnCount = 3;
    /**
     * Lets the recommend-for-you tracking event fire only for the first item bound with slogan
     * filters during this adapter's lifetime. It is never reset to true.
     */
    private boolean firstRecommendPending = true;

    private static final int TYPE_HEADER = 0;  //说明是带有Header的

    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的

    private static final int TYPE_FOOTER = 2;  //说明是带有footer的

    /**
     * The context is kept for inflating rows, resolving resources and colours, loading images and
     * opening routes, so it must stay valid as long as the adapter does.
     */
    public TireListRecyclerViewAdapter(@NonNull Context context) {
        this.context = context;
        tireList = new ArrayList<>();
        imageLoader = ImageLoaderUtil.getInstance(context);
        couponLabel = SharePreferenceUtil.getString(context, "coupon_label");
    }

    /**
     * banner图url
     */
    public void setBannerUrl(String url) {
        // Only stored. The header reads it the next time it is bound, so a caller that changes it
        // must refresh row 0 itself.
        bannerUrl = url;
    }

    /**
     * 设置紧凑模式
     */
    public void setCompactMode(boolean compactMode) {
        // The setter does not notify the adapter. Rows already on screen keep their old layout
        // until they are bound again.
        this.compactMode = compactMode;
    }

    /**
     * 设置选品pk模式
     */
    public void setCompareMode(boolean compareMode) {
        // Like setCompactMode, this only stores the flag. Callers must trigger a rebind for
        // visible rows to pick up the change.
        this.compareMode = compareMode;
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the header and footer. An empty list still gives 2, so the header and
        // footer show with no products. With 3 products the count is 5: header, three items,
        // footer.
        return this.tireList != null ? tireList.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products, position 0 is the header, position 4 (size + 1) is the footer, and
        // positions 1 to 3 are items for list indexes 0 to 2.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == tireList.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 添加数据
     *
     * @param data List<TireProductDetailBean>
     */
    public void setData(List<TireProductDetailBean> data) {
        // Replaces the whole list and redraws all rows. data must not be null, because
        // ArrayList.addAll throws NullPointerException on null and would leave the list already
        // cleared.
        if (tireList != null) {
            tireList.clear();
            tireList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Restores layout values that the item row may change. The left frame becomes 90dp square and
     * the top-right block gets its padding back. The inner tire layout gets 2dp margins in compare
     * mode and none otherwise, and its background is cleared. bindItemView calls this after the
     * compare-mode controls are set.
     */
    private void resetItemLayout(@NonNull ViewHolder holder) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(90),
                DensityUtils.dp2px(90));
        // The 90dp left frame size here is the threshold the deferred constraint pass at the end
        // of bindItemView uses to choose which top block the bottom container sits under.
        holder.rightTopLayout.setPadding(DensityUtils.dp2px(8), 0, 0, DensityUtils.dp2px(10));
        holder.leftFrame.setLayoutParams(lp);
        holder.leftFrame.setVisibility(View.VISIBLE);
        holder.rightTopLayout.setVisibility(View.VISIBLE);
        if (holder.xianImage.getVisibility() == View.VISIBLE) {
            holder.xianImage.setVisibility(View.VISIBLE);
        }
        if (compareMode) {
            RelativeLayout.LayoutParams tireParams = (RelativeLayout.LayoutParams) holder.tireLayout.getLayoutParams();
            tireParams.setMargins(DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2),
                    DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2));
            holder.tireLayout.setLayoutParams(tireParams);
        } else {
            RelativeLayout.LayoutParams tireParams = (RelativeLayout.LayoutParams) holder.tireLayout.getLayoutParams();
            tireParams.setMargins(0, 0, 0, 0);
            holder.tireLayout.setLayoutParams(tireParams);
        }
        holder.tireLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The type is computed again from the position, not read from the holder, so the branch in
        // bindItemView matches the layout inflated for that position.
        int viewType = getItemViewType(position);
        bindItemView(holder, position, viewType);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout. The ViewHolder then looks up only the child
        // views that exist in that layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.activity_tire_list_header, parent, false);
        } else if (TYPE_FOOTER == viewType) {
            view = inflater.inflate(R.layout.tire_comment_all_footer_all_comment, parent, false);
        } else {
            view = inflater.inflate(R.layout.tire_list_new_item, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    /**
     * Binds one row by type. The header loads the banner, and the footer shows load-more text and
     * fires the reach-bottom callback. An item row is rebuilt from its product, and every view is
     * set explicitly, shown or hidden, so a recycled holder keeps nothing from the product it
     * showed before.
     */
    private void bindItemView(ViewHolder holder, final int position, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Reports true whenever the header is bound and false whenever the footer or an item
            // is bound. The listener therefore learns about the row bound most recently, not about
            // the scroll position itself.
            if (onReachTopListener != null) {
                onReachTopListener.onReachTop(true);
            }
            if (!TextUtils.isEmpty(bannerUrl)) {
                // The bitmap arrives asynchronously. The success callback puts it on the banner,
                // and a failed load hides the banner even though it was made visible just below.
                // Both callbacks return false, so the image loader still runs its own handling.
                imageLoader
                        .withOption(true)
                        .loadBitmap(bannerUrl, new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model,
                                    Target<Bitmap> target, DataSource dataSource,
                                    boolean isFirstResource) {
                                holder.bannerImage.setImageBitmap(resource);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
                                holder.bannerImage.setVisibility(View.GONE);
                                return false;
                            }
                        });
                holder.bannerImage.setVisibility(View.VISIBLE);
                // A banner click reaches the item listener with a null product, the header
                // position 0, and a null view. Listeners must expect a null item.
                holder.bannerImage.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, position, null, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                holder.bannerImage.setVisibility(View.GONE);
            }
            // Marks the header row as not being the end of the data, so whatever reads this tag
            // never treats it as the bottom.
            holder.itemView.setTag(R.id.touching_bottom, false);
        } else if (TYPE_FOOTER == viewType) {
            if (onReachTopListener != null) {
                onReachTopListener.onReachTop(false);
            }
            if (onReachBottomListener != null) {
                // Fired each time the footer is bound, that is, every time the footer scrolls into
                // view. The listener must tolerate repeated calls while a load is already running.
                onReachBottomListener.onReachBottom();
            }
            // With no footer text set, the footer shows the built-in loading message. Any other
            // text is shown as given.
            if (TextUtils.isEmpty(footerText)) {
                // "正在加载更多"
                holder.footerText.setTextColor(Color.parseColor(""));
                holder.footerText.setText("正在加载更多...");
            } else {
                holder.footerText.setTextColor(Color.parseColor(""));
                holder.footerText.setText(footerText);
                // The row is marked as touching the bottom only when the footer text equals the
                // no_loaddata string resource. Any other footer text marks it false.
                if (TextUtils.equals(footerText,
                        context.getResources().getString(R.string.no_loaddata))) {
                    //暂无数据
                    holder.itemView.setTag(R.id.touching_bottom, true);
                } else {
                    holder.itemView.setTag(R.id.touching_bottom, false);
                }
            }
        } else {
            if (onReachTopListener != null) {
                onReachTopListener.onReachTop(false);
            }
            // Items are looked up at position - 1 because of the header. A null entry leaves the
            // recycled holder exactly as it was last bound.
            final TireProductDetailBean product = tireList.get(position - 1);
            if (product == null) {
                return;
            }
            TireProductTagBean tireProductTag = product.getTireProductTag();

            // The item layout params are cast to RecyclerView.LayoutParams, so the root view must
            // stay the direct child handed to the RecyclerView. Margins are 5dp at the sides in
            // compare mode, none in compact mode with 8dp side padding instead, and 10dp
            // otherwise.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
            if (compareMode) {
                if (position != 0) {
                    marginLayoutParams.setMargins(DensityUtils.dip2px(context, 5),
                            DensityUtils.dip2px(context, 10),
                            DensityUtils.dip2px(context, 5), 0);
                } else {
                    marginLayoutParams
                            .setMargins(DensityUtils.dip2px(context, 5), 0, DensityUtils.dip2px(context, 5),
                                    0);
                }
                if (compactMode) {
                    holder.rootLayout.setPadding(0, 0, 0, 0);
                }
            } else {
                if (compactMode) {
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                    holder.rootLayout
                            .setPadding(DensityUtils.dip2px(context, 8), 0,
                                    DensityUtils.dip2px(context, 8),
                                    0);
                } else {
                    if (position != 0) {
                        marginLayoutParams.setMargins(DensityUtils.dip2px(context, 10),
                                DensityUtils.dip2px(context, 10),
                                DensityUtils.dip2px(context, 10), 0);
                    } else {
                        marginLayoutParams
                                .setMargins(DensityUtils.dip2px(context, 10), 0,
                                        DensityUtils.dip2px(context, 10),
                                        0);
                    }
                    holder.rootLayout.setPadding(0, 0, 0, 0);
                }
            }
            holder.rootLayout.setLayoutParams(marginLayoutParams);

            // A global configuration value chooses the corner badge. "0" shows the new-product tag
            // for new products only. A value starting with "http" is loaded as the badge image,
            // with a bundled drawable as the default. Any other non-empty value hides both. An
            // empty value leaves both views as they were.
            String tireListLuntaixian = SetInitDate.configure.getTireListLuntaixian();
            if (!TextUtils.isEmpty(tireListLuntaixian)) {
                if (TextUtils.equals(tireListLuntaixian, "0")) {
                    if (product.isNewProduct()) {
                        holder.newTagImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.newTagImage.setVisibility(View.GONE);
                    }
                    holder.xianImage.setVisibility(View.GONE);
                } else if (tireListLuntaixian.startsWith("http")) {
                    imageLoader.loadImageWithDefault(R.drawable.tirexian, tireListLuntaixian, holder.xianImage);
                    holder.xianImage.setVisibility(View.VISIBLE);
                    holder.newTagImage.setVisibility(View.GONE);
                } else {
                    holder.xianImage.setVisibility(View.GONE);
                    holder.newTagImage.setVisibility(View.GONE);
                }
            }
            if (product.isHasVideo()) {
                holder.videoImage.setVisibility(View.VISIBLE);
            } else {
                holder.videoImage.setVisibility(View.GONE);
            }

            // The title is built from the brand, with each "/" turned into a space, followed by
            // the Chinese and English pattern names joined through ApiHelper. Missing pattern
            // names are skipped, so the title can be the brand alone.
            final String brandTitle = product.getBrand();
            String peltaVik = product.getTirePattern_CN();
            String enSize = product.getTirePattern_EN();
            String productSpec = "";
            if (!TextUtils.isEmpty(peltaVik)) {
                productSpec = ApiHelper.concat("", peltaVik, "");
            }
            if (!TextUtils.isEmpty(enSize)) {
                productSpec = ApiHelper.concat(productSpec, enSize);
            }
            ApiHelper.setConcatText(!StringUtil.isNullOrEmpty(brandTitle) &&
                            brandTitle.contains("/") ?
                            brandTitle.replace("/", " ") : brandTitle,
                    "", productSpec, holder.brandText);

            // These text settings are applied on every bind because the plus-preferred image
            // callback below can replace the text with a spanned copy.
            holder.brandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.brandText.setMaxLines(2);
            holder.brandText.setEllipsize(TextUtils.TruncateAt.END);
            holder.brandText.getPaint().setFakeBoldText(true);
            holder.brandText.setIncludeFontPadding(false);

            if (tireProductTag != null) {
                // Child tag views are created again on every bind, so old ones are removed first.
                // Otherwise a recycled row would keep adding tags.
                holder.propertyTabLayout.removeAllViews();
                LinearLayout.LayoutParams paramsTab =
                        (LinearLayout.LayoutParams) holder.propertyTabLayout.getLayoutParams();
                // Install tags come first, then property tags, and both are drawn in the same flow
                // layout in that order.
                List<TagInfoBean> allTags = new ArrayList<>();
                List<TagInfoBean> installTags = tireProductTag.getInstallTagList();
                // The install-tag tag is reset to empty first, so a product without install tags
                // does not keep the previous product's value. With contents A and B it becomes
                // "A,B".
                holder.itemView.setTag(R.id.productInstallTags, "");
                if (installTags != null && !installTags.isEmpty()) {
                    allTags.addAll(installTags);
                    StringBuilder installBuilder = new StringBuilder();
                    for (int i = 0; i < installTags.size(); i++) {
                        TagInfoBean tagInfoBean = installTags.get(i);
                        if (tagInfoBean != null) {
                            installBuilder.append(tagInfoBean.getContent());
                            if (i != installTags.size() - 1) {
                                installBuilder.append(",");
                            }
                        }
                    }
                    holder.itemView.setTag(R.id.productInstallTags, installBuilder.toString());
                }

                List<TagInfoBean> properties = tireProductTag.getTirePropertiesTagList();
                if (properties != null && !properties.isEmpty()) {
                    allTags.addAll(properties);
                }
                if (!allTags.isEmpty()) {
                    LinearLayout.LayoutParams txtParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The flow layout gets a 3dp bottom margin while it has tags. Some tag
                    // contents raise this to 4dp and use smaller text.
                    paramsTab.bottomMargin = DensityUtils.dp2px(3);
                    for (int i = 0; i < allTags.size(); i++) {
                        TagInfoBean propertyTag = allTags.get(i);
                        // Null tags and tags with empty content are skipped, so a list holding
                        // only such tags still makes the layout visible but leaves it with no
                        // children.
                        if (propertyTag == null || StringUtil.isNullOrEmpty(propertyTag.getContent())) {
                            continue;
                        }
                        TextView textView = new TextView(context);
                        textView.setText(StringUtil.nullToEmpty(propertyTag.getContent()));
                        // ColorUtil.parseColor takes the tag's own colour string and a resource
                        // colour to fall back on, so missing server colours get the default grey
                        // text, white fill and white border.
                        textView.setTextColor(ColorUtil.parseColor(propertyTag.getFontColor(),
                                context.getResources().getColor(R.color.gray_99)));
                        if (TextUtils.equals(propertyTag.getContent(), "") ||
                                TextUtils.equals(propertyTag.getContent(), "") ||
                                TextUtils.equals(propertyTag.getContent(), "")) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            paramsTab.bottomMargin = DensityUtils.dp2px(4);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        // Each tag gets its own rounded rectangle, with a 2dp corner radius and a
                        // 0.5dp border. A drawable is not shared between tags, so one tag's
                        // colours cannot leak into another.
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(propertyTag.getBgColor(),
                                context.getResources().getColor(R.color.white)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(propertyTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        textView.setBackground(gDrawable);
                        String bgColor = propertyTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            textView.setPadding(0, 0, 0, 0);
                            txtParams.bottomMargin = 0;
                        } else {
                            textView.setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3), 0);
                            txtParams.bottomMargin = DensityUtils.dp2px(2);
                        }
                        // Every property tag gets a 6dp right margin and a 15dp minimum height, so
                        // tags of different text sizes line up in the flow.
                        txtParams.rightMargin = DensityUtils.dp2px(6);
                        textView.setLayoutParams(txtParams);
                        textView.setGravity(Gravity.CENTER);
                        textView.setMinHeight(DensityUtils.dp2px(15));
                        holder.propertyTabLayout.addView(textView);
                    }
                    holder.propertyTabLayout.setLayoutParams(paramsTab);
                    holder.propertyTabLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.propertyTabLayout.setVisibility(View.GONE);
                }
                holder.sloganLayout.removeAllViews();
                // Reset before the slogan loop for the same reason as the install-tag tag. It ends
                // up holding the slogan contents joined with commas.
                holder.itemView.setTag(R.id.productLevelTags, "");
                List<TagInfoBean> sloganTags = tireProductTag.getSloganTagList();
                if (sloganTags != null && !sloganTags.isEmpty()) {
                    StringBuilder levelBuilder = new StringBuilder();
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, DensityUtils.dip2px(context, 6), 0);
                    for (int i = 0; i < sloganTags.size(); i++) {
                        TagInfoBean sloganTag = sloganTags.get(i);
                        if (sloganTag == null || StringUtil.isNullOrEmpty(sloganTag.getContent())) {
                            continue;
                        }
                        // Slogan tags are single-line and cut off with an ellipsis. Their defaults
                        // are a red text colour and a tinted fill, unlike the grey-on-white
                        // defaults of property tags.
                        TextView textView = new TextView(context);
                        textView.setLayoutParams(lp);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textView.setText(StringUtil.nullToEmpty(sloganTag.getContent()));
                        textView.setTextColor(ColorUtil.parseColor(sloganTag.getFontColor(),
                                context.getResources().getColor(R.color.colorDF3448)));
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(sloganTag.getBgColor(),
                                context.getResources()
                                        .getColor(R.color.color27FE8545)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(sloganTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        textView.setBackground(gDrawable);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = sloganTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            textView.setPadding(0, 0, 0, 0);
                        } else {
                            textView.setPadding(DensityUtils.dp2px(3), DensityUtils.dp2px(1),
                                    DensityUtils.dp2px(3), DensityUtils.dp2px(1));
                        }
                        holder.sloganLayout.addView(textView);
                        // Only tags that were drawn are appended. The comma is added by index, so
                        // a skipped last tag can leave the string ending in a comma.
                        levelBuilder.append(sloganTag.getContent());
                        if (i != sloganTags.size() - 1) {
                            levelBuilder.append(",");
                        }
                    }
                    holder.itemView.setTag(R.id.productLevelTags, levelBuilder.toString());
                    holder.sloganLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.sloganLayout.setVisibility(View.GONE);
                }
                // Only the first ad-words tag is shown. If it is null or empty, the text view is
                // hidden even when later tags in the list have content.
                List<TagInfoBean> adWordsTags = tireProductTag.getAdWordsTagList();
                if (adWordsTags != null && !adWordsTags.isEmpty()) {
                    TagInfoBean adWordsTag = adWordsTags.get(0);
                    if (adWordsTag == null || StringUtil.isNullOrEmpty(adWordsTag.getContent())) {
                        holder.newAdText.setVisibility(View.GONE);
                    } else {
                        holder.newAdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        holder.newAdText.setText(StringUtil.nullToEmpty(adWordsTag.getContent()));
                        holder.newAdText
                                .setTextColor(ColorUtil.parseColor(adWordsTag.getFontColor(), context
                                        .getResources().getColor(com.dortemex.kefu.R.color.gray66)));
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(adWordsTag.getBgColor(),
                                context.getResources().getColor(R.color.white)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(adWordsTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        holder.newAdText.setBackground(gDrawable);
                        holder.newAdText.setMaxLines(1);
                        holder.newAdText.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = adWordsTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            holder.newAdText.setPadding(0, 0, 0, 0);
                        } else {
                            holder.newAdText
                                    .setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3),
                                            0);
                        }
                        holder.newAdText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.newAdText.setVisibility(View.GONE);
                }
                // The sell-point block shows only in compact mode and uses only the first
                // sell-point tag. An optional icon comes from a separate URL on the product tag
                // bean.
                List<TagInfoBean> ugcTags = tireProductTag.getTireSellPointTags();
                if (compactMode && ugcTags != null && !ugcTags.isEmpty()) {
                    TagInfoBean sellPointTag = ugcTags.get(0);
                    if (sellPointTag == null || StringUtil.isNullOrEmpty(sellPointTag.getContent())) {
                        holder.ugcLayout.setVisibility(View.GONE);
                    } else {
                        holder.ugcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        holder.ugcText.setText(StringUtil.nullToEmpty(sellPointTag.getContent()));
                        holder.ugcText
                                .setTextColor(ColorUtil.parseColor(sellPointTag.getFontColor(), context
                                        .getResources().getColor(com.dortemex.kefu.R.color.gray66)));
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(sellPointTag.getBgColor(),
                                context.getResources().getColor(R.color.white)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(sellPointTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        holder.ugcText.setBackground(gDrawable);
                        holder.ugcText.setMaxLines(1);
                        holder.ugcText.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = sellPointTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            holder.ugcText.setPadding(0, 0, 0, 0);
                        } else {
                            holder.ugcText
                                    .setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3),
                                            0);
                        }
                        if (!StringUtil.isNullOrEmpty(tireProductTag.getTireSellPointIconImg())) {
                            // The icon loads asynchronously and is set as the image view's
                            // background, shown only once it arrives. A failed load hides just the
                            // icon and leaves the sell-point text visible.
                            ImageLoaderUtil.getInstance(context)
                                    .withOption(true)
                                    .loadDrawable(tireProductTag.getTireSellPointIconImg(),
                                            new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onResourceReady(Drawable resource,
                                                        Object model, Target<Drawable> target,
                                                        DataSource dataSource,
                                                        boolean isFirstResource) {
                                                    holder.ugcImage.setBackground(resource);
                                                    holder.ugcImage.setVisibility(View.VISIBLE);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onLoadFailed(@Nullable
                                                        GlideException e, Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {
                                                    holder.ugcImage.setVisibility(View.GONE);
                                                    return false;
                                                }
                                            });
                        } else {
                            holder.ugcImage.setVisibility(View.GONE);
                        }
                        holder.ugcLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ugcLayout.setVisibility(View.GONE);
                }
                // Compact mode only, using the first recommend tag, with 10sp text. Its text is
                // read later by the compact comment-rate block, so this block must stay above it.
                List<TagInfoBean> vehicleBuyTags = tireProductTag.getTireRecommendTags();
                if (compactMode && vehicleBuyTags != null && !vehicleBuyTags.isEmpty()) {
                    TagInfoBean vehicleBuyTag = vehicleBuyTags.get(0);
                    if (vehicleBuyTag == null || StringUtil.isNullOrEmpty(vehicleBuyTag.getContent())) {
                        holder.vehicleBuyText.setVisibility(View.GONE);
                    } else {
                        holder.vehicleBuyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        holder.vehicleBuyText.setText(StringUtil.nullToEmpty(vehicleBuyTag.getContent()));
                        holder.vehicleBuyText
                                .setTextColor(ColorUtil.parseColor(vehicleBuyTag.getFontColor(), context
                                        .getResources().getColor(com.dortemex.kefu.R.color.gray66)));
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(vehicleBuyTag.getBgColor(),
                                context.getResources().getColor(R.color.white)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(vehicleBuyTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        holder.vehicleBuyText.setBackground(gDrawable);
                        holder.vehicleBuyText.setMaxLines(1);
                        holder.vehicleBuyText.setEllipsize(TextUtils.TruncateAt.END);
                        String bgColor = vehicleBuyTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            holder.vehicleBuyText.setPadding(0, 0, 0, 0);
                        } else {
                            holder.vehicleBuyText
                                    .setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3),
                                            0);
                        }
                        holder.vehicleBuyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.vehicleBuyText.setVisibility(View.GONE);
                }
                // In compact mode the comment line holds the comment count text and the favourable
                // rate. The rate is rounded to one decimal and trailing zeros are dropped: 98.0
                // shows as "98" and 96.54 as "96.5". A zero or negative rate shows the comment
                // count text alone.
                if (compactMode) {
                    ProductStatisticBean statisticBean = product.getProductStatistics();
                    if (statisticBean != null) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        String temp = "";
                        if (statisticBean.getFavourableRate() > 0) {
                            String rate = BigDecimal.valueOf(Double.parseDouble(
                                    decimalFormat.format(statisticBean.getFavourableRate())))
                                    .stripTrailingZeros().toPlainString() + "";
                            // Reads the vehicle-buy text set just above, to save width. When it is
                            // at most 12 characters, both count and rate are shown, as "X 98".
                            // When it is longer, only the count text is shown, or only the rate if
                            // the count text is empty.
                            String vehicleBuyText = holder.vehicleBuyText.getText().toString();
                            if (StringUtil.isNullOrEmpty(vehicleBuyText) ||
                                    vehicleBuyText.length() <= 12) {
                                temp = StringUtil.nullToEmpty(statisticBean.getShowCommentTimesInfo()) + " " +
                                        rate;
                            } else {
                                if (!StringUtil.isNullOrEmpty(statisticBean.getShowCommentTimesInfo())) {
                                    temp = statisticBean.getShowCommentTimesInfo();
                                } else {
                                    temp = rate;
                                }
                            }
                        } else {
                            temp = statisticBean.getShowCommentTimesInfo();
                        }
                        holder.commentRateText.setText(temp);
                        holder.commentRateText.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentRateText.setVisibility(View.GONE);
                    }
                }
                // Compact-only priority tags, drawn as 10sp flow children with the same background
                // and padding rules as the property tags. Old children are removed only when new
                // tags are about to be drawn.
                List<TagInfoBean> productPropertiesTags = tireProductTag.getProductPropertiesTags();
                if (compactMode && productPropertiesTags != null &&
                        !productPropertiesTags.isEmpty()) {
                    holder.priorityTagLayout.removeAllViews();
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (int i = 0; i < productPropertiesTags.size(); i++) {
                        TagInfoBean productPropertiesTag = productPropertiesTags.get(i);
                        if (productPropertiesTag == null ||
                                StringUtil.isNullOrEmpty(productPropertiesTag.getContent())) {
                            continue;
                        }
                        TextView textView = new TextView(context);
                        textView.setText(StringUtil.nullToEmpty(productPropertiesTag.getContent()));
                        textView.setTextColor(ColorUtil.parseColor(productPropertiesTag.getFontColor(),
                                context.getResources().getColor(R.color.gray_99)));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        GradientDrawable gDrawable = new GradientDrawable();
                        gDrawable.setShape(GradientDrawable.RECTANGLE);
                        gDrawable.setCornerRadius(DensityUtils.dp2px(2));
                        gDrawable.setColor(ColorUtil.parseColor(productPropertiesTag.getBgColor(),
                                context.getResources().getColor(R.color.white)));
                        gDrawable.setStroke(DensityUtils.dp2px(0.5f),
                                ColorUtil.parseColor(productPropertiesTag.getBorderColor(),
                                        context.getResources().getColor(R.color.white)));
                        textView.setBackground(gDrawable);
                        String bgColor = productPropertiesTag.getBgColor();
                        if (TextUtils.equals(bgColor, "") || TextUtils.equals(bgColor, "")) {
                            textView.setPadding(0, 0, 0, 0);
                            lp.bottomMargin = 0;
                        } else {
                            textView.setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3), 0);
                            lp.bottomMargin = DensityUtils.dp2px(2);
                        }
                        lp.rightMargin = DensityUtils.dp2px(6);
                        textView.setLayoutParams(lp);
                        textView.setGravity(Gravity.CENTER);
                        textView.setMinHeight(DensityUtils.dp2px(15));
                        holder.priorityTagLayout.addView(textView);
                    }
                    holder.priorityTagLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.priorityTagLayout.setVisibility(View.GONE);
                }
                List<RecommendTireBean> recommendTireBeans =
                        tireProductTag.getTireListForYouRecommendTags();
                // Shows the first recommended tire through RecommendTireLayout.showData and passes
                // the compare flag on. In compare mode it adds an 8dp right margin.
                if (compactMode && recommendTireBeans != null && !recommendTireBeans.isEmpty()) {
                    RecommendTireBean recommendTireBean = recommendTireBeans.get(0);
                    if (recommendTireBean != null) {
                        holder.recommendTireLayout.showData(recommendTireBean, compareMode);
                        holder.recommendTireLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) holder
                                .recommendTireLayout.getLayoutParams();
                        if (compareMode) {
                            lp.rightMargin = DensityUtils.dp2px(8);
                        } else {
                            lp.rightMargin = 0;
                        }
                        holder.recommendTireLayout.setLayoutParams(lp);
                    } else {
                        holder.recommendTireLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.recommendTireLayout.setVisibility(View.GONE);
                }
            } else {
                // Without a tag bean, every tag-driven block is hidden. Their child views are not
                // removed, but they stay out of sight until a later product has tags.
                holder.propertyTabLayout.setVisibility(View.GONE);
                holder.sloganLayout.setVisibility(View.GONE);
                holder.newAdText.setVisibility(View.GONE);
                holder.ugcLayout.setVisibility(View.GONE);
                holder.vehicleBuyText.setVisibility(View.GONE);
                holder.priorityTagLayout.setVisibility(View.GONE);
                holder.recommendTireLayout.setVisibility(View.GONE);
            }

            // In compact mode the first ranking tag is shown in its own bold line. In non-compact
            // mode the ranking tags go into the bottom tag list instead, which is built further
            // down.
            if (compactMode && tireProductTag != null) {
                List<UnityTagBean> rankList = tireProductTag.getRankingListTagList();
                if (rankList != null && !rankList.isEmpty()) {
                    UnityTagBean unityTagBean = rankList.get(0);
                    if (unityTagBean != null) {
                        TagInfoBean tagValueInfo = unityTagBean.getTagValueInfo();
                        if (tagValueInfo != null &&
                                !StringUtil.isNullOrEmpty(tagValueInfo.getContent())) {
                            // The rank key is written only when the ranking entry has a list id
                            // and is never cleared here. Code that reads it should pair it with
                            // the item_key tag set at the end of the bind.
                            if (!StringUtil.isNullOrEmpty(unityTagBean.getListId())) {
                                holder.itemView.setTag(R.id.rank_key, unityTagBean.getListId());
                            }
                            holder.rankingText.setText(tagValueInfo.getContent());
                            holder.rankingText.getPaint().setFakeBoldText(true);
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

            if (tireProductTag != null &&
                    !StringUtil.isNullOrEmpty(tireProductTag.getTirePlusPreferredImg())) {
                // When the plus-preferred image arrives, the brand text is read again and rebuilt
                // as a spannable, with the image drawn through MyImageSpan over its leading
                // characters at the drawable's own size. The ljyxList tag is set right away,
                // whether or not the image loads.
                ImageLoaderUtil.getInstance(context)
                        .withOption(true)
                        .loadDrawable(tireProductTag.getTirePlusPreferredImg(),
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                            Target<Drawable> target, DataSource dataSource,
                                            boolean isFirstResource) {
                                        String title = holder.brandText.getText().toString();
                                        SpannableStringBuilder stringBuilder =
                                                new SpannableStringBuilder(
                                                        ApiHelper.newBuilder("").append(title).toString());
                                        resource.setBounds(0, 0, resource.getIntrinsicWidth(),
                                                resource.getIntrinsicHeight());
                                        stringBuilder
                                                .setSpan(new MyImageSpan(resource), 0, 4, 1);
                                        holder.brandText.setText(stringBuilder);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e,
                                            Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                                        return false;
                                    }
                                });
                holder.itemView.setTag(R.id.ljyxList, "true");
            } else {
                holder.itemView.setTag(R.id.ljyxList, "false");
            }

            // The non-compact comment line puts the rounded rate first and adds the comment count
            // text after a space when there is one. A rate of 98.0 with count text X gives "98 X".
            if (!compactMode) {
                ProductStatisticBean statisticBean = product.getProductStatistics();
                if (statisticBean != null) {
                    String temp = "";
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    if (statisticBean.getFavourableRate() > 0) {
                        String format = decimalFormat.format(statisticBean.getFavourableRate());
                        double rate = Double.parseDouble(format);
                        temp = BigDecimal.valueOf(rate).stripTrailingZeros().toPlainString() + "" +
                                (!StringUtil.isNullOrEmpty(statisticBean.getShowCommentTimesInfo())
                                        ? ApiHelper.newBuilder(" ")
                                        .append(statisticBean.getShowCommentTimesInfo())
                                        .toString() : "");
                    } else {
                        temp = statisticBean.getShowCommentTimesInfo();
                    }
                    holder.commentRateText.setText(temp);
                    holder.commentRateText.setVisibility(View.VISIBLE);
                } else {
                    holder.commentRateText.setVisibility(View.GONE);
                }
            }

            // The price block changes the PriceInfoBean itself (description, marketing price,
            // price). The changes stay on the bean, so a later bind of the same product starts
            // from the changed values, not from the server's.
            PriceInfoBean info = product.getPriceInfo();
            if (info != null) {
                holder.priceInfoLayout.setVisibility(View.VISIBLE);
                String takePrice = info.getTakePrice();
                String description = info.getDescription();
                // For tag type 3 the coupon label is shown as a separate tag in non-compact mode
                // and the description is cleared. In compact mode the label becomes the
                // description and shows in the description line.
                if (info.getTagType() == 3) {
                    if (!compactMode) {
                        holder.couponPriceTagText.setVisibility(View.VISIBLE);
                        holder.couponPriceTagText.setText(couponLabel);
                        info.setDescription(null);
                    } else {
                        info.setDescription(couponLabel);
                    }
                } else {
                    // When the take price or the description is missing, ordinary products lose
                    // their marketing price and flash-sale products get an empty description. When
                    // both are present, the take price replaces the displayed price.
                    if (StringUtil.isNullOrEmpty(takePrice) || StringUtil.isNullOrEmpty(description)) {
                        if (StringUtil.isNullOrEmpty(product.getFlashSaleID())) {
                            info.setMarketingPrice(null);
                        } else {
                            info.setDescription("");
                        }
                    } else {
                        info.setPrice(takePrice);
                    }
                    holder.couponPriceTagText.setVisibility(View.GONE);
                }
                if (!StringUtil.isNullOrEmpty(info.getPrice())) {
                    // Only the price set just above reaches the screen. The format call is given
                    // 18 and 12 as its two size arguments.
                    holder.priceText.setText(StringUtil.formatPriceSpan(info.getPrice(),
                            18, 12, ""));
                    holder.priceText.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setVisibility(View.GONE);
                }
                if (compactMode) {
                    if (!StringUtil.isNullOrEmpty(info.getDescription())) {
                        holder.descriptionText.setText(info.getDescription());
                        holder.descriptionText.setVisibility(View.VISIBLE);
                    } else {
                        holder.descriptionText.setVisibility(View.GONE);
                    }
                    // In compact mode the left block is made INVISIBLE rather than GONE, so it
                    // keeps its space in the layout while the description moves to the compact
                    // line.
                    holder.leftLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.descriptionText.setVisibility(View.GONE);
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    if (!StringUtil.isNullOrEmpty(info.getDescription())) {
                        holder.promotionText.setText(info.getDescription());
                        holder.promotionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        holder.promotionText.setVisibility(View.VISIBLE);
                    } else {
                        holder.promotionText.setVisibility(View.GONE);
                    }
                }
                if (!StringUtil.isNullOrEmpty(info.getMarketingPrice())) {
                    holder.marketingPriceText.setText(StringUtil.formatMarketingPrice(
                            info.getMarketingPrice(), context.getResources().getString(R.string.RMB),
                            false));
                    holder.marketingPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.marketingPriceText.setVisibility(View.GONE);
                }
                // The member price goes through BlackCardTextView.setPrice after being formatted
                // to two decimals. It is hidden when the bean has no member price.
                if (!StringUtil.isNullOrEmpty(info.getMemberPlusPrice())) {
                    holder.blackPriceText
                            .setPrice(StringUtil.formatPrice2Decimals(info.getMemberPlusPrice()));
                    holder.blackPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.blackPriceText.setVisibility(View.GONE);
                }
            } else {
                holder.priceInfoLayout.setVisibility(View.GONE);
            }

            if (tireProductTag != null) {
                if (!TextUtils.isEmpty(tireProductTag.getPsoriasisImg())) {
                    ImageLoaderUtil.getInstance(context)
                            .loadImage(tireProductTag.getPsoriasisImg(), holder.psoriasisImage);
                    holder.psoriasisImage.setVisibility(View.VISIBLE);
                } else {
                    holder.psoriasisImage.setVisibility(View.GONE);
                }
            } else {
                holder.psoriasisImage.setVisibility(View.GONE);
            }
            // Uses the first image URL, loaded at 120dp square. With no URL the image is cleared
            // with resource 0, so a recycled row does not show the previous tire.
            String mainImage = "";
            if (product.getImage() != null && product.getImage().getImageUrlList() != null) {
                List<String> imageList = product.getImage().getImageUrlList();
                if (!imageList.isEmpty()) {
                    mainImage = imageList.get(0);
                }
            }
            if (!TextUtils.isEmpty(mainImage)) {
                ImageLoaderUtil.getInstance(context)
                        .loadImageResized(mainImage, holder.tireImage,
                                DensityUtils.dip2px(context, 120),
                                DensityUtils.dip2px(context, 120));
            } else {
                holder.tireImage.setImageResource(0);
            }
            final int stockOutStatus = product.getStockOutStatus();
            // Status 1 dims the stock block to 60% and shows the shortage image and the reserve
            // overlay. Status 3 shows only the pre-order text. Any other value restores full
            // opacity and hides all three. The status is also stored as a string tag on the row.
            switch (stockOutStatus) {
                case 1://缺货
                    // The overlay height can only be read after layout, so it is posted. The
                    // overlay is then given the stock block's measured height at full width.
                    holder.stockOutLayout.post(() -> {
                        int measuredHeight = holder.stockOutLayout.getMeasuredHeight();
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        measuredHeight);
                        holder.reserveLayout.setLayoutParams(layoutParams);
                    });
                    holder.stockOutLayout.setAlpha(0.6f);
                    holder.shortageImage.setVisibility(View.VISIBLE);
                    holder.predetermineText.setVisibility(View.GONE);
                    holder.reserveLayout.setVisibility(View.VISIBLE);
                    break;
                case 3://缺货预定
                    holder.predetermineText.setVisibility(View.VISIBLE);
                    holder.shortageImage.setVisibility(View.GONE);
                    break;
                default:
                    holder.stockOutLayout.setAlpha(1f);
                    holder.reserveLayout.setVisibility(View.GONE);
                    holder.shortageImage.setVisibility(View.GONE);
                    holder.predetermineText.setVisibility(View.GONE);
                    break;
            }
            holder.itemView.setTag(R.id.shortage_status_key, String.valueOf(stockOutStatus));

            // The position is captured when the row is bound, and the list index position - 1 is
            // passed to the listener together with the tire image view.
            holder.rootLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(product, position - 1, holder.tireImage, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Filters take priority over slogans. Only when filters are absent are slogans drawn,
            // joined with spaces into the shortTagList tag, and reported once through the tracking
            // event.
            final List<TireListFilterBean> filters = product.getTireFilter();
            final List<TireListFilterBean> slogans = product.getTireSlogans();

            if (filters != null && !filters.isEmpty()) {
                holder.labLayout.initGridView(filters, "filter", compactMode, onFilterItemClickListener);
                holder.lineView.setVisibility(View.GONE);
            } else if (slogans != null && !slogans.isEmpty()) {
                holder.lineView.setVisibility(View.GONE);
                holder.labLayout.initGridView(slogans, "slogans", compactMode, onFilterItemClickListener);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < slogans.size(); i++) {
                    TireListFilterBean filterBean = slogans.get(i);
                    if (filterBean != null) {
                        stringBuilder.append(filterBean.getShowText());
                        if (i != slogans.size() - 1) {
                            stringBuilder.append(" ");
                        }
                    }
                }
                holder.itemView.setTag(R.id.shortTagList, stringBuilder.toString());
                if (firstRecommendPending) {
                    TrackingHelper.trackEvent("tirelisting_recommendForYou",
                            stringBuilder.toString());
                    firstRecommendPending = false;
                }
            } else {
                // With neither filters nor slogans, the lab layout is hidden and a divider line is
                // shown in its place.
                holder.lineView.setVisibility(View.VISIBLE);
                holder.labLayout.setVisibility(View.GONE);
                holder.itemView.setTag(R.id.shortTagList, "");
            }
            // In compare mode the toggle shows the chosen or unchosen drawables from the product's
            // selected flag. Outside compare mode the toggle's background is cleared with resource
            // 0.
            if (compareMode) {
                holder.pkClickImage.setVisibility(View.VISIBLE);
                if (product.isSelected()) {
                    holder.pkClickImage.setImageResource(R.drawable.tire_pk_chosed);
                    holder.pkClickLayout
                            .setBackgroundResource(R.drawable.tire_pk_choosed);
                } else {
                    holder.pkClickImage.setImageResource(R.drawable.tire_pk_unchose);
                    holder.pkClickLayout
                            .setBackgroundResource(R.drawable.tire_pk_unchoose);
                }
            } else {
                holder.pkClickImage.setVisibility(View.GONE);
                holder.pkClickLayout.setBackgroundResource(0);
            }
            // Called after the compare controls so that its layout resets are applied to every
            // item bound.
            resetItemLayout(holder);

            if (tireProductTag != null) {
                // The bottom list gets ranking tags (non-compact mode only) followed by unity
                // tags. In compact mode ranking tags already appear in the rank line above, so
                // they are not repeated.
                List<UnityTagBean> bottomTags = new ArrayList<>();
                if (!compactMode) {
                    List<UnityTagBean> rankTagBeanList =
                            tireProductTag.getRankingListTagList();
                    if (rankTagBeanList != null && !rankTagBeanList.isEmpty()) {
                        bottomTags.addAll(rankTagBeanList);
                        for (UnityTagBean unityTagBean : rankTagBeanList) {
                            if (unityTagBean != null) {
                                if (!StringUtil.isNullOrEmpty(unityTagBean.getListId())) {
                                    holder.itemView.setTag(R.id.rank_key, unityTagBean.getListId());
                                }
                            }
                        }
                    }
                }
                List<UnityTagBean> recommendTagBeans = tireProductTag.getUnityTagList();
                if (recommendTagBeans != null && !recommendTagBeans.isEmpty()) {
                    bottomTags.addAll(recommendTagBeans);
                    // When several unity tags carry a route, the loop overwrites the selectedList
                    // tag. It ends up as the product id, a space, and the route of the last such
                    // tag.
                    for (UnityTagBean unityTagBean : recommendTagBeans) {
                        if (unityTagBean != null) {
                            TagInfoBean tagValueInfo = unityTagBean.getTagValueInfo();
                            if (tagValueInfo != null &&
                                    !StringUtil.isNullOrEmpty(tagValueInfo.getRouter())) {
                                holder.itemView.setTag(R.id.selectedList,
                                        product.getPid() + " " + tagValueInfo.getRouter());
                            }
                        }
                    }
                }
                if (!bottomTags.isEmpty()) {
                    // A new layout manager and tag adapter are created on every bind, so the
                    // nested list always matches the current product and compact flag.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    holder.bottomRecycler.setLayoutManager(layoutManager);
                    TireTagAdapter tireTagAdapter = new TireTagAdapter(context, bottomTags,
                            R.layout.layout_tire_tag_bottom);
                    tireTagAdapter.setCompactMode(compactMode);
                    // The callbacks use this final copy together with the position captured at
                    // bind time, so they always report the product that was shown when the row was
                    // bound.
                    final TireProductDetailBean finalProduct = product;
                    tireTagAdapter
                            .setTagClickListener(new TireTagAdapter.OnTireTagClickListener() {
                                @Override
                                public void onTagValueClick(UnityTagBean unityTagBean) {
                                    // In compare mode a tag-value click acts like a click on the
                                    // whole item. Otherwise the click is tracked and the tag's
                                    // route is opened, but only when it has a non-empty route.
                                    if (compareMode) {
                                        if (onItemClickListener != null) {
                                            onItemClickListener
                                                    .onItemClick(finalProduct, position - 1,
                                                            holder.tireImage, false);
                                        }
                                    } else {
                                        TagInfoBean tagValueInfo =
                                                unityTagBean.getTagValueInfo();
                                        if (tagValueInfo != null &&
                                                !TextUtils.isEmpty(tagValueInfo.getRouter())) {
                                            SensorCommonEventUtil.trackTagClick(finalProduct.getPid(),
                                                    tagValueInfo.getRouter(), position - 1);
                                            Router
                                                    .fromUrl(tagValueInfo.getRouter())
                                                    .open(context);
                                        }
                                    }
                                }

                                @Override
                                public void onTagClick() {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onItemClick(finalProduct, position - 1,
                                                holder.tireImage, false);
                                    }
                                }
                            });
                    holder.bottomRecycler.setAdapter(tireTagAdapter);
                    holder.bottomRecycler.setVisibility(View.VISIBLE);
                    // The bottom block's click listener is set only when there are bottom tags.
                    // With no bottom tags, the listener set by an earlier bind of this holder
                    // stays on it.
                    holder.bottomLayout.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(finalProduct, position - 1,
                                    holder.tireImage, false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    holder.bottomRecycler.setVisibility(View.GONE);
                }
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a tag bean, the nested adapter is removed, so the recycled row keeps no
                // tag data from an earlier product.
                holder.bottomRecycler.setAdapter(null);
                holder.bottomRecycler.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
            }
            // The product id and a false bottom flag are written last, so every item row carries
            // its current id whichever branches ran above.
            holder.itemView.setTag(R.id.item_key, product.getPid());
            holder.itemView.setTag(R.id.touching_bottom, false);
            // Rebuilds the top constraints from the layout's current state. The left block is
            // pinned to the parent's top-left and the right block sits to its right, pinned to the
            // top and right. Both bottoms are cleared, so the blocks keep their natural heights.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.originalLayout);
            holder.originalLayout.setPadding(0, DensityUtils.dp2px(10), 0, 0);
            constraintSet.connect(R.id.ll_left_top, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, 0);
            constraintSet
                    .connect(R.id.ll_left_top, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP, 0);
            constraintSet.clear(R.id.ll_left_top, ConstraintSet.BOTTOM);

            constraintSet
                    .connect(R.id.ll_right_top, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT, 0);
            constraintSet
                    .connect(R.id.ll_right_top, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP, 0);
            constraintSet
                    .connect(R.id.ll_right_top, ConstraintSet.LEFT, R.id.ll_left_top,
                            ConstraintSet.RIGHT, 0);
            constraintSet.clear(R.id.ll_right_top, ConstraintSet.BOTTOM);
            constraintSet.applyTo(holder.originalLayout);
            // The right block's height is known only after layout, so this pass is posted. Compact
            // mode always puts the bottom container under the right block. Otherwise it goes under
            // the right block when that block is at least 90dp tall, and under the left block when
            // it is shorter.
            holder.rightTopLayout.post(() -> {
                int height = holder.rightTopLayout.getHeight();
                ConstraintSet set = new ConstraintSet();
                set.clone(holder.originalLayout);
                set.clear(R.id.ll_bottom_container, ConstraintSet.TOP);
                if (compactMode) {
                    set.connect(R.id.ll_bottom_container, ConstraintSet.TOP, R.id.ll_right_top,
                            ConstraintSet.BOTTOM, 0);
                } else {
                    if (height >= DensityUtils.dp2px(90)) {
                        set.connect(R.id.ll_bottom_container, ConstraintSet.TOP,
                                R.id.ll_right_top, ConstraintSet.BOTTOM, 0);
                    } else {
                        set.connect(R.id.ll_bottom_container, ConstraintSet.TOP,
                                R.id.ll_left_top, ConstraintSet.BOTTOM, 0);
                    }
                }
                set.applyTo(holder.originalLayout);
            });
        }
    }

    /**
     * Stored only. The footer text shows the next time the footer is bound, so callers must
     * refresh the last row themselves.
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * position is an index into tireList, from 0 to size. The notification adds one for the
     * header, so inserting at index 0 animates adapter row 1.
     */
    public void insertItem(TireProductDetailBean tire, int position) {
        tireList.add(position, tire);
        notifyItemInserted(position + 1);
    }

    public void setOnReachTopListener(OnReachTopListener listener) {
        onReachTopListener = listener;
    }

    public void setOnReachBottomListener(OnReachBottomListener listener) {
        onReachBottomListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        onFilterItemClickListener = listener;
    }

    /**
     * has is true when the header row has just been bound and false when any other row has.
     */
    public interface OnReachTopListener {
        void onReachTop(boolean has);
    }

    /**
     * Called every time the footer row is bound.
     */
    public interface OnReachBottomListener {
        void onReachBottom();
    }

    /**
     * item is null and view is null for banner clicks. For products, position is the list index,
     * not the adapter position. Every call in this adapter passes false for isAddCar.
     */
    public interface OnItemClickListener {
        void onItemClick(TireProductDetailBean item, int position, View view,
                boolean isAddCar);
    }

    /**
     * Not called directly here. It is handed to each row's TireListLabLayout, which decides when
     * to call it.
     */
    public interface OnFilterItemClickListener {
        void onFilterItemClick(String filter, int position, int index);
    }

    /**
     * The fields are filled by view type. A header holder has only bannerImage, a footer holder
     * only footerText, and an item holder all the rest. Binding a holder as a type it was not
     * created for would reach null fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView footerText;
        ImageView bannerImage;
        RelativeLayout rootLayout;
        LinearLayout tireLayout;
        FrameLayout reserveLayout;
        ImageView newTagImage;
        ImageView xianImage;
        TextView brandText;
        TextView newAdText;
        TextView ugcText;
        ImageView tireImage;
        ImageView psoriasisImage;
        LinearLayout sloganLayout;
        ImageView videoImage;
        TireListLabLayout labLayout;
        RelativeLayout pkClickLayout;
        ImageView pkClickImage;
        ConstraintLayout originalLayout;
        LinearLayout stockOutLayout;
        BlackCardTextView blackPriceText;
        TextView predetermineText;
        FrameLayout leftFrame;
        LinearLayout rightTopLayout;
        ImageView shortageImage;
        FlowLayout propertyTabLayout;
        RecyclerView bottomRecycler;
        LinearLayout bottomLayout;
        TextView commentRateText;
        LinearLayout rankLayout;
        TextView rankingText;
        FlowLayout priorityTagLayout;
        TextView vehicleBuyText;
        TextView priceText;
        TextView descriptionText;
        TextView marketingPriceText;
        TextView promotionText;
        TextView couponPriceTagText;
        RelativeLayout leftLayout;
        LinearLayout priceInfoLayout;
        RecommendTireLayout recommendTireLayout;
        LinearLayout ugcLayout;
        ImageView ugcImage;
        View lineView;

        /**
         * This constructor leaves every field null. The adapter builds holders only through the
         * typed constructor below.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            bindViews(itemView, viewType);
        }

        /**
         * Uses the same type constants as onCreateViewHolder, so each lookup finds an id in the
         * layout inflated for that type. Adding a view to an item layout means adding its lookup
         * in the item branch here.
         */
        private void bindViews(View itemView, int viewType) {
            if (viewType == TYPE_HEADER) {
                bannerImage = (ImageView) itemView.findViewById(R.id.img_banner);
            } else if (TYPE_FOOTER == viewType) {
                footerText = (TextView) itemView.findViewById(R.id.tv_footer_view);
            } else {
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                tireLayout = (LinearLayout) itemView.findViewById(R.id.ll_tire);
                reserveLayout = (FrameLayout) itemView.findViewById(R.id.fl_tire_reserve);
                newTagImage = (ImageView) itemView.findViewById(R.id.iv_tire_list_new_tag);
                xianImage = (ImageView) itemView.findViewById(R.id.iv_tire_xian);
                brandText = (TextView) itemView.findViewById(R.id.tv_brand);
                newAdText = (TextView) itemView.findViewById(R.id.tv_new_ad);
                ugcText = (TextView) itemView.findViewById(R.id.tv_ugc);
                tireImage = (ImageView) itemView.findViewById(R.id.iv_tire_list_item_img);
                psoriasisImage = (ImageView) itemView.findViewById(R.id.img_psoriasis);
                sloganLayout = (LinearLayout) itemView.findViewById(R.id.ll_new_slogans);
                videoImage = (ImageView) itemView.findViewById(R.id.img_vedio);
                labLayout = (TireListLabLayout) itemView.findViewById(R.id.tire_lab_layout);
                pkClickLayout = (RelativeLayout) itemView.findViewById(R.id.rl_tire_pk_click);
                pkClickImage = (ImageView) itemView.findViewById(R.id.img_tire_pk_click);
                originalLayout = (ConstraintLayout) itemView.findViewById(
                        R.id.ll_tire_original);
                stockOutLayout = (LinearLayout) itemView.findViewById(R.id.ll_stock_out);
                blackPriceText = (BlackCardTextView) itemView.findViewById(
                        R.id.tv_item_black_price);
                predetermineText = (TextView) itemView.findViewById(R.id.tv_tire_predetermine);
                leftFrame = (FrameLayout) itemView.findViewById(R.id.frame_left);
                rightTopLayout = (LinearLayout) itemView.findViewById(R.id.ll_right_top);
                shortageImage = (ImageView) itemView.findViewById(R.id.img_shortage);
                propertyTabLayout = (FlowLayout) itemView.findViewById(
                        R.id.fl_tire_property_tab);
                bottomRecycler = (RecyclerView) itemView.findViewById(R.id.rv_bottom);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
                commentRateText = (TextView) itemView.findViewById(R.id.tv_comment_rate);
                rankLayout = (LinearLayout) itemView.findViewById(R.id.ll_rank);
                rankingText = (TextView) itemView.findViewById(R.id.tv_ranking_tag);
                priorityTagLayout = (FlowLayout) itemView.findViewById(
                        R.id.ll_priority_tag);
                vehicleBuyText = (TextView) itemView.findViewById(R.id.tv_vehicle_buy);
                priceText = (TextView) itemView.findViewById(R.id.tv_price);
                descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
                marketingPriceText = (TextView) itemView.findViewById(
                        R.id.tv_marketing_price);
                promotionText = (TextView) itemView.findViewById(
                        R.id.tv_item_promotion_content);
                couponPriceTagText = (TextView) itemView.findViewById(
                        R.id.tv_item_coupon_price_tag);
                leftLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left);
                priceInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_price_info);
                recommendTireLayout = (RecommendTireLayout) itemView.findViewById(
                        R.id.recommend_tire);
                ugcLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc);
                ugcImage = (ImageView) itemView.findViewById(R.id.img_ugc);
                lineView = itemView.findViewById(R.id.view_line);
            }
        }
    }
}
