package app.dsl.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import kotlin.Function1 as IndexCallback

import com.facebook.yoga.YogaNode

import dsl.parser.model.BaseStyleModel
import dsl.parser.model.BaseViewModel

/**
 * 视图创建、布局与样式应用的桥接接口
 */
interface DslViewBridge {

    // 获取子View对应的Yoga节点
    fun getYogaNode(
        parentView: ViewGroup,
        childView: View
    ): YogaNode?

    // 将View添加到指定位置
    fun insertChild(
        parentView: ViewGroup,
        childView: View,
        index: Int
    )

    // 创建一个容器View
    fun createContainer(context: Context): ViewGroup

    // 给View绑定 ViewModel
    fun bindViewModel(
        view: View,
        viewModel: BaseViewModel<*>?,
        yogaNode: YogaNode?
    )

    // 子View添加到父View
    fun attachChild(
        parentView: ViewGroup,
        childView: View,
        index: Int,
        parentNode: YogaNode?
    )

    // 创建一个 ImageView
    fun createImageView(context: Context): ImageView

    // 移除布局
    fun detachChild(
        parentView: ViewGroup,
        childView: View,
        parentNode: YogaNode?
    )

    // 创建一个 TextView
    fun createTextView(context: Context): TextView

    // 移除该View节点
    fun removeView(parentView: ViewGroup, childView: View)

    //获取到它在父View中的索引位置
    fun indexOfChild(parentView: ViewGroup, childView: View): Int

    // 应用样式
    fun applyStyle(
        target: View,
        style: BaseStyleModel?,
        yogaNode: YogaNode?,
        callback: IndexCallback<in String?, String?>? = null
    )
}
