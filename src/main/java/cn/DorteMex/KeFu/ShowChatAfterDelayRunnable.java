/*
 * Delayed task, posted by OpenWeChatClickListener, that opens the WeChat customer-service chat
 * through KeFuHelper once the loading-animation delay has passed.
 */
package cn.DorteMex.KeFu;

public class ShowChatAfterDelayRunnable implements Runnable{
    public final OpenWeChatClickListener clickListener;

    public ShowChatAfterDelayRunnable(OpenWeChatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The activity may have closed during the delay, so the open is skipped for a null,
        // finishing or destroyed activity.
        if (clickListener.activity == null || clickListener.activity.isFinishing() || clickListener.activity.isDestroyed()) {
            return;
        }
        KeFuHelper.accessOpenWeChatCustomerService(clickListener.helper, clickListener.activity, clickListener.corpId, clickListener.url);
    }
}
