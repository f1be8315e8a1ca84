package cn.DorteMex.Activity.MyPersonCenter;

/**
 * 会员卡权益点击回调：回传被点击权益的 id，以及它是否属于黑卡权益
 */
public interface MemberCardClickCallback {

    void onItemClick(String rightsId, boolean isBlackCard);
}
