/*
 * Sends requests through the request and params members inherited from BaseApi. fetchMe calls
 * "/me" with no callback. submitVote sends the vote list as JSON to "/vote/vote" and reports the
 * response to the given RequestCallback.
 */
package cn.DorteMex.Activity.forum.vote;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.Activity.forum.model.VotePostBody;

import com.google.gson.Gson;

import java.util.List;

public class VoteRequest extends BaseApi {

    private static final int ME_ACTION = 1;

    private static final int VOTE_ACTION = 2;

    private static final int THIRD_ACTION = 3;

    private static final int FOURTH_ACTION = 4;

    public VoteRequest(Context context) {
        super(context);
    }

    public void fetchMe() {
        // The params collection belongs to the instance and is reused across calls, so it is
        // cleared here to keep arguments left from earlier requests out of this one.
        params.removeAll();
        request("/me", false, false, null);
    }

    /**
     * 立即投票
     */
    public void submitVote(List<VotePostBody> list, RequestCallback callback) {
        params.removeAll();
        // Gson writes the list as a JSON array string under the "vote" key. For example, two
        // bodies become a string of the form "[{...},{...}]", and an empty list becomes "[]".
        params.put("vote", new Gson().toJson(list));
        request("/vote/vote", true, false, callback);
    }
}
