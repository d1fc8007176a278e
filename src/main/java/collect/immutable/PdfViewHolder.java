package collect.immutable;

/** The listeners the viewer reports to, set by PdfLoader for each load. */
public final class PdfViewHolder {
    public Object linkHandler;
    /** The activity: load errors, long press, tap and move. */
    public Object activity;
    public Object scrollListener;
    public Object loadCompleteCallback;
    public Object pageChangeCallback;
    public Object renderListener;
    public Object tapListener;
    public Object drawListener;
}
