package unnamed

/** A view model that loads again after a failed load, when the error dialog's OK is tapped. */
interface ErrorReloadable {
    fun errorReloadData()
}
