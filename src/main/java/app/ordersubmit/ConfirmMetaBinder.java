/*
 * Callback that copies every JSONObject it is given into the target presenter's responseJson
 * field, replacing the previous value there.
 */
package app.ordersubmit;

import callback.ParamsCallback;

import org.json.JSONObject;

public final class ConfirmMetaBinder implements ParamsCallback {
  public final OrderSubmitPresenter3 target;

  @Override
  public final void onResult(JSONObject json) {
    this.target.responseJson = json;
  }

  public ConfirmMetaBinder(OrderSubmitPresenter3 target) {
    this.target = target;
  }
}
