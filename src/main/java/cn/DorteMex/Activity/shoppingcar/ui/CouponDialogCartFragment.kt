/*
 * A bottom-sheet dialog that lists the coupons available for the shopping cart. newInstance stores
 * an optional preloaded coupon list and a useType in the arguments. onViewCreated reads them,
 * binds the views, and then calls initView and initData in that order. initData shows the
 * preloaded list or fetches one from ShoppingCartService, and refreshCouponList turns either into
 * adapter rows. Tapping a coupon asks the presenter for that coupon's rule; showResult then
 * reloads the list and shows a message.
 */
package cn.DorteMex.Activity.shoppingcar.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenterImpl
import cn.DorteMex.Activity.Coupon.view.CouponView
import cn.DorteMex.Activity.shoppingcar.adapter.CouponCartAdapter
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean
import cn.DorteMex.Activity.shoppingcar.holder.CouponCartHolder
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.Response
import cn.DorteMex.util.RxTransformers
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.kf.R
import com.dortemex.ab.R as ABR
import net.tsz.afinal.common.observable.BaseMaybeObserver
import net.tsz.afinal.common.service.ShoppingCartService
import net.tsz.afinal.http.RetrofitManager
import window.WindowUtil

class CouponDialogCartFragment : BaseRxV4DialogFragment(), CouponView {

    /**
     * Only checked for being non-empty; together with a non-empty preloaded list, it skips the
     * network request.
     */
    var useType: String? = null
    private lateinit var couponsClose: TextView
    private lateinit var couponList: RecyclerView
    private lateinit var txtCouponSticky: TextView
    private lateinit var rlEmpty: RelativeLayout
    var couponAdapter: CouponCartAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    var presenter: CouponPresenterImpl? = null

    /**
     * Rows shown by the adapter, including an inserted title row when there is one.
     */
    var couponItems: MutableList<ThreeCouponBean> = mutableListOf()
    /**
     * Preloaded coupons taken from the fragment arguments.
     */
    var coupons = arrayListOf<ThreeCouponBean>()

    /**
     * Disposal is bound to the fragment lifecycle through RxTransformers.dialogFragmentLifecycle.
     */
    @SuppressLint("AutoDispose")
    private fun requestCoupons() {
        RetrofitManager.getInstance(9).createService(ShoppingCartService::class.java)
            .getCouponList()
            .compose(RxTransformers.dialogFragmentLifecycle(this))
            .subscribe(object : BaseMaybeObserver<Response<ArrayList<ThreeCouponBean>>>(null) {
                override fun onResponse(z: Boolean, response: Response<ArrayList<ThreeCouponBean>>) {
                    // A failed or empty response shows the empty view and leaves the rows already
                    // in couponItems as they are.
                    if (response.isSuccessful && response.data != null && response.data.size > 0) {
                        refreshCouponList(response.data)
                    } else {
                        rlEmpty.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * If the first coupon is selected and there are more, a title row is inserted at index 1. For
     * example, [A selected, B, C] becomes [A, title, B, C], while a single selected coupon gets no
     * title. The insert changes the caller's list itself.
     */
    private fun refreshCouponList(list: ArrayList<ThreeCouponBean>?) {
        couponItems.clear()
        val isEmpty = list.isNullOrEmpty()
        if (!isEmpty) {
            if (list!![0].isSelected && list.size > 1) {
                val bean = ThreeCouponBean()
                bean.isHasTitle = true
                list.add(1, bean)
            }
            for (bean in list) {
                // Every rule description starts collapsed after each refresh.
                bean.isRuleDescriptionExpand = false
            }
            couponItems.addAll(list)
            couponAdapter?.setData(couponItems)
            rlEmpty.visibility = View.GONE
        } else {
            rlEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * A null bean does nothing. Otherwise the list is reloaded whether the claim succeeded or not,
     * and the message reports the outcome.
     */
    override fun showResult(i: Int, bean: BaseBean?) {
        bean ?: return
        requestCoupons()
        if (bean.isSuccessful) {
            NotifyMsgHelper.showMessage(mContext, "优惠券已领取", view)
        } else {
            NotifyMsgHelper.showMessage(mContext, "优惠券领取失败", view)
        }
    }

    fun initData() {
        if (presenter == null) {
            // Created only once, so repeated initData calls reuse the same presenter.
            presenter = CouponPresenterImpl(this, this)
        }
        // Preloaded coupons are used only when useType is non-empty as well. With the default
        // useType of "", the list is always fetched.
        if (TextUtils.isEmpty(useType).not() && coupons.isNullOrEmpty().not()) {
            refreshCouponList(coupons)
        } else {
            requestCoupons()
        }
    }

    override fun showCoupons(list: MutableList<CouponBean>?) {

    }

    override fun showPromotions(list: MutableList<PromotionInfo>?) {

    }

    fun initView() {
        couponsClose.setOnClickListener(this)
        couponAdapter = CouponCartAdapter(mContext)
        layoutManager = LinearLayoutManager(mContext)
        couponList.layoutManager = layoutManager
        couponList.adapter = couponAdapter

        couponAdapter?.setClickListener(object : CouponCartHolder.ClickListener {
            override fun onCouponClick(i: Int) {
                // Positions outside couponItems are ignored. The index counts the inserted title
                // row too.
                if (couponItems != null && couponItems.size > i) {
                    val ruleGuid = couponItems[i].getRuleGuid
                    presenter?.fetchCouponRule(i, ruleGuid)
                }

            }
        })
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.coupons_close) {
            // close dialog
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // requestFeature must run before the dialog's content is set, which is why the window is
        // set up here, before inflation.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        if (window != null) {
            WindowUtil.setup(0, window)
        }
        val wlp = window?.attributes
        // Anchors the sheet to the bottom edge, centered horizontally.
        wlp?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        wlp?.windowAnimations = ABR.style.ActionSheetDialogAnimation
        window?.attributes = wlp
        return inflater.inflate(R.layout.dialog_coupon_cart_structed, container, false)
    }

    override fun onResume() {
        if (dialog?.window != null) {
            // Sets full screen width and 80% of the screen height, for example 1536 px on a 1920
            // px screen.
            dialog?.window?.setLayout(
                ScreenUtil.screenWidth,
                (ScreenUtil.screenHeight * 0.8).toInt()
            )
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // If the key is absent, coupons stays an empty list.
            if ((arguments as Bundle).getSerializable("coupons") != null) {
                coupons = (arguments as Bundle).getSerializable("coupons") as ArrayList<ThreeCouponBean>
            }
            useType = (arguments as Bundle).getString("useType")
        }
        // The lateinit views must be bound before initView and initData, because both use them and
        // reading one earlier throws.
        couponsClose = view.findViewById(R.id.coupons_close)
        couponList = view.findViewById(R.id.coupon_list)
        txtCouponSticky = view.findViewById(R.id.txt_coupon_sticky)
        rlEmpty = view.findViewById(R.id.rl_empty)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * A null coupons list leaves the "coupons" key out, so onViewCreated keeps the empty list
         * and a fetch follows.
         */
        fun newInstance(
            coupons: ArrayList<ThreeCouponBean>?,
            useType: String? = ""
        ): CouponDialogCartFragment {
            val fragment = CouponDialogCartFragment()
            val bundle = Bundle().apply {
                if (coupons != null) {
                    putSerializable("coupons", coupons)
                }
                putString("useType", useType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
