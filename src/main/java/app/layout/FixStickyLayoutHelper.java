package app.layout;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

/**
 * 吸顶/吸底布局：vlayout 的 StickyLayoutHelper，可设置多个吸顶视图是否重叠。
 * 不重叠时，后吸顶的视图排在已吸顶视图之后（叠放）；重叠时都停在同一偏移处。
 */
public class FixStickyLayoutHelper extends StickyLayoutHelper {

    private boolean overlapped = false;

    public FixStickyLayoutHelper() {
        this(true);
    }

    public FixStickyLayoutHelper(boolean stickyStart) {
        super(stickyStart);
        setStackable(new Stackable() {
            @Override
            public boolean enable() {
                return !overlapped;
            }
        });
    }

    public void setOverlapped(boolean overlapped) {
        this.overlapped = overlapped;
    }

    public boolean isOverlapped() {
        return overlapped;
    }
}
