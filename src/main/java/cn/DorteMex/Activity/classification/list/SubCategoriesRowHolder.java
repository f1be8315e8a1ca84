/*
 * Lays out a row of up to three sub-category cells, each an inner SubCategoryItemHolder wrapping
 * one of three child views. The row's bind hands item i to cell i and binds null to cells past the
 * end of the list, so a short list leaves the trailing cells blank. Each cell loads an optional
 * rounded image and a colored title. Its click handler routes to the item's jump URL, or passes
 * /tire paths to the adapter's tag listener, and records tracking events either way.
 */
package cn.DorteMex.Activity.classification.list;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.classification.adapter.CategoriesAdapter;
import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.Activity.home.viewutil.BaseTitleView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ScreenUtil2;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import tracking.TrackingManager;

import org.json.JSONException;

public class SubCategoriesRowHolder extends BaseViewHolder {

    /**
     * The array is fixed at three cells. bind's loop bound of 3 and the item1 to item3 views must
     * stay in step with this size.
     */
    private SubCategoryItemHolder[] subItems = new SubCategoryItemHolder[3];

    public SubCategoriesRowHolder(View itemView) {
        super(itemView);
        // Each cell is created and sized once per holder rather than on every bind.
        subItems[0] = new SubCategoryItemHolder(getActivity(), getView(R.id.item1));
        subItems[0].applyLayout(0);

        subItems[1] = new SubCategoryItemHolder(getActivity(), getView(R.id.item2));
        subItems[1].applyLayout(10);

        subItems[2] = new SubCategoryItemHolder(getActivity(), getView(R.id.item3));
        subItems[2].applyLayout(10);
    }

    public void bind(List<SubCategories> subCategories, CategoriesAdapter.OnTagClickListener clickListener) {
        // A null or empty list clears every cell and returns before the loop.
        if (subCategories == null || subCategories.size() == 0) {
            for (SubCategoryItemHolder subItem : subItems) {
                subItem.bind(null, null);
            }
            return;
        }
        // Positions beyond the list get null, which leaves that cell blank, and items past index 2
        // are never shown. For a list of two, cells 0 and 1 bind items and cell 2 is cleared.
        for (int i = 0; i < 3; i++) {
            if (i < subCategories.size()) {
                SubCategories item = subCategories.get(i);
                subItems[i].bind(item, clickListener);
            } else {
                subItems[i].bind(null, null);
            }
        }
    }

    /**
     * One cell of the row, built on BaseTitleView around a child view that holds an image and a
     * title.
     */
    class SubCategoryItemHolder extends BaseTitleView {

        private View itemRoot;
        private ImageView image;
        private TextView titleText;

        public SubCategoryItemHolder(Activity activity, View view) {
            super(activity, view);
            itemRoot = view;
            image = (ImageView) findViewById(R.id.productscontext_img);
            titleText = (TextView) findViewById(R.id.productscontext_text);
        }

        public void bind(SubCategories item, CategoriesAdapter.OnTagClickListener clickListener) {
            // The cell starts INVISIBLE on every bind. A null or untitled item therefore keeps its
            // slot width but shows nothing, and its old listener is removed.
            itemRoot.setVisibility(View.INVISIBLE);
            if (item == null || TextUtils.isEmpty(item.getTitle())) {
                itemRoot.setOnClickListener(null);
                return;
            }
            setVisible(true);
            // Without a button image, the image view is hidden but keeps its space. Otherwise the
            // image is loaded with rounding of 4 on all corners.
            if (CarTextUtils.isEmptyOrNull(item.getButtonImage())) {
                image.setVisibility(View.INVISIBLE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideImageLoader.with(getActivity())
                        .loadRoundedDefault(item.getButtonImage(), image, 4, GlideRoundTransform.CornerType.ALL);
            }

            titleText.setText(item.getTitle());
            // The item's title color is parsed with #333333 as its fallback color.
            titleText.setTextColor(ColorUtil.parseColorWithDefault(item.getTitleColor(),
                    ColorUtil.parseColorWithDefault("#333333", Color.TRANSPARENT)));
            itemRoot.setOnClickListener(v -> handleClick(item, clickListener, v));
        }

        public void applyLayout(int padding) {
            // Copying the existing params into LinearLayout.LayoutParams keeps the width and
            // height from the layout and adds margin support.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemRoot.getLayoutParams());
            // Each cell takes a third of the screen width left after 164dp is set aside. For
            // example, a 1080px screen at 3x density gives (1080 - 492) / 3 = 196px per cell,
            // followed by a 16dp right margin.
            params.width = (ScreenUtil2.getScreenWidth(getActivity()) - DensityUtil2.dpToPx(getActivity(), 164)) / 3;
            params.setMargins(0, 0, DensityUtil2.dpToPx(getActivity(), 16), 0);
            itemRoot.setLayoutParams(params);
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
            // Called on every click, even when the URL is empty and nothing else happens.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
