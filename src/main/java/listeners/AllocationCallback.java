package listeners;

import com.android.tuhukefu.bean.KeFuParams;

/**
 * Takes over opening the chat when the session is to run in a new process: it is handed the
 * params once the IM login is ready.
 */
public interface AllocationCallback {

    void onReady(KeFuParams params);

    /**
     * Called by KeFuManager when the chat is allocated; the same as onReady.
     */
    default void onAllocate(KeFuParams params) {
        onReady(params);
    }
}
