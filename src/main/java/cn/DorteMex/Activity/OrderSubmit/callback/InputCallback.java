package cn.DorteMex.Activity.OrderSubmit.callback;

/**
 * Gets each change of input text and reports whether the current input is valid.
 */
public interface InputCallback {

    /**
     * 输入内容变化
     */
    void onInputChanged(String inputText);

    /**
     * 是否输入数据有效
     *
     * @return true 有效 false 无效
     */
    boolean isInputValid();

}
