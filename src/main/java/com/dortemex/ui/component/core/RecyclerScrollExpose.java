package com.dortemex.ui.component.core;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.HashSet;
import java.util.Set;

/**
 * Page-level scroll exposure that reports its batch: the page clears the exposure when it pauses
 * or reloads (clearExpose), and the cells exposed until then are first reported through
 * reportExposure. Subclasses call super.reportExposure() (or super.reportExpose()), which fills
 * exposedCells with the cells not yet reported in this visit, send their event, then call
 * onExposureReported().
 */
public abstract class RecyclerScrollExpose extends PageScrollExposeManager {

    /**
     * Share of a view's height that must be visible, as the subclass asked for.
     */
    private final float ratio;

    /**
     * Height in px covered at the top of the list (e.g. by a floating title bar).
     */
    private final float offset;

    /**
     * Cells already reported in this visit.
     */
    private final Set<BaseCell> reportedCells = new HashSet<>();

    public RecyclerScrollExpose() {
        this(0.2f, 0.0f);
    }

    public RecyclerScrollExpose(float ratio, float offset) {
        this.ratio = ratio;
        this.offset = offset;
    }

    /**
     * Fills exposedCells with this batch; overriders send their event after calling it.
     */
    public void reportExposure() {
        reportExpose();
    }

    public void reportExpose() {
        collectExposed();
        exposedCells.removeAll(reportedCells);
    }

    /**
     * Called by overriders after their event went out; the batch is not sent again in this visit.
     */
    public void onExposureReported() {
        reportedCells.addAll(exposedCells);
        exposedCells.clear();
    }

    /**
     * The visit ends (pause or reload): what was exposed is reported, then everything starts again.
     */
    @Override
    public void clearExpose() {
        reportExposure();
        super.clearExpose();
        reportedCells.clear();
    }

    public float getRatio() {
        return ratio;
    }

    public float getOffset() {
        return offset;
    }
}
