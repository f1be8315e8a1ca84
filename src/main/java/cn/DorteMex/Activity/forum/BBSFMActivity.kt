/*
 * Shows a BBSFM fragment in a full-screen FrameLayout created in code. The fragment receives a
 * copy of the intent extras plus pageType "1", and FragmentUtils adds and shows it.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.forum.newBBS.BBSFM
import cn.DorteMex.Activity.forum.tools.FragmentUtils
import cn.DorteMex.android.R
import cn.DorteMex.util.StatusBarUtil

class BBSFMActivity : BaseRxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyWindowStyle(this)
        setAddPV(false)
        val container = FrameLayout(this).apply {
            // Fills the parent in both width and height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The container needs this id before FragmentUtils.add targets R.id.fragment.
            id = R.id.fragment
        }
        setContentView(container)
        val fragment = BBSFM()
        val bundle = Bundle()
        if (intent?.extras!=null){
            bundle.putAll(intent.extras)
        }
        // Written after putAll, so it overrides any "pageType" carried in the intent.
        bundle.putString("pageType","1")
        fragment.arguments = bundle
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment)
        FragmentUtils.show(fragment)
    }
}
