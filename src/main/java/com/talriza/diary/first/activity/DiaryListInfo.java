/*
 * Shows every stored diary entry in a list read from the SQLite database when the screen is
 * created, with a banner ad below it. A tap opens the entry read-only in QueryDiaryActivity. A
 * long press stores the entry in the shared note field and opens a context menu: edit hands that
 * entry to UpdateDiaryActivity, and delete, after confirmation, removes the row and rebuilds the
 * adapter from a fresh query. Positions from the list view index straight into diaryList, whose
 * order comes from DiaryInfo.getAllDiaryInfo.
 */
package com.talriza.diary.first.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.talriza.diary.activity.adapter.DiaryAdapter;
import com.talriza.diary.bean.Diary;
import com.talriza.diary.sqlite.DiaryDBHelper;
import com.talriza.diary.sqlite.DiaryInfo;
import com.ijoysoft.adv.AdvManager;

import java.util.ArrayList;
import java.util.List;

import tool.notes.memo.diary.R;

//日记列表显示
public class DiaryListInfo extends Activity implements OnItemClickListener,
		OnItemLongClickListener {

	public SQLiteDatabase sqLiteDatabase = null;
	private List<Diary> diaryList;
	private ListView listView;
	/**
	 * Entry picked by the last tap or long press; the context-menu actions read it, so a long
	 * press must set it before edit or delete run.
	 */
	Diary note;
	private String id;
	int pos = 0;
	private List list = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// applies the title layout only after the content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(R.layout.diary_list_title);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		DiaryDBHelper diaryDBHelper = DiaryDBHelper.newInstance(this);
		sqLiteDatabase = diaryDBHelper.getReadableDatabase();

		listView = (ListView) this.findViewById(R.id.diary_list_title);
		// 加入列表项选择监听器
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// Adapter positions map one-to-one onto this list, which onItemClick and onItemLongClick
		// index with the clicked position.
		diaryList = DiaryInfo.getAllDiaryInfo(sqLiteDatabase);

		DiaryAdapter adapter = new DiaryAdapter(DiaryListInfo.this, diaryList);
		listView.setAdapter(adapter);
		AdvManager.getInstance().showBannerAdv((ViewGroup) findViewById(R.id.adlayout));//调用ads广告
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderIcon(R.drawable.moreitems_setting_icon);
		menu.setHeaderTitle(R.string.diary_list_menu_tilte);
		// Item ids 3 and 4 are the values onContextItemSelected switches on; the order argument
		// puts edit above delete.
		menu.add(Menu.NONE, 3, 2, R.string.diary_list_menu_edit);
		menu.add(Menu.NONE, 4, 3, R.string.diary_list_menu_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 3:
			Intent intent = new Intent(this, UpdateDiaryActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("updateSerializable", note);
			intent.putExtra("bundles", bundle);
			startActivity(intent);
			// This list finishes because UpdateDiaryActivity starts a new DiaryListInfo after
			// saving, and that new screen reloads the entries.
			finish();
			break;

		case 4:
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.error)
					.setTitle(R.string.diary_delete_alert_title)
					.setMessage(R.string.diary_delete_alert_message)
					.setPositiveButton(R.string.diary_delete_alert_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									diaryList = DiaryInfo
											.getAllDiaryInfo(sqLiteDatabase);

									// The row is deleted by the id of the long-pressed entry, then
									// the list is queried again and a new adapter replaces the old
									// one so the deleted row disappears.
									int diaryId = note.getDiaryId();
									DiaryInfo.deleteDiaryInfoById(
											sqLiteDatabase, diaryId);

									diaryList = DiaryInfo
											.getAllDiaryInfo(sqLiteDatabase);
									DiaryAdapter adapter = new DiaryAdapter(
											DiaryListInfo.this, diaryList);
									listView.setAdapter(adapter);
								}
							})
					.setNegativeButton(R.string.diary_delete_alert_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create().show();
			break;
		}
		return super.onContextItemSelected(item);
	}

	// 查询一条记录
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		note = diaryList.get(position);

		Intent intent = new Intent(this, QueryDiaryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("noteSerializable", note);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	// 长按menu菜单功能
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			final int position, long rowId) {
		// Registering the list attaches onCreateContextMenu to it; returning false leaves the long
		// press unconsumed, so the list goes on to show that menu for the pressed item.
		registerForContextMenu(parent);
		note = diaryList.get(position);

		return false;
	}

	private void lookDiary(int pos) {
		note = diaryList.get(pos);
		Intent intent = new Intent(this, QueryDiaryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("noteSerializable", note);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	private void updateDiary(int pos) {
		note = diaryList.get(pos);
		Intent intent = new Intent(this, UpdateDiaryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("updateSerializable", note);
		intent.putExtra("bundles", bundle);
		startActivity(intent);
	}
}
