package v3;

import android.content.Context;

import com.dortemex.ui.component.core.PageScrollExposeManager;

/**
 * Scroll exposure of a module page's cells: the page hands it to setRecyclerScrollExpose and it
 * reports the cells that become visible while the list scrolls.
 */
public class ModuleAdapter extends PageScrollExposeManager {

    private final Context context;

    public ModuleAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
