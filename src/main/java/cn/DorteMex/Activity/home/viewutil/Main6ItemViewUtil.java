/*
 * Binds one home tool icon with a title, an optional count badge and a click that hands the module
 * to HomeToolsActionListener. Unlike the four-column item, it does no tire lookup, never hides
 * itself, and fixes its title color once at construction.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.home.action.HomeToolsActionListener;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class Main6ItemViewUtil extends BaseIncludeViewUtil {

    private GetImageViewIf imageViewGetter;

    private LinearLayout itemLayout;
    private ImageView itemImage;
    private TextView titleView, tipView;

    /**
     * A settingColor of 0 means none is configured, so a grey default applies. The color is set
     * only here, so a changed setting needs a new instance.
     */
    public Main6ItemViewUtil(Activity activity, View view, int settingColor) {
        super(activity, view);
        itemLayout = findView(R.id.main_item_ll1);
        itemImage = findView(R.id.myhome_tools_img);
        tipView = findView(R.id.myhome_tools_tip);
        titleView = findView(R.id.myhome_tools_title);
        if (settingColor != 0) {
            titleView.setTextColor(settingColor);
        } else {
            titleView.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setImageViewGetter(GetImageViewIf imageViewGetter) {
        this.imageViewGetter = imageViewGetter;
    }

    /**
     * Counts of zero or below hide the badge; for example, 3 shows "3", while 0 and -1 hide it.
     */
    public void setTipCount(int count) {
        if (count > 0) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(count + "");
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing as the four-column item, except that the tip's top margin equals the content's
     * top margin with no 7dp lift.
     */
    public void updateLayoutMargins(int left, int top, int right, int width, int height) {
        ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams()).setMargins(left, top, right, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = left + right + width;
        layoutParams.height = height;

        ((RelativeLayout.LayoutParams) tipView.getLayoutParams()).setMargins(DensityUtil.dp2px(10),
                top, 0, 0);
    }

    public void bind(final PriviRaDetailModel priviRaDetailModel,
                     final HomePageModuleContentConfigModels itemModel, final int position) {
        // A null model returns early and leaves the previous title, image and click handler in
        // place.
        if (itemModel == null) return;
        titleView.setText(itemModel.getTitle());
        // The model's width value serves as the badge count.
        setTipCount(itemModel.getWidth());

        String imgUrl = itemModel.getButtonImageUrl();
        itemImage.setTag(R.id.image_tag_id, imgUrl);
        loadImage(imgUrl, itemImage, imageViewGetter);

        itemView.setOnClickListener(view -> {
            // The car used is the one captured when bind ran, not the one current at click time.
            openToolAction(itemModel, position, priviRaDetailModel);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
    private void openToolAction(HomePageModuleContentConfigModels itemModel, int position,
                                PriviRaDetailModel detailModel) {
        new HomeToolsActionListener(getActivity(), detailModel).onModuleAction(position, itemModel);
    }

}
