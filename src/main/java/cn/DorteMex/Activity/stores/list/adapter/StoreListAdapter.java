/*
 * Binds a list of shops to a RecyclerView, with a single footer row after the last shop that shows
 * loading or end-of-list text. setDataList copies the shops in and records whether a device
 * location is known; the caller then refreshes the list. When a row is bound, bindViewHolder picks
 * the footer or the shop branch from getItemViewType. The shop branch sets badges, rating, order
 * count, distance and promotion labels according to mServiceType. Clicks go out through
 * AdapterListener. Binding the footer fires onReachBottom, so the host can load the next page and
 * then call setFooterViewText and setDataList again.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ShopLabel;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import score.ShopViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter position below the shop count is a shop row, and the position equal to that count
 * is the footer. Expand state for promotion labels lives on each Shop, not in the adapter, so it
 * survives view recycling and rebinds.
 */
public class StoreListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and passed to ViewHolder, which uses them to
     * decide which child views to look up.
     */
    private static final int NORMAL_RECYCLER_VIEW_ITEM = 2;
    private static final int FOOTER_RECYCLER_VIEW_ITEM = 1;

    /**
     * Selects the per-service layout variant in bindViewHolder. The code handles 0, 4, 6 and 7
     * specially, and any other value takes the general non-zero path.
     */
    private int mServiceType;

    /**
     * An empty or null value makes the footer show its default loading text whatever mHasMoreData
     * says.
     */
    private String mFooterViewText;
    /**
     * Null until setDataList is first called; while null, getItemCount is 0 and nothing is bound.
     */
    private List<Shop> mShopList;
    private Context mContext;

    private AdapterListener mAdapterListener;
    /**
     * Recomputed from LocationHelper in setDataList and notifyLocationStateChanged; decides
     * whether each row shows its distance.
     */
    private boolean hasLocation;
    private boolean mHasMoreData;

    /**
     * Callbacks to the hosting screen. onReachBottom fires on every footer bind, not once per
     * page, so the receiver must tolerate repeated calls.
     */
    public interface AdapterListener {
        void onReachBottom();

        void onShopClick(Shop shop, int position);
    }

    /**
     * The service type can be changed later with setServiceType; the change only shows on rows
     * bound after it.
     */
    public StoreListAdapter(@NonNull Context context, int serviceType) {
        mContext = context;
        this.mServiceType = serviceType;
    }

    /**
     * Footer and shop rows use different layouts, and the view type is passed on so the holder
     * looks up only the views its layout contains.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView;
        if (FOOTER_RECYCLER_VIEW_ITEM == viewType) {
            itemView = inflater.inflate(cn.DorteMex.android.R.layout.item_footer_store_list, parent, false);
        } else {
            itemView = inflater.inflate(cn.DorteMex.android.R.layout.item_activity_store_list, parent, false);
        }
        return new ViewHolder(itemView, viewType);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((ViewHolder) holder), position, getItemViewType(position));
    }


    /**
     * Footer holders only have tvFooter and progressBar set, and every other field is null. So the
     * footer branch must touch only those two views, and the shop branch must never run for a
     * footer holder.
     */
    private void bindViewHolder(ViewHolder viewHolder, final int position, int itemType) {
        if (FOOTER_RECYCLER_VIEW_ITEM == itemType) {
            // Called each time the footer is bound, which happens when it scrolls into view and
            // again after every notifyDataSetChanged.
            if (null != mAdapterListener) {
                mAdapterListener.onReachBottom();
            }
            // With no footer text, the default loading message is shown and the progress bar's
            // visibility is left as it already was.
            if (TextUtils.isEmpty(mFooterViewText)) {
                viewHolder.tvFooter.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvFooter.setText("正在加载更多...");
            } else {
                if (mHasMoreData) {
                    viewHolder.tvFooter.setTextColor(Color.parseColor("#333333"));
                    viewHolder.tvFooter.setText(mFooterViewText);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    // Marks the footer view as the end of the list so code that inspects this view
                    // can tell no further page will come.
                    viewHolder.itemView.setTag(R.id.touching_bottom,new Boolean(true));
                    viewHolder.tvFooter.setTextColor(Color.parseColor("#999999"));
                    viewHolder.tvFooter.setText(mFooterViewText);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // Collects the display names of every badge shown on this row; they are later joined
            // into the ljyxList tag.
            final ArrayList<String> strings = new ArrayList<>();
            if (null == mShopList || mShopList.isEmpty() || position > mShopList.size()) {
                return;
            }
            final Shop shop = mShopList.get(position);
            if (shop == null) {
                return;
            }

            // These view tags carry the shop id, an "lng:lat" key (or "" when either coordinate is
            // empty), the distance and later the badge names, so other code can read row data
            // straight from the view.
            viewHolder.itemView.setTag(R.id.item_key, shop.getShopId());
            String locationKey = shop.getLngBegin() + ":" + shop.getLatBegin();
            viewHolder.itemView.setTag(R.id.rank_key, TextUtils.isEmpty(shop.getLatBegin()) || TextUtils.isEmpty(shop.getLngBegin())?"":locationKey);
            viewHolder.itemView.setTag(R.id.shortTagList, shop.getDistance());
            viewHolder.ivOpenLive.setVisibility(shop.isOpenLive() ? View.VISIBLE : View.GONE);
            if (shop.isOpenLive()) {
                strings.add("施工现场直播");
            }
            viewHolder.iarShow.setVisibility(shop.isARShow() ? View.VISIBLE : View.GONE);
            if (shop.isARShow()) {
                strings.add("AR全景");
            }
            if (shop.isBookable()) {
                viewHolder.ivBookable.setVisibility(View.VISIBLE);
                strings.add("可预约");
                viewHolder.llXhzTags.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivBookable.setVisibility(View.GONE);
            }
            // Each of the three visibility writes to llXhzTags in this stretch is provisional. The
            // check after the badge names are joined sets the final value from which badges ended
            // up visible.
            viewHolder.llXhzTags.setVisibility(View.GONE);
            //特级技师驻店
            if (shop.isHasSuperTechnician()) {
                viewHolder.superTechnician.setVisibility(View.VISIBLE);
                viewHolder.llXhzTags.setVisibility(View.VISIBLE);
                strings.add("特级技师驻店");
            } else {
                viewHolder.superTechnician.setVisibility(View.GONE);
            }

            ArrayList<String> images = shop.getImages();
            if (null != images && !images.isEmpty()) {
                // Only the first image is used as the head picture. Clearing the drawable when
                // there are no images stops a recycled row from keeping another shop's picture.
                GlideImageLoader.createForContext(mContext).loadSimple(images.get(0), viewHolder.idHeadPic);
            } else {
                viewHolder.idHeadPic.setImageDrawable(null);
            }
            // Both overlays are reset first because holders are reused, and the branches below
            // only turn them on.
            viewHolder.tv_bookable.setVisibility(View.GONE);
            viewHolder.ivSuspend.setVisibility(View.GONE);
            // A shop counts as open only with suspend status 0 and business status other than 1.
            // Otherwise the picture is dimmed to 0.3 alpha, and an overlay icon appears if
            // ordering is not disabled (place-order status not 0) and business status is 1 or 2.
            if (shop.getSuspendStatus() == 0 && 1 != shop.getBusinessStatusV2()) {
                viewHolder.idHeadPic.setAlpha(1.0f);
            } else {
                viewHolder.idHeadPic.setAlpha(0.3f);
                if (shop.getPlaceOrderStatus() != 0) {
                    if (1 == shop.getBusinessStatusV2()) {
                        //即将营业
                        viewHolder.ivSuspend.setVisibility(View.VISIBLE);
                        viewHolder.ivSuspend.setImageResource(cn.DorteMex.android.R.drawable.ic_store_openning_soon);
                    } else if (2 == shop.getBusinessStatusV2()) {
                        //休憩中
                        viewHolder.ivSuspend.setVisibility(View.VISIBLE);
                        viewHolder.ivSuspend.setImageResource(cn.DorteMex.android.R.drawable.icon_shop_cms_suspend);
                    }
                }
                // Suspend status 2 additionally shows the tv_bookable view on top of the dimmed
                // picture.
                if (shop.getSuspendStatus() == 2) {
                    viewHolder.tv_bookable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_bookable.setVisibility(View.GONE);
                }
            }

            viewHolder.tvShopName.setText(shop.getCarParName());

            // shopType is a bit set: 0x80 is the star badge, 0x10 the tiger badge and 8 the direct
            // badge. For example 0x98 (152) shows all three, 0x18 (24) shows tiger and direct, and
            // any value below 8 hides all three.
            int shopType = shop.getShopType();
            if (shopType >= 8) {
                int xing = 0x80;
                if ((shopType & xing) == xing) {
                    //当前是星店
                    viewHolder.ivTagXing.setVisibility(View.VISIBLE);
                    strings.add("星级门店");
                } else {
                    viewHolder.ivTagXing.setVisibility(View.GONE);
                }

                int hu = 0x10;
                if ((shopType & hu) == hu) {
                    //当前是虎
                    viewHolder.ivTagHu.setVisibility(View.VISIBLE);
                    strings.add("虎式服务");
                } else {
                    viewHolder.ivTagHu.setVisibility(View.GONE);
                }
                int zhi = 8;
                if ((shopType & zhi) == zhi) {
                    //当前是直
                    viewHolder.ivTagZhi.setVisibility(View.VISIBLE);
                    strings.add("品牌直送");
                } else {
                    viewHolder.ivTagZhi.setVisibility(View.GONE);
                }
                // For service type 6 the three bit badges are hidden even when their bits are set,
                // and their names are also dropped from the collected badge list so the tag
                // matches what is shown.
                if (6 == this.mServiceType) {
                    showXHZtags(viewHolder, View.GONE);
                    strings.remove("星级门店");
                    strings.remove("虎式服务");
                    strings.remove("品牌直送");
                }
            } else {
                showXHZtags(viewHolder, View.GONE);
            }

            // Static accessor on the holder class that returns the holder's root container, which
            // is where the row click listener goes.
            LinearLayout rootLayout = viewHolder.getRootLayout(viewHolder);
            StringBuilder stringBuilder = new StringBuilder();
            // Names are joined with ':' and the trailing separator is removed. For example
            // ["AR全景", "可预约"] becomes "AR全景:可预约", and an empty list yields "".
            if (!strings.isEmpty()) {
                for (String str : strings) {
                    stringBuilder.append(str);
                    stringBuilder.append(":");
                }
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            }
            viewHolder.itemView.setTag(R.id.ljyxList, stringBuilder.toString());
            // The badge row is shown if any of its five badges ended up visible, which overrides
            // the earlier interim visibility settings.
            if (viewHolder.ivTagXing.getVisibility() == View.VISIBLE
                    || viewHolder.ivTagHu.getVisibility() == View.VISIBLE
                    || viewHolder.ivTagZhi.getVisibility() == View.VISIBLE
                    || viewHolder.superTechnician.getVisibility() == View.VISIBLE
                    || viewHolder.ivBookable.getVisibility() == View.VISIBLE) {
                viewHolder.llXhzTags.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llXhzTags.setVisibility(View.GONE);
            }

            // position is captured at bind time. Because the list is refreshed with
            // notifyDataSetChanged, every visible row is rebound and the captured value stays
            // current.
            rootLayout.setOnClickListener(v -> {
                if (null != mAdapterListener) {
                    mAdapterListener.onShopClick(shop, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            //商家分类
            ShopViewHelper.applyShopTypeLabel(shop.getShopTypeLabel(), viewHolder.tvShopClassification);

            viewHolder.tvShopAddress.setText(shop.getAddress());

            // Distance is shown as the shop's distance value followed by "km" only when a device
            // location was known at the last setDataList or notifyLocationStateChanged call.
            if (hasLocation) {
                String distance = shop.getDistance() + "km";
                viewHolder.tvShopDistance.setText(distance);
                viewHolder.tvShopDistance.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvShopDistance.setVisibility(View.GONE);
            }

            // Hidden by default so a recycled row with no labels does not show labels left over
            // from another shop.
            viewHolder.rlShopPromotions.setVisibility(View.GONE);

            List<ShopLabel> shopLabels = shop.getShopLabels();
            // Collapsed rows show at most two labels and expanded rows show all of them. For
            // example, with 5 labels the collapsed row shows 2 with a down arrow and the expanded
            // row shows 5 with an up arrow; with 2 or fewer the arrow is hidden and all labels
            // show.
            if (shopLabels != null && shopLabels.size() > 0) {
                viewHolder.rlShopPromotions.setVisibility(View.VISIBLE);
                viewHolder.tvShopPromotions.setVisibility(View.VISIBLE);
                int labelSize = shop.getShopLabels().size();
                if (labelSize > 2) {
                    viewHolder.tvShopPromotions.setVisibility(View.VISIBLE);
                    viewHolder.tvShopPromotions.setText(R.string.icon_font_down_arrow);
                } else {
                    viewHolder.tvShopPromotions.setVisibility(View.GONE);
                }
                //促销活动
                if (shop.isExpandLabels()) {
                    initPromotions(viewHolder, shop, labelSize);
                    viewHolder.tvShopPromotions.setText(R.string.icon_font_up_arrow);
                } else {
                    if (labelSize > 2) {
                        initPromotions(viewHolder, shop, 2);
                    } else {
                        initPromotions(viewHolder, shop, labelSize);
                    }
                    viewHolder.tvShopPromotions.setText(R.string.icon_font_down_arrow);
                }
                // Tapping flips the expand flag on the Shop itself and rebinds the whole list,
                // which redraws this row with the other label count and arrow.
                viewHolder.rlShopPromotions.setOnClickListener(v -> {
                    shop.setExpandLabels(!shop.isExpandLabels());
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // Service type 0 hides the level tag and the promotion block and labels the rating and
            // order count with its own prefixes; every other type goes through the else branch.
            if (mServiceType == 0) {
                viewHolder.tvShopLevel.setVisibility(View.GONE);

                viewHolder.tvEvaluation.setText("总评分 ");
                viewHolder.tvTotalOrderCount.setText("总订单 ");


                viewHolder.rlBeautifyPromotion.setVisibility(View.GONE);

                // An empty count or the string "0" hides the order count and the divider. The
                // rating step below may hide the divider as well, but it never shows it again.
                String installQuantity = shop.getInstallQuantity();
                if (TextUtils.isEmpty(installQuantity) || "0".equals(installQuantity)) {
                    viewHolder.divider.setVisibility(View.GONE);
                    viewHolder.tvTotalOrderCount.setVisibility(View.GONE);
                    viewHolder.tvTotalOrderNumber.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalOrderCount.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalOrderNumber.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalOrderNumber.setText(installQuantity);
                }

                if (shop.isHideCommentRate()) {
                    viewHolder.tvEvaluation.setVisibility(View.GONE);
                    viewHolder.tvEvaluationScore.setVisibility(View.GONE);
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.tvEvaluation.setVisibility(View.VISIBLE);
                    String commentRate = shop.getCommentRate();
                    // An empty rate or one that parses to 0.0 shows the no-rating text. A string
                    // that is not a number makes Float.parseFloat throw NumberFormatException
                    // during binding.
                    if (TextUtils.isEmpty(commentRate) || 0.0f == Float.parseFloat(commentRate)) {
                        viewHolder.tvEvaluation.setText("暂无评分");
                        viewHolder.tvEvaluationScore.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvEvaluationScore.setVisibility(View.VISIBLE);
                        viewHolder.tvEvaluationScore.setText(commentRate);
                    }
                }
            } else {
                viewHolder.tvTotalOrderCount.setText("订单 ");
                if (shop.isHideCommentRate()) {
                    viewHolder.tvEvaluation.setVisibility(View.GONE);
                    viewHolder.divider.setVisibility(View.GONE);
                    viewHolder.tvEvaluationScore.setVisibility(View.GONE);
                } else {
                    viewHolder.tvEvaluation.setVisibility(View.VISIBLE);
                    String commentRate = shop.getCommentRate();

                    // This branch treats only the exact string "0.00" as no rating; any other
                    // string, including empty or null, is shown as the score.
                    if ("0.00".equals(commentRate)) {
                        viewHolder.tvEvaluation.setText("暂无评分");
                        viewHolder.divider.setVisibility(View.GONE);
                        viewHolder.tvEvaluationScore.setVisibility(View.GONE);
                    } else {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                        viewHolder.tvEvaluationScore.setVisibility(View.VISIBLE);
                        viewHolder.tvEvaluationScore.setText(commentRate);
                        viewHolder.tvEvaluation.setText("评分 ");
                    }

                }
                // Runs after the rating step, so an empty or "0" count hides the divider even when
                // a rating is shown.
                String installQuantity = shop.getInstallQuantity();
                if (TextUtils.isEmpty(installQuantity) || "0".equals(installQuantity)) {
                    viewHolder.divider.setVisibility(View.GONE);
                    viewHolder.tvTotalOrderCount.setVisibility(View.GONE);
                    viewHolder.tvTotalOrderNumber.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalOrderCount.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalOrderNumber.setVisibility(View.VISIBLE);
                    String string = shop.getInstallQuantity();
                    viewHolder.tvTotalOrderNumber.setText(string);
                }
                // Non-zero types other than 7 show a level tag for levels 1 to 5 and hide it for
                // any other value. Type 7 shows the promotion block instead of the level.
                if (mServiceType != 7) {
                    viewHolder.tvShopLevel.setVisibility(View.VISIBLE);
                    viewHolder.rlBeautifyPromotion.setVisibility(View.GONE);
                    int shopLevel = shop.getShopLevel();
                    switch (shopLevel) {
                        case 1:
                            viewHolder.tvShopLevel.setText("1级");
                            break;
                        case 2:
                            viewHolder.tvShopLevel.setText("2级");
                            break;
                        case 3:
                            viewHolder.tvShopLevel.setText("3级");
                            break;
                        case 4:
                            viewHolder.tvShopLevel.setText("4级");
                            break;
                        case 5:
                            viewHolder.tvShopLevel.setText("5级");
                            break;
                        default:
                            viewHolder.tvShopLevel.setVisibility(View.GONE);
                            break;
                    }

                    // Applied for every level, including ones where the tag was just hidden.
                    ShopViewHelper.setStrokeTagStyle(shopLevel, viewHolder.tvShopLevel);
                    // Type 4 hides the three bit badges but, unlike type 6, leaves their names in
                    // the ljyxList tag.
                    if (mServiceType == 4) {
                        showXHZtags(viewHolder, View.GONE);
                    }
                } else {
                    viewHolder.tvShopLevel.setVisibility(View.GONE);
                    showXHZtags(viewHolder, View.GONE);
                    String promoteServiceName = shop.getPromoteServiceName();
                    String promoteServiceType = shop.getPromoteServiceType();
                    // When the promote service type is empty, the switch is skipped and the icon
                    // keeps whatever visibility the recycled view had.
                    if (!TextUtils.isEmpty(promoteServiceType)) {
                        switch (promoteServiceType) {
                            case "SalesPromotion":
                                viewHolder.tvPromotionIcon.setVisibility(View.VISIBLE);
                                viewHolder.tvPromotionIcon.setText("惠");
                                break;
                            case "Groupon":
                                viewHolder.tvPromotionIcon.setText("团");
                                viewHolder.tvPromotionIcon.setVisibility(View.VISIBLE);
                                break;
                            case "Default":
                                viewHolder.tvPromotionIcon.setVisibility(View.GONE);
                                break;
                            default:
                                viewHolder.tvPromotionIcon.setVisibility(View.GONE);
                        }
                    }

                    String rootProductName = shop.getRootProductName();
                    // The block is hidden only when both names are empty. When both are present,
                    // the root product name wins. The price is formatted through TextUtil from its
                    // string form.
                    if (TextUtils.isEmpty(rootProductName) && TextUtils.isEmpty(promoteServiceName)) {
                        viewHolder.rlBeautifyPromotion.setVisibility(View.GONE);
                    } else {
                        viewHolder.rlBeautifyPromotion.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(rootProductName)) {
                            viewHolder.tvPromotions.setText(rootProductName);
                        } else {
                            viewHolder.tvPromotions.setText(promoteServiceName);
                        }
                        viewHolder.tvPromotionPrice.setText(TextUtil.formatStringNumber(shop.getPrice()+""));
                    }
                }

            }

        }
    }

    /**
     * Rebuilds the label rows for the first labelSize entries of the shop's label list. The caller
     * must pass a count no larger than the list size, or get(i) throws IndexOutOfBoundsException.
     */
    private void initPromotions(ViewHolder holder, Shop shop, int labelSize) {
        // The holder is reused across shops, so previous rows are removed before adding new ones.
        holder.llShopPromotions.removeAllViews();
        for (int i = 0; i < labelSize; i++) {
            List<ShopLabel> shopLabels = shop.getShopLabels();
            if (shopLabels == null || shopLabels.isEmpty()) {
                continue;
            }
            ShopLabel label = shopLabels.get(i);
            String desc = label.getTitle();
            String type = label.getType();
            // Labels with no title are skipped, so fewer rows than labelSize may appear.
            if (desc == null || TextUtils.isEmpty(desc)) {
                continue;
            }
            View shopTagLayout = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_store_list_service_list, null);
            TextView typeTv = (TextView) shopTagLayout.findViewById(cn.DorteMex.android.R.id.tv_item_store_list_service_list);
            TextView descTv = shopTagLayout.findViewById(cn.DorteMex.android.R.id.tv_item_store_list_service_list_desc);

            descTv.setText(desc);
            // Each known type sets a one-character badge with its own colour and background. An
            // unknown or empty type leaves the badge as the inflated layout defines it, while the
            // title still shows.
            if (type != null && !TextUtils.isEmpty(type)) {
                switch (type) {
                    case "SalesPromotion":
                        typeTv.setText("惠");
                        typeTv.setTextColor(Color.parseColor("#E24759"));
                        typeTv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_rectangle_red_round_corner);
                        break;
                    case "Groupon":
                        typeTv.setText("团");
                        typeTv.setTextColor(Color.parseColor("#E24759"));
                        typeTv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_rectangle_red_round_corner);
                        break;
                    case "Authentication":
                        typeTv.setText("证");
                        typeTv.setTextColor(Color.parseColor("#0089FF"));
                        typeTv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case "Check":
                        typeTv.setText("检");
                        typeTv.setTextColor(Color.parseColor("#0089FF"));
                        typeTv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case "Take":
                        typeTv.setText("取");
                        typeTv.setTextColor(Color.parseColor("#0089FF"));
                        typeTv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_rectangle_blue_round_corner);
                        break;
                }
            }

            holder.llShopPromotions.addView(shopTagLayout);
        }
    }

    /**
     * Sets the same visibility on the star, tiger and direct badges in one call.
     */
    private void showXHZtags(ViewHolder holder, int visibility) {
        holder.ivTagHu.setVisibility(visibility);
        holder.ivTagXing.setVisibility(visibility);
        holder.ivTagZhi.setVisibility(visibility);
    }


    /**
     * With a list of 3 shops, positions 0 to 2 are shop rows and position 3 is the footer. A null
     * list reports the footer type, but getItemCount is then 0, so no position is requested.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != mShopList) {
            if (position == mShopList.size()) {
                return FOOTER_RECYCLER_VIEW_ITEM;
            }
            return NORMAL_RECYCLER_VIEW_ITEM;
        }
        return FOOTER_RECYCLER_VIEW_ITEM;
    }

    /**
     * Adds one extra position for the footer whenever a list has been set, so an empty list still
     * shows just the footer.
     */
    @Override
    public int getItemCount() {
        if (null != mShopList) {
            return mShopList.size() + 1;
        }
        return 0;
    }

    public List<Shop> getShopList() {
        return mShopList;
    }

    /**
     * Re-reads the stored coordinates and rebinds all rows so the distance views appear or
     * disappear to match.
     */
    public void notifyLocationStateChanged() {
        hasLocation = !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude());
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }

    /**
     * Copies the given list so later changes to the caller's list don't change what the adapter
     * shows. A null argument throws NullPointerException from addAll. The method doesn't notify
     * the adapter, so the caller must trigger a refresh.
     */
    public void setDataList(List<Shop> data) {
        hasLocation = !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude());
        List<Shop> shops = new ArrayList<>();
        shops.addAll(data);
        mShopList = shops;
    }

    /**
     * Both values are only read when the footer is next bound, so the caller must refresh for them
     * to show.
     */
    public void setFooterViewText(String footerViewText, boolean hasMoreData) {
        mFooterViewText = footerViewText;
        mHasMoreData = hasMoreData;
    }

    /**
     * Takes effect on rows bound after the call; it does not itself refresh the list.
     */
    public void setServiceType(int serviceType) {
        this.mServiceType = serviceType;
    }

    /**
     * Holds direct references to the row's child views so binding avoids repeated lookups. Which
     * fields are filled depends on the view type given at construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFooter;
        public ProgressBar progressBar;

        private LinearLayout llRoot;
        public RelativeLayout rlShopPromotions;
        public ImageView ivOpenLive;
        public LinearLayout llShopPromotions;
        public RelativeLayout rlBeautifyPromotion;
        public ImageView idHeadPic;
        public ImageView ivSuspend;
        public TextView tvShopClassification;
        public TextView tvShopLevel;

        public ImageView ivTagXing;
        public ImageView ivTagHu;
        public ImageView ivTagZhi;

        public TextView tvShopPromotions;
        public TextView tvShopName;
        public FlowLayout llXhzTags;
        public TextView tvShopAddress;
        public TextView tvShopDistance;

        public TextView tvPromotions;
        public TextView tvPromotionIcon;
        public TextView tvPromotionPrice;
        public TextView tvTotalOrderNumber;
        public TextView tvEvaluationScore;
        public TextView tvEvaluation;
        public TextView tvTotalOrderCount;
        public View divider;
        public ImageView iarShow;
        public TextView superTechnician;
        public TextView tv_bookable;
        public TextView ivBookable;

        /**
         * A footer holder returns after looking up its two views, so every shop-row field stays
         * null for it.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (FOOTER_RECYCLER_VIEW_ITEM == viewType) {
                progressBar = itemView.findViewById(cn.DorteMex.android.R.id.pb_item_footer_store_list);
                tvFooter = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_footer_store_list);
                return;
            }
            llRoot = itemView.findViewById(cn.DorteMex.android.R.id.ll_container);
            rlShopPromotions = itemView.findViewById(cn.DorteMex.android.R.id.rl_shop_promotions);
            ivOpenLive = itemView.findViewById(cn.DorteMex.android.R.id.iv_store_list_live_open);
            llShopPromotions = itemView.findViewById(cn.DorteMex.android.R.id.ll_shop_promotions);
            rlBeautifyPromotion = itemView.findViewById(cn.DorteMex.android.R.id.rl_shop_beautify_promotion);

            idHeadPic = itemView.findViewById(cn.DorteMex.android.R.id.id_headpic);
            ivSuspend = itemView.findViewById(cn.DorteMex.android.R.id.id_iv_open_shop);
            tvShopClassification = itemView.findViewById(cn.DorteMex.android.R.id.itv_item_activity_store_list_classification);

            tvShopLevel = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_store_list_level);
            ivTagXing = itemView.findViewById(cn.DorteMex.android.R.id.iv_store_list_tag_shop_xing);
            ivTagHu = itemView.findViewById(cn.DorteMex.android.R.id.iv_store_list_tag_shop_hu);
            ivTagZhi = itemView.findViewById(cn.DorteMex.android.R.id.iv_store_list_tag_shop_zhi);

            tvShopPromotions = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_promotions);
            tvShopName = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_activity_store_list_name);
            llXhzTags = itemView.findViewById(cn.DorteMex.android.R.id.llXhzTags);

            // Bold is set once here, since every shop row's name is bold and binding never changes
            // it.
            tvShopName.getPaint().setFakeBoldText(true);

            tvShopAddress = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_activity_store_list_address);
            tvShopDistance = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_distance);

            tvPromotions = itemView.findViewById(cn.DorteMex.android.R.id.shop_beautify_promotion_title);
            tvPromotionIcon = itemView.findViewById(cn.DorteMex.android.R.id.tv_store_list_promotion_icon);
            tvPromotionPrice = itemView.findViewById(cn.DorteMex.android.R.id.shop_beautify_promotion_price);

            tvTotalOrderNumber = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_total_order_number_show);
            tvEvaluationScore = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_evaluation_score_show);

            tvEvaluation = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_evaluations);
            tvTotalOrderCount = itemView.findViewById(cn.DorteMex.android.R.id.tv_shop_total_orders);
            divider = itemView.findViewById(cn.DorteMex.android.R.id.view_divider);

            iarShow = itemView.findViewById(cn.DorteMex.android.R.id.iv_store_list_ar_open);
            superTechnician = itemView.findViewById(cn.DorteMex.android.R.id.super_technician);
            tv_bookable = itemView.findViewById(cn.DorteMex.android.R.id.tv_bookable);
            ivBookable = itemView.findViewById(cn.DorteMex.android.R.id.iv_bookable);
        }

        /**
         * Takes the holder as a parameter instead of reading the field directly. It returns null
         * for a footer holder, because llRoot is only set for shop rows.
         */
        public static LinearLayout getRootLayout(ViewHolder viewHolder) {
            return viewHolder.llRoot;

        }
    }
}
