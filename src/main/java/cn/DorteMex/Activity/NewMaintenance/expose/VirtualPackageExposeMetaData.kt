/*
 * Exposure metadata keyed by scene, expand flag and package types; equality and hashing both use
 * these three values.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

data class VirtualPackageExposeMetaData(val sceneId: String, val expand: Boolean, val packageTypes: List<String>) : BaseExposeMetaData() {
    override fun equals(other: Any?): Boolean {
        val that = other as? VirtualPackageExposeMetaData
        // Lists compare as comma-joined text, so order matters; a mismatch falls back to the base
        // class equals.
        if (sceneId == that?.sceneId
                && that != null && expand == that.expand
                && packageTypes.joinToString(",") == that.packageTypes.joinToString(",")) {
            return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = sceneId.hashCode()
        result = 31 * result + expand.hashCode()
        result = 31 * result + packageTypes.joinToString(",").hashCode()
        return result
    }
}
