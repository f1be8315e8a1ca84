/*
 * Shows the address-editing screen. It sets the layout and a colorF5F5F5 status bar, then places
 * one AddTheAddressFragmentV2 in the content container, built from the activity's intent extras.
 */
package cn.DorteMex.Activity.Address

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.android.R
import cn.DorteMex.util.StatusBarUtil

class AddTheAddressActivityV2: BaseRxActivity() {

    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_the_address_new)
        setStatusBar(resources.getColor(cn.dortemex.kf.R.color.colorF5F5F5))
        StatusBarUtil.applyStatusBarStyle(this)
        // This is written before the fragment is built, so the extras copied into a new fragment
        // include ru_key.
        intent.putExtra("ru_key", "/placeOrder/addressEdit")
        // A fragment already in the container, such as one the FragmentManager restored, is reused
        // instead of stacking a second one.
        fragment = supportFragmentManager.findFragmentById(cn.dortemex.kf.R.id.content)
                ?: AddTheAddressFragmentV2().apply { arguments = intent.extras}
        fragment?.takeIf { !it.isAdded }?.let {
            supportFragmentManager
                    .beginTransaction()
                    .add(cn.dortemex.kf.R.id.content, it)
                    .show(it)
                    .commitAllowingStateLoss()
        }
    }

}
