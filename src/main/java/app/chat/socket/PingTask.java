/*
 * Timer task that calls ChatSocketClient.disconnect() on each tick; exceptions are printed and
 * swallowed so the Timer thread survives.
 */
package app.chat.socket;

import java.util.TimerTask;

public class PingTask extends TimerTask {
    @Override
    public void run() {
        try {
            ChatSocketClient.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
