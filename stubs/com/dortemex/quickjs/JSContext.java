package com.dortemex.quickjs;

/**
 * Stand-in for the QuickJS Android wrapper's context types (QuickJSContext, JSObject, JSFunction); no
 * registry serves the engine, so this build has none. No context can be created: create() reports
 * that the engine is not available by throwing, and the callers (prefetch JS chain) catch it and
 * take their no-engine path. The members are only those the project calls.
 */
public final class JSContext {

    static final String NOT_AVAILABLE = "QuickJS engine not available in this build";

    private JSContext() {
    }

    /** A Java callback installed as a JavaScript function property. */
    public interface JSCallFunction {
        Object call(Object... args);
    }

    /** A JavaScript function value. */
    public interface JSFunction {
        Object call(Object... args);
    }

    /** A JavaScript object value. */
    public interface JSObject {
        void setProperty(String name, boolean value);

        void setProperty(String name, int value);

        void setProperty(String name, double value);

        void setProperty(String name, String value);

        void setProperty(String name, JSObject value);

        void setProperty(String name, JSCallFunction value);

        JSFunction getJSFunction(String name);
    }

    /** One JavaScript runtime context. */
    public static final class QuickJSContext {

        private QuickJSContext() {
        }

        public static QuickJSContext create() {
            throw new IllegalStateException(NOT_AVAILABLE);
        }

        public Object evaluate(String script, String fileName) {
            throw new IllegalStateException(NOT_AVAILABLE);
        }

        public JSObject getGlobalObject() {
            throw new IllegalStateException(NOT_AVAILABLE);
        }

        public JSObject createNewJSObject() {
            throw new IllegalStateException(NOT_AVAILABLE);
        }

        public void destroy() {
        }
    }
}
