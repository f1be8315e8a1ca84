package listener

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData

/** Click on one subject (circle) item of the editor's subject lists. */
interface SubjectClickListener {
    fun onSubjectClick(data: BBSCircleDetailData?)
}
