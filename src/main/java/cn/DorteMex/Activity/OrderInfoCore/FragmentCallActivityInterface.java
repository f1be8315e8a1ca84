package cn.DorteMex.Activity.OrderInfoCore;

/**
 * Fragment界面回调Activity 界面
 */

public interface FragmentCallActivityInterface {
    //调用Activity的callActivity方法
    public void callActivity();
}
