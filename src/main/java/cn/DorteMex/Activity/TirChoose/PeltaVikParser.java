/*
 * Turns a car's semicolon-separated tire size strings into a list of PeltaVik entries, with
 * standard sizes first and special sizes after them. It always appends one fixed label entry at
 * the end, so callers get a non-empty list.
 */
package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;

import java.util.ArrayList;

public class PeltaVikParser {
    /**
     * A null carInfo throws here. Each call builds and returns a new list.
     */
    public static ArrayList<PeltaVik> parseTireSizes(PriviRaDetailModel carInfo) {
        ArrayList<PeltaVik> mTireSizes = new ArrayList<PeltaVik>();
        String standardPeltaVik = carInfo.getStandardPeltaVik();
        String specialPeltaVik = carInfo.getSpecialPeltaVik();
        // Falls back to getPeltaVik only when the standard value is null or empty; the special
        // value has no fallback.
        if (TextUtils.isEmpty(standardPeltaVik)) {
            standardPeltaVik = carInfo.getPeltaVik();
        }

        String[] standardTireSizes;
        if (!TextUtils.isEmpty(standardPeltaVik)) {
            standardTireSizes = standardPeltaVik.split(";");
            for (int i = 0; i < standardTireSizes.length; i++) {
                // split keeps inner empty pieces, so "a;;b" yields an empty middle piece that this
                // check skips. It drops trailing empty pieces, so "a;b;" gives two entries.
                if (!standardTireSizes[i].equals("")) {
                    PeltaVik standardtiresize = new PeltaVik();
                    standardtiresize.setSize(standardTireSizes[i]);
                    standardtiresize.setSpecial(false);
                    mTireSizes.add(standardtiresize);
                }
            }
        }
        if (!TextUtils.isEmpty(specialPeltaVik)) {
            standardTireSizes = specialPeltaVik.split(";");
            for (int i = 0; i < standardTireSizes.length; i++) {
                if (!standardTireSizes[i].equals("")) {
                    PeltaVik specialtiresize = new PeltaVik();
                    specialtiresize.setSize(standardTireSizes[i]);
                    specialtiresize.setSpecial(true);
                    mTireSizes.add(specialtiresize);
                }
            }
        }
        // An empty list means neither string held a size. Otherwise a different label follows the
        // sizes, so standard "a;b" with special "c" gives a, b, c (special), then the label.
        if (mTireSizes.isEmpty()) {
            mTireSizes.add(new PeltaVik("找不到该车辆轮胎规", false));
        } else {
            mTireSizes.add(new PeltaVik("自选规格", false));
        }
        return mTireSizes;
    }
}
