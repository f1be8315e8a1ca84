/*
 * Binds a poster card in the home waterfall feed. The constructor fixes its size once, and bind
 * loads the image and sets a click that tracks the item and its position and then routes to its
 * content URL.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LikeBannerViewHolder extends BaseViewHolder {

    private ImageView bannerImage;

    public LikeBannerViewHolder(View view) {
        super(view);
        bannerImage = getView(R.id.like_banner_img1);
        //默认海报尺寸
        int windowWidth = DisplayUtil.getScreenWidth(view.getContext());
        int windowPadding = DensityUtils.dp2px(view.getContext(),15);
        // Width is half of the screen width minus 15dp, and height is that width scaled by
        // 2101/1680 with integer division. For example, a 1080px screen at density 3 gives (1080 -
        // 45) / 2 = 517 wide and 517 * 2101 / 1680 = 646 high.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((windowWidth-windowPadding)/2,(windowWidth-windowPadding)/2 * 2101 / 1680);
        bannerImage.setLayoutParams(layoutParams);
    }

    public void bind(final WaterfallData item, final int position) {
        if (item == null) return;
        // The size is not changed here, so every poster uses the constructor's fixed ratio
        // whatever the image's own size.
        displayImage(item.getImage(),bannerImage);
        // Set again on each bind so the click uses the current item and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeTrackUtil.trackDradeRexItemClick(item, position);
                HomeTrackUtil.trackGuessClick(item, position);
                RouterUtil.openWithIntent(getContext(), item.getContentUrl(), (IgetIntent) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
