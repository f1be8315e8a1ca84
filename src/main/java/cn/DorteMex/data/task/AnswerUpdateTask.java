package cn.DorteMex.data.task;

import android.content.Context;

import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Community answer requests: saving an edited answer (EditProblemOrAnswerActivity) and the answer
 * detail screen's page load, comment, vote and delete (DiscoveryCommentResListAtivity), in the
 * community DAOs' form: the result goes to the caller's ResponseCallback, a missing result to
 * onFailure.
 */
public class AnswerUpdateTask extends BaseDao {

    public AnswerUpdateTask(Context context) {
        super(context);
    }

    /** The answer id's new text and pictures (picUrls: URLs joined by ";"). */
    public void updateAnswer(int id, String content, String picUrls, final ResponseCallback callback) {
        params.removeAll();
        params.put("answerId", id + "");
        params.put("content", content);
        params.put("picUrls", picUrls);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/UpdateAnswer", false, false, new Iresponse() {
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

    /** One page of the answer (first item) and its comments. */
    public void getAnswerDetail(int answerId, String userId, int questionType, String page,
                                final ResponseCallback callback) {
        params.removeAll();
        params.put("answerId", answerId + "");
        params.put("userId", userId);
        params.put("questionType", questionType + "");
        params.put("pageIndex", page);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetAnswerDetail", false, false, respondTo(callback));
    }

    /**
     * Posts the answer's comment (answer's PKID and text): a reply to parentId under the answer
     * topId, or a top-level comment when parentId is the answer itself.
     */
    public void sendComment(FoundBean answer, int parentId, int topId, int questionType,
                            final ResponseCallback callback) {
        params.removeAll();
        params.put("answerId", answer.getPKID() + "");
        params.put("content", answer.getContentText());
        params.put("parentId", parentId + "");
        params.put("topId", topId + "");
        params.put("questionType", questionType + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/AddAnswerComment", false, false, respondTo(callback));
    }

    /** Votes for (isSupported) or against the answer; the reply's "State" is the new vote state. */
    public void supportAnswer(FoundBean answer, String answerUserId, final ResponseCallback callback) {
        params.removeAll();
        params.put("answerId", answer.getPKID() + "");
        params.put("answerUserId", answerUserId);
        params.put("isSupport", answer.isSupported() + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/SupportAnswer", false, false, respondTo(callback));
    }

    public void deleteAnswer(String questionId, int answerId, final ResponseCallback callback) {
        params.removeAll();
        params.put("questionId", questionId);
        params.put("answerId", answerId + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/DeleteAnswer", false, false, respondTo(callback));
    }

    private Iresponse respondTo(final ResponseCallback callback) {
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
