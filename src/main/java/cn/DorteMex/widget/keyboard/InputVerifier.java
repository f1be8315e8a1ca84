/*
 * Decides, on cancel or confirm, whether the custom keyboard may hide.
 */
package cn.DorteMex.widget.keyboard;

public interface InputVerifier {
    
    boolean verify(boolean isCancel, boolean needVerify, String inputType);
}
