package prompt;

import app.base.ProfileListenerHost;

/**
 * The prompt dialog of the start-up dialog queue; it takes the queue's third slot.
 */
public class PromptDialog extends ProfileListenerHost {
}
