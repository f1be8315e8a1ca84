/*
 * Maps names to subclasses of the cell base type and creates instances by reflection through each
 * class's no-argument constructor, using the name and type maps inherited from the bidirectional
 * resolver.
 */
package com.dortemex.ui.component.reflect.resolver;

import com.dortemex.ui.component.util.Logger;

public abstract class ClassResolver<BaseCellClass> extends BidirectionalResolver<Class<? extends BaseCellClass>, BaseCellClass> {
    private static final String TAG = "ClassResolver";

    @Override
    public BaseCellClass create(String name) {
        Class<? extends BaseCellClass> baseCellClass = typesByName.get(name);
        if (baseCellClass == null) {
            // An unregistered name throws TypeNotFoundException instead of returning null.
            throw new TypeNotFoundException("Can not find type: " + name + " in ClassResolver");
        }

        try {
            return baseCellClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // When instantiation fails, the exception is logged and the method returns null to the
            // caller.
            Logger.printException(e);
            String msg = e.getMessage();
        }
        return null;
    }

    public final static class TypeNotFoundException extends RuntimeException {
        public TypeNotFoundException(String message) {
            super(message);
        }
    }

}
