/*
 * Single-method interface that supplies an Activity on request.
 */
package cn.DorteMex.Activity.home.request;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
