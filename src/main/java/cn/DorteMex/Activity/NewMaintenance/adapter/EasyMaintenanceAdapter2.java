/*
 * Shows a vertical list that mixes floor headers and maintenance package cards, picking the holder
 * from each item's type. setData replaces the whole list. Each time a package card is bound, it
 * rebuilds its price text, description rows, tags, coupons, gifts and a horizontal thumbnail strip
 * from its package bean. Tapping a thumbnail writes that image URL into the package at the row
 * position saved in the image, then re-binds that row so the large image changes. Buy and coupon
 * taps go to listeners set by the host, and detail, gift and coupon taps also report tracking
 * events.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageDescription;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintTag;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintenanceItemBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageImage;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.domain.LowerSingleGift;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TagAndContentLayout;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyMaintenanceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values. getItemViewType returns the bean's own type, and onCreateViewHolder treats
     * any value other than TYPE_FLOOR as a package card.
     */
    public static final int TYPE_FLOOR = 0;
    public static final int TYPE_PACKAGE = 1;

    /**
     * Backing list created once in the constructor and never replaced, so it is never null.
     * setData only clears and refills it.
     */
    private List<EasyMaintenanceItemBean> items;
    /**
     * Kept only so callers can read it back with getFloors; binding never reads it.
     */
    private List<EasyMaintFloor> floors;
    private Context context;
    /**
     * Static, so every adapter instance shares it, and each construction overwrites it.
     * EasyPackageImageAdapter reads it to size its thumbnails. Until an instance of this class has
     * been built it holds the int default of 0.
     */
    public static int productImageWidth;


    /**
     * The width calculation uses integer division before multiplying. A 1080 px screen gives
     * 1080/360=3, times 92, which is 276. A 1000 px screen gives 2*92=184, not about 255.
     */
    public EasyMaintenanceAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // Product image strip width, scaled from a 360-wide layout
        productImageWidth=DensityUtil2.getScreenWidth(context)/360*92;
    }

    /**
     * Returns the live backing list, so any outside change to it needs a matching notify call
     * before the RecyclerView sees it.
     */
    public List<EasyMaintenanceItemBean> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is passed straight through as the view type used in onCreateViewHolder.
        return items.get(position).getType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, so each holder reads its own bean from items at this
        // position.
        if (holder instanceof FloorViewHolder) {
            ((FloorViewHolder) holder).bind(position);
        } else if (holder instanceof PackageViewHolder) {
            ((PackageViewHolder) holder).bind(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FLOOR) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_easy_maint_fool_new, parent, false);
            return new FloorViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_easy_maint_child_new, parent, false);
            return new PackageViewHolder(view);
        }

    }


    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list.
     * A null argument makes ArrayList.addAll throw. notifyDataSetChanged re-binds every visible
     * row.
     */
    public void setData(List<EasyMaintenanceItemBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
    public List<EasyMaintFloor> getFloors() {
        return floors;
    }

    public void setFloors(List<EasyMaintFloor> floors) {
        this.floors = floors;
    }

    /**
     * Header row that shows only the floor name.
     */
    class FloorViewHolder extends RecyclerView.ViewHolder {
        private TextView floorNameText;

        public FloorViewHolder(@NonNull View itemView) {
            super(itemView);
            floorNameText = itemView.findViewById(R.id.tv_content);

        }

        public void bind(int position) {
            // Items without a floor bean are skipped, so the text keeps whatever the recycled view
            // last showed.
            if (items.get(position).getEasyMaintFloor()!=null){
                floorNameText.setText(items.get(position).getEasyMaintFloor().getFloorName());
            }
        }
    }


    /**
     * Package card. The views found here, the thumbnail layout manager and the image adapter are
     * created once per holder and reused across binds.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private LinearLayout productInfoLayout;
        private FlowLayout couponInfoLayout;
        private RelativeLayout couponLayout;
        private TagAndContentLayout tagContentLayout;
        private LinearLayout giftLayout;
        private TextView packageNameText;
        private TextView packagePriceText;
        private RecyclerView productImageList;
        private TextView buyText;
        private TextView moneyText;
        private TextView couponPriceText;
        private LinearLayoutManager layoutManager;
        private EasyPackageImageAdapter imageAdapter;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product_img);
            productInfoLayout = itemView.findViewById(R.id.ll_product_info);
            couponInfoLayout = itemView.findViewById(R.id.fl_coupon_info);
            couponLayout = itemView.findViewById(R.id.rl_coupon);
            tagContentLayout = itemView.findViewById(R.id.tag_content_layout);
            giftLayout = itemView.findViewById(R.id.ll_gift);
            packageNameText = itemView.findViewById(R.id.tv_packageName);
            packagePriceText = itemView.findViewById(R.id.tv_packagePrice);
            productImageList = itemView.findViewById(R.id.rcv_product_img);
            // Sets the thumbnail strip's width to the shared productImageWidth computed in the
            // adapter constructor.
            ViewGroup.LayoutParams layoutParams = productImageList.getLayoutParams();
            layoutParams.width=productImageWidth;
            productImageList.setLayoutParams(layoutParams);
            buyText = itemView.findViewById(R.id.tv_buy);
            moneyText = itemView.findViewById(R.id.tv_money);
            couponPriceText = itemView.findViewById(R.id.tv_package_price);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Each card has its own image adapter, so bind only needs to swap its list.
            imageAdapter = new EasyPackageImageAdapter(context);
            imageAdapter.setClickListener(new EasyPackageImageAdapter.EasyImageClickListener() {
                @Override
                public void onImageClick(EasyPackageImage image) {
                    updateImageUrl(image);
                }
            });

            productImageList.setLayoutManager(layoutManager);
            productImageList.setAdapter(imageAdapter);

        }

        /**
         * Uses the row position saved in the image when the card was bound, not the holder's
         * current position. It changes the package bean's imageUrl, and notifyItemChanged then
         * re-runs bind, which loads the new URL into productImage.
         */
        private void updateImageUrl(EasyPackageImage image) {
            EasyMaintenanceItemBean data = items.get(image.getPosition());

            EasyMaintPackage pkg=data.getEasyMaintPackage();
            if (pkg!=null) {
                pkg.setImageUrl(image.getImgUrl());
                notifyItemChanged(image.getPosition());
            }
        }

        /**
         * Rebuilds the whole card from the package bean. Every container filled with new views is
         * cleared first, so a recycled holder does not pile up rows from earlier binds.
         */
        public void bind(int position) {
            EasyMaintPackage pkg = items.get(position).getEasyMaintPackage();
            // A row with no package bean returns early and keeps the views and listeners from its
            // last bind.
            if (pkg == null) return;
            // The lambda captures this bind's pkg, so a later click acts on the package that was
            // shown, even if the list has changed since.
            itemView.setOnClickListener(v -> onDetailClick(pkg,v));

            GlideImageLoader.fromContext(context).loadImage(pkg.getImageUrl(), productImage);
            packageNameText.setText(pkg.getEasyPackageName());
            // The coupon breakdown appears only when the user is logged in and the package says it
            // has a coupon price. Otherwise the card shows the plain package price.
            if (UserUtil.getInstance().isLoggedIn()&&pkg.isHasCouponPrice()){
                couponPriceText.setVisibility(View.VISIBLE);
                String priceStr = "套餐价 ¥"+CarTextUtils.formatOptionalDecimals(pkg.getPrice())+" 使用优惠券减 ¥"+CarTextUtils.formatOptionalDecimals(pkg.getCountPrice());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tuhu_red));
                // The red span starts at text length minus the discount string length minus 1, so
                // it covers the "¥" and the amount. For a discount formatted as "20", the span
                // covers the last three characters, "¥20".
                SpannableString redSpanStr = new SpannableString(priceStr);
                // Highlight the discount amount at the end of the text
                redSpanStr.setSpan(redSpan, priceStr.length()-CarTextUtils.formatOptionalDecimals(pkg.getCountPrice()).length()-1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                couponPriceText.setText(redSpanStr);
                // In coupon mode, the label and large number switch to the after-coupon price from
                // getCouponPrice.
                moneyText.setText("券后价 ¥");
                packagePriceText.setText(CarTextUtils.formatOptionalDecimals(pkg.getCouponPrice()));
          }else {
                couponPriceText.setVisibility(View.GONE);
                moneyText.setText("套餐价 ¥");
                packagePriceText.setText(CarTextUtils.formatOptionalDecimals(pkg.getPrice()));
            }

            List<EasyMaintPackageDescription> descriptions = pkg.getPackageDescriptions();

            // Cleared before refilling so rows from an earlier package do not stay.
            productInfoLayout.removeAllViews();
            if (descriptions != null && descriptions.size() > 0) {
                for (EasyMaintPackageDescription d : descriptions) {
                    // Descriptions that are null or have no name add nothing, neither a row nor a
                    // tag line.
                    if (d == null || TextUtils.isEmpty(d.getZhName())) continue;
                    RelativeLayout layout = new RelativeLayout(context);
                    final TextView countText = new TextView(context);
                    countText.setTextColor(context.getResources().getColor(R.color.color666666));
                    countText.setTextSize(12);
                    // A fixed id lets the name text below be placed LEFT_OF the count. Every row
                    // reuses the same id, but each row has its own RelativeLayout, so the rule
                    // only looks among that row's children.
                    countText.setId(R.id.easyMaintenanceDescCount);
                    // The count column is 35dp wide and sits at the right edge, center-aligned
                    // vertically, with a 20dp right margin computed by a different density helper.
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DensityUtil2.dpToPx(context, 35), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    p.addRule(RelativeLayout.CENTER_VERTICAL);
                    p.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20.0F);
                    // Count text is set only for a positive count. For example, count 4 with unit
                    // "L" gives "x4L". A zero count leaves the column empty but keeps its width.
                    if (d.getCount() > 0)
                        countText.setText(new StringBuilder("x").append(d.getCount()).append(d.getUnit()).toString());
                    countText.setGravity(Gravity.START);
                    countText.setLayoutParams(p);
                    layout.addView(countText);
                    TextView nameText = new TextView(context);
                    nameText.setTextColor(context.getResources().getColor(R.color.black));
                    nameText.setTextSize(12);
                    // Limited to one line and ellipsized at the end so a long name stops at the
                    // count column instead of running under it.
                    nameText.setMaxLines(1);
                    nameText.setEllipsize(TextUtils.TruncateAt.END);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.LEFT_OF, countText.getId());
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    nameText.setLayoutParams(lp);
                    nameText.setText(d.getZhName());
                    layout.addView(nameText);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    productInfoLayout.addView(layout);


                    // Tags go on their own horizontal line below the description row. That line is
                    // added whenever the list is non-empty, even if every tag in it is then
                    // skipped.
                    if (d.getTags() != null && d.getTags().size() > 0) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // One LayoutParams object, with a 4dp right margin, is shared by every tag
                        // in this line.
                        lparams.setMargins(0, 0, DensityUtil2.dpToPxSystem(4f), 0);
                        for (int j = 0; j < d.getTags().size(); j++) {
                            EasyMaintTag tag = d.getTags().get(j);
                            if (tag == null) continue;
                            String tagStr = tag.getTag();
                            if (TextUtils.isEmpty(tagStr)) continue;
                            String tagColorStr;
                            // When a tag has no color, this default is used for both its text and
                            // its stroke.
                            if (TextUtils.isEmpty(tag.getTagColor()))
                                tagColorStr = "#FF8D97F7";
                            else
                                tagColorStr = tag.getTagColor();
                            TextView tagText = new TextView(context);
                            tagText.setText(tagStr);
                            tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                            // The fallback passed is 0, which as an Android color int is fully
                            // transparent.
                            tagText.setTextColor(ColorUtil.parseColorWithDefault(tagColorStr, 0));
                            tagText.setBackgroundResource(R.drawable.bg_shape_white_solid_blue_stroke_radius_2);
                            // mutate() gives this view its own drawable state, so changing stroke
                            // and fill does not affect other views using the same shape resource.
                            // The cast requires that resource to inflate to a GradientDrawable.
                            GradientDrawable gradientDrawable =(GradientDrawable) tagText.getBackground().mutate();
                            gradientDrawable.setStroke(DensityUtil2.dpToPxSystem(0.5f), ColorUtil.parseColorWithDefault(tagColorStr, 0));
                            gradientDrawable.setColor(ColorUtil.parseColorWithDefault("#FFFFFF", 0));
                            tagText.setLayoutParams(lparams);
                            linearLayout.addView(tagText);
                        }
                        productInfoLayout.addView(linearLayout);
                    }
                }
            }
            // The certification tag is shown only when it exists and its text is non-empty.
            if (pkg.getCertificationTag() != null && !TextUtils.isEmpty(pkg.getCertificationTag().getText())) {
                tagContentLayout.setVisibility(View.VISIBLE);
                tagContentLayout.setData(pkg.getCertificationTag().getText());
            } else {
                tagContentLayout.setVisibility(View.GONE);
            }
            // The coupon block shows one text chip per non-empty coupon string. The click hands
            // this package's id to the coupon listener.
            if (pkg.getCouponList() != null && pkg.getCouponList().size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponLayout.setOnClickListener(v -> onCouponClick(pkg,v));
                couponInfoLayout.removeAllViews();
                for (String str : pkg.getCouponList()) {
                    if (TextUtils.isEmpty(str)) continue;
                    TextView couponText = new TextView(context);
                    couponText.setTextColor(context.getResources().getColor(R.color.tuhu_red));
                    couponText.setTextSize(10);
                    couponText.setText(str);
                    couponText.setBackgroundResource(R.drawable.bg_easy_maintenance_coupon);
                    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    p.rightMargin = DensityUtil2.dpToPx(context, 4);
                    couponText.setLayoutParams(p);
                    couponInfoLayout.addView(couponText);
                }
            } else
                couponLayout.setVisibility(View.GONE);


            // The gift click listener is attached inside the loop, so it is set only after at
            // least one gift with a description has added a row.
            if (pkg.getPackageGifts() != null && pkg.getPackageGifts().size() > 0) {
                giftLayout.removeAllViews();
                giftLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < pkg.getPackageGifts().size(); i++) {
                    LowerSingleGift gift = pkg.getPackageGifts().get(i);
                    if (gift == null || TextUtils.isEmpty(gift.getDescription())) continue;
                    // Passes the index from the full gift list, so skipped gifts still use up
                    // their index numbers.
                    giftLayout.addView(GiftViewFactory.createGiftRowSmallTag(context, gift.getDescription(), i));
                    giftLayout.setOnClickListener(v -> showGiftDialog(pkg,v));
                }
            } else
                giftLayout.setVisibility(View.GONE);


            // Builds thumbnails only from products with an image URL. Each one saves this row's
            // position and package id so a tap can find its way back to this card.
            if (pkg.getPackageProducts() != null && pkg.getPackageProducts().size() > 0) {
                List<EasyPackageImage> imageList = new ArrayList<>();
                for (EasyMaintPackageProduct product : pkg.getPackageProducts()) {
                    if (product == null || TextUtils.isEmpty(product.getImageUrl())) continue;
                    EasyPackageImage image = new EasyPackageImage();
                    image.setImgUrl(product.getImageUrl());
                    image.setEasyPackageId(pkg.getEasyPackageId());
                    image.setPosition(position);

                    imageList.add(image);
                }
                // The strip appears only when there are two or more thumbnails. INVISIBLE rather
                // than GONE keeps its space, so the card's layout does not shift.
                if (imageList.size()>1) {
                    productImageList.setVisibility(View.VISIBLE);
                    imageAdapter.setImageList(imageList);
                }else productImageList.setVisibility(View.INVISIBLE);
            } else
                productImageList.setVisibility(View.INVISIBLE);

            buyText.setOnClickListener(v -> onBuyClick(pkg,v));
        }

        /**
         * Opens the detail route and reports the click only when the package has a detail URL. The
         * auto-track call runs either way.
         */
        @SensorsDataInstrumented
        private void onDetailClick(EasyMaintPackage pkg, View v) {
            if (!TextUtils.isEmpty(pkg.getEasyPackageDetailUrl())) {
                RouterNavigator.of(pkg.getEasyPackageDetailUrl()).navigate(context);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("action","详情");
                    properties.put("packageId",pkg.getEasyPackageId());
                    TrackUtil.reportClickElementObject("maintenance_mainlineEasy_item",properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void showGiftDialog(EasyMaintPackage packageDescription, View v) {
            new MaintenanceGiftDialog
                    .GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                    .setCancelable(true)
                    .setGifts(MaintenanceGiftDialog.lowerToUppers(packageDescription.getPackageGifts()))
                    .build().show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("flow", "套餐");
                TrackUtil.reportClickElementObject("maintenance_gifts_info", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCouponClick(EasyMaintPackage pkg, View v) {
            if (couponClickListener != null) {
                couponClickListener.onCouponClick(pkg.getEasyPackageId());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("flow", "套餐");
                    TrackUtil.reportClickElementObject("maintenance_coupon_btn", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }

        @SensorsDataInstrumented
        private void onBuyClick(EasyMaintPackage pkg, View v) {
            // A tap that comes too soon after the last one is dropped without reaching the
            // listener. Both paths still end with the auto-track call.
            if (StringUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (packageClickListener != null)
                packageClickListener.onPackageClick(pkg);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setPackageClickListener(PackageClickListener listener) {
        this.packageClickListener = listener;
    }

    /**
     * May be null. Buy taps then do nothing beyond tracking.
     */
    private PackageClickListener packageClickListener;

    public interface PackageClickListener {
        void onPackageClick(EasyMaintPackage bean);
    }

    /**
     * May be null. Coupon taps then only run the auto-track call.
     */
    private CouponClickListener couponClickListener;


    public interface CouponClickListener {
        void onCouponClick(String id);
    }

    public void setCouponClickListener(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    /**
     * Only calls the superclass, which for RecyclerView.Adapter forwards to the two-argument
     * onBindViewHolder. Payload updates, such as the one from notifyItemChanged, therefore re-bind
     * the whole card.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

}
