package countdown;

import io.reactivex.functions.Action;

/**
 * Called once when a countdown of a sale reaches zero; the countdown views take it as their
 * finish action.
 */
public interface CountdownCallback extends Action {
}
