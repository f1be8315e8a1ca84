package cn.DorteMex.Activity.MyHome.listener;

import android.app.Activity;

/**
 * Host of the old home screen's views: gives them the activity their clicks open pages from.
 */
public interface HomeClickListener {
    Activity getActivity();
}
