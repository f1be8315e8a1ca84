/*
 * Raw GoHttpCallback that also accepts a list of strings.
 */
package cn.dortemex.gohttp.e;

import java.util.ArrayList;

public interface StringListCallback extends GoHttpCallback {

    void onStringList(ArrayList<String> list);
}
