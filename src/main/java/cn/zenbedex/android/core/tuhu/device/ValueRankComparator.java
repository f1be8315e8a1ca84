/*
 * Orders keys by their counts in DeviceIdManager.candidateCounts, larger counts first, so a sort
 * puts the most frequent candidate at the front.
 */
package cn.zenbedex.android.core.tuhu.device;

import java.util.Comparator;

final class ValueRankComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Counts are unboxed to int here; a key with no count would fail the cast or unboxing.
        if ((int) DeviceIdManager.candidateCounts.get(o1) < (int) DeviceIdManager.candidateCounts.get(o2)) {
            return 1;
        } else {
            return DeviceIdManager.candidateCounts.get(o1) == DeviceIdManager.candidateCounts.get(o2) ? 0 : -1;
        }
    }
}
