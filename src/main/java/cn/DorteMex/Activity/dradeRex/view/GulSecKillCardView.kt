/*
 * Shows a flash-sale card with a session countdown and four product slots, and pages through at
 * most eight products four at a time. bindData stores the data and wires clicks. Only when the
 * session's serverTime differs from the last bound one does it reload the header, start the
 * countdown, fill the slots and start rotation. The inner CountDown writes hours, minutes and
 * seconds into the card's three public text fields; when it finishes it either calls endTime on
 * the callback or sets readyToGetData so that onVisibilityChanged calls it later. Attach and
 * detach keep countDownEndAt so the timer resumes with the time left, and visibility changes stop
 * and restart the rotation.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.dradeRex.cell.SecKillCallBack
import cn.DorteMex.Activity.home.entity.HomeSecKillData
import cn.DorteMex.Activity.home.entity.Product
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignPriceTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.dortemex.kf.R as KfR
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

import app.model.HmsTime

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import io.reactivex.Flowable
import uithread.MainScheduler
import schedulers.RxSchedulers

class GulSecKillCardView(context: Context) : BaseGulView(context) {

    /**
     * One Animation instance is shared by all four product images, and showCardView restarts it on
     * each one.
     */
    private val alphaAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_0_100)

    /**
     * Always holds the four holders created in initView; showCardView indexes it with slots 0 to
     * 3.
     */
    private var productViewHolderList: ArrayList<ProductViewHolder>? = null


    private var tvSecKillTimeTitle: TextView? = null

    /**
     * Public because the nested CountDown writes the time digits straight into these three views;
     * they must be set by initView before a countdown ticks.
     */
    var tvSecKillTimeHour: TuhuMediumTextView? = null
    var tvSecKillTimeMinute: TuhuMediumTextView? = null
    var tvSecKillTimeSec: TuhuMediumTextView? = null


    private var secKillData: HomeSecKillData? = null
    var callBack: SecKillCallBack? = null

    /**
     * serverTime of the last fully bound session, compared in bindData to skip rebuilding the card
     * for the same session.
     */
    private var currentSessionTime: String? = null


    private var disposable: Disposable? = null

    private var ivTitle: ImageView? = null

    private var productList: List<Product>? = null

    private var myCountStarting: CountDownTimer? = null

    override fun getLayoutID(): Int {
        return R.layout.gul_sec_kill_view
    }

    /**
     * Set when the countdown ends while the card is not shown, so endTime is called once the card
     * becomes visible again.
     */
    var readyToGetData = false

    override fun initView() {
        val rootView = findViewById<View?>(R.id.cl_root)
        val params = rootView?.layoutParams
        params?.width = itemWidth
        rootView?.layoutParams = params

        ivTitle = findViewById(R.id.iv_title)
        tvSecKillTimeTitle = findViewById(R.id.tv_seckill_time_point)
        tvSecKillTimeHour = findViewById(R.id.tv_seckill_time_hour)
        tvSecKillTimeMinute = findViewById(R.id.tv_seckill_time_minute)
        tvSecKillTimeSec = findViewById(R.id.tv_seckill_time_sec)
        tvSecKillTimeTitle?.paint?.isFakeBoldText = true

        val ll_content: LinearLayout = findViewById(R.id.ll_sec_kill)
        productViewHolderList = arrayListOf()
        // Creates exactly four slots, matching the four showCardView calls per page.
        for (index in 0..3) {
            val holder = ProductViewHolder(ll_content)
            val layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                layoutParams.topMargin = DisplayUtil.dpToPx(context, 6f)
            }
            ll_content.addView(holder.itemView)
            productViewHolderList!!.add(holder)
        }
    }
    /**
     * True while no countdown is running; cancelCountDownTimer and CountDown.onFinish set it,
     * startCountDownTimer clears it.
     */
    var isover = true;
    fun bindData(
        secKillData: HomeSecKillData?,
        callback: SecKillCallBack,
    ) {
        // With no products the timer is stopped and the card click removed, but the previously
        // stored data and slot bindings stay as they were.
        if (secKillData?.products.isNullOrEmpty()) {
            cancelCountDownTimer()
            setOnClickListener(null)
            return
        }
        this.secKillData = secKillData
        this.productList = secKillData?.products
        this.callBack = callback

        // A tap on the card as a whole opens the first product and reports it as index 0, with its
        // prices packed into a JSON-formatted string.
        setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                val product = secKillData?.products?.firstOrNull()
                if (product != null) {
                    AppRouter.openUrl(context, product.jumpUrl)

                    val priceString =
                        "{\"promotionPrice\": \"${product.takePrice}\", \"referencePrice\": \"${product.originalPrice}\", \"priceDesc\": \"${product.priceDiff}\"}"
                    val jsonObject = JsonObject().apply {
                        addProperty("itemIdStr", product.pid ?: "")
                        addProperty("itemIndex", 0)
                        addProperty("clickUrl", product.jumpUrl ?: "")
                        addProperty("itemPrice", priceString)
                    }
                    callback.clickItemExpose(this@GulSecKillCardView, jsonObject)
                }
            }
        }


        // Returns before any redraw when the same non-blank serverTime comes again, so the
        // countdown, slots and rotation keep running; the data, product list and click listener
        // above are still replaced.
        if (isTheSameData(secKillData?.serverTime, currentSessionTime)) {
            return;
        }

        this.currentSessionTime = secKillData?.serverTime

        if (TextUtils.isEmpty(secKillData?.mainTitleImg)) {
            ivTitle?.setImageResource(R.drawable.ic_xianshimiaosha)
        } else {
            GlideImageLoader.withContext(context).loadSimple(secKillData?.mainTitleImg, ivTitle)
        }

        tvSecKillTimeTitle?.text = secKillData?.roundTitle ?: ""

        // Milliseconds, as CountDownTimer expects; a missing value counts as 0 and ends the
        // session at once.
        val countDownTime = secKillData?.localCountDownTime ?: 0L

        if (countDownTime <= 0) {
            cancelCountDownTimer()
            callBack?.endTime()
        } else {
            // A countdown already in progress is not restarted, even if the new session brings a
            // different duration.
            if (isover) {
                startCountDownTimer(countDownTime)
            }
        }
        showCardView(0, 0)
        showCardView(1, 1)
        showCardView(2, 2)
        showCardView(3, 3)
        // Marks page 0 as shown, so the rotation does not redraw it when it wraps back to page 0.
        lastALong = 0
        autoSwitch()
    }

    // Switches to the next page of four products every 4 seconds (at most two pages)
    private fun autoSwitch() {
        productList?.apply {
            // Example: 8 or more products gives count 8 and max 2, so the ticks 1 and 2 show page
            // 1 (products 4 to 7) and then page 0. With 4 to 7 products max is 1, and the only
            // tick maps to page 0, which is already shown, so nothing changes. With fewer than 4,
            // max is 0 and no tick is emitted.
            if (!this.isNullOrEmpty()) {
                // Dropping the old subscription first keeps two rotations from redrawing the slots
                // at the same time.
                disposable?.apply {
                    dispose()
                    disposable = null
                }
                val count = if (this.size > 8) 8 else this.size
                val max = count / 4


                // Ticks run on the io scheduler and are handled on the main thread, since they
                // touch views.
                disposable = Flowable
                    .intervalRange(1, max.toLong(), 4L, 4L, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.main())
                    .doOnNext {

                        var longrun = it

                        // The last tick maps back to page 0, so rotation always ends on the first
                        // page.
                        if (it >= max) {
                            longrun = 0
                        }

                        if (lastALong != longrun) {
                            val startPos = longrun.toInt() * 4
                            showCardView(0, startPos)
                            showCardView(1, startPos + 1)
                            showCardView(2, startPos + 2)
                            showCardView(3, startPos + 3)
                        }
                        lastALong = longrun
                    }
                    .subscribe()
            }
        }
    }


    /**
     * Hides the slot's price, title and animation, fades in the image, and then, index times 100
     * ms later, reveals the rest, so the four slots appear one after another (0, 100, 200 and 300
     * ms).
     */
    private fun showCardView(index: Int, pos: Int) {
        val vh = productViewHolderList?.get(index)
        if (vh != null) {
            vh.animView?.alpha = 0f
            vh.priceView?.alpha = 0f
            vh.savePriceView?.alpha = 0f
            vh.titleView?.alpha = 0f
            alphaAnim?.duration = 300
            vh.image?.startAnimation(alphaAnim)

            playItemAnim(vh, index * 100L)

            productList?.apply {
                // When pos is past the end of the list, the slot keeps the product and click it
                // showed before.
                if (pos < this.size) {
                    val item = productList?.get(pos)
                    item?.let {
                        // Exposure is reported each time a product is placed in a slot, including
                        // when a page is shown again.
                        callBack?.addItemExpose(pos, it)
                        vh.bindProduct(it)
                        vh.itemView.setOnClickListener {
                            if (!ClickUtil.isFastClick()) {
                                if (item != null) {
                                    AppRouter.openUrl(context, item.jumpUrl)

                                    val priceString =
                                        "{\"promotionPrice\": \"${item.takePrice}\", \"referencePrice\": \"${item.originalPrice}\", \"priceDesc\": \"${item.priceDiff}\"}"
                                    val jsonObject = JsonObject().apply {
                                        addProperty("itemIdStr", item.pid ?: "")
                                        // pos is the index in the whole product list, not the slot
                                        // index; slot 1 of page 1 reports 5.
                                        addProperty("itemIndex", pos)
                                        addProperty("clickUrl", item.jumpUrl ?: "")
                                        addProperty("itemPrice", priceString)
                                    }
                                    callBack?.clickItemExpose(this@GulSecKillCardView, jsonObject)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Index of the page currently shown; -1 before the first bind, which resumeAddExposeList skips
     * through its startPos >= 0 check.
     */
    private var lastALong = -1L


    class ProductViewHolder(parent: ViewGroup) {
        var context: Context? = parent.context
        var itemView: View
        var image: ImageView? = null
        var animView: LottieAnimationView? = null
        var priceView: THDesignPriceTextView? = null
        var saveView: THDesignTextView? = null
        var savePriceView: THDesignTextView? = null
        var titleView: TextView? = null


        init {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.gul_item_sec_kill, parent, false)
            image = itemView.findViewById(R.id.iv_seckill_product)
            animView = itemView.findViewById(R.id.ae_bg)
            priceView = itemView.findViewById(R.id.tv_seckill_price)
            saveView = itemView.findViewById(R.id.tv_save)
            savePriceView = itemView.findViewById(R.id.tv_seckill_save_price)
            titleView = itemView.findViewById(KfR.id.tv_title)
        }

        @SuppressLint("SetTextI18n")
        fun bindProduct(product: Product) {

            // The image side is launchCount * 56 / 375, truncated to an int; a launchCount of 750
            // gives 112.
            val num = (AppState.launchCount * 56) / 375f
            var params = image?.layoutParams
            params?.height = num.toInt()
            params?.width = num.toInt()
            image?.layoutParams = params

            GlideImageLoader.withContext(context).loadSimple(product.productImg, image)

            // Prefixes the currency string resource to the formatted takePrice.
            priceView?.text = StringBuilder().append(context?.resources?.getText(KfR.string.RMB)).append(
                TextUtil.formatStringNumber(product.takePrice)
            ).toString()

            savePriceView?.text = product.priceDiff

            val priceDiff = product.priceDiff ?: ""
            // Savings text longer than five characters drops both labels from 10 to 9 so it fits.
            if (priceDiff.length > 5) {
                saveView?.setTextSize(9f)
                savePriceView?.setTextSize(9f)
            } else {
                saveView?.setTextSize(10f)
                savePriceView?.setTextSize(10f)
            }

            if (TextUtil.isBlankText(product.productShortName)) {
                titleView?.visibility = View.GONE
            } else {
                titleView?.visibility = View.VISIBLE
                titleView?.text = product.productShortName
            }


        }
    }

    /**
     * Also called when an ancestor changes visibility, so changedView need not be this card.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Delivers an endTime that CountDown.onFinish or onAttachedToWindow held back while
            // the card was not shown.
            if (readyToGetData) {
                readyToGetData = false
                callBack?.endTime()
            }

            // Rotation is restarted only when it was stopped. Exposures of the current page are
            // reported again only if the last recorded visibility was not VISIBLE.
            if (disposable == null) {
                if (this.visibility != View.VISIBLE) {
                    resumeAddExposeList()
                }
                autoSwitch()
            }
        } else {
            disposable?.apply {
                dispose()
                this@GulSecKillCardView.disposable = null
            }
        }
        this.visibility = visibility
    }

    /**
     * Last visibility passed to onVisibilityChanged; this member property, not the view's own
     * visibility, is what the code above reads.
     */
    private var visibility = View.VISIBLE

    private fun resumeAddExposeList() {
        // lastALong is a page index, so the page's first product is at lastALong * 4; each
        // in-range product of that page is reported.
        val startPos = lastALong.toInt() * 4
        productList?.apply {
            if (startPos >= 0 && startPos < this.size) {
                for (i in startPos until startPos + 4) {
                    if (i < this.size) {
                        val product = this[i]
                        if (product != null) {
                            callBack?.addItemExpose(i, product)
                        }
                    }
                }
            }
        }
    }


    /**
     * Ticks once a second and keeps a reference to the card so it can write the digits and flags
     * back.
     */
    class CountDown(millisInFuture: Long, private val owner: GulSecKillCardView) : CountDownTimer(millisInFuture, 1000) {

        /**
         * Pads only single digits, so 100 or more hours show as three digits.
         */
        fun padTime(timeStr: String): String {
            return if (timeStr.length == 1) {
                "0$timeStr"
            } else {
                timeStr
            }
        }

        /**
         * Example: time 3725000 ms is 3725 s, shown as 01, 02 and 05.
         */
        override fun onTick(time: Long) {
            val second = time / 1000
            val hmsTime = HmsTime(
                padTime("" + (second / 3600)),
                padTime("" + (second / 60 % 60)),
                padTime("" + (second % 60))
            )

            owner.tvSecKillTimeHour!!.text = hmsTime.hour
            owner.tvSecKillTimeMinute!!.text = hmsTime.minute
            owner.tvSecKillTimeSec!!.text = hmsTime.second
        }

        override fun onFinish() {
            owner.isover = true;
            owner.countDownEndAt = 0L
            // If the card is hidden, the end is only flagged, and onVisibilityChanged calls
            // endTime when the card is shown.
            if (owner.isShown) {
                owner.callBack?.endTime()
            } else {
                owner.readyToGetData = true
            }

        }
    }

    private fun playItemAnim(viewHolder: ProductViewHolder, pos: Long) {
        // Needs a Looper on the calling thread; the task then runs on that thread after the given
        // delay in milliseconds.
        val handler = Handler(Looper.myLooper()!!)
        val task = Runnable {
            // Skips the reveal when the context is invalid by the time the delayed task runs.
            if (Util.isContextInvalid(context)) {
                return@Runnable
            }

            viewHolder.animView?.alpha = 1f
            viewHolder.animView?.playAnimation()
            viewHolder.priceView?.alpha = 1f
            viewHolder.savePriceView?.alpha = 1f
            // The title fades in over 400 ms, while price and savings appear at once.
            val animContent = ValueAnimator.ofFloat(0f, 1f)
            animContent.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                viewHolder.titleView?.alpha = animatedValue
            }
            animContent.duration = 400
            animContent.start()
        }
        handler.postDelayed(task, pos)
    }

    private fun startCountDownTimer(countDownTime: Long) {
        // Cancelling first also clears isover and countDownEndAt, so they must be set again after
        // it.
        cancelCountDownTimer()
        isover = false
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // end time stays right across detach and reattach.
        countDownEndAt = SystemClock.elapsedRealtime() + countDownTime
        myCountStarting = CountDown(countDownTime, this).also {
            it.start()
        }
    }

    /**
     * elapsedRealtime in milliseconds at which the running session ends; 0 when nothing is to be
     * resumed.
     */
    private var countDownEndAt = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes with the time left: 60000 ms remaining at detach and 20 s spent detached
        // restarts the timer at 40000 ms.
        if (countDownEndAt > 0L && myCountStarting == null) {
            val remaining = countDownEndAt - SystemClock.elapsedRealtime()
            countDownEndAt = 0L
            if (remaining > 0) {
                startCountDownTimer(remaining)
            } else if (isShown) {
                callBack?.endTime()
            } else {
                readyToGetData = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The end time is read before cancelling, because cancelCountDownTimer clears it, and
        // restored afterwards for onAttachedToWindow.
        val endAt = if (myCountStarting != null) countDownEndAt else 0L
        cancelCountDownTimer()
        countDownEndAt = endAt
        super.onDetachedFromWindow()
    }

    private fun cancelCountDownTimer() {
        isover = true;
        countDownEndAt = 0L
        myCountStarting?.apply {
            cancel()
            this@GulSecKillCardView.myCountStarting = null
        }
    }

    private fun isTheSameData(tag: String?, other: String?): Boolean {
        // Two blank values never count as the same, so a session without serverTime is rebuilt on
        // every bind.
        if (TextUtil.isBlankText(tag) && TextUtil.isBlankText(other)) return false
        return TextUtils.equals(tag, other)
    }

}
