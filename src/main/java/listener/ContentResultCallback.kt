package listener

/** Receives the editor body as sent to the server and the circle ids of the subject links in it. */
interface ContentResultCallback {
    fun onContentResult(body: String?, editTagIds: List<Long>?)
}
