/*
 * Hosts one MyJaldaTiaFragment in R.id.love_car_fragment. It builds the fragment's arguments from
 * the launch extras plus page-tracking values, and sends activity and permission results on to it.
 * onCreate hides the header and sets the layout. It then calls initData, which fills the bundle,
 * resets JaldaTiaStateManager, attaches the fragment through loadFragment and records a tracking
 * event. fragmentNew is the shared reference that the forwarding callbacks depend on.
 */
package cn.DorteMex.Activity.JaldaTia

import android.content.Intent
import android.os.Bundle

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.JaldaTia.fragment.MyJaldaTiaFragment
import cn.DorteMex.android.R
import cn.DorteMex.ui.TrackConfig
import cn.dortemex.annotation.lib_router_annotation.Router

/**
 * Declares the route path, a boolean and an int extra, and the interceptor names for the router
 * annotation.
 */
@Router(
    value = ["/carProfile"],
    booleanParams = ["isBYAdd"],
    intParams = ["{Distance_RoadMonth}"],
    interceptors = ["login", "LOVE_CAR_ARCHIVES_AB"]
)
class MyJaldaTiaActivity : BaseRxActivity() {

    /**
     * Null until loadFragment assigns it. While it is null, the result and permission callbacks
     * forward nothing.
     */
    var fragmentNew: MyJaldaTiaFragment? = null

    companion object {
        const val START_CAMERA = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedHead(false)
        setContentView(R.layout.activity_my_love_car_new)
        initData()
    }

    private fun initData() {
        // intent.extras can be null, so a fresh Bundle is made here. This gives the later puts a
        // target.
        var bundle = intent.extras
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putString("pvUrl", getPvUrl())
        bundle.putString("PreviousClassName", BaseActivity.PreviousClassName)
        // A value the caller supplied is kept. False is written only when the key is absent.
        if (!bundle.containsKey("isPopupMilInputDialog")) {
            bundle.putBoolean("isPopupMilInputDialog", false)
        }
        // This runs before loadFragment, so the reset is done before the fragment is attached.
        JaldaTiaStateManager.getInstance().setResetState(true)
        loadFragment(bundle)
        EventTracker.trackEvent(
            TrackConfig.EVENT_TARGET,
            "我的爱车页来源分布",
            pvUrl,
            "流量来源分析"
        )
    }

    private fun loadFragment(bundle: Bundle?) {
        if (fragmentNew == null) {
            // After recreation the fragment manager may already hold a restored fragment. In that
            // case it is reused and the method returns, so it is not added twice and its restored
            // arguments are not replaced.
            fragmentNew = supportFragmentManager.findFragmentById(R.id.love_car_fragment) as? MyJaldaTiaFragment
            if (fragmentNew != null) return
            fragmentNew = MyJaldaTiaFragment()
        }
        // If the state has already been saved, commitAllowingStateLoss does not throw. Instead the
        // add can be lost.
        fragmentNew!!.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.love_car_fragment, fragmentNew!!)
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the fragment only through this explicit call.
        if (fragmentNew != null) fragmentNew!!.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /** 权限请求结果回调，转发给Fragment */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (fragmentNew != null) fragmentNew!!.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }
}
