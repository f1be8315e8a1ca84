package listener;

/**
 * Event listener the host app registers on KeFuClient; KeFuClient only stores and hands it out.
 */
public interface KeFuEventListener {
}
