/*
 * Passes each emitted list of search words to the host fragment's title view; the value is cast to
 * List, so any other type throws.
 */
package cn.DorteMex.Activity.home.page;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SearchWordObserver implements Observer {
    public final HomeFragment2 host;

    public SearchWordObserver(HomeFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        List homeSearchWords = (List) o;
        host.titleView.setDefaultSearchWord(homeSearchWords);
    }
}
