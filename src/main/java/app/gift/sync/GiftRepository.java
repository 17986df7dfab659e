/*
 * Takes the chat database's shared instance once, when a repository is created.
 */
package app.gift.sync;

import app.database.ChatDatabase;

/**
 * The gift list kept on the device: GiftSyncTask writes the server's gifts into the "gift" table
 * of this database.
 */
public final class GiftRepository {

    public final ChatDatabase database = ChatDatabase.getInstance();
}
