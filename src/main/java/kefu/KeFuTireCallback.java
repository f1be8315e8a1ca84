package kefu;

import peltavik.PeltaVikListener;

/**
 * Callback KeFuManager hands to the host's tire-size dialog; the host passes it on to the dialog
 * as its PeltaVikListener.
 */
public interface KeFuTireCallback extends PeltaVikListener {
}
