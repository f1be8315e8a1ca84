package cn.DorteMex.util;

import cn.DorteMex.domain.Vehicle;

import java.util.Comparator;

public class PinyinComparatorV implements Comparator<Vehicle> {

    /**
     * Same ordering on getBrandType: "@" first, "#" last, the rest compared as strings.
     */
    @Override
    public int compare(Vehicle o1, Vehicle o2) {
        String mstr1 = o1.getBrandType();
        String str2 = o2.getBrandType();
        if (mstr1.equals(str2)) {
            return 0;
        } else if (mstr1.equals("@") || str2.equals("#")) {
            return -1;
        } else if (mstr1.equals("#") || str2.equals("@")) {
            return 1;
        } else {
            return mstr1.compareTo(str2);
        }
    }

}
