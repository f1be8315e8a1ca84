package cn.DorteMex.Activity.NewFound.request;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Question lists and answers of the community Q&A (HotOrWaitActivity, ManyAnswersActivity), in the community DAOs' form: results go
 * to the caller's ResponseCallback, a missing result to onFailure.
 */
public class AnswerRequest extends BaseDao {

    public AnswerRequest(Context context) {
        super(context);
    }

    /**
     * One page of the hot Q&A (type 1, "PopularAnswers") or of the questions waiting for an answer
     * (type 2, "Questions") for userId; "Data" holds the list and "TotalPage".
     */
    public void request(int type, int pageIndex, String userId, final ResponseCallback callback) {
        params.removeAll();
        params.put("type", type + "");
        params.put("pageIndex", pageIndex + "");
        params.put("userId", userId);
        // Path not in the tree: derived from the list's name (HotOrWait).
        requestAndQueue("/Discovery/GetHotOrWaitList", false, false, new Iresponse() {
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
    /** One page of the answers to questionId (of the question type) as userId sees them. */
    public void getAnswers(int pageIndex, int questionId, int type, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("pageIndex", pageIndex + "");
        params.put("questionId", questionId + "");
        params.put("type", type + "");
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetAnswers", false, false, forward(callback));
    }

    /** The asker (name, head image) sets answerId of answerUserId as the best answer of questionId. */
    public void setBestAnswer(String userName, String userHead, String answerId, String answerUserId,
                              String questionId, ResponseCallback callback) {
        params.removeAll();
        params.put("userName", userName);
        params.put("userHead", userHead);
        params.put("answerId", answerId);
        params.put("answerUserId", answerUserId);
        params.put("questionId", questionId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/SetBestAnswer", false, false, forward(callback));
    }

    private static Iresponse forward(final ResponseCallback callback) {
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
