/*
 * Lists saved verse bundles for one translation and lets the user open or delete them. onCreate
 * queries the userBoxStore box for VerseBundle rows whose translation equals
 * getLastRead().getTranslation(), sorted on modified, and passes that same list object to
 * VerseBundleAdapter. The adapter binds title, content and date in the preferred font, and a tap
 * goes to openReader, which turns the bundle into a Selection for ReadActivity. A swipe removes
 * the row from both the shared list and the box, then refreshes the adapter.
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

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityVerseBundleBinding;

import bible.FontHelper;

import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.data.user.model.VerseBundleEntityInfo;
import com.welrino.five.model.Selection;

import io.objectbox.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import logging.Logger;

/**
 * Lists the verse bundles of the last-read translation, most recently modified first, the twin of
 * FavoriteBundleActivity. Tapping a bundle opens it in the reader, as Home's today pager does;
 * swiping deletes it.
 */
public class VerseBundleActivity extends BaseActivity {

    ActivityVerseBundleBinding binding;

    class VerseBundleAdapter extends RecyclerView.Adapter<VerseBundleAdapter.VerseBundleViewHolder> {
        private final List<VerseBundle> items;
        private final Context context;
        /**
         * There is one formatter per adapter, built with the device default locale. It prints
         * modified as a four-digit year with a zero-padded month and day.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        VerseBundleAdapter(Context context, List<VerseBundle> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public VerseBundleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseBundleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_verse_bundle, parent, false));
        }

        @Override
        public void onBindViewHolder(VerseBundleViewHolder vh, int position) {
            final VerseBundle vb = items.get(position);
            vh.titleView.setText(vb.getTitle());
            // The font is read from preference on every bind rather than cached, so rows bound
            // after a font change pick up the new one.
            vh.titleView.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));
            vh.contentView.setText(vb.getContent());
            vh.contentView.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            vh.dateView.setText(dateFormat.format(vb.getModified()));
            // vb is captured per bind, so when a recycled holder is rebound, its listener is
            // replaced with one for the bundle now at that position.
            vh.itemView.setOnClickListener(view -> openReader(vb));
        }

        class VerseBundleViewHolder extends RecyclerView.ViewHolder {
            final TextView titleView;
            final TextView contentView;
            final TextView dateView;

            VerseBundleViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.title);
                contentView = v.findViewById(R.id.content);
                dateView = v.findViewById(R.id.date);
            }
        }
    }

    /**
     * Opens the reader at the bundle's translation, book, chapter and verses ("3,4,7").
     */
    private void openReader(VerseBundle vb) {
        // A null verses value gives an empty verse list instead of skipping the Selection, so book
        // and chapter still go to the reader.
        List<Integer> verses = new ArrayList<>();
        if (vb.getVerses() != null) {
            for (String verse : vb.getVerses().split(",", -1)) {
                verses.add(Integer.parseInt(verse));
            }
        }
        Selection selection = new Selection(vb.getTranslation(), null, vb.getBook(), vb.getChapter(), verses);
        Intent intent = new Intent(this, ReadActivity.class);
        // Parcels.wrap turns the Selection into a Parcelable so it can travel in the Intent under
        // the key "SELECTION".
        intent.putExtra("SELECTION", Parcels.wrap(selection));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerseBundleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The query runs synchronously in onCreate. Because the translation match is case
        // sensitive, a bundle stored with a translation in different case is not listed.
        List<VerseBundle> bundles = userBoxStore.boxFor(VerseBundle.class)
                .query()
                .equal(VerseBundleEntityInfo.translation, getLastRead().getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(VerseBundleEntityInfo.modified, 1)    // 1 descending
                .build()
                .find();

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        VerseBundleAdapter adapter = new VerseBundleAdapter(this, bundles);
        binding.list.setAdapter(adapter);

        // swipe left or right to delete a bundle
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The callback is built with no drag directions and onMove returns false, so rows
                // can only be swiped, never reordered.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter holds this same list object, so removing from bundles also removes
                // the row from the adapter's items. The object the list returns is then removed
                // from the box, and notifyDataSetChanged redraws every row.
                VerseBundle vb = bundles.remove(viewHolder.getAdapterPosition());
                userBoxStore.boxFor(VerseBundle.class).remove(vb);
                Logger.debug("bundle remove: " + vb);
                adapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(binding.list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
