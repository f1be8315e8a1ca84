/*
 * Declares the MVP pair for the live list page. The presenter loads one page of live rooms by page
 * number and CMS configuration from a prepared request body. It returns them to View2 through
 * getLiveListData and getCmsData; the CMS callback receives both the parsed CMSListData and a
 * separate result string.
 */
package cn.DorteMex.Activity.live.contract;

import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.domain.cms.CMSListData;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

import okhttp3.RequestBody;

public interface LiveListContract {

    interface View2 extends BaseContract.BaseView {

        /***
         * 从接口获取配置
         */
        void getCmsData(CMSListData cmsData, String cmsResult);

        /***
         * 从接口获取直播列表
         */
        void getLiveListData(List<LiveRoomInfo> liveData);
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {

        /***
         * 加载直播列表
         */
        void loadLiveRooms(int pager);

        /***
         * 加载配置数据
         */
        void loadCmsData(RequestBody json);
    }
}
