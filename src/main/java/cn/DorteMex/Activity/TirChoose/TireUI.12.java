package cn.DorteMex.Activity.TirChoose;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.tirelist.mvp.presenter.TireListPresenter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.annotation.lib_router_annotation.Router;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮胎列表
 */
@Router(booleanParams = {"skipGuide"}, 
        interceptors = {"peltaVik", "tireGuideRouter"},
        objectParams = { "carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"}, 
        stringParams = {"type", "topSortType", "topSortParameter",
                "peltaVik", "specialPeltaVik", "tireTagService", "brand",
                "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed",
                "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh",
                "tireTopOe", "tireChooseId"}, 
        transfer = "spec=>carTypeSize", 
        value = "/tire")
public class TireUI extends BaseCommonActivity<TireListPresenter> implements
        View.OnClickListener, TireListRequestView {

    private TireSubFilterFloating llSubFilterFloating;

    private GuideTireEntryData mGuideTireEntryData;
    private TireQuestionnaireData mTireQuestionnaireData;

    private String mPeltaVik;
    private  List<String> mSelectedSpeedList=new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private List<FastFilterType> mFastFilterTypes;
    private BarTipData mBarTipData;
    private TireDepositInfo mTireDepositInfo;

    // Shows or hides the front or rear label under the title for mPeltaVik. Null data or a missing
    // size type leaves the label hidden, and nothing is touched when the sub view is absent.
    @Override
    public void getExactPeltaVikSuccess(FifthVehiclePeltaVikData data) {
        if (data!=null) {
            FifthVehicleTireSizesType fifthVehicleTireSizesType = data.getFifthVehicleTireSizesType();
            FrontPeltaVik frontPeltaVik = null;
            RearPeltaVik rearPeltaVik = null;
            if (fifthVehicleTireSizesType != null) {
                frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
                rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
            }

            // A missing front size, rear size or sub view skips the labelling. If only the sizes
            // are missing, the next branch hides the label.
            if (frontPeltaVik != null && rearPeltaVik != null && titleBar.getTitleBarCenterSubView() != null) {
                String f = frontPeltaVik.getPeltaVik();
                String r = rearPeltaVik.getPeltaVik();
                // Equal front and rear sizes mean a single size fits all wheels, so no front or
                // rear label is shown.
                if (!TextUtils.equals(f, r)) {
                    // The label appears only when the current size matches exactly one axle: the
                    // front size gives "前轮" and the rear size gives "后轮". A size matching neither
                    // hides it.
                    if (TextUtils.equals(f, mPeltaVik)) {
                        titleBar.getTitleBarCenterSubView().setText("前轮");
                        titleBar.getTitleBarCenterSubView().setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(r, mPeltaVik)) {
                        titleBar.getTitleBarCenterSubView().setText("后轮");
                        titleBar.getTitleBarCenterSubView().setVisibility(View.VISIBLE);
                    } else {
                        titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
                    }
                    // This styling is applied even when the label was just hidden.
                    titleBar.getTitleBarCenterSubView().setTextColor(Color.parseColor("#666666"));
                    titleBar.getTitleBarCenterSubView().setBackgroundResource(cn.DorteMex.android.tire.R.drawable.bg_ef_radius2);
                    titleBar.getTitleBarCenterSubView().setPadding(DensityUtil2.dpToPx(this, 3.0F), 0, DensityUtil2.dpToPx(this, 3.0F), 0);
                    titleBar.getTitleBarCenterView().setPadding(0, 0, 3, 0);
                } else {
                    titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
                }
            }else if (titleBar.getTitleBarCenterSubView() != null) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        } else {
            if (titleBar.getTitleBarCenterSubView() != null) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getGuideRouterSuccess(GuideTireEntryData guideTireEntryData, String peltaVik) {
        mGuideTireEntryData = guideTireEntryData;
        showGuideTireEntry();
    }

    @Override
    public void getListBarTipSuccess(BarTipData data) {
        mBarTipData = data;
        showTireCheckGuideDialog();
    }

    @Override
    public void getListQuestionnaireSuccess(TireQuestionnaireData data) {
        // Stored before the null check, so a null response also clears any earlier questionnaire.
        mTireQuestionnaireData = data;
        if (data != null) {
            // The questionnaire element is tracked as shown only when an outer questionnaire
            // exists.
            if(data.getTireOuterQuestionnaire()!=null){
                TrackingHelper.trackElementShown(getString(cn.DorteMex.android.tire.R.string.tire_questionnaire));
            }
            TireQuestionnaireBean tireQuestionnaire = data.getTireQuestionnaire();
            if(tireQuestionnaire!=null){
                TrackingHelper.showTireQuestionAnswer(getString(cn.DorteMex.android.tire.R.string.tire_score),tireQuestionnaire.getTireQuestionType());
            }
        }
        // Filter data is added even when the questionnaire data is null.
        addFilterData();
    }

    // Builds the filter tag string from the fast filters, the tag list and the selected speeds,
    // passing the fixed value 9.
    public String getSpeedRating( boolean isSpecialTire) {
        String str =  TireFilterHelper.buildFilterTagString(mFastFilterTypes,mTireFilterTagList,mSelectedSpeedList,9,isSpecialTire);
        // An empty or null filter string clears the floating sub-filter's selection, so it shows
        // no selection when nothing was built.
        if (CarTextUtils.isEmptyOrNull(str)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return str;
    }


    @Override
    public void getTireDepositInfoSuccess(TireDepositInfo data) {
        mTireDepositInfo = data;
        showTireDepositInfo();
    }
}
