/*
 * Wraps one SQLite file through a process-wide singleton built on the application context.
 * onCreate makes five tables with "create table if not exists", and onUpgrade simply runs it
 * again, so an upgrade adds missing tables and leaves existing ones unchanged. Most methods get
 * the helper's connection themselves through getReadableDatabase or getWritableDatabase, so they
 * work whether or not open() was called. The db, database and sqLiteDatabase fields only expose
 * that same connection to callers between their open and close calls. Letters go into chat, and
 * saveChat maintains each conversation's summary row in chat_list.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.AdmissionEntity;
import com.live.fox.data.entity.Gift;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.LetterList;
import com.live.fox.data.entity.User;

import java.util.ArrayList;

/**
 * The app's local database: private letters ("chat", one row a letter), the conversation list
 * ("chat_list", one row per login user and other user) and the caches of gifts, badges and
 * admission animations. Callers open it, work on db and close it again.
 */
public final class ChatDatabase extends SQLiteOpenHelper {

    private static final String NAME = "fox_chat.db";
    private static final int VERSION = 1;

    /**
     * Created lazily under the class lock in getInstance, so CommonApp.appContext must be set
     * before the first call.
     */
    private static ChatDatabase instance;

    /** The open database between open() and close(); null otherwise. */
    public SQLiteDatabase db;

    /** The same database under the name the letter screens use, between open() and close(). */
    public SQLiteDatabase database;

    /** The same database under the name the gift sync uses, between openDatabase() and closeDatabase(). */
    public SQLiteDatabase sqLiteDatabase;

    private ChatDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized ChatDatabase getInstance() {
        if (instance == null) {
            instance = new ChatDatabase(CommonApp.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A letter is identified by its id together with both user ids, so saveLetter's replace
        // overwrites a letter only when all three are equal.
        database.execSQL("create table if not exists chat (letterId integer, sendUid integer, otherUid integer,"
                + " nickname text, avatar text, sex integer, userLevel integer, content text, timestamp integer,"
                + " statua integer, primary key (letterId, sendUid, otherUid))");
        // One summary row per pair of login user and other user. lastLetterId records which letter
        // last supplied the row's content and time.
        database.execSQL("create table if not exists chat_list (loginUid integer, otherUid integer, nickname text,"
                + " avatar text, sex integer, userLevel integer, content text, timestamp integer,"
                + " unReadCount integer, lastLetterId integer, primary key (loginUid, otherUid))");
        // The gift, badge and admission_animation caches are keyed by their id, so
        // insertAdmission's replace swaps out the row with the same gid.
        database.execSQL("create table if not exists gift (gid integer primary key, bimgs text, cover text,"
                + " descript text, duration integer, gname text, goldCoin integer, isShow integer, pimgs text,"
                + " playType integer, resourceUrl text, simgs text, sort integer, tags text, type integer,"
                + " version integer)");
        database.execSQL("create table if not exists badge (bid integer primary key, descript text, logoUrl text,"
                + " name text)");
        database.execSQL("create table if not exists admission_animation (gid integer primary key, cover text,"
                + " duration integer, gname text, playType integer, resourceUrl text, type integer, level integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }

    public synchronized void open() {
        // getWritableDatabase returns the helper's cached connection, opening it on the first
        // call; both fields then point at it.
        db = getWritableDatabase();
        database = db;
    }

    /** The helper keeps its connection; close only forgets it, so a later open() reuses it. */
    public synchronized void close() {
        db = null;
        database = null;
    }

    /** Opens the database and starts a transaction on it; endTransaction commits it and closes. */
    public synchronized void beginTransaction() {
        open();
        database.beginTransaction();
    }

    public synchronized void endTransaction() {
        // Every transaction is marked successful, so endTransaction always commits whatever ran
        // since beginTransaction. It needs beginTransaction first, because database is null
        // otherwise.
        database.setTransactionSuccessful();
        database.endTransaction();
        close();
    }

    /** Marks loginUid's conversation with otherUid as read (no unread letters left). */
    public void markRead(long otherUid, long loginUid) {
        ContentValues values = new ContentValues();
        values.put("unReadCount", 0);
        // Works without open(). When no conversation row exists, no row changes.
        getWritableDatabase().update("chat_list", values, "loginUid = ? and otherUid = ?",
                new String[]{String.valueOf(loginUid), String.valueOf(otherUid)});
    }

    /** The letters of loginUid's conversation with otherUid, oldest first. */
    public ArrayList<Letter> loadLetters(long otherUid, long loginUid) {
        ArrayList<Letter> list = new ArrayList<>();
        // Letters are filed under the other user's id, and either party may be the sender. For
        // example, otherUid 5 and loginUid 9 return letters with otherUid 5 sent by 9 or by 5.
        Cursor cursor = getReadableDatabase().rawQuery("select * from chat where otherUid = ?"
                        + " and (sendUid = ? or sendUid = ?) order by timestamp asc",
                new String[]{String.valueOf(otherUid), String.valueOf(loginUid), String.valueOf(otherUid)});
        while (cursor.moveToNext()) {
            Letter letter = new Letter();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so
            // these names must match the schema in onCreate.
            letter.setLetterId(cursor.getInt(cursor.getColumnIndexOrThrow("letterId")));
            letter.setSendUid(cursor.getLong(cursor.getColumnIndexOrThrow("sendUid")));
            letter.setOtherUid(cursor.getLong(cursor.getColumnIndexOrThrow("otherUid")));
            letter.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            letter.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
            letter.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
            letter.setUserLevel(cursor.getInt(cursor.getColumnIndexOrThrow("userLevel")));
            letter.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            letter.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            letter.setStatua(cursor.getInt(cursor.getColumnIndexOrThrow("statua")));
            // Layout 1 marks letters the login user sent; layout 0 marks letters received.
            letter.setLayout(letter.getSendUid() == loginUid ? 1 : 0);
            list.add(letter);
        }
        cursor.close();
        return list;
    }

    /** Same as saveLetter. */
    public void insertLetter(Letter letter) {
        saveLetter(letter);
    }

    /** Same as saveChat. */
    public void updateChatList(User other, long loginUid, int letterId, String content, long timestamp, boolean read) {
        saveChat(other, loginUid, letterId, content, timestamp, read);
    }

    /** Same as markRead. */
    public void markAsRead(long otherUid, long loginUid) {
        markRead(otherUid, loginUid);
    }

    /** Same as loadLetters. */
    public ArrayList<Letter> getLetters(long otherUid, long loginUid) {
        return loadLetters(otherUid, loginUid);
    }

    public synchronized void openDatabase() {
        sqLiteDatabase = getWritableDatabase();
    }

    public synchronized void closeDatabase() {
        sqLiteDatabase = null;
    }

    /** Number of cached badges. */
    public int countBadges() {
        return count("badge");
    }

    /** Number of cached entrance animations. */
    public int countAdmissions() {
        return count("admission_animation");
    }

    private int count(String table) {
        // Table names cannot be bound as ? arguments, so the name is joined into the query; both
        // callers pass a fixed table name.
        Cursor cursor = getReadableDatabase().rawQuery("select count(*) from " + table, null);
        // An empty result gives 0 instead of failing.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /** Caches one entrance animation; a row with the same gid is replaced. */
    public void insertAdmission(AdmissionEntity entity) {
        ContentValues values = new ContentValues();
        values.put("gid", entity.getGid());
        values.put("cover", entity.getCover());
        values.put("duration", entity.getDuration());
        values.put("gname", entity.getGname());
        values.put("playType", entity.getPlayType());
        values.put("resourceUrl", entity.getResourceUrl());
        values.put("type", entity.getType());
        values.put("level", entity.getLevel());
        getWritableDatabase().replace("admission_animation", null, values);
    }

    /** Stores one letter; a letter already stored (same id and parties) is replaced. */
    public void saveLetter(Letter letter) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("letterId", letter.getLetterId());
        values.put("sendUid", letter.getSendUid());
        values.put("otherUid", letter.getOtherUid());
        values.put("nickname", letter.getNickname());
        values.put("avatar", letter.getAvatar());
        values.put("sex", letter.getSex());
        values.put("userLevel", letter.getUserLevel());
        values.put("content", letter.getContent());
        values.put("timestamp", letter.getTimestamp());
        values.put("statua", letter.getStatua());
        database.replace("chat", null, values);
    }

    /**
     * Puts a letter into loginUid's conversation with other: the conversation takes the other
     * user's name and picture and, when the letter is its newest, its content and time. An unread
     * letter adds one to the unread count, unless it was counted already.
     */
    public void saveChat(User other, long loginUid, int letterId, String content, long timestamp, boolean read) {
        SQLiteDatabase database = getWritableDatabase();
        // The same two arguments select the row now and update it further down.
        String[] args = {String.valueOf(loginUid), String.valueOf(other.getUid())};
        int unread = 0;
        // With lastTime at -1, any letter with a timestamp of 0 or more counts as newest for a
        // conversation not yet stored, so a new row always gets content, time and lastLetterId.
        long lastTime = -1;
        int lastLetterId = -1;
        boolean exists = false;
        Cursor cursor = database.rawQuery("select unReadCount, timestamp, lastLetterId from chat_list"
                + " where loginUid = ? and otherUid = ?", args);
        if (cursor.moveToFirst()) {
            exists = true;
            unread = cursor.getInt(0);
            lastTime = cursor.getLong(1);
            lastLetterId = cursor.getInt(2);
        }
        cursor.close();
        // Equal timestamps count as newest, so a letter saved later with the same time takes over
        // the row's content.
        boolean newest = timestamp >= lastTime;
        // A letter equal to the one that last supplied the row's content changes nothing, so
        // saving it twice adds no second unread.
        if (exists && letterId == lastLetterId) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("loginUid", loginUid);
        values.put("otherUid", other.getUid());
        values.put("nickname", other.getNickname());
        values.put("avatar", other.getAvatar());
        values.put("sex", other.getSex());
        values.put("userLevel", other.getUserLevel());
        // read keeps the count as it is rather than resetting it; markRead does the reset.
        // Example: a row has 2 unread and last letter 7 at time 100. Unread letter 8 at time 150
        // gives 3 unread and takes letter 8's content, time and id. Unread letter 6 at time 90
        // instead gives 3 unread but keeps letter 7's content and time.
        values.put("unReadCount", read ? unread : unread + 1);
        // When the letter is older, these columns stay out of values, so the update keeps the
        // stored ones.
        if (newest) {
            values.put("content", content);
            values.put("timestamp", timestamp);
            values.put("lastLetterId", letterId);
        }
        if (exists) {
            // update writes only the columns in values; name, picture, sex and level always follow
            // the given user.
            database.update("chat_list", values, "loginUid = ? and otherUid = ?", args);
        } else {
            database.insert("chat_list", null, values);
        }
    }

    /** loginUid's conversations, newest first. */
    public ArrayList<LetterList> getLetterList(long loginUid) {
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<LetterList> list = new ArrayList<>();
        // Ordered by the timestamp of each conversation's newest stored letter.
        Cursor cursor = database.rawQuery("select * from chat_list where loginUid = ? order by timestamp desc",
                new String[]{String.valueOf(loginUid)});
        while (cursor.moveToNext()) {
            LetterList item = new LetterList();
            item.setLoginUid(cursor.getLong(cursor.getColumnIndexOrThrow("loginUid")));
            item.setOtherUid(cursor.getLong(cursor.getColumnIndexOrThrow("otherUid")));
            item.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            item.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
            item.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
            item.setUserLevel(cursor.getInt(cursor.getColumnIndexOrThrow("userLevel")));
            item.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            item.setUnReadCount(cursor.getInt(cursor.getColumnIndexOrThrow("unReadCount")));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /** The cached gift with that id; a gift with gid 0 when none is cached. */
    public Gift getGift(int gid) {
        SQLiteDatabase database = getReadableDatabase();
        // The row is built as a JSON object so Gson can fill Gift by matching names. gid 0 stays
        // when no row is found, and a found row overwrites it.
        JsonObject row = new JsonObject();
        row.addProperty("gid", 0);
        Cursor cursor = database.rawQuery("select * from gift where gid = ?", new String[]{String.valueOf(gid)});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Integer columns go in as numbers and text columns as strings. Null columns are
                // left out, so the matching field keeps its default.
                if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                    row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                } else if (!cursor.isNull(i)) {
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        }
        cursor.close();
        return new Gson().fromJson(row, Gift.class);
    }
}
