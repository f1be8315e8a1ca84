package cn.DorteMex.bridge.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeReady;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.JsObject;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between a page and the native modules registered in {@link JsBridgeConfigImpl}: it
 * injects a script that defines window[protocol][module][method](...), takes the calls the page
 * makes through prompt() (or the CommonJsInterface), runs the matching @JSBridgeMethod and hands
 * the result back (the return value for a prompt, or the js callbacks passed as arguments).
 */
public class JsBridge {

    private static final String TAG = "JsBridge";

    private final String protocol;
    private final List<JsModule> modules = new ArrayList<>();
    private final Map<String, HashMap<String, JsMethod>> methods = new HashMap<>();
    private final List<JsBridgeReady> loadListeners = new ArrayList<>();
    private WebView webView;
    private boolean released;

    private JsBridge(String protocol, List<Class<? extends JsModule>> moduleClasses) {
        this.protocol = TextUtils.isEmpty(protocol) ? "JsBridge" : protocol;
        for (Class<? extends JsModule> moduleClass : moduleClasses) {
            try {
                addModule(moduleClass.newInstance());
            } catch (IllegalAccessException | InstantiationException e) {
                JBLog.e("load module " + moduleClass.getName(), e);
            }
        }
    }

    /**
     * A new bridge with one instance of every default module of the shared config.
     */
    public static JsBridge loadModule() {
        JsBridgeConfigImpl config = JsBridgeConfigImpl.getInstance();
        return new JsBridge(config.getProtocol(), config.getDefaultModules());
    }

    private void addModule(JsModule module) {
        String name = module.getModuleName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        modules.add(module);
        HashMap<String, JsMethod> moduleMethods = methods.get(name);
        if (moduleMethods == null) {
            moduleMethods = new HashMap<>();
            methods.put(name, moduleMethods);
        }
        moduleMethods.putAll(JBUtils.getAllMethod(module, module.getClass(), protocol));
    }

    /**
     * Binds the modules to a (preloaded) web view and its context before any page is shown.
     */
    public void onInitPreLoadeContext(Context context, WebView webView) {
        this.webView = webView;
        for (JsModule module : modules) {
            module.setContext(context);
            module.setWebView(webView);
        }
    }

    public void setUICallback(JSMakeUICallback uiCallback) {
        for (JsModule module : modules) {
            module.setUICallback(uiCallback);
        }
    }

    /**
     * The same for a container of the SafeWebViewBridge package: page requests reach it with the
     * action of the same name.
     */
    public void setUICallback(final cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback uiCallback) {
        if (uiCallback == null) {
            setUICallback((JSMakeUICallback) null);
            return;
        }
        setUICallback(new JSMakeUICallback() {
            @Override
            public void updateUI(Action type, String params, final cn.DorteMex.bridge.JSActionCallback actionCallback) {
                cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback.Action action;
                try {
                    action = cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback.Action.valueOf(type.name());
                } catch (IllegalArgumentException e) {
                    JBLog.d(TAG + ": action " + type + " not handled by " + uiCallback);
                    return;
                }
                uiCallback.updateUI(action, params, actionCallback == null ? null
                        : new cn.DorteMex.SafeWebViewBridge.jsbridge.JSActionCallback() {
                    @Override
                    public void actionShareClick(JSONObject jsonObject) {
                        actionCallback.actionShareClick(jsonObject);
                    }
                });
            }
        });
    }

    public void addLoadListener(JsBridgeReady listener) {
        if (listener != null && !loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    /**
     * Injects the bridge script into the page of webView, calls the configured ready method of
     * the page and tells the load listeners.
     */
    public void injectJs(WebView webView) {
        if (webView == null || released) {
            return;
        }
        if (this.webView != webView) {
            onInitPreLoadeContext(webView.getContext(), webView);
        }
        webView.loadUrl("javascript:" + buildInjectJs());
        String readyMethod = JsBridgeConfigImpl.getInstance().getLoadReadyMethod();
        if (!TextUtils.isEmpty(readyMethod)) {
            JBUtils.callJsMethod(readyMethod, webView);
        }
        for (JsBridgeReady listener : new ArrayList<>(loadListeners)) {
            listener.OnJsBridgeReady();
        }
    }

    /**
     * Handles a prompt() of the page. A message that starts with the protocol name is a bridge
     * call: it is run and the prompt answered with its return value.
     *
     * @return true if the prompt was a bridge call
     */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        if (released || message == null || !message.startsWith(protocol + ":")) {
            return false;
        }
        Object ret = invoke(message.substring(protocol.length() + 1));
        if (result != null) {
            result.confirm(ret == null ? "" : String.valueOf(ret));
        }
        return true;
    }

    /**
     * Handles a call made through the CommonJsInterface; the answer goes to the js callbacks.
     */
    public void callJsInterface(String jsonParam) {
        if (!released) {
            invoke(jsonParam);
        }
    }

    public void release() {
        released = true;
        loadListeners.clear();
        for (JsModule module : modules) {
            module.setUICallback(null);
            module.setWebView(null);
            module.setContext(null);
        }
        webView = null;
    }

    private Object invoke(String json) {
        JBArgumentParser parser = JBArgumentParser.parse(json);
        if (parser == null) {
            return null;
        }
        HashMap<String, JsMethod> moduleMethods = methods.get(parser.getModule());
        JsMethod method = moduleMethods != null ? moduleMethods.get(parser.getMethod()) : null;
        if (method == null) {
            JBLog.d(TAG + ": no method " + parser.getModule() + "." + parser.getMethod());
            return null;
        }
        List<Class<?>> types = method.getParameterType();
        List<JBArgumentParser.Parameter> parameters = parser.getParameters();
        Object[] args = new Object[types.size()];
        for (int i = 0; i < types.size(); i++) {
            JBArgumentParser.Parameter parameter = i < parameters.size() ? parameters.get(i) : null;
            args[i] = convert(types.get(i), parameter);
        }
        try {
            return method.invoke(args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            JBLog.e(TAG + ": " + parser.getModule() + "." + parser.getMethod(), e);
            return null;
        }
    }

    private Object convert(Class<?> type, JBArgumentParser.Parameter parameter) {
        String value = parameter != null ? parameter.getValue() : null;
        int kind = parameter != null ? parameter.getType() : JBArgumentParser.TYPE_NULL;
        if (type == JBCallback.class) {
            return kind == JBArgumentParser.TYPE_FUNCTION && value != null ? new Callback(value) : null;
        }
        if (type == int.class || type == Integer.class) {
            return value == null ? (type == int.class ? 0 : null) : (int) Double.parseDouble(value);
        }
        if (type == long.class || type == Long.class) {
            return value == null ? (type == long.class ? 0L : null) : (long) Double.parseDouble(value);
        }
        if (type == double.class || type == Double.class) {
            return value == null ? (type == double.class ? 0d : null) : Double.parseDouble(value);
        }
        if (type == float.class || type == Float.class) {
            return value == null ? (type == float.class ? 0f : null) : Float.parseFloat(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return value == null ? (type == boolean.class ? false : null) : Boolean.parseBoolean(value);
        }
        return value;
    }

    /**
     * A js function passed as argument: apply() calls it in the page with the given values.
     */
    private class Callback implements JBCallback {
        private final String id;

        Callback(String id) {
            this.id = id;
        }

        @Override
        public void apply(Object... objs) {
            if (webView == null || released) {
                return;
            }
            JSONArray array = new JSONArray();
            if (objs != null) {
                for (Object obj : objs) {
                    array.put(obj instanceof JsObject ? ((JsObject) obj).convertJS() : obj == null ? JSONObject.NULL : obj);
                }
            }
            JBUtils.callJsMethod("window." + protocol + "._invoke", webView, id, array.toString());
        }
    }

    private String buildInjectJs() {
        StringBuilder js = new StringBuilder();
        js.append("(function(){if(window.").append(protocol).append("&&window.").append(protocol)
                .append("._native)return;var cbs={},seq=0;")
                .append("function call(m,f,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i];")
                .append("if(x===null||x===undefined){t.push(0);v.push(null);}")
                .append("else if(typeof x==='number'){t.push(1);v.push(String(x));}")
                .append("else if(typeof x==='boolean'){t.push(2);v.push(String(x));}")
                .append("else if(typeof x==='string'){t.push(3);v.push(x);}")
                .append("else if(typeof x==='function'){var id='cb'+(++seq);cbs[id]=x;t.push(4);v.push(id);}")
                .append("else if(Array.isArray(x)){t.push(6);v.push(JSON.stringify(x));}")
                .append("else{t.push(5);v.push(JSON.stringify(x));}}")
                .append("return prompt('").append(protocol)
                .append(":'+JSON.stringify({module:m,method:f,types:t,args:v}));}")
                .append("var b={_native:true,_invoke:function(id,args){var c=cbs[id];if(c){")
                .append("var a=typeof args==='string'?JSON.parse(args):args;c.apply(null,a);}}};");
        for (Map.Entry<String, HashMap<String, JsMethod>> module : methods.entrySet()) {
            String name = JSONObject.quote(module.getKey());
            js.append("b[").append(name).append("]=b[").append(name).append("]||{};");
            for (String method : module.getValue().keySet()) {
                String quoted = JSONObject.quote(method);
                js.append("b[").append(name).append("][").append(quoted)
                        .append("]=function(){return call(").append(name).append(",").append(quoted)
                        .append(",arguments);};");
            }
        }
        js.append("window.").append(protocol).append("=b;})();");
        return js.toString();
    }
}
