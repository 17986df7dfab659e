// Stand-in for the Adjust SDK, which is refused and not rebuilt: only the members this app calls.
package com.adjust.sdk;

import java.io.Serializable;

/** Where an install came from, as attribution reports it. */
public class AdjustAttribution implements Serializable {
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
}
