/*
 * Records which choice the user made in each poll in a local SQLite table, so an earlier answer
 * can be looked up again. One shared helper is created lazily. Reads return the stored choice
 * wrapped in an Observable, writes insert rows, and the table can be emptied or the instance
 * closed and dropped.
 */
package de.rensavo.hsv.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import rx.Observable;

public class PollsDatabase extends SQLiteOpenHelper
{
    /**
     * Singleton instance.
     */
    protected static PollsDatabase instance;

    /**
     * Creates the polls database helper.
     */
    protected PollsDatabase(Context context)
    {
        // Version 1; raising it runs onUpgrade, which drops and recreates the table and loses
        // every stored choice.
        super(context, "hsv_md_polls", null, 1);
    }

    /**
     * Release all instances.
     */
    public static void releaseInstance()
    {
        if (instance != null)
        {
            instance.close();
        }

        // Cleared even when already null, so the next getInstance builds a fresh helper.
        instance = null;
    }

    /**
     * Returns an instance of polls database.
     */
    public static PollsDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PollsDatabase(context);
        }

        return instance;
    }

    /**
     * @return The choice that was selected before by user for the specified poll or -1 if poll was not participated.
     */
    public Observable<Integer> getParticipatedChoice(String pollId)
    {
        SQLiteDatabase database = this.getReadableDatabase();
        // pollId is parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException
        // before any query runs.
        Cursor cursor = database.rawQuery("SELECT choice_id FROM participated_polls WHERE poll_id = " + Integer.valueOf(pollId), null);

        int choice = -1;

        // With several rows for one poll only the first returned is used; with none the result
        // stays -1.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            choice = cursor.getInt(cursor.getColumnIndex("choice_id"));
        }

        cursor.close();

        // The query runs at call time on the caller's thread; the Observable only emits the value
        // already read.
        return Observable.just(choice);
    }

    /**
     * Clears all participations.
     */
    public void clearParticipations()
    {
        this.getWritableDatabase().execSQL("DELETE FROM participated_polls");
    }

    /**
     * Save choice in database.
     */
    public void saveChoice(String pollId, int choice)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poll_id", Integer.valueOf(pollId));
        values.put("choice_id", choice);
        database.insert("participated_polls", null, values);
        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // poll_id has no unique constraint, so saving the same poll twice adds a second row.
        database.execSQL("CREATE TABLE participated_polls ( id INTEGER PRIMARY KEY AUTOINCREMENT, poll_id INTEGER, choice_id INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS participated_polls");
        onCreate(database);
    }
}
