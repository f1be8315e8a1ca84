/*
 * Binds one beauty-module entry to a row that shows an icon and a name. bind sizes the icon
 * according to a display type and loads its image from the entity's URL. It also sets a click on
 * the row's container that opens the entity's router path and reports the click. The constructor
 * looks up the three views, so it must run before bind.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.BeautyTracker;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Holds the icon, the name and the clickable container of one entry; the constructor sets these
 * package-private fields once.
 */
public class BeatuyConfigViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    TextView name;
    LinearLayout layout;


    public BeatuyConfigViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.beautyconfig_img);
        name = itemView.findViewById(R.id.beautyconfig_name);
        layout = itemView.findViewById(R.id.beautyconfig_layout);

    }

    /**
     * Each call builds fresh wrap-content params: type 1 makes the icon a 58 dp square and type 2
     * a 26 dp square. For any other type the icon is neither resized nor loaded, and only the name
     * and the click are updated. Navigation uses the passed context, while image loading and dp
     * conversion use the application instance.
     */
    public void bind(final BeautyConfig.BeautyConfigEntity entity, int type, final Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (type) {
            case 1:
                layoutParams.width = layoutParams.height = DensityUtil.dp2px(TuHuApplication.getInstance(), 58);
                icon.setLayoutParams(layoutParams);
                ImageLoader.with(TuHuApplication.getInstance()).loadImage(0, 0, entity.getIconImgUrl(), icon);
                break;
            case 2:
                layoutParams.width = layoutParams.height = DensityUtil.dp2px(TuHuApplication.getInstance(), 26);
                icon.setLayoutParams(layoutParams);
                ImageLoader.with(TuHuApplication.getInstance()).loadImage(0, 0, entity.getIconImgUrl(), icon);
                break;
        }

        name.setText(entity.getModuleName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty or null router skips both navigation and the shop-click event, but the
                // view-click tracking below still runs.
                if (!TextUtils.isEmpty(entity.getRouter())) {
                    RouterBuilder.create(entity.getRouter()).start(context);
                    BeautyTracker.trackShopClick(entity.getId(), entity.getRouter(), "", "", "", 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
