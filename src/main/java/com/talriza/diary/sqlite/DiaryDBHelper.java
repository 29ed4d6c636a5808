/*
 * Opens the SQLite database file that holds diary entries and creates its table on first use
 * through DiaryInfo. newInstance stores the context in a static field before the first
 * construction, because the no-argument constructor reads it there. Later calls return the same
 * helper.
 */
package com.talriza.diary.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryDBHelper extends SQLiteOpenHelper{
	
	private static DiaryDBHelper diaryDBHelper=null;
	private static Context context;
	private static String dbName="diarydb";
	private static int version=1;
	
	public DiaryDBHelper() {
		super(context, dbName, null, version);
	}
	
	public static DiaryDBHelper newInstance(Context context){
		DiaryDBHelper.context=context;
		if (diaryDBHelper==null) {
			diaryDBHelper=new DiaryDBHelper();
		}
		return diaryDBHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DiaryInfo.createDiaryTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
	
}
