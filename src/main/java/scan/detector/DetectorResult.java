/*
 * Carries the matrix that FinderScanner.detect searched together with the eight-slot corner arrays
 * found in it, through final fields and matching getters.
 */
package scan.detector;

import core.PatternPoint;

import matrix.ScanMatrix;

import java.util.List;

public final class DetectorResult {

    public final ScanMatrix matrix;
    public final List<PatternPoint[]> patterns;

    public DetectorResult(ScanMatrix matrix, List<PatternPoint[]> patterns) {
        this.matrix = matrix;
        this.patterns = patterns;
    }

    public ScanMatrix getMatrix() {
        return matrix;
    }

    public List<PatternPoint[]> getPatterns() {
        return patterns;
    }

}
