package cn.DorteMex.Activity.forum.tools;

/**
 * Holder of the editor's shared cache. TopicEditorBaseFragment clears {@link #instance} when its
 * view is destroyed, so nothing held here outlives the editor page.
 */
public class BBSEditorCache {
    public static BBSEditorCache instance;
}
