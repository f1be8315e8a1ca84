/*
 * Orders Vehicle objects by brand type: equal values give 0, "@" sorts before all others, "#"
 * sorts after all others, and the rest use String.compareTo. Both brand types must be non-null.
 */
package cn.DorteMex.util;

import cn.DorteMex.domain.Vehicle;

import java.util.Comparator;

public class PinyinComparatorV implements Comparator<Vehicle> {

    @Override
    public int compare(Vehicle o1, Vehicle o2) {
        String brandType1 = o1.getBrandType();
        String brandType2 = o2.getBrandType();
        if (brandType1.equals(brandType2)) {
            return 0;
        } else if (brandType1.equals("@") || brandType2.equals("#")) {
            return -1;
        } else if (brandType1.equals("#") || brandType2.equals("@")) {
            return 1;
        } else {
            return brandType1.compareTo(brandType2);
        }
    }

}
