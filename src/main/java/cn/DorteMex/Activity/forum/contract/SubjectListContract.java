/*
 * Declares a subject list Presenter with three ways to load: by load type, by keyword with a hot
 * flag and page size, or by type with a page. Its View has separate callbacks for all subjects,
 * hot subjects and search results.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface SubjectListContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadSubjectPage(int load_type);

        /**
         * Pages by page plus pageSize; the isHot flag selects hot subjects.
         */
        void loadSubjects(String keyword, boolean isHot, int page, int pageSize);

        void loadSubjectsByType(int mAfterQuotedImmediateReply, int page);
    }


    interface View extends BaseContract.BaseView {

        void getAllSubject(List<BBSQuickTab> followingEntities, String requestId);

        void getHotSubject(List<BBSQuickTab> dataList, String requestId);

        void getSearchSubjectData(List<BBSQuickTab> dataList, String requestId);
    }
}
