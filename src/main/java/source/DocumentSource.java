package source;

import android.net.Uri;

/** The document to open, by its Uri. */
public final class DocumentSource {
    public Uri uri;
}
