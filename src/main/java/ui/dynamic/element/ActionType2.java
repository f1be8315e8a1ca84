/*
 * Action names matched by ActionFactory; any other name gets a no-op handler.
 */
package ui.dynamic.element;

public interface ActionType2 {
    public static final String BACK = "back";
    public static final String EXPOSE = "expose";
    public static final String JUMP = "jump";
}
