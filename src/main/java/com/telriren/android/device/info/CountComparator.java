package com.telriren.android.device.info;

import java.util.Comparator;
import java.util.Map;

class CountComparator implements Comparator {
    public final Map values;

    public CountComparator(Map m) {
        this.values = m;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if ((Integer) values.get(o1) < (Integer) values.get(o2)) {
            return 1;
        } else if (values.get(o1).equals(values.get(o2))) {
            return 0;
        } else {
            return -1;
        }
    }
}
