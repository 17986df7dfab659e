package adapters;

/**
 * The adapter of a channel list that a transform.Transformer is handed with the page it turns.
 */
public class ChannelAdapter {
}
