package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups open and close with a short fade of their children (city pickers,
 * maintenance lists). Its adapters give their children through getRealChildView and
 * getRealChildrenCount; the list fades in the children of a group opened by
 * expandGroupWithAnimation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(android.widget.ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /** Opens the group; its children fade in as they are laid out. */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (adapter != null) {
            adapter.animateGroup = groupPos;
        }
        return expandGroup(groupPos, true);
    }

    /** Closes the group. */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (adapter != null && adapter.animateGroup == groupPos) {
            adapter.animateGroup = -1;
        }
        return collapseGroup(groupPos);
    }

    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private int animateGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View child = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (groupPosition == animateGroup && child != null) {
                Animation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(ANIMATION_DURATION);
                child.startAnimation(fade);
                if (isLastChild) {
                    animateGroup = -1;
                }
            }
            return child;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
