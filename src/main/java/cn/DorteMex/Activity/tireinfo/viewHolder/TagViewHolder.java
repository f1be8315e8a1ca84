/*
 * Binds one promotion row from a PromotionCouponData, built from a header, a name tag (tv_zeng), a
 * value text (tv_desc) and a right-hand action view (tv_right). The newStyle flag chosen at
 * construction switches colours, sizes and the tag background. The tag type decides what tv_right
 * does. "giftTag" parses the value's router into product extras and navigates, "activityTag" opens
 * the router as a URL, and "promotionTag" forwards clicks to the adapter's listener. Each click
 * handler reports the click to the analytics helper.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.util.router.AppRouter;

import cn.DorteMex.Activity.tireinfo.adapter.TireInfoAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：优惠券
 */
public class TagViewHolder extends BaseViewHolder {
    /**
     * Fixed per holder. It selects the alternative colours, an 18 instead of 14 header size, and a
     * different tag background.
     */
    private boolean newStyle;

    public TagViewHolder(View v, boolean newStyle) {
        super(v);
        this.newStyle = newStyle;
    }

    /**
     * The listener is used only for "promotionTag" rows, and a null listener still lets the click
     * be tracked.
     */
    public void bind(PromotionCouponData item, TireInfoAdapter.PromotionClickListener listener) {
        if (item != null) {
            // The header is shown only when the item asks for it.
            if (item.isShowTitle()){
                setTextColor(R.id.tv_promotion_hint, Color.parseColor(newStyle ? "#050912" : "#333333"));
                setTextSize(R.id.tv_promotion_hint, newStyle ? 18 : 14);
                getView(R.id.tv_promotion_hint).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.tv_promotion_hint).setVisibility(View.GONE);
            }

            UnityTagsBean priceTagBean = item.getUnityTagsBean();
            if (priceTagBean != null) {
                TagNameInfoBean priceTagNameInfo = priceTagBean.getTagNameInfo();
                TagNameInfoBean priceTagValueInfo = priceTagBean.getTagValueInfo();

                // The name tag shows only with non-empty content; a null info or empty content
                // hides it.
                if (priceTagNameInfo != null) {
                    if (!CarTextUtils.isEmptyOrNull(priceTagNameInfo.getContent())) {

                        getView(R.id.tv_zeng).setBackgroundResource(newStyle ? R.drawable.tag_tire_bg_newstyle : R.drawable.tag_tire_bg);
                        setTextColor(R.id.tv_zeng, Color.parseColor(newStyle ? "#FF270A" : "#DF3348"));
                        setText(R.id.tv_zeng, priceTagNameInfo.getContent());
                        getView(R.id.tv_zeng).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.tv_zeng).setVisibility(View.GONE);
                    }
                } else {
                    getView(R.id.tv_zeng).setVisibility(View.GONE);
                }

                // The value text is hidden when its info is null or its content is empty.
                if (priceTagValueInfo != null && !CarTextUtils.isEmptyOrNull(priceTagValueInfo.getContent())){
                    setTextColor(R.id.tv_desc, Color.parseColor(newStyle ? "#050912" : "#333333"));
                    setText(R.id.tv_desc,priceTagValueInfo.getContent());
                    getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.tv_desc).setVisibility(View.GONE);
                }

                // Cleared first because only "promotionTag" sets a click on tv_desc, so a reused
                // view must not keep an earlier row's handler.
                getView(R.id.tv_desc).setOnClickListener(null);

                // The lambda captures priceTagValueInfo, which may be null; onRouterClick then
                // only tracks the click.
                if (TextUtils.equals(priceTagBean.getTagType(), "giftTag")) {
                    TextView promotionMoreView = (TextView) getView(R.id.tv_right);
                    promotionMoreView.setText(getContext().getResources().getString(R.string.arrow_right));
                    promotionMoreView.setOnClickListener((View view) -> {
                        onRouterClick(priceTagValueInfo, view);
                    });

                } else if (TextUtils.equals(priceTagBean.getTagType(), "activityTag")) {
                    TextView promotionMoreView = (TextView) getView(R.id.tv_right);
                    promotionMoreView.setText(getContext().getResources().getString(R.string.arrow_right));
                    promotionMoreView.setOnClickListener((View view) -> {
                        onLinkClick(priceTagValueInfo, view);
                    });
                } else if (TextUtils.equals(priceTagBean.getTagType(), "promotionTag")){
                    TextView promotionMoreView = (TextView) getView(R.id.tv_right);
                    promotionMoreView.setText(getContext().getResources().getString(R.string.click_more));

                    promotionMoreView.setVisibility(View.VISIBLE);
                    getView(R.id.tv_desc).setOnClickListener((View view) ->{
                        if (listener != null){
                            listener.onPromotionClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    promotionMoreView.setOnClickListener((View view) -> {
                        if (listener != null){
                            listener.onPromotionClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    getView(R.id.tv_right).setVisibility(View.GONE);
                }

                // Final visibility of tv_right: a non-empty router always shows it. Without a
                // router it is hidden, except for "promotionTag", which keeps the visibility set
                // above. For example, a "giftTag" with no router gets its arrow and handler but
                // stays hidden.
                if (priceTagValueInfo != null && !CarTextUtils.isEmptyOrNull(priceTagValueInfo.getRouter())){
                    getView(R.id.tv_right).setVisibility(View.VISIBLE);
                } else if (!TextUtils.equals(priceTagBean.getTagType(), "promotionTag")) {
                    getView(R.id.tv_right).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The router has the form "productId|variantId", e.g. "TR123|456" gives ProductID=TR123 and
     * VariantID=456. It then targets the tire page with whereInto=1 and buyNum="1". An "LG" prefix
     * also adds lowercase productId/variantId keys and targets the wheel rim page. Any other
     * prefix targets the generic item page with sourceModuleType "maintenance".
     */
    @SensorsDataInstrumented
    private void onRouterClick(TagNameInfoBean tagNameInfoBean, View view) {
        if (tagNameInfoBean != null){
            if (!CarTextUtils.isEmptyOrNull(tagNameInfoBean.getRouter())){
                String router = tagNameInfoBean.getRouter();
                Intent intent = new Intent();
                // The pipe is escaped because split takes a regex.
                String[] ids = router.split("\\|");
                if (ids.length != 0) {
                    String productId = ids[0];
                    if (!TextUtils.isEmpty(ids[0])) {
                        intent.putExtra("ProductID", ids[0]);
                    }
                    if (ids.length > 1 && !TextUtils.isEmpty(ids[1])) {
                        intent.putExtra("VariantID", ids[1]);
                    }

                    // The url stays null when the first part is empty, as in "|456", so nothing is
                    // opened.
                    String url = null;
                    if (!TextUtils.isEmpty(productId)) {
                        if (productId.startsWith("TR")) {
                            url = FilterRouterAtivityEnums.tire.getFormat();
                            intent.putExtra("whereInto", 1);
                            intent.putExtra("buyNum", "1");
                        } else if (productId.startsWith("LG")) {
                            if (!TextUtils.isEmpty(ids[0])) {
                                intent.putExtra("productId", ids[0]);
                            }
                            if (ids.length > 1 && !TextUtils.isEmpty(ids[1])) {
                                intent.putExtra("variantId", ids[1]);
                            }
                            url = FilterRouterAtivityEnums.wheelRimItem.getFormat();
                            intent.putExtra("whereInto", 1);
                        } else {
                            url = FilterRouterAtivityEnums.item.getFormat();
                            intent.putExtra("sourceModuleType", "maintenance");
                        }
                    }

                    if (!TextUtils.isEmpty(url)) {
                        // The Intent only collects the extras; its Bundle is handed to the router.
                        RouterNavigator.build(url)
                                .withExtras(intent.getExtras())
                                .navigate(itemView.getContext());
                    }
                }
            }
        }
        // Tracking runs on every click, whether or not navigation happened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLinkClick(TagNameInfoBean priceTagValueInfo, View view){
        if (priceTagValueInfo != null){
            if (!CarTextUtils.isEmptyOrNull(priceTagValueInfo.getRouter())){
                String router = priceTagValueInfo.getRouter();

                AppRouter.openUrl(getContext(), router);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
