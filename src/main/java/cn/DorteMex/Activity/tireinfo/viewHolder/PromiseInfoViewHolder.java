/*
 * Binds a promise-info item into a row in one of two layouts chosen by the view type fixed at
 * construction: type 0 shows title, subtitle and icon, while any other type shows title,
 * description and icon and opens the item's router on tap.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.router.api.newapi.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PromiseInfoViewHolder extends CommonViewHolder {

    /**
     * Fixed for the holder's lifetime, so a holder never switches between the two bind branches.
     */
    private int viewType;

    public PromiseInfoViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public void bindPromiseInfo(TirePromiseInfo tirePromiseInfo) {
        if (tirePromiseInfo != null) {
            if (viewType == 0) {
                setText(R.id.tv_title, StringUtil.emptyIfBlank(tirePromiseInfo.getTitle()));
                setText(R.id.tv_sub_title, StringUtil.emptyIfBlank(tirePromiseInfo.getSubTitle()));
                ImageLoaderUtil.getInstance(itemView.getContext()).setOption(true)
                        .loadImage(tirePromiseInfo.getIconUrl(), (ImageView) getView(R.id.img_icon));
            } else {
                setText(R.id.tv_title, StringUtil.emptyIfBlank(tirePromiseInfo.getTitle()));
                setText(R.id.tv_description, StringUtil.emptyIfBlank(tirePromiseInfo.getDescription()));
                ImageLoaderUtil.getInstance(itemView.getContext()).setOption(true)
                        .loadImage(tirePromiseInfo.getIconUrl(), (ImageView) getView(R.id.img_icon));
                // Only the non-zero layout is tappable; a blank router makes the tap do nothing
                // beyond the analytics tracking call.
                itemView.setOnClickListener(v -> {
                    if (!StringUtil.isBlank(tirePromiseInfo.getRouter())) {
                        Router.fromUrl(tirePromiseInfo.getRouter())
                                .open(itemView.getContext());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
