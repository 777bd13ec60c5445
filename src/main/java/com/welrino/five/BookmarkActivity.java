/*
 * Lists bookmarks for the last-read translation with the newest first, and opens a tapped one in
 * ReadActivity. onCreate queries the user store and fills the inner adapter. It then attaches a
 * swipe handler that deletes a bookmark from both the list and the store, and subscribes to the
 * adapter's click subject. Each bound row turns its clicks into an Observable that feeds that
 * subject, and the subscriber builds a Selection and starts the reader. Any exception during
 * onCreate is reported to Crashlytics instead of crashing the app.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityBookmarkBinding;

import bible.FontHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.user.model.Bookmark;
import com.welrino.five.data.user.model.BookmarkEntityInfo;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import logging.Logger;

public class BookmarkActivity extends BaseActivity {

	ActivityBookmarkBinding binding;

	class BookmarkAdapter extends RecyclerView.Adapter {

		/**
		 * Owned by the adapter and shrunk by removeBookmark, so positions passed in must be valid
		 * current indices.
		 */
		private List bookmarks;
		/**
		 * Read once when the adapter is built, so every row uses the font that was set at that
		 * moment.
		 */
		Preference preference;
		private Context context;
		/**
		 * Shows the date only, in the default locale, without the time of day.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		/**
		 * Row observables push clicked bookmarks into this subject, and the activity subscribes to
		 * it once in onCreate.
		 */
		private PublishSubject clickSubject;

		private List<Bookmark> deleteItems = new ArrayList<>();

		public BookmarkAdapter(Context context, List bookmarks){
			this.context = context;
			this.bookmarks = bookmarks;
			preference = getPreference();
			clickSubject = PublishSubject.create();
		}

		public PublishSubject getClickSubject() {
			return clickSubject;
		}

		public Bookmark removeBookmark(int position){

			// Removes the bookmark from the in-memory list only. The caller deletes it from the
			// store and then refreshes the adapter.
			Bookmark bookmark = (Bookmark) bookmarks.remove(position);

			return bookmark;
		}

	public class BookmarkViewHolder extends RecyclerView.ViewHolder  {
        View view;
        TextView title;
		TextView date;

		public BookmarkViewHolder(View itemView) {
			super(itemView);
			view = itemView;
			title = (TextView) itemView.findViewById(R.id.title);
			date = (TextView) itemView.findViewById(R.id.date);
		} 

		private void emitBookmarkClick(ObservableEmitter emitter, Bookmark bookmark, View view){
			emitter.onNext(bookmark);
		}

		private void bindClickListener(Bookmark bookmark, ObservableEmitter emitter) {
			// Setting a new listener on rebind replaces the old one, so a recycled view emits only
			// for the bookmark most recently bound to it.
			view.setOnClickListener(view -> emitBookmarkClick(emitter, bookmark, view));
		}

		Observable observeClicks(Bookmark bookmark){
			BookmarkViewHolder holder = this;
			// Observable.create runs this lambda when something subscribes, so the click listener
			// is set only when onBindViewHolder subscribes the subject.
			return Observable.create(emitter -> {
				holder.bindClickListener(bookmark, emitter);
			});
		}

	}

	@Override
	public int getItemCount() {
		return bookmarks.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;

				Bookmark bookmark = (Bookmark) bookmarks.get(position);

				// The title is the book and chapter joined by a space; for example, book "Genesis"
				// with chapter 3 shows "Genesis 3".
				bookmarkViewHolder.title.setText(bookmark.getBook() + " " +bookmark.getChapter());
				bookmarkViewHolder.title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));

				bookmarkViewHolder.date.setText(dateFormat.format(bookmark.getModified()));

				// Subscribing the subject to the row's observable forwards that row's clicks to
				// the activity's subscriber.
				bookmarkViewHolder.observeClicks(bookmark).subscribe(clickSubject);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_bookmark, parent, false);
		return new BookmarkViewHolder(v);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row has the same view type, so onCreateViewHolder ignores viewType.
		return 2;
	}	

}

	private void openSelection(Bookmark bookmark) {

		Intent intent = new Intent(this, ReadActivity.class);

		String primaryTranslation = bookmark.getTranslation();
		// The secondary translation comes from the last-read state, not from the bookmark, and the
		// Selection is given an empty verse-number list.
		String secondaryTranslation = getLastRead().getSecondTranslation();
		String book = bookmark.getBook();
		int chapter = bookmark.getChapter();
		ArrayList<Integer> numbers = new ArrayList<Integer>();

		Selection selection = new Selection(primaryTranslation, secondaryTranslation, book, chapter, numbers);

		Bundle bundle = new Bundle();
		// The Selection is wrapped with Parceler under the key "SELECTION", and the reader has to
		// unwrap it with the same key.
		bundle.putParcelable("SELECTION", Parcels.wrap(selection));
		intent.putExtras(bundle);

		startActivity(intent);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	try{
		super.onCreate(savedInstanceState);

		binding = ActivityBookmarkBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		((FiveApp)getApplication()).getAppComponent().inject(this);
		this.analytics = FirebaseAnalytics.getInstance(this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Only bookmarks whose translation exactly matches the last-read code are shown. Ordering
		// by modified with flag 1 (descending) puts the most recently changed bookmark first.
		QueryBuilder<Bookmark> builder = this.userBoxStore.boxFor(Bookmark.class).query().equal(BookmarkEntityInfo.translationProperty, getLastRead().getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE);

		List<Bookmark> bookmarks = builder.order(BookmarkEntityInfo.modifiedProperty, 1).build().find();


		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);

		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(llm);
		BookmarkAdapter adapter = new BookmarkAdapter(this, bookmarks);
		recyclerView.setAdapter(adapter);
		 
		// Swiping a bookmark left or right deletes it
		ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				return false;
			}
		 
			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				// The bookmark is taken from the list first, then deleted from the store.
				// notifyDataSetChanged then redraws the list, which also clears the swiped row's
				// offset.
				Bookmark bookmark = adapter.removeBookmark(viewHolder.getAdapterPosition());
				userBoxStore.boxFor(Bookmark.class).remove(bookmark);
				Logger.debug("bookmark remove: "+bookmark);
				adapter.notifyDataSetChanged();
			}
		};
		new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);
		adapter.notifyDataSetChanged();
		// The subject is untyped, so each emitted item is cast back to Bookmark.
		adapter.getClickSubject().subscribe((bookmark)->{
			openSelection((Bookmark)bookmark);
		});
	}catch (Exception e){
		// A failure anywhere in setup is recorded and swallowed, so the screen may be left only
		// partly built.
		FirebaseCrashlytics.getInstance().recordException(e);
	}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_basic, menu);

    // Make icons visible in the overflow menu
    if(menu.getClass().getSimpleName().equals("MenuBuilder")) {
      try{
        Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
        m.setAccessible(true);
        m.invoke(menu, true);
      }
      catch(NoSuchMethodException e){
        Logger.error(e, "onMenuOpened");
      }
      catch(Exception e){
        throw new RuntimeException(e);
      }
    }
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onResume(){
		super.onResume();
		Preference pref = getPreference();
		// Only a change in theme or night mode triggers recreate; other preference changes are not
		// picked up when the activity resumes.
		if(preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()){
			preference = pref;
			recreate();
		}
	}

}
