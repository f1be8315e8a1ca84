/*
 * Declares three view callbacks that all receive quick-tab lists with a message, for all subjects,
 * subject search results and hot subjects. It also declares three presenter requests; the search
 * takes a key, a hot flag, and page and page-size counts.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSSearchSubjectContract {

    interface View extends BaseContract.View {

        void getAllSubject(List<BBSQuickTab> searchSubject, String msg);

        void getSearchSubjectData(List<BBSQuickTab> searchSubject, String msg);

        void getHotSubject(List<BBSQuickTab> topicDetailInfoList, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadSearchHotSubjects(int page, int perPage);

        void searchSubjects(String key, boolean isHot, int page, int perPage);

        void loadAllSubjects(int page);

    }
}
