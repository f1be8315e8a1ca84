package cn.DorteMex.Activity.Found.callback;

/**
 * 帖子列表项点击回调：列表行被点击后把它的位置告诉所在的适配器（适配器随后刷新该行）
 */
public interface BbsItemCallback {

    void itemClick(int position);
}
