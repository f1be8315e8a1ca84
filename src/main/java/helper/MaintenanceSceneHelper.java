package helper;

/**
 * The scene helper the scene order page (MaintenanceSceneOptionalFragment) keeps a field of; the
 * page never makes one or calls anything on it, so it has no members.
 */
public class MaintenanceSceneHelper {
}
