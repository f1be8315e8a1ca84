/*
 * Declares Tile and its nested TileOption as empty subtypes of Marker.
 */
package app.markers

interface Tile : Marker {
    interface TileOption : Marker
}
