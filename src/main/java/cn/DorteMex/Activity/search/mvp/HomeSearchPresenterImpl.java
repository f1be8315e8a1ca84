/*
 * Connects the search screen's view to a HomeSearchModelImpl data source. Each public method hands
 * a request to the model along with an anonymous observer, and that observer turns the callback
 * into one or more view calls, falling back to null lists and an empty request id when a request
 * fails. The hot-word, history and hot-top loads each call start on the shared LoadTimeObserver
 * before the request and end inside the callback. Boolean flags stop two deletes from overlapping
 * and keep only one suggestion request running at a time. The view field comes from BasePresenter
 * and is null-checked in most callbacks before use.
 */
package cn.DorteMex.Activity.search.mvp;

import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.search.bean.HotAndRollingWordsBean;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.Activity.search.bean.SearchLogEntity;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SearchTabResponse;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.LogUtil;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;

public class HomeSearchPresenterImpl extends BasePresenter<HomeSearchContract.View2> implements HomeSearchContract.Presenter {

    /**
     * Built once in the constructor from the lifecycle provider, and every request in this class
     * goes through it.
     */
    private HomeSearchModel dataSource;
    /**
     * Paired start/end calls bracket the hot-word, history and hot-top loads; end runs in the
     * callback whatever the outcome.
     */
    private LoadTimeObserver loadTimeObserver;

    public HomeSearchPresenterImpl(CommonLifecycleProvider<CommonViewEvent> provider, LoadTimeObserver loadTimeObserver) {
        dataSource = new HomeSearchModelImpl(provider);
        this.loadTimeObserver = loadTimeObserver;
    }

    @Override
    public void requestHomeSearchAbTest(HashMap<String, Object> objectMap) {
        dataSource.requestHomeSearchAbTest(objectMap, new BaseMaybeObserverWithRequestId<Response<SearchResultList>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<SearchResultList> response, String requestId) {
                // The stored query id is blanked before the view check, so it is cleared even when
                // the view has already detached.
                PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
                if (view == null) {
                    return;
                }
                // Both branches make the same call, so the view only learns that the test request
                // finished and receives no result data.
                if (response == null || !response.isSuccessful()) {
                    view.processHomeSearchABTestResult();
                } else {
                    view.processHomeSearchABTestResult();
                }
            }
        });
    }


    @Override
    public void loadHotSearchList(PriviRaDetailModel detailModel) {
        loadTimeObserver.start();
        dataSource.loadHotSearchList(detailModel, new BaseMaybeObserverWithRequestId<Response<HotAndRollingWordsBean>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<HotAndRollingWordsBean> hotAndRollingWordsBean, String requestId) {
                if (view != null) {
                    // On any failure both lists get null and an empty request id, so the view
                    // renders both sections empty together.
                    if (!isSuccess || hotAndRollingWordsBean == null || hotAndRollingWordsBean.getData() == null) {
                        view.processHotSearchList(null, "");
                        view.processHotCategoryList(null, "");
                    } else {
                        view.processHotSearchList(hotAndRollingWordsBean.getData().getHotWordList(), requestId);
                        view.processHotCategoryList(hotAndRollingWordsBean.getData().getCategoryWords(), requestId);
                    }
                }
                // Runs outside the view check so every start above is matched by an end even after
                // the view detaches.
                loadTimeObserver.end();
            }
        });
    }

    @Override
    public void insertSearchKey(SearchKey searchKey) {
        // A null key or an empty word returns at once, so no request is sent and no view callback
        // follows.
        if (searchKey == null || TextUtils.isEmpty(searchKey.getWord())) {
            return;
        }
        dataSource.insertSearchKey(searchKey.getWord(), new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response historySearchOperateRes) {
                // Only a server-confirmed success reaches the view, which receives the same
                // SearchKey passed in; failures are silent.
                if (isSuccess && historySearchOperateRes != null && historySearchOperateRes.isSuccessful()) {
                    view.processInsertSearchSuccess(searchKey);
                }
            }
        });
    }

    @Override
    public void loadFirstPageResult(String keyWord, SearchLogEntity searchLogEntity, HashMap<String, Object> searchMap) {
        // A plain MaybeObserver that handles success and error separately; the disposable from
        // onSubscribe is not kept.
        dataSource.loadFirstPageResult(searchMap, new MaybeObserver<Response<SearchTabResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Response<SearchTabResponse> response) {
                String jumpUrl = null;
                // The default channel stays at product search unless a successful response with
                // data supplies its own, and that value replaces it even if it is null.
                String defaultSelectChannel = "PRODUCT_SEARCH";
                List<String> showChannels = null;
                String searchKey = null;
                if (response != null && response.getData() != null && response.isSuccessful()) {
                    defaultSelectChannel = response.getData().getDefaultChannel();
                    jumpUrl = response.getData().getJumpUrl();
                    searchKey = response.getData().getSearchWord();
                    showChannels = response.getData().getAllShowChannels();
                }

                if (view == null) {
                    return;
                }
                // A non-empty jump URL bypasses results: the user is routed there with the
                // server's search word and processFirstPageSearchResult is not called.
                if (StringUtil.isEmpty(jumpUrl)) {
                    // No result list is passed at this stage; only the keyword, the log entity and
                    // the channel choice reach the view.
                    view.processFirstPageSearchResult(keyWord, searchLogEntity, null, defaultSelectChannel, showChannels, "");
                } else {
                    view.routerTo(searchKey, jumpUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // An error gives the same view state as an unsuccessful response with no jump
                    // URL: product search channel and no channel list.
                    view.processFirstPageSearchResult(keyWord, searchLogEntity, null, "PRODUCT_SEARCH", null, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * True from the moment a delete is sent until its callback runs; any delete requested
     * meanwhile is dropped, not queued.
     */
    private boolean deleteInFlight;

    @Override
    public void deleteSearchKey(final int position, String searchWord) {
        if (deleteInFlight) {
            return;
        }
        deleteInFlight = true;
        dataSource.deleteSearchKey(searchWord, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response historySearchOperateRes) {
                // Cleared before the outcome is checked so that a failed delete still releases the
                // guard.
                deleteInFlight = false;
                if (isSuccess && historySearchOperateRes != null && historySearchOperateRes.isSuccessful()) {
                    // The position is echoed back so the view can drop that row; false marks it as
                    // a single delete rather than a clear-all.
                    view.processDeleteSearchSuccess(position, false);
                } else {
                    view.showToast("删除失败");
                }
            }
        });
    }

    /**
     * Only one suggestion request runs at a time; the latest word typed while it is pending is kept
     * and sent once it returns.
     */
    private boolean suggestInFlight;
    /**
     * The word, vehicle id and tid are overwritten together, so they always come from the same
     * call.
     */
    private boolean suggestPending;
    private String pendingSuggestWord;
    private String pendingSuggestVehicleId;
    private String pendingSuggestTid;

    @Override
    public void loadSuggestSearchList(String word, String vehicleId, String tid) {
        // With request A pending, calls B and then C only store their arguments; C's overwrite
        // B's, and when A returns, A's result is thrown away and C is sent.
        if (suggestInFlight) {
            suggestPending = true;
            pendingSuggestWord = word;
            pendingSuggestVehicleId = vehicleId;
            pendingSuggestTid = tid;
            return;
        }
        suggestInFlight = true;
        dataSource.loadSuggestSearchList(word, vehicleId, tid, new BaseMaybeObserverWithRequestId<Response<SuggestSearchBean>>() {
            @Override
            protected void onResponse(boolean b1, Response<SuggestSearchBean> searchPromptBeanResponse, String requestId) {
                suggestInFlight = false;
                // The finished response is discarded when a newer word is waiting, and the re-call
                // sets suggestInFlight again.
                if (suggestPending) {
                    suggestPending = false;
                    HomeSearchPresenterImpl.this.loadSuggestSearchList(pendingSuggestWord, pendingSuggestVehicleId, pendingSuggestTid);
                    return;
                }
                if (searchPromptBeanResponse == null || !searchPromptBeanResponse.isSuccessful()) {
                    return;
                }
                SuggestSearchBean data = searchPromptBeanResponse.getData();
                if (view == null || data == null) {
                    return;
                }
                // A null request id is turned into an empty string before it reaches the view.
                view.processSuggestSearchList(data, StringUtil.nullToEmpty(requestId));
            }
        });
    }

    @Override
    public void reportHotWordClick(String keyword) {
        dataSource.reportHotWordClick(keyword, new BaseMaybeObserver<Response<Boolean>>(this, false) {
            @Override
            protected void onResponse(boolean isSuccess, Response<Boolean> listResponse) {
                // The outcome is only logged; the view is not told anything.
                LogUtil.e("clickHotList   " + isSuccess);
            }
        });
    }

    @Override
    public void getHistorySearchList() {
        loadTimeObserver.start();
        dataSource.getHistorySearchList(new BaseMaybeObserverWithRequestId<Response<List<SearchKey>>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<List<SearchKey>> historySearchBean, String requestId) {
                if (view != null) {
                    // Only the transport flag and a null response are checked, so a response with
                    // null data is still passed on together with its request id.
                    if (!isSuccess || historySearchBean == null) {
                        view.processHistorySearchList(null, "");
                    } else {
                        view.processHistorySearchList(historySearchBean.getData(), requestId);
                    }
                }
                loadTimeObserver.end();
            }
        });
    }

    @Override
    public void loadSearchHotTopList(PriviRaDetailModel detailModel) {
        loadTimeObserver.start();
        dataSource.loadSearchHotTopList(detailModel, new BaseMaybeObserverWithRequestId<Response<List<SearchHotTopListResponse>>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<List<SearchHotTopListResponse>> response, String requestId) {
                if (view != null) {
                    // As with history, a successful response is forwarded even if its data list is
                    // null.
                    if (isSuccess && response != null) {
                        view.showSearchHotTopList(response.getData(), requestId);
                    } else {
                        view.showSearchHotTopList(null, "");
                    }
                }
                loadTimeObserver.end();
            }
        });
    }

    @Override
    public void clearHistorySearch() {
        dataSource.clearHistorySearch(new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response historySearchOperateRes) {
                if (isSuccess && historySearchOperateRes != null && historySearchOperateRes.isSuccessful()) {
                    // Position -1 together with true tells the view the whole history was cleared,
                    // not a single row.
                    view.processDeleteSearchSuccess(-1, true);
                } else {
                    view.showToast("删除失败");
                }
            }
        });
    }
}
