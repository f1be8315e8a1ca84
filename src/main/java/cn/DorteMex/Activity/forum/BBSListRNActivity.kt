/*
 * Opens the React Native container for askList, setting both extras before super.onCreate runs.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle

import cn.DorteMex.rn.ReactNativeContainerActivity

class BBSListRNActivity : ReactNativeContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("biz", "askList")
        intent.putExtra("module", "AskListComponent")
        super.onCreate(savedInstanceState)
    }
}
