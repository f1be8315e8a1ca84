package regex.groups

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Returns a named [MatchGroup]
 *
 * @param name Name of the group.
 * @return [MatchGroup] named [name] or null if such group is not found.
 * @throws UnsupportedOperationException if retrieving groups by name is not supported on this platform.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? =
    (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform."))[name]
