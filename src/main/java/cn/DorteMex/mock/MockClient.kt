package cn.dortemex.mock

/**
 * One mock session created by MockManager. Mocking is never switched on in this app, so the
 * session carries no server connection; it only records that it was released.
 */
class MockClient {
    var isReleased: Boolean = false
        private set

    fun release() {
        isReleased = true
    }
}
