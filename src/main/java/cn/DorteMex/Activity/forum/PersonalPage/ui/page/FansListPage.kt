package cn.DorteMex.Activity.forum.PersonalPage.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.pullrefresh.OnRefreshListener
import cn.DorteMex.Activity.forum.PersonalPage.ui.module.FansListFeedModule
import cn.DorteMex.util.router.RouterUtil
import cn.dortemex.kf.R
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig

/**
 * 粉丝列表 page of /bbs/fansList: a title bar over the FansListFeedModule list, pull to refresh.
 * The route's int "id" is the user whose fans are listed; "backToCircleTab" 1 makes the back key
 * open the community tab, as the topic detail does.
 */
class FansListPage(activity: FragmentActivity, bundle: Bundle?) : BasePage(activity, bundle) {

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.layout_bbs_topic_list, parent, false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        recyclerView = contentView.findViewById(R.id.rv_list)
        contentView.findViewById<TextView>(xcrash.lib.R.id.title)?.text = "粉丝"
        contentView.findViewById<View>(cn.DorteMex.android.R.id.txt_back)?.setOnClickListener {
            handleBack()
            activity.finish()
        }
    }

    override fun getContainerView(): ViewGroup? = recyclerView

    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        registerModule(FansListFeedModule::class.java)
        val list = ArrayList<ModuleConfig>()
        list.add(
            ModuleConfig(
                FansListFeedModule::class.java.simpleName, "0",
                FansListFeedModule::class.java.simpleName, list.size
            )
        )
        setModuleList(list)
        setRefreshEnabled(true, OnRefreshListener {
            dataCenter.getOrCreateEvent(FansListFeedModule.REFRESH, Boolean::class.java).value = true
        })
        dataCenter.getLiveData(FansListFeedModule.REFRESH_FINISH, Boolean::class.java)
            .observe(lifecycleOwner, Observer { finishRefresh() })
        val id = dataCenter.bundle?.getInt("id", 0) ?: 0
        // Without an id the request carries none and the server lists the logged-in user's fans.
        dataCenter.getOrCreateEvent(FansListFeedModule.EVENT_USER_ID, String::class.java).value =
            if (id > 0) id.toString() else null
    }

    /** Back from the fans list: with backToCircleTab 1 the community tab is opened. */
    fun handleBack() {
        if (dataCenter.bundle?.getInt("backToCircleTab", 0) == 1) {
            RouterUtil.open(context, "/bbs/community?key=106")
        }
    }
}
