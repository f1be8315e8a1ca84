/*
 * Builds the title bar above a tire list: it inflates one layout, caches its child views, and lets
 * the caller fill in the car picture, brand and size text, a match or mismatch notice, an install
 * banner and a match-degree entry. Three fields carry state between calls: setInstallImgLoad sets
 * isHaveAnimation, which setInstallImg reads, and setTitleImgData sets mIsShowNewStyle and
 * mIsShowMatchEnter, which setMatchDegreeEnter reads. For the flags to take effect, the load call
 * must come before setInstallImg and setTitleImgData before any later setMatchDegreeEnter. Every
 * click is passed to one of two listener interfaces and also reported to
 * SensorsDataAutoTrackHelper.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SharedPrefUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TireListTitleInformationLayout extends RelativeLayout {

    private RelativeLayout rl_tire_info_title;
    private RelativeLayout rl_title_bar_car_information;
    private ImageView iv_free_install;
    private LinearLayout ll_match_degree_enter;

    private IconFontTextView title_bar_left_view_1;
    private IconFontTextView title_bar_right_view_1;

    private LinearLayout ll_tire_info_title_right;

    private ImageView iv_tireinfo_car_picture;
    private TextView tv_car_brand;
    private TextView tv_tire_size;
    private IconFontTextView iftv_tire_size_unmatch;
    private TextView tv_tire_size_match;

    //匹配度布局
    private IconFontTextView iftv_match_icon;
    private LinearLayout ll_title_bar_match_information;
    private TextView tv_match_content;
    private LottieAnimationView lav_tire_list_title;

    /**
     * Set in setInstallImgLoad: true with an animation URL, false when a later call passes an
     * empty one.
     */
    private boolean isHaveAnimation;//动画是否存在，如果没有动画默认显示原来图片

    /**
     * Starts as true, so until setTitleImgData passes false, setInstallImg prefers the animation
     * and setMatchDegreeEnter keeps the entry hidden.
     */
    private boolean mIsShowNewStyle =true;

    /**
     * Starts at 0, which keeps the entry hidden until setTitleImgData stores another value.
     */
    private int  mIsShowMatchEnter=0;//旧样式下值为1或2时显示匹配度入口
    /**
     * Delegates to the two-argument constructor, so init runs exactly once on either path.
     */
    public TireListTitleInformationLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout with this view as its root, then caches every child. All setters use
     * these fields, so init must run before any of them is called.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.tire_list_title_information_layout, this);
        rl_tire_info_title = (RelativeLayout) findViewById(R.id.rl_tire_info_title);
        rl_title_bar_car_information = (RelativeLayout)findViewById(R.id.rl_title_bar_car_information);
        iv_free_install = (ImageView)findViewById(R.id.iv_free_install);
        title_bar_left_view_1 = (IconFontTextView)findViewById(R.id.title_bar_left_view_1);

        ll_match_degree_enter = (LinearLayout)findViewById(R.id.ll_match_degree_enter);

        ll_tire_info_title_right = (LinearLayout)findViewById(R.id.ll_tire_info_title_right);
        iv_tireinfo_car_picture = (ImageView)findViewById(R.id.iv_tireinfo_car_picture);
        tv_car_brand = (TextView)findViewById(R.id.tv_car_brand);
        tv_tire_size = (TextView)findViewById(R.id.tv_tire_size);
        iftv_tire_size_unmatch = (IconFontTextView)findViewById(R.id.iftv_tire_size_unmatch);
        tv_tire_size_match = (TextView)findViewById(R.id.tv_tire_size_match);
        title_bar_right_view_1 = (IconFontTextView)findViewById(R.id.title_bar_right_view_1);

        iftv_match_icon = (IconFontTextView)findViewById(R.id.iftv_match_icon);
        ll_title_bar_match_information = (LinearLayout)findViewById(R.id.ll_title_bar_match_information);
        tv_match_content = (TextView)findViewById(R.id.tv_match_content);
        lav_tire_list_title = (LottieAnimationView)findViewById(R.id.lav_tire_list_title);
    }

    public TireListTitleInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置布局背景颜色
     * @param colorHex
     */
    public void setBgColor(int colorHex,int colorBack){
        // The first argument colours the whole title background. The second colours only the left
        // icon's text.
        rl_tire_info_title.setBackgroundColor(colorHex);
        title_bar_left_view_1.setTextColor(colorBack);
    }

    /**
     * 设置车型图片
     * @param url
     */
    public void setCarImage(String url,int isShow){
        // The visibility is applied on both branches, but only a non-null url starts a load. A
        // null url leaves whatever image the view already shows.
        if (url!=null){
            iv_tireinfo_car_picture.setVisibility(isShow);
            ImageLoader.with(getContext()).display(url,iv_tireinfo_car_picture);
        }else {
            iv_tireinfo_car_picture.setVisibility(isShow);
        }

    }

    /**
     * 设置汽车以及规格
     * @param car
     * @param size
     */
    public void setCarInformation(String car,String size){
        tv_car_brand.setText(StringUtil.emptyIfNull(car));
        tv_tire_size.setText(StringUtil.emptyIfNull(size));
    }


    public interface CarInfoClickListener{
        void onLeftIconClick();
        void onTypeSelected(int type);
    }

    /**
     * 处理切换点击事件
     */
    public void setCarInformationData(TireAdaptationData tireAdaptationData, final CarInfoClickListener carInfoClickListener){
        // The right information area reports type 2 and the right icon reports type 1. The
        // listener is not null-checked here, so a null listener would fail only when a view is
        // clicked.
        ll_tire_info_title_right.setOnClickListener(v -> {
            carInfoClickListener.onTypeSelected(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        title_bar_right_view_1.setOnClickListener(v -> {
            carInfoClickListener.onTypeSelected(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        title_bar_left_view_1.setOnClickListener(v -> {
            carInfoClickListener.onLeftIconClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Null data falls into the else branch and is shown like a match: the size tag is hidden
        // and the green check and text appear.
        if (tireAdaptationData!=null&&!tireAdaptationData.isMatch()){
            iftv_tire_size_unmatch.setVisibility(View.VISIBLE);
            iftv_match_icon.setText(R.string.exclamatory_mark);
            iftv_match_icon.setTextColor(Color.parseColor("#FF270A"));
            tv_match_content.setText("当前规格不是爱车的原配规格");
            tv_match_content.setTextColor(Color.parseColor("#FF270A"));
            tv_tire_size_match.setVisibility(View.GONE);
        }else {
            // The size tag view is shown only when the new data has a tag, and hidden otherwise.
            if (tireAdaptationData!=null&&tireAdaptationData.getTag()!=null){
                String tag = tireAdaptationData.getTag();
                tv_tire_size_match.setVisibility(View.VISIBLE);
                tv_tire_size_match.setText(tag);
            }else {
                tv_tire_size_match.setVisibility(View.GONE);
            }
            iftv_tire_size_unmatch.setVisibility(View.GONE);
            iftv_match_icon.setText(R.string.address_list_select_action);
            iftv_match_icon.setTextColor(Color.parseColor("#0AC467"));
            tv_match_content.setText("当前轮胎均适配您的爱车规格");
            tv_match_content.setTextColor(Color.parseColor("#0AC467"));
        }

    }

    /**
     * 设置安装图标
     * @param isShow
     */
    public void setInstallImg(int isShow){
        // The animation shows only when both the new style and a loaded animation are in effect.
        // Otherwise the animation is forced off and the static image takes the requested
        // visibility.
        if (mIsShowNewStyle &&isHaveAnimation){
            lav_tire_list_title.setVisibility(isShow);
            iv_free_install.setVisibility(View.GONE);
        }else {
            lav_tire_list_title.setVisibility(View.GONE);
            iv_free_install.setVisibility(isShow);
        }

    }

    /**
     * 设置安装图标
     */
    public void setInstallImgLoad(String animationUrl,String url,Drawable drawable){
        // With a non-empty animation URL, the view height comes from the static image's
        // proportions, size[1] / size[0], times the screen width. For example, {750, 150} on a
        // screenWidth of 1080 gives a scale of 0.2 and a height of 216. A null url gives a height
        // of 0.
        if (!TextUtils.isEmpty(animationUrl)){
            lav_tire_list_title.setVisibility(VISIBLE);
            isHaveAnimation =true;
            double height =0;
            if (url!=null){
                double scale;
                int[] size = ImageLoader.with(getContext()).getImageSize(url);
                scale = (double)size[1] / (double)size[0];
                height = ScreenUtil.screenWidth * scale;
            }else {
                height = ScreenUtil.screenWidth * 0;
            }
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
            lav_tire_list_title.setLayoutParams(param);
            lav_tire_list_title.setAnimationFromUrl(animationUrl);
            // The stored count goes up each time the animation is started. The animation
            // auto-plays only while the count is below 2, so after two plays it is loaded but not
            // started.
            if (SharedPrefUtil.getInt(getContext(), "TIRE_LIST_TOP_PIC_TIME", 0)<2){
                lav_tire_list_title.playAnimation();
                SharedPrefUtil.putInt(getContext(), "TIRE_LIST_TOP_PIC_TIME",SharedPrefUtil.getInt(getContext(), "TIRE_LIST_TOP_PIC_TIME", 0)+1);
            }

            // The empty listener replaces Lottie's default failure handling, so load errors are
            // ignored.
            lav_tire_list_title.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                }
            });
        }else {

            // Without an animation URL, the static drawable is used and the flag is cleared, so
            // setInstallImg will show the image instead.
            iv_free_install.setImageDrawable(drawable);
            lav_tire_list_title.setVisibility(GONE);
            isHaveAnimation =false;
        }
    }


    public interface TitleClickListener{
        void onInstallClick();
        void onMatchDegreeClick();
    }

    /**
     * 根据数据设置显示内容
     */
    public void setTitleImgData(int isShowMatchEnter,boolean isShowNewStyle,final TitleClickListener titleClickListener){
        // The static image and the animation both report onInstallClick, so the same action runs
        // whichever one is visible.
        iv_free_install.setOnClickListener(v -> {
            titleClickListener.onInstallClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll_match_degree_enter.setOnClickListener(v -> {
            titleClickListener.onMatchDegreeClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        lav_tire_list_title.setOnClickListener(v -> {
            titleClickListener.onInstallClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The flags are stored before setMatchDegreeEnter runs, so the entry is judged against the
        // new values.
        mIsShowNewStyle =isShowNewStyle;
        mIsShowMatchEnter=isShowMatchEnter;
        setMatchDegreeEnter(View.VISIBLE);
    }

    /**
     * 设置车图片跟轮胎规格是否显示
     * @param showCar
     * @param showMatch
     */
    public void setShowCarOrMatch(int showCar,int showMatch){
        // Each argument is used directly as a View visibility constant.
        rl_title_bar_car_information.setVisibility(showCar);
        ll_title_bar_match_information.setVisibility(showMatch);
    }

    /**
     * 设置匹配度图标按钮
     */
    public void setMatchDegreeEnter(int isShow){
        // Example: with isShow VISIBLE, new style off and mIsShowMatchEnter 2, the entry is shown.
        // With new style on, it is hidden whatever the stored value.
        if (isShow == View.GONE){
            ll_match_degree_enter.setVisibility(View.GONE);
        }else {
            if (!mIsShowNewStyle){
                if (mIsShowMatchEnter==1||mIsShowMatchEnter==2){
                    ll_match_degree_enter.setVisibility(View.VISIBLE);
                    return;
                }
            }
            ll_match_degree_enter.setVisibility(View.GONE);
        }

    }
}
