/*
 * Shows a list of beauty cards in a flow layout inside a recycler row and sends card show and
 * click events to analytics. bindData picks the layout from the card count: one card gets a
 * full-width large view, two cards sit side by side, and three or more show the first two plus a
 * toggle that expands to all cards and collapses again. addCards rebuilds the flow layout on every
 * call, using getCardView for each half-width tile. Each tile's click opens the card's detail URL
 * through an in-app web view route and sends a click event. Show events go through sensorShow,
 * which keeps a per-holder list of indices it has already reported.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.stores.detail.widget.BeautyCardBiggerView;
import cn.DorteMex.Activity.stores.detail.widget.BeautyCardView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyCard;
import cn.DorteMex.domain.store.StoreDetailServiceBeautyCardBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import store.StoreOrderListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailBeautyCardViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.fl_card)
    public FlowLayout fl_card;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_more_icon)
    public TextView tv_more_icon;
    @BindView(R.id.ll_more)
    public View ll_more;

    public Context context;

    public StoreOrderListener listener;

    private String shopId;

    /**
     * Expanded state shared with the toggle listener built in bindData. It is reset to false on
     * each bind with three or more cards, read by the listener to choose the next state, and
     * flipped after the redraw.
     */
    private boolean showAll = false;

    /**
     * Set by whoever creates the holder; when true, getCardView takes an extra 12dp off each side
     * when sizing the tiles.
     */
    private boolean cardStyle;

    /**
     * Indices already reported by sensorShow. The list is never cleared in this class, so each
     * index sends at most one show event for the life of this holder, across rebinds and toggles.
     */
    private List<Integer> showIndexList = new ArrayList<>();

    /**
     * ButterKnife.bind fills the annotated view fields from itemView before the context is read.
     * shopId is attached to every analytics event this holder sends.
     */
    public StoreDetailBeautyCardViewHolder(@NonNull View itemView, StoreOrderListener listener, String shopId, boolean cardStyle) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.listener = listener;
        this.shopId = shopId;
        this.cardStyle = cardStyle;
    }

    public void bindData(StoreDetailServiceBeautyCardBean data, int position) {
        if (data.getBeautyCardList() == null || data.getBeautyCardList().isEmpty()) {
            return;
        }
        List<BeautyCard> beautyCardList = data.getBeautyCardList();
        int beautyCardListSize = beautyCardList.size();
        if (beautyCardListSize == 1) {//一张
            BeautyCard beautyCard = beautyCardList.get(0);
            if (beautyCard == null) {
                return;
            }
            // A recycled holder keeps its earlier child views, so the layout is cleared before the
            // single large card is added.
            fl_card.removeAllViews();
            View view = new BeautyCardBiggerView(context, beautyCard, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    try {
                        // The detail URL is URL-encoded as UTF-8 and passed as the url value of an
                        // app route. If encoding throws, the error is reported and no page opens,
                        // but the click is still tracked below.
                        AppRouter.openUrl(context, "tuhu:///webView?url=" + URLEncoder.encode(beautyCard.getBeautyCardDetailUrl(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    sensorClick("" + beautyCard.getCardId(), beautyCard.getBeautyCardDetailUrl(), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The single card spans the full row width with a 12dp gap below it, unlike the
            // half-width tiles from getCardView.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DisplayUtil.dp2px(context, 12);
            view.setLayoutParams(layoutParams);
            fl_card.addView(view);
            sensorShow("" + beautyCard.getCardId(), beautyCard.getBeautyCardDetailUrl(), shopId, 0);
            tv_more.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else if (beautyCardListSize == 2) {
            addCards(beautyCardList, false);
            tv_more.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else {
            showAll = false;
            tv_more_icon.setRotation(0);
            addCards(beautyCardList, false);
            tv_more.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            // The label counts the cards hidden while collapsed; for five cards it shows 3. The
            // listener captures this string to restore the label when collapsing.
            String more = "查看更多套餐卡(" + (beautyCardListSize - 2) + ")";
            tv_more.setText(more);
            // A new listener replaces the old one on each bind. The showAll field is reset above,
            // so each bind starts collapsed.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    String status = "收起";
                    // When expanded, this click collapses back to the first two cards and the
                    // reported action is the collapse text. Otherwise it draws all cards, turns
                    // the arrow 180 degrees, and reports the expand text.
                    if (showAll) {
                        addCards(beautyCardList, false);
                        tv_more.setText(more);
                        tv_more_icon.setRotation(0);
                    } else {
                        addCards(beautyCardList, true);
                        tv_more.setText("收起");
                        tv_more_icon.setRotation(180);
                        status = "展开";
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("shopId", TextUtil.safeString(shopId));
                        jsonObject.put("action", status);
                    } catch (JSONException e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    // The shop id and chosen action are attached to the view as its analytics id
                    // and properties, so the autotrack click sent at the end carries them.
                    SensorsDataAPI.sharedInstance().setViewID(view, "shop_see_more");
                    SensorsDataAPI.sharedInstance().setViewProperties(view, jsonObject);
                    // Flipped only after the redraw, because the branch above reads the old value.
                    showAll = !showAll;
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * The parameter shadows the field. Expanded mode adds every card with its list index.
     * Collapsed mode adds only indices 0 and 1, and adds nothing when there are fewer than two
     * cards. Each call clears the layout first, so toggling never stacks duplicates; sensorShow
     * skips show events for indices it has already reported.
     */
    private void addCards(List<BeautyCard> beautyCardList, boolean showAll) {
        fl_card.removeAllViews();
        if (showAll) {
            for (int i = 0; i < beautyCardList.size(); i++) {
                BeautyCard card = beautyCardList.get(i);
                fl_card.addView(getCardView(card, i));
                sensorShow("" + card.getCardId(), card.getBeautyCardDetailUrl(), shopId, i);
            }
        } else {
            if (beautyCardList.size() >= 2) {
                fl_card.addView(getCardView(beautyCardList.get(0), 0));
                fl_card.addView(getCardView(beautyCardList.get(1), 1));
                sensorShow("" + beautyCardList.get(0).getCardId(), beautyCardList.get(0).getBeautyCardDetailUrl(), shopId, 0);
                sensorShow("" + beautyCardList.get(1).getCardId(), beautyCardList.get(1).getBeautyCardDetailUrl(), shopId, 1);
            }
        }
    }

    /**
     * Builds one half-width tile. Its click opens the detail page the same way as the single-card
     * view, but reports this tile's own index.
     */
    private View getCardView(BeautyCard beautyCard, int index) {
        BeautyCardView beautyCardView = new BeautyCardView(context, beautyCard, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                try {
                    AppRouter.openUrl(context, "tuhu:///webView?url=" + URLEncoder.encode(beautyCard.getBeautyCardDetailUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
                sensorClick("" + beautyCard.getCardId(), beautyCard.getBeautyCardDetailUrl(), index);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Width is AppState.launchCount minus fixed spacing, halved for two columns. With
        // cardStyle the spacing is 2×12dp + 2×8dp + 7dp = 47dp; without it, 2×8dp + 7dp = 23dp.
        // Integer division drops any odd pixel.
        int itemWidth;
        if (cardStyle) {
            itemWidth = (AppState.launchCount - DisplayUtil.dp2px(context, 12) * 2 - DisplayUtil.dp2px(context, 8) * 2 - DisplayUtil.dp2px(context, 7)) / 2;
        } else {
            itemWidth = (AppState.launchCount - DisplayUtil.dp2px(context, 8) * 2 - DisplayUtil.dp2px(context, 7)) / 2;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even indices form the left column: they get the 7dp gap that the width formula reserves
        // and a 12dp bottom margin. Odd tiles get no margins, so of indices 0 and 1 only tile 0
        // carries the row spacing.
        if (index % 2 == 0) {
            layoutParams.rightMargin = DisplayUtil.dp2px(context, 7);
            layoutParams.bottomMargin = DisplayUtil.dp2px(context, 12);
        }
        beautyCardView.setLayoutParams(layoutParams);
        return beautyCardView;
    }

    /**
     * Sends a bannerClick event with a fixed place id, the card id as bannerId, the detail URL,
     * the holder's shopId and the tile index. A JSONException is reported and swallowed, and then
     * no event is sent.
     */
    public void sensorClick(String bannerId, String clickUrl, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("placeId", "shopDetail_meal_card");
            jsonObject.put("bannerId", TextUtil.safeString(bannerId));
            jsonObject.put("clickUrl", TextUtil.safeString(clickUrl));
            jsonObject.put("shopId", TextUtil.safeString(shopId));
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerClick", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends bannerShow with the same fields as sensorClick, except that the shop id comes from the
     * parameter. An index already in showIndexList returns early. The index is recorded before the
     * JSON is built, so a failed put still counts as shown.
     */
    public void sensorShow(String bannerId, String clickUrl, String shopId, int index) {
        if (showIndexList.contains(index)) {
            return;
        }
        showIndexList.add(index);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("placeId", "shopDetail_meal_card");
            jsonObject.put("bannerId", TextUtil.safeString(bannerId));
            jsonObject.put("clickUrl", TextUtil.safeString(clickUrl));
            jsonObject.put("shopId", TextUtil.safeString(shopId));
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerShow", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
