/*
 * Keeps two SQLite tables: client rows keyed by client id with a default flag, and member rows
 * keyed by member and client id together. Writes replace any row with the same key, and reads
 * rebuild objects from the JSON in the data column with Gson. Clients are written only through
 * setDefaultClient, which clears every flag and stores the chosen client in one transaction, so
 * after each commit exactly one client row is flagged.
 */
package com.normevo.foxland.dao.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.MemberCD;

import java.util.ArrayList;

/**
 * The device's store: the clubs (clients) the app has loaded, one of them the default, and the
 * member kept signed in for each club. Each row keeps its object as JSON beside the keys it is
 * looked up by.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "foxland.db";
    /**
     * Raising this version makes onUpgrade drop both tables, so every stored client and member is
     * lost and empty tables are built again.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CLIENT = "client";
    private static final String TABLE_MEMBER = "member";
    private static final String COLUMN_CLIENT_ID = "clientId";
    private static final String COLUMN_UNIQUE_ID = "uniqueId";
    private static final String COLUMN_IS_DEFAULT = "isDefault";
    private static final String COLUMN_MEMBER_ID = "memberId";
    private static final String COLUMN_DATA = "data";

    private final Gson gson = new Gson();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CLIENT + " (" + COLUMN_CLIENT_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_UNIQUE_ID + " TEXT, " + COLUMN_IS_DEFAULT + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_DATA + " TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_MEMBER + " (" + COLUMN_MEMBER_ID + " INTEGER NOT NULL, "
                + COLUMN_CLIENT_ID + " INTEGER NOT NULL, " + COLUMN_DATA + " TEXT NOT NULL, "
                + "PRIMARY KEY (" + COLUMN_MEMBER_ID + ", " + COLUMN_CLIENT_ID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBER);
        onCreate(db);
    }

    // clients

    /** Adds the client or replaces the stored one with the same id. */
    private void saveClient(Client client) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CLIENT_ID, client.getClientId());
        values.put(COLUMN_UNIQUE_ID, client.getUniqueId());
        values.put(COLUMN_IS_DEFAULT, client.getIsDefault());
        values.put(COLUMN_DATA, gson.toJson(client));
        // CONFLICT_REPLACE deletes any row with this client id and inserts the new one, so saving
        // acts as an upsert.
        getWritableDatabase().insertWithOnConflict(TABLE_CLIENT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Client> getClients() {
        return readClients(null, null);
    }

    public Client getDefaultClient() {
        // With no flagged row the list is empty and null is returned; rows come sorted by client
        // id, so if several were flagged the lowest id would win.
        ArrayList<Client> clients = readClients(COLUMN_IS_DEFAULT + " = ?", new String[]{"1"});
        return clients.isEmpty() ? null : clients.get(0);
    }

    /** Stores the client as the only default one. */
    public void setDefaultClient(Client client) {
        SQLiteDatabase db = getWritableDatabase();
        // getWritableDatabase returns the helper's one open database, so the insert in saveClient
        // runs inside this transaction; if it throws, endTransaction rolls back the clearing
        // update as well.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_IS_DEFAULT, 0);
            db.update(TABLE_CLIENT, values, null, null);
            client.setIsDefault(1);
            saveClient(client);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteClient(int clientId) {
        // Only the client row is removed; that club's member rows stay in the member table.
        getWritableDatabase().delete(TABLE_CLIENT, COLUMN_CLIENT_ID + " = ?", new String[]{String.valueOf(clientId)});
    }

    private ArrayList<Client> readClients(String selection, String[] selectionArgs) {
        ArrayList<Client> clients = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CLIENT, new String[]{COLUMN_DATA, COLUMN_IS_DEFAULT},
                selection, selectionArgs, null, null, COLUMN_CLIENT_ID);
        try {
            while (cursor.moveToNext()) {
                Client client = gson.fromJson(cursor.getString(0), Client.class);
                // The flag is taken from the column, not the JSON, because setDefaultClient clears
                // flags with a column-only update. Example: client 5 is made default, then client
                // 7; row 5's column now reads 0 while its JSON still says 1, and the client comes
                // back with 0.
                client.setIsDefault(cursor.getInt(1));
                clients.add(client);
            }
        } finally {
            cursor.close();
        }
        return clients;
    }

    // members

    /** Adds the member's record or replaces the stored one of the same member and club. */
    public void saveMember(MemberCD memberCD) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MEMBER_ID, memberCD.getMemberId());
        values.put(COLUMN_CLIENT_ID, memberCD.getClientId());
        values.put(COLUMN_DATA, gson.toJson(memberCD));
        // Keyed by member id and client id together, so one member may be stored for several
        // clubs, and a second save for the same pair replaces the first.
        getWritableDatabase().insertWithOnConflict(TABLE_MEMBER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The member kept for the club, or null. */
    public MemberCD getMember(int clientId) {
        Cursor cursor = getReadableDatabase().query(TABLE_MEMBER, new String[]{COLUMN_DATA},
                COLUMN_CLIENT_ID + " = ?", new String[]{String.valueOf(clientId)}, null, null, null);
        try {
            // Filters on client id alone with no ordering, so if several members of the club are
            // stored, the row returned is whichever one SQLite yields first.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), MemberCD.class) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteMember(int memberId, int clientId) {
        getWritableDatabase().delete(TABLE_MEMBER, COLUMN_MEMBER_ID + " = ? AND " + COLUMN_CLIENT_ID + " = ?",
                new String[]{String.valueOf(memberId), String.valueOf(clientId)});
    }
}
