package cn.DorteMex.widget.wheelView.d;

import android.view.View;

public class WheelMath {

    /**
     * 获取视图的X轴中心坐标
     *
     * @param view 视图
     * @return 根据视图的左边界和右边界坐标，计算得到的X轴中心坐标
     * <p>
     * 使用示例：
     * view.getLeft() + view.getRight() >> 1
     */
    public static int getCenterX(View view) {
        // + binds tighter than >>, so this is (left + right) >> 1. For example, left 10 and right
        // 50 give 30.
        return view.getLeft() + view.getRight() >> 1;
    }

    /**
     * 计算视图的 Y 轴中心坐标
     *
     * @param view 需要计算中心坐标的视图
     * @return 视图的 Y 轴中心坐标
     * <p>
     * 使用示例：
     * view.getTop() + view.getBottom() >> 1
     */
    public static int getCenterY(View view) {
        return view.getTop() + view.getBottom() >> 1;
    }

    /**
     * 根据圆弧长度和半径，转换为角度
     *
     * @param arc    圆弧长度
     * @param radius 圆的半径
     * @return 转换后的角度
     * <p>
     * 使用示例：
     * double arcToDegrees = WheelMath.arcToDegrees(90, 100);
     */
    public static double arcToDegrees(int arc, float radius) {
        // arc / radius in radians, converted to degrees. For example, arc 90 and radius 100 give
        // about 51.6.
        return 180.0 * arc / (Math.PI * radius);
    }
}
