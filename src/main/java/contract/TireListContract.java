package contract;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireListTopCouponReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireInfo.MatchDegreeData;
import cn.DorteMex.domain.tireInfo.MatchOptionReq;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListAndGuideProductData;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireReorderListData;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

/**
 * Tire list contract of TireListPresenterImpl: the presenter's load/submit requests and the view
 * callbacks each of them answers with.
 */
public interface TireListContract {

    interface TireListView extends MvpContract.MvpView {

        void getTireDepositInfoSuccess(TireDepositInfo data);

        void tireIsAdaptationSuccess(TireAdaptationData data);

        void getExactPeltaVikSuccess(FifthVehiclePeltaVikData data);

        void tireBannerSuccessSuccess(TireListBannersData data);

        void tireListAndGuideDataSuccess(TireListAndGuideProductData data, String tireRof);

        void getListBarTipSuccess(BarTipData data);

        void SubmitTireListMatchOptionSuccess(MatchDegreeData data);

        void getTireFilterItemSuccess(TireBrandData data, String message);

        void submitTireQuestionnaireSuccess(String result, String message);

        void tireTopCouponSuccess(List<TireCouponInfoBean> list);

        void tireReorderListDataSuccess(TireReorderListData data);

        void getListQuestionnaireSuccess(TireQuestionnaireData data);
    }

    interface TireListPresenter extends MvpContract.Presenter<TireListView> {

        void loadTireDeposit();

        void loadTireAdaptation(boolean useCache, String tireConfig, PriviRaDetailModel car);

        void loadExactPeltaVik(String brandName, String vehiclesId);

        void loadBanners(TireListBannerReq req);

        void loadTireListAndGuide(TireReqParams params);

        void loadBarTip(ListBarTipReq req);

        void submitMatchOption(MatchOptionReq matchOptionBind);

        void loadTireFilter(TireFilterReq req);

        void submitQuestionnaire(TireQuestionReg tireQuestionReg);

        void loadTopCoupons(TireListTopCouponReq req);

        void loadReorderList(TireReqParams reqParams);

        void loadQuestionnaire(boolean useCache, String typeNo);
    }
}
