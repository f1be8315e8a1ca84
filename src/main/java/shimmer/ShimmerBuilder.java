package shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pulses placeholder views (the given views, else the root) between half and full opacity, as
 * ShimmerHelper animates its drawn rectangles, until the views are detached.
 */
public class ShimmerBuilder {

    private static final Map<View, ObjectAnimator> RUNNING = new WeakHashMap<>();

    private final Context context;
    private View root;
    private final List<View> views = new ArrayList<>();

    public ShimmerBuilder(Context context) {
        this.context = context;
    }

    public ShimmerBuilder withRoot(View root) {
        this.root = root;
        return this;
    }

    public ShimmerBuilder withViews(List<View> views) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        return this;
    }

    public void start() {
        List<View> targets = new ArrayList<>(views);
        if (targets.isEmpty() && root != null) {
            targets.add(root);
        }
        for (final View view : targets) {
            ObjectAnimator previous = RUNNING.remove(view);
            if (previous != null) {
                previous.cancel();
            }
            final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.5f, 1f);
            animator.setDuration(ShimmerHelper.ANIMATION_DURATION_MS);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                    v.setAlpha(1f);
                    RUNNING.remove(v);
                    v.removeOnAttachStateChangeListener(this);
                }
            });
            RUNNING.put(view, animator);
            animator.start();
        }
    }
}
