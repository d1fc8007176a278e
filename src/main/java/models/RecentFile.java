package models;

import android.net.Uri;

/** A row of the Files table: a document the viewer has opened or saved. */
public final class RecentFile {
    public int id;
    public String name;
    public Uri uri;
    public Uri originalUri;
    public int page;
}
