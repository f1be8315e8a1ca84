package com.dortemex.paysdk.images.config;

/**
 * Class: 加载时使用到的动画的参数
 *
 */

public interface AnimationMode {


    /**
     * Value: 通过Animationid来设置加载时的动画
     */
    int ANIMATIONID = 0X01;
    /**
     * Value:通过ObjectAnimator来设置加载时的动画
     */
    int ANIMATOR = 0X02;

}
