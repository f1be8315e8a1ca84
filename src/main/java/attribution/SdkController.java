/*
 * Holds the activity handler obtained from HandlerProvider. A null config leaves it unset, and
 * start does nothing until init has set a handler.
 */
package attribution;

import attribution.contract.ActivityHandler;

public class SdkController {
    private ActivityHandler handler;

    public void init(ActivityConfig config) {
        if (config == null) {
            return;
        }
        handler = HandlerProvider.getActivityHandler(config);
    }

    public void start() {
        if (!hasHandler()) {
            return;
        }
        handler.start();
    }

    private boolean hasHandler() {
        return handler != null;
    }
}
