/*
 * Binds one promotion tag row. The tag name goes into tv_zeng and the tag value into tv_desc, and
 * each is hidden when its content is empty. The showDialog flag, fixed per holder, selects one of
 * two modes. In list mode the description is one ellipsized line, tv_right is hidden and the whole
 * row forwards taps to the listener. In dialog mode the description shows in full, and the tag
 * type decides tv_right: gift tags open a product page parsed from the router string, activity
 * tags open the router as a URL, and promotion tags call the listener. Every click path reports
 * the tap to Sensors tracking.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.util.router.AppRouter;

import cn.DorteMex.Activity.tireinfo.adapter.PromotionAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PromotionViewHolder extends CommonViewHolder {
    /**
     * Fixed at construction, so a holder never switches between list and dialog mode across binds.
     */
    private boolean showDialog = false;

    public PromotionViewHolder(View itemView, boolean showDialog) {
        super(itemView);
        this.showDialog = showDialog;
    }

    public void bind(UnityTagsBean item, PromotionAdapter.PromotionListener eventListener) {
        if (item != null) {
            TagNameInfoBean tagNameInfo = item.getTagNameInfo();
            TagNameInfoBean tagValueInfo = item.getTagValueInfo();
            if (tagNameInfo != null) {
                // Empty content hides the view instead of showing a blank label.
                if (!StringUtils.isEmpty(tagNameInfo.getContent())) {
                    int tv_zeng = R.id.tv_zeng;
                    setText(tv_zeng, tagNameInfo.getContent());
                    getView(tv_zeng).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.tv_zeng).setVisibility(View.GONE);
                }
            } else {
                getView(R.id.tv_zeng).setVisibility(View.GONE);
            }

            if (tagValueInfo != null) {
                if (!StringUtils.isEmpty(tagValueInfo.getContent())) {
                    int tv_desc = R.id.tv_desc;
                    setText(tv_desc, tagValueInfo.getContent());
                    // The dialog shows the full description. The list clips it to one line ending
                    // in an ellipsis.
                    if (showDialog) {
                        ((TextView) getView(tv_desc)).setMaxLines(Integer.MAX_VALUE);
                    } else {
                        ((TextView) getView(tv_desc)).setMaxLines(1);
                        ((TextView) getView(tv_desc)).setEllipsize(TextUtils.TruncateAt.END);
                    }
                    getView(tv_desc).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.tv_desc).setVisibility(View.GONE);
                }
            } else {
                getView(R.id.tv_desc).setVisibility(View.GONE);
            }

            if (showDialog) {
                // Clears any listener a recycled holder kept from an earlier promotionTag bind.
                // Only the promotionTag branch sets one again.
                getView(R.id.tv_desc).setOnClickListener(null);
                if (TextUtils.equals(item.getTagType(), "giftTag")) {
                    int tv_right = R.id.tv_right;
                    ((TextView) getView(tv_right)).setText(getContext().getResources().getString(R.string.arrow_right));
                    getView(tv_right).setOnClickListener(view -> openRouter(tagValueInfo, view));
                } else if (TextUtils.equals(item.getTagType(), "activityTag")) {
                    int tv_right = R.id.tv_right;
                    ((TextView) getView(tv_right)).setText(getContext().getResources().getString(R.string.arrow_right));
                    getView(tv_right).setOnClickListener(view -> openUrl(tagValueInfo, view));
                } else if (TextUtils.equals(item.getTagType(), "promotionTag")) {
                    int tv_right = R.id.tv_right;
                    ((TextView) getView(tv_right)).setText(getContext().getResources().getString(R.string.click_more));
                    // Promotion tags always show tv_right, and both the description and tv_right
                    // call the listener.
                    getView(tv_right).setVisibility(View.VISIBLE);
                    getView(R.id.tv_desc).setOnClickListener(v -> {
                        if (eventListener != null) {
                            eventListener.onAction();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    });
                    getView(tv_right).setOnClickListener(v -> {
                        if (eventListener != null) {
                            eventListener.onAction();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    });
                } else {
                    // An unknown tag type hides tv_right here, but the router check below can
                    // still show it.
                    getView(R.id.tv_right).setVisibility(View.GONE);
                }
                // The router check runs last, so it overrides the earlier visibility. Any tag with
                // a non-empty router shows tv_right, even an unknown type just hidden. Without a
                // router, only promotionTag keeps it. A giftTag with an empty router therefore has
                // arrow text set but stays hidden.
                if (tagValueInfo != null && !StringUtils.isEmpty(tagValueInfo.getRouter())) {
                    getView(R.id.tv_right).setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.equals(item.getTagType(), "promotionTag")) {
                        getView(R.id.tv_right).setVisibility(View.GONE);
                    }
                }
            } else {
                // In list mode the whole row is the tap target. Because the mode is fixed per
                // holder, no dialog-mode tv_right listener is left behind here.
                getView(R.id.tv_right).setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onAction();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            }

        }
    }

    @SensorsDataInstrumented
    private void openUrl(final TagNameInfoBean tagValueInfo, View v) {
        // A URL opens only when the router is non-empty, but the tap is tracked either way.
        if (tagValueInfo != null && !StringUtils.isEmpty(tagValueInfo.getRouter())) {
            String schemeStr = tagValueInfo.getRouter();
            AppRouter.openUrl(getContext(), schemeStr);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void openRouter(final TagNameInfoBean tagValueInfo, View v) {
        if (tagValueInfo != null && !StringUtils.isEmpty(tagValueInfo.getRouter())) {
            String router = tagValueInfo.getRouter();
            Intent intent = new Intent();
            // router format: productId|variantId
            String[] routerSplit = router.split("\\|");
            if (routerSplit.length == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                return;
            }
            String productId = routerSplit[0];
            if (!TextUtils.isEmpty(routerSplit[0])) {
                // ProductID and VariantID are added for every route. The LG branch adds
                // lowercase-keyed copies as well.
                intent.putExtra("ProductID", routerSplit[0]);
            }
            if (routerSplit.length > 1 && !TextUtils.isEmpty(routerSplit[1])) {
                intent.putExtra("VariantID", routerSplit[1]);
            }
            String id = null;
            // A router that starts with "|", such as "|V2", leaves productId empty and id null, so
            // no navigation happens.
            if (!TextUtils.isEmpty(productId)) {
                // The prefix picks the destination. TR goes to the tire page with whereInto 1 and
                // buyNum "1". LG goes to wheelRimItem. Anything else goes to item with
                // sourceModuleType "maintenance".
                if (productId.startsWith("TR")) {
                    id = FilterRouterAtivityEnums.tire.getFormat();
                    intent.putExtra("whereInto", 1);
                    intent.putExtra("buyNum", "1");
                } else if (productId.startsWith("LG")) {
                    if (!TextUtils.isEmpty(routerSplit[0])) {
                        intent.putExtra("productId", routerSplit[0]);
                    }
                    if (routerSplit.length > 1 && !TextUtils.isEmpty(routerSplit[1])) {
                        intent.putExtra("variantId", routerSplit[1]);
                    }
                    id = FilterRouterAtivityEnums.wheelRimItem.getFormat();
                    intent.putExtra("whereInto", 1);
                } else {
                    id = FilterRouterAtivityEnums.item.getFormat();
                    intent.putExtra("sourceModuleType", "maintenance");
                }
            }
            if (!TextUtils.isEmpty(id)) {
                // The Intent only collects extras. Only its bundle is passed to the router, and
                // the Intent itself is never started.
                RouterNavigator.of(id).addExtras(intent.getExtras())
                        .start(this.itemView.getContext());
            }
        }
        // The tap is tracked whether or not navigation happened. The early return above tracks it
        // on its own path.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

}
