/*
 * Lists the user's highlights for the translation they last read, newest first, with tap-to-open
 * and swipe-to-delete. The adapter does not call the activity directly for clicks. It forwards
 * each row tap through a PublishSubject, and onCreate subscribes to it and opens ReadActivity at
 * that verse. A swipe removes the item from the adapter's list and from the user store. onResume
 * recreates the screen when the theme or night mode has changed, which rebuilds the list and its
 * fonts.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityHighlightBinding;

import bible.FontHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.five.data.user.model.Highlight;
import com.welrino.five.data.user.model.HighlightEntityInfo;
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

import logging.Logger;

import org.parceler.Parcels;

public class HighlightActivity extends BaseActivity {
    ActivityHighlightBinding binding;

    /**
     * Holds the very list passed in, not a copy, so removeAt also changes the list the activity
     * queried.
     */
    class HighlightAdapter extends RecyclerView.Adapter {
        private List highlights = new ArrayList<>();
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        private Context context;
        /**
         * One subject shared by all rows; every bound row's clicks feed into it.
         */
        private PublishSubject clickSubject;
        Preference preference;

        public HighlightAdapter(Context context, List highlights) {
            this.context = context;
            this.highlights = highlights;
            // The preference is read once, so row fonts stay fixed until the adapter is rebuilt.
            this.preference = getPreference();
            this.clickSubject = PublishSubject.create();
        }

        public PublishSubject getClickSubject() {
            return this.clickSubject;
        }

        /**
         * Removes the item from the list only. The caller must also delete it from the store and
         * notify the adapter.
         */
        public Highlight removeAt(int position) {
            Highlight item = (Highlight) this.highlights.remove(position);
            return item;
        }

        @Override
        public int getItemCount() {
            return highlights.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HighlightViewHolder viewHolder = (HighlightViewHolder) holder;

            Highlight item = (Highlight) this.highlights.get(position);
            String title = item.getBook() + " " + item.getChapter() + ":" + item.getVerse();

            // Color codes 1 to 12 each map to one color resource tinting the row's color view.
            switch (item.getColor()) {
                case 1:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.peter));
                    break;
                case 2:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.andrew));
                    break;
                case 3:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.james));
                    break;
                case 4:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.john));
                    break;
                case 5:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.philip));
                    break;
                case 6:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.bartholomew));
                    break;
                case 7:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.thomas));
                    break;
                case 8:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.matthew));
                    break;
                case 9:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.jamesthelesser));
                    break;
                case 10:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.simon));
                    break;
                case 11:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.thaddeus));
                    break;
                case 12:
                    viewHolder.colorView.setColorFilter(getResources().getColor(R.color.judas));
                    break;
            }

            viewHolder.titleView.setText(title);
            viewHolder.titleView.setTextAppearance(context, FontHelper.getTextAppearance(this.preference.getFont(), true));
            viewHolder.contentView.setText(item.getContent());
            viewHolder.contentView.setTextAppearance(context, FontHelper.getTextAppearance(this.preference.getFont(), false));
            viewHolder.dateView.setText(dateFormat.format(item.getModified()));

            // Each bind replaces the row's click listener, so a recycled row emits only the item
            // it currently shows.
            viewHolder.observeClicks(item).subscribe(this.clickSubject);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_highlight, parent, false);
            return new HighlightViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // A single constant view type; onCreateViewHolder ignores viewType and always inflates
            // the same layout.
            return 2;
        }

        public class HighlightViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            ImageView colorView;
            TextView titleView;
            TextView contentView;
            TextView dateView;

            public HighlightViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                colorView = itemView.findViewById(R.id.color);
                titleView = itemView.findViewById(R.id.title);
                contentView = itemView.findViewById(R.id.content);
                dateView = itemView.findViewById(R.id.date);
            }

            private void emitClick(ObservableEmitter emitter, Highlight item, View v) {
                emitter.onNext(item);
            }

            private void bindClick(Highlight item, ObservableEmitter emitter) {
                itemView.setOnClickListener(v -> emitClick(emitter, item, v));
            }

            /**
             * Observable.create runs its body only on subscribe, so the click listener is
             * installed when onBindViewHolder subscribes clickSubject.
             */
            Observable observeClicks(Highlight item) {
                return Observable.create(emitter -> bindClick(item, emitter));
            }
        }
    }

    /**
     * Opens the reader at the highlight's single verse. The Selection travels through Parceler
     * under the "SELECTION" key, which ReadActivity must read back.
     */
    private void openSelection(Highlight item) {
        Intent intent = new Intent(HighlightActivity.this, ReadActivity.class);
        String translation = item.getTranslation();
        String book = item.getBook();
        int chapter = item.getChapter();
        List<Integer> verses = new ArrayList<>();
        verses.add(item.getVerse());
        Selection selection = new Selection(translation, null, book, chapter, verses);
        Logger.debug("SearchActivity selection : " + selection);
        Bundle args = new Bundle();
        args.putParcelable("SELECTION", Parcels.wrap(selection));
        intent.putExtras(args);

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is reported to Crashlytics instead of crashing, which can leave
        // the screen partly built.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityHighlightBinding.inflate(getLayoutInflater());

            setContentView(binding.getRoot());
            ((FiveApp) getApplication()).getAppComponent().inject(this);
            this.analytics = FirebaseAnalytics.getInstance(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Only highlights in the last-read translation are shown. Order flag 1 is ObjectBox's
            // descending flag, so the most recently modified comes first.
            List highlights = this.userBoxStore.boxFor(Highlight.class).query().equal(HighlightEntityInfo.translation, this.getLastRead().getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE).order(HighlightEntityInfo.modified, 1).build().find();
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            HighlightAdapter adapter = new HighlightAdapter(this, highlights);
            recyclerView.setAdapter(adapter);

            // The first argument enables dragging, but onMove always returns false, so drags never
            // reorder. Left and right swipes both delete.
            ItemTouchHelper touchHelper = new ItemTouchHelper(
                    new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                        @Override
                        public boolean onMove(RecyclerView recyclerView,
                                              RecyclerView.ViewHolder viewHolder,
                                              RecyclerView.ViewHolder target) {
                            return false;
                        }

                        @Override
                        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                            int position = viewHolder.getAdapterPosition();

                            // The item is removed from the list before the store.
                            // notifyDataSetChanged then rebinds every row and brings back the
                            // swiped-away view.
                            Highlight highlight = adapter.removeAt(position);
                            HighlightActivity.this.userBoxStore.boxFor(Highlight.class).remove(highlight);
                            Logger.debug("highlight remove: " + highlight);
                            adapter.notifyDataSetChanged();
                        }
                    });

            touchHelper.attachToRecyclerView(recyclerView);

            adapter.notifyDataSetChanged();
            // The subscription is made after the adapter exists and lasts as long as the activity;
            // each emitted Highlight opens the reader.
            adapter.getClickSubject().subscribe(item -> {
                openSelection((Highlight) item);
            });
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);
        // Make the overflow menu show item icons
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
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

        Preference p = getPreference();
        // Compares the preference this screen was built with against the current one. Only a theme
        // or night-mode change triggers recreate, which rebuilds the whole activity.
        if (preference.getTheme() != p.getTheme() || preference.isNight() != p.isNight()) {
            preference = p;
            recreate();
        }
    }
}
