/*
 * Holds the SQL for the diary table: creating it, inserting rows, deleting by full content or by
 * id, updating by id, and reading all rows into Diary beans. Each method works on a database the
 * caller has already opened. Values go in as bind arguments, not as text spliced into the SQL.
 */
package com.talriza.diary.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talriza.diary.bean.Diary;

import java.util.ArrayList;
import java.util.List;

public class DiaryInfo {
	
	public static void createDiaryTable(SQLiteDatabase db){
		// SQLite assigns diary_id on insert; the other four columns are free text, so dates and
		// times are kept exactly as the strings callers pass.
		String sql="create table diary(diary_id integer primary key autoincrement not null,diary_name text,diary_message text,diary_date text,diary_time text)";
		db.execSQL(sql);
	}
	
	public static void insertDiaryInfo(SQLiteDatabase db,String name, String message, String date, String time){
		String sql="insert into diary(diary_name,diary_message,diary_date,diary_time) values(?,?,?,?)";
		db.execSQL(sql, new Object[]{name, message, date,time});
	}
	
	
	public static void deleteDiaryInfo(SQLiteDatabase db,String name, String message, String date, String time){
		// Every row whose name, message, date and time all match is removed, not only one. A null
		// argument matches no row, since = never holds for NULL in SQL.
		String sql="delete from diary where diary_name=? and diary_message=? and diary_date=? and diary_time=?";
		db.execSQL(sql, new Object[]{name, message, date,time});
		}
	public static void deleteDiaryInfoById(SQLiteDatabase db,int id){
		String sql="delete from diary where diary_id=?";
		db.execSQL(sql, new Object[]{id});
		}
	
	public static void updateDiaryInfo(SQLiteDatabase db,int id,String name, String message, String date, String time){
		String sql="update diary set diary_name = ? , diary_message = ? ,diary_date = ? ,diary_time = ?  where diary_id = ?";
		// Bind values follow placeholder order: the four new values first, then the id for the
		// where clause. An id with no row changes nothing.
		db.execSQL(sql, new Object[] { name, message, date,time ,id});
	}
	
	public static List<Diary> getAllDiaryInfo(SQLiteDatabase db){
		List<Diary> list=new ArrayList<Diary>();
		String sql="SELECT * FROM diary";
		Cursor cursor=db.rawQuery(sql, null);
		if (cursor!=null) {
			int count=cursor.getCount();
				if (count>0) {
						// The cursor starts before the first row, so moveToNext visits each row
						// once; column indexes are looked up by name for every row.
						while(cursor.moveToNext()){
							Diary diary = new Diary();
							diary.setDiaryId(cursor.getInt(cursor.getColumnIndex("diary_id")));
							diary.setDiaryName(cursor.getString(cursor.getColumnIndex("diary_name")));
							diary.setDiaryMessage(cursor.getString(cursor.getColumnIndex("diary_message")));
							diary.setDate(cursor.getString(cursor.getColumnIndex("diary_date")));
							diary.setTime(cursor.getString(cursor.getColumnIndex("diary_time")));
							list.add(diary);
							}		
				}
				
		}
		cursor.close();
	
		return list;
		
	}

	
}
