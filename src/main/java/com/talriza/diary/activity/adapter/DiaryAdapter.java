/*
 * Feeds a ListView from a list of Diary rows given by the caller. The count, the item and the id
 * all come from that list. Each row view shows the entry's name, date and time strings in three
 * text fields of one inflated layout.
 */
package com.talriza.diary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.diary.bean.Diary;

import java.util.List;

import tool.notes.memo.diary.R;

// Rows of the diary list: title, date and weekday of each entry.
public class DiaryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held as given. An out-of-range position throws from List.get in the methods below.
	 */
	private List<Diary> diaryList;

	public DiaryAdapter(Context context, List<Diary> diaryList) {
		this.inflater = LayoutInflater.from(context);
		this.diaryList = diaryList;
	}

	@Override
	public int getCount() {
		return diaryList.size();
	}

	@Override
	public Object getItem(int position) {
		return diaryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the entry's diaryId, not its position, so ListView callbacks that receive an
		// id get the stored row's id.
		return diaryList.get(position).getDiaryId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout, so only the three texts are reset below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.diary_list_title_item,
					parent, false);
		}
		Diary diary = diaryList.get(position);
		((TextView) convertView.findViewById(R.id.setting_list_item_text))
				.setText(diary.getDiaryName());
		((TextView) convertView.findViewById(R.id.setting_list_item_date))
				.setText(diary.getDate());
		((TextView) convertView.findViewById(R.id.setting_list_item_time))
				.setText(diary.getTime());
		return convertView;
	}
}
