package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating panel laid over a page (the older form of BaseFloatinglayer): the panel layout
 * (Resource_View) and a dim background view beneath it are added to the page's content view by
 * ViewAddToParent; subclasses bind their views in findView and animate the panel in OpenShow /
 * CloseHide, reporting the steps to mFloatingCallBack. Tapping the background closes the panel.
 */
public abstract class FloatingLayer {

    public Context mContext;
    public int layoutId;
    /** The inflated panel layout. */
    public ViewGroup Resource_View;
    /** Dim layer beneath the panel; starts hidden. */
    public View background;
    public boolean isAnimating = false;
    public boolean isShowed = false;
    public List<Animator> mAnimatorList = new ArrayList<>();
    public FloatingCallBack mFloatingCallBack;

    /**
     * findView runs inside this constructor, before subclass field initializers run: fields
     * assigned in findView must have no initializer, or it overwrites them.
     */
    public FloatingLayer(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
        Resource_View = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        background = new View(context);
        background.setBackgroundColor(0x99000000);
        background.setVisibility(View.GONE);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseHide();
            }
        });
        findView(Resource_View);
    }

    public abstract void findView(ViewGroup Resource_View);

    public abstract void OpenShow();

    public abstract void CloseHide();

    public abstract void Hide();

    public abstract void setIntentData(Intent intent);

    /**
     * Adds the background and the panel to the page's root view (the first child of the content
     * frame) at the given depth, the panel directly above the background; a panel already added
     * is not added again. The context must be an Activity.
     */
    public void ViewAddToParent(int depth, ViewGroup.LayoutParams params) {
        if (Resource_View.getParent() != null) {
            return;
        }
        FrameLayout content = ((Activity) mContext).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getChildAt(0);
        int index = Math.min(depth, parent.getChildCount());
        parent.addView(background, index, params);
        parent.addView(Resource_View, index + 1, params);
    }

    /**
     * Adds the panel alone, without the dim layer, on top of the activity's content frame (the
     * page dims itself); a panel already added is not added again. The context must be an
     * Activity.
     */
    public void ViewAddMoBackgrond(ViewGroup.LayoutParams params) {
        if (Resource_View.getParent() != null) {
            return;
        }
        FrameLayout content = ((Activity) mContext).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        content.addView(Resource_View, params);
    }

    public View getView() {
        return Resource_View;
    }

    public void setmFloatingCallBack(FloatingCallBack floatingCallBack) {
        this.mFloatingCallBack = floatingCallBack;
    }
}
