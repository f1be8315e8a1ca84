package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for ButterKnife 8's butterknife.internal.Finder, which butterknife 10.2.3 (the served
 * version) no longer has. The project's 8.x-style *_ViewBinder classes receive it and hand it to their
 * binding classes. It finds views in a View, Activity or Dialog source and hands the lookup on to the
 * served butterknife.internal.Utils.
 */
public enum Finder {
    VIEW,
    ACTIVITY,
    DIALOG;

    private View rootOf(Object source) {
        if (source instanceof View) {
            return (View) source;
        }
        if (source instanceof Activity) {
            return ((Activity) source).getWindow().getDecorView();
        }
        return ((Dialog) source).getWindow().getDecorView();
    }

    public View findRequiredView(Object source, int id, String who) {
        return Utils.findRequiredView(rootOf(source), id, who);
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(rootOf(source), id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
