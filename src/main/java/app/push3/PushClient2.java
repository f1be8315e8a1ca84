/*
 * Contract each push platform implements; PushManager2 creates one by reflection and forwards
 * lifecycle, alias and tag calls to it.
 */
package app.push3;

import android.content.Context;

public interface PushClient2 {

    void init(Context context);

    void register();

    void unRegister();

    void bindAlias(String alias);

    void unBindAlias(String alias);

    void addTag(String tag);

    void deleteTag(String tag);

    void onDestroy();
}
