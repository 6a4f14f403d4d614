/*
 * Serves two local SQLite tables, comments and moment images, through one content authority. A
 * static UriMatcher turns each incoming URI into one of four codes taken from the two contract
 * classes. Each operation switches on that code to pick the table and, for single-item paths, adds
 * a filter built from the last path segment. onCreate only builds the nested helper, so the
 * database opens on the first query or write. Inserts, updates and deletes notify observers of the
 * affected URI, and query cursors watch their own URI so open lists learn of those changes.
 */
package com.valdatro.handneartech.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class HandNearTechContentProvider extends ContentProvider {

    /**
     * Created in onCreate, which Android runs before any query or write reaches this provider;
     * every operation asks it for a database.
     */
    private DatabaseHelper dbHelper;

    /**
     * Identity maps from requested column to real column; with a map set, the query builder
     * rejects a requested column not listed and expands a null projection to the listed columns.
     */
    private static HashMap<String, String> commentProjectionMap;
    private static HashMap<String, String> momentImageProjectionMap;

    /**
     * Built once in the static block when the class loads and shared by every operation.
     */
    private static final UriMatcher uriMatcher;

    static {
        // Every comment column, _id included, is exposed under its own name.
        commentProjectionMap = new HashMap<String, String>();
        commentProjectionMap.put(CommentInfoContract._ID, CommentInfoContract._ID);
        commentProjectionMap.put(CommentInfoContract.COMMENT_ID, CommentInfoContract.COMMENT_ID);
        commentProjectionMap.put(CommentInfoContract.TECH_ID, CommentInfoContract.TECH_ID);
        commentProjectionMap.put(CommentInfoContract.COMMENT_TYPE, CommentInfoContract.COMMENT_TYPE);
        commentProjectionMap.put(CommentInfoContract.COMMENT_TIME, CommentInfoContract.COMMENT_TIME);
        commentProjectionMap.put(CommentInfoContract.COMMENT_USER_ID, CommentInfoContract.COMMENT_USER_ID);
        commentProjectionMap.put(CommentInfoContract.COMMENT_USER_NAME, CommentInfoContract.COMMENT_USER_NAME);
        commentProjectionMap.put(CommentInfoContract.COMMENT_USER_IMAGE, CommentInfoContract.COMMENT_USER_IMAGE);
        commentProjectionMap.put(CommentInfoContract.COMMENT_CONTENT, CommentInfoContract.COMMENT_CONTENT);
        commentProjectionMap.put(CommentInfoContract.REPLY_USER_ID, CommentInfoContract.REPLY_USER_ID);
        commentProjectionMap.put(CommentInfoContract.REPLY_USER_NAME, CommentInfoContract.REPLY_USER_NAME);
        commentProjectionMap.put(CommentInfoContract.BLOG_ID, CommentInfoContract.BLOG_ID);
        commentProjectionMap.put(CommentInfoContract.BLOG_CONTENT, CommentInfoContract.BLOG_CONTENT);

        momentImageProjectionMap = new HashMap<String, String>();
        momentImageProjectionMap.put(MomentImageInfoContract._ID, MomentImageInfoContract._ID);
        momentImageProjectionMap.put(MomentImageInfoContract.COMMENT_ID, MomentImageInfoContract.COMMENT_ID);
        momentImageProjectionMap.put(MomentImageInfoContract.TECH_ID, MomentImageInfoContract.TECH_ID);
        momentImageProjectionMap.put(MomentImageInfoContract.MIN_IMAGE_URL, MomentImageInfoContract.MIN_IMAGE_URL);
        momentImageProjectionMap.put(MomentImageInfoContract.MAX_IMAGE_URL, MomentImageInfoContract.MAX_IMAGE_URL);

        // Both contracts use the same authority, so the two table paths and their item paths share
        // this matcher and need distinct codes; any other URI gives NO_MATCH, which delete,
        // getType, query and update reject with IllegalArgumentException.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CommentInfoContract.AUTHORITY, "comment_info", CommentInfoContract.COMMENT_TABLE);
        // The * wildcard matches any single segment of text, not only digits, so comment_info/abc
        // is also an item URI and its segment reaches the escaping below.
        uriMatcher.addURI(CommentInfoContract.AUTHORITY, "comment_info/*", CommentInfoContract.COMMENT_ID_TABLE);
        uriMatcher.addURI(MomentImageInfoContract.AUTHORITY, "momentimage_info", MomentImageInfoContract.MOMENT_TABLE);
        uriMatcher.addURI(MomentImageInfoContract.AUTHORITY, "momentimage_info/*", MomentImageInfoContract.MOMENT_ID_TABLE);
    }

    /**
     * Deletes rows from the table the URI names and returns how many were removed. A table URI
     * uses the caller's selection as given; an item URI matches the _id column, combined with any
     * caller selection.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String finalWhere;
        int count;
        switch (uriMatcher.match(uri)) {
            case CommentInfoContract.COMMENT_TABLE:
                count = db.delete(DatabaseHelper.COMMENT_INFO_TABLE_NAME, selection, selectionArgs);
                break;
            case CommentInfoContract.COMMENT_ID_TABLE:
                String commentId = uri.getPathSegments().get(1);
                // sqlEscapeString quotes the id, giving _id='42', which SQLite compares with the
                // INTEGER column as a number. A selection such as a=1 OR b=2 becomes _id='42' AND
                // (a=1 OR b=2); the parentheses keep the OR from widening the match past that one
                // id. selectionArgs still bind only the caller's ? placeholders.
                finalWhere = CommentInfoContract._ID + "=" + DatabaseUtils.sqlEscapeString(commentId) + (!TextUtils.isEmpty(selection) ? " AND ("
                        + selection + ")" : "");
                count = db.delete(DatabaseHelper.COMMENT_INFO_TABLE_NAME, finalWhere, selectionArgs);
                break;
            case MomentImageInfoContract.MOMENT_TABLE:
                count = db.delete(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME, selection, selectionArgs);
                break;
            case MomentImageInfoContract.MOMENT_ID_TABLE:
                String momentId = uri.getPathSegments().get(1);
                finalWhere = MomentImageInfoContract._ID + "=" + DatabaseUtils.sqlEscapeString(momentId) + (!TextUtils.isEmpty(selection) ? " AND ("
                        + selection + ")" : "");
                count = db.delete(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME, finalWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        // Runs after every matched delete, even when count is zero; cursors that query registered
        // on this URI are notified.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns a directory type for table URIs and an item type for single-row URIs; both tables
     * report the same pair of strings, so the type alone does not tell them apart.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CommentInfoContract.COMMENT_TABLE:
                return "vnd.ztb.cursor.dir/vnd.ztb.handneartechprovider";
            case CommentInfoContract.COMMENT_ID_TABLE:
                return "vnd.ztb.cursor.item/vnd.ztb.handneartechprovider";
            case MomentImageInfoContract.MOMENT_TABLE:
                return "vnd.ztb.cursor.dir/vnd.ztb.handneartechprovider";
            case MomentImageInfoContract.MOMENT_ID_TABLE:
                return "vnd.ztb.cursor.item/vnd.ztb.handneartechprovider";
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
    }

    /**
     * Checks that the copied values hold every required column for the matched table, inserts
     * them, and returns the table URI with the new row id appended. A missing column or a failed
     * insert throws SQLException instead of returning null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;
        if (initialValues != null) {
            // Working on a copy leaves the caller's ContentValues untouched; a null argument
            // becomes an empty set, which then fails the required-column checks for either table
            // URI.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        String nullColumnHack = "";
        String tableName = "";
        switch (uriMatcher.match(uri)) {
            case CommentInfoContract.COMMENT_TABLE:
                // Column SQLite may set to NULL when values are empty; the checks below keep
                // values non-empty for a matched table URI.
                nullColumnHack = CommentInfoContract.COMMENT_ID;
                tableName = DatabaseHelper.COMMENT_INFO_TABLE_NAME;
                // All twelve comment columns other than _id must be present as keys; containsKey
                // is true even for a key stored with a null value, so nulls pass these checks.
                if (values.containsKey(CommentInfoContract.TECH_ID) == false) {
                    throw new SQLException("Failed to insert row because comments tech_id" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_ID) == false) {
                    throw new SQLException("Failed to insert row because comments comment_id" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_TYPE) == false) {
                    throw new SQLException("Failed to insert row because comments comment_type" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_TIME) == false) {
                    throw new SQLException("Failed to insert row because comments comment_time" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_USER_ID) == false) {
                    throw new SQLException("Failed to insert row because comments comment_user_id" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_USER_NAME) == false) {
                    throw new SQLException("Failed to insert row because comments comment_user_name" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_USER_IMAGE) == false) {
                    throw new SQLException("Failed to insert row because comments comment_user_image" + uri);
                }
                if (values.containsKey(CommentInfoContract.COMMENT_CONTENT) == false) {
                    throw new SQLException("Failed to insert row because comments comment_content" + uri);
                }
                if (values.containsKey(CommentInfoContract.REPLY_USER_ID) == false) {
                    throw new SQLException("Failed to insert row because comments reply_user_id" + uri);
                }
                if (values.containsKey(CommentInfoContract.REPLY_USER_NAME) == false) {
                    throw new SQLException("Failed to insert row because comments reply_user_name" + uri);
                }
                if (values.containsKey(CommentInfoContract.BLOG_ID) == false) {
                    throw new SQLException("Failed to insert row because comments blog_id" + uri);
                }
                if (values.containsKey(CommentInfoContract.BLOG_CONTENT) == false) {
                    throw new SQLException("Failed to insert row because comments blog_content" + uri);
                }
                break;
            case MomentImageInfoContract.MOMENT_TABLE:
                nullColumnHack = MomentImageInfoContract.COMMENT_ID;
                tableName = DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME;
                // For moment images only comment_id and both image URLs are required; tech_id may
                // be left out and is then stored as NULL.
                if (values.containsKey(MomentImageInfoContract.COMMENT_ID) == false) {
                    throw new SQLException("Failed to insert row because techAlbums comment_id" + uri);
                }
                if (values.containsKey(MomentImageInfoContract.MIN_IMAGE_URL) == false) {
                    throw new SQLException("Failed to insert row because techAlbums min_image_url" + uri);
                }
                if (values.containsKey(MomentImageInfoContract.MAX_IMAGE_URL) == false) {
                    throw new SQLException("Failed to insert row because techAlbums max_image_url" + uri);
                }
                break;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long rowId = db.insert(tableName, nullColumnHack, values);
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }
        throw new SQLException("Failed to insert row into" + uri);
    }

    /**
     * Only builds the helper; the database file is opened or created on the first
     * getWritableDatabase or getReadableDatabase call. Returning true reports that the provider
     * loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Builds a query for the matched table, narrows single-item URIs with an extra WHERE term that
     * the builder ANDs with any caller selection, and returns a cursor that watches the request
     * URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case CommentInfoContract.COMMENT_TABLE:
                qb.setTables(DatabaseHelper.COMMENT_INFO_TABLE_NAME);
                if (TextUtils.isEmpty(sortOrder)) {
                    // With no caller order, comment lists come back sorted by comment_id
                    // descending; moment image lists use comment_id ascending.
                    sortOrder = CommentInfoContract.COMMENT_ID +" DESC";
                }
                qb.setProjectionMap(commentProjectionMap);
                break;
            case CommentInfoContract.COMMENT_ID_TABLE:
                qb.setTables(DatabaseHelper.COMMENT_INFO_TABLE_NAME);
                qb.setProjectionMap(commentProjectionMap);
                qb.appendWhere(CommentInfoContract.COMMENT_ID + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                break;
            case MomentImageInfoContract.MOMENT_TABLE:
                qb.setTables(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = MomentImageInfoContract.COMMENT_ID +" ASC";
                }
                qb.setProjectionMap(momentImageProjectionMap);
                break;
            case MomentImageInfoContract.MOMENT_ID_TABLE:
                qb.setTables(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = MomentImageInfoContract.COMMENT_ID +" ASC";
                }
                qb.setProjectionMap(momentImageProjectionMap);
                // This item URI also filters on comment_id, so one URI returns every image stored
                // for that comment.
                qb.appendWhere(MomentImageInfoContract.COMMENT_ID + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Lets the cursor be notified when insert, update or delete calls notifyChange for this
        // URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Updates rows in the matched table and returns the count; URI routing, _id filtering and
     * escaping follow the same rules as delete.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String finalWhere;
        switch (uriMatcher.match(uri)) {
            case CommentInfoContract.COMMENT_TABLE:
                count = db.update(DatabaseHelper.COMMENT_INFO_TABLE_NAME, values, selection, selectionArgs);
                break;
            case CommentInfoContract.COMMENT_ID_TABLE:
                String commentId = uri.getPathSegments().get(1);
                finalWhere = CommentInfoContract._ID + "=" + DatabaseUtils.sqlEscapeString(commentId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                count = db.update(DatabaseHelper.COMMENT_INFO_TABLE_NAME, values, finalWhere, selectionArgs);
                break;
            case MomentImageInfoContract.MOMENT_TABLE:
                count = db.update(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME, values, selection, selectionArgs);
                break;
            case MomentImageInfoContract.MOMENT_ID_TABLE:
                String momentId = uri.getPathSegments().get(1);
                finalWhere = MomentImageInfoContract._ID + "=" + DatabaseUtils.sqlEscapeString(momentId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                count = db.update(DatabaseHelper.MOMENTIMAGE_INFO_TABLE_NAME, values, finalWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Owns the on-disk database and the schema for both tables; SQLiteOpenHelper calls onCreate on
     * first open and onUpgrade when DATABASE_VERSION rises above the stored version.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id INTEGER PRIMARY KEY is SQLite's rowid, so the row id that insert returns equals
            // this column's value.
            String sql = "CREATE TABLE " + COMMENT_INFO_TABLE_NAME + " ("
                    + CommentInfoContract._ID + " INTEGER PRIMARY KEY,"
                    + CommentInfoContract.COMMENT_ID + " INTEGER,"
                    + CommentInfoContract.TECH_ID + " INTEGER,"
                    + CommentInfoContract.COMMENT_TYPE + " INTEGER,"
                    + CommentInfoContract.COMMENT_TIME + " TEXT,"
                    + CommentInfoContract.COMMENT_USER_ID + " INTEGER,"
                    + CommentInfoContract.COMMENT_USER_NAME + " TEXT,"
                    + CommentInfoContract.COMMENT_USER_IMAGE + " TEXT,"
                    + CommentInfoContract.COMMENT_CONTENT + " TEXT,"
                    + CommentInfoContract.REPLY_USER_ID + " TEXT,"
                    + CommentInfoContract.REPLY_USER_NAME + " TEXT,"
                    + CommentInfoContract.BLOG_ID + " INTEGER,"
                    + CommentInfoContract.BLOG_CONTENT + " TEXT"
                    + ");";
            db.execSQL(sql);

            // Moment images link to comments only through comment_id; the schema declares no
            // foreign key or index between the tables.
            String sql1 = "CREATE TABLE " + MOMENTIMAGE_INFO_TABLE_NAME + " ("
                    + MomentImageInfoContract._ID + " INTEGER PRIMARY KEY,"
                    + MomentImageInfoContract.COMMENT_ID + " INTEGER,"
                    + MomentImageInfoContract.TECH_ID + " INTEGER,"
                    + MomentImageInfoContract.MIN_IMAGE_URL + " TEXT,"
                    + MomentImageInfoContract.MAX_IMAGE_URL + " TEXT"
                    + ");";
            db.execSQL(sql1);
        }

        /**
         * Drops both tables and recreates them empty, so every stored comment and image is lost on
         * any version increase.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + COMMENT_INFO_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + MOMENTIMAGE_INFO_TABLE_NAME);
            onCreate(db);
        }

        /**
         * Raising DATABASE_VERSION triggers onUpgrade and wipes both tables; the table names must
         * match the paths registered in the matcher.
         */
        static final String DATABASE_NAME = "handneartech.db";
        static final int DATABASE_VERSION = 1;
        static final String COMMENT_INFO_TABLE_NAME = "comment_info";
        static final String MOMENTIMAGE_INFO_TABLE_NAME = "momentimage_info";
    }
}
