package lifecycle;

import android.os.Bundle;

import com.dortemex.ui.component.core.BasePage;

/**
 * Lifecycle of a component page, reported to registries that hold per-page resources.
 */
public interface ComponentLifecycleCallback {

    void onComponentCreate(BasePage page);

    void onComponentStart(BasePage page);

    void onComponentStop(BasePage page);

    void onComponentRestore(BasePage page, Bundle bundle);

    void onComponentDestroy(BasePage page);
}
