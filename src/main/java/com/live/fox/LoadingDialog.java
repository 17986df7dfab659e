package com.live.fox;

import app.base.ProfileListenerHost;

/**
 * The loading dialog of the start-up dialog queue; it takes the queue's first slot.
 */
public class LoadingDialog extends ProfileListenerHost {
}
