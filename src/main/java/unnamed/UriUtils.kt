package unnamed

import android.net.Uri

object UriUtils {
    /** True for a file on a server (http or https), false for one on the device. */
    fun isRemote(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"
}
