package unnamed

/** What a [BaseDialog] shows; a null text leaves that part out. */
data class DialogConfig(
    val title: String? = null,
    val message: String? = null,
    val positiveButton: String? = null,
    val neutralButton: String? = null,
    val negativeButton: String? = null,
    val items: List<String>? = null,
    val layoutRes: Int? = null,
    val isCancelable: Boolean = true,
    val isRegistered: Boolean = false,
)
