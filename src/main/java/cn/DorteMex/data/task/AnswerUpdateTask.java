package cn.DorteMex.data.task;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Saves an edited community answer (EditProblemOrAnswerActivity), in the community DAOs' form: the
 * result goes to the caller's ResponseCallback, a missing result to onFailure.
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
}
