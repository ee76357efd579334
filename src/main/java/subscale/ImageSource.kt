package subscale

import android.net.Uri

/** Where a large image is read from: a content or file uri. */
class ImageSource(val uri: Uri)
