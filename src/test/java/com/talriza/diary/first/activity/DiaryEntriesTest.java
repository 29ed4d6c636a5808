/*
 * Robolectric tests of the diary screens, reached as a user would reach them. The main screen is
 * launched, and its buttons or list gestures produce intents, which next or the open helpers turn
 * into real activities. Rows are added straight through DiaryInfo. Each test then checks both the
 * stored rows and what the list, viewer or editors show. Lookups go by unique title, since other
 * rows may already be stored.
 */
package com.talriza.diary.first.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talriza.diary.bean.Diary;
import com.talriza.diary.lock.main.MainActivityTest;
import com.talriza.diary.sqlite.DiaryDBHelper;
import com.talriza.diary.sqlite.DiaryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tool.notes.memo.diary.R;

// The database outlives each test, so every test makes its own uniquely titled rows.
@RunWith(RobolectricTestRunner.class)
public class DiaryEntriesTest {

	/**
	 * Takes the intent the activity last started and checks that it targets the expected class. It
	 * then builds that activity with the intent through create, start and resume. It fails with a
	 * NullPointerException if nothing was started.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static SQLiteDatabase db(Activity activity) {
		return DiaryDBHelper.newInstance(activity).getReadableDatabase();
	}

	/**
	 * Returns the first row with that title, or null if there is none. Unique titles make the
	 * first match the only one.
	 */
	private static Diary find(List<Diary> diaries, String title) {
		for (Diary diary : diaries) {
			if (title.equals(diary.getDiaryName())) {
				return diary;
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Goes through the main screen's add button, so the editor starts from the intent the app
	 * itself builds.
	 */
	private static EditDiaryActivity openEditor() {
		return Robolectric.buildActivity(EditDiaryActivity.class,
				MainActivityTest.click(MainActivityTest.launch(), R.id.add_btn)).setup().get();
	}

	private static DiaryListInfo openList() {
		return Robolectric.buildActivity(DiaryListInfo.class,
				MainActivityTest.click(MainActivityTest.launch(), R.id.query_btn)).setup().get();
	}

	/** The moment as the diary screens format it before cutting out the date and weekday. */
	private static String stamp() {
		// The pattern gives date, space, time, space, weekday. substring(0, 11) keeps the date
		// with its trailing space, and substring(19) keeps the space and the weekday. This is how
		// the tests compare the stored date and time.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E").format(new Date());
	}

	private static String unique(String prefix) {
		return prefix + " " + System.nanoTime();
	}

	/** Stores an entry the way the add screen does, and returns its row. */
	private static Diary addRow(Activity activity, String title) {
		// The fixed date and weekday keep the same trailing and leading spaces as the cut stamp.
		// Reading all rows back recovers the generated diaryId.
		DiaryInfo.insertDiaryInfo(db(activity), title, "text of " + title, "2026-12-01 ", " Tue");
		return find(DiaryInfo.getAllDiaryInfo(db(activity)), title);
	}

	/**
	 * Doubles as an assertion: it matches by id through the adapter and throws AssertionError when
	 * the row isn't shown.
	 */
	private static int position(DiaryListInfo list, Diary diary) {
		ListView listView = (ListView) list.findViewById(R.id.diary_list_title);
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			if (((Diary) listView.getAdapter().getItem(i)).getDiaryId() == diary.getDiaryId()) {
				return i;
			}
		}
		throw new AssertionError("not listed: " + diary.getDiaryName());
	}

	/** A long press on the entry's row, then the context menu item. */
	private static void contextItem(DiaryListInfo list, Diary diary, int item) {
		ListView listView = (ListView) list.findViewById(R.id.diary_list_title);
		int pos = position(list, diary);
		// The position is passed as both position and id, with a null row view. The menu item is
		// then fed straight to the list's context handler.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, pos, pos);
		list.onContextItemSelected(new RoboMenuItem(item));
	}

	@Test
	public void addingAnEntryStoresItAndOpensTheList() {
		EditDiaryActivity editor = openEditor();
		String stamp = stamp();
		assertEquals(stamp.substring(0, 11), text(editor, R.id.date));
		assertEquals(stamp.substring(19), text(editor, R.id.time));

		String title = unique("entry");
		// Pads the title with x to exactly 49 characters, one under the 50-character title that
		// the next test expects to be refused.
		title += "x".repeat(49 - title.length());
		type(editor, R.id.notebook_title_edit, title);
		type(editor, R.id.notebook_message_edit, "went for a walk");
		editor.findViewById(R.id.add_btn).performClick();

		// A save must finish the editor and start the list.
		assertTrue(editor.isFinishing());
		DiaryListInfo list = next(editor, DiaryListInfo.class);
		Diary stored = find(DiaryInfo.getAllDiaryInfo(db(list)), title);
		assertEquals("went for a walk", stored.getDiaryMessage());
		assertEquals(stamp.substring(0, 11), stored.getDate());
		assertEquals(stamp.substring(19), stored.getTime());
		// Throws unless the new row is listed.
		position(list, stored);
	}

	@Test
	public void aMissingOrTooLongTitleSavesNothing() {
		// An empty title and a 50-character title must both leave the row count unchanged, start
		// no screen and toast the no-title message.
		String[] refused = {"", "12345678901234567890123456789012345678901234567890"};
		for (String title : refused) {
			EditDiaryActivity editor = openEditor();
			int rows = DiaryInfo.getAllDiaryInfo(db(editor)).size();
			type(editor, R.id.notebook_title_edit, title);
			editor.findViewById(R.id.add_btn).performClick();

			assertEquals(rows, DiaryInfo.getAllDiaryInfo(db(editor)).size());
			assertNull(shadowOf(editor).getNextStartedActivity());
			// The editor's toast uses a custom view, so its text is read from that view's
			// TextViewInfo field.
			View toast = ShadowToast.getLatestToast().getView();
			assertEquals(editor.getString(R.string.diary_edit_no_title),
					((TextView) toast.findViewById(R.id.TextViewInfo)).getText().toString());
		}
	}

	@Test
	public void theListShowsEveryRow() {
		Diary row = addRow(MainActivityTest.launch(), unique("listed"));
		DiaryListInfo list = openList();
		ListView listView = (ListView) list.findViewById(R.id.diary_list_title);
		// The adapter count must equal all stored rows, older ones included.
		assertEquals(DiaryInfo.getAllDiaryInfo(db(list)).size(), listView.getAdapter().getCount());

		// A null convertView makes getView inflate a fresh row.
		View item = listView.getAdapter().getView(position(list, row), null, listView);
		assertEquals(row.getDiaryName(), ((TextView) item.findViewById(R.id.setting_list_item_text)).getText().toString());
		assertEquals("2026-12-01 ", ((TextView) item.findViewById(R.id.setting_list_item_date)).getText().toString());
		assertEquals(" Tue", ((TextView) item.findViewById(R.id.setting_list_item_time)).getText().toString());
	}

	@Test
	public void tappingARowShowsThatEntry() {
		Diary row = addRow(MainActivityTest.launch(), unique("read me"));
		DiaryListInfo list = openList();
		ListView listView = (ListView) list.findViewById(R.id.diary_list_title);
		int pos = position(list, row);
		// performItemClick with a null view still reaches the item click listener with the
		// position.
		listView.performItemClick(null, pos, pos);

		QueryDiaryActivity query = next(list, QueryDiaryActivity.class);
		assertEquals(row.getDiaryName(), text(query, R.id.notebook_title_text));
		assertEquals("text of " + row.getDiaryName(), text(query, R.id.notebook_message_text));
		assertEquals("2026-12-01 ", text(query, R.id.notebook_time_text));
		assertEquals(" Tue", text(query, R.id.notebook_shijian_text));
	}

	@Test
	public void editingAnEntryUpdatesThatRow() {
		Diary row = addRow(MainActivityTest.launch(), unique("before"));
		DiaryListInfo list = openList();
		// Context item 3 is expected to finish the list and open UpdateDiaryActivity filled with
		// the row.
		contextItem(list, row, 3);
		assertTrue(list.isFinishing());

		UpdateDiaryActivity editor = next(list, UpdateDiaryActivity.class);
		assertEquals(editor.getString(R.string.diary_edit_text), text(editor, R.id.notebook_title_text));
		assertEquals(row.getDiaryName(), text(editor, R.id.notebook_title_edit));
		assertEquals(row.getDiaryMessage(), text(editor, R.id.notebook_message_edit));

		// An emptied title must be refused with a toast and leave the old row in place.
		type(editor, R.id.notebook_title_edit, "");
		editor.findViewById(R.id.add_btn).performClick();
		assertEquals(editor.getString(R.string.diary_edit_no_title), ShadowToast.getTextOfLatestToast());
		assertNotNull(find(DiaryInfo.getAllDiaryInfo(db(editor)), row.getDiaryName()));

		String title = unique("after");
		type(editor, R.id.notebook_title_edit, title);
		editor.findViewById(R.id.add_btn).performClick();
		Diary updated = find(DiaryInfo.getAllDiaryInfo(db(editor)), title);
		// The same id under the new title shows an update rather than a new row. The date is
		// stamped again at save time.
		assertEquals(row.getDiaryId(), updated.getDiaryId());
		String stamp = stamp();
		assertEquals(stamp.substring(0, 11), updated.getDate());
		assertNull(find(DiaryInfo.getAllDiaryInfo(db(editor)), row.getDiaryName()));
		next(editor, DiaryListInfo.class);
	}

	@Test
	public void deleteRemovesTheRowOnOkAndKeepsItOnCancel() {
		Activity main = MainActivityTest.launch();
		Diary gone = addRow(main, unique("delete me"));
		Diary kept = addRow(main, unique("keep me"));
		DiaryListInfo list = openList();

		// Item 4 opens a confirmation dialog: first cancel on the kept row, then OK on the other.
		contextItem(list, kept, 4);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the dialog button posted before the next step.
		shadowOf(Looper.getMainLooper()).idle();

		contextItem(list, gone, 4);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<Diary> rows = DiaryInfo.getAllDiaryInfo(db(list));
		assertNull(find(rows, gone.getDiaryName()));
		ListView listView = (ListView) list.findViewById(R.id.diary_list_title);
		// The on-screen list must shrink with the table, and the cancelled row must still be
		// listed.
		assertEquals(rows.size(), listView.getAdapter().getCount());
		position(list, kept);

		Diary byValues = addRow(list, unique("delete by values"));
		// Deleting by the four column values must remove only the matching row.
		DiaryInfo.deleteDiaryInfo(db(list), byValues.getDiaryName(), byValues.getDiaryMessage(),
				byValues.getDate(), byValues.getTime());
		rows = DiaryInfo.getAllDiaryInfo(db(list));
		assertNull(find(rows, byValues.getDiaryName()));
		assertNotNull(find(rows, kept.getDiaryName()));
	}
}
