/*
 * Binds one sub-category as its own list row, showing an image and a title. The click is routed
 * like the row cells: ordinary URLs go to the page router with a categoryActivity event, /tire
 * paths go to the adapter's tag listener, and both record click-tracking events.
 */
package cn.DorteMex.Activity.classification.list;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.classification.adapter.CategoriesAdapter;
import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.TrackingManager;

import org.json.JSONException;

public class SubCategoryViewHolder extends BaseViewHolder {

    private ImageView circleImage;
    private TextView titleText;

    public SubCategoryViewHolder(View itemView) {
        super(itemView);
        circleImage = (ImageView) getView(R.id.iv_circle);
        titleText = (TextView) getView(cn.dortemex.thcrashreporter.R.id.tv_title);
    }

    public void bind(SubCategories item, CategoriesAdapter.OnTagClickListener clickListener) {
        // Untitled items clear the previous image, text and click listener, then return early.
        if (item == null || TextUtils.isEmpty(item.getTitle())) {
            circleImage.setImageDrawable(null);
            titleText.setText("");
            itemView.setOnClickListener(null);
            return;
        }
        // Unlike SubCategoryItemHolder, this holder never hides the image view; the button image
        // URL goes straight to the loader.
        GlideImageLoader.with(getActivity())
                .loadImage(item.getButtonImage(), circleImage);

        titleText.setText(CarTextUtils.emptyIfBlank(item.getTitle()));
        // The title color falls back to #666666, a lighter grey than the #333333 the row cells
        // use.
        titleText.setTextColor(ColorUtil.parseColorWithDefault(item.getTitleColor(),
                ColorUtil.parseColorWithDefault("#666666", Color.TRANSPARENT)));

        // Each bind replaces the listener, so a recycled view clicks through to its current item.
        itemView.setOnClickListener(v -> handleClick(item, clickListener, v));
    }

    @SensorsDataInstrumented
    private void handleClick(SubCategories item, CategoriesAdapter.OnTagClickListener clickListener, View view) {
        String jumpUrl = item.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!jumpUrl.startsWith("/tire")) {
                ActivityJumpHelper.getInstance().routeSimple(getActivity(), item.getTrackRightItemInfo(),
                        item.getJumpUrl());

                JSONObject data = new JSONObject();
                data.put("skip", item.getStatistics());
                TrackingManager.getInstance().trackJsonEvent("categoryActivity", data);

            } else {
                if (clickListener != null) {
                    clickListener.onTagClick(jumpUrl);
                }
            }
            // A failure while building the JSON payload is logged and skips both EventTracker
            // calls.
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("placeId", CarTextUtils.emptyIfBlank(item.getStatistics()));
                json.put("clickUrl", jumpUrl);
                EventTracker.getInstance().trackEvent("clickCategoryEntry", json);
                EventTracker.getInstance().trackPlaceClick("/categoryHome/right", jumpUrl,
                        item.getTrackRightItemInfo());
            } catch (JSONException e) {
                LogUtil2.debug(e.toString());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
