package pushcore;

/**
 * Marks the app's push entry point (PushInitializer), whose operations are all static.
 */
public interface PushApi {
}
