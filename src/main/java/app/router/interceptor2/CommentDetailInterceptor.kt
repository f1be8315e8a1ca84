/*
 * Handles the comment detail route by launching CommentDetailRNActivity itself instead of
 * proceeding. It builds a fresh Bundle from the request extras, choosing ru_key from intotype and
 * resolving a commentId. It then starts the activity and returns chain.interrupt().
 */
package app.router.interceptor2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.router3.Interceptor2
import app.router3.RouteResult
import cn.DorteMex.Activity.tireinfo.CommentDetailRNActivity
import cn.DorteMex.domain.ProductComments
import cn.DorteMex.domain.store.StoreComment
import cn.dortemex.annotation.lib_router_annotation.Interceptor

/**
 * 注解拦截器 评论详情跳转
 */
@Interceptor("COMMENT_DETAIL_AB")
class CommentDetailInterceptor : Interceptor2 {
    override fun intercept(it: Interceptor2.Chain): RouteResult {
        val context = it.context
        val request = it.request
        var rebundle: Bundle? = null
        val bundle = Bundle()
        // Without request extras the bundle stays empty, so the activity opens with no ru_key or
        // commentId.
        if (it.request != null) {
            rebundle = it.request!!.extras
        }
        val requestCode = it.request!!.requestCode
        if (rebundle != null) {
            bundle.putString("intotype", rebundle.getString("intotype"))
            // "md" selects the shop comment path as ru_key; any other intotype, including a
            // missing one, selects the accessory comment path.
            if ("md" == rebundle.getString("intotype")) {
                bundle.putString("ru_key", "/shop/commentDetail")
            } else {
                bundle.putString("ru_key", "/accessory/item/comments/comment")
            }
            //是否需要显示分享按钮  true显示
            bundle.putBoolean("shareComment", rebundle.getBoolean("shareComment"))
            // 已有非空 commentId 时不再从评论对象中取
            var hasCommentId = false
            if (rebundle.containsKey("commentId")){
                val commentId = rebundle.getString("commentId")
                if (!commentId.isNullOrEmpty()) {
                    bundle.putString("commentId", rebundle.getString("commentId"))
                    hasCommentId = true
                }
            }
            // The fallback tries a serialized "Comment" entry first, then "storeComment". When
            // neither matches its expected type, no commentId extra is sent.
            if (!hasCommentId) {
                if (rebundle.containsKey("Comment") && rebundle.getSerializable("Comment") is ProductComments) {
                    val productComments =
                        rebundle.getSerializable("Comment") as ProductComments
                    bundle.putString("commentId", productComments.commentId.toString())
                } else if (rebundle.containsKey("storeComment") && rebundle.getSerializable("storeComment") is StoreComment) {
                    val productComments =
                        rebundle.getSerializable("storeComment") as ProductComments
                    bundle.putString("commentId", productComments.commentId.toString())
                }
            }
        }
        val intent = Intent()
        intent.setClass(context, CommentDetailRNActivity::class.java)
        intent.putExtras(bundle)
        // The launch target is the fragment if present, otherwise the context as an Activity,
        // otherwise any other context with FLAG_ACTIVITY_NEW_TASK, which a non-Activity context
        // needs to start an activity. A requestCode above 0 uses startActivityForResult; 0 or
        // below starts without a result, as does the non-Activity path.
        if (it.fragment != null) {
            if (requestCode > 0) it.fragment!!.startActivityForResult(intent, requestCode) else it.fragment!!.startActivity(
                intent
            )
        } else {
            if (it.context is Activity) {
                if (requestCode > 0) (it.context as Activity).startActivityForResult(
                    intent,
                    requestCode
                ) else it.context.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.context.startActivity(intent)
            }
        }
        return it.interrupt()
    }
}
