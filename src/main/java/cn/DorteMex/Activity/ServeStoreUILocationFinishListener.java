/*
 * Forwards location results to the owner's handler as messages: what 1 means success and 2 means
 * failure. The province, city and district arguments are not put into the message.
 */
package cn.DorteMex.Activity;

import android.os.Message;

import cn.dortemex.baseutility.util.LocationModelIF;

class ServeStoreUILocationFinishListener implements LocationModelIF.LocationFinishListener {
  final ServeStoreUI owner;

  ServeStoreUILocationFinishListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public void onLocationOK(String province, String city, String district) {
    Message message = new Message();
    message.what = 1;
    ServeStoreUI serveStoreUI = this.owner;
    // With a null handler no message is sent, so the result is dropped.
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
