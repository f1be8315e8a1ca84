/*
 * A frame layout that inflates a home-page vehicle card and fills it from two sources.
 * setElectricCarConfig reads up to three CMS items: index 0 sets the title color and car image,
 * index 1 the welfare badge, and index 2 the battery service entry. showPriviRa fills in the plate
 * number and model name, or falls back to showDefaultCarConfig when there is no car. Text colors
 * are stored as items are read and applied together by setFontColor at the end.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 首页车辆电瓶view组件
 */
public class CmsModularCarElectricView extends FrameLayout {
    private TextView tv_car_big_title, arrow_car_big_title, tv_car_num, tv_welfare_sub_title, tv_electric_service;
    private LinearLayout layout_car_electric_service;
    private RelativeLayout layout_welfare;
    private IconFontTextView iftv_arrow_right;
    private ImageView iv_car_electric, iv_electric_service, iv_home_welfare;
    /**
     * defaultWelfareSubStr fills the welfare subtitle when item 1 has no subtitle.
     */
    private final String defaultServiceSubStr = "车主服务", defaultWelfareSubStr = "记录里程，精准匹配";//默认车主服务直达小标题
    //车辆车型关灯副标题、电瓶服务标题颜色
    private String pit2textSubColor, textColor, textServiceColor;
    public final String defaultTextColor = "#010101";//车辆车型默认文字颜色
    /**
     * Stored by showPriviRa. The card click reports whether a car was set at the moment of the
     * click.
     */
    private PriviRaDetailModel mPriviRaDetailModel;

    public CmsModularCarElectricView(@NonNull Context context) {
        this(context, null);
    }

    public CmsModularCarElectricView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsModularCarElectricView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_home_car_electric_view, this);
        tv_car_big_title = findViewById(R.id.tv_car_big_title);
        arrow_car_big_title = findViewById(R.id.arrow_car_big_title);
        layout_welfare = findViewById(R.id.layout_welfare);
        iv_home_welfare = findViewById(R.id.iv_home_welfare);
        tv_welfare_sub_title = findViewById(R.id.tv_welfare_sub_title);
        iftv_arrow_right = findViewById(R.id.iftv_arrow_right);
        layout_car_electric_service = findViewById(R.id.layout_car_electric_service);
        iv_electric_service = findViewById(R.id.iv_electric_service);
        tv_electric_service = findViewById(R.id.tv_electric_service);
        iv_car_electric = findViewById(R.id.iv_car_electric);
        tv_car_num = findViewById(R.id.tv_car_num);
    }

    //设置字体颜色
    private void setFontColor() {
        // Each text uses its stored CMS color and falls back to defaultTextColor. The plate number
        // uses pit2textSubColor, which comes from item 1.
        tv_car_big_title.setTextColor(ColorUtil.parseColor(textColor, Color.parseColor(defaultTextColor)));
        arrow_car_big_title.setTextColor(ColorUtil.parseColor(textColor, Color.parseColor(defaultTextColor)));
        tv_car_num.setTextColor(ColorUtil.parseColor(pit2textSubColor, Color.parseColor(defaultTextColor)));
        tv_electric_service.setTextColor(ColorUtil.parseColor(textServiceColor, Color.parseColor(defaultTextColor)));
    }

    public void setElectricCarConfig(List<CmsItemsInfo> datas) {
        // A null or empty list leaves the view unchanged and sets no card click listener.
        if (datas == null || datas.isEmpty()) return;
        setOnClickListener(v -> {
            HomeTracker.openJaldaTiaEntry((Activity) getContext(), mPriviRaDetailModel != null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        CmsItemsInfo zeroInfo = datas.get(0);
        textColor = zeroInfo.getMainTitleColor();
        // A missing image shows the placeholder drawable instead of leaving an old image in place.
        String zeroImg = zeroInfo.getItemMaterials().getLocalProspect1();
        if (!TextUtils.isEmpty(zeroImg)) {
            ImageLoader.with(getContext()).load(R.drawable.zhanwei, zeroImg, iv_car_electric);
        } else {
            iv_car_electric.setImageResource(R.drawable.zhanwei);
        }
        // With fewer than two items, the welfare subtitle, icon and background keep whatever they
        // had before.
        if (datas.size() >= 2) {
            CmsItemsInfo oneInfo = datas.get(1);
            pit2textSubColor = oneInfo.getSubTitleColor();
            String subTitleStr = oneInfo.getSubTitle();
            tv_welfare_sub_title.setText(StringUtils.isEmpty(subTitleStr) ? defaultWelfareSubStr : subTitleStr);
            tv_welfare_sub_title.setTextColor(ColorUtil.parseColor(oneInfo.getSubTitleColor(), getResources().getColor(R.color.black_ued)));
            iftv_arrow_right.setTextColor(ColorUtil.parseColor(oneInfo.getSubTitleColor(), getResources().getColor(R.color.black_ued)));
            // The background is cast to GradientDrawable, and its colors are replaced rather than
            // drawn over.
            GradientDrawable welfareBg = (GradientDrawable) layout_welfare.getBackground();
            if (StringUtils.isEmpty(oneInfo.getBgColor())) {
                //默认#B2FFFFFF
                welfareBg.setColors(new int[]{Color.WHITE, ColorUtil.getColor(getContext(), "#B2FFFFFF")});
            } else {
                // The gradient runs from the configured color to the same color with alpha B2. If
                // either value fails to parse, it falls back to white or to #B2FFFFFF.
                String endBg = ColorUtil.applyAlpha(oneInfo.getBgColor(), "B2");
                welfareBg.setColors(new int[]{ColorUtil.parseColor(oneInfo.getBgColor(), Color.WHITE), ColorUtil.parseColor(endBg, Color.parseColor("#B2FFFFFF"))});
            }
            String oneImg = oneInfo.getItemMaterials().getLocalIcon();
            if (!TextUtils.isEmpty(oneImg)) {
                iv_home_welfare.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(R.drawable.icon_welfare_center, oneImg, iv_home_welfare);
            } else {
                iv_home_welfare.setVisibility(GONE);
            }
        }
        // The battery service entry appears only when a third item exists; otherwise it is hidden.
        if (datas.size() >= 3) {
            layout_car_electric_service.setVisibility(VISIBLE);
            CmsItemsInfo twoInfo = datas.get(2);
            textServiceColor = twoInfo.getMainTitleColor();
            String titleStr = twoInfo.getMainTitle();
            tv_electric_service.setText(StringUtils.isEmpty(titleStr) ? "--" : titleStr);
            GradientDrawable electricBg = (GradientDrawable) layout_car_electric_service.getBackground();
            if (StringUtils.isEmpty(twoInfo.getBgColor())) {
                //默认#00000000
                electricBg.setColors(new int[]{Color.WHITE, ColorUtil.getColor(getContext(), "#00000000")});
            } else {
                // The gradient's end color is always transparent, whether or not a background
                // color is configured.
                electricBg.setColors(new int[]{ColorUtil.parseColor(twoInfo.getBgColor(), Color.WHITE), ColorUtil.getColor(getContext(), "#00000000")});
            }
            String img = twoInfo.getItemMaterials().getLocalIcon();
            if (!TextUtils.isEmpty(img)) {
                iv_electric_service.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(R.drawable.icon_car_electric_service, img, iv_electric_service);
            } else {
                iv_electric_service.setVisibility(GONE);
            }
            // The listener captures twoInfo, so a click jumps to the uri and link from the most
            // recent call.
            layout_car_electric_service.setOnClickListener(v -> {
                ActivityJumpHelper.getInstance().trackAndJump((Activity) getContext(), new HomeTrackInfo(twoInfo.getUri(), twoInfo.getItemMaterials().getLink()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            layout_car_electric_service.setVisibility(GONE);
        }
        // Colors are applied after all items are read. A color field whose item is missing from
        // this call keeps its value from an earlier call, or is null on the first call, which uses
        // the default.
        setFontColor();
    }

    /**
     * A null car shows the default state. Otherwise it shows the plate number if there is one, and
     * the model name.
     */
    public void showPriviRa(PriviRaDetailModel historyModel) {
        mPriviRaDetailModel = historyModel;
        if (historyModel == null) {
            showDefaultCarConfig();
        } else {
            String carNumStr = historyModel.getCarNumber();
            //车牌号展示
            if (TextUtils.isEmpty(carNumStr)) {
                tv_car_num.setVisibility(GONE);
            } else {
                tv_car_num.setVisibility(VISIBLE);
                tv_car_num.setText(carNumStr);
            }
            // The welfare badge and the plate number are never shown together: the badge appears
            // only when the plate is hidden.
            layout_welfare.setVisibility(tv_car_num.getVisibility() != View.VISIBLE ? VISIBLE : GONE);
            //设置车型名称
            String model = StringUtils.getCarDisplayName(historyModel);
            tv_car_big_title.setText(model);

        }
    }

    /**
     * Resets only the title, welfare badge and plate visibility. Images and colors from
     * setElectricCarConfig stay as they are.
     */
    public void showDefaultCarConfig() {
        tv_car_big_title.setText("--");
        layout_welfare.setVisibility(VISIBLE);
        tv_car_num.setVisibility(GONE);
    }
}
