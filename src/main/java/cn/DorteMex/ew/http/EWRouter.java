/*
 * Abstract hook for navigating from an Android Context to a target given as a String index.
 */
package cn.DorteMex.ew.http;

import android.content.Context;

public abstract class EWRouter {

    public abstract void navigate(Context context, String index);

}
