// Stand-in for the outside tracking SDK com.track.api (not served by any registry). Analytics
// cannot run here: init does nothing and nothing is sent.
package com.track.api;

import android.content.Context;

public class Track {

    public static void init(Context context, Configuration configuration) {
    }
}
