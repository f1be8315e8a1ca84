package com.dortemex.ui.component.reflect.resolver;

/**
 * Resolves a name to the one instance registered under it, so every lookup of a name returns the
 * same object; create returns null for a name that was never registered.
 */
public abstract class InstanceResolver<T> extends BidirectionalResolver<T, T> {

    @Override
    public T create(String name) {
        return typesByName.get(name);
    }
}
