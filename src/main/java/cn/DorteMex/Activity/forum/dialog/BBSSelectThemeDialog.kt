/*
 * Bottom dialog that loads the full circle list from the server, shows it in a vertical list and
 * reports picks through the theme listener. initData builds the adapter and starts the request.
 * The reply either fills the adapter and sizes the window, or dismisses the dialog. The window
 * height grows with the item count up to 80% of the screen, and onResume applies it again.
 */
package cn.DorteMex.Activity.forum.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.forum.adapter.BBSSelectThemeAdapter
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import com.core.android.widget.iconfont.IconFontTextView
import com.trello.rxlifecycle2.android.ActivityEvent
import app.util.ScreenUtils
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BBSSelectThemeDialog : BBSBaseBottomShowDialog() {
    lateinit var llBody: RelativeLayout
    lateinit var close: IconFontTextView
    lateinit var recyclerview: RecyclerView
    var adapter: BBSSelectThemeAdapter? = null
    /**
     * Read only once, in initData, so it must be assigned before that runs; later assignments do
     * not reach the adapter.
     */
    var mOnSelectThemeListener: BBSSelectThemeAdapter.OnSelectThemeListener? = null

    @SuppressLint("AutoDispose")
    private fun reqThemeAllList() {
        // The host must be a BaseRxActivity or this cast throws. Its lifecycle binding stops
        // results from being delivered after the activity's DESTROY event.
        val activity = getActivity() as BaseRxActivity
        // The query runs on the io scheduler, and its result is handled on the main thread, where
        // the views can be touched.
        RetrofitManager.getInstance(
            13
        ).createService(
            BBSService::class.java
        ).searchCircleList(
            null, 2
        ).subscribeOn(
            Schedulers.io()
        ).compose(
            activity.bindUntilEvent(
                ActivityEvent.DESTROY
            )
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<BaseBBST<List<BBSCircleDetailData>>>() {
            override fun onResponse(success: Boolean, response: BaseBBST<List<BBSCircleDetailData>>?) {
                // A null, failed or empty reply closes the dialog instead of showing an empty
                // list; onError does the same for request errors.
                if (response == null || !response.isSuccessful || response.data == null || response.data.isEmpty()) {
                    this@BBSSelectThemeDialog.dismiss()
                    return
                }
                this@BBSSelectThemeDialog.setData(response.data)
            }

            public override fun onError(err: Throwable) {
                this@BBSSelectThemeDialog.dismiss()
            }
        })
    }

    private fun setData(data: List<BBSCircleDetailData>?) {
        // A null list counts as size 0, which leaves the window height unchanged.
        val size = data?.size ?: 0
        setDialogHeight(size)
        adapter?.setData(data)
    }

    private fun setDialogHeight(itemSize: Int) {
        if (itemSize <= 0) {
            return
        }
        // The height needed is a 52dp header plus 68dp per item, capped at 80% of the screen. E.g.
        // screenHeight 2000px at density 3 gives max 1600, header 156 and item 204. So 7 items
        // need 1584 and wrap their content, while 8 need 1788 and get 1600.
        val maxHeight =
            (AppState.screenHeight * 0.8).toInt()
        val topHeight = ScreenUtils.dp2px(context, 52f)
        val itemHeight = ScreenUtils.dp2px(context, 68f)
        if (topHeight + itemHeight * itemSize <= maxHeight) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight
            )
        }
        AppState.screenHeight
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_bbs_select_them_dialog
    }

    /**
     * No fixed height is given here; setDialogHeight sizes the window once the items are known.
     */
    override fun getHeight(): Int? {
        return null
    }

    override fun initData() {
        adapter = BBSSelectThemeAdapter()
        adapter!!.setMOnSelectThemeListener(mOnSelectThemeListener)
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        // initView must have assigned recyclerview first, or this lateinit access throws.
        recyclerview.setLayoutManager(layoutManager)
        recyclerview.setAdapter(adapter)
        reqThemeAllList()
    }

    override fun initView(view: View) {
        llBody = view.findViewById(R.id.ll_theme_body)
        close = view.findViewById(R.id.icon_theme_close)
        recyclerview = view.findViewById(R.id.recyclerview)
        close.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the close icon is handled; any other view routed here is ignored.
        if (v.id == R.id.icon_theme_close) {
            dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        // Applies the height again from the loaded items on each resume. Before the reply arrives
        // the list is empty and nothing changes.
        if (adapter != null && !adapter!!.mList.isEmpty()) {
            setDialogHeight(adapter!!.mList.size)
        }
    }
}
