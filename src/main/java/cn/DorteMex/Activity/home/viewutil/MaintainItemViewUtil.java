/*
 * Renders one recommended-maintenance card on the home page. The constructor sizes the card to a
 * third of the screen width after 88dp of spacing and styles the promotion label. bind fills the
 * image, type tag, title, prices and promotion label from a Cares entry, scaling the image height
 * from dimensions encoded in its URL. A click, unless it follows another too quickly, records
 * tracking events and opens the entry's route.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.Cares;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.BlackCardTextView;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.Tracking;

/**
 * 保养为首页的为你推荐模块
 */
public class MaintainItemViewUtil extends BaseIncludeViewUtil {

    private GetImageViewIf imageViewGetter;

    private ImageView itemImage;
    private TextView suggestTypeView, titleView, priceView, promotionView;
    private BlackCardTextView blackPriceView;


    public MaintainItemViewUtil(Activity activity, View view) {
        super(activity, view);
        itemImage = findView(R.id.rmaintain_item_img1);
        suggestTypeView = findView(R.id.rmaintain_item_img2);
        titleView = findView(R.id.rmaintain_text1);
        priceView = findView(R.id.rmaintain_text2);
        promotionView = findView(R.id.rmaintain_text3);
        blackPriceView = findView(R.id.tv_black_price);

        // Rounded label background with 2dp corners in opaque blue.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 2));
        drawable.setColor(0xFF279BFF);
        promotionView.setBackgroundDrawable(drawable);

        // Three cards share the screen width after 88dp of spacing; for example, 1080px at density
        // 3 gives (1080 - 264) / 3 = 272px.
        int homeItemWidth = (DisplayUtil
                .getScreenWidth(getActivity()) - DensityUtils
                .dp2px(getActivity(), 88)) / 3;
        itemImage.getLayoutParams().width = homeItemWidth;
        //加上这一句可以防止图片高度撑大item
        itemImage.setAdjustViewBounds(true);
        // The card and its image share this width, so the image spans the card.
        view.getLayoutParams().width = homeItemWidth;
    }

    public void setImageViewGetter(GetImageViewIf imageViewGetter) {
        this.imageViewGetter = imageViewGetter;
    }

    public void bind(final Cares cares, final int position) {
        if (cares == null) {
            setViewVisible(false);
            return;
        } else {
            setViewVisible(true);
        }
        String imgUrl = cares.getImageurl();

        // A default 336 by 250 ratio applies when the URL carries no dimensions.
        int videoW = 336;
        int videoH = 250;
        int indexW = imgUrl.lastIndexOf("_w");
        int indexH = imgUrl.lastIndexOf("_h");
        int indexJPG = imgUrl.lastIndexOf(".");
        // Expects names like img_w600_h400.jpg: the width sits between the last _w and the last
        // _h, and the height between _h and the last dot. That example yields 600 and 400, so a
        // 272px-wide image gets a height of 272 * 400 / 600 = 181.
        if (indexW > 0 && indexH > indexW && indexJPG > indexH) {
            String strW = imgUrl.substring(indexW + 2,
                    indexH);
            String strH = imgUrl.substring(indexH + 2, indexJPG);
            // parsedW holds the width until the height also parses, so a failure in either keeps
            // the default pair rather than mixing one parsed value with one default.
            try {
                int parsedW = Integer.parseInt(strW);
                videoH = Integer.parseInt(strH);
                videoW = parsedW;
            } catch (NumberFormatException e) {
                // keep the default ratio
            }
        }
        itemImage.getLayoutParams().height = itemImage.getLayoutParams().width * videoH / videoW;

        String typeValue = cares.getSuggestTypeString();
        if (!TextUtils.isEmpty(typeValue)) {
            suggestTypeView.setVisibility(View.VISIBLE);
            suggestTypeView.setText(typeValue);
            ((GradientDrawable) suggestTypeView.getBackground())
                    .setColor(Color.parseColor(cares.getSuggestTypeColor()));
        } else {
            suggestTypeView.setVisibility(View.GONE);
        }

        loadImage(cares.getImageurl(), itemImage, imageViewGetter);

        if (!TextUtils.isEmpty(cares.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(cares.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(cares.getPrice())) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setText(cares.getPrice());
            priceView.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" shows the promotion label.
        promotionView.setVisibility("1".equals(cares.getHaspromotion()) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(cares.getMemberPlusPrice())) {
            blackPriceView.setPrice(StringUtil.formatPrice(cares.getMemberPlusPrice()));
            blackPriceView.setVisibility(View.VISIBLE);
        } else {
            blackPriceView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A fast repeat click is still reported to the click tracker, but it neither logs
                // the event nor navigates.
                if (ClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Sends the title and the card index given to bind with the click event, before
                // navigating to the route.
                JSONObject jo = new JSONObject();
                jo.put("module", "保养");
                jo.put("项目", cares.getTitle());
                jo.put("index", position);
                Tracking.track("home_recommendation_click", jo);
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), cares.getRouteurl());
                HomeTrackUtil.trackHomeEntryDetail("首页推荐模块", cares.getRouteurl(), "false");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
