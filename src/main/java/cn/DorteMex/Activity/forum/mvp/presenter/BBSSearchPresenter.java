/*
 * Backs the search page: keyword post search with paging, a hot-search list, and a list of hot
 * subjects. All three go through one SearchRepository built from the lifecycle event source. Post
 * results come with a total page count parsed from a text field of the reply, and failures carry
 * the callback's error message after passing through TextUtil.nullToEmpty.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.SearchRepository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchData;
import cn.DorteMex.Activity.forum.model.BBSSearchResultData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.TextUtil;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.BBSSearchContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * 查询页面Presenter
 */
public class BBSSearchPresenter extends BasePresenter<BBSSearchContract.SearchView> implements BBSSearchContract.Presenter {
    private SearchRepository bbsSearchModel;

    public BBSSearchPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsSearchModel = new SearchRepository(eventSource);
    }

    @Override
    public void LoadSearchData(String mKeyWord, int mPageIndex, String token) {
        if (bbsSearchModel == null) return;
        bbsSearchModel.searchPosts(mKeyWord, mPageIndex, token, new BaseCustomMaybeObserver<BaseBBST<BBSSearchResultData>>(this) {
            @Override
            public void onResult(boolean success, BaseBBST<BBSSearchResultData> result, String errMsg) {
                // A null wrapper and null data both count as failure and report zero pages.
                // Returning here keeps the parsing below away from missing data.
                if (result == null || result.getData() == null) {
                    view.getSearchData(null, TextUtil.nullToEmpty(errMsg), 0);
                    return;
                }

                // A missing or non-numeric total page count is passed on as 0.
                int totalPage;
                try {
                    // getTotalPage() returns text. For example, "3" gives 3 pages, while "abc" or
                    // null fall into the catch and give 0.
                    totalPage = Integer.parseInt(result.getData().getTotalPage());
                } catch (NumberFormatException e) {
                    totalPage = 0;
                }
                // The list is sent with an empty message to mark success, together with the parsed
                // page count.
                view.getSearchData(result.getData().getList(), "", totalPage);
            }
        });
    }

    @Override
    public void loadHotSearch() {
        bbsSearchModel.loadHotSearch(new BaseCustomMaybeObserver<BBSSearchData>(this) {
            @Override
            public void onResult(boolean success, BBSSearchData result, String errMsg) {
                // Only a null result is treated as failure. A non-null BBSSearchData is unwrapped
                // with getData() and paired with an empty message.
                if (result == null) {
                    // This sends the errMsg value the callback received.
                    view.getHotSearchData(null, TextUtil.nullToEmpty(errMsg));
                } else {
                    view.getHotSearchData(result.getData(), "");
                }
            }
        });
    }

    @Override
    public void loadHotSubject(int size) {
        bbsSearchModel.loadHotSubjects(size, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                // The list and message from the observer go straight to the view; the success flag
                // is not consulted.
                view.getHotSubject(result, errMsg);
            }
        });
    }
}
