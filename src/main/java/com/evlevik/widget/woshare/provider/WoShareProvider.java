/*
 * Stores the widget's content in one SQLite file and serves ten of its tables through content
 * URIs, plus a chat-record table and a call-history table through direct methods. Each of delete,
 * insert, query and update matches the URI against the static UriMatcher: a bare table name
 * selects the whole table, and a numeric second segment selects one row by that table's key
 * column. The operation then runs on the static DatabaseHelper, and observers of the URI are
 * notified. The helper creates every table on a new file and, when the version changes, runs the
 * steps picked by the old and new version numbers. The message methods use mDb, which open() takes
 * from that same shared helper.
 */
package com.evlevik.widget.woshare.provider;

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

import com.evlevik.widget.woshare.message.MsgBean;
import com.evlevik.widget.woshare.utils.LogUtils;

/**
 * The no-argument constructor and onCreate serve URI requests, and the Context constructor serves
 * the message methods once open() has run; all instances share the static helper.
 */
public class WoShareProvider extends ContentProvider {

	/**
	 * Writable database set by open() and null until then; only the chat and history methods at
	 * the end of the class read it.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Kept only for open(); the no-argument constructor leaves it null, so open() on such an
	 * instance has no context to pass to getDBHelper.
	 */
	private Context mCtx;

	public WoShareProvider() {
	}

	public WoShareProvider(Context ctx) {
		this.mCtx = ctx;
	}

	@Override
	public boolean onCreate() {
		// Creating the helper does not open the file; SQLiteOpenHelper opens it, and runs onCreate
		// or onUpgrade, on the first getWritableDatabase or getReadableDatabase call. The new
		// helper replaces the shared one each time, so a helper given to setmDBHelper earlier
		// stops serving the provider and later open() calls.
		mDBHelper = new WoShareProvider.DatabaseHelper(getContext());

		return true;
	}

	/**
	 * Does the same as onCreate(): the db argument is not used, and a fresh helper replaces the
	 * shared one.
	 */
	public boolean onCreate(SQLiteDatabase db) {
		mDBHelper = new WoShareProvider.DatabaseHelper(getContext());

		return true;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count;
		// Every branch writes through the one shared helper. A URI matching no pattern throws
		// IllegalArgumentException before any row is deleted or any notification is sent.
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		switch (mUriMatcher.match(uri)) {
		case BOOK:
			count = db.delete(TABLE_NAME_BOOK, where, whereArgs);
			break;
		case BOOK_ID:
			// In the single-row form, the path id is bound as the last argument. Example:
			// .../book/5 with where "book_type=?" and args ["novel"] deletes with "(book_type=?)
			// AND book_id=?" and ["novel", "5"].
			count = db.delete(TABLE_NAME_BOOK, idWhere("book_id", where), idArgs(uri, whereArgs));
			break;
		case SOFT:
			count = db.delete(TABLE_NAME_SOFT, where, whereArgs);
			break;
		case SOFT_ID:
			count = db.delete(TABLE_NAME_SOFT, idWhere("soft_id", where), idArgs(uri, whereArgs));
			break;
		case WEIBO:
			count = db.delete(TABLE_NAME_WEIBO, where, whereArgs);
			break;
		case WEIBO_ID:
			count = db.delete(TABLE_NAME_WEIBO, idWhere("weibo_id", where), idArgs(uri, whereArgs));
			break;
		case ADVERT:
			count = db.delete(TABLE_NAME_ADVERT, where, whereArgs);
			break;
		case ADVERT_ID:
			count = db.delete(TABLE_NAME_ADVERT, idWhere("advert_id", where), idArgs(uri, whereArgs));
			break;
		case SYSTEM_MSG:
			count = db.delete(TABLE_NAME_SYSTEM_MSG, where, whereArgs);
			break;
		case SYSTEM_MSG_ID:
			count = db.delete(TABLE_NAME_SYSTEM_MSG, idWhere("system_msg_id", where), idArgs(uri, whereArgs));
			break;
		case WIDGET_INFO:
			count = db.delete(TABLE_NAME_WIDGET_INFO, where, whereArgs);
			break;
		case WIDGET_INFO_ID:
			count = db.delete(TABLE_NAME_WIDGET_INFO, idWhere("widget_info_id", where), idArgs(uri, whereArgs));
			break;

		case TASK:
			count = db.delete(TABLE_NAME_TASK, where, whereArgs);
			break;

		case TASK_ID:
			// The task table's row key is task_loc_id, not its task_id column, so the number in
			// the URI is the local row id.
			count = db.delete(TABLE_NAME_TASK, idWhere("task_loc_id", where), idArgs(uri, whereArgs));
			break;
		case COMPLAINTS:
			count = db.delete(TABLE_NAME_COMPLAINTS, where, whereArgs);
			break;
		case COMPLAINTS_ID:
			// These three tables place the id in the SQL text, ahead of the caller's clause,
			// rather than binding it. whereArgs pass through unchanged, so they still line up with
			// the placeholders in where. The "#" pattern admits only a numeric segment here.
			String complaintId = uri.getPathSegments().get(1);
			count = db.delete(
					TABLE_NAME_COMPLAINTS,
					"complaints_id=" + complaintId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			break;
		case FAVORABLE:
			count = db.delete(TABLE_NAME_FAVORABLE, where, whereArgs);
			break;

		case FAVORABLE_ID:
			String favorableId = uri.getPathSegments().get(1);
			count = db.delete(
					TABLE_NAME_FAVORABLE,
					"favorable_id="
							+ favorableId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			break;
		case RECOMMEND:
			count = db.delete(TABLE_NAME_RECOMMEND, where, whereArgs);
			break;

		case RECOMMEND_ID:
			String recommendId = uri.getPathSegments().get(1);
			count = db.delete(
					TABLE_NAME_RECOMMEND,
					"recommend_id="
							+ recommendId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The request URI is notified whether or not any row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private static String idWhere(String column, String where) {
		// The caller's clause comes first and the id test last, so the id that idArgs appends
		// binds to the final "?". A null or empty where gives just "column=?".
		return (!TextUtils.isEmpty(where) ? "(" + where + ") AND " : "") + column + "=?";
	}

	private static String[] idArgs(Uri uri, String[] whereArgs) {
		// Appends the path's second segment after any caller arguments; with null whereArgs the
		// result holds only the id. For .../weibo/12 getPathSegments is ["weibo", "12"], so get(1)
		// is "12".
		return DatabaseUtils.appendSelectionArgs(whereArgs, new String[] { uri.getPathSegments().get(1) });
	}

	@Override
	public String getType(Uri uri) {
		// Returns null for every URI; getDBHelper calls this only so that the resolver brings the
		// provider up.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		ContentValues values;
		if (initialValues != null) {
			// The caller's values are copied before use, and a null argument becomes an empty set.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		long rowID;
		switch (mUriMatcher.match(uri)) {
		case BOOK:
			// Only whole-table URIs are accepted here; a row URI such as .../book/5 falls to
			// default and ends in the SQLException below. A row missing a not-null column, such as
			// book_name, makes insert return -1, which reaches the same exception.
			rowID = db.insert(TABLE_NAME_BOOK, "", values);
			if (rowID > 0) {
				// The returned and notified URI is the DataBaseVO constant plus the new row id,
				// not the request URI.
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Book.BOOK_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case SOFT:
			rowID = db.insert(TABLE_NAME_SOFT, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Soft.SOFT_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case WEIBO:
			rowID = db.insert(TABLE_NAME_WEIBO, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Weibo.WEIBO_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case ADVERT:
			rowID = db.insert(TABLE_NAME_ADVERT, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Advert.ADVERT_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case SYSTEM_MSG:
			rowID = db.insert(TABLE_NAME_SYSTEM_MSG, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.SystemMSG.SYSTEM_MSG_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;

		case WIDGET_INFO:
			rowID = db.insert(TABLE_NAME_WIDGET_INFO, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.WidgetInfo.WIDGET_INFO_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;

		case TASK:
			rowID = db.insert(TABLE_NAME_TASK, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Task.TASK_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;

		case COMPLAINTS:
			rowID = db.insert(TABLE_NAME_COMPLAINTS, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Complaints.COMPLAINTS_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case FAVORABLE:
			rowID = db.insert(TABLE_NAME_FAVORABLE, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Favorable.FAVORABLE_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		case RECOMMEND:
			rowID = db.insert(TABLE_NAME_RECOMMEND, "", values);
			if (rowID > 0) {
				Uri res_uri = ContentUris.withAppendedId(
						DataBaseVO.Recommend.RECOMMEND_URI, rowID);
				getContext().getContentResolver().notifyChange(res_uri, null);
				return res_uri;
			}
			break;
		default:
			break;
		}
		// Reached by unmatched URIs, row URIs and failed inserts alike; SQLiteDatabase.insert
		// reports failure as -1, which the rowID > 0 tests reject.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Only row URIs set a default sort. Whole-table URIs keep null, which leaves row order to
		// SQLite unless the caller passes sortOrder.
		String orderBy = null;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (mUriMatcher.match(uri)) {
		case BOOK:
			qb.setTables(TABLE_NAME_BOOK);
			break;
		case BOOK_ID:
			qb.setTables(TABLE_NAME_BOOK);
			// SQLiteQueryBuilder ANDs this text with the caller's selection. Example: .../book/5
			// with no selection and no sortOrder runs WHERE book_id =5 ORDER BY book_id desc.
			qb.appendWhere("book_id =" + uri.getPathSegments().get(1));
			orderBy = "book_id desc";
			break;
		case SOFT:
			qb.setTables(TABLE_NAME_SOFT);
			break;
		case SOFT_ID:
			qb.setTables(TABLE_NAME_SOFT);
			qb.appendWhere("soft_id =" + uri.getPathSegments().get(1));
			orderBy = "soft_id desc";
			break;
		case WEIBO:
			qb.setTables(TABLE_NAME_WEIBO);
			break;
		case WEIBO_ID:
			qb.setTables(TABLE_NAME_WEIBO);
			qb.appendWhere("weibo_id =" + uri.getPathSegments().get(1));
			orderBy = "weibo_id desc";
			break;
		case ADVERT:
			qb.setTables(TABLE_NAME_ADVERT);
			break;
		case ADVERT_ID:
			qb.setTables(TABLE_NAME_ADVERT);
			qb.appendWhere("advert_id =" + uri.getPathSegments().get(1));
			orderBy = "advert_id desc";
			break;
		case SYSTEM_MSG:
			qb.setTables(TABLE_NAME_SYSTEM_MSG);
			break;

		case SYSTEM_MSG_ID:
			qb.setTables(TABLE_NAME_SYSTEM_MSG);
			qb.appendWhere("system_msg_id =" + uri.getPathSegments().get(1));
			orderBy = "system_msg_id desc";
			break;
		case WIDGET_INFO:
			qb.setTables(TABLE_NAME_WIDGET_INFO);
			break;

		case WIDGET_INFO_ID:
			qb.setTables(TABLE_NAME_WIDGET_INFO);
			qb.appendWhere("widget_info_id =" + uri.getPathSegments().get(1));
			// This is the only row URI whose default sort is not on its id column. Each row URI
			// matches at most one primary-key row, so none of these defaults reorders anything.
			orderBy = "widget_info_time asc";
			break;

		case TASK:
			qb.setTables(TABLE_NAME_TASK);
			break;

		case TASK_ID:
			qb.setTables(TABLE_NAME_TASK);
			qb.appendWhere("task_loc_id =" + uri.getPathSegments().get(1));
			orderBy = "task_loc_id desc";
			break;
		case COMPLAINTS:
			qb.setTables(TABLE_NAME_COMPLAINTS);
			break;
		case COMPLAINTS_ID:
			qb.setTables(TABLE_NAME_COMPLAINTS);
			qb.appendWhere("complaints_id="
					+ uri.getPathSegments().get(1));
			orderBy = "complaints_id desc";
			break;
		case FAVORABLE:
			qb.setTables(TABLE_NAME_FAVORABLE);
			break;
		case FAVORABLE_ID:
			qb.setTables(TABLE_NAME_FAVORABLE);
			qb.appendWhere("favorable_id="
					+ uri.getPathSegments().get(1));
			orderBy = "favorable_id desc";
			break;
		case RECOMMEND:
			qb.setTables(TABLE_NAME_RECOMMEND);
			break;
		case RECOMMEND_ID:
			qb.setTables(TABLE_NAME_RECOMMEND);
			qb.appendWhere("recommend_id="
					+ uri.getPathSegments().get(1));
			orderBy = "recommend_id desc";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// If no sort order is specified use the default
		String orderBy2;
		// A non-empty sortOrder from the caller replaces the default chosen above.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy2 = orderBy;
		} else {
			orderBy2 = sortOrder;
		}
		// Get the database and run the query
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// Reads through the same shared helper the writes use. The appended id is literal text, so
		// selectionArgs bind only to placeholders in the caller's selection.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy2);
		// Tell the cursor what uri to watch, so it knows when its source data
		// changes
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		int count;
		// An unknown URI throws IllegalArgumentException before any change or notification. Each
		// row URI puts the id as literal text ahead of the caller's clause and leaves whereArgs as
		// given.
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		switch (mUriMatcher.match(uri)) {
		case BOOK:
			count = db.update(TABLE_NAME_BOOK, values, where, whereArgs);
			break;
		case BOOK_ID:
			String book_id = uri.getPathSegments().get(1);
			// Example: .../book/7 with where "book_type=?" gives "book_id=7 AND (book_type=?)",
			// and whereArgs bind only to the caller's placeholder.
			String book_where = "book_id"
					+ "="
					+ book_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_BOOK, values, book_where,
					whereArgs);
			break;

		case SOFT:
			count = db.update(TABLE_NAME_SOFT, values, where, whereArgs);
			break;
		case SOFT_ID:
			String soft_id = uri.getPathSegments().get(1);
			String soft_where = "soft_id"
					+ "="
					+ soft_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_SOFT, values, soft_where,
					whereArgs);
			break;
		case WEIBO:
			count = db.update(TABLE_NAME_WEIBO, values, where, whereArgs);
			break;
		case WEIBO_ID:
			String weibo_id = uri.getPathSegments().get(1);
			String weibo_where = "weibo_id"
					+ "="
					+ weibo_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_WEIBO, values, weibo_where,
					whereArgs);
			break;

		case ADVERT:
			count = db.update(TABLE_NAME_ADVERT, values, where, whereArgs);
			break;
		case ADVERT_ID:
			String advert_id = uri.getPathSegments().get(1);
			String advert_where = "advert_id"
					+ "="
					+ advert_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_ADVERT, values, advert_where,
					whereArgs);
			break;

		case SYSTEM_MSG:
			count = db.update(TABLE_NAME_SYSTEM_MSG, values, where,
					whereArgs);
			break;
		case SYSTEM_MSG_ID:
			String system_msg_id = uri.getPathSegments().get(1);
			String system_msg_where = "system_msg_id"
					+ "="
					+ system_msg_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_SYSTEM_MSG, values,
					system_msg_where, whereArgs);
			break;
		case WIDGET_INFO:
			try {
				// Prints the selection and the number of values to standard output before
				// updating.
				System.out.println("selection is  -----------------------------------------: "
						+ where);
				System.out.println("values size is ---------------------------------------------------------"
						+ values.size());

				count = db.update(TABLE_NAME_WIDGET_INFO, values, where,
						whereArgs);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				// An IllegalArgumentException from the update, which SQLiteDatabase raises for
				// example on empty values, is caught and reported as -1 instead of a row count;
				// the notification below still runs.
				count = -1;
			}

			break;
		case WIDGET_INFO_ID:
			String widget_info_id = uri.getPathSegments().get(1);
			String widget_info_where = "widget_info_id"
					+ "="
					+ widget_info_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_WIDGET_INFO, values,
					widget_info_where, whereArgs);
			break;

		case TASK:
			count = db.update(TABLE_NAME_TASK, values, where, whereArgs);
			break;

		case TASK_ID:
			String task_id = uri.getPathSegments().get(1);
			// Like delete and query, the task row URI is keyed on task_loc_id.
			String task_where = "task_loc_id"
					+ "="
					+ task_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_TASK, values, task_where,
					whereArgs);
			break;
		case COMPLAINTS:
			count = db
					.update(TABLE_NAME_COMPLAINTS, values, where, whereArgs);
			break;
		case COMPLAINTS_ID:
			String compaliant_id = uri.getPathSegments().get(1);
			String compaliant_where = "complaints_id"
					+ "="
					+ compaliant_id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db.update(TABLE_NAME_COMPLAINTS, values,
					compaliant_where, whereArgs);
			break;
		case FAVORABLE:
			count = db
					.update(TABLE_NAME_FAVORABLE, values, where, whereArgs);
			break;
		case FAVORABLE_ID:
			String favorableId = uri.getPathSegments().get(1);
			String FavorableIdWhere = "favorable_id"
					+ "="
					+ favorableId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db
					.update(TABLE_NAME_FAVORABLE, values, FavorableIdWhere, whereArgs);
			break;
		case RECOMMEND:
			count = db
					.update(TABLE_NAME_RECOMMEND, values, where, whereArgs);
			break;
		case RECOMMEND_ID:
			String RecommendId = uri.getPathSegments().get(1);
			String RecommendIdWhere = "recommend_id"
					+ "="
					+ RecommendId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			count = db
					.update(TABLE_NAME_RECOMMEND, values, RecommendIdWhere, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Sent for every matched URI, including a count of 0 and the -1 from the widget-info
		// branch.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Filled once by the static block below and shared by every instance; delete, insert, query
	 * and update all route through it.
	 */
	private static UriMatcher mUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	/**
	 * Shared by all instances, and by open(). setmDBHelper replaces it for the provider methods as
	 * well.
	 */
	public static WoShareProvider.DatabaseHelper mDBHelper;

	/**
	 * URI匹配码定义部分
	 */
	private static final int BOOK = 1;
	/**
	 * Codes come in pairs: each odd value stands for a whole table and the next even value for one
	 * row of it, as registered in the static block.
	 */
	private static final int BOOK_ID = 2;
	private static final int SOFT = 3;
	private static final int SOFT_ID = 4;
	private static final int WEIBO = 5;
	private static final int WEIBO_ID = 6;

	private static final int ADVERT = 7;
	private static final int ADVERT_ID = 8;
	private static final int SYSTEM_MSG = 9;
	private static final int SYSTEM_MSG_ID = 10;

	private static final int WIDGET_INFO = 11;
	private static final int WIDGET_INFO_ID = 12;

	private static final int TASK = 13;
	private static final int TASK_ID = 14;

	private static final int COMPLAINTS = 15;
	private static final int COMPLAINTS_ID = 16;

	private static final int FAVORABLE = 17;
	private static final int FAVORABLE_ID = 18;

	private static final int RECOMMEND = 19;
	private static final int RECOMMEND_ID = 20;
	/**
	 * 为每个表的书写语句定义常量部分
	 */
	public static final String TABLE_NAME_BOOK = "book";
	/**
	 * These names are used both as SQL table names and as the first URI path segment, so a name
	 * here also fixes the URI that reaches its table.
	 */
	public static final String TABLE_NAME_SOFT = "soft";
	public static final String TABLE_NAME_WEIBO = "weibo";
	public static final String TABLE_NAME_ADVERT = "advert";
	public static final String TABLE_NAME_SYSTEM_MSG = "system_msg";
	public static final String TABLE_NAME_WIDGET_INFO = "widget_info";
	public static final String TABLE_NAME_TASK = "task";
	public static final String TABLE_NAME_COMPLAINTS = "complaints";
	public static final String TABLE_NAME_FAVORABLE = "favorable";
	public static final String TABLE_NAME_RECOMMEND = "recommend";

	static {
		// Every registration uses the same authority. "#" accepts only a numeric segment, so
		// .../book/abc and deeper paths get NO_MATCH (-1) and fall to each method's default
		// branch.
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_BOOK, BOOK);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_BOOK + "/#",
				BOOK_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_SOFT, SOFT);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_SOFT + "/#",
				SOFT_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_WEIBO, WEIBO);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_WEIBO + "/#",
				WEIBO_ID);

		mUriMatcher
				.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_ADVERT, ADVERT);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_ADVERT + "/#",
				ADVERT_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_SYSTEM_MSG,
				SYSTEM_MSG);
		mUriMatcher.addURI(
				"com.evlevik.widget.woshare.provider.WoShareProvider",
				TABLE_NAME_SYSTEM_MSG + "/#",
				SYSTEM_MSG_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_WIDGET_INFO,
				WIDGET_INFO);
		mUriMatcher.addURI(
				"com.evlevik.widget.woshare.provider.WoShareProvider",
				TABLE_NAME_WIDGET_INFO + "/#",
				WIDGET_INFO_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_TASK, TASK);
		mUriMatcher
				.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_TASK + "/#", TASK_ID);

		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_COMPLAINTS,
				COMPLAINTS);
		mUriMatcher.addURI(
				"com.evlevik.widget.woshare.provider.WoShareProvider",
				TABLE_NAME_COMPLAINTS + "/#",
				COMPLAINTS_ID);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_FAVORABLE,
				FAVORABLE);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_FAVORABLE + "/#",
				FAVORABLE_ID);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_RECOMMEND,
				RECOMMEND);
		mUriMatcher.addURI("com.evlevik.widget.woshare.provider.WoShareProvider", TABLE_NAME_RECOMMEND + "/#",
				RECOMMEND_ID);
	}

	/**
	 * book_name, book_author, book_describe and book_jump_url are declared not null and must be
	 * supplied on insert; AUTOINCREMENT assigns book_id.
	 */
	private static final String CREATE_TABLE_BOOK = "CREATE TABLE "
			+ TABLE_NAME_BOOK + " ("
			+ "book_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "book_name"
			+ " TEXT not null," + "book_author"
			+ " TEXT not null," + "book_describe"
			+ " TEXT not null," + "book_type" + " TEXT,"
			+ "book_jump_url" + " TEXT not null,"
			+ "book_size" + " TEXT,"
			+ "book_image_path" + " TEXT,"
			+ "book_cover_image_url" + " TEXT)";

	private static final String CREATE_TABLE_SOFT = "CREATE TABLE "
			+ TABLE_NAME_SOFT + " ("
			+ "soft_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "soft_name"
			+ " TEXT not null," + "soft_describe"
			+ " TEXT not null," + "soft_type" + " TEXT,"
			+ "soft_version" + " TEXT,"
			+ "soft_size" + " TEXT,"
			+ "soft_jump_url" + " TEXT not null,"
			+ "soft_image_path" + " TEXT,"
			+ "soft_icon_path" + " TEXT,"
			+ "soft_icon_image_url" + " TEXT,"
			+ "soft_cover_image_url" + " TEXT)";

	private static final String CREATE_TABLE_WEIBO = "CREATE TABLE "
			+ TABLE_NAME_WEIBO + " ("
			+ "weibo_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "weibo_name"
			+ " TEXT not null," + "weibo_content"
			+ " TEXT not null," + "weibo_jump_url"
			+ " TEXT not null," + "weibo_icon_image_path"
			+ " TEXT," + "weibo_icon_image_url" + " TEXT)";

	/**
	 * advert_jump_url and advert_image_url are required; the title and description may be omitted.
	 */
	private static final String CREATE_TABLE_ADVERT = "CREATE TABLE "
			+ TABLE_NAME_ADVERT + " ("
			+ "advert_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "advert_title"
			+ " TEXT," + "advert_describe" + " TEXT,"
			+ "advert_jump_url" + " TEXT not null,"
			+ "advert_image_path" + " TEXT,"
			+ "advert_image_url" + " TEXT not null)";

	private static final String CREATE_TABLE_SYSTEM_MSG = "CREATE TABLE "
			+ TABLE_NAME_SYSTEM_MSG + " ("
			+ "system_msg_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "system_msg_describe" + " TEXT not null,"
			+ "system_msg_image_path" + " TEXT,"
			+ "system_msg_image_url" + " TEXT)";

	/**
	 * Used both for new files and for the rebuilds in the upgrade steps, so a column added here
	 * also appears in every rebuilt table. Under SQLite's affinity rules "int" gives INTEGER
	 * affinity and "long" NUMERIC; plugin_key and read_state are required.
	 */
	private static final String CREATE_TABLE_WIDGET_INFO = "CREATE TABLE "
			+ TABLE_NAME_WIDGET_INFO
			+ " ("
			+ "widget_info_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "widget_info_task_id" + " int,"
			+ "widget_info_re_id" + " int,"
			+ "widget_info_plugin_key" + " int not null,"
			+ "widget_info_read_state" + " int not null,"
			+ "widget_info_time" + " long ,"
			+ "task_issued_time" + " long"
			+ ")";
	/**
	 * task_loc_id is the row key that the provider's row URIs use; task_id is an ordinary column
	 * beside it.
	 */
	private static final String CREATE_TABLE_TASK = "CREATE TABLE "
			+ TABLE_NAME_TASK
			+ " ("
			+ "task_loc_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "task_id"
			+ " int,"
			+ "task_time"
			+ " long,"
			+ "task_type"
			+ " TEXT,"
			+ "feedback_username"
			+ " TEXT,"
			+ "feedback_title"
			+ " TEXT,"
			+ "feedback_content"
			+ " TEXT,"
			+ "feedback_email"
			+ " TEXT,"
			+ "feedback_sex"
			+ " TEXT,"
			+ "feedback_number"
			+ " TEXT,"
			+ "feedback_status"
			+ " TEXT)";

	/**
	 * The two BYTE columns get NUMERIC affinity under SQLite's rules, because the name matches
	 * none of the other affinity patterns.
	 */
	private static final String CREATE_TABLE_COMPLAINTS = "CREATE TABLE "
			+ TABLE_NAME_COMPLAINTS
			+ " ("
			+ "complaints_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "complaints_leve_arrary"
			+ " TEXT,"
			+ "complaints_title"
			+ " TEXT,"
			+ "complaints_content"
			+ " TEXT,"
			+ "complaints_picture_arrary"
			+ " TEXT,"
			+ "complaints_address"
			+ " TEXT,"
			+ "complaints_longitude"
			+ " TEXT,"
			+ "complaints_latitude"
			+ " TEXT,"
			+ "complaints_user_name"
			+ " TEXT,"
			+ "complaints_user_sex"
			+ " BYTE,"
			+ "complaints_need_call_back"
			+ " BYTE,"
			+ "complaints_call_back_phone_number"
			+ " TEXT,"
			+ "complaints_phone_number"
			+ " TEXT,"
			+ "complaints_mobile_number"
			+ " TEXT,"
			+ "complaints_email"
			+ " TEXT,"
			+ "complaints_qq"
			+ " TEXT"
			+ ")";

	private static final String CREATE_TABLE_FAVORABLE = "CREATE TABLE "
			+ TABLE_NAME_FAVORABLE
			+ " ("
			+ "favorable_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "favorable_name"
			+ " TEXT,"
			+ "favorable_icon_image_url"
			+ " TEXT,"
			+ "favorable_cover_image_url"
			+ " TEXT,"
			+ "favorable_image_path"
			+ " TEXT,"
			+ "favorable_icon_path"
			+ " TEXT,"
			+ "favorable_describe"
			+ " TEXT"
			+ ")";

	private static final String CREATE_TABLE_RECOMMEND = "CREATE TABLE "
			+ TABLE_NAME_RECOMMEND
			+ " ("
			+ "recommend_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "recommend_name"
			+ " TEXT,"
			+ "recommend_jump_url"
			+ " TEXT,"
			+ "recommend_icon_image_url"
			+ " TEXT,"
			+ "recommend_cover_image_url"
			+ " TEXT,"
			+ "recommend_image_path"
			+ " TEXT,"
			+ "recommend_icon_path"
			+ " TEXT,"
			+ "recommend_describe"
			+ " TEXT"
			+ ")";
	/**
	 * Every table lives in this one file, whether the provider routes it or not.
	 */
	private static final String DATABASE_NAME = "widget_market.db";

	/**
	 * 数据库表格定义版本部分
	 */
	private static final int DATABASE_VERSION_FIRST_2011_10_24 = 3;
	/**
	 * onUpgrade only recognises 3, 5, 6, 7 and 8 as old versions. Any other old version, such as
	 * 4, matches no branch, so nothing is changed for it.
	 */
	private static final int DATABASE_VERSION_READ_AND_UNREAD_2011_11_30 = 5;
	// 创建complaints表
	private static final int DATABASE_VERSION_COMPLAINTS_2011_12_08 = 6;
	// 创建favorable表 recommend表
	private static final int DATABASE_VERSION_COMPLAINTS_2012_2_2 = 7;

	private static final int DATABASE_VERSION_ISSUED_2012_2_24 = 8;

	/**
	 * The helper opens the file at this version, so it is the newVersion that every upgrade branch
	 * is checked against. Raising it needs a matching step in onUpgrade.
	 */
	private static final int DATABASE_VERSION_MESSAGE_2013_8_6 = 9;

	/**
	 * Public and static so that it can be held in the shared mDBHelper field and passed in through
	 * setmDBHelper.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			// On first open, SQLiteOpenHelper compares this version with the one stored in the
			// file. It calls onCreate for a new file and onUpgrade for an older one.
			super(context, DATABASE_NAME, null, DATABASE_VERSION_MESSAGE_2013_8_6);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Creates all twelve tables at once, including the chat and call-history tables that
			// only the mDb methods use; a new install never runs the upgrade steps.
			db.execSQL(CREATE_TABLE_BOOK);
			db.execSQL(CREATE_TABLE_SOFT);
			db.execSQL(CREATE_TABLE_WEIBO);
			db.execSQL(CREATE_TABLE_ADVERT);
			db.execSQL(CREATE_TABLE_SYSTEM_MSG);
			db.execSQL(CREATE_TABLE_WIDGET_INFO);
			db.execSQL(CREATE_TABLE_TASK);
			db.execSQL(CREATE_TABLE_COMPLAINTS);
			db.execSQL(CREATE_TABLE_FAVORABLE);
			db.execSQL(CREATE_TABLE_RECOMMEND);
			db.execSQL(CREATE_MESSAGE_TABLE);
			db.execSQL(CREATE_HISTORY_CALL_TABLE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Steps are picked by the exact old and new pair rather than applied one version at a
			// time. Example, 3 to 9: rebuild widget_info with read_state 1; create complaints,
			// then favorable and recommend; rebuild widget_info again, keeping read_state; then
			// create the two message tables.
			if (oldVersion == DATABASE_VERSION_FIRST_2011_10_24) {
				if (newVersion == DATABASE_VERSION_READ_AND_UNREAD_2011_11_30) {
					onUpgradeForReadAndUnRead(db);
				} else if (newVersion == DATABASE_VERSION_COMPLAINTS_2011_12_08) {
					onUpgradeForReadAndUnRead(db);
					onUpgradeForComplaints(db);
				} else if (newVersion == DATABASE_VERSION_COMPLAINTS_2012_2_2) {
					onUpgradeForReadAndUnRead(db);
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
				} else if (newVersion == DATABASE_VERSION_ISSUED_2012_2_24) {
					onUpgradeForReadAndUnRead(db);
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForIssued(db);
				} else if (newVersion == DATABASE_VERSION_MESSAGE_2013_8_6) {
					onUpgradeForReadAndUnRead(db);
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForIssued(db);
					onUpgradeForMessage(db);
				}
			} else if (oldVersion == DATABASE_VERSION_READ_AND_UNREAD_2011_11_30) {
				if (newVersion == DATABASE_VERSION_COMPLAINTS_2011_12_08) {
					onUpgradeForComplaints(db);
				} else if (newVersion == DATABASE_VERSION_COMPLAINTS_2012_2_2) {
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
				} else if (newVersion == DATABASE_VERSION_ISSUED_2012_2_24) {
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForIssued(db);
				} else if (newVersion == DATABASE_VERSION_MESSAGE_2013_8_6) {
					onUpgradeForComplaints(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForIssued(db);
					onUpgradeForMessage(db);
				}
			} else if (oldVersion == DATABASE_VERSION_COMPLAINTS_2011_12_08) {
				// From 6, complaints already exists. Targets 8 and 9 run the same three steps:
				// rebuild widget_info, create favorable and recommend, then create the message
				// tables.
				if (newVersion == DATABASE_VERSION_COMPLAINTS_2012_2_2) {
					onUpgradeForFavorableRecommend(db);
				} else if (newVersion == DATABASE_VERSION_ISSUED_2012_2_24) {
					onUpgradeForIssued(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForMessage(db);
				} else if (newVersion == DATABASE_VERSION_MESSAGE_2013_8_6) {
					onUpgradeForIssued(db);
					onUpgradeForFavorableRecommend(db);
					onUpgradeForMessage(db);
				}
			} else if (oldVersion == DATABASE_VERSION_COMPLAINTS_2012_2_2) {
				// From 7, both targets rebuild widget_info and then create the message tables.
				if (newVersion == DATABASE_VERSION_ISSUED_2012_2_24) {
					onUpgradeForIssued(db);
					onUpgradeForMessage(db);
				} else if (newVersion == DATABASE_VERSION_MESSAGE_2013_8_6) {
					onUpgradeForIssued(db);
					onUpgradeForMessage(db);
				}
			} else if (oldVersion == DATABASE_VERSION_ISSUED_2012_2_24){
				// From 8, only the two message tables are added.
				if (newVersion == DATABASE_VERSION_MESSAGE_2013_8_6) {
				onUpgradeForMessage(db);
				}
			}
		}

		/**
		 * Rebuilds widget_info so that every existing row gains widget_info_read_state 1. Four
		 * columns are read through a cursor opened before the table is emptied and dropped. Each
		 * row is then reinserted into the table made by the current create statement.
		 */
		private void onUpgradeForReadAndUnRead(SQLiteDatabase db) {
			Cursor cursor = db.query(TABLE_NAME_WIDGET_INFO,
					new String[] { "widget_info_task_id",
							"widget_info_re_id",
							"widget_info_plugin_key",
							"widget_info_time" }, null, null, null,
					null, null);
			// Logs through LogUtils how many rows the cursor holds before the table is dropped.
			LogUtils.DEBUG("devuser",
					"onUpgrade  count:" + cursor.getCount());

			db.execSQL("delete from " + TABLE_NAME_WIDGET_INFO);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_WIDGET_INFO);
			db.execSQL(CREATE_TABLE_WIDGET_INFO);

			// Only the reinserts are grouped in this transaction; the delete, drop and create
			// above have already run outside it.
			db.beginTransaction();
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				values.put(
						"widget_info_task_id",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_task_id")));
				values.put(
						"widget_info_re_id",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_re_id")));
				values.put(
						"widget_info_plugin_key",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_plugin_key")));
				// Every carried-over row is given read state 1.
				values.put("widget_info_read_state", 1);
				values.put(
						"widget_info_time",
						cursor.getLong(cursor
								.getColumnIndex("widget_info_time")));
				db.insert(TABLE_NAME_WIDGET_INFO, null, values);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
		}

		/**
		 * Same rebuild as onUpgradeForReadAndUnRead, but it carries each row's
		 * widget_info_read_state over. task_issued_time, defined by the current create statement,
		 * is left null in every copied row.
		 */
		private void onUpgradeForIssued(SQLiteDatabase db) {
			Cursor cursor = db.query(TABLE_NAME_WIDGET_INFO, new String[] {
					"widget_info_task_id",
					"widget_info_re_id",
					"widget_info_plugin_key",
					"widget_info_time", "widget_info_read_state" }, null, null, null, null, null);
			LogUtils.DEBUG("devuser",
					"onUpgrade  count:" + cursor.getCount());
			db.execSQL("delete from " + TABLE_NAME_WIDGET_INFO);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_WIDGET_INFO);
			db.execSQL(CREATE_TABLE_WIDGET_INFO);

			db.beginTransaction();
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				values.put(
						"widget_info_task_id",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_task_id")));
				values.put(
						"widget_info_re_id",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_re_id")));
				values.put(
						"widget_info_plugin_key",
						cursor.getInt(cursor
								.getColumnIndex("widget_info_plugin_key")));
				values.put(
						"widget_info_time",
						cursor.getLong(cursor
								.getColumnIndex("widget_info_time")));
				// read_state is read and stored as a long, so the int value the column held is
				// kept.
				values.put(
						"widget_info_read_state",
						cursor.getLong(cursor
								.getColumnIndex("widget_info_read_state")));
				db.insert(TABLE_NAME_WIDGET_INFO, null, values);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
		}

		/**
		 * A plain CREATE TABLE with no IF NOT EXISTS, so SQLite raises an SQLException if a
		 * complaints table is already present.
		 */
		private void onUpgradeForComplaints(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_COMPLAINTS);
		}

		/**
		 * The same condition holds here: neither table may exist yet.
		 */
		private void onUpgradeForFavorableRecommend(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_FAVORABLE);
			db.execSQL(CREATE_TABLE_RECOMMEND);
		}
		/**
		 * Adds the chat-record and call-history tables that the mDb methods use; like the other
		 * create steps, it expects neither to exist.
		 */
		private void onUpgradeForMessage(SQLiteDatabase db){
			db.execSQL(CREATE_MESSAGE_TABLE);
			db.execSQL(CREATE_HISTORY_CALL_TABLE);
		}

	}

	/**
	 * Returns the static helper shared by every instance, not one tied to this object.
	 */
	public DatabaseHelper getmDBHelper() {
		return mDBHelper;
	}

	public void setmDBHelper(DatabaseHelper mDBHelper) {
		// Replaces the helper for every instance; the next provider onCreate replaces it again.
		WoShareProvider.mDBHelper = mDBHelper;
	}

	/**
	 * ****************************** 消息表 ***************************
	 */

	public static final String KEY_ROWID = "_id";
	/**
	 * Column names for the chat-record table; KEY_ROWID is also the key column of the call-history
	 * table.
	 */
	public static final String SEND_PHONE_NUMBER = "send_phone_number";
	public static final String RECEIVE_PHONE_NUMBER = "receive_phone_number";
	public static final String CONTENT_TEXT = "content_text";
	public static final String TIME = "time";
	public static final String COMMAND_ID = "command_id";
	public static final String MSG_TYPE = "msg_type";

	/**
	 * Created as columns in both message tables, but none of the methods below write or read them.
	 */
	public static final String RESERVED_FIELD_1 = "reserved_field_1";
	public static final String RESERVED_FIELD_2 = "reserved_field_2";
	public static final String RESERVED_FIELD_3 = "reserved_field_3";
	public static final String RESERVED_FIELD_4 = "reserved_field_4";
	public static final String RESERVED_FIELD_5 = "reserved_field_5";

	// Chat record table
	private static final String DATABASE_TABLE = "sms_chat_record";
	/**
	 * Neither of these tables has a match code, so they are reached only through the methods below
	 * and never by URI.
	 */
	private static final String DATABASE_HISTORY_TABLE = "sms_history_call";

	/**
	 * time is stored as text in both message tables, so ordering by it compares characters rather
	 * than numbers.
	 */
	private static final String CREATE_MESSAGE_TABLE =
			"create table " + DATABASE_TABLE + " (" + KEY_ROWID
					+ " integer primary key autoincrement, "
					+ SEND_PHONE_NUMBER + " text, " + RECEIVE_PHONE_NUMBER
					+ " text, " + CONTENT_TEXT + " text," + TIME + " text,"
					+ COMMAND_ID + " text," + MSG_TYPE + " text,"
					+ RESERVED_FIELD_1 + " text," + RESERVED_FIELD_2
					+ " text," + RESERVED_FIELD_3 + " text,"
					+ RESERVED_FIELD_4 + " text," + RESERVED_FIELD_5
					+ " text);";
			

	// History call
	public static final String HISTORY_PHONE = "phone_number";
	/**
	 * HISTORY_TIME and TIME are the same column name, "time", in two different tables.
	 */
	public static final String HISTORY_CONTENT = "content";
	public static final String HISTORY_TIME = "time";
	public static final String HISTORY_NAME = "name";

	private static final String CREATE_HISTORY_CALL_TABLE =
			"create table " + DATABASE_HISTORY_TABLE + " (" + KEY_ROWID
					+ " integer primary key autoincrement, " + HISTORY_PHONE
					+ " text, " + HISTORY_CONTENT + " text, " + HISTORY_TIME
					+ " text," + HISTORY_NAME + " text,"
					+ RESERVED_FIELD_1 + " text," + RESERVED_FIELD_2
					+ " text," + RESERVED_FIELD_3 + " text,"
					+ RESERVED_FIELD_4 + " text," + RESERVED_FIELD_5
					+ " text);";

	/**
	 * Uses the provider's shared helper (one connection for the whole database). The methods
	 * below use mDb and need open() to have run first.
	 */
	public WoShareProvider open() throws SQLException {
		// getDBHelper ensures the provider has run onCreate, so mDBHelper is set before
		// getWritableDatabase is called; mCtx must be non-null here.
		mDb = getDBHelper(mCtx).getWritableDatabase();
		return this;
	}

	/**
	 * The provider's helper. Asking the resolver for the provider first makes sure that it has
	 * been created: the system creates it when the process starts, a test environment on first use.
	 */
	public static DatabaseHelper getDBHelper(Context context) {
		// The result is discarded; only the call matters.
		context.getContentResolver().getType(DataBaseVO.Book.BOOK_URI);
		return mDBHelper;
	}

	public void close() {
		// The shared helper stays open: the provider and DataBaseUtil use the same connection.
	}

	public long addSmsAssistant(String sendPhone, String receivePhone,
			String content, String time, String command, String msgType) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(SEND_PHONE_NUMBER, sendPhone);
		initialValues.put(RECEIVE_PHONE_NUMBER, receivePhone);
		initialValues.put(CONTENT_TEXT, content);
		initialValues.put(TIME, time);
		initialValues.put(COMMAND_ID, command);
		initialValues.put(MSG_TYPE, msgType);

		// Returns the new _id, or -1 when SQLite rejects the row; the reserved fields stay null.
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public long addHistoryCall(String phone, String content, String time,
			String name) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(HISTORY_PHONE, phone);
		initialValues.put(HISTORY_CONTENT, content);
		initialValues.put(HISTORY_TIME, time);
		initialValues.put(HISTORY_NAME, name);
		// Always inserts a new row, even if the number already has one; updateHistoryCall and
		// fetchOneHistoryCall match on the number instead.
		return mDb.insert(DATABASE_HISTORY_TABLE, null, initialValues);
	}

	public boolean deleteAllSmsAssistant() {
		// True only if at least one row was removed, so an already empty table gives false.
		return mDb.delete(DATABASE_TABLE, null, null) > 0;
	}

	/**
	 * Returns the chat records sent from or received by the given numbers,
	 * ordered by time.
	 */
	public Cursor fetchAllSmsAssistant(String phoneNumber, String phoneNumber2) {
		// Matches rows whose sender equals the first number or whose receiver equals the second.
		// String.valueOf turns a null number into the text "null". Rows sort ascending on the text
		// time column.
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				SEND_PHONE_NUMBER, RECEIVE_PHONE_NUMBER, CONTENT_TEXT, TIME,
				COMMAND_ID, MSG_TYPE }, SEND_PHONE_NUMBER + "=? or "
				+ RECEIVE_PHONE_NUMBER + "=?", new String[] {
				String.valueOf(phoneNumber), String.valueOf(phoneNumber2) },
				null, null, TIME);
	}

	/*
	 * 获取发送的短信
	 */
	public Cursor fetchSmsAssistantSEND(String phoneNumber) throws SQLException {

		// A distinct query, but _id is among the columns, so no rows are merged. The cursor is
		// moved to its first row before it is returned; on an empty result it is left on no row.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, SEND_PHONE_NUMBER, RECEIVE_PHONE_NUMBER,
				CONTENT_TEXT, TIME, COMMAND_ID, MSG_TYPE }, SEND_PHONE_NUMBER
				+ "=?", new String[] { String.valueOf(phoneNumber) }, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/*
	 * 获取接收的短信
	 */
	public Cursor fetchSmsAssistantRECEIVE(String phoneNumber)
			throws SQLException {

		// Same as fetchSmsAssistantSEND, but it filters on the receiving number.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, SEND_PHONE_NUMBER, RECEIVE_PHONE_NUMBER,
				CONTENT_TEXT, TIME, COMMAND_ID, MSG_TYPE }, RECEIVE_PHONE_NUMBER
				+ "=?", new String[] { String.valueOf(phoneNumber) }, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean updateSmsAssistant(MsgBean bean, String sendPhone,
			String receivePhone, long rowId) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(SEND_PHONE_NUMBER, sendPhone);
		initialValues.put(RECEIVE_PHONE_NUMBER, receivePhone);
		initialValues.put(CONTENT_TEXT, bean.getContent());
		initialValues.put(TIME, bean.getTime());
		initialValues.put(COMMAND_ID, bean.getCommand());
		initialValues.put(MSG_TYPE, bean.getMsgType());

		// rowId is a long, so the concatenated clause holds only a number. Returns true when at
		// least one row changed.
		return mDb.update(DATABASE_TABLE, initialValues, KEY_ROWID + "="
				+ rowId, null) > 0;
	}

	public boolean updateHistoryCall(String phone, String content, String time,
			String name) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(HISTORY_CONTENT, content);
		initialValues.put(HISTORY_TIME, time);
		initialValues.put(HISTORY_NAME, name);
		// Updates every row with this number and leaves the number itself unchanged; if no row has
		// the number, nothing changes and false is returned.
		return mDb.update(DATABASE_HISTORY_TABLE, initialValues, HISTORY_PHONE
				+ "=?", new String[] { String.valueOf(phone) }) > 0;
	}


	/**
	 * Returns all call history entries, newest first.
	 */
	public Cursor fetchAllHistoryCall() {

		// Newest first here means the largest time text first, compared as text.
		return mDb.query(DATABASE_HISTORY_TABLE, new String[] { KEY_ROWID,
				HISTORY_PHONE, HISTORY_CONTENT, HISTORY_TIME, HISTORY_NAME },
				null, null, null, null, HISTORY_TIME + " DESC");
	}

	public boolean fetchOneHistoryCall(String phone) {

		Cursor mCursor = mDb.query(DATABASE_HISTORY_TABLE, new String[] {
				KEY_ROWID, HISTORY_PHONE, HISTORY_CONTENT, HISTORY_TIME,
				HISTORY_NAME }, HISTORY_PHONE + "=?",
				new String[] { String.valueOf(phone) }, null, null, null);

		// Only the count is needed, so the cursor is closed before returning; the result is true
		// for one or more rows with this number.
		int count = mCursor.getCount();
		mCursor.close();
		if (count >= 1) {
			return true;
		} else {
			return false;
		}

	}

	/*
	 * 删除所有历史信息
	 */
	public boolean deletefetchHistory() {
		// True only if rows were removed; an empty table gives false.
		return mDb.delete(DATABASE_HISTORY_TABLE, null, null) > 0;
	}
	
}
