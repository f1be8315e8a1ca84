/*
 * Turns an action bean's name into a handler, creating a new instance on every call. Back, expose
 * and jump get their own handlers, and any other name gets a no-op handler, so unknown actions do
 * nothing.
 */
package ui.dynamic.element;

import com.dortemex.ui.component.dynamic.action.ActionBean;

import ui.action.ActionHandler2;
import ui.action.BackAction;
import ui.action.ExposeAction;
import ui.action.NoopAction;
import ui.action.RouteAction;

public class ActionFactory {
    public static ActionHandler2 createAction(ActionBean actionBean) {
        String name = actionBean.getName();
        switch (name) {
            case ActionType2.BACK:
                return new BackAction();
            case ActionType2.EXPOSE:
                return new ExposeAction();
            case ActionType2.JUMP:
                return new RouteAction();
            default:
                return new NoopAction();
        }
    }
}
