/*
 * openUrl takes a page address, openChat a context and the contact's id as text.
 */
package app.kefu;

import android.content.Context;

/**
 * What the customer-service screen asks of its presenter: load the contacts and open one.
 */
public interface KefuPresenter {

    void loadKefuList();

    void openUrl(String url);

    void openChat(Context context, String customId);
}
