/*
 * Declares a final utility class that currently has no fields or methods.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

public final class JsModuleUtils {
}
