package dsl.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.facebook.yoga.YogaNode

import dsl.parser.model.BaseStyleModel
import dsl.parser.model.BaseViewModel

/**
 * 布局适配器接口
 * 统一不同布局系统的操作
 */
interface LayoutAdapter {
    
    /**
     * 创建容器视图
     * @param context Android Context
     * @return 容器视图
     */
    fun createContainer(context: Context): ViewGroup
    
    /**
     * 添加子视图到父容器
     * @param parent 父容器
     * @param child 子视图
     * @param yogaNode Yoga 节点（如果使用 Yoga 布局）
     */
    fun addChildWithNode(parent: ViewGroup, child: View, yogaNode: YogaNode?)
    
    /**
     * 在指定位置添加子视图
     * @param parent 父容器
     * @param child 子视图
     * @param index 插入位置
     * @param yogaNode Yoga 节点（如果使用 Yoga 布局）
     */
    fun addChildAtWithNode(parent: ViewGroup, child: View, index: Int, yogaNode: YogaNode?)
    
    /**
     * 创建文本视图
     * @param context Android Context
     * @return 文本视图
     */
    fun createTextView(context: Context): TextView
    
    /**
     * 创建图片视图
     * @param context Android Context
     * @return 图片视图
     */
    fun createImageView(context: Context): ImageView
    
    /**
     * 获取子视图对应的节点
     * @param parent 父容器
     * @param child 子视图
     * @return Yoga 节点（如果使用 Yoga 布局）
     */
    fun findYogaNode(parent: ViewGroup, child: View): YogaNode?
    
    /**
     * 应用样式到视图
     * @param view 目标视图
     * @param style 样式模型
     * @param yogaNode Yoga 节点（如果使用 Yoga 布局）
     */
    fun applyStyle(view: View, style: BaseStyleModel?, yogaNode: YogaNode?)
    
    /**
     * 设置默认的 LayoutParams
     * @param view 目标视图
     * @param model 视图模型
     * @param yogaNode Yoga 节点（如果使用 Yoga 布局）
     */
    fun setDefaultLayoutParams(view: View, model: BaseViewModel<*>?, yogaNode: YogaNode?)
    
    /**
     * 获取视图在父容器中的索引
     * @param parent 父容器
     * @param child 子视图
     * @return 索引，如果不存在返回 -1
     */
    fun indexOfChildView(parent: ViewGroup, child: View): Int
    
    /**
     * 直接添加子视图（不使用 Yoga 节点）
     * @param parent 父容器
     * @param child 子视图
     */
    fun addChildView(parent: ViewGroup, child: View)
    
    /**
     * 在指定位置添加子视图（不使用 Yoga 节点）
     * @param parent 父容器
     * @param child 子视图
     * @param index 插入位置
     */
    fun addChildAt(parent: ViewGroup, child: View, index: Int)
}
