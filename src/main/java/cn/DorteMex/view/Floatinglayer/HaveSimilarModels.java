/*
 * Overlay that asks the user to choose between adding a new car and using an existing one, then
 * reports the choice. onIntent stores the car model from an Intent. show makes the backdrop and
 * content visible, fades the content in over 300 ms, and then fills the logo, brand, badges and
 * plate from that model. Each choice button records its choice in isAddNewCar and calls hide. hide
 * fades the content out, sets both views GONE and passes the choice to the select listener only
 * when the fade ends normally. isAnimating keeps show and hide from overlapping.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.Collections;

/**
 * 检测到添加的车和已有车型一致
 */
public class HaveSimilarModels extends BaseFloatinglayer implements View.OnClickListener {

    public TextView addNewCar;
    public TextView needOldCar;
    public SimilarModelListener selectListener;//选择监听
    /**
     * Filled by onIntent; when it is null, refreshCarInfo closes the layer instead of filling
     * views.
     */
    public PriviRaDetailModel carModel;
    public ImageView carBrandImg;
    public TextView carBrand;
    public ImageView isDefault;//是否是默认车型 badge
    public ImageView isRenZheng;//是否认证 badge
    public TextView carSeries;//车系
    public TextView carCardNum;//车牌
    /**
     * Read when a hide fade ends. A hide started by the backdrop or the close view reports
     * whatever this holds, which is true until a choice or a missing car changes it.
     */
    public boolean isAddNewCar = true;//用来判断用户选择 添加新车和 使用历史车的标志位、

    public HaveSimilarModels(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void hide() {
        // A hide during either fade, or while not showing, is dropped. Since isShowing turns true
        // only when the fade-in ends, taps during the fade-in do nothing.
        if (isAnimating || !isShowing) {
            return;
        }
        isAnimating = true;
        // Cleared at the start rather than the end, so until the fade-out finishes, show is
        // blocked only by isAnimating.
        isShowing = false;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA,
                1, 0);
        // animSet is the shared base list; clearing it keeps animators from an earlier show or
        // hide out of this set.
        animSet.clear();
        Collections.addAll(animSet, animator);
        animatorSet.playTogether(animSet);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null)
                    callback.CloseStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Views go GONE only after the fade, so the content stays visible while its alpha
                // drops.
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                if (callback != null)
                    callback.CloseEnd();
                // Only a normal end reports the choice; a cancelled fade-out hides the views
                // without calling the listener.
                if (selectListener != null) {
                    if (isAddNewCar) selectListener.onAddNewCar();
                    else selectListener.onNeedOldCar();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                if (callback != null)
                    callback.CloseEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void show() {
        if (isAnimating || isShowing) {
            return;
        }
        isAnimating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        // Both views are made visible before fading, because GONE views are not drawn during the
        // animation; the content's alpha starts at 0 from initValue.
        linearLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA,
                0, 1);
        animSet.clear();
        Collections.addAll(animSet, animator);
        animatorSet.playTogether(animSet);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null)
                    callback.OpenStart();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null)
                    callback.OpenEnd();
                isAnimating = false;
                // isShowing is set only here, after the fade-in, which is what lets the hide in
                // refreshCarInfo proceed when there is no car.
                isShowing = true;
                refreshCarInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (callback != null)
                    callback.OpenEnd();
                isAnimating = false;
                refreshCarInfo();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void bindContentView(ViewGroup contentV) {
        // Runs from the base constructor, before this class's field initializers. Only the two
        // choice buttons get this class as their click listener here.
        addNewCar = contentV.findViewById(R.id.add_new_car);
        addNewCar.setOnClickListener(this);
        needOldCar = contentV.findViewById(R.id.need_old_car);
        needOldCar.setOnClickListener(this);
        carBrandImg = contentV.findViewById(cn.dortemex.kf.R.id.car_brand_img);
        carBrand = contentV.findViewById(cn.dortemex.kf.R.id.car_band);
        isDefault = contentV.findViewById(cn.dortemex.kf.R.id.isDefault);
        isRenZheng = contentV.findViewById(R.id.isRenZheng);
        carSeries = contentV.findViewById(cn.dortemex.kf.R.id.car_series);
        carCardNum = contentV.findViewById(cn.dortemex.kf.R.id.car_card_num);
        // Gives the two buttons fixed Sensors Analytics view IDs for click tracking.
        SensorsDataAPI.sharedInstance().setViewID(addNewCar, "login_add_new_car");
        SensorsDataAPI.sharedInstance().setViewID(needOldCar, "login_used_old_car");
    }

    @Override
    public void onIntent(Intent intent) {
        // A missing extra yields null, which refreshCarInfo treats as no car; an extra of another
        // type makes the cast throw ClassCastException.
        carModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_new_car) {
            isAddNewCar = true;
            hide();
        } else if (id == cn.dortemex.kf.R.id.close) {
            hide();
        } else if (id == R.id.need_old_car) {
            isAddNewCar = false;
            hide();
        }
        // The tracking call runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initValue() {
        // Alpha 0 matches the start value of the fade in show; both views return to GONE.
        contentView.setAlpha(0);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
    }

    /**
     * 刷新车辆信息，没有车辆时直接关闭
     */
    public final void refreshCarInfo() {
        // With no car, the choice becomes the old car and the layer closes. After a normal fade-in
        // end, this leads to onNeedOldCar once the fade-out finishes.
        if (carModel == null) {
            isAddNewCar = false;
            hide();
            return;
        }
        //加载车头像
        GlideImageLoader.createForContext(context).loadSimple(carModel.getVehicleLogin(), carBrandImg);
        //品牌车系生产年代
        String carBandStr = ModelsManager.getInstance().getBrandSeries(carModel);
        carBrand.setText(carBandStr);
        //是否是默认车型
        isDefault.setVisibility(carModel.isDefaultCar() ? View.VISIBLE : View.GONE);
        //是否是认证车型
        switch (carModel.getCertificationStatus()) {
            case -1:
                isRenZheng.setVisibility(View.GONE);
                break;
            case 0:
                isRenZheng.setVisibility(View.VISIBLE);
                isRenZheng.setImageResource(cn.dortemex.kf.R.drawable.renzhengzhong);
                break;
            case 1:
                isRenZheng.setVisibility(View.VISIBLE);
                isRenZheng.setImageResource(cn.dortemex.kf.R.drawable.yirenzheng);
                break;
            case 2:
                isRenZheng.setVisibility(View.VISIBLE);
                isRenZheng.setImageResource(cn.dortemex.kf.R.drawable.renzhengshibai);
                break;
            default:
                isRenZheng.setVisibility(View.GONE);
                break;
        }
        //车型摘要
        String carSummary = ModelsManager.getInstance().getCarSummary(carModel);
        carSeries.setText(carSummary);
        //车牌
        String carNo = StringUtil.insertSpaceAfterFirst(carModel.getCarNumber());
        carCardNum.setText(carNo);
        //车系，车牌显示
        if (!TextUtils.isEmpty(carSummary)) {
            carSeries.setVisibility(View.VISIBLE);
        } else {
            carSeries.setVisibility(View.GONE);
        }
        // The plate shows only with at least two characters. With an empty summary, the plate text
        // moves into the carSeries line and carCardNum hides, leaving one visible line; with a
        // summary, both lines show.
        if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
            if (TextUtils.isEmpty(carSummary)) {
                carSeries.setText(carNo);
                carSeries.setVisibility(View.VISIBLE);
                carCardNum.setVisibility(View.GONE);
            } else {
                carCardNum.setVisibility(View.VISIBLE);
            }
        } else {
            carCardNum.setVisibility(View.GONE);
        }
    }

    /**
     * Receives one of the two calls each time a hide fade ends normally, provided a listener is
     * set.
     */
    public interface SimilarModelListener {

        void onNeedOldCar();

        void onAddNewCar();
    }

    public void setSelectListener(SimilarModelListener selectListener) {
        this.selectListener = selectListener;
    }
}
