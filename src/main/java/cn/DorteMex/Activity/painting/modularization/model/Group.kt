/*
 * Serializable group of surfaces with an alias, a name and a selected-surface count; selectFlag is
 * its only reassignable property, so selection changes in place.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

data class Group(val groupAlias: String?, val groupName: String?, var selectFlag: Boolean?, val selectSurfaceCount: Int?, val surfaces: List<Surface>?) : Serializable {

    override fun toString(): String {
        return "Group(groupAlias=$groupAlias, groupName=$groupName, selectFlag=$selectFlag, selectSurfaceCount=$selectSurfaceCount, surfaces=$surfaces)"
    }


}
