package cn.DorteMex.data.task;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Saves (EditProblemOrAnswerActivity) or deletes (ManyAnswersActivity) a community question, in the community DAOs' form:
 * the result goes to the caller's ResponseCallback, a missing result to onFailure.
 */
public class ProblemUpdateTask extends BaseDao {

    public ProblemUpdateTask(Context context) {
        super(context);
    }

    /** The question id's new text and pictures (picUrls: URLs joined by ";") of the given type. */
    public void updateProblem(int id, String content, String picUrls, int questionType, final ResponseCallback callback) {
        params.removeAll();
        params.put("questionId", id + "");
        params.put("content", content);
        params.put("picUrls", picUrls);
        params.put("questionType", questionType + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/UpdateProblem", false, false, new Iresponse() {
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
        });
    }

    /** Deletes the asker's question id of the given type. */
    public void deleteQuestion(int id, int questionType, final ResponseCallback callback) {
        params.removeAll();
        params.put("questionId", id + "");
        params.put("questionType", questionType + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/DeleteQuestion", false, false, new Iresponse() {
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
        });
    }
}
