package dsl.parser.model

/** Style of an "Image" node: the layout style plus its resize mode (cover, contain, stretch, ...). */
class ImageStyleModel : LayoutStyleModel() {
    var resizeMode: String? = null
}
