/*
 * Stores local data in one SQLite file through Android's SQLiteOpenHelper. onCreate builds all
 * seven tables in their version 6 layout, and onUpgrade brings older files up to that same layout
 * step by step. Each query method opens the database, walks a cursor into model objects, logs and
 * swallows any error, and closes the cursor in finally, so a failure gives an empty or partial
 * list rather than an exception. READS feeds the chart methods, NOTES and NOTI feed the note and
 * record lists, and TALENTS holds the denarion total that addDenarion changes and getDenarion
 * reads.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrino.five.data.db.FiveDatabase;
import com.welrino.five.model.Chart;
import com.welrino.five.model.ChartDetail;
import com.welrino.five.model.NoteEntry;
import com.welrino.five.model.ReadingRecord;

import logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FiveDatabaseHelper extends SQLiteOpenHelper implements FiveDatabase {
	private Context context;
	/**
	 * Shared instance handed out by getInstance; it is built on the first request and then kept in
	 * this static field for the life of the process.
	 */
	private static FiveDatabaseHelper instance;
	public static String DATABASE_NAME = "fives.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file, and a higher value here
	 * triggers onUpgrade, so each new upgrade step must come with a bump of this number.
	 */
	public static int DATABASE_VERSION = 6;

	/** 单例访问点 **/
	public static synchronized FiveDatabaseHelper getInstance(Context context) {
		// Only the first call's context is used; later calls get the same helper whatever context
		// they pass, and synchronized stops two threads from each building one.
		if (instance == null) {
			instance = new FiveDatabaseHelper(context);
		}
		return instance;
	}

	public FiveDatabaseHelper(Context context) {
		// A null cursor factory means the default cursor is used; the file itself is not opened
		// until getReadableDatabase or getWritableDatabase is first called.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		Logger.debug("FiveDatabaseHelper construct");
	}

	/**
	 * 当数据库首次创建时执行该方法，一般将创建表等初始化操作放在该方法中执行. 重写onCreate方法，调用execSQL方法创建表
	 * 
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug("onCreate(SQLiteDatabase db) called");
		// Runs only when the database file does not exist yet, so these statements must match the
		// end state of onUpgrade, or fresh installs and upgraded ones would have different tables.
		db.execSQL("CREATE TABLE BOOKMARKS(bookmarkId INTEGER PRIMARY KEY,edition VARCHAR(16),section VARCHAR(16),chapter INT , " + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE NOTES(noteId INTEGER PRIMARY KEY,title VARCHAR(256),content VARCHAR(1024),note VARCHAR(1024) , edition VARCHAR(16),section VARCHAR(16),chapter INT , verse INT , end_verse INT , " + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE READS(readId INTEGER PRIMARY KEY,edition VARCHAR(16),section VARCHAR(16),chapter INT , " + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE TALENTS(talentId INTEGER PRIMARY KEY,denarion INT , " + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE DISCIPLES(discipleId INTEGER PRIMARY KEY,name VARCHAR(16)," + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE NOTI(notiId INTEGER PRIMARY KEY,edition VARCHAR(16),section VARCHAR(16),chapter INT , verse INT , end_verse INT , " + "cdtm DATETIME , mdtm DATETIME )");
		db.execSQL("CREATE TABLE HYMN(hymnId INTEGER PRIMARY KEY,chapter INT , title VARCHAR(64)," + "cdtm DATETIME , mdtm DATETIME )");
		Logger.info("SQLiteDatabase onCreate Called - BOOKMARKS , NOTES ... TABLES CREATED");
	}

	/**
	 * 当打开数据库时传入的版本号与当前的版本号不同时会调用该方法
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The blocks are not exclusive: each runs for every old version at or below its bound.
		// Upgrading from 3 creates TALENTS and DISCIPLES, rebuilds NOTES, adds NOTI, then adds
		// HYMN. Only the step from version 1 creates READS, so that block tests for equality.
		if (oldVersion != newVersion) {
			if (oldVersion == 1) {
				db.execSQL("CREATE TABLE READS(readId INTEGER PRIMARY KEY,edition VARCHAR(16),section VARCHAR(16),chapter INT , " + "cdtm DATETIME , mdtm DATETIME )");
			}
			if (oldVersion <= 3) {
				db.execSQL("CREATE TABLE TALENTS(talentId INTEGER PRIMARY KEY,denarion INT , " + "cdtm DATETIME , mdtm DATETIME )");
				db.execSQL("CREATE TABLE DISCIPLES(discipleId INTEGER PRIMARY KEY,name VARCHAR(16)," + "cdtm DATETIME , mdtm DATETIME )");
			}
			if (oldVersion <= 4) {
				// The old rows are copied into the rebuilt NOTES, end_verse from verse, as getNotes
				// does, before NOTESOLD is dropped.
				db.execSQL("ALTER TABLE NOTES RENAME TO NOTESOLD");
				db.execSQL("CREATE TABLE NOTES(noteId INTEGER PRIMARY KEY,title VARCHAR(256),content VARCHAR(1024),note VARCHAR(1024) , edition VARCHAR(16),section VARCHAR(16),chapter INT , verse INT , end_verse INT , " + "cdtm DATETIME , mdtm DATETIME )");
				db.execSQL("INSERT INTO NOTES(noteId,title,content,note,edition,section,chapter,verse,end_verse,cdtm,mdtm) SELECT noteId,title,content,note,edition,section,chapter,verse,verse,cdtm,mdtm FROM NOTESOLD");
				db.execSQL("DROP TABLE NOTESOLD");
				db.execSQL("CREATE TABLE NOTI(notiId INTEGER PRIMARY KEY,edition VARCHAR(16),section VARCHAR(16),chapter INT , verse INT , end_verse INT , " + "cdtm DATETIME , mdtm DATETIME )");
			}
			if (oldVersion <= 5) {
				db.execSQL("CREATE TABLE HYMN(hymnId INTEGER PRIMARY KEY,chapter INT , title VARCHAR(64)," + "cdtm DATETIME , mdtm DATETIME )");
			}
		}
	}

	/**
	 * 当打开数据库时调用
	 * 
	 * @param db
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		Logger.debug("SQLiteDatabase onOpen Called");
		super.onOpen(db);
	}

	public void addDenarion(int denarion) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// There is no WHERE clause, so the amount is added to every TALENTS row, and an empty
			// table changes nothing. The brackets keep negative amounts valid: addDenarion(-5)
			// builds denarion + (-5).
			String sql = "UPDATE TALENTS SET denarion = denarion + " + "(" + denarion + ")" + ", mdtm = date('now') ";
			db.execSQL(sql);
			// When execSQL throws, this line is skipped, so endTransaction rolls the update back;
			// the error is only logged and the caller is not told.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(e, "Error while trying to add or update denarion");
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 获取某个section就读过的章节
	 */
	public List<ChartDetail> getChartDetails(Chart data) {
		List<ChartDetail> chartDetails = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = { "edition", "section", "chapter", "cdtm", "mdtm" };
		String selection = "edition =? and section = ? ";
		// The chart's book value is matched against the section column. One ChartDetail is built
		// per matching READS row, and each one is passed true.
		String[] selectionArgs = { data.getEdition(), data.getBook() };
		Cursor cursor = db.query("READS", columns, selection, selectionArgs, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					String edition = cursor.getString(cursor.getColumnIndex("edition"));
					String section = cursor.getString(cursor.getColumnIndex("section"));
					int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
					// cdtm and mdtm are read as long values, and Date takes them as milliseconds
					// since the epoch.
					Date cdtm = new Date(cursor.getLong(cursor.getColumnIndex("cdtm")));
					Date mdtm = new Date(cursor.getLong(cursor.getColumnIndex("mdtm")));
					chartDetails.add(new ChartDetail(edition, section, chapter, true, cdtm, mdtm));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get chart details from database");
		} finally {
			// Closing in finally releases the cursor both on the normal path and after a logged
			// error.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return chartDetails;
	}

	/**
	 * 获取已读过什么sections以及读的章节
	 */
	public List<Chart> getCharts(String edition) {
		List<Chart> charts = new ArrayList<>();
		// Returns one row per section of the given edition, with done counting its READS rows, so
		// three reads of one section give done 3. cdtm and mdtm are bare columns in an aggregate,
		// so SQLite takes them from one row of each group.
		String sqlSelect = String.format("SELECT edition ,section,count(1) as done, cdtm, mdtm FROM %s WHERE edition = ? group by edition,section", "READS");
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlSelect, new String[] { edition });
		try {
			if (cursor.moveToFirst()) {
				do {
					String section = cursor.getString(cursor.getColumnIndex("section"));
					int done = cursor.getInt(cursor.getColumnIndex("done"));
					Date cdtm = new Date(cursor.getLong(cursor.getColumnIndex("cdtm")));
					Date mdtm = new Date(cursor.getLong(cursor.getColumnIndex("mdtm")));
					// The edition argument is reused rather than read back from the cursor, and
					// the fourth Chart argument is always 0 here.
					charts.add(new Chart(edition, section, done, 0, cdtm, mdtm));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get charts from database");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return charts;
	}

	/**
	 * 获取所有阅读笔记
	 */
	public List<NoteEntry> getNotes() {
		List<NoteEntry> notes = new ArrayList<>();
		// Sorted newest modification first. On a NOTES table built without end_verse, selecting
		// that column fails with "no such column", which the catch below repairs.
		String sqlSelect = String.format("SELECT title,content,note,edition,section, chapter,verse,end_verse, cdtm, mdtm FROM %s ORDER BY mdtm DESC  ", "NOTES");
		Logger.debug("NOTES_SELECT_QUERY:" + sqlSelect);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Unlike the other readers, the query runs inside try here, so a schema error reaches
			// the repair branch.
			cursor = db.rawQuery(sqlSelect, null);
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					String note = cursor.getString(cursor.getColumnIndex("note"));
					String edition = cursor.getString(cursor.getColumnIndex("edition"));
					String section = cursor.getString(cursor.getColumnIndex("section"));
					int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
					int verse = cursor.getInt(cursor.getColumnIndex("verse"));
					int endVerse = cursor.getInt(cursor.getColumnIndex("end_verse"));
					Date cdtm = new Date(cursor.getLong(cursor.getColumnIndex("cdtm")));
					Date mdtm = new Date(cursor.getLong(cursor.getColumnIndex("mdtm")));
					notes.add(new NoteEntry(title, content, note, edition, section, chapter, verse, endVerse, cdtm, mdtm));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get notes from database");
			try {
				// Rebuilds NOTES with end_verse filled from verse, then drops the old copy. The
				// notes are not read again, so this call still returns an empty or partial list
				// and the next getNotes reads the rebuilt table. Any error during the repair is
				// swallowed.
				if (e.getMessage().contains("no such column") || e.getCause().getMessage().contains("no such column")) {
					db.execSQL("ALTER TABLE NOTES RENAME TO NOTESOLD");
					db.execSQL("CREATE TABLE NOTES(noteId INTEGER PRIMARY KEY,title VARCHAR(256),content VARCHAR(1024),note VARCHAR(1024) , edition VARCHAR(16),section VARCHAR(16),chapter INT , verse INT , end_verse INT , " + "cdtm DATETIME , mdtm DATETIME )");
					// Only the row copy runs inside a transaction; the rename, create and drop
					// around it are separate statements.
					db.beginTransaction();
					db.execSQL("INSERT INTO NOTES(noteId,title,content,note,edition,section,chapter,verse,end_verse,cdtm,mdtm) SELECT noteId,title,content,note,edition,section,chapter,verse,verse,cdtm,mdtm FROM NOTESOLD");
					db.setTransactionSuccessful();
					db.endTransaction();
					db.execSQL("DROP TABLE NOTESOLD");

				}
			} catch (Exception ee) {

			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return notes;
	}

	/**
	 * 获取所有阅读记录
	 */
	public List<ReadingRecord> getNotis() {
		List<ReadingRecord> readingRecords = new ArrayList<>();
		// Reads NOTI rows newest modification first and maps each one to a ReadingRecord.
		String sqlSelect = String.format("SELECT edition,section, chapter,verse,end_verse, cdtm, mdtm FROM %s ORDER BY mdtm DESC  ", "NOTI");
		Logger.debug("NOTI_SELECT_QUERY:" + sqlSelect);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlSelect, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					String edition = cursor.getString(cursor.getColumnIndex("edition"));
					String section = cursor.getString(cursor.getColumnIndex("section"));
					int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
					int verse = cursor.getInt(cursor.getColumnIndex("verse"));
					int endVerse = cursor.getInt(cursor.getColumnIndex("end_verse"));
					Date cdtm = new Date(cursor.getLong(cursor.getColumnIndex("cdtm")));
					Date mdtm = new Date(cursor.getLong(cursor.getColumnIndex("mdtm")));
					// ReadingRecord is passed section before edition, the reverse of the column
					// order above.
					readingRecords.add(new ReadingRecord(section, edition, chapter, verse, endVerse, cdtm, mdtm));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get notis from database");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return readingRecords;
	}

	/**
	 * 获取信徒集合
	 */
	public List<String> getDisciples() {
		List<String> disciples = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = { "name", "cdtm", "mdtm" };
		// There is no ordering, so names come back in whatever order SQLite returns them; only
		// name is used from each row.
		Cursor cursor = db.query("DISCIPLES", columns, null, null, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					disciples.add(name);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get disciples from database");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return disciples;
	}

	/**
	 * 获取小金库
	 */
	public int getDenarion() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		// Stays -1 when TALENTS has no row or the query fails.
		int money = -1;
		try {
			String sqlSelect = String.format("SELECT %s FROM %s ", "denarion", "TALENTS");
			cursor = db.rawQuery(sqlSelect, null);
			if (cursor.moveToFirst()) {
				// Only the first row is read, so with several TALENTS rows the others are ignored,
				// while addDenarion changes them all.
				money = cursor.getInt(0);
			}
		} catch (Exception e) {
			Logger.error(e, "Error while trying to get denarion");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return money;
	}

}
