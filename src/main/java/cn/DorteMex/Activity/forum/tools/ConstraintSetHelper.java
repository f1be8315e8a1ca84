package cn.DorteMex.Activity.forum.tools;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Edits the constraints of a ConstraintLayout in code: edit() copies the layout's current
 * constraints, the Editor changes them, and apply() writes them back to the layout.
 */
public class ConstraintSetHelper {

    private final ConstraintLayout layout;

    public ConstraintSetHelper(ConstraintLayout layout) {
        this.layout = layout;
    }

    public Editor edit() {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        return new Editor(layout, set);
    }

    public static class Editor {

        private final ConstraintLayout layout;
        private final ConstraintSet set;

        Editor(ConstraintLayout layout, ConstraintSet set) {
            this.layout = layout;
            this.set = set;
        }

        /** Ratio in ConstraintLayout form, e.g. "H,16:9". */
        public Editor setDimensionRatio(int viewId, String ratio) {
            set.setDimensionRatio(viewId, ratio);
            return this;
        }

        public void apply() {
            set.applyTo(layout);
        }
    }
}
