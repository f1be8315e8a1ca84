package cn.DorteMex.data.discovery;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Requests of InterestedLabelActivity (the labels recommended for the default car, following them
 * all), in the community DAOs' form: results go to the caller's ResponseCallback, a missing result
 * to onFailure.
 */
public class InterestedLabelDao extends BaseDao {

    public InterestedLabelDao(Context context) {
        super(context);
    }

    /** The labels recommended to userId for the car vehicleId ("RecommandTopic"). */
    public void getRecommendTopics(String userId, String vehicleId, ResponseCallback callback) {
        params.removeAll();
        params.put("userId", userId);
        params.put("vehicleId", vehicleId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetRecommendTopics", false, false, wrap(callback));
    }

    /** Follows the labels ids (comma-joined) for userId. */
    public void followTopics(String userId, String ids, ResponseCallback callback) {
        params.removeAll();
        params.put("userId", userId);
        params.put("ids", ids);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/FollowTopics", false, false, wrap(callback));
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
