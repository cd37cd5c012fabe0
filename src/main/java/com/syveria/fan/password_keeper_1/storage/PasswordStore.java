/*
 * Saves and loads password entries and the user key through the shared DatabaseHelper, with text
 * encrypted and decrypted by DesCipher.instance, which must be set up first. Entries are rows of
 * table data, whose columns data1, data2 and data3 hold site, account and password and whose key
 * is dataIndex. The key is stored in column userKey of table user.
 */
package com.syveria.fan.password_keeper_1.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syveria.fan.password_keeper_1.model.PasswordEntry;

import java.util.ArrayList;
import java.util.List;

public class PasswordStore {
	public static void saveData(Context ctx, PasswordEntry data) {
		DatabaseHelper helper = DatabaseHelper.getInstance(ctx);
		int rowID = data.getRowId();

		ContentValues values = new ContentValues();
		// The entry supplies text that is already encrypted, so saving does not call the cipher.
		values.put("data1", data.getEncryptedSite());
		values.put("data2", data.getEncryptedAccount());
		values.put("data3", data.getEncryptedPassword());
		
		// A row id of 0 marks an entry that was never saved; any other id updates the row whose
		// dataIndex matches it.
		if (rowID == 0) {
			helper.insertRow("data", null, values);
			// The new row's index is read back from the last row of the table
			Cursor curTemp = helper.query("select * from data");
			curTemp.moveToLast();
			data.setRowId(curTemp.getInt(curTemp
									.getColumnIndex("dataIndex")));
			curTemp.close();
		} else {
			// The count of changed rows is ignored, so an id with no matching row changes nothing
			// and raises no error.
			helper.updateRow("data", values, "dataIndex=?",
					new String[] { rowID + "" });
		}
	}
	
	public static void saveUserKey(Context ctx, String userKey) {
		DatabaseHelper helper = DatabaseHelper.getInstance(ctx);
		ContentValues values = new ContentValues();
		// Each call inserts another row, and getUserKey reads only the first one.
		values.put("userKey", DesCipher.instance.encryptText(userKey));
		helper.insertRow("user", null, values);
	}

	public static String getUserKey(Context ctx) {
		DatabaseHelper helper = DatabaseHelper.getInstance(ctx);
		
		Cursor curTemp = helper.query("select * from user");
		
		String userKey = null;
		// Returns null when the table is empty; a found value is returned still encrypted.
		if(curTemp.moveToFirst()) {
			userKey = curTemp.getString(curTemp.getColumnIndex("userKey"));
		}
		curTemp.close();
		return userKey;
	}
	
	public static List loadData(Context ctx) {
		List entries = new ArrayList();
		DatabaseHelper helper = DatabaseHelper.getInstance(ctx);
		
		Cursor curTemp = helper.query("select * from data");
		// The cursor starts before the first row, so every row is visited, and an empty table
		// gives an empty list.
		while (curTemp.moveToNext())
		{
			PasswordEntry entry = new PasswordEntry();

			entry.setRowId(curTemp.getInt(curTemp.getColumnIndex("dataIndex")));
			
			// A column that fails to decrypt becomes null in that field, and loading goes on.
			entry.setSite(DesCipher.instance.decryptText(curTemp.getString(curTemp.getColumnIndex("data1"))));
			entry.setAccount(DesCipher.instance.decryptText(curTemp.getString(curTemp.getColumnIndex("data2"))));
			entry.setPassword(DesCipher.instance.decryptText(curTemp.getString(curTemp.getColumnIndex("data3"))));
			entries.add(entry);
		}
		
		curTemp.close();
		return entries;
	}

}
