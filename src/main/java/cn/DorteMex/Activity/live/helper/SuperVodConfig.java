/*
 * Holds the floating window's settings in one lazily created, publicly mutable instance.
 * LiveWindowHelper.show() reads its bounds to place and size the window, by default at 0,0 and 810
 * by 540. getInstance() is not synchronized, so first use should come from one thread.
 */
package cn.DorteMex.Activity.live.helper;

/**
 * 超级点播悬浮窗口相关参数
 */
public class SuperVodConfig {
    public boolean enabled = true;
    public LiveRect bounds = new LiveRect(0, 0, 810, 540);
    public boolean draggable = true;
    public int mode = 0;
    public int style = 1;

    private static SuperVodConfig instance;

    private SuperVodConfig() {
    }

    public static SuperVodConfig getInstance() {
        if (instance == null) {
            instance = new SuperVodConfig();
        }
        return instance;
    }

    /**
     * Used as pixel offsets and size for the window's layout params.
     */
    public static final class LiveRect {

        public int x;
        public int y;
        public int width;
        public int height;

        public LiveRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public LiveRect() {
        }
    }
}
