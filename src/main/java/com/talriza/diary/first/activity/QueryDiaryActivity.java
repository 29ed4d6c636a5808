/*
 * Shows one diary entry read-only, taken from the Serializable Diary that DiaryListInfo puts under
 * key noteSerializable inside the bundle extra named bundle.
 */
package com.talriza.diary.first.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talriza.diary.bean.Diary;

import tool.notes.memo.diary.R;

//查询一条记录内容
public class QueryDiaryActivity extends Activity {
	private TextView notebook_title_text;
	private TextView notebook_message_text;
	private TextView notebook_time_text;
	private TextView notebook_shijian_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.diary_query);

		notebook_title_text = (TextView) this
				.findViewById(R.id.notebook_title_text);
		notebook_message_text = (TextView) this
				.findViewById(R.id.notebook_message_text);
		notebook_time_text = (TextView) this
				.findViewById(R.id.notebook_time_text);
		notebook_shijian_text = (TextView) this
				.findViewById(R.id.notebook_shijian_text);

		// The outer key bundle and inner key noteSerializable must match what DiaryListInfo writes
		// in onItemClick and lookDiary, or no entry reaches this screen.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		Diary note = (Diary) bundle.getSerializable("noteSerializable");

		// Name, message, date and time fill the four text views in that order.
		notebook_title_text.setText(note.getDiaryName());
		notebook_message_text.setText(note.getDiaryMessage());
		notebook_time_text.setText(note.getDate());
		notebook_shijian_text.setText(note.getTime());
	}

}
