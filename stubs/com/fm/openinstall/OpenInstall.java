package com.fm.openinstall;

import android.content.Context;

/**
 * Stand-in for OpenInstall SDK's OpenInstall: no install attribution here: no parameters are ever delivered.
 */
public class OpenInstall {
    public static void init(Context context) {
    }
}
