package cn.DorteMex.Activity.NewMaintenance.been

/**
 * The primary category item the user unchecked ("check others" on the primary page): whether it
 * was checked when the command was sent.
 */
class UnCheckPrimaryCategoryItem {
    var checked: Boolean = false
}
