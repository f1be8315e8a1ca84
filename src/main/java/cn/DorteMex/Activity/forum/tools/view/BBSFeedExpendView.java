/*
 * Renders the first related item of a feed topic, either as a topic tag or as a card for a
 * product, shop or used car. The choice follows the item's type code. setBBSRelatedData resets the
 * price views, picks the layout for that type, and binds a click handler that notifies the
 * optional listener before navigating. It also stores a small JSON string with the item's key,
 * which getProperty returns afterwards.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSRelatedData;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BBSFeedExpendView extends LinearLayout {
    /**
     * Kept for intents and routing; product and used-car clicks cast it to Activity.
     */
    private Context context;
    private LinearLayout layout_subject_tag;
    private TextView tv_tag;
    private LinearLayout lyt_choose_item;

    private ImageView img_choose;
    private TextView txt_choose_name;
    private TextView txt_choose_detail;
    private THDesignTextView mPrice;
    private THDesignTextView mTakePrice, mTakePriceDesc;
    private LinearLayout bbsExpendPriceGroup;
    /**
     * JSON object with one key naming the related item, for example {"huatiId":"35"} for topic id
     * "35", or {"shopId":7} for shop 7. A null list, an empty list or a null product leaves the
     * previous value.
     */
    private String property;
    private TextView tv_bbs_price_desc;

    public BBSFeedExpendView(Context context) {
        super(context);
        init(context, null);
    }

    public BBSFeedExpendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BBSFeedExpendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor goes through here, so child lookups always follow inflation into this
     * layout; the tag text view comes from the kf resource package.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.layout_new_feed_expend_view, this);
        lyt_choose_item = findViewById(R.id.lyt_choose_item);
        layout_subject_tag = findViewById(R.id.layout_subject_tag);
        tv_tag = findViewById(cn.dortemex.kf.R.id.tv_tag);
        img_choose = findViewById(R.id.img_choose);
        txt_choose_name = findViewById(R.id.txt_choose_name);
        txt_choose_detail = findViewById(R.id.txt_choose_detail);
        bbsExpendPriceGroup = findViewById(R.id.bbs_expend_price_group);
        mPrice = findViewById(R.id.bbs_expend_price);
        mTakePrice = findViewById(R.id.bbs_expend_price_take);
        mTakePriceDesc = findViewById(R.id.bbs_expend_price_take_desc);
        tv_bbs_price_desc = findViewById(R.id.tv_bbs_price_desc);
    }

    public String getProperty() {
        return property;
    }

    /**
     * A null item, a null list or an empty list returns without touching the views, so they keep
     * what an earlier call set.
     */
    public void setData(BBSFeedTopicItemData itemData, final OnItemClickListener listener) {
        boolean isCanLog = itemData != null && itemData.getRelated_items() != null;
        if (isCanLog && !itemData.getRelated_items().isEmpty()) {
            setBBSRelatedData(itemData.getRelated_items(), listener);
        }
    }

    public void setBBSRelatedData(List<BBSRelatedData> bbsRelatedDataList, final OnItemClickListener listener) {
        // Price views are hidden first so a reused view shows no stale prices; only type 2 turns
        // them back on.
        mTakePrice.setVisibility(GONE);
        mTakePriceDesc.setVisibility(GONE);
        mPrice.setVisibility(GONE);
        bbsExpendPriceGroup.setVisibility(GONE);

        if (bbsRelatedDataList != null && bbsRelatedDataList.size() > 0) {
            // Only the first related item is shown; the rest are ignored.
            BBSRelatedData bbsRelatedData = bbsRelatedDataList.get(0);
            final TopicProductInfo product = bbsRelatedData.getValue();
            // A null value hides both layouts and returns before property is updated.
            if (product == null) {
                layout_subject_tag.setVisibility(View.GONE);
                lyt_choose_item.setVisibility(View.GONE);
                return;
            }
            JsonObject object = new JsonObject();

            // Type 1 is a topic: the tag layout is shown and the card layout is hidden.
            if (bbsRelatedData.getType() == 1) {
                object.addProperty("huatiId", product.getId());
                layout_subject_tag.setVisibility(View.VISIBLE);
                lyt_choose_item.setVisibility(View.GONE);
                tv_tag.setText(product.getName());
                layout_subject_tag.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClicked("超链接");
                        }
                        if (!TextUtils.isEmpty(product.getId())) {
                            Intent intent = new Intent(context, BBSSubjectActivity.class);
                            // The string id is parsed with parseIntegerSafe before being passed as
                            // the "id" extra.
                            intent.putExtra("id", TextUtil.parseIntegerSafe(product.getId()));
                            intent.putExtra("sourceElement", "关联话题");
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            } else if (bbsRelatedData.getType() == 2) {
                // Type 2 is a product card with up to three price texts.
                object.addProperty("PID", product.getPid());
                layout_subject_tag.setVisibility(View.GONE);
                lyt_choose_item.setVisibility(View.VISIBLE);
                GlideImageLoader.getInstace(context).loadWithRoundedCorners(product.getImage(), img_choose, 0, 4, GlideRoundTransform.CornerType.ALL);

                txt_choose_name.setText(product.getDisplay_name());
                txt_choose_detail.setVisibility(GONE);
                bbsExpendPriceGroup.setVisibility(VISIBLE);

                if (!TextUtil.isBlankText(product.getTake_price())) {
                    mTakePrice.setVisibility(VISIBLE);
                    mTakePriceDesc.setVisibility(VISIBLE);
                    // The take price gets a "¥" prefix, so "199" becomes "¥199", and the matching
                    // description is shown with it.
                    mTakePrice.setText(new StringBuilder("¥").append(TextUtil.nullToEmpty(product.getTake_price())).toString());
                }
                if (!TextUtil.isBlankText(product.getShow_price())) {
                    mPrice.setVisibility(VISIBLE);
                    // The show price is rendered struck through, prefixed with the RMB string
                    // resource.
                    mPrice.setText(TextUtil.buildStrikethroughPriceWithPrefix(product.getShow_price(), getContext().getResources().getString(cn.dortemex.kf.R.string.RMB), false));
                }
                // The price description is the one price text that is explicitly hidden again when
                // blank.
                if (TextUtil.isBlankText(product.getPrice_desc())) {
                    tv_bbs_price_desc.setVisibility(GONE);
                } else {
                    tv_bbs_price_desc.setVisibility(VISIBLE);
                    tv_bbs_price_desc.setText(product.getPrice_desc());
                }

                lyt_choose_item.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClicked("超链接");
                        }
                        if (!TextUtils.isEmpty(product.getRoute())) {
                            // Throws ClassCastException if the view was created with a
                            // non-Activity context.
                            BBSTools.openUrl((Activity) context, product.getRoute());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            } else if (bbsRelatedData.getType() == 3) {
                // Type 3 is a shop, titled as name followed by the address in parentheses.
                object.addProperty("shopId", product.getShop_id());
                layout_subject_tag.setVisibility(View.GONE);
                lyt_choose_item.setVisibility(View.VISIBLE);
                GlideImageLoader.getInstace(context).loadWithRoundedCorners(product.getShop_image_url(), img_choose, 0, 4, GlideRoundTransform.CornerType.ALL);
                txt_choose_name.setText(product.getShop_name() + "(" + product.getShop_address() + ")");
                txt_choose_detail.setVisibility(GONE);
                tv_bbs_price_desc.setVisibility(GONE);
                lyt_choose_item.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClicked("超链接");
                        }
                        // A shop id of 0 skips navigation, but the listener has already been told
                        // of the click.
                        if (product.getShop_id() != 0) {
                            Bundle bundle = new Bundle();
                            // The shop id is passed as a string under "id" to the shop detail
                            // route.
                            bundle.putString("id", "" + product.getShop_id());
                            intentServiceDetail(bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            } else if (bbsRelatedData.getType() == 4) {
                // Type 4 is a used car, keyed by its route link.
                object.addProperty("usedcarLink", product.getRoute());
                layout_subject_tag.setVisibility(View.GONE);
                lyt_choose_item.setVisibility(View.VISIBLE);
                GlideImageLoader.getInstace(context).loadWithRoundedCorners(product.getImage_url(), img_choose, 0, 4, GlideRoundTransform.CornerType.ALL);
                txt_choose_name.setText(product.getVehicle_name());
                txt_choose_detail.setVisibility(VISIBLE);
                TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.gray99, txt_choose_detail);
                // Detail reads mileage, "公里|", then the registration date, so mileage 12000 gives
                // "12000公里|" followed by the date.
                txt_choose_detail.setText(product.getMileage() + "公里|" + product.getRegister_date());
                tv_bbs_price_desc.setVisibility(GONE);
                lyt_choose_item.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClicked("超链接");
                        }
                        if (!TextUtils.isEmpty(product.getRoute())) {
                            BBSTools.openUrl((Activity) context, product.getRoute());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // Any other type code leaves visibility as it was and stores "{}".
            property = object.toString();
        } else {
            // With no related items, both the tag and the card are hidden while property keeps its
            // earlier value.
            layout_subject_tag.setVisibility(View.GONE);
            lyt_choose_item.setVisibility(View.GONE);
        }

    }

    private void intentServiceDetail(Bundle bundle) {
        RouteFactory.buildRoute(FilterRouterAtivityEnums.shopDetail, bundle).open(context);
    }

    public interface OnItemClickListener {
        /**
         * Every click handler here passes "超链接" and calls it before navigating.
         */
        void onItemClicked(String from);
    }
}
