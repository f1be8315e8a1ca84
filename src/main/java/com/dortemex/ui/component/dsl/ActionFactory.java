/*
 * Maps an ActionBean's name to a new action object: jump, expose and back each get their own
 * action class, and any other name gets an EmptyAction.
 */
package com.dortemex.ui.component.dsl;

import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.action.Action2;
import com.dortemex.ui.component.dynamic.action.BackPressAction;
import com.dortemex.ui.component.dynamic.action.EmptyAction;
import com.dortemex.ui.component.dynamic.action.ExposeAction;
import com.dortemex.ui.component.dynamic.action.UrlAction;

/**
 * Action工厂类
 */
public class ActionFactory {
    public static Action2 create(ActionBean action) {
        // A switch on a String throws NullPointerException when getName() returns null.
        switch (action.getName()) {
            case ActionNames.JUMP:
                return new UrlAction();
            case ActionNames.EXPOSE:
                return new ExposeAction();
            case ActionNames.BACK:
                return new BackPressAction();
            default:
                return new EmptyAction();
        }
    }
}
