package cn.DorteMex.data.dao;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Requests of a community subject (专题) page: its detail and follow state (SpecialActivity) and
 * its lists of subjects, questions and talk with their row actions (DynamicFragment). Results go to
 * the caller's ResponseCallback, a missing result to onFailure. Paths the tree does not give are
 * derived from the method names and marked.
 */
public class DynamicDao extends BaseDao {

    public DynamicDao(Context context) {
        super(context);
    }

    /** The subject's detail ("SubjectDetail") as seen by userId. */
    public void loadSubjectDetail(String subjectId, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/LoadSubjectDetail", false, false, wrap(callback));
    }

    /** Follows (vote "1") or unfollows ("0") the subject for userId; the result's "Status" is the new state. */
    public void followSubject(String subjectId, String userId, String vote, ResponseCallback callback) {
        params.removeAll();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("vote", vote);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/FollowSubject", false, false, wrap(callback));
    }

    /** One page of the subject's articles ("Data"). */
    public void getSubjectList(String subjectId, String pageIndex, ResponseCallback callback) {
        params.removeAll();
        params.put("subjectId", subjectId);
        params.put("pageIndex", pageIndex);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetSubjectList", false, false, wrap(callback));
    }

    /** One page of the subject's questions (type 1) or talk (type 2) for userId ("Data"). */
    public void getDynamicList(String subjectId, String pageIndex, String type, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("subjectId", subjectId);
        params.put("pageIndex", pageIndex);
        params.put("type", type);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetDynamicList", false, false, wrap(callback));
    }

    /**
     * A row action (like/collect ... by actionType) of userId on the row of authorId in the subject;
     * the result's "State" is 1 (on) or 0 (off).
     */
    public void postAction(String subjectId, String authorId, String userId, String actionType, String content,
                           ResponseCallback callback) {
        params.removeAll();
        params.put("subjectId", subjectId);
        params.put("authorId", authorId);
        params.put("userId", userId);
        params.put("actionType", actionType);
        params.put("content", content);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/PostAction", false, false, wrap(callback));
    }

    private static Iresponse wrap(final ResponseCallback callback) {
        return new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (callback == null) {
                    return;
                }
                if (response != null) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void error() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };
    }
}
