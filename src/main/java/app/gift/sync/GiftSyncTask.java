/*
 * Replaces the contents of the local "gift" table with the given list on a background thread. An
 * empty list leaves the table unchanged and posts nothing. Otherwise the table is cleared in one
 * open/close of the database, then reopened for the inserts. Each gift's fields are copied column
 * by column. After the final close, a MessageEvent with code 16 and empty text is posted through
 * EventHub.
 */
package app.gift.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import com.live.fox.data.entity.Gift;
import com.live.fox.data.entity.MessageEvent;

import java.util.List;

import events.EventHub;
import app.database.ChatDatabase;

/**
 * The caller must start this thread, and the list must hold only Gift objects.
 */
public final class GiftSyncTask extends Thread {

    public final GiftRepository owner;
    public final List gifts;

    public GiftSyncTask(GiftRepository repository, List list) {
        super();
        this.owner = repository;
        this.gifts = list;
    }

    @Override
    public final void run() {
        List list = this.gifts;
        if (list.size() > 0) {
            GiftRepository repository = this.owner;
            ChatDatabase db = repository.database;

            db.openDatabase();
            // Удаляем существующие данные из таблицы "gift".
            db.sqLiteDatabase.delete("gift", null, null);
            db.closeDatabase();

            db = repository.database;
            db.openDatabase();

            for (int i = 0; i < list.size(); i++) {
                // Any element that is not a Gift throws ClassCastException here and ends the
                // thread.
                Gift gift = (Gift) list.get(i);
                ContentValues values = new ContentValues();
                values.put("bimgs", gift.getBimgs());
                values.put("cover", gift.getCover());

                // TextUtils.isEmpty treats null and "" alike, so either is stored as "no".
                if (!TextUtils.isEmpty(gift.getDescript())) {
                    values.put("descript", gift.getDescript());
                } else {
                    values.put("descript", "no");
                }

                values.put("duration", gift.getDuration());
                values.put("gid", gift.getGid());
                values.put("gname", gift.getGname());
                values.put("goldCoin", gift.getGoldCoin());
                values.put("isShow", gift.getIsShow());
                values.put("pimgs", gift.getPimgs());
                values.put("playType", gift.getPlayType());
                values.put("resourceUrl", gift.getResourceUrl());
                values.put("simgs", gift.getSimgs());
                values.put("sort", gift.getSort());
                values.put("tags", gift.getTags());
                values.put("type", gift.getType());
                values.put("version", gift.getVersion());

                // replaceOrThrow replaces a row that conflicts on a unique constraint and throws
                // SQLException on any other failure. An exception ends run before the close and
                // the event.
                db.sqLiteDatabase.replaceOrThrow("gift", null, values);
            }

            db.closeDatabase();
            // The event is posted only after every row is written and the database is closed.
            EventHub.getInstance().post(new MessageEvent(16, ""));
        }
    }
}
