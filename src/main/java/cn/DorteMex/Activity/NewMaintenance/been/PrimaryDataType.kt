package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Kinds of PrimaryRecommendData.type. The wire values appear nowhere in the tree: each constant's
 * value is its own name.
 */
enum class PrimaryDataType(val value: String) {
    SCENE("SCENE"),
    PACKAGE("PACKAGE")
}
