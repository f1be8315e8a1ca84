/*
 * Supplies a page count, a title for each position, and a page view built for each position.
 */
package cn.DorteMex.widget.store.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface FiltrationPageSource {
    String getPageTitle(int position);

    int getCount2();

    View createPage(int position, FrameLayout parent);
}
