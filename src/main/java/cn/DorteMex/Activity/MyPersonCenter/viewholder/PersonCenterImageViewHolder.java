/*
 * Shows one module item as a single clickable image sized by layout type; a click opens the item's
 * link and logs the click.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PersonCenterImageViewHolder extends BaseModuleViewHolder {
    @BindView(R.id.img)
    ImageView img;

    public PersonCenterImageViewHolder(Context context, int type) {
        super(context, type);
        view = View.inflate(context, cn.DorteMex.android.R.layout.item_person_center_image, null);
        ButterKnife.bind(this, view);
        int width = ScreenUtil.screenWidth;
        // Type 0 takes a quarter of the screen width minus 16dp, and any other type takes half the
        // screen; with width 1080 and 16dp as 48px, that is 258 or 540.
        int imgWidth = (int) (type == 0 ? (width - DensityUtil.dp2px(16.0F)) * 0.25f : width * 0.5f);
        // The height is a fixed 80 or 90 by type, passed as is to setViewSizeAndMinHeight.
        int height = type == 0 ? 80 : 90;
        styleHelper.setViewSizeAndMinHeight(img, imgWidth, height);
    }

    @Override
    public void bindData(ModuleItem item, int position, boolean hasRefreshed) {
        String imgUrl = item.getImageUrl();

        imageLoader.loadImage(imgUrl, img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The link opens only when it is non-empty and context is set, but the click is
                // tracked either way.
                if (!MyCenterUtil.isEmptyString(item.getLink()) && context != null){
                    Router2.open((Activity)context, Router2.build(null, item.getLink()), null);
                }

                trackModuleClick(item, position, hasRefreshed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
