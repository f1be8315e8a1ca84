package cn.DorteMex.gift;

/**
 * Stage 0 is the entry animation, stage 1 the falling animation.
 */
public interface GiftRainAnimListener {
    /**
     * 动画开始，包括进场、下落
     *
     * @param stage 不同的阶段
     */
    void onAnimStart(int stage);

    /**
     * 动画结束，包括进场、下落
     *
     * @param stage 不同的阶段
     */
    void onAnimEnd(int stage);

    /**
     * 动画阶段回调，阶段为0时正式展示红包雨
     *
     * @param stage 当前不同的阶段
     */
    void onAnimStage(int stage);

    /**
     * 红包雨结束
     */
    void onRainFinished();
}
