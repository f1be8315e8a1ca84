/*
 * Cache key that pairs an object with its owning ScenePackageBeanFactory, plus an active flag.
 */
package cache;

public final class CacheKey {
    public final Object key;
    public final ScenePackageBeanFactory owner;
    /**
     * Volatile, so a write on one thread is visible to readers on other threads; it starts true.
     */
    public volatile boolean active;

    public CacheKey(Object key, ScenePackageBeanFactory owner) {
       this.key = key;
       this.owner = owner;
       this.active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey that = (CacheKey)other;
        // keys are compared by identity, owners by value
        return this.key == that.key &&
                this.owner.equals(that.owner);
    }

    @Override
    public int hashCode() {
        // Adds the key's hash to the hash of the owner's signature; int addition wraps on
        // overflow.
        return (key.hashCode() + this.owner.signature.hashCode());
    }
}
