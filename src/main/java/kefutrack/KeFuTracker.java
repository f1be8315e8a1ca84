package kefutrack;

import tracker.TtTracker;

/**
 * The tracker the host app gives the customer-service SDK (KeFuManager.setTracker2).
 */
public interface KeFuTracker extends TtTracker {
}
