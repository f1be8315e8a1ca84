/*
 * Renders a cell with two parts: the selected car (logo, display name and tag text) and the
 * current district with an optional arrow. Sizes are fixed once in init from the screen width.
 * Later district updates fit their text into the width left over beside the location icon and the
 * arrow. postBindView registers four observers on the cell under the module's keys and forwards
 * each value to setCarInfoView, clearCarInfo, setLocationInfo or the arrow's visibility. It also
 * hands both layouts to the cell as click targets.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.battery.ui.module.ChangeCarAndLocationModule;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class ChangeCarAndLocationView extends RelativeLayout implements CellLifecycleListener {
    @BindView(R.id.iv_cell_change_location)
    IconFontTextView ivCellLocation;
    @BindView(R.id.tv_cell_change_location_arrow)
    TextView tvCellLocationArrow;
    @BindView(R.id.iv_cell_change_car)
    ImageView ivCellChangeCar;
    @BindView(R.id.tv_cell_change_car_name)
    TextView tvCellChangeCarName;
    @BindView(R.id.tv_cell_change_car)
    TextView tvCellChangeCar;
    @BindView(R.id.tv_cell_change_car_name_tag)
    TextView tvCellChangeCarNameTag;
    @BindView(R.id.tv_cell_change_location)
    TextView tvCellChangeLocation;
    @BindView(R.id.layout_cell_change_location)
    LinearLayout layoutCellChangeLocation;
    @BindView(R.id.layout_cell_change_car_name)
    LinearLayout layoutCellChangeCarName;
    /**
     * 当前整个布局宽度
     */
    float width;

    /**
     * 当前位置layout最大宽度
     */
    float widthMaxLocation;

    /**
     * 位置layout中，文字的最大宽度
     */
    float widthMaxLocationTxt;

    /**
     * 位置layout中，位置icon 的宽度
     */
    float widthLocationChange;

    /**
     * 箭头宽度
     */
    float widthLocationImg;
    /**
     * 当前地址
     */
    private String mDistrict;

    /**
     * 汽车model
     */
    private PriviRaDetailModel mCarModel;

    /**
     * Obtained from the application context in init; it is used only to load the car logo.
     */
    private ImageLoader imgLoader;

    public ChangeCarAndLocationView(Context context) {
        this(context, null);
    }

    public ChangeCarAndLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeCarAndLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_cell_change_car_and_location, this);
        ButterKnife.bind(this);
        // Example: on a 1080px-wide screen where 16dp converts to 48px, width is 1080 - 96 = 984
        // and widthMaxLocation is 328. That value becomes both the location block's minimum width
        // and the car name's maximum width.
        width = ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dipToPx(getContext(), 16.0F) * 2;
        widthMaxLocation = width / 3;
        layoutCellChangeLocation.setMinimumWidth((int)widthMaxLocation);
        tvCellChangeCarName.setMaxWidth((int)widthMaxLocation);
        imgLoader = ImageLoader.getInstance(getContext().getApplicationContext());
    }

    /**
     * Applies one visibility value to the car row, its logo and its name together. The tag text
     * view is left as it is.
     */
    public void clearCarInfo(int visibility) {
        layoutCellChangeCarName.setVisibility(visibility);
        ivCellChangeCar.setVisibility(visibility);
        tvCellChangeCarName.setVisibility(visibility);
    }

    @Override
    public void cellInitialized(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // The cell takes over tap handling for both blocks; this view sets no click listeners of
        // its own.
        cell.setOnClickListener(layoutCellChangeCarName, 0);
        cell.setOnClickListener(layoutCellChangeLocation, 0);
        cell.observeLiveData(ChangeCarAndLocationModule.CHANGE_CAR_INFO, PriviRaDetailModel.class, new Observer<PriviRaDetailModel>() {
            @Override
            public void onChanged(PriviRaDetailModel model) {
                setCarInfoView(model);
            }
        });
        cell.observeLiveData(ChangeCarAndLocationModule.CLEAR_CAR_INFO, Integer.class, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                clearCarInfo(visibility);
            }
        });

        cell.observeLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_INFO, String.class, new Observer<String>() {
            @Override
            public void onChanged(String district) {
                setLocationInfo(district);
            }
        });

        cell.observeLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_ARROW, Integer.class, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                // Any value other than VISIBLE, INVISIBLE included, maps to GONE, so a hidden
                // arrow never keeps its space in the row.
                tvCellLocationArrow.setVisibility(visibility == View.VISIBLE?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Expects a non-null model, since it reads the logo URL straight away. The logo's background
     * is cleared before the row is shown.
     */
    public void setCarInfoView(PriviRaDetailModel carModel) {
        mCarModel = carModel;
        ivCellChangeCar.setBackground(null);

        String carImgUrl = mCarModel.getVehicleLogin();
        layoutCellChangeCarName.setVisibility(View.VISIBLE);
        String carName = ModelsManager.getInstance().getDisplayName(mCarModel);

        // With a display name, the name and the tag are both bolded and the tag shows the fixed
        // product text. Without one, the name is blanked and the tag shows the prompt text
        // instead.
        if (!TextUtils.isEmpty(carName)) {
            tvCellChangeCarNameTag.setText("专用蓄电池");
            Paint textPaint = tvCellChangeCarName.getPaint();
            Paint textPaintTag = tvCellChangeCarNameTag.getPaint();
            if (textPaint != null) {
                textPaint.setFakeBoldText(true);
            }
            if (null != textPaintTag) {
                textPaintTag.setFakeBoldText(true);
            }
            tvCellChangeCarName.setText(carName);
            tvCellChangeCarName.requestLayout();
        } else {
            tvCellChangeCarName.setText("");
            tvCellChangeCarNameTag.setText("请选择爱车");
        }

        // No image call is made for an empty logo URL; the placeholder drawable is passed only
        // together with a URL.
        if (!TextUtils.isEmpty(carImgUrl)) {
            imgLoader.displayImage(cn.dortemex.kf.R.drawable.lable_zhanwei, carImgUrl, ivCellChangeCar);
        }
    }

    /**
     * 选择地址回调
     *
     * @param district 当前位置选择
     */
    public void setLocationInfo(String district) {
        // A null or empty district is ignored, so the previous text and width stay as they were.
        if (!TextUtils.isEmpty(district)) {
            mDistrict = district;
            // The width is measured with a fresh Paint at 14dp, not with the TextView's own paint.
            Paint pFont = new Paint();
            pFont.setTextSize(DensityUtil.dipToPx(getContext(), 14.0F));
            float txtLengthDis = pFont.measureText(mDistrict);

            int w = View.MeasureSpec.makeMeasureSpec(0,
                                                     View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                                                     View.MeasureSpec.UNSPECIFIED);
            // Unspecified specs let the icon and the arrow report their natural widths even before
            // the layout has been measured.
            ivCellLocation.measure(w, h);
            tvCellLocationArrow.measure(w, h);

            widthLocationChange = ivCellLocation.getMeasuredWidth() + DensityUtil.dipToPx(getContext(), 4F);
            widthLocationImg = tvCellLocationArrow.getMeasuredWidth() + DensityUtil.dipToPx(getContext(), 2F);
            // Example: widthMaxLocation is 328, the icon is 42px plus 4dp (12px) and the arrow is
            // 24px plus 2dp (6px), so the text gets 328 - 54 - 30 = 244px. A district measuring
            // 300px fixes the view at 244px; a shorter district leaves the width unchanged.
            widthMaxLocationTxt = widthMaxLocation - widthLocationChange - widthLocationImg;
            if (txtLengthDis > widthMaxLocationTxt) {
                tvCellChangeLocation.setWidth((int)widthMaxLocationTxt);
            }
            tvCellChangeLocation.setText(mDistrict);
        }
    }
}
