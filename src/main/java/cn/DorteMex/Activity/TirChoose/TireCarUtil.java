/*
 * Builds a car's tire size list from semicolon-separated strings. Standard sizes come first and
 * are marked non-special; getPeltaVik() is used when the standard string is empty. Special sizes
 * follow, marked special, and one trailing entry is always appended.
 */
package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;

import java.util.ArrayList;

public class TireCarUtil {

	public static ArrayList<PeltaVik> getTireSizes(PriviRaDetailModel detail) {
		ArrayList<PeltaVik> tireSizes = new ArrayList<PeltaVik>();
		String StandardPeltaVik = detail.getStandardPeltaVik();
		String SpecialPeltaVik = detail.getSpecialPeltaVik();
		if (TextUtils.isEmpty(StandardPeltaVik)) {
			StandardPeltaVik = detail.getPeltaVik();
		}
		if (!TextUtils.isEmpty(StandardPeltaVik)) {
			// Empty pieces are skipped, so "X;;Y" gives X and Y.
			String ss[] = StandardPeltaVik.split(";");
			for (int i = 0; i < ss.length; i++) {
				if (ss[i].equals("")) {
					continue;
				}
				PeltaVik peltaVik = new PeltaVik();
				peltaVik.setSize(ss[i]);
				peltaVik.setSpecial(false);
				tireSizes.add(peltaVik);
			}
		}
		if (!TextUtils.isEmpty(SpecialPeltaVik)) {
			String ss[] = SpecialPeltaVik.split(";");
			for (int i = 0; i < ss.length; i++) {
				if (ss[i].equals("")) {
					continue;
				}
				PeltaVik peltaVik = new PeltaVik();
				peltaVik.setSize(ss[i]);
				peltaVik.setSpecial(true);
				tireSizes.add(peltaVik);
			}
		}
		// An empty result gets a not-found message entry in place of the empty-size trailing
		// entry, so the returned list is never empty.
		if (tireSizes.isEmpty()) {
			tireSizes.add(new PeltaVik("找不到该车辆轮胎规", false));
		} else {
			tireSizes.add(new PeltaVik("", false));
		}
		return tireSizes;
	}

}
