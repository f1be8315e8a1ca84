/*
 * Pairs loading and saving a PriviRaDetailModel with a view that shows it together with category
 * info, plus a separate callback for a CircleInfoData list.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoData;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface PriviRaContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadPriviRa();

        void savePriviRa(PriviRaDetailModel priviRaModel);
    }

    interface View extends BaseContract.BaseView {

        /**
         * The second argument is the CategoryInfo type nested in BBSAttentionCarStatusData.
         */
        void showPriviRa(PriviRaDetailModel priviRa, BBSAttentionCarStatusData.CategoryInfo categoryInfo);

        void showCircles(List<CircleInfoData> mListData);
    }
}
