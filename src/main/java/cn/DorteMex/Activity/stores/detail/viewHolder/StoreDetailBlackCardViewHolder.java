/*
 * Shows a list of black cards in a flow layout inside a recycler row, one full-width card per row,
 * and records analytics for clicks and exposure. bindData draws a single card directly; with two
 * or more it shows the first card plus a toggle that expands to all cards and collapses again.
 * addCards rebuilds the layout and passes each shown card to addListingItem, which collects
 * first-time cards by index into showCardList. sensorListing later sends the collected cards as
 * one listing event. Card and button clicks open the card's jump URL and send a clickListing event
 * that names the click area.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.stores.detail.widget.BlackCardView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BlackCard;
import cn.DorteMex.domain.store.StoreDetailServiceBlackCardBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import store.StoreOrderListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailBlackCardViewHolder extends RecyclerView.ViewHolder {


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
     * Expanded state read by the toggle listener to choose the next layout; it is reset on each
     * bind with two or more cards and flipped after each redraw.
     */
    private boolean showAll = false;

    /**
     * Indices already collected by addListingItem. The list is never cleared here, so collapsing
     * and expanding again adds nothing new.
     */
    private List<Integer> showIndexList = new ArrayList<>();

    /**
     * Cards in the order they were first shown, kept in step with showIndexList and read by
     * sensorListing.
     */
    private List<BlackCard> showCardList = new ArrayList<>();

    public StoreDetailBlackCardViewHolder(@NonNull View itemView, StoreOrderListener listener,String shopId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.listener = listener;
        this.shopId = shopId;
    }

    /**
     * Returns early on a null or empty list. Unlike the beauty card holder, every list of two or
     * more cards goes through the toggle path.
     */
    public void bindData(StoreDetailServiceBlackCardBean data, int position) {
        if (data.getBlackCardList() == null || data.getBlackCardList().isEmpty()) {
            return;
        }
        List<BlackCard> beautyCardList = data.getBlackCardList();
        int beautyCardListSize = beautyCardList.size();
        if (beautyCardListSize == 1) {//一张
            BlackCard blackCard = beautyCardList.get(0);
            if (blackCard == null) {
                return;
            }
            // With one card, expanded mode draws exactly that card, so the more row is hidden.
            addCards(beautyCardList, true);
            tv_more.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else {
            addCards(beautyCardList, false);
            showAll = false;
            tv_more_icon.setRotation(0);
            tv_more.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            // Collapsed mode shows only the first card, so the label counts the rest; for four
            // cards it shows 3.
            String more = "查看更多(" + (beautyCardListSize - 1) + ")";
            tv_more.setText(more);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    String status = "收起";
                    // When expanded, the click collapses to the first card and sends the
                    // packupcard element click. Otherwise it draws all cards, turns the arrow 180
                    // degrees and sends seemorecard.
                    if (showAll) {
                        addCards(beautyCardList, false);
                        tv_more.setText(more);
                        tv_more_icon.setRotation(0);
                        sensorClickMore("packupcard");
                    } else {
                        addCards(beautyCardList, true);
                        tv_more.setText("收起");
                        tv_more_icon.setRotation(180);
                        sensorClickMore("seemorecard");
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
                    // Flipped after the redraw because the branch above reads the old state.
                    showAll = !showAll;
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Clears the layout, then adds every card or only the first. The collapsed branch reads index
     * 0 without a size check, so the list must be non-empty; bindData ensures this.
     */
    private void addCards(List<BlackCard> beautyCardList, boolean showAll) {
        fl_card.removeAllViews();
        if (showAll) {
            for (int i = 0; i < beautyCardList.size(); i++) {
                BlackCard card = beautyCardList.get(i);
                fl_card.addView(getCardView(card, i));
                addListingItem(card, i);
            }
        } else {
            fl_card.addView(getCardView(beautyCardList.get(0), 0));
            addListingItem(beautyCardList.get(0), 0);
        }
    }

    /**
     * Two listeners are passed, the first for the card body and the second for its button. Each
     * opens the jump URL only when it is non-empty, without encoding it, and reports the click
     * with area card or button and the card's index.
     */
    private View getCardView(BlackCard blackCard, int index) {

        BlackCardView beautyCardView = new BlackCardView(context, blackCard, view -> {
            if (!TextUtils.isEmpty(blackCard.getJumpUrl()))
                AppRouter.openUrl(context, blackCard.getJumpUrl());
            sensorClick("" + blackCard.getBeautyBlackCardPid(), "card", index);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, view -> {
            if (!TextUtils.isEmpty(blackCard.getJumpUrl()))
                AppRouter.openUrl(context, blackCard.getJumpUrl());
            sensorClick("" + blackCard.getBeautyBlackCardPid(), "button", index);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Cards span the full width with a 12dp gap below, one per row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtil.dp2px(context, 12);

        beautyCardView.setLayoutParams(layoutParams);
        return beautyCardView;
    }

    /**
     * Records the card only the first time its index is shown. The method is public, so any caller
     * shares the same dedupe list.
     */
    public void addListingItem(BlackCard blackCard, int index) {
        if (showIndexList.contains(index)) {
            return;
        }
        showIndexList.add(index);
        showCardList.add(blackCard);
    }

    /**
     * Sends clickListing with the card pid as cardID, the index as a string, the click area and a
     * fixed page path. A JSONException is reported and no event is sent.
     */
    public void sensorClick(String bannerId, String type,  int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b3.c569.clickListing");
            jsonObject.put("cardID", TextUtil.safeString(bannerId));
            jsonObject.put("itemIdStr", index + "");
            jsonObject.put("clickArea", TextUtil.safeString(type));
            jsonObject.put("pageUrl", "/shop");
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a clickElement event whose elementId names the toggle action taken.
     */
    public void sensorClickMore(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b3.c569.clickElement");
            jsonObject.put("elementId", TextUtil.safeString(id));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until at least one card has been collected. cardidlist and items carry the same
     * pid array. itemIndexs holds positions 0..n-1 in showCardList, which match list indices
     * because cards are always first shown in index order. The list is not cleared, so a second
     * call reports the same cards again.
     */
    public void sensorListing() {
        if (showCardList == null || showCardList.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray cardidlist = new JSONArray();
            JSONArray indexlist = new JSONArray();
            for (int i = 0; i < showCardList.size(); i++) {
                cardidlist.put(TextUtil.safeString(showCardList.get(i).getBeautyBlackCardPid()));
                indexlist.put(i + "");
            }
            jsonObject.put("cardidlist", cardidlist);
            jsonObject.put("items", cardidlist);
            jsonObject.put("itemIndexs", indexlist);
            jsonObject.put("track_id", "a1.b3.c569.listing");
            jsonObject.put("itemCount", showCardList.size());
            jsonObject.put("pageUrl", "/shop");

            EventTracker.getInstance().track2("listing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
