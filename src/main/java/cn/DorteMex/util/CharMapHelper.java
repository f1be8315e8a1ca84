/*
 * Stores p under key pValue in the map and returns f unchanged.
 */
package cn.DorteMex.util;

import java.util.HashMap;

public final class CharMapHelper {

    public static Character putAndReturn(int p,HashMap commonsMap,Character pValue,char f){
        commonsMap.put(pValue,p);
        return f;
    }

}
