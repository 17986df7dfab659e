// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

/** Told the details of the products asked for; details is null when none could be had. */
public interface ProductDetailsResponseListener {
    void onDetailsResponse(List<String> details);
}
