package cn.dortemex.router.api;

import android.content.Intent;

/**
 * Handed the Intent that a route has built, before it is started, so the caller can add to it.
 */
public interface IgetIntent {
    void getIntent(Intent intent);
}
