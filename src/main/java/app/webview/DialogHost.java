/*
 * Exposes the state a web page fragment shares with its web clients and script callbacks as plain
 * public fields, so those helpers can read and switch the page directly. It adds no behaviour of
 * its own; the subclasses and helpers keep these fields in step.
 */
package app.webview;

import android.view.View;
import android.widget.ProgressBar;

/**
 * A web page fragment as its WebViewClient, chrome clients and JS callbacks see it: the page's
 * address, its load state and the views they switch.
 */
public abstract class DialogHost extends BaseWebFragment {
    /** Read to make sure the class is initialised before a dialog callback runs. */
    public static int initTrigger;
    /**
     * Starts as an empty string rather than null.
     */
    public String url = "";
    /** Set once the first page has finished loading. */
    public boolean isLoadFinish;
    /** Set when the current page failed to load. */
    public boolean loadError;
    /** Whether a failed load shows errorView in place of contentView. */
    public boolean errorViewEnabled = true;
    /** Whether the page's own title is shown. */
    public boolean useWebTitle;
    /** 0 keeps links in the page; any other value opens them in the browser. */
    public int toWeb;
    public View contentView;
    public View errorView;
    public ProgressBar progressBar;
}
