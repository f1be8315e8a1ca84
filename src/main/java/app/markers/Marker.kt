package app.markers

/**
 * Root marker interface with no members; Frame, Outline and Tile extend it.
 */
interface Marker
