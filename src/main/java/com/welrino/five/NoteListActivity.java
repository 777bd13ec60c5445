/*
 * Lists the user's saved notes for the last-read translation, loaded once from the ObjectBox store
 * during creation. The same list instance backs the adapter. A swipe in either direction removes a
 * note from that list and deletes it from the store. A tap travels from the row's click observable
 * through the adapter's PublishSubject to openReader, which opens the reading screen at the note's
 * book and chapter. On resume, the activity is recreated when the theme or night mode has changed
 * since it was built.
 */
package com.welrino.five;

import android.annotation.SuppressLint;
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

import bible.FontHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.user.model.Note;
import com.welrino.five.data.user.model.NoteEntityInfo;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import app.databinding.NoteListBinding;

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

public class NoteListActivity extends BaseActivity {

  NoteListBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The whole setup sits inside the try. A failure at any step is reported to Crashlytics
    // instead of crashing, and the screen stays as far as setup had got.
    try {
      super.onCreate(savedInstanceState);

      binding = NoteListBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      ((FiveApp) getApplication()).getAppComponent().inject(this);

      analytics = FirebaseAnalytics.getInstance(this);

      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);

      // Matches the last-read translation case-sensitively. Ordering flag 1 is ObjectBox's
      // descending flag, so the most recently modified notes come first.
      List<Note> notes = userBoxStore.boxFor(Note.class)
          .query().equal(NoteEntityInfo.translation, getLastRead().getTranslation(),
                  QueryBuilder.StringOrder.CASE_SENSITIVE)
          .order(NoteEntityInfo.modified, 1)
          .build().find();

      RecyclerView list = findViewById(R.id.list);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
      ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
      // Tells RecyclerView that adapter changes never change the list's own size, so it can skip a
      // relayout of the whole list.
      list.setHasFixedSize(true);

      list.setLayoutManager(layoutManager);
      NoteAdapter adapter = new NoteAdapter(this, notes);
      list.setAdapter(adapter);

      // The first flag set leaves drag directions enabled, but onMove always rejects a move.
      // Swiping left or right deletes the note.
      new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
          ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
          return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
          // The note is removed from the in-memory list first and the same entity is then deleted
          // from the box, so the screen and the store stay in step.
          Note note = adapter.removeAt(viewHolder.getAdapterPosition());
          userBoxStore.boxFor(Note.class).remove(note);
          Logger.debug("note remove: " + note);
          // A full refresh rebinds every row, which also redraws the swiped-away row's slot.
          adapter.notifyDataSetChanged();
        }
      }).attachToRecyclerView(list);

      adapter.notifyDataSetChanged();

      // Every row pushes its note into the adapter's clicks subject, so this one subscription
      // handles taps from all rows.
      adapter.getClicks().subscribe(this::openReader);

    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_basic, menu);
    // Runs only when the menu's runtime class is named MenuBuilder. Its non-public
    // setOptionalIconsVisible is then called with true, so icons also show in the overflow menu. A
    // missing method is only logged; any other reflection failure is rethrown unchecked.
    if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
      try {
        @SuppressLint("PrivateApi") Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
        m.setAccessible(true);
        m.invoke(menu, true);
      } catch (NoSuchMethodException e) {
        Logger.error(e, "onMenuOpened");
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Compares freshly read preferences with the ones held by the activity. Only a theme or
    // night-mode difference triggers recreate; a change of font, for example, is not applied here.
    Preference preference = getPreference();
    if (this.preference.getTheme() != preference.getTheme() || this.preference.isNight() != preference.isNight()) {
      this.preference = preference;
      recreate();
    }
  }

  /**
   * The note's own translation becomes the first translation and the current second translation is
   * kept. The verse list is always empty.
   */
  private void openReader(Note note) {

    Intent intent = new Intent(this, ReadActivity.class);

    String translation1 = note.getTranslation();
    String translation2 = getLastRead().getSecondTranslation();
    String book = note.getBook();
    int chapter = note.getChapter();
    ArrayList<Integer> verses = new ArrayList<>();
    Selection selection = new Selection(translation1, translation2, book, chapter, verses);

    Bundle extras = new Bundle();
    // The Selection is wrapped with Parceler and passed under the key SELECTION.
    extras.putParcelable("SELECTION", Parcels.wrap(selection));

    intent.putExtras(extras);
    startActivity(intent);
  }

  /**
   * Holds the activity's note list as a raw List of Note objects, so removeAt mutates the very
   * list that was queried. The font preference is read once, at construction.
   */
  class NoteAdapter extends RecyclerView.Adapter {

    private Context context;
    private List notes;

    /**
     * SimpleDateFormat is not thread-safe. Here it is used only from onBindViewHolder, on the main
     * thread. For example, a note modified in the third month of a year is shown as year-03-day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Preference preference;
    private PublishSubject<Note> clicks;

    public NoteAdapter(Context context, List items) {
      this.context = context;
      this.notes = items;
      this.preference = getPreference();
      this.clicks = PublishSubject.create();
    }

    public PublishSubject<Note> getClicks() {
      return clicks;
    }

    @Override
    public int getItemCount() {
      return notes.size();
    }

    @Override
    public int getItemViewType(int position) {
      // There is a single constant view type, and onCreateViewHolder does not read it.
      return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      NoteViewHolder nvh = (NoteViewHolder) holder;
      Note note = (Note) notes.get(position);

      // The title is the book and chapter joined by a space; for example, book Genesis and chapter
      // 3 give "Genesis 3".
      nvh.title.setText(note.getBook() + " " + note.getChapter());
      nvh.title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));

      nvh.date.setText(dateFormat.format(note.getModified()));

      // Each bind creates a new observable whose subscription installs a click listener for this
      // note, replacing the listener from any earlier bind. A recycled row therefore emits the
      // note it currently shows.
      nvh.clickObservable(note).subscribe(clicks);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
      NoteViewHolder noteViewHolder = new NoteViewHolder(view);
      return noteViewHolder;
    }

    public Note removeAt(int i) {
      // Returns the removed Note. An out-of-range index throws IndexOutOfBoundsException.
      return (Note) notes.remove(i);
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {

      View root;
      TextView title;
      TextView date;

      public NoteViewHolder(View view) {
        super(view);
        root = view;
        title = view.findViewById(R.id.title);
        date = view.findViewById(R.id.date);
      }

      private void emitClick(ObservableEmitter emitter, Note item, View v) {
        emitter.onNext(item);
      }

      private void bindClick(Note item, ObservableEmitter emitter) {
        root.setOnClickListener(v -> emitClick(emitter, item, v));
      }

      /**
       * Observable.create runs bindClick once per subscriber. The emitter is never completed, so
       * each click keeps emitting until the listener is replaced.
       */
      Observable clickObservable(Note item) {
        return Observable.create(e -> bindClick(item, e));
      }
    }
  }
}
