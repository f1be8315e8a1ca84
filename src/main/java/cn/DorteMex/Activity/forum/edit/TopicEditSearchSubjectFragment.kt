/*
 * Shows searched subjects in a vertical list, or an empty-state group when there are none.
 * onViewCreated runs initView, getBundle and initData in that order, so the views and arguments
 * exist before the adapter is attached and setData first runs. A tapped subject goes to
 * mTopicAllEditProcessListener with true. setData can also be called from outside to replace the
 * list and the listener.
 */
package cn.DorteMex.Activity.forum.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.forum.edit.adapter.TopicSearchSubjectAdapter
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import listener.SubjectClickListener
import listener.TopicAllEditProcessListener

class TopicEditSearchSubjectFragment : BaseRxFragment() {

    private var subjectList: List<BBSCircleDetailData>? = null
    private var searchType: String? = null
    private var searchContent: String? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: TopicSearchSubjectAdapter? = null
    private var emptyGroup: LinearLayout? = null
    private var emptySubjectName: THDesignTextView? = null
    var mTopicAllEditProcessListener: TopicAllEditProcessListener? = null


    private fun getBundle() {
        // A missing argument or failed cast leaves subjectList null, which setData shows as the
        // empty state.
        subjectList = arguments?.getSerializable("subjectList") as? MutableList<BBSCircleDetailData>
        searchType = arguments?.getString("searchType", "")
        searchContent = arguments?.getString("searchContent", "")
    }

    private fun initData() {
        if (adapter == null) {
            // The adapter is built only once and kept when the view is recreated; a "reward"
            // search type makes it add a tips header row.
            adapter = TopicSearchSubjectAdapter(searchType == "reward", context)
            adapter?.onSubjectClick = object : SubjectClickListener {
                override fun onSubjectClick(data: BBSCircleDetailData?) {
                    // The field is read at click time, so a listener later replaced by setData is
                    // the one called.
                    mTopicAllEditProcessListener?.onProcessSelectSubjectResult(true, data)
                }
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        setData(subjectList, searchContent, mTopicAllEditProcessListener)
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler)
        emptyGroup = view.findViewById(cn.DorteMex.android.R.id.empty_group)
        emptySubjectName = view.findViewById(cn.DorteMex.android.R.id.tv_empty_subject_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(cn.DorteMex.android.R.layout.bbs_editor_search_tab_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        getBundle()
        initData()
    }

    fun setData(data: List<BBSCircleDetailData>? = null, content: String?, listener: TopicAllEditProcessListener?) {
        this.mTopicAllEditProcessListener = listener
        if (data.isNullOrEmpty()) {
            // For "reward" searches the empty label is blanked; otherwise it shows the search
            // text, or an empty string when that text is null.
            emptySubjectName?.setText(if (searchType == "reward") "" else content ?: "")
            emptySubjectName?.requestLayout()
            recyclerView?.visibility = View.GONE
            emptyGroup?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyGroup?.visibility = View.GONE
            adapter?.setSubjectData(data)
            // Scrolling to position 0 brings the new results, or the tips row, to the top.
            recyclerView?.scrollToPosition(0)
        }
    }
}
