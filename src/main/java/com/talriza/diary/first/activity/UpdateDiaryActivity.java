/*
 * Edits an existing diary entry in the same layout as EditDiaryActivity, relabelling its heading.
 * onCreate fills the fields from the Diary that DiaryListInfo passes under key updateSerializable
 * in the bundle extra named bundles, and it keeps that entry's id. The save button restamps the
 * date and time with the current moment, checks the title and writes the row back through
 * DiaryInfo.updateDiaryInfo before reopening the list.
 */
package com.talriza.diary.first.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talriza.diary.bean.Diary;
import com.talriza.diary.sqlite.DiaryDBHelper;
import com.talriza.diary.sqlite.DiaryInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import tool.notes.memo.diary.R;

//修改记录
public class UpdateDiaryActivity extends Activity implements View.OnClickListener{
	
	public SQLiteDatabase sqLiteDatabase = null;
	Diary diaryInfo=new Diary();
	private EditText update_et_title;
	private EditText update_et_message;
	private TextView update_date;
	private TextView update_time;
	private Button save_update_btn;
	private TextView notebook_title_text;
	Diary diary;
	private int id;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.diary_edit);

		
		DiaryDBHelper diaryDBHelper = DiaryDBHelper.newInstance(this);
		sqLiteDatabase = diaryDBHelper.getReadableDatabase();
		
		init();
		
		Bundle  bundle = getIntent().getBundleExtra("bundles");	
		Diary  diary = (Diary)bundle.getSerializable("updateSerializable");
		
		// Only the id is kept from the passed entry; onClick uses it to pick the row to overwrite.
		id=diary.getDiaryId();
		update_et_title.setText(diary.getDiaryName());
		update_et_message.setText(diary.getDiaryMessage());
		update_date.setText(diary.getDate());
		update_time.setText(diary.getTime());
		
	}
	
	private void init(){
		notebook_title_text=(TextView) this.findViewById(R.id.notebook_title_text);
		notebook_title_text.setText(R.string.diary_edit_text);
		update_et_title = (EditText)this.findViewById(R.id.notebook_title_edit);
		update_et_message = (EditText)this.findViewById(R.id.notebook_message_edit);
		update_date = (TextView) this.findViewById(R.id.date);
		update_time = (TextView) this.findViewById(R.id.time);
		save_update_btn = (Button)this.findViewById(R.id.add_btn);
		save_update_btn.setOnClickListener(this);	
	}
	

	@Override
	public void onClick(View v) {
		
		String title_diary = update_et_title.getText().toString();
		String message_diary = update_et_message.getText().toString();
		
		SimpleDateFormat datefor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");   //格式化时间
		
		// Same slicing as EditDiaryActivity: substring(0, 11) is the date with a trailing space
		// and substring(19) is a space plus the weekday name. Writing these into the views before
		// reading them back means the saved date is the moment of saving, not the entry's original
		// date.
		String diaryTime = datefor.format(new Date());        //注意此处空格
	    String day1 = diaryTime.substring(0, 11);
	    String time1 = diaryTime.substring(19);
	    update_date.setText(day1);
	    update_time.setText(time1);
		
		String date = update_date.getText().toString();
		String time = update_time.getText().toString();

		// Titles of 1 to 49 characters pass; otherwise a long toast shows and the screen stays
		// open with the new date already displayed.
		if(title_diary.equals("")||title_diary.length()>=50){
			Toast.makeText(this,R.string.diary_edit_no_title,  Toast.LENGTH_LONG).show(); 
		}else{
			
			DiaryInfo.updateDiaryInfo(sqLiteDatabase, id,title_diary,message_diary,date,time);
			
			Intent intent = new Intent(this,DiaryListInfo.class);
			startActivity(intent);
			finish();
		}
		
	}

}
