/*
 * Binds a recommended-product card and reports its clicks to several trackers. The constructor
 * caches the card's views and, on the "memberCenter" page, gives the root a shadow background, 8dp
 * padding and -4dp margins. Both public bind methods go through bindProduct, which resets each
 * field so a recycled row shows no stale data, then wires the card and remove-icon clicks. The
 * pageName fixed at construction controls styling, whether the remove icon appears, and which
 * tracking calls a click makes.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import tracking.TrackingManager;

import org.json.JSONException;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TuHuLog;

/**
 * 商品卡 ViewHolder
 */
public class RecommendProductViewHolder extends BaseViewHolder {

    private ImageView productIcon;
    private TextView titleText, priceText, marketPriceText;
    private LabelLayout labelLayout;
    private LinearLayout marketPriceLayout;
    private BlackCardTextView blackCardPriceText;
    private ImageView videoIcon;
    private ImageView cancelIcon;
    /**
     * Compared against "memberCenter", "my", "cart" and "similarRecommend" to choose styling and
     * tracking.
     */
    private String pageName;
    /**
     * Set only through setSourcePage and passed through emptyIfBlank before the
     * similar-recommendation tracking uses it.
     */
    private String sourcePage;

    public RecommendProductViewHolder(View root, String pageName) {
        super(root);
        this.pageName = pageName;
        // product
        productIcon = getView(R.id.iv_add_order_icon);
        titleText = getView(R.id.tv_add_order_title);
        priceText = getView(R.id.tv_add_order_price);
        labelLayout = getView(R.id.label_layout);
        marketPriceLayout = getView(R.id.ll_market_price);
        marketPriceText = getView(R.id.tv_market_price);
        blackCardPriceText = getView(R.id.tv_black_card_price);
        videoIcon = getView(R.id.img_video);
        cancelIcon = getView(R.id.img_cancel_product);

        if (TextUtils.equals(pageName, "memberCenter")){
            root.setBackgroundResource(R.drawable.bg_shadow);
            int padding = DensityUtil.dp2px(8);
            int margin = DensityUtil.dp2px(-4);
            root.setPadding(padding, padding, padding, padding);
            // The new params replace any the root already had: full width, wrap-content height and
            // -4dp on every side.
            ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margins.setMargins(margin, margin, margin, margin);
            root.setLayoutParams(margins);
        }
    }

    // 绑定 - 可移除 的 商品
    public void bindRemovableProduct(RecommendProduct item, int itemIndex, int position, OnProductRemoveListener listener) {
        // Keeps the real list position for the listener and passes an empty source.
        bindProduct(item, itemIndex, position, "", listener);
    }
    public void bindSourcedProduct(RecommendProduct item, int itemIndex, String source) {
        // Position -1 and a null listener mean a remove tap never reaches a listener; it only
        // sends the "删除" tracking event.
        bindProduct(item, itemIndex, -1, source, null);
    }
    private void bindProduct(RecommendProduct item, int itemIndex, int position, String source, final OnProductRemoveListener listener) {
        // A null product hides the whole card and leaves the earlier bindings in place.
        if (item == null) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // 图片
        String imageUrl = item.getImage();
        // Image and title are cleared when empty, so a recycled row does not show the
        // previous product's image or title.
        if (!TextUtils.isEmpty(imageUrl))
            loadImage(imageUrl, productIcon);
        else productIcon.setImageDrawable(null);
        // 是否有视频
        if (item.isHasVideo()) {
            videoIcon.setVisibility(View.VISIBLE);
        }else {
            videoIcon.setVisibility(View.GONE);
        }

        String displayName = item.getDisplayName();
        if (!TextUtils.isEmpty(displayName))
            titleText.setText(displayName);
        else titleText.setText("");
        // 价格
        if (item.getPrice() != null)
            priceText.setText(CarTextUtils.buildPriceSpan(item.getPrice(), 20, 12, "#df3348"));
        else priceText.setText("");
        // 原价
        if (!MyCenterUtil.isBlankOrNull(item.getActivityID())
                && CarTextUtils.parseDoubleSafe(item.getMarketingPrice()) - CarTextUtils.parseDoubleSafe(item.getPrice()) > 0) {
            // The struck-through market price shows only when an activity id is present and the
            // parsed market price exceeds the parsed sale price; for example, 199 against 159
            // shows it, and 159 against 159 hides it.
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPriceText.setText(CarTextUtils.buildStrikethroughSpan(item.getMarketingPrice()));
        } else marketPriceLayout.setVisibility(View.GONE);
        // 黑卡价
        if (!TextUtils.isEmpty(item.getMemberPrice())) {
            double bp = CarTextUtils.parseDoubleSafe(item.getMemberPrice());
            // A parsed member price below zero is clamped to 0 before formatting.
            if (bp < 0D) bp = 0D;
            blackCardPriceText.setPrice(CarTextUtils.formatOptionalDecimals(bp));
            // Shown when the member price string is non-empty; otherwise it is set to INVISIBLE
            // rather than GONE, so its space stays reserved.
            blackCardPriceText.setVisibility(View.VISIBLE);
        } else blackCardPriceText.setVisibility(View.INVISIBLE);
        // 标签
        List<Label> list = item.getLabels();
        if (list != null && !list.isEmpty()) {
            labelLayout.setLabels(list);
            labelLayout.setVisibility(View.VISIBLE);
        } else labelLayout.setVisibility(View.GONE);

        // product action

        itemView.setOnClickListener(v -> onProductClick(item, itemIndex, source, v));
        // The remove icon appears only on the "my" page for a logged-in user; each bind replaces
        // the listener, so a recycled row never calls an old one.
        if(TextUtils.equals(pageName, "my") && UserUtil.getInstance().isLogin()){
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setOnClickListener(v -> onRemoveClick(listener, position, item, itemIndex, source, v));
        }else cancelIcon.setVisibility(View.GONE);

    }

    public void setSourcePage(String sourcePage){
        this.sourcePage = sourcePage;
    }

    @SensorsDataInstrumented
    private void onProductClick(RecommendProduct item, int itemIndex, String orderType, View v) {
        // 防抖
        if (StringUtils.isFastClick()) {
            // A fast repeat click or a product with no app route stops before any navigation or
            // tracking.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String url = item.getAppRouter();
        if (TextUtils.isEmpty(url)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Navigation happens first; the tracking calls below run after RouterUtil.open returns.
        RouterUtil.open(getActivity(), url);
        // 相似推荐页使用单独的埋点
        if(!TextUtils.equals(pageName, "similarRecommend")){
            sendDradeRexEvent(item, itemIndex, CarTextUtils.emptyIfBlank(orderType), "详情");
            // The cart page sends the cart event; other pages send only the guess event, with the
            // index passed as a string.
            if ("cart".equals(pageName)) {
                trackCartClick(item, itemIndex, "详情");
            } else {
                trackGuessClick("详情", item.getPid(), StringUtils.concat(itemIndex, ""), item.getRelateTag());
            }
        }else {
            // The similar-recommendation page skips the clickDradeRex and guess events and uses
            // only this call.
            SensorsTrackUtils.trackFindSimilarClick(item, CarTextUtils.emptyIfBlank(sourcePage), CarTextUtils.emptyIfBlank(orderType),itemIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRemoveClick(OnProductRemoveListener listener, int position, RecommendProduct item, int itemIndex, String orderType, View v) {
        if (listener != null && position >= 0) {
            // Passes cancelIcon, which is the same view as v because this handler is set only on
            // cancelIcon.
            listener.onRemove(position, item.getPid(), cancelIcon);
        }
        // The remove event is sent even when no listener was called.
        sendDradeRexEvent(item, itemIndex, CarTextUtils.emptyIfBlank(orderType), "删除");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the same JSON twice: through TuHuLog as "shoppingcart_click" and to TrackingManager as
     * "my_guess_click", with page fixed to "cart".
     */
    private void trackCartClick(RecommendProduct item, int itemIndex, String action) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("index", itemIndex);
        jsonObject.put("pid", item.getPid());
        jsonObject.put("action", action);
        jsonObject.put("page", "cart");
        jsonObject.put("relateTag", item.getRelateTag());

        String jsonStr = JSON.toJSONString(jsonObject);
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "ShoppingCarUI", "shoppingcart_click", jsonStr);
        TrackingManager.getInstance().trackClick("my_guess_click", JSON.toJSONString(jsonObject));
    }
    /**
     * The index arrives already converted to a string, whereas trackCartClick puts an integer.
     */
    private void trackGuessClick(String action, String pid, String index, String relateTag) {
        JSONObject jsonObject = StringUtils.jsonWithEntries(
                "action", action,
                "pid", pid
        );
        jsonObject.put("index", index);
        jsonObject.put("page", pageName);
        jsonObject.put("relateTag", relateTag);

        TrackingManager.getInstance().trackClick("my_guess_click", JSON.toJSONString(jsonObject));
    }
    /**
     * Builds an org.json object for EventTracker; orderType is added only when isBlankOrNull
     * returns false. A JSONException is printed and the event is not sent.
     */
    private void sendDradeRexEvent(RecommendProduct item, int itemIndex, String orderType, String action) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("page", pageName);
            object.put("action", action);
            object.put("PID", item.getPid());
            object.put("relateTag",item.getRelateTag());
            object.put("itemIndex", itemIndex);
            if (!MyCenterUtil.isBlankOrNull(orderType))
                object.put("orderType", orderType);
            EventTracker.getInstance().trackEvent("clickDradeRex", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
