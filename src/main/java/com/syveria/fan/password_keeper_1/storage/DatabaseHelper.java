/*
 * Keeps one SQLite file, app.db at version 1, behind a shared helper whose writable connection
 * sits in a public field that the row, query and SQL methods all reuse. The first open makes
 * SQLite call onCreate, which reads two schema scripts from raw resources and runs both in one
 * transaction. Callers go through getInstance, which builds the helper once and reopens the
 * connection on every call.
 */
package com.syveria.fan.password_keeper_1.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syveria.fan.password_keeper_1.R;

import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper
  extends SQLiteOpenHelper
{
  /**
   * Shared helper, built lazily by getInstance from the application context.
   */
  public static DatabaseHelper instance;
  public SQLiteDatabase database;
  private Context context;
  
  public DatabaseHelper(Context context)
  {
    super(context, "app.db", null, 1);
    this.context = context;
    if (this.database == null) {
      // Opening here can call onCreate before the constructor returns; onCreate then sets the
      // field to the database it is given.
      this.database = getWritableDatabase();
    }
  }
  
  public static DatabaseHelper getInstance(Context context)
  {
    if (instance == null) {
      // Using the application context means the shared helper does not hold on to the context of
      // whichever caller came first.
      instance = new DatabaseHelper(context.getApplicationContext());
    }
    // getWritableDatabase hands back the cached connection while it stays open, so calling it on
    // every access is cheap.
    instance.open();
    return instance;
  }
  
  public int updateRow(String table, ContentValues values, String whereClause, String[] whereArgs)
  {
    return this.database.update(table, values, whereClause, whereArgs);
  }
  
  public long insertRow(String table, String nullColumnHack, ContentValues values)
  {
    // A constraint failure throws an SQLException instead of returning -1.
    return this.database.insertOrThrow(table, nullColumnHack, values);
  }
  
  public Cursor query(String sql)
  {
    if (this.database == null) {
      this.database = getWritableDatabase();
    }
    // No selection arguments are passed, so any values must already be part of sql.
    return this.database.rawQuery(sql, null);
  }
  
  public DatabaseHelper open()
  {
    this.database = getWritableDatabase();
    return this;
  }
  
  public String readRawResource(int resId)
  {
    InputStream stream = this.context.getResources().openRawResource(resId);
    StringBuffer buffer = new StringBuffer();
    // Reads the resource in chunks of 40960 bytes and appends each chunk as text in the platform
    // default charset.
    byte[] bytes = new byte[40960];
    try
    {
      for (;;)
      {
        int read = stream.read(bytes);
        if (read == -1) {
          break;
        }
        buffer.append(new String(bytes, 0, read));
      }
      stream.close();
    }
    catch (IOException e)
    {
      // After an IOException the text read so far, possibly empty, is returned.
      e.printStackTrace();
    }
    return buffer.toString();
  }
  
  public void executeSql(String sql)
  {
    if (this.database == null) {
      this.database = getWritableDatabase();
    }
    this.database.execSQL(sql);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    String firstScript = null;
    String secondScript = null;
    try
    {
      firstScript = readRawResource(R.raw.create_user);
      secondScript = readRawResource(R.raw.create_data);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    // The field is set before executeSql runs, because calling getWritableDatabase from inside
    // onCreate would be a recursive open.
    this.database = db;
    this.database.beginTransaction();
    try
    {
      executeSql(firstScript);
      executeSql(secondScript);
      // Without this mark, endTransaction rolls back both scripts together.
      this.database.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
