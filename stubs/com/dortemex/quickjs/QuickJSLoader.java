package com.dortemex.quickjs;

/**
 * Stand-in for the QuickJS Android wrapper's QuickJSLoader (loads the native JavaScript engine); no
 * registry serves the engine, so this build has none: init() reports that it is not available by
 * throwing, and the callers (prefetch JS chain) catch it and take their no-engine path.
 */
public final class QuickJSLoader {

    private QuickJSLoader() {
    }

    public static void init() {
        throw new IllegalStateException(JSContext.NOT_AVAILABLE);
    }
}
