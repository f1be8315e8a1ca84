package cn.DorteMex.Activity;

import android.os.Message;

import cn.DorteMex.location.LocationModel;

/**
 * Turns location results into handler messages, what 1 for success and 2 for error; results are
 * dropped when handler is null.
 */
class ServeStoreUIClosure2 implements LocationModel.LocationFinishListener {
  final ServeStoreUI owner;

  ServeStoreUIClosure2(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public void onLocationOK(String city, String province, String district) {
    Message message = new Message();
    message.what = 1;
    ServeStoreUI serveStoreUI = this.owner;
    if (serveStoreUI.handler != null)
      serveStoreUI.handler.sendMessage(message);
  }

  @Override
  public void onLocationError() {
    Message message = new Message();
    message.what = 2;
    ServeStoreUI serveStoreUI = this.owner;
    if (serveStoreUI.handler != null)
      serveStoreUI.handler.sendMessage(message);
  }
}
