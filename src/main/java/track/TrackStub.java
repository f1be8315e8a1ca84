package track;

/**
 * 存根
 *
 */
public final class TrackStub {
}
