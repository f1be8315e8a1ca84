/*
 * Asks the server for the user's news count: requestNewsCount clears leftover params, then calls
 * /User/GetMyNewsCount through BaseApi and reports to the callback.
 */
package cn.DorteMex.Activity.Found.request;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

public class NewsCountRequest extends BaseApi {

    public NewsCountRequest(Context context) {
        super(context);
    }

    public void requestNewsCount(RequestCallback requestCallback) {
        this.params.removeAll();
        requestAndExecute("/User/GetMyNewsCount", true, false, requestCallback);
    }
}
