package cn.DorteMex.Activity.Found.impl;

/**
 * 带两个结果的回调：状态码（1 成功，-1 失败）和附带的文字（如绑定后的用户名）
 */
public interface IGetTwo {

    void onResult(int code, String value);
}
