/*
 * Static helpers that measure how much of a view tree is on screen. The tag helpers match marker
 * substrings in a view's tag, and isLeafGroup tests for nested groups. The two area methods
 * intersect global visible rectangles with the screen bounds (0,0)-(screenW,screenH) and return
 * pixel areas.
 */
package app.perf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.rn.fastImage.FastImageViewWithUrl;
import cn.DorteMex.util.AppState;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.views.image.ReactImageView;
import com.facebook.react.views.text.ReactTextView;

import java.util.Objects;

public class ViewTreeUtil {
    /**
     * 检查父节点是否带有TAG_AS_WHOLE
     */
    public static boolean hasWholeTag(View view) {
        // The tag may be any object; its toString is searched for the marker, so a string tag like
        // "header,TTI_AS_WHOLE_TAG" also matches.
        return  view.getTag() != null && view.getTag().toString().contains("TTI_AS_WHOLE_TAG");
    }

    /**
     * 判断当前组件是否有排除标签
     * @param view 当前组件
     * @return true 是有排除标签  false 是没有排除标签
     */
    public static boolean hasExcludeTag(View view) {
        return view.getTag() != null && view.getTag().toString().contains("TTI_EXCLUDE_TAG");
    }

    /**
     * True when no direct child is a ViewGroup, including for an empty group; grandchildren are
     * not inspected.
     */
    public static boolean isLeafGroup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the on-screen area of visible children that have an adapter position, clamping each
     * child's rectangle to the screen before adding width times height. On a 1080x1920 screen,
     * children clamped to 1080x600 and 1080x400 give 648000 + 432000 = 1080000.
     */
    public static int visibleArea(RecyclerView rv, int screenW, int screenH) {
        int areaSum = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            // Children reporting NO_POSITION have no adapter position and are left out of the sum.
            if (rv.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue;

            Rect intersected = new Rect();
            boolean visible = child.getGlobalVisibleRect(intersected);
            if (visible && !intersected.isEmpty()) {
                intersected.left = Math.max(intersected.left, 0);
                intersected.top = Math.max(intersected.top, 0);
                intersected.right = Math.min(intersected.right, screenW);
                intersected.bottom = Math.min(intersected.bottom, screenH);
                areaSum += intersected.width() * intersected.height();

            }
        }
        return areaSum;
    }

    public static int getStatusFlag(Activity activity) {
        return AppState.lastVersionCode;
    }

    /**
     * Returns 0 for views that are not VISIBLE or have no visible part; otherwise it returns the
     * clamped rectangle's area. For example, (-50,100)-(600,900) on a 540x960 screen clamps to
     * (0,100)-(540,900), giving 540 * 800 = 432000.
     */
    public static int getViewArea(View view, int screenW, int screenH) {
        Rect globalVisible = new Rect();
        // 根据当前容器获取可视区域
        boolean visible = view.getGlobalVisibleRect(globalVisible);
        // 不可见 当前区域面积为0
        if (view.getVisibility() != View.VISIBLE) return 0;
        // 窗口区域是可见的
        if (visible) {
            // Clamping keeps parts beyond the screen edges out of the area.
            globalVisible.left = Math.max(globalVisible.left, 0);
            globalVisible.top = Math.max(globalVisible.top, 0);
            globalVisible.right = Math.min(globalVisible.right, screenW);
            globalVisible.bottom = Math.min(globalVisible.bottom, screenH);

            if (view instanceof ReactTextView) {
                ReactTextView viewWithUrl = (ReactTextView) view;
                CharSequence text = viewWithUrl.getText();
                String key = Objects.toString(text);
            } else if (view instanceof FastImageViewWithUrl) {
                FastImageViewWithUrl viewWithUrl = (FastImageViewWithUrl) view;
                viewWithUrl.glideUrl.toStringUrl();
            } else if (view instanceof ReactImageView) {
                ReactImageView imageView = (ReactImageView) view;
                imageView.getImageSource().getSource();
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                String key = Objects.toString(text);
            } else if (view instanceof LottieAnimationView) {
                LottieAnimationView imageView = (LottieAnimationView) view;
                String imageAssetsFolder = imageView.getImageAssetsFolder();
            }
            String tag = view.toString();
            int curWidth = globalVisible.width();
            int curHeight = globalVisible.height();
            return curWidth * curHeight;
        } else {
            return 0;
        }
    }
}
