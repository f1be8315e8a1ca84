/*
 * Declares an empty final class with no fields or methods.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

public final class JsBridgeNamespace
{
}
