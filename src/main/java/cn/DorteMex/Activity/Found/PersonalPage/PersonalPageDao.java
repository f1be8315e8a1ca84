package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;

import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Requests of the community's personal pages (home page, engineer page, label page and its lists),
 * in FoundDao's form; results go to the caller's ResponseCallback (a missing result to onFailure).
 * Paths the tree does not give are derived from the method names and marked.
 */
public class PersonalPageDao extends BaseDao {

    public PersonalPageDao(Context context) {
        super(context);
    }

    /** A label's header (name, picture, follow count and state, related labels): as FoundDao.getLabelHead. */
    public void getLableHead(String labelId, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetLabelHead", false, false, wrap(callback));
    }

    /** One page of a label's dynamics; isLoadFinish is the IsLoadedFinish flag of the previous page. */
    public void loadDynamicList(String labelId, String pageIndex, String userId, int isLoadFinish, ResponseCallback callback) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("pageIndex", pageIndex);
        params.put("userId", userId);
        params.put("isLoadedFinish", isLoadFinish + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/LoadDynamicList", false, false, wrap(callback));
    }

    /** One page of a label's questions. */
    public void loadQuestionList(String labelId, String pageIndex, ResponseCallback callback) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("pageIndex", pageIndex);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/LoadQuestionList", false, false, wrap(callback));
    }

    /** One page of a label's articles. */
    public void loadArticleList(String labelId, String pageIndex, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("pageIndex", pageIndex);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/LoadArticleList", false, false, wrap(callback));
    }

    /** The engineer page's header of userId; identity is the user's identity code. */
    public void getEngineerInfo(String userId, String identity, ResponseCallback callback) {
        params.removeAll();
        params.put("userId", userId);
        params.put("userIdentity", identity);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetEngineerInfo", false, false, wrap(callback));
    }

    /** Follows (isConcerned 1) or unfollows (0) the engineer userId for localUserId. */
    public void concernEngineer(String localUserId, String userId, int isConcerned, String identity, ResponseCallback callback) {
        params.removeAll();
        params.put("userId", localUserId);
        params.put("attentionUserId", userId);
        params.put("isAttention", isConcerned + "");
        params.put("userIdentity", identity);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/ConcernEngineer", false, false, wrap(callback));
    }

    /** Follows ("1") or unfollows ("0") the user userId for localUserId. */
    public void changeAttention(String localUserId, String userId, String isAttention, ResponseCallback callback) {
        params.removeAll();
        params.put("userId", localUserId);
        params.put("attentionUserId", userId);
        params.put("isAttention", isAttention);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/ChangeAttention", false, false, wrap(callback));
    }

    /** A user's home page: type 1 the own page, 2 another user's (userId) seen by localUserId. */
    public void loadHomePage(int type, String localUserId, String userId, ResponseCallback callback) {
        params.removeAll();
        params.put("type", type + "");
        params.put("localUserId", localUserId);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/LoadHomePage", false, false, wrap(callback));
    }

    /**
     * Posts an answer (isAnswer) or a reply of the given answerType to the question questionId from
     * the editor's bean; isNormalQues marks an answer to an ordinary question. The result carries
     * "CommentId" and "IsShowSettingDialog".
     */
    public void publishAnswer(FoundBean bean, int answerType, int questionId, boolean isAnswer, boolean isNormalQues,
                              ResponseCallback callback) {
        params.removeAll();
        putAuthor(bean);
        params.put("questionId", questionId + "");
        params.put("answerType", answerType + "");
        params.put("isAnswer", isAnswer ? "1" : "0");
        params.put("isNormalQuestion", isNormalQues ? "1" : "0");
        params.put("PKID", bean.getPKID() + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/PublishAnswer", false, false, wrap(callback));
    }

    /**
     * Posts a question from the editor's bean (text, pictures, car, category); isCateIn marks a
     * question asked from a category page. The result carries "QuestionId" and
     * "IsShowSettingDialog".
     */
    public void publishQuestion(FoundBean bean, boolean isCateIn, ResponseCallback callback) {
        params.removeAll();
        putAuthor(bean);
        params.put("categoryId", bean.getCategoryId());
        params.put("isCategory", isCateIn ? "1" : "0");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/PublishQuestion", false, false, wrap(callback));
    }

    /** The author, text, pictures and car of a post. */
    private void putAuthor(FoundBean bean) {
        params.put("userId", bean.getUserId());
        params.put("userName", bean.getUserName());
        params.put("userHead", bean.getUserHead());
        params.put("content", bean.getContentText());
        params.put("contentPic", bean.getContentPic());
        params.put("vehicle", bean.getVehicle());
        params.put("vehicleId", bean.getVehicleId());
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
