package cn.zenbedex.android.core.device2;

import java.util.Comparator;

/**
 * 打分法比较器
 */
final class ScoreComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        if ((int) DeviceIdStore.idVotes.get(obj1) < (int) DeviceIdStore.idVotes.get(obj2))
            return 1;
        else if (DeviceIdStore.idVotes.get(obj1) == DeviceIdStore.idVotes.get(obj2))
            return 0;
        else
            return -1;
    }
}
