/*
 * Lets the user write a new diary entry: the screen prefills the current date and weekday, and the
 * save button checks the title, inserts the row through DiaryInfo.insertDiaryInfo and returns to a
 * freshly started DiaryListInfo.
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

import com.talriza.diary.sqlite.DiaryDBHelper;
import com.talriza.diary.sqlite.DiaryInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import tool.notes.memo.diary.R;

public class EditDiaryActivity extends Activity implements View.OnClickListener {

	private Button save_diary;
	private EditText name_diary;
	private EditText message_diary;
	private TextView date;
	private TextView time;
	private String name;
	private String message;
	private String date1;
	private String time1;

	public SQLiteDatabase sqLiteDatabase = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.diary_edit);

		DiaryDBHelper diaryDBHelper = DiaryDBHelper.newInstance(this);
		sqLiteDatabase = diaryDBHelper.getReadableDatabase();

		init();
	}

	private void init() {
		save_diary = (Button) this.findViewById(R.id.add_btn);
		name_diary = (EditText) this.findViewById(R.id.notebook_title_edit);
		message_diary = (EditText) this.findViewById(R.id.notebook_message_edit);
		date = (TextView) this.findViewById(R.id.date);
		time = (TextView) this.findViewById(R.id.time);

		String day1;
		String time1;

		SimpleDateFormat datefor = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss E"); // 格式化时间

		// The pattern yields a 10-character date, a space, HH:mm:ss at indexes 11 to 18, a space
		// at 19 and then the weekday name. substring(0, 11) keeps the date with its trailing space
		// and substring(19) keeps the space plus weekday, so for a weekday shown as Mon the time
		// field reads " Mon".
		String diaryTime = datefor.format(new Date()); // 注意此处空格
		day1 = diaryTime.substring(0, 11);
		time1 = diaryTime.substring(19);
		date.setText(day1);
		time.setText(time1);

		save_diary.setOnClickListener(this);
	}

	// 添加按钮
	@Override
	public void onClick(View v) {

		name = name_diary.getText().toString();
		message = message_diary.getText().toString();
		date1 = date.getText().toString();
		time1 = time.getText().toString();

		// A title must be 1 to 49 characters; an empty or 50-character title shows the custom
		// toast, nothing is saved and the screen stays open.
		if (name.equals("") || name.length() >= 50) {
			View toastRoot = getLayoutInflater().inflate(R.layout.my_toast,
					null);
			Toast toast = new Toast(getApplicationContext());
			toast.setView(toastRoot);

			TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);

			tv.setText(R.string.diary_edit_no_title);
			toast.show();
		} else {
			DiaryInfo.insertDiaryInfo(sqLiteDatabase, name, message, date1,
					time1);
			// Starting a new list screen and finishing this one makes the list query again and
			// show the new row.
			Intent intent = new Intent(this, DiaryListInfo.class);
			startActivity(intent);
			finish();
		}

	}

}
