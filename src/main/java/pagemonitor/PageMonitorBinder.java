package pagemonitor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dortemex.ui.component.core.BasePage;

/**
 * Binds a page's load-time monitor to the page lifecycle: bind() starts the page's timing
 * (BasePage.markPageStart, which reportDrawTime needs) and follows the page's lifecycle owner;
 * the binder unbinds itself when the owner is destroyed.
 */
public class PageMonitorBinder implements DefaultLifecycleObserver {
    private final Activity activity;
    private final BasePage page;
    private LifecycleOwner owner;

    public PageMonitorBinder(Activity activity, BasePage page) {
        this.activity = activity;
        this.page = page;
    }

    public void bind(BasePage target) {
        BasePage p = target != null ? target : page;
        if (p == null || owner != null) {
            return;
        }
        p.markPageStart();
        owner = p.getLifecycleOwner();
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    public void unbind() {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        unbind();
    }
}
