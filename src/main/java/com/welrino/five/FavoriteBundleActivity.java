/*
 * Lists the favorite bundles saved for the translation last read, newest first. Tapping a bundle
 * opens the reader on its chapter and verses, and swiping one away deletes it and its verse
 * favorites. FavoriteBundleAdapter turns row clicks into items on a PublishSubject. onCreate
 * subscribes openReader to that subject. The swipe callback edits both the adapter's list and the
 * user store, then refreshes the list.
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

import app.databinding.ActivityFavoriteBundleBinding;

import bible.FontHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.user.model.Favorite;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.FavoriteBundleEntityInfo;
import com.welrino.five.data.user.model.FavoriteEntityInfo;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;
import com.welrino.five.model.LastRead;

import io.objectbox.Box;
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

public class FavoriteBundleActivity extends BaseActivity {

    ActivityFavoriteBundleBinding binding;

    /**
     * Uses the list passed in as its backing list, so removeItem changes the query result that
     * onCreate built.
     */
    class FavoriteBundleAdapter extends RecyclerView.Adapter {
        private List<FavoriteBundle> items = new ArrayList();
        private Context context;
        private Preference preference;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * Shared by all rows; each bind pipes that row's clicks into it, so one subscriber
         * receives every tapped bundle.
         */
        private PublishSubject subject;

        public FavoriteBundleAdapter(Context context, List<FavoriteBundle> items) {
            this.context = context;
            this.items = items;
            this.preference = getPreference();
            subject = PublishSubject.create();
        }

        public PublishSubject getSubject() {
            return subject;
        }

        public FavoriteBundle removeItem(int pos) {
            // Removes by adapter position and returns the removed bundle so the caller can delete
            // its store rows; the caller must refresh the view afterwards.
            return items.remove(pos);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavoriteBundleViewHolder vh = (FavoriteBundleViewHolder) holder;
            final FavoriteBundle fb = items.get(position);
            vh.titleView.setText(fb.getTitle());
            vh.titleView.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));
            vh.contentView.setText(fb.getContent());
            vh.contentView.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            vh.dateView.setText(dateFormat.format(fb.getModified()));
            // Subscribing runs bindClick, which replaces the root's click listener. A recycled
            // holder therefore emits only the bundle it was most recently bound to.
            vh.observeClicks(fb).subscribe(subject);
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_favorite_bundle, parent, false);
            return new FavoriteBundleViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // A single constant view type, so onCreateViewHolder can ignore viewType and every
            // holder is a FavoriteBundleViewHolder.
            return 2;
        }

        public class FavoriteBundleViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView titleView;
            TextView contentView;
            TextView dateView;

            public FavoriteBundleViewHolder(View v) {
                super(v);
                root = v;
                titleView = root.findViewById(R.id.title);
                contentView = root.findViewById(R.id.content);
                dateView = root.findViewById(R.id.date);
            }

            private void emitClick(final ObservableEmitter<FavoriteBundle> emitter, FavoriteBundle fb, final View view) {
                emitter.onNext(fb);
            }

            private void bindClick(final FavoriteBundle fb, final ObservableEmitter<FavoriteBundle> emitter) {
                root.setOnClickListener((View view) -> {
                    emitClick(emitter, fb, view);
                });
            }

            /**
             * Nothing happens until something subscribes; the listener is installed at
             * subscription and the Observable never completes.
             */
            Observable<FavoriteBundle> observeClicks(final FavoriteBundle fb) {
                return Observable.create(
                        emitter -> bindClick(fb, emitter)
                );
            }
        }
    }

    /**
     * Rebuilds a Selection from the bundle's stored fields and passes it to ReadActivity under the
     * "SELECTION" key, wrapped with Parceler.
     */
    private void openReader(FavoriteBundle fb) {
        //
        // Start ReadActivity

        final Intent intent = new Intent(FavoriteBundleActivity.this, ReadActivity.class);
        String translation = fb.getTranslation();
        String book = fb.getBook();
        int chapter = fb.getChapter();
        // Every comma-separated token must be a whole number. Because limit -1 keeps empty tokens,
        // "3,4," gives a trailing "" and parseInt throws NumberFormatException. "3,4,5" becomes
        // [3, 4, 5].
        String[] verseList = fb.getVerses().split(",", -1);
        List<Integer> verses = new ArrayList();
        for(String verseStr : verseList) {
            verses.add(Integer.parseInt(verseStr));
        }
        // Version is passed as null; only translation, book, chapter and verse numbers come from
        // the bundle.
        final Selection selection = new Selection(
                translation, // translation
                null, // version
                book,
                chapter,
                verses
        );
        Logger.debug("SearchActivity selection : " + selection);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SELECTION", Parcels.wrap(selection));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityFavoriteBundleBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            ((FiveApp) getApplication()).getAppComponent().inject(this);
            analytics = FirebaseAnalytics.getInstance(this);
            setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));

            //
            // Set up

            final LastRead lastRead = getLastRead();
            // Only bundles whose translation exactly matches the last-read translation appear, so
            // switching translations shows a different set.
            List<FavoriteBundle> bundles = userBoxStore.boxFor(FavoriteBundle.class)
                    .query()
                    .equal(FavoriteBundleEntityInfo.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .order(FavoriteBundleEntityInfo.modified, 1)    // 1 descending else 0 ascending
                    .build()
                    .find();

            final RecyclerView recyclerView = findViewById(R.id.list);

            // use a linear layout manager
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            final FavoriteBundleAdapter adapter = new FavoriteBundleAdapter(this, bundles);
            recyclerView.setAdapter(adapter);

            // swipe left or right to delete a bundle and its favorites
            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                    new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                        // Drag directions are set, but returning false here means a drag never
                        // reorders rows; only swipes have an effect.
                        @Override
                        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                            return false;
                        }

                        @Override
                        public void onSwiped(RecyclerView.ViewHolder viewHolder, final int direction) {
                            // remove item
                            FavoriteBundle fb = adapter.removeItem(viewHolder.getAdapterPosition());
                            // The bundle leaves the adapter list first, then its store rows are
                            // deleted, and notifyDataSetChanged runs last, after both store
                            // deletes.
                            String[] verseList = fb.getVerses().split(",", -1);
                            Box<Favorite> favoriteBox = userBoxStore.boxFor(Favorite.class);
                            for(String verse : verseList) {
                                // Favorites match on translation, book, chapter and verse only.
                                // Any favorite on one of these verses is removed, including one
                                // saved outside this bundle.
                                List<Favorite> toRemove = favoriteBox
                                        .query()
                                        .equal(FavoriteEntityInfo.translation, fb.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(FavoriteEntityInfo.book, fb.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(FavoriteEntityInfo.chapter, fb.getChapter())
                                        .equal(FavoriteEntityInfo.verse, Integer.parseInt(verse))
                                        .build().find();
                                favoriteBox.remove(toRemove);
                            }
                            // Deletes the bundle row itself only after its favorites, using the
                            // object returned by removeItem.
                            userBoxStore.boxFor(FavoriteBundle.class).remove(fb);
                            Logger.debug("bundle remove: " + fb);
                            adapter.notifyDataSetChanged();
                        }
                    }
            );
            itemTouchHelper.attachToRecyclerView(recyclerView);
            adapter.notifyDataSetChanged();
            // Each emitted bundle opens the reader; the cast is needed because the subject is a
            // raw type.
            adapter.getSubject().subscribe((fb) -> {
                openReader((FavoriteBundle)fb);
            });

        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // Same reflection as in the other activities: shows optional icons, logs a missing method,
        // and rethrows other reflection errors.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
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

        final Preference preference = getPreference();
        // A theme or night-mode change recreates the activity; other preference changes keep the
        // current screen.
        if (this.preference.getTheme() != preference.getTheme() ||
                this.preference.isNight() != preference.isNight()) {
            this.preference = preference;
            recreate();
        } // if the preference has been updated
    }

}
