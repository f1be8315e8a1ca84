/*
 * Finds pairs of regions in a binary matrix where a row holds runs of alternating pixels whose
 * widths fit a ratio. scanRun tests one row, and scanPattern finds the topmost fitting row and
 * traces the fit down into four corners. findPatterns runs that for two width patterns and
 * scatters the corners into eight slots, and collectRows repeats it down the matrix. detect
 * retries once on a reset clone when nothing is found.
 */
package scan.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import core.PatternPoint;

import core.ScanImage;

import matrix.ScanMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderScanner {

    public static final int[] FIRST_PATTERN;
    public static final int[] SECOND_PATTERN;
    /**
     * Relative run widths for the first and second scans; patternVariance scales them to the
     * measured total before comparing.
     */
    public static final int[] FIRST_WIDTHS;
    public static final int[] SECOND_WIDTHS;

    public static final int MIN_SPAN = 10;
    /**
     * From row to row, a fit's start and end columns must each move less than this many pixels to
     * extend the same region.
     */
    public static final int MIN_DELTA = 5;
    public static final int SCAN_STEP = 5;

    public static final int MAX_GAP = 25;

    public static final float MAX_VARIANCE = 0.42f;

    public static final int MIN_RUN_COUNT = 3;

    public static final float TOLERANCE = 0.8f;

    static {
        FIRST_PATTERN = new int[]{
        };
        SECOND_PATTERN = new int[]{
        };
        FIRST_WIDTHS = new int[]{
        };
        SECOND_WIDTHS = new int[]{
        };
    }

    /**
     * Writes source[i] to points[indices[i]], nulls included, so indices must not outrun source or
     * points; indices {2, 5} put source[0] in slot 2 and source[1] in slot 5.
     */
    public static void scatter(PatternPoint[] points,
                                PatternPoint[] source,
                                int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            points[indices[i]] = source[i];
        }
    }

    public static List<PatternPoint[]> collectRows(boolean multiple, ScanMatrix matrix) {
        List<PatternPoint[]> results = new ArrayList<>();
        int startRow = 0;
        int startColumn = 0;
        boolean found = false;

        while (startRow < matrix.height) {
            PatternPoint[] points = findPatterns(
                    matrix,
                    startRow,
                    startColumn);

            // A hit is a pass that fills slot 0 or slot 3; in multiple mode the next pass resumes
            // from slot 2, or from slot 4 when slot 2 is empty.
            if (points[0] != null || points[3] != null) {
                results.add(points);

                if (!multiple) {
                    break;
                }

                if (points[2] != null) {
                    startColumn = (int) points[2].getX();
                    startRow = (int) points[2].getY();
                } else {
                    startColumn = (int) points[4].getX();
                    startRow = (int) points[4].getY();
                }

                found = true;
                continue;
            }

            // A miss on the first pass, or right after jumping below earlier hits, ends the loop;
            // a miss right after a hit gets one retry below all hits.
            if (!found) {
                break;
            }

            // continue below the lowest pattern found so far
            for (PatternPoint[] result : results) {
                if (result[1] != null) {
                    startRow = (int) Math.max(startRow, result[1].getY());
                }

                if (result[3] != null) {
                    startRow = Math.max(startRow, (int) result[3].getY());
                }
            }

            // Example: if the deepest slot 1 or slot 3 point lies on row 120, the retry starts on
            // row 125 at column 0.
            startRow += SCAN_STEP;
            startColumn = 0;
            found = false;
        }
        return results;
    }

    /**
     * When the first search finds nothing, a reset clone is searched instead; the result carries
     * the matrix last searched, and its list may still be empty.
     */
    public static DetectorResult detect(ScanImage image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException {
        ScanMatrix matrix = image.getMatrix();
        List<PatternPoint[]> patterns = collectRows(multiple, matrix);

        if (patterns.isEmpty()) {
            matrix = matrix.clone();
            matrix.reset();
            patterns = collectRows(multiple, matrix);
        }

        return new DetectorResult(matrix, patterns);
    }

    /**
     * Returns {startColumn, endColumn} for the first consecutive runs of alternating pixel state
     * along row whose widths fit pattern, or null. window is caller-owned scratch space of
     * pattern.length counters and is overwritten; skipTwice true makes the first run one of clear
     * pixels.
     */
    public static int[] scanRun(ScanMatrix matrix, int column, int row, int maxColumn, boolean skipTwice, int[] pattern, int[] window) {
        Arrays.fill(window, 0, window.length, 0);

        int startColumn = column;
        int end = MIN_RUN_COUNT;

        // step back over at most a few set pixels left of the start column
        for (; matrix.get(startColumn, row) && startColumn > 0 && end-- > 0; ) {
            startColumn--;
        }

        boolean skiped = skipTwice;
        int count = pattern.length;
        int i = startColumn;
        int windowIndex = 0;
        for (; i < maxColumn; i++) {
            if (matrix.get(i, row) ^ skiped) {
                ++window[windowIndex];
                continue;
            }

            if (windowIndex == count - 1) {
                if (patternVariance(window, pattern, TOLERANCE) < MAX_VARIANCE) {
                    return new int[]{startColumn, i};
                }

                // drop the first two runs and keep searching
                startColumn += window[0] + window[1];
                // Dropping two runs keeps the window starting on the same pixel state: a failing
                // {4,2,4,2,4} becomes {4,2,4,1,0} with startColumn moved 6 right, the 1 being the
                // pixel that ended the last run.
                System.arraycopy(window, 2, window, 0, count - 2);

                window[count - 2] = 0;
                window[count - 1] = 0;
                --windowIndex;
            } else {
                ++windowIndex;
            }
            window[windowIndex] = 1;

            skiped = !skiped;
        }

        if (windowIndex == count - 1 && patternVariance(window, pattern, TOLERANCE) < MAX_VARIANCE) {
            return new int[]{startColumn, i - 1};
        }

        return null;
    }

    /**
     * Searches down from startRow in SCAN_STEP strides for a fitting row, climbs to the topmost
     * consecutive fit, then follows it downward. Returns top start, top end, bottom start and
     * bottom end, or four nulls when nothing fits or the traced span is under MIN_SPAN.
     */
    public static PatternPoint[] scanPattern(ScanMatrix matrix, int maxRow, int maxColumn, int startRow, int startColumn, int[] pattern) {
        PatternPoint[] points = new PatternPoint[4];
        boolean lastRow = false;

        int[] windows = new int[pattern.length];

        int row = startRow;
        while (row < maxRow) {
            int[] range = scanRun(matrix, startColumn, row, maxColumn, false, pattern, windows);
            if (range != null) {
                // move up to the first row that still matches
                while (row > 0) {
                    int[] previousRow = scanRun(matrix, startColumn, row - 1, maxColumn, false, pattern, windows);
                    if (previousRow != null) {
                        range = previousRow;
                        row--;
                    } else {
                        break;
                    }
                }

                lastRow = true;
                points[0] = new PatternPoint(range[0], row);
                points[1] = new PatternPoint(range[1], row);
                break;
            }
            row += SCAN_STEP;
        }

        // With no fit, row has reached maxRow, so endRow - row is 1 and the span check clears
        // everything.
        int endRow = row + 1;
        int end = 0;
        if (lastRow) {
            int lastStartColumn = (int) points[0].getX();
            int lastEndColumn = (int) points[1].getX();

            for (; endRow < maxRow; endRow++) {
                int[] range = scanRun(matrix, lastStartColumn, endRow, maxColumn, false, pattern, windows);
                if (range != null
                        && Math.abs(lastStartColumn - range[0]) < MIN_DELTA
                        && Math.abs(lastEndColumn - range[1]) < MIN_DELTA) {
                    lastStartColumn = range[0];
                    lastEndColumn = range[1];
                    end = 0;
                    continue;
                }

                if (end > MAX_GAP) {
                    break;
                }
                ++end;
            }

            // Lands on the last fitting row: with a fit on row 80, misses on rows 81 to 106 raise
            // end to 26, row 107 breaks the loop, and 107 - 27 = 80.
            endRow -= end + 1;

            points[2] = new PatternPoint(lastStartColumn, endRow);
            points[3] = new PatternPoint(lastEndColumn, endRow);
        }

        // A fit first found on row 30 and last seen on row 38 spans 8 rows, under MIN_SPAN, so it
        // is discarded.
        if (endRow - row < MIN_SPAN) {
            for (int i = 0; i < 4; i++) {
                points[i] = null;
            }
        }
        return points;
    }

    /**
     * Scatters the first scan's corners into eight slots; if slot 4 gets a point, the second scan
     * starts from it instead of from the caller's start.
     */
    public static PatternPoint[] findPatterns(ScanMatrix matrix, int startRow, int startColumn) {
        int maxRow = matrix.height;
        int maxColumn = matrix.width;

        PatternPoint[] points = new PatternPoint[8];

        PatternPoint[] firstRect = scanPattern(
                matrix,
                maxRow,
                maxColumn,
                startRow,
                startColumn,
                FIRST_WIDTHS);

        scatter(points, firstRect, FIRST_PATTERN);

        if (points[4] != null) {
            startColumn = (int) points[4].getX();
            startRow = (int) points[4].getY();
        }

        PatternPoint[] secondRect = scanPattern(
                matrix,
                maxRow,
                maxColumn,
                startRow,
                startColumn,
                SECOND_WIDTHS);

        scatter(points, secondRect, SECOND_PATTERN);
        return points;
    }

    /**
     * Returns the summed gap between each counter and its scaled pattern width, divided by the
     * total counted width, or positive infinity to reject; pattern must be at least as long as
     * counters.
     */
    public static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int length = counters.length;
        int sum = 0;
        int patternLength = 0;

        for (int i = 0; i < length; i++) {
            sum += counters[i];
            patternLength += pattern[i];
        }

        // A total below the pattern's unit count means under one pixel per unit, which is rejected
        // outright.
        if (sum < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        // Example: counters {2,2,6} against pattern {1,1,3} give sum 10, 5 units and unit width 2;
        // at tolerance 0.8 each run may miss by 1.6 pixels, and here the result is 0.
        float unitBarWidth = (float) sum / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / sum;
    }
}
