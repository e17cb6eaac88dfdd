package unnamed

/** What a screen shows ads through; the ads library's AdvertViewerExtensions act on it. */
interface AdvertViewer
