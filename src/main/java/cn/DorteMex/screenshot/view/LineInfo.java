/*
 * Describes one line as a normal or mosaic type plus an ordered list of segments appended through
 * addSegment.
 */
package cn.DorteMex.screenshot.view;

import java.util.ArrayList;
import java.util.List;

public class LineInfo {

    public enum LineType {
        NormalLine, MosaicLine
    }

    private LineType lineType;

    private List<LineSegment> segments = new ArrayList<>();

    public LineInfo(LineType lineType) {
        this.lineType = lineType;
    }

    public void addSegment(LineSegment lineSegment) {
        segments.add(lineSegment);
    }

    public LineType getLineType() {
        return lineType;
    }

    /**
     * Returns the live list, so changes made by callers alter this line's segments.
     */
    public List<LineSegment> getSegments() {
        return segments;
    }
}
