/*
 * Orders candidate ids by their vote counts in DeviceIdStore.idVotes so the most-voted id sorts
 * first.
 */
package cn.zenbedex.android.core.device2;

import java.util.Comparator;

/**
 * 打分法比较器
 */
final class ScoreComparator implements Comparator {
    @Override
    public int compare(Object firstId, Object secondId) {
        // Both ids need an entry in idVotes because the int cast unboxes it. For example, votes of
        // 5 and 3 return -1, so the 5-vote id comes first.
        if ((int) DeviceIdStore.idVotes.get(firstId) < (int) DeviceIdStore.idVotes.get(secondId))
            return 1;
        else if (DeviceIdStore.idVotes.get(firstId) == DeviceIdStore.idVotes.get(secondId))
            return 0;
        else
            return -1;
    }
}
