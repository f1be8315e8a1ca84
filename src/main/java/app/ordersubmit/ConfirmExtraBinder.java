/*
 * Callback that stores each JSONObject it receives in the target presenter's responseJson field,
 * replacing whatever value was there before.
 */
package app.ordersubmit;

import callback.ParamsCallback;

import org.json.JSONObject;

public final class ConfirmExtraBinder implements ParamsCallback {
  public final OrderSubmitPresenter3 target;

  @Override
  public final void onResult(JSONObject json) {
    this.target.responseJson = json;
  }

  public ConfirmExtraBinder(OrderSubmitPresenter3 target) {
    this.target = target;
  }
}
