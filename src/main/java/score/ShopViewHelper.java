/*
 * Static helpers that style shop-list views: busy-level badges, arrival tags, filter chips,
 * promotion and shop-type tags, and coloured labels built from colour strings. Callers pass in
 * TextViews, an ImageView, a FlowLayout or a RecyclerView, and the helpers set text, colours,
 * drawables, visibility, padding or layout managers on them. The class holds only constants, so no
 * state is kept between calls. toShop turns a TabStoreBean into a Shop and fills the effective
 * label that applyEffectiveLabel later draws. divide2 produces the discount figure for
 * setPromotionLabel, and roundToHalf is a standalone numeric helper.
 */
package score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.FullyGridLayoutManager;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.util.DisplayUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ShopViewHelper {

    public static final int MODE_SINGLE = 1;
    /**
     * Busy level that hides the badge views in both busy-level methods; levels 1 to 3 are compared
     * as bare literals.
     */
    public static final int MODE_NONE = 0;

    /**
     * Styles a pair of views per busy level: busyNowTv gets a one-character state (闲, 忙 or 满) in
     * white, while busyDegreeTv gets only colour and background, so its text comes from the
     * caller. Level 0 hides both. Any level outside 0 to 3, such as -1 or 4, returns without
     * touching either view, so they keep whatever state they already had.
     */
    public static void setBusyLevelLabels(int busyLevel, @NonNull TextView busyDegreeTv, @NonNull TextView busyNowTv) {
        if (busyLevel == MODE_NONE) {
            busyDegreeTv.setVisibility(View.GONE);
            busyNowTv.setVisibility(View.GONE);
        } else if (busyLevel == 1) {
            //空闲
            busyDegreeTv.setVisibility(View.VISIBLE);
            busyNowTv.setVisibility(View.VISIBLE);
            // Each level gives busyDegreeTv a text colour matching its background.
            busyDegreeTv.setTextColor(Color.parseColor("#57AB0E"));
            busyDegreeTv.setBackgroundResource(R.drawable.shape_green_solid_left_corner2);
            busyNowTv.setText("闲");
            busyNowTv.setTextColor(Color.WHITE);
            busyNowTv.setBackgroundResource(R.drawable.shape_green_solid_right_corner2);
        } else if (busyLevel == 2) {
            busyDegreeTv.setVisibility(View.VISIBLE);
            busyNowTv.setVisibility(View.VISIBLE);
            busyDegreeTv.setTextColor(Color.parseColor("#F6733B"));
            busyDegreeTv.setBackgroundResource(R.drawable.shape_orange_solid_left_corner2);
            busyNowTv.setText("忙");
            busyNowTv.setTextColor(Color.WHITE);
            busyNowTv.setBackgroundResource(R.drawable.shape_orange_solid_right_corner2);
        } else if (busyLevel == 3) {
            //拥挤
            busyDegreeTv.setVisibility(View.VISIBLE);
            busyNowTv.setVisibility(View.VISIBLE);
            busyDegreeTv.setTextColor(Color.parseColor("#DF3348"));
            busyDegreeTv.setBackgroundResource(R.drawable.shape_red_solid_left_corner2);
            busyNowTv.setText("满");
            busyNowTv.setTextColor(Color.WHITE);
            busyNowTv.setBackgroundResource(R.drawable.shape_red_solid_right_corner2);
        }
    }

    /**
     * Shows one tag image when any of the three arrival flags is set. The checks run in a fixed
     * order and each later match overwrites the image, so install-now beats arrival-today, which
     * beats next-day. For example, a shop with both next-day and today true ends with the today
     * image.
     */
    public static void setArrivalTagImage(@NonNull Shop shop, @NonNull ImageView rightTag) {
        // Hidden up front so that a reused view never keeps a stale tag when the shop has no flag.
        rightTag.setVisibility(View.GONE);
        boolean isInstallNow = shop.isInstallNow();
        boolean isNextDayArrival = shop.isNextDayArrival();
        boolean isArrivalToday = shop.isArrivalToday();

        if (isInstallNow  || isNextDayArrival || isArrivalToday) {
            rightTag.setVisibility(View.VISIBLE);

            if (isNextDayArrival) {
                rightTag.setImageResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
            }

            if (isArrivalToday){
                rightTag.setImageResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
            }

            if (isInstallNow){
                rightTag.setImageResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
            }
        } else {
            rightTag.setVisibility(View.GONE);
        }

    }

    /**
     * Single-view variant of the busy badge: one-character text and a solid rounded background per
     * level. The white text colour is applied before the branch, so it changes even for level 0 or
     * an out-of-range level. For values other than 0 to 3, the text, background and visibility are
     * left as they were.
     */
    public static void setBusyLevelText(int busyLevel, @NonNull TextView mBusyLevelTV) {
        mBusyLevelTV.setTextColor(Color.WHITE);
        if (busyLevel == MODE_NONE) {
            mBusyLevelTV.setVisibility(View.GONE);
        } else if (1 == busyLevel) {
            mBusyLevelTV.setText("闲");
            mBusyLevelTV.setVisibility(View.VISIBLE);
            mBusyLevelTV.setBackgroundResource(R.drawable.shape_solid_57ab0e_corner_2);
        } else if (2 == busyLevel) {
            mBusyLevelTV.setText("忙");
            mBusyLevelTV.setVisibility(View.VISIBLE);
            mBusyLevelTV.setBackgroundResource(R.drawable.shape_solid_f6733b_corner_2);
        } else if (3 == busyLevel) {
            mBusyLevelTV.setText("满");
            mBusyLevelTV.setVisibility(View.VISIBLE);
            mBusyLevelTV.setBackgroundResource(R.drawable.shape_solid_df3348_corner_2);
        }
    }

    /**
     * Restyles every chip in the flow layout as selected (tag 1, #FF270A text, outlined
     * background) or unselected (tag 0, #101C28 text on grey). Each child is cast to TextView, so
     * the layout must hold only TextViews or a ClassCastException is thrown.
     */
    public static void updateFilterTagSelection(FlowLayout flowLayout, boolean isMulFilter, String item){
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView child = (TextView) flowLayout.getChildAt(i);
            String name = child.getText().toString();
            // In multi-select mode item is ignored: the selection resets to the chips whose text
            // starts with 全部, and every other chip is cleared.
            if (isMulFilter) {
                if (name.startsWith("全部")) {
                    child.setTag(1);
                    child.setTextColor(Color.parseColor("#FF270A"));
                    child.setBackgroundResource(R.drawable.bg_rectangle_line_ff270a_fff1f0_radius16);
                } else {
                    child.setTag(0);
                    child.setTextColor(Color.parseColor("#101C28"));
                    child.setBackgroundResource(R.drawable.bg_shape_solid_f5f5f5_radius_16);
                }


            } else {
                // Single-select marks only chips whose text equals item exactly. TextUtils.equals
                // accepts a null item, which then clears every chip, and two chips with the same
                // text would both be marked.
                if (TextUtils.equals(item, name)) {
                    child.setTag(1);
                    child.setTextColor(Color.parseColor("#FF270A"));
                    child.setBackgroundResource(R.drawable.bg_rectangle_line_ff270a_fff1f0_radius16);
                } else {
                    child.setTag(0);
                    child.setTextColor(Color.parseColor("#101C28"));
                    child.setBackgroundResource(R.drawable.bg_shape_solid_f5f5f5_radius_16);
                }
            }

        }
    }

    /**
     * Divides through BigDecimal and truncates toward zero at scale decimal places instead of
     * rounding. Going through Double.toString makes BigDecimal use the short decimal form rather
     * than the exact binary expansion of the double. Example: divide2(87.5, 10, 1) computes 8.75
     * and cuts it to 8.7; with -87.5 it gives -8.7. A b2 of 0 throws ArithmeticException, and NaN
     * or infinite inputs throw NumberFormatException, because their strings are not valid
     * BigDecimal input.
     */
    public static double divide2(double b1, double b2,int scale){
        return new BigDecimal(Double.toString(b1)).divide(new BigDecimal(Double.toString(b2)), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Attaches a FullyGridLayoutManager with spanCount columns built on the caller's context; the
     * linear setups below use the application context instead. Nested scrolling is switched off so
     * that this list does not take part in nested scrolling with an enclosing scrolling parent.
     */
    public static void setupGridRecyclerView(@NonNull Context context,
                                            @NonNull RecyclerView recyclerView,
                                            boolean addDivider,
                                             int spanCount) {
        FullyGridLayoutManager manager =
                new FullyGridLayoutManager(context, spanCount);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // addItemDecoration appends, so calling this twice on the same RecyclerView draws the
        // #d9d9d9 divider twice; set each view up once.
        if (addDivider) {
            RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.parseColor("#d9d9d9"))
                    .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5).build();
            recyclerView.addItemDecoration(divider);
        }
    }


    /**
     * Vertical linear list with a #eeeeee divider whose thickness comes from the margin_0dot5
     * dimen. leftMargin is handed to marginResId, so it must be a dimension resource id, not a
     * pixel count, and any value of zero or below falls back to margin_41. With isLeftPadding
     * false, leftMargin is ignored and both insets use margin_0.
     */
    public static void setupDividedLinearRecyclerView(@NonNull Context context,
                                                      @NonNull RecyclerView recyclerView,
                                                      boolean isLeftPadding,
                                                      int leftMargin) {
        // The manager and the divider builder both take the application context, so neither keeps
        // a reference to an activity passed in as context.
        Context appContext = context.getApplicationContext();
        FullyLinearLayoutManager manager =
                new FullyLinearLayoutManager(appContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Both branches add a decoration, so repeated calls stack dividers here just as in the
        // grid setup.
        if (isLeftPadding) {
            RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration
                    .Builder(appContext)
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
                    .marginResId(leftMargin <= 0 ? cn.dortemex.kf.R.dimen.margin_41 : leftMargin,
                            cn.dortemex.kf.R.dimen.margin_0)
                    .build();
            recyclerView.addItemDecoration(divider);
        } else {
            RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration
                    .Builder(appContext)
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
                    .marginResId(cn.dortemex.kf.R.dimen.margin_0,
                            cn.dortemex.kf.R.dimen.margin_0)
                    .build();
            recyclerView.addItemDecoration(divider);
        }
    }

    /**
     * Matches setupFullyLinearRecyclerView except that the orientation is switched to horizontal
     * before the manager is attached; no divider is added.
     */
    public static void setupHorizontalRecyclerView(@NonNull Context context,
                                                   @NonNull RecyclerView recyclerView) {
        Context appContext = context.getApplicationContext();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Vertical FullyLinearLayoutManager on the application context, with smooth scrollbar and
     * auto-measure on, fixed size, no nested scrolling and no divider.
     */
    public static void setupFullyLinearRecyclerView(@NonNull Context context,
                                                    @NonNull RecyclerView recyclerView) {
        Context appContext = context.getApplicationContext();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(appContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Uses a plain LinearLayoutManager on the given context, without the smooth-scrollbar and
     * auto-measure calls that the other setups make.
     */
    public static void setupSimpleLinearRecyclerView(@NonNull Context context,
                                                     @NonNull RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Maps a TabStoreBean onto a Shop. A null bean, or one without base info, yields a freshly
     * constructed Shop with none of the fields below set. Otherwise the Shop returned by
     * getShopBaseInfo is filled in from the extend info, statistics, distance and labels, and then
     * returned.
     */
    public static Shop toShop(TabStoreBean bean) {
        Shop shop = new Shop();
        if (bean != null && bean.getShopBaseInfo() != null) {
            shop = bean.getShopBaseInfo();
            // The type label starts hidden and is shown only when a showPosition 1 label with at
            // least one detail is found below.
            shop.setHideShopTypeLabel(true);
            if (bean.getShopExtendInfo() != null) {
                // Suspend status is copied only when present, so a null keeps the base value. The
                // two suspend times are always copied, even when null.
                if(bean.getShopExtendInfo().getSuspendStatus()!=null){
                    shop.setSuspendStatus(bean.getShopExtendInfo().getSuspendStatus());
                }
                shop.setStartSuspendBusinessTime(bean.getShopExtendInfo().getStartSuspendBusinessTime());
                shop.setEndSuspendBusinessTime(bean.getShopExtendInfo().getEndSuspendBusinessTime());
            }
            // The images list always holds exactly one entry, the list image, which may itself be
            // null.
            ArrayList<String> images = new ArrayList<String>();
            images.add(bean.getShopListImage());
            shop.setImages(images);

            if (bean.getStatistics() != null) {
                shop.setInstallQuantityDesc(bean.getStatistics().getInstallQuantityDesc());
                shop.setCommentRate("" + bean.getStatistics().getCommentRate());
                shop.setCommentTimes("" + bean.getStatistics().getCommentTimes());
            }

            shop.setDistance(bean.getDistance() + "");
            shop.setShowDistance(bean.getShowDistance() + "");

            // Only the first detail of each label is read. Position 1 sets the classification
            // text, position 4 with label code OpenLive turns the open-live flag on, and position
            // 6 copies the detail into the effective label. Other positions, null labels and
            // labels without details are skipped, and when several labels share a position the
            // last one wins. Example: labels [position 1 "A", position 6 "B"] leave the type label
            // shown with classification A and effective label B.
            if (bean.getShopLabels() != null) {
                for (int i = 0; bean.getShopLabels().size() > i; i++) {
                    if (bean.getShopLabels().get(i) != null) {
                        ShopLabelDetail shopLabelDetail = null;
                        if (bean.getShopLabels().get(i).getShopLabelDetails() != null &&
                                !bean.getShopLabels().get(i).getShopLabelDetails().isEmpty()) {
                            shopLabelDetail = bean.getShopLabels().get(i).getShopLabelDetails()
                                    .get(0);
                        }
                        // The null check on showPosition must come first, because comparing it
                        // with == 1 unboxes the Integer and would throw on null.
                        if (bean.getShopLabels().get(i).getShowPosition() != null && shopLabelDetail != null) {
                            if (bean.getShopLabels().get(i).getShowPosition() == 1) {
                                shop.setHideShopTypeLabel(false);
                                shop.setShopClassification(shopLabelDetail.getText());
                            } else if (bean.getShopLabels().get(i).getShowPosition() == 4
                                    && "OpenLive".equals(shopLabelDetail.getLabelCode())) {
                                // The flag is only ever set to true here and never cleared, so a
                                // value already true on the base info stays true.
                                shop.setOpenLive(true);
                            } else if (bean.getShopLabels().get(i).getShowPosition() == 6){
                                // Converts between two different ShopLabelDetail classes: the
                                // store bean type read here and the domain type that Shop holds.
                                // Five fields are copied by hand.
                                cn.DorteMex.domain.ShopLabelDetail detail = new cn.DorteMex.domain.ShopLabelDetail();
                                detail.setBackGroundColor(shopLabelDetail.getBackGroundColor());
                                detail.setBorderColor(shopLabelDetail.getBorderColor());
                                detail.setLabelCode(shopLabelDetail.getLabelCode());
                                detail.setText(shopLabelDetail.getText());
                                detail.setTextColor(shopLabelDetail.getTextColor());
                                shop.setEffectiveLabel(detail);
                            }
                        }
                    }
                }

            }

        }


        return shop;
    }




    /**
     * Positions 0, 1, 2 and 4 get the red shape with #666666 text, and position 3 gets the grey
     * shape with #9a9a9a text. Any other position leaves the view's colours and background
     * unchanged.
     */
    public static void setCommentTagStyle(TextView textView, int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 4:
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
                break;
            case 3:
                textView.setTextColor(Color.parseColor("#9a9a9a"));
                textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_gray);
                break;
            default:
                break;
        }
    }


    /**
     * Outlined tag by index: 1 is grey #999999, 2 to 4 are gold #E2AE59 with identical styling,
     * and 5 is red #DF3348. Other indexes leave the view as it was.
     */
    public static void setStrokeTagStyle(int index,@NonNull TextView textView) {
        switch (index) {
            case 1:
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2);
                break;
            case 4:
                textView.setTextColor(Color.parseColor("#E2AE59"));
                textView.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2);
                break;
            case 5:
                textView.setTextColor(Color.parseColor("#DF3348"));
                textView.setBackgroundResource(R.drawable.shape_df3348_stroke_radius_2);
                break;
            case 2:
            case 3:
                textView.setTextColor(Color.parseColor("#E2AE59"));
                textView.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same index-to-colour mapping as setStrokeTagStyle, but with the with_padding
     * variant of each stroke drawable.
     */
    public static void setPaddedStrokeTagStyle(int index,@NonNull TextView textView) {
        switch (index) {
            case 1:
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
                break;
            case 4:
                textView.setTextColor(Color.parseColor("#E2AE59"));
                textView.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2_with_padding);
                break;
            case 5:
                textView.setTextColor(Color.parseColor("#DF3348"));
                textView.setBackgroundResource(R.drawable.shape_df3348_stroke_radius_2_with_padding);
                break;
            case 2:
            case 3:
                textView.setTextColor(Color.parseColor("#E2AE59"));
                textView.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2_with_padding);
                break;
            default:
                break;
        }
    }


    /**
     * Sets the promotion label and returns whether it is shown. The result is true only for
     * Groupon, SalesPromotion, Promotion, and Discount with a rate strictly between 0 and 100.
     * Default, Reduction, unknown types and null hide the label and return false. A null
     * promotionLab is allowed, because every view call is guarded, so the return value still works
     * as a check with no view.
     */
    public static boolean setPromotionLabel(String promotionType, TextView promotionLab, double afterDiscountRate) {
        if (TextUtils.equals("Default", promotionType)) {
            if (promotionLab != null) {
                promotionLab.setVisibility(View.GONE);
            }
            return false;
        } else {
            if (TextUtils.equals("Groupon", promotionType)) {
                //团购
                if (promotionLab != null) {
                    promotionLab.setText("团购中");
                    promotionLab.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("SalesPromotion", promotionType)) {
                //限时折扣
                if (promotionLab != null) {
                    promotionLab.setText("限时优惠");
                    promotionLab.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("Discount", promotionType)) {
                //折扣
                if (afterDiscountRate > 0 && afterDiscountRate < 100) {
                    if (promotionLab != null) {
                        promotionLab.setText(TextUtil.formatStringNumber(divide2(afterDiscountRate, 10,1) + "") + "折");
                        promotionLab.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (promotionLab != null) {
                        promotionLab.setVisibility(View.GONE);
                    }
                    return false;
                }
            } else if (TextUtils.equals("Promotion", promotionType)) {
                //特价
                if (promotionLab != null) {
                    promotionLab.setText("特价");
                    promotionLab.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("Reduction", promotionType)) {
                //直减
                if (promotionLab != null) {
                    promotionLab.setVisibility(View.GONE);
                }
                return false;
            } else {
                if (promotionLab != null) {
                    promotionLab.setVisibility(View.GONE);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when a group-buying or sales-promotion tag is shown. Other types make the view
     * INVISIBLE rather than GONE, so it keeps its space in the layout, and its text and colours
     * are left unchanged.
     */
    public static boolean setGroupTypeTag(String promotionType, @NonNull TextView promotionTV) {
            if (TextUtils.equals(promotionType, "Groupon")) {
                promotionTV.setText("团");
                promotionTV.setVisibility(View.VISIBLE);
                promotionTV.setTextColor(Color.parseColor("#DF3348"));
                promotionTV.setBackgroundResource(R.drawable.bg_shape_beauty_groupbuying_tag_c);
                return true;
            } else if (TextUtils.equals("SalesPromotion", promotionType)) {
                promotionTV.setVisibility(View.VISIBLE);
                promotionTV.setText("惠");
                promotionTV.setTextColor(Color.parseColor("#F79F07"));
                promotionTV.setBackgroundResource(R.drawable.bg_shape_beauty_timebuying_tag_c);
                return true;
            } else {
                promotionTV.setVisibility(View.INVISIBLE);
                return false;
            }
    }

    /**
     * Picks one label from the serviceFlag bits, checked in order: bit 0x200 first, then 0x1000,
     * then the shopType text. A flag of 0x1200 has both bits set and gets the first label. If no
     * bit matches and shopType is null or empty, the view is not touched at all. Visibility is
     * never changed here.
     */
    public static void setShopTypeTag(int serviceFlag, String shopType, @NonNull TextView storeTypeTV) {
        if ((serviceFlag & 0x200) == 0x200) {
            storeTypeTV.setText("工场店");
            storeTypeTV.setTextColor(Color.parseColor("#ffffff"));
            storeTypeTV.setBackgroundResource(R.drawable.shape_gradient_red_bg_radius_2);
        } else if ((serviceFlag & 0x1000) == 0x1000) {
            storeTypeTV.setText("认证店");
            storeTypeTV.setTextColor(Color.parseColor("#DF3348"));
            storeTypeTV.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_df3348_stroke1_radius_2);
        } else if (!TextUtils.isEmpty(shopType)) {
            storeTypeTV.setTextColor(Color.parseColor("#999999"));
            storeTypeTV.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
            storeTypeTV.setText(shopType);
        }
    } 

    /**
     * Builds a new rounded rectangle on each call: a 0.5dp stroke only when a border colour is
     * given, a fill only when a background colour is given, and 2dp corners. Padding is 2dp left
     * and right and 1dp at the bottom, and text colour falls back to #333333. Color.parseColor
     * throws IllegalArgumentException on a malformed colour string. A null label or empty text
     * hides the view.
     */
    public static void applyShopTypeLabel(ShopTypeLabel label, @NonNull TextView tView) {
        if (label != null && !TextUtils.isEmpty(label.getText())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            if (!TextUtils.isEmpty(label.getBorderColor())) {
                gradientDrawable.setStroke(
                        DisplayUtil.dpToPx(tView.getContext(), 0.5f), Color.parseColor(label.getBorderColor()));
            }
            if (!TextUtils.isEmpty(label.getBackgroundColor())) {
                gradientDrawable.setColor(Color.parseColor(label.getBackgroundColor()));
            }
            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(tView.getContext(), 2));
            tView.setPadding(DisplayUtil.dpToPx(tView.getContext(), 2), 0, DisplayUtil.dpToPx(tView.getContext(), 2), DisplayUtil.dpToPx(tView.getContext(), 1));
            tView.setTextColor(Color.parseColor(TextUtils.isEmpty(label.getTextColor()) ? "#333333" : label.getTextColor()));
            tView.setBackground(gradientDrawable);
            tView.setText(label.getText());
            tView.setVisibility(View.VISIBLE);
        } else {
            tView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the same way as applyShopTypeLabel, but for the store bean ShopLabelDetail, whose
     * background getter is spelled getBackGroundColor.
     */
    public static void applyShopLabelDetail(ShopLabelDetail detail, @NonNull TextView tView) {
        if (detail != null && !TextUtils.isEmpty(detail.getText())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            if (!TextUtils.isEmpty(detail.getBorderColor())) {
                gradientDrawable.setStroke(
                        DisplayUtil.dpToPx(tView.getContext(), 0.5f), Color.parseColor(detail.getBorderColor()));
            }
            if (!TextUtils.isEmpty(detail.getBackGroundColor())) {
                gradientDrawable.setColor(Color.parseColor(detail.getBackGroundColor()));
            }
            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(tView.getContext(), 2));
            tView.setPadding(DisplayUtil.dpToPx(tView.getContext(), 2), 0, DisplayUtil.dpToPx(tView.getContext(), 2), DisplayUtil.dpToPx(tView.getContext(), 1));
            tView.setTextColor(Color.parseColor(TextUtils.isEmpty(detail.getTextColor()) ? "#333333" : detail.getTextColor()));
            tView.setBackground(gradientDrawable);
            tView.setText(detail.getText());
            tView.setVisibility(View.VISIBLE);
        } else {
            tView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the effective label that toShop fills from a position 6 label. Colours go through
     * ColorUtil.parseColor with 0 as the second argument instead of Color.parseColor. No shape is
     * set, so GradientDrawable's default rectangle is used.
     */
    public static void applyEffectiveLabel(Context context, @NonNull Shop shop, @NonNull TextView effectiveTxv) {
        if (shop.getEffectiveLabel() != null && !TextUtils.isEmpty(shop.getEffectiveLabel().getText())) {
            effectiveTxv.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(shop.getEffectiveLabel().getBorderColor())) {
                gradientDrawable.setStroke(
                        DisplayUtil.dpToPx(context, 0.5f), ColorUtil.parseColor(shop.getEffectiveLabel().getBorderColor(), 0));
            }
            if (!TextUtils.isEmpty(shop.getEffectiveLabel().getBackGroundColor())) {
                gradientDrawable.setColor(ColorUtil.parseColor(shop.getEffectiveLabel().getBackGroundColor(), 0));
            }
            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(context, 2));
            effectiveTxv.setBackground(gradientDrawable);
            // The layout params are replaced with new wrap-content LinearLayout params with 4dp
            // top and right margins. This expects the view to sit in a LinearLayout, and any
            // margins or weight it had before are dropped.
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.
                    WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParam.setMargins(0, DisplayUtil.dpToPx(context, 4), DisplayUtil.dpToPx(context, 4), 0);
            effectiveTxv.setLayoutParams(linearLayoutParam);
            effectiveTxv.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2),
                    DisplayUtil.dpToPx(context, 1));
            effectiveTxv.setGravity(Gravity.CENTER);
            effectiveTxv.setText(shop.getEffectiveLabel().getText());
            effectiveTxv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Text colour is set only when one is given; otherwise the view keeps its previous
            // colour.
            if (!TextUtils.isEmpty(shop.getEffectiveLabel().getTextColor())) {
                effectiveTxv.setTextColor(ColorUtil.parseColor(shop.getEffectiveLabel().getTextColor(), 0));
            }

        } else {
            effectiveTxv.setVisibility(View.GONE);
        }
    }


    /**
     * Rounds a positive fraction up to the next half. For example, 2.3 gives 2.5, 2.7 gives 3.0,
     * and 2.0 or 2.5 come back unchanged. The cast truncates toward zero, so for negatives decimal
     * is zero or below and the number is returned as is: -2.3 stays -2.3. NaN also comes back
     * unchanged, because every comparison with it is false.
     */
    public static double roundToHalf(double num){

        // Beyond int range the cast clamps to Integer.MAX_VALUE or MIN_VALUE. For example, 3e9
        // leaves a decimal far above 1, so num is returned unchanged.
        int integer = (int) num;

        double decimal = num - integer;

        if(decimal > 0 && decimal < 0.5){

            return (double)integer + 0.5;

        }else if(decimal > 0.5 && decimal < 1){

            return (double)(integer + 1);

        }else{

            return num;

        }

    }
}
