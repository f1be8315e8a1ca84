/*
 * Binds one tag entry of a promotion dialog list: the hint title, a name tag, a value text and a
 * right-side action whose label and tap behaviour depend on the tag type. Gift tags decode a
 * product reference from the value router and open a product page. Activity tags open the value
 * router either in a web view or through Router, and promotion tags forward taps on the value text
 * and the action to the supplied listener. Visibility of the right-side action is settled in a
 * final pass after the tag-type branches.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.tireinfo.adapter.PromotionCouponAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PromotionDialogViewHolder extends CommonViewHolder {

    public PromotionDialogViewHolder(View itemView) {
        super(itemView);
    }

    public void bindPromotionDialog(PromotionCouponData unityTagData,
                                    PromotionCouponAdapter.OnPromotionClickListener promotionClickListener) {
        if (unityTagData != null) {
            if (unityTagData.isShowTitle()) {
                getView(R.id.tv_promotion_hint).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.tv_promotion_hint).setVisibility(View.GONE);
            }
            UnityTagsBean unityTagsBean = unityTagData.getUnityTagsBean();
            if (unityTagsBean != null) {
                TagNameInfoBean tagNameInfo = unityTagsBean.getTagNameInfo();
                TagNameInfoBean tagValueInfo = unityTagsBean.getTagValueInfo();

                // The name tag is hidden both when it is missing and when its content is blank.
                if (tagNameInfo != null) {
                    if (!StringUtil.isBlank(tagNameInfo.getContent())) {
                        setText(R.id.tv_zeng, tagNameInfo.getContent());
                        getView(R.id.tv_zeng).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.tv_zeng).setVisibility(View.GONE);
                    }
                } else {
                    getView(R.id.tv_zeng).setVisibility(View.GONE);
                }
                if (tagValueInfo != null && !StringUtil.isBlank(tagValueInfo.getContent())) {
                    setText(R.id.tv_desc, tagValueInfo.getContent());
                    getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.tv_desc).setVisibility(View.GONE);
                }
                // Cleared on every bind because only the promotionTag branch attaches a listener
                // here, so a recycled row would otherwise keep a previous row's click handler.
                getView(R.id.tv_desc).setOnClickListener(null);
                if (TextUtils.equals(unityTagsBean.getTagType(), "giftTag")) {
                    ((TextView) getView(R.id.tv_right)).setText(itemView.getContext().getResources()
                            .getString(R.string.arrow_right));
                    getView(R.id.tv_right).setOnClickListener(v -> {
                        if (tagValueInfo != null && !StringUtil.isBlank(tagValueInfo.getRouter())) {
                            String router = tagValueInfo.getRouter();
                            String targetRoute = null;
                            Intent intent = new Intent();
                            // The router holds a product ID and an optional variant ID separated
                            // by a pipe. For "TR1|V2" the intent gets ProductID TR1, VariantID V2
                            // and the tire route; "LG1|V2" also adds lowercase productId and
                            // variantId keys and uses the wheel-rim route; any other prefix uses
                            // the item route with a maintenance source.
                            String[] params = router.split("\\|");
                            // A router made only of pipes, such as "||", splits to an empty array,
                            // so the tap is just tracked and nothing opens.
                            if (params.length == 0) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else {
                                if (!TextUtils.isEmpty(params[0])) {
                                    intent.putExtra("ProductID", params[0]);
                                }
                                if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
                                    intent.putExtra("VariantID", params[1]);
                                }
                                // An empty first part, as in "|V2", picks no route, so the check
                                // below skips navigation even though a VariantID extra was added.
                                if (!TextUtils.isEmpty(params[0])) {
                                    if (params[0].startsWith("TR")) {
                                        //汽车轮胎类商品
                                        targetRoute = FilterRouterAtivityEnums.tire.getFormat();
                                        // whereInto is 1 for both tire and wheel-rim products;
                                        // only tires also get a buy count of 1.
                                        intent.putExtra("whereInto", 1);
                                        intent.putExtra("buyNum", "1");
                                    } else if (params[0].startsWith("LG")) {
                                        if (!TextUtils.isEmpty(params[0])) {
                                            intent.putExtra("productId", params[0]);
                                        }
                                        if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
                                            intent.putExtra("variantId", params[1]);
                                        }
                                        //轮毂类商品
                                        targetRoute = FilterRouterAtivityEnums.wheelRimItem.getFormat();
                                        intent.putExtra("whereInto", 1);
                                    } else {
                                        //其他汽车用品类商品（PID）
                                        targetRoute = FilterRouterAtivityEnums.item.getFormat();
                                        intent.putExtra("sourceModuleType", "maintenance");
                                    }
                                }
                            }
                            // Extras are read from the temporary Intent, which serves only as a
                            // bundle holder here and is never started.
                            if (!TextUtils.isEmpty(targetRoute)) {
                                Router.fromUrl(targetRoute)
                                        .setExtras(intent.getExtras())
                                        .open(itemView.getContext());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else if (TextUtils.equals(unityTagsBean.getTagType(), "activityTag")) {
                    ((TextView) getView(R.id.tv_right)).setText(itemView.getContext().getResources()
                            .getString(R.string.arrow_right));
                    getView(R.id.tv_right).setOnClickListener(v -> {
                        if (tagValueInfo != null && !StringUtil.isBlank(tagValueInfo.getRouter())) {
                            // Links with an http or https scheme open in the in-app web view
                            // activity with the link as the Url extra; anything else is handed to
                            // Router.
                            String router = tagValueInfo.getRouter();
                            //假如跳的是外部链接，走下面的跳转
                            if (router.startsWith("http://") || router.startsWith("https://")) {
                                itemView.getContext().startActivity(new Intent(
                                        itemView.getContext(),
                                        AutomotiveProductsWebViewUI.class).putExtra("Url", router));
                            } else {
                                Router.fromUrl(router)
                                        .open(itemView.getContext());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else if (TextUtils.equals(unityTagsBean.getTagType(), "promotionTag")) {
                    ((TextView) getView(R.id.tv_right)).setText(itemView.getContext().getResources()
                            .getString(R.string.click_more));
                    // Promotion tags make both the value text and the action tappable, both
                    // calling the same listener, and keep the action visible even without a
                    // router.
                    getView(R.id.tv_right).setVisibility(View.VISIBLE);
                    getView(R.id.tv_desc).setOnClickListener(v -> {
                        if (promotionClickListener != null) {
                            promotionClickListener.onPromotionClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    getView(R.id.tv_right).setOnClickListener(v -> {
                        if (promotionClickListener != null) {
                            promotionClickListener.onPromotionClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    // Unknown tag types hide the action and drop its listener; its label keeps
                    // whatever text a previous bind set.
                    getView(R.id.tv_right).setVisibility(View.GONE);
                    getView(R.id.tv_right).setOnClickListener(null);
                }
                // Final visibility pass: a non-blank value router shows the action for every tag
                // type, including an unknown type hidden just above, while a missing router hides
                // it for all types except promotionTag. Gift and activity tags therefore show
                // their arrow only when there is a router to open.
                if (tagValueInfo != null && !StringUtil.isBlank(tagValueInfo.getRouter())) {
                    getView(R.id.tv_right).setVisibility(View.VISIBLE);
                } else if (!TextUtils.equals(unityTagsBean.getTagType(), "promotionTag")) {
                    getView(R.id.tv_right).setVisibility(View.GONE);
                }
            }
        }
    }
}
