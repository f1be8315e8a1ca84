/*
 * Binds the section header above a group of sub-categories. bind sizes the row and shows or hides
 * it from the category's show state and the collapsed flag, sets the title, and can expose a
 * channel link. Tapping the link runs handleChannelClick. For ordinary URLs it routes to a page
 * and logs a categoryActivity event. Paths beginning with /tire go to the adapter's tag listener
 * instead. Every non-empty URL also records click-tracking events.
 */
package cn.DorteMex.Activity.classification.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.classification.adapter.CategoriesAdapter;
import cn.DorteMex.Activity.classification.entity.Categories;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil2;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.TrackingManager;

import org.json.JSONException;

public class ProductsTitleHolder extends BaseViewHolder {

    private TextView mainTitle;
    private TextView channelText;
    private LinearLayout channelLayout;

    public ProductsTitleHolder(View view) {
        super(view);
        mainTitle = (TextView) getView(R.id.productstitle_text1);
        channelText = (TextView) getView(R.id.productstitle_text3);
        channelLayout = (LinearLayout) getView(R.id.productstitle_ll1);
    }


    public void bind(Categories categories, boolean collapsed, CategoriesAdapter.OnTagClickListener clickListener) {

        // Untitled categories collapse the header and drop its previous text and listener.
        if (categories == null || TextUtils.isEmpty(categories.getMaintitle())) {
            // Both height 0 and GONE are applied. The old title and channel listener are cleared
            // so a recycled header shows nothing stale.
            ViewGroup.LayoutParams hidden = itemView.getLayoutParams();
            hidden.height = 0;
            itemView.setLayoutParams(hidden);
            itemView.setVisibility(View.GONE);
            mainTitle.setText("");
            channelLayout.setVisibility(View.GONE);
            channelLayout.setOnClickListener(null);
            return;
        }

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int n = categories.getShowState();
        // A showState of 1 always gives a visible 40dp header. Otherwise, collapsed hides the row
        // at zero height. An uncollapsed row keeps its 40dp height but is INVISIBLE, so it
        // reserves space without drawing.
        if (n == 1) {
            params.height = DensityUtil2.dpToPx(getActivity(), 40);
            itemView.setVisibility(View.VISIBLE);
        } else if (collapsed) {
            params.height = 0;
            itemView.setVisibility(View.GONE);
        } else {
            params.height = DensityUtil2.dpToPx(getActivity(), 40);
            itemView.setVisibility(View.INVISIBLE);
        }
        itemView.setLayoutParams(params);

        if (!TextUtils.isEmpty(categories.getMaintitle())) {
            mainTitle.setText(categories.getMaintitle());
        }

        // The channel area is reset to GONE first. It appears only when showChannelState is 1 and
        // a channel description is present.
        channelLayout.setVisibility(View.GONE);
        n = categories.getShowChannelState();
        if (n == 1) {
            channelText.setText(categories.getChannelDescription());
            if (!TextUtils.isEmpty(categories.getChannelDescription())) {
                channelLayout.setVisibility(View.VISIBLE);
            }
            // The lambda captures this bind's category and listener, so the click acts on the
            // current item of a recycled view.
            channelLayout.setOnClickListener(v -> handleChannelClick(categories, clickListener, v));
        }
    }

    @SensorsDataInstrumented
    private void handleChannelClick(Categories categories, CategoriesAdapter.OnTagClickListener clickListener, View view) {
        String jumpUrl = categories.getChannelJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!jumpUrl.startsWith("/tire")) {
                ActivityJumpHelper.getInstance().routeSimple(getActivity(), categories.getTrackRightTitleItemInfo(),
                        categories.getChannelJumpUrl());

                JSONObject data = new JSONObject();
                data.put("skip", categories.getStatistics());
                TrackingManager.getInstance().trackJsonEvent("categoryActivity", data);
            } else {
                if (clickListener != null) {
                    clickListener.onTagClick(jumpUrl);
                }
            }
            // If building the org.json payload throws, the error is only logged. Both EventTracker
            // calls are then skipped, but the click still completes.
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("placeId", CarTextUtils.emptyIfBlank(categories.getStatistics()));
                json.put("clickUrl", jumpUrl);
                EventTracker.getInstance().trackEvent("clickCategoryEntry", json);
                EventTracker.getInstance().trackPlaceClick("/categoryHome/right", jumpUrl,
                        categories.getTrackRightTitleItemInfo());
            } catch (JSONException e) {
                LogUtil2.debug(e.toString());
            }
        }
        // The analytics hook runs on every click, including clicks whose URL is empty.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
