/*
 * Callback that writes each received JSONObject into the target presenter's responseJson field,
 * overwriting any earlier value stored there.
 */
package app.ordersubmit;

import callback.ParamsCallback;

import org.json.JSONObject;

public final class ConfirmInfoBinder implements ParamsCallback {
  public final OrderSubmitPresenter3 target;

  @Override
  public final void onResult(JSONObject json) {
    this.target.responseJson = json;
  }

  public ConfirmInfoBinder(OrderSubmitPresenter3 target) {
    this.target = target;
  }
}
