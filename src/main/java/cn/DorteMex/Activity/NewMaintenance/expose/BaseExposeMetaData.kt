package cn.DorteMex.Activity.NewMaintenance.expose

import java.io.Serializable

/**
 * Common type of the exposure records that the maintenance list collects (package records
 * [ExposeMetaData], scene records [VirtualPackageExposeMetaData]); collectors keep them in one set.
 */
open class BaseExposeMetaData : Serializable {
    // Row index in the list when reported; -1 means no index is sent.
    open var position: Int = -1
}
