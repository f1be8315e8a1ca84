/*
 * Requests lists of forum subjects as BBSQuickTab items, either as a hot-subject page or as a
 * filtered search. Both methods build a TreeMap of text parameters and compose the Maybe with the
 * transformer made from eventHost before the observer subscribes.
 */
package cn.DorteMex.Activity.forum.bbs;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.util.ObservableTransformers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class SubjectRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public SubjectRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    public void loadHotSubjectsPage(int pageNum, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Only per_page is sent, and it carries the pageNum value.
        treeMap.put("per_page", pageNum + "");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSHotSubject(treeMap)
                .compose(ObservableTransformers.applyViewLifecycle(eventHost))
                .subscribe(observer);
    }

    public void searchSubjects(String searchKey,
                               boolean hasFollow,
                               int pageNum,
                               int pageSize,
                               BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Both filters are optional: names is added only when searchKey is non-empty, and
        // fields=follow only when hasFollow is true. With an empty key and hasFollow false, the
        // map holds just page, per_page and state.
        if (!TextUtils.isEmpty(searchKey)) {
            treeMap.put("names", searchKey);
        }
        if (hasFollow) {
            treeMap.put("fields", "follow");
        }
        treeMap.put("page", pageNum + "");
        treeMap.put("per_page", pageSize + "");
        // state is fixed at "2" for every search.
        treeMap.put("state", "2");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSSearchSubject(treeMap)
                .compose(ObservableTransformers.applyViewLifecycle(eventHost))
                .subscribe(observer);
    }
}
