package com.evlevik.widget.woshare.message;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Test fixture: the device address book (authority com.android.contacts) that Robolectric lacks. */
public class FakeContacts extends ContentProvider {
	/** { name or null, phones joined by commas, email or null } per contact; its id is its index + 1. */
	static final List<String[]> CONTACTS = new ArrayList<String[]>();

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String path = uri.getPathSegments().get(0);
		MatrixCursor c;
		if (path.equals("phone_lookup")) {
			c = new MatrixCursor(new String[] { "_id", "number", "display_name" });
			for (int i = 0; i < CONTACTS.size(); i++) {
				if (CONTACTS.get(i)[1].equals(uri.getLastPathSegment()) && CONTACTS.get(i)[0] != null) {
					c.addRow(new Object[] { i + 1, CONTACTS.get(i)[1], CONTACTS.get(i)[0] });
				}
			}
		} else if (path.equals("groups")) {
			c = new MatrixCursor(new String[] { "_id", "title" });
			c.addRow(new Object[] { 1, "Family" });
		} else if (path.equals("contacts")) {
			c = new MatrixCursor(new String[] { "_id" });
			for (int i = 0; i < CONTACTS.size(); i++) {
				c.addRow(new Object[] { i + 1 });
			}
		} else {
			c = new MatrixCursor(new String[] { "contact_id", "mimetype", "data1" });
			String[] p = CONTACTS.get(Integer.parseInt(selection.replaceAll("\\D", "")) - 1);
			if (p[0] != null) {
				c.addRow(new Object[] { 0, "vnd.android.cursor.item/name", p[0] });
			}
			for (String phone : p[1].split(",")) {
				c.addRow(new Object[] { 0, "vnd.android.cursor.item/phone_v2", phone });
			}
			if (p[2] != null) {
				c.addRow(new Object[] { 0, "vnd.android.cursor.item/email_v2", p[2] });
			}
		}
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
