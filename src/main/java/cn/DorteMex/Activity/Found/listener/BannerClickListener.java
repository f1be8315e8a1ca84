package cn.DorteMex.Activity.Found.listener;

/**
 * 条目点击回调：回传被点击条目的位置
 */
public interface BannerClickListener {

    void getOneInt(int position);
}
