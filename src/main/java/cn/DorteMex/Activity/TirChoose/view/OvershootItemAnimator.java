package cn.DorteMex.Activity.TirChoose.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the tyre list: added rows slide up from below their place and settle with the
 * given interpolator (an overshoot one on the list) over the add duration; removals, moves and
 * changes are those of DefaultItemAnimator.
 */
public class OvershootItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;
    private final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    public OvershootItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        view.setTranslationY(height);
        view.setAlpha(1f);
        addAnimations.add(holder);
        dispatchAddStarting(holder);
        view.animate()
                .translationY(0f)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setTranslationY(0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        if (addAnimations.remove(holder)) {
                            dispatchAddFinished(holder);
                            if (!isRunning()) {
                                dispatchAnimationsFinished();
                            }
                        }
                    }
                })
                .start();
        return false;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        if (addAnimations.contains(item)) {
            item.itemView.animate().cancel();
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = addAnimations.size() - 1; i >= 0; i--) {
            addAnimations.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !addAnimations.isEmpty() || super.isRunning();
    }
}
