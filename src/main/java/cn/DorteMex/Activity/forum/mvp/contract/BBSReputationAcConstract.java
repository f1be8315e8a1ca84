/*
 * Declares a view callback for word-of-mouth info data with a message, and a presenter request
 * that loads it by a string id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;

import com.dortemex.arch.mvp.BaseContract;

public interface BBSReputationAcConstract {

    interface View extends BaseContract.View {

        void getBBSWordOfMouseInfo(BBSReputationInfoData data, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadWordOfMouseInfo(String id);

    }
}
