package cn.DorteMex.Activity.Found.callback;

/**
 * 高度变化回调：视图高度改变后把新的高度（像素）告诉宿主
 */
public interface HeightCallback {

    void onHeightChanged(int height);
}
