/*
 * Stores the returned body in the model, with an empty string for null, and appends any non-empty
 * returned tag ids to the shared tags list.
 */
package cn.DorteMex.Activity.forum.edit

import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import listener.ContentResultCallback

class TopicBodyTagsCallback(
    val model: BBSPostTopicModel,
    val tags: MutableList<Long>
) : ContentResultCallback {

    override fun onContentResult(body: String?, editTagIds: List<Long>?) {
        model.body = body ?: ""
        if (!editTagIds.isNullOrEmpty()) {
            tags.addAll(editTagIds)
        }
    }

}
