package notice;

/**
 * Told when chat notices are cleared and when a message has been read, so the host can update
 * its notification badge.
 */
public interface NoticeCallback {

    void onNoticeCleared();

    void onMessageRead(String msgId);
}
