/*
 * Groups SuperPlayerView instances by activity in a map held in the companion object. The key is
 * built from the activity's class name and identity hash. One lazily created instance is reached
 * through instance, and every instance works on that same map. addPlayer fills an activity's list,
 * pauseNonFloating walks all lists, and releasePlayers releases one activity's players and removes
 * its entry.
 */
package cn.DorteMex.superplay

import android.app.Activity

/**
 *
 *视频播放器管理器
 */
class SuperPlayerManager {

    /**
     * 暂停所有非拖动浮窗的播放器
     */
    fun pauseNonFloating() {
        if (viewsByKey.isNotEmpty()) {
            for (entry in viewsByKey.entries) {
                val superPlayerViewList = entry.value
                if (superPlayerViewList.isNotEmpty()) {
                    // For each view, FLOAT is first switched to WINDOW and then the mode is
                    // checked again. So a former FLOAT player is paused as well, and only
                    // FLOATDRAG players keep playing.
                    for (view in superPlayerViewList) {
                        //浮窗播放切换为window播放状态
                        if (view.playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
                            view.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
                        }
                        //非拖动浮窗播放器直接暂停
                        if (view.playerMode != SuperPlayerDef.PlayerMode.FLOATDRAG) {
                            view.onPause()
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成 Activity 映射 key 范例如：com.dortemex.activity@Hash
     * @param obj Any
     * @return String
     */
    fun keyOf(obj: Any): String {
        // For example, an identityHashCode of 255 gives "<class name>@ff". Identity hashes are not
        // guaranteed unique, so two live activities could share a key.
        return obj::class.java.name + "@" + Integer.toHexString(System.identityHashCode(obj))
    }

    /**
     * 销毁开启播放的list
     */
    fun releasePlayers(activity: Activity) {
        if (viewsByKey.isNotEmpty() && viewsByKey.containsKey(keyOf(activity))) {
            // Each view is released and then reset, in insertion order. The entry is removed
            // afterwards, so pauseNonFloating no longer sees these views. An activity with no
            // entry is ignored.
            val iterator: Iterator<SuperPlayerView>? = viewsByKey[keyOf(activity)]?.iterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val view = iterator.next()
                    view.release()
                    view.resetPlayer()
                }
            }
            viewsByKey.remove(keyOf(activity))
        }
    }

    /**
     * 将播放器加入当前 Activity 对应的列表中
     */
    fun addPlayer(activity: Activity, superPlayerView: SuperPlayerView) {
        // The empty-map branch and the missing-key branch both create a one-element list.
        // Duplicates are not checked, so adding the same view twice stores it twice.
        if (viewsByKey.isEmpty()) {
            val superPlayerViewList: ArrayList<SuperPlayerView> = ArrayList<SuperPlayerView>()
            superPlayerViewList.add(superPlayerView)
            viewsByKey.put(keyOf(activity), superPlayerViewList)
        } else if (viewsByKey.containsKey(keyOf(activity))) {
            viewsByKey[keyOf(activity)]?.add(superPlayerView)
        } else {
            val superPlayerViewList: ArrayList<SuperPlayerView> = ArrayList<SuperPlayerView>()
            superPlayerViewList.add(superPlayerView)
            viewsByKey.put(keyOf(activity), superPlayerViewList)
        }
    }

    companion object {
        var viewsByKey = mutableMapOf<Any, ArrayList<SuperPlayerView>>()

        /**
         * SYNCHRONIZED makes sure only one SuperPlayerManager is created, even when instance is
         * first read from several threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SuperPlayerManager() }

        val instance: SuperPlayerManager by instanceLazy
    }
}
