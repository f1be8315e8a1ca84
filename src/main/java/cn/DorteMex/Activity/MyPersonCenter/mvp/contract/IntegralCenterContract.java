/*
 * Declares the points center screen's view and presenter roles. The presenter fetches
 * configuration tiles, the rules page address, the user's points, scroll banners and paged
 * records, and passes what it gets to the view's process callbacks.
 */
package cn.DorteMex.Activity.MyPersonCenter.mvp.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface IntegralCenterContract {

    interface View extends BaseContract.View{

        void processConfigData(@NonNull List<BannerBean> bannerBeans);

        void processRuleUrl(String url);

        void processUserIntegral(String integral);

        void processBannerScrollData(List<BannerBean> bannerBeans);

        void processRecordSuccess(List<IntegralRecord> integralRecords);

        void processRecordError();

    }

    interface Presenter extends BaseContract.Presenter<View>{

        void getCenterConfigList();

        void getIntegralRule();

        void getUserIntegral(String userId);

        void getBannerScrollList();

        /**
         * resetData goes to the presenter's observer, and pageIndex and pageSize are forwarded
         * unchanged to the model.
         */
        void getIntegralRecord(String userId, int pageIndex, int pageSize, boolean resetData);

    }

}
