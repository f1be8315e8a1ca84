package dsl.widget

/**
 * DSL resizeMode values. Each doc line names the ImageView scale type that ImageWidget maps the
 * value to, so "repeat" aligns to start and does not tile.
 */
object ScaleModes {
    /**
     * m: [ImageView.ScaleType.FIT_XY]
     */
    const val modeStretch = "stretch"

    /**
     * m: [ImageView.ScaleType.CENTER]
     */
    const val modeCenter = "center"

    /**
     * m: [ImageView.ScaleType.FIT_START]
     */
    const val modeRepeat = "repeat"

    /**
     * m: [ImageView.ScaleType.CENTER_CROP]
     */
    const val modeCover = "cover"

    /**
     * m: [ImageView.ScaleType.FIT_CENTER]
     */
    const val modeContain = "contain"
}
