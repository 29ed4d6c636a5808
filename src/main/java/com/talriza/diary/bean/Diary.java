package com.talriza.diary.bean;

import java.io.Serializable;

// One diary entry; it travels in a Bundle, so it is Serializable.
public class Diary implements Serializable {

	private static final long serialVersionUID = 1L;

	private int diaryId;
	private String diaryName;
	private String diaryMessage;
	private String date;
	// The weekday, as the "time" labels show it.
	private String time;

	public int getDiaryId() {
		return diaryId;
	}

	public void setDiaryId(int diaryId) {
		this.diaryId = diaryId;
	}

	public String getDiaryName() {
		return diaryName;
	}

	public void setDiaryName(String diaryName) {
		this.diaryName = diaryName;
	}

	public String getDiaryMessage() {
		return diaryMessage;
	}

	public void setDiaryMessage(String diaryMessage) {
		this.diaryMessage = diaryMessage;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
