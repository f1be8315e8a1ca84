package com.dortemex.android.lib.track.exposure;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the exposure helper of a RecyclerView.
 */
public class ExposureHelperBuilder {

    final Context context;
    boolean trackEnabled;
    boolean visibleCheckEnabled;
    boolean exposeOnce = true;
    boolean clickEnabled;
    ExposureParams params;
    RecyclerView recyclerView;

    public ExposureHelperBuilder(Context context) {
        this.context = context;
    }

    /** Whether exposures are sent at all. */
    public ExposureHelperBuilder setTrackEnabled(boolean enabled) {
        this.trackEnabled = enabled;
        return this;
    }

    public ExposureHelperBuilder setExposureEnabled(boolean enabled) {
        return setTrackEnabled(enabled);
    }

    /** Whether a row counts only while it is visible on screen (not just laid out). */
    public ExposureHelperBuilder setVisibleCheckEnabled(boolean enabled) {
        this.visibleCheckEnabled = enabled;
        return this;
    }

    /** Whether a row is sent only once until refresh (default), or again each time the list comes to rest. */
    public ExposureHelperBuilder setExposeOnce(boolean exposeOnce) {
        this.exposeOnce = exposeOnce;
        return this;
    }

    /**
     * Whether the list's row clicks are tracked too. The rows of this app's lists report their own
     * clicks (clickListing), so the helper only keeps the flag.
     */
    public ExposureHelperBuilder setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
        return this;
    }

    public ExposureHelperBuilder setParams(ExposureParams params) {
        this.params = params;
        return this;
    }

    public ExposureHelperBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RVExposureHelper build() {
        return new RVExposureHelper(this);
    }
}
