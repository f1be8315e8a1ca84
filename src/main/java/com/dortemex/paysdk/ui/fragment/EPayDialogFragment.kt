/*
 * Shows a bottom sheet listing the order's e-cards so the user can pick which ones pay toward the
 * order, keeping the shared CashierModel's deduction total and remaining amount in step with each
 * tick. The companion holds the model and a Handler set by newIntance. bindData snapshots the card
 * flags and totals into a CpModel before wiring the list, and the item click listener adds or
 * removes a card's balance, rolling it back when checkIfOverPrice or checkIfOver50 reject it.
 * selectedItems mirrors each card's isChecked flag by index and feeds createUsedEkList. When the
 * dialog stops with isUserEk false, reset restores the snapshot and updateUI posts the totals back
 * through the Handler.
 */
package com.dortemex.paysdk.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.dortemex.paysdk.R
import com.dortemex.paysdk.bus.MessageEvent
import com.dortemex.paysdk.model.CardListModel
import com.dortemex.paysdk.model.CashierModel
import com.dortemex.paysdk.model.EkModel
import com.dortemex.paysdk.model.PayModel
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment
import com.dortemex.paysdk.ui.widget.AlertDialog
import com.dortemex.paysdk.ui.widget.adapter.EkAdapter
import com.dortemex.paysdk.utils.GsonUtils
import com.dortemex.paysdk.utils.WLDeviceInfo
import com.dortemex.paysdk.utils.WLLog
import com.dortemex.paysdk.utils.WLToastUtil
import messagebus.MessageBus
import welleto.wang.uilibrary.recyclerview.WLRecyclerView
import com.dortemex.paysdk.ui.recyclerview.adapter.OnItemClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择e卡dialog
 */
class EPayDialogFragment : BaseDialogFragment() {

    /**
     * Companion state is shared by every instance, and newIntance must run before bindData,
     * because CpModel and the click logic read cashierModel from here.
     */
    companion object {
        const val maxSelectedCards = 50

        lateinit var cashierModel: CashierModel

        /**
         * Snapshot taken in bindData, and reset writes it back into cashierModel.
         */
        lateinit var latestCashierModel: CpModel

        /**
         * Receives what 0 carrying the deduction total, then what 1, from updateUI.
         */
        lateinit var updateUI: Handler

        /**
         * Passed straight through to configs in newIntance.
         */
        const val availableCardNums: Int = 0


        /**
         * Overwrites any earlier model and handler in the companion, then sizes the dialog to 80%
         * of screen height at the bottom, e.g. a 2000 px screen gives 1600 px.
         */
        fun newIntance(cashierModel: CashierModel, updateUI: Handler): EPayDialogFragment {
            this.cashierModel = cashierModel
            this.updateUI = updateUI
            val dialogFragment: EPayDialogFragment = EPayDialogFragment()
            dialogFragment.configs(
                R.style.BottomDialogAnimation,
                R.layout.dialog_fragment_eklist, availableCardNums,
                (WLDeviceInfo.getScreenHeight() * 0.80).toInt(),
                BaseDialogFragment.LayoutIndexs.Bottom,
                null
            )
            return dialogFragment
        }
    }

    val mTAG = this::class.java.name
    private lateinit var ekListViewHolder: EKListViewHolder

    internal lateinit var cashierPayListener: CashierPayListener

    /**
     * Counts checkIfOverPrice calls made while nothing remains owed. A deselect that leaves money
     * owed sets it back to 0.
     */
    private var overPriceTimes = 0

    /**
     * Parallel to the card list by index, and rebuilt from the isChecked flags in copyStatus.
     */
    private lateinit var selectedItems: BooleanArray

    /**
     * While false, onStop rolls every selection back to the snapshot.
     */
    internal var isUserEk = false

    interface CashierPayListener {
        fun confirmPay(payModels: List<@JvmSuppressWildcards PayModel>)
    }

    /**
     * Counts checked entries and returns true once the count passes 50, so a 51st card trips it
     * but 50 do not. It logs every entry it visits.
     */
    private fun checkIfOver50(): Boolean {
        var i = 0
        for (ek: Int in 0 until selectedItems.size) {
            WLLog.e(mTAG, "" + ek + " " + selectedItems.size + " " + selectedItems[ek])
            if (selectedItems[ek]) i++
            if (i > 50) return true
        }
        return false
    }

    //实际选择的e卡总金额超额判断
    private fun checkIfOverPrice(): Boolean {
        // et is deduction plus remaining, so the test below holds exactly when the remaining
        // amount is zero or negative.
        val et =
            cashierModel.dikouAmount + cashierModel.orderInfo.orderAmount.amount
        if (cashierModel.dikouAmount >= et) {
            ++overPriceTimes
        }
        // Reports an overrun only when the remaining amount is negative and the counter has
        // reached 2. Trace with amount 100: picking 60 leaves 40 and is not counted; picking 50
        // leaves -10, counter 1, card kept; picking 30 leaves -40, counter 2, rejected.
        return cashierModel.dikouAmount >
                cashierModel.dikouAmount + cashierModel.orderInfo.orderAmount.amount &&
                overPriceTimes > 1
    }

    /**
     * Its array is sized from the companion cashierModel at construction, so cashierModel must be
     * set first.
     */
    class CpModel() {
        val selectStatus: BooleanArray =
            BooleanArray(cashierModel.orderInfo.cardInfo.cardList.size)
        var dikouAmount: Long = 0
        var amount: Long = 0
    }

    /**
     * Copies each card's flag into both the snapshot and a fresh selectedItems, plus both totals,
     * so the two start from the same model state.
     */
    private fun copyStatus(cashierModel: CashierModel): CpModel {
        var cpModel: CpModel = CpModel()
        selectedItems = BooleanArray(cashierModel.orderInfo.cardInfo.cardList.size)
        for (i: Int in 0 until cashierModel.orderInfo.cardInfo.cardList.size) {
            cpModel.selectStatus[i] = cashierModel.orderInfo.cardInfo.cardList[i].isChecked
            selectedItems[i] = cashierModel.orderInfo.cardInfo.cardList[i].isChecked
        }
        cpModel.dikouAmount = cashierModel.dikouAmount
        cpModel.amount = cashierModel.orderInfo.orderAmount.amount
        return cpModel
    }

    //创建e卡支付请求信息
    internal fun createPayRequest(payMoney: String, ekModel: ArrayList<EkModel>): List<PayModel> {

        val requestList = arrayListOf<PayModel>()

        // payMoney must parse as an Int, or toInt throws NumberFormatException (e.g. "12.50").
        // Zero or a negative value yields an empty list.
        if (payMoney.toInt() > 0) {
            val payModel: PayModel = PayModel()
            payModel.payMoney = payMoney
            payModel.payWay = "ACCOUNT_CARD"

            payModel.exts = HashMap()
            // accountNo carries the whole selected card list serialized as a JSON array of
            // EkModel.
            payModel.exts.put(
                "accountNo",
                GsonUtils.toJson(ekModel, object : TypeToken<ArrayList<EkModel>>() {}.type)
            )

            requestList.add(payModel)
        }


        return requestList
    }

    //已选e卡列表
    internal fun createUsedEkList(): ArrayList<EkModel> {
        val cardList: ArrayList<CardListModel> = cashierModel.orderInfo.cardInfo.cardList
        val ekList = cardList

        val ekUseList = ArrayList<EkModel>()

        // Cards are read by the same index as selectedItems, so both must share length and order.
        for (index in selectedItems.indices) {
            if (selectedItems[index]) {
                var ekModel = EkModel()
                ekModel.accountNo = ekList[index].acctNo
                ekModel.cardNo = ekList[index].cardNo
                ekModel.exchangeStatus = ekList[index].exchangeStatus
                ekModel.balance = ekList[index].balance.amount
                ekUseList.add(ekModel)
            }
        }
        return ekUseList
    }


    /**
     * Each view is bound in initView before bindData uses it.
     */
    class EKListViewHolder : BaseDialogFragment.ViewHolder() {
        lateinit var rvEk: WLRecyclerView
        lateinit var ivClose: ImageView
        lateinit var tvConfirmPay: TextView
        lateinit var tvTitle: TextView
    }

    /**
     * Writes the snapshot flags back by index, which relies on the card list keeping its length
     * since copyStatus.
     */
    private fun recoverStatus(cashierModel: CashierModel) {
        for (i: Int in 0 until cashierModel.orderInfo.cardInfo.cardList.size) {
            cashierModel.orderInfo.cardInfo.cardList[i].isChecked =
                latestCashierModel.selectStatus[i]
        }
        cashierModel.dikouAmount = latestCashierModel.dikouAmount
        cashierModel.orderInfo.orderAmount.amount = latestCashierModel.amount
    }

    //关闭e卡选择时，需要还原到初始状态
    internal fun reset() {
        if (latestCashierModel != null) {
            recoverStatus(cashierModel)
        }
    }

    //恢复按钮的可点击状态
    private fun resetUiStatus() {
        // Acts only while shown and attached. It re-enables close and confirm and restores the
        // button label on the UI thread.
        if (isVisible && activity != null) {
            activity?.runOnUiThread {
                if (ekListViewHolder != null && ekListViewHolder.ivClose != null && ekListViewHolder.tvConfirmPay != null) {
                    ekListViewHolder.ivClose.isClickable = true
                    ekListViewHolder.tvConfirmPay.isClickable = true
                    ekListViewHolder.tvConfirmPay.text = "使用"
                }
            }
        }
    }

    //更新主界面
    internal fun updateUI() {
        // Sends the deduction total as obj with what 0, then what 1 only when the remaining amount
        // is not negative, and dismisses only if still visible.
        updateUI.sendMessage(Message.obtain(updateUI, 0, cashierModel.dikouAmount))
        if (cashierModel.orderInfo.orderAmount.amount >= 0) {
            updateUI.sendMessage(Message.obtain(updateUI, 1))
        }
        if (isVisible) {
            dismissAllowingStateLoss()
        }
    }

    override fun bindData(viewHolder: BaseDialogFragment.ViewHolder) {

        // The snapshot comes first, so a later reset returns to the state at opening rather than
        // after clicks.
        latestCashierModel = copyStatus(cashierModel)

        val cardList: ArrayList<CardListModel> = cashierModel.orderInfo.cardInfo.cardList

        if (viewHolder is EKListViewHolder) {
            // Queued on the confirm view's message loop rather than run at once.
            viewHolder.tvConfirmPay.post(EPayBindDataRunnable(viewHolder))
            viewHolder.tvConfirmPay.setOnClickListener(
                EPayBindDataConfirmListener(
                    viewHolder,
                    this,
                    cardList
                )
            )
            val manager: LinearLayoutManager = LinearLayoutManager(activity)
            viewHolder.rvEk.layoutManager = manager
            val adapter: EkAdapter = EkAdapter(activity, manager)

            viewHolder.ivClose.setOnClickListener(EPayBindDataResetListener(adapter, this, cardList))

            adapter.setOnItemClickListener(object : OnItemClickListener<CardListModel> {
                override fun onItemClick(position: Int, data: CardListModel, view: View) {
                    // Cards flagged isNonClick cannot be toggled, so an alert explains this and
                    // the state stays as it is.
                    if (data.isNonClick) {

                        activity?.let {
                            it.supportFragmentManager?.let {
                                AlertDialog.showDialog(
                                    it, "该E卡为用户积分兑换，无法取消使用", EPayBindDataDialogClickListener()
                                )
                            }
                        }

                        return
                    }

                    // The row's own check icon, found from the clicked view.
                    val ekSelect: ImageView = view.findViewById(R.id.ekCheckedIv)
                    if (cardList[position].isChecked) {
                        selectedItems[position] = false
                        cardList[position].isChecked = false

                        //选择E卡时，直接判断使用E卡的金额是否超额
                        //点击选择状态，即设置总额度
                        ekSelect.setImageResource(R.drawable.sdk_ic_ek_no_check)
                        // Deselecting gives the balance back. For example, deduction 110 with
                        // remaining -10, minus a 50 card, gives 60 and 40.
                        cashierModel.dikouAmount -= cashierModel.orderInfo.cardInfo.cardList[position].balance.amount.toInt()
                        cashierModel.orderInfo.orderAmount.amount += cashierModel.orderInfo.cardInfo.cardList[position].balance.amount.toInt()
                        // The counter is cleared only while the check reports no overrun and some
                        // amount is still owed. Because checkIfOverPrice also bumps the counter,
                        // calling it here is a counted step too.
                        if (!checkIfOverPrice() && cashierModel.orderInfo.orderAmount.amount > 0) {
                            overPriceTimes = 0
                        }
                    } else {
                        selectedItems[position] = true
                        cardList[position].isChecked = true

                        //选择E卡时，直接判断使用E卡的金额是否超额
                        //点击选择状态，即设置总额度
                        ekSelect.setImageResource(R.drawable.sdk_ic_ek_check)

                        // Kept so either rejection below can restore the exact prior totals.
                        val dkTemp = cashierModel.dikouAmount
                        val ampTemp = cashierModel.orderInfo.orderAmount.amount
                        cashierModel.dikouAmount += cashierModel.orderInfo.cardInfo.cardList[position].balance.amount.toInt()
                        cashierModel.orderInfo.orderAmount.amount -= cashierModel.orderInfo.cardInfo.cardList[position].balance.amount.toInt()
                        // On overrun, the icon, both flags and both totals are undone and a toast
                        // is shown.
                        if (checkIfOverPrice()) {

                            ekSelect.setImageResource(R.drawable.sdk_ic_ek_no_check)
                            selectedItems[position] = false
                            cardList[position].isChecked = false

                            //选择E卡时，直接判断使用E卡的金额是否超额
                            //点击选择状态，即设置总额度
                            cashierModel.dikouAmount = dkTemp
                            cashierModel.orderInfo.orderAmount.amount = ampTemp

                            activity?.let {
                                WLToastUtil.showInCenter(it, it.resources.getString(R.string.overPrice))
                            }
                        }

                        // Runs even after an overrun rollback. The new card is already counted
                        // here unless that rollback cleared it.
                        if (checkIfOver50()) {

                            ekSelect.setImageResource(R.drawable.sdk_ic_ek_no_check)
                            selectedItems[position] = false
                            cardList[position].isChecked = false

                            //选择E卡时，直接判断使用E卡的金额是否超额
                            //点击选择状态，即设置总额度
                            cashierModel.dikouAmount = dkTemp
                            cashierModel.orderInfo.orderAmount.amount = ampTemp
                            activity?.let {
                                WLToastUtil.showInCenter(it, it.resources.getString(R.string.over50))
                            }
                        }
                    }
                }
            })


            viewHolder.rvEk.setRvAdapter(adapter)

            // Refills the list with the same card objects the click listener mutates.
            adapter.setData(cardList)
            adapter.notifyDataSetChanged()
        }


    }

    /**
     * Builds the holder kept in ekListViewHolder, which onStop and resetUiStatus later read.
     */
    override fun initView(view: View): BaseDialogFragment.ViewHolder {
        ekListViewHolder = EKListViewHolder()
        ekListViewHolder.rvEk = view.findViewById<WLRecyclerView>(R.id.rv_ekList)
        ekListViewHolder.ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ekListViewHolder.tvConfirmPay = view.findViewById<TextView>(R.id.tv_confirm_pay)
        ekListViewHolder.tvTitle = view.findViewById<TextView>(R.id.tv_title)
        return ekListViewHolder
    }

    override fun onDetach() {
        super.onDetach()
        // Hides any toast so it does not outlive the dialog.
        WLToastUtil.hide()
    }

    /**
     * Event type 0 finishes the host activity, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.eventType) {
            0 -> {
                activity?.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop.
        MessageBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // reset runs before updateUI, so the handler gets the restored totals. The notify redraws
        // the rows' check icons.
        if (!isUserEk) {
            reset()
            ekListViewHolder.rvEk.adapter?.notifyDataSetChanged()
            updateUI()
        }
        MessageBus.getDefault().unregister(this)
    }

    /**
     * Must be called before cashierPayListener is read, since that field is lateinit.
     */
    fun setOnCashierPayListener(cashierPayListener: CashierPayListener) {
        this.cashierPayListener = cashierPayListener
    }


}
