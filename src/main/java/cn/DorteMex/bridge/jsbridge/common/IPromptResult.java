/*
 * Receives the answer to a page prompt as a single string through confirm.
 */
package cn.DorteMex.bridge.jsbridge.common;

public interface IPromptResult {
    void confirm(String result);

}
