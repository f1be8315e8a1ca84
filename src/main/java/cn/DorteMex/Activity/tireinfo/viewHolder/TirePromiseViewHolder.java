/*
 * Shows one service-promise entry in one of two layouts, fixed by the style given at construction.
 * Style 0 makes fixed-width cells with title, subtitle, a low-quality icon and a divider that is
 * hidden on the last item. Any other style shows title, description and icon, and makes the whole
 * row open the item's router when clicked.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 服务承诺Rv Holder
 */
public class TirePromiseViewHolder extends BaseViewHolder{

    /**
     * 0 selects the fixed-width cell layout; any other value selects the clickable description
     * layout.
     */
    private int style;

    public TirePromiseViewHolder(View v, int style){
        super(v);
        this.style = style;
    }



    /**
     * i is the item's position and itemCount the total, used to detect the last cell.
     */
    public void bind(TirePromiseInfo item, int i, int itemCount){
        if (item != null){
            if (style == 0) {
                // New params replace any layout ones, making each cell a quarter of the screen
                // wide, e.g. 1080px gives 270px, so four fit across.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppConfig.screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                getView(R.id.rl_promise_root).setLayoutParams(layoutParams);
                setText(R.id.tv_title, CarTextUtils.emptyIfBlank(item.getTitle()));
                setText(R.id.tv_sub_title, CarTextUtils.emptyIfBlank(item.getSubTitle()));
                GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadImage(item.getIconUrl(), (ImageView) getView(R.id.img_icon));
                // The last cell drops its divider, and all others re-show it because the view may
                // be reused.
                if (i == itemCount - 1){
                    getView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
            } else {
                setText(R.id.tv_title, CarTextUtils.emptyIfBlank(item.getTitle()));
                setText(R.id.tv_description, CarTextUtils.emptyIfBlank(item.getDescription()));
                GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadImage(item.getIconUrl(), (ImageView) getView(R.id.img_icon));
                // Only this layout gets a click handler; style 0 rows set none.
                itemView.setOnClickListener(v -> openRouter(item, v));
            }
        }
    }

    /**
     * Navigates only with a non-empty router, and tracks the click either way.
     */
    @SensorsDataInstrumented
    private void openRouter(TirePromiseInfo item, View v){
        if (!CarTextUtils.isEmptyOrNull(item.getRouter())){
            RouterNavigator.build(item.getRouter()).navigate(itemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
