/*
 * Runs an image carousel on a RotateImageView. A URL list is handed in. The first URL is loaded
 * into the view and the rest are fetched in the background. When all those requests complete,
 * circular mode plays a short sweep animation, and then a 40 ms ticker takes over. Touch events go
 * through a GestureDetector whose scroll and fling callbacks change scrollOffset, a signed count
 * of pending steps. Each tick uses up one step by showing the next or previous image. currentIndex
 * and scrollOffset are shared by the gesture callbacks, the animator and the ticker, which all run
 * on the main thread.
 */
package cn.DorteMex.Activity.home.cms.view

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * 轮播图控制
 */
class RotateController (private val rotateView: RotateImageView, context: Context) :
    LifecycleObserver {
    /**
     * Set true only when a non-circular rotation starts or when the sweep reaches index 0. Until
     * then, ticks still use up scrollOffset but leave the image unchanged.
     */
    private var running: Boolean = false
    /**
     * Kept apart from disposables so that startTimer can dispose an earlier ticker before it
     * starts a new one.
     */
    private var timerDisposable: Disposable? = null
    
    /**
     * Index into imageUrls of the image shown. It wraps in both directions.
     */
    private var currentIndex = 0
    /**
     * A positive value makes each tick call showNextImage and a negative one calls
     * showPreviousImage. Each tick moves the value one step toward 0.
     */
    private var scrollOffset: Int = 0
    private var animator: ValueAnimator? = null
    /**
     * Gets onStart when rotation begins and onClick on a single tap.
     */
    var listener: RotateListener? = null
    // 使用CompositeDisposable管理订阅
    private val disposables = CompositeDisposable()
    /**
     * Filled only when setImageList gets two or more URLs.
     */
    private val imageUrls = java.util.ArrayList<String>()
    /**
     * Chooses whether startRotation plays the sweep animation before the ticker starts.
     */
    private var circular = true
    private val gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent?): Boolean {
            // Returning true makes handleTouchEvent report ACTION_DOWN as consumed, so the view
            // keeps receiving the move and up events of the gesture.
            return true
        }

        override fun onShowPress(event: MotionEvent?) {}

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            listener?.onClick()
            return true
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
            distanceY: Float
        ): Boolean {
            // 根据滑动距离调整offset的大小
            if (abs(distanceX) < 1) {
                // distanceX is the previous x minus the current x, so a positive value means the
                // finger moved left. Moves under 1 px clear any pending steps.
                scrollOffset = 0
            } else if (abs(distanceX) < 3) {
                // Moves of 1 px up to 3 px set exactly one step, replacing any count built up
                // before.
                if (distanceX > 0) {
                    scrollOffset = -1
                } else if (distanceX < 0) {
                    scrollOffset = 1
                }
            } else {
                // For larger moves, an offset of the opposite sign is walked one step per call,
                // while an offset of the same sign is pinned at 1. For example, starting at 2 with
                // distanceX 5, three calls give 1, 0, -1, and later calls keep it at -1.
                if (distanceX > 0) {
                    if (scrollOffset < 0) {
                        scrollOffset = 0
                    }
                    scrollOffset--
                } else {
                    if (scrollOffset > 0) {
                        scrollOffset = 0
                    }
                    scrollOffset++
                }
            }

            return true
        }

        override fun onLongPress(event: MotionEvent?) {}

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent?, velocityX: Float,
            velocityY: Float
        ): Boolean {
            // 根据滑动的速度调整offset的大小
            if (abs(velocityX) < 150) {
                // Flings slower than 150 px/s add no steps.
                return false
            }
            if (velocityX > 0) {

                // Ten steps at one per 40 ms tick means about 400 ms of image changes.
                scrollOffset += 10
            } else {
                scrollOffset -= 10
            }
            return true
        }
    })

    init {
        // 禁止长按
        gestureDetector.setIsLongpressEnabled(false)

        // A context that is not an AppCompatActivity skips this step, so ON_DESTROY handling then
        // relies on callers invoking onDestroy themselves.
        if (context is AppCompatActivity) {
            context.lifecycle.a(this)
        }
    }
    /**
     * 显示下一张图片，当轮播到最后一张时回到第1张,
     */
    private fun showNextImage() {
        if (!running) {
            return
        }
        // For example, with 3 URLs the index goes 2 → 3 → 0.
        currentIndex++
        if (currentIndex >= imageUrls.size) {
            currentIndex = 0
        }
        Glide.with(rotateView)
            .load(imageUrls[currentIndex])
            .u()
            .M0(rotateView.drawable) // 占位图为上一次显示的图
            .into(rotateView)
    }

    /**
     * Loads url into the view on the main thread and completes as soon as the Glide request is
     * started, without waiting for the image.
     */
    private fun createLoadObservable(url: String): Completable {
        return Completable.create { status ->
                Glide.with(rotateView)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.c)
                    .into(rotateView)
                status.onComplete()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Runs its Glide chain on the io scheduler without targeting the view, then completes.
     */
    private fun createDownloadObservable(url: String): Completable {
        return Completable.create { status ->
            Glide.with(rotateView)
                .n()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.c)
                .Z1()
                status.onComplete()
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    private fun startTimer() {
        timerDisposable?.dispose()
        // A 40 ms interval allows up to 25 image changes per second while scrollOffset is not
        // zero.
        timerDisposable = Observable.interval(40, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<Any?>>(object : DisposableObserver<Any?>() {
                override fun onNext(nSecond: Any?) {
                    onTick((nSecond as Long))
                }

                override fun onError(t: Throwable) {}

                override fun onComplete() {}

                // For example, after a rightward fling that sets 10, the next ten ticks each call
                // showNextImage.
                private fun onTick(nSecond: Long) {
                    // 每次计时按offset切换一张，并让offset向0靠近
                    if (scrollOffset > 0) {
                        scrollOffset--
                        showNextImage()
                    } else if (scrollOffset < 0) {
                        scrollOffset++
                        showPreviousImage()
                    }
                }
            })
    }

    private fun startRotation() {
        listener?.onStart()
        // Without circular mode the ticker starts at once and shows nothing until a gesture sets
        // scrollOffset.
        if (!circular) {
            running = true
            startTimer()
            return
        }
        // Animates from 1 to the list size over 1800 ms (500 × 3 × 1.2). With 4 URLs the values
        // run 1..4, and 4 wraps to index 0.
        animator = ValueAnimator.ofObject(IntEvaluator(), 1, imageUrls.size)
        animator?.setDuration((500 * 3 * 1.2).toLong())
        animator?.addUpdateListener { animation ->
            val nextIndex =
                animation.animatedValue as Int
            // Frames near each other often give the same Int, so a repeated value does not reload
            // the image.
            if (currentIndex == nextIndex) {
                return@addUpdateListener
            }
            var index: Int = nextIndex
            if (nextIndex >= imageUrls.size) index = 0
            currentIndex = index
            Glide.with(rotateView)
                .load(imageUrls[currentIndex])
                .u()
                .M0(rotateView.drawable)
                .into(rotateView)
            // Index 0 can only come from the wrapped end value, because the animation starts at 1.
            // This starts the ticker once the sweep has ended.
            if (currentIndex == 0) {
                running = true
                startTimer()
            }
        }
        animator?.start()
    }

    /**
     * An empty list keeps only the circular flag. One URL is shown statically with no timer. Two
     * or more are appended to imageUrls and rotated.
     */
    fun setImageList(imageList: List<String>, circular: Boolean = true) {
        this.circular = circular
        if (imageList.isEmpty()) {
            return
        }
        if (imageList.size == 1) {
            showSingleImage(imageList[0])
        } else {
            rotateView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageUrls.addAll(imageList)
            loadAllImages()
        }
    }

    private fun loadAllImages() {
        val observables: MutableList<Completable> =
            ArrayList()
        imageUrls.forEachIndexed { index, url ->
            observables.add(if(index == 0) createLoadObservable(url) else createDownloadObservable(url))
        }
        // mergeDelayError subscribes to every load and completes only after all of them complete.
        // startRotation then runs on the main thread.
        Completable.mergeDelayError(observables)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // 所有图片下载完成后开始轮播
                    startRotation()
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.c(d)
                }
            })
    }


    /**
     * 显示上一张图片，当轮播到第1张之前时回到最后一张,
     */
    private fun showPreviousImage() {
        if (!running) {
            return
        }
        currentIndex--
        if (currentIndex < 0) {
            // For example, with 3 URLs the index goes 0 → -1 → 2.
            currentIndex = imageUrls.size - 1
        }
        Glide.with(rotateView)
            .load(imageUrls[currentIndex])
            .u()
            .M0(rotateView.drawable) // 占位图为上一次显示的图
            .into(rotateView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposes the loading subscription, the ticker and the sweep animation. The null-safe
        // calls cover the case where rotation never started.
        disposables.dispose()
        timerDisposable?.dispose()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    fun showSingleImage(imageUrl: String) {
        // CENTER_CROP here differs from the FIT_CENTER used for lists. running stays false, so
        // gestures change nothing.
        rotateView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(rotateView).load(imageUrl).u()
            .into(rotateView)
    }

    fun handleTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // The reset happens before the event reaches the detector, so a fling raised by
                // the same ACTION_UP still sets its ±10 afterwards.
                scrollOffset = 0
            }
        }
        val parent = rotateView.getParent()
        // Sent on every event so that a scrolling parent cannot take over a horizontal drag on the
        // carousel.
        parent?.requestDisallowInterceptTouchEvent(true)

        return gestureDetector.onTouchEvent(event)
    }
}
