/*
 * Serves the topic search page with three lists of BBSQuickTab entries from one SubjectRepository:
 * a hot list sized by a line count, a paged list of all subjects, and a paged keyword search. Each
 * callback passes the list and error message to the view unchanged, each to its own view method.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.SubjectRepository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.BBSSearchSubjectContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

/**
 * 话题搜索页面Presenter
 *
 */
public class BBSSearchSubjectPresenter extends BasePresenter<BBSSearchSubjectContract.SearchSubjectView> implements BBSSearchSubjectContract.Presenter {
    private SubjectRepository bbsSearchSubjectModel;

    public BBSSearchSubjectPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsSearchSubjectModel = new SubjectRepository(eventSource);
    }

    @Override
    public void loadHotSubject(int lines) {
        if (bbsSearchSubjectModel == null) return;
        // lines is handed to loadSubjects unchanged, and the reply goes to getHotSubject.
        bbsSearchSubjectModel.loadSubjects(lines, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                view.getHotSubject(result, errMsg);
            }
        });
    }

    @Override
    public void loadAllSubject(int pageNum, int pageSize) {
        if (bbsSearchSubjectModel == null) return;
        // The all-subjects list reuses the keyword search with an empty keyword and searchType
        // true. Its replies go to getAllSubject instead of getSearchSubjectData.
        bbsSearchSubjectModel.searchSubjects("", true, pageNum, pageSize, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                view.getAllSubject(result, errMsg);
            }
        });
    }

    @Override
    public void loadSearchSubjectData(String keyword, boolean searchType, int pageNum, int pageSize) {
        if (bbsSearchSubjectModel == null) return;
        // Same request as the all-subjects load, but with the caller's keyword and search type,
        // and the reply goes to getSearchSubjectData.
        bbsSearchSubjectModel.searchSubjects(keyword, searchType, pageNum, pageSize, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                view.getSearchSubjectData(result, errMsg);
            }
        });
    }
}
