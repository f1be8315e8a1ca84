/*
 * Hosts the topic editor inside R.id.fragment_container. onCreate sets the layout and status bar,
 * then calls initView and initData. initData copies the intent extras into fields, falling back to
 * defaults when they are absent. It then installs a TopicAllEditorFragment built from those
 * fields, but only if the container is still empty. onKeyDown routes back presses to the hosted
 * fragment instead of the activity.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM
import cn.DorteMex.Activity.forum.edit.TopicAllEditorFragment
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.android.R
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.annotation.lib_router_annotation.Router

/**
 * Registers the route /bbs/topic/create, declares which parameters are ints and which are strings,
 * and names a login interceptor.
 */
@Router(
        value = ["/bbs/topic/create"],
        intParams = ["type", "sourceType", "backToCircleTab", "interestsId", "subjectType", "askABType", "needJumpToAskListPage", "reEditPublishedTopic"],
        stringParams = ["sourceElement", "activityId", "interestsName"],
        transfer = ["id=>topicId"],
        interceptors = ["login"]
)
class BBSEditorActivity : BaseRxActivity() {
    private var type = 0
    private var askABType = -1
    private var needJumpToAskListPage = -1
    private var reEditPublishedTopic = 0
    private var mBbsEventBusInfo: BBSEventBusInfo? = null
    var mFmContainer: FrameLayout? = null
    private var source: String? = null
    private var sourceType = 0
    private var pid: String? = null
    private var topicId: String? = null
    private var sourceElement: String? = null
    private var interestsId = -1
    private var interestsName: String? = null
    private var subjectType = -1
    private var activityText: String? = null
    private var activityId: String? = null
    fun initData() {
        val intent = intent
        // Without an intent there is nothing to edit, so the activity closes right away.
        if (intent == null) {
            finish()
            return
        }
        type = intent.getIntExtra("type", 2)
        // The extra is read a second time for the cast, which throws ClassCastException if it
        // holds another Serializable type.
        if (intent.getSerializableExtra("BBSEventBusInfo") != null) {
            mBbsEventBusInfo = intent.getSerializableExtra("BBSEventBusInfo") as BBSEventBusInfo
        }
        sourceType = intent.getIntExtra("sourceType", 1)
        pid = intent.getStringExtra("pid")
        topicId = intent.getStringExtra("topicId")
        sourceElement = intent.getStringExtra("sourceElement")
        interestsId = intent.getIntExtra("interestsId", -1)
        interestsName = intent.getStringExtra("interestsName")
        subjectType = intent.getIntExtra("subjectType", -1)
        activityText = intent.getStringExtra("activityText")
        activityId = intent.getStringExtra("activityId")
        askABType = intent.getIntExtra("askABType", -1)
        needJumpToAskListPage = intent.getIntExtra("needJumpToAskListPage", -1)
        reEditPublishedTopic = intent.getIntExtra("reEditPublishedTopic", 0)
        val fm = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // A fragment already in the container, for example one restored after recreation, is kept,
        // so no second editor is stacked on top.
        if (fm != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment
        // Type 8 sets source to "TOPIC_ON_PRODUCT" and passes type 2 through the shadowing local.
        // For example, type 8 opens the editor as type 2. Any other type is passed unchanged with
        // an empty source.
        fragment = if (type == 8) {
            source = "TOPIC_ON_PRODUCT"
            val type = 2
            TopicAllEditorFragment.newInstance(type, askABType, needJumpToAskListPage, mBbsEventBusInfo, pid, topicId, source, sourceType, sourceElement, interestsId, activityText, activityId, subjectType, interestsName, reEditPublishedTopic)
        } else {
            (TopicAllEditorFragment.newInstance(type, askABType, needJumpToAskListPage, mBbsEventBusInfo, pid, topicId, "", sourceType, sourceElement, interestsId, activityText, activityId, subjectType, interestsName, reEditPublishedTopic))
        }
        transaction.replace(R.id.fragment_container, fragment)
        // Lets the commit go through even if the activity state has already been saved, at the
        // cost of losing this transaction on restore.
        transaction.commitAllowingStateLoss()
    }

    fun initView() {
        mFmContainer = findViewById<FrameLayout>(R.id.fragment_container)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bbs_editor)
        setNeedHead(false)
        setStatusBar(resources.getColor(cn.dortemex.kf.R.color.white))
        StatusBarUtil.applyStatusBarStyle(this)
        initView()
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first key-down of a back press (action 0 with no repeats) reaches a
        // BaseBBSViewPagerFM. Returning true in every back case keeps the activity's default back
        // handling from running here.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == 0
                    && event.repeatCount == 0) {
                val fm = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (fm != null && fm is BaseBBSViewPagerFM) {
                    fm.onKeyDownChild(1)
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
