/*
 * Banner whose pages each show one PriviRaDetailModel from mDatas as a card with a brand image and
 * name, plus either an edit button or the year and displacement. Both edit controls report the
 * page position to the registered OnPagerClickListener. Indicators are turned off:
 * onCreateIndicator returns null and setCurrentIndicator does nothing.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;

public class JaldaTiaPager extends BaseBanner<PriviRaDetailModel, JaldaTiaPager> {
    private OnPagerClickListener lovePagerClick;
    private ImageLoader imageloaderUtil;

    public JaldaTiaPager(Context context) {
        this(context, null);
    }

    public JaldaTiaPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JaldaTiaPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout previews run in edit mode, where the loader is not created.
        if (!isInEditMode()) imageloaderUtil = ImageLoader.getInstance(context);
    }

    @Override
    public View onCreateItemView(final int position) {
        View inflate = View.inflate(getContext(), R.layout.item_love_car_pager, null);
        ImageView carBrandImg = (ImageView) inflate.findViewById(R.id.pager_car_brand_img);
        TextView carName = (TextView) inflate.findViewById(R.id.pager_car_name);
        TextView carNian = (TextView) inflate.findViewById(R.id.pager_car_nian);
        TextView carPaiLiang = (TextView) inflate.findViewById(R.id.pager_car_pailiang);
        Button editBtn = (Button) inflate.findViewById(R.id.pager_car_edit_btn);
        LinearLayout editLayout = (LinearLayout) inflate.findViewById(R.id.pager_car_edit_layout);

        // Sizes this banner itself, not the page, to screen width by 112 dp, and is reapplied for
        // every page created.
        setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.screenWidth, DensityUtil2.dip2px(getContext(), 112.0F)));

        editBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the page index captured when the page was built; with no listener
                // the tap is ignored.
                if (lovePagerClick != null) lovePagerClick.editClick(position);
            }
        });

        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lovePagerClick != null) lovePagerClick.editClick(position);
            }
        });

        PriviRaDetailModel userCar = mDatas.get(position);
        imageloaderUtil.displayImage(userCar.getVehicleLogin(), carBrandImg);
        carName.setText(CarNameUtil.getCarName(userCar));
        // If any of year, displacement, registration time or on-road month is empty, only the edit
        // button shows. When all four are set, the details layout shows year and displacement, and
        // tapping it also triggers edit.
        if (TextUtils.isEmpty(userCar.getNian()) || TextUtils.isEmpty(userCar.getPaiLiang()) || TextUtils.isEmpty(userCar.getOnRegistrationTime()) || TextUtils.isEmpty(userCar.getOnRoadMonth())) {
            editBtn.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        } else {
            editBtn.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            carNian.setText(userCar.getNian());
            carPaiLiang.setText(userCar.getPaiLiang());
        }
        return inflate;

    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateIndicator() {
        // No indicator view is supplied.
        return null;
    }

    public void setLovePagerClick(OnPagerClickListener lovePagerClick) {
        this.lovePagerClick = lovePagerClick;
    }

    public interface OnPagerClickListener {
        void editClick(int position);
    }
}
