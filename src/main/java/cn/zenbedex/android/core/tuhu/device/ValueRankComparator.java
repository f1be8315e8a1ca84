package cn.zenbedex.android.core.tuhu.device;

import java.util.Comparator;

final class ValueRankComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        if ((int) ValueRanks.ranks.get(o1) < (int) ValueRanks.ranks.get(o2)) {
            return 1;
        } else {
            return ValueRanks.ranks.get(o1) == ValueRanks.ranks.get(o2) ? 0 : -1;
        }
    }
}
