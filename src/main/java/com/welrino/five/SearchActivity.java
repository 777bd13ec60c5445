/*
 * Searches verses as the user types and lists the matches. Text changes pass through a 300 ms
 * debounce and a non-empty filter into setQuery, which stores the query and calls runSearch.
 * runSearch asks the online search service when connected and otherwise queries the local
 * ObjectBox store; both paths clear and refill ResultAdapter on the main thread. The connected
 * flag comes from a connectivity watch kept between onResume and onPause, and the scroll listener
 * uses it with query and loading to fetch further online pages. Tapping a result opens
 * ReadActivity with a Selection for that single verse.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bible.Highlighter;

import app.databinding.ActivitySearchBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.Verse;
import com.welrino.five.data.db.model.Verse_;
import com.welrino.five.data.network.model.Search;
import com.welrino.five.data.network.model.SearchResponse;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;

import logging.Logger;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.parceler.Parcels;

public class SearchActivity extends BaseActivity {


    ActivitySearchBinding binding;
    ResultAdapter resultAdapter;
    /**
     * Starts true, so a search made before the first connectivity result arrives goes online;
     * runSearch and the scroll listener read it to choose online or offline.
     */
    boolean connected = true;
    /**
     * The last query handed to runSearch; the scroll listener reuses it for later pages, and its
     * empty initial value keeps paging off until a search has run.
     */
    String query = "";
    /**
     * True while a next-page request is pending; only the scroll listener sets it.
     */
    boolean loading = false;
    /**
     * The pending online request, first page or next page; a new search disposes it, so an older
     * query's answer never reaches the list.
     */
    private Disposable searching;
    /** The connectivity watch, from onResume to onPause. */
    private Disposable connectivity;

    /**
     * Replaced in onCreate by getLastRead(); its translation decides which translation is searched
     * and which ones are opened.
     */
    LastRead lastRead = new LastRead();

    /**
     * Groups thousands for the count label, e.g. 1234 becomes 1,234.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#,##0");

    /**
     * Each subscription attaches a new QueryWatcher to the search field; onCreate subscribes once,
     * so one watcher feeds the stream.
     */
    private Observable<String> queryChanges() {
        return Observable.create(this::watchQueryText);
    }

    private void watchQueryText(ObservableEmitter<String> emitter) {
        binding.search.addTextChangedListener(new QueryWatcher(this, emitter));
    }

    /**
     * Builds a Selection from the last read translations and the tapped result's book, chapter and
     * one verse. It is wrapped with Parceler under the SELECTION key, so the receiving activity
     * has to read that same key.
     */
    private void openSearchResult(Search search) {
        Intent intent = new Intent(this, ReadActivity.class);
        String translation = lastRead.getTranslation();
        String secondTranslation = lastRead.getSecondTranslation();
        String book = search.getBook();
        int chapter = search.getChapter();
        List<Integer> verses = new ArrayList<>();
        int verse = search.getVerse();
        verses.add(verse);
        Selection selection = new Selection(translation, secondTranslation, book, chapter, verses);

        Logger.debug("SearchActivity selection : " + selection);


        Bundle bundle = new Bundle();
        bundle.putParcelable("SELECTION", Parcels.wrap(selection));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Used as the debounce filter, so empty text, such as the text the cancel button leaves,
     * starts no search.
     */
    private static boolean hasText(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Called from the debounced stream, which by default emits on RxJava's computation scheduler
     * rather than the main thread.
     */
    private void setQuery(String query) {
        this.query = query;
        runSearch(query);
    }

    private static void logDebounceError(Throwable e) {
        Logger.error(e, "debounce search query");
    }

    /**
     * Receives each connectivity result on the main thread; the next search or scroll chooses
     * online or offline from it.
     */
    private void onConnectivityChanged(Boolean isConnected) {
        this.connected = isConnected;
        Logger.debug("conntect to internet : " + this.connected);
    }

    /**
     * Fills the list with the first page of online results. The count label shows the response's
     * total count, which can exceed the rows added: a total of 1234 shows 1,234 while only this
     * page is listed. The highlight pattern is compiled from the query echoed in the response, not
     * from the field.
     */
    private void showOnlineResults(SearchResponse response) {

        if (response != null && response.getTotalcount() > 0) {

            Logger.info("item:" + response.getQuery() + "," + response.getTotalcount());

            resultAdapter.clear();

            Pattern pattern = Highlighter.compile(response.getQuery());

            binding.found.setText(decimalFormat.format(response.getTotalcount()) + " " + getResources().getString(R.string.founds));

            resultAdapter.setHighlightPattern(pattern);

            // Each value is passed whole to the Search constructor; the chapter check leaves out
            // any value that doesn't yield a chapter above zero.
            for (String content : response.getValues()) {
                Search search = new Search(content);

                if (search.getChapter() > 0) {
                    resultAdapter.addItem(search);
                }
            }

            resultAdapter.notifyDataSetChanged();

        } else {
            // With no hits the list and the pattern are still reset, so rows from the previous
            // query don't stay under the new count.
            resultAdapter.clear();
            Pattern pattern = Highlighter.compile(response.getQuery());

            binding.found.setText(decimalFormat.format(response.getTotalcount()) + " " + getResources().getString(R.string.founds));
            resultAdapter.setHighlightPattern(pattern);


            resultAdapter.notifyDataSetChanged();
        }
    }

    private static void logOnlineError(Throwable e) {
        Logger.error(e, "query search failed");
    }

    /**
     * Fills the list from the offline query. Every match is listed at once and the count is the
     * number of verses found, so offline results have no further pages.
     */
    private void showLocalResults(String query, List<Verse> verses) {

        if (verses != null && verses.size() > 0) {
            resultAdapter.clear();

            Pattern pattern = Highlighter.compile(query);

            binding.found.setText(decimalFormat.format(verses.size()) + " " + getResources().getString(R.string.founds));

            resultAdapter.setHighlightPattern(pattern);

            for (Verse verse : verses) {
                // Book name, chapter and abbreviation come from the verse's linked Book row; the
                // verse number and text come from the verse itself.
                Search search = new Search(verse.book.getTarget().getBook(), verse.book.getTarget().getChapter(), verse.getVerse(), verse.book.getTarget().getAbbr(), verse.getContent());

                if (search.getChapter() > 0) {
                    resultAdapter.addItem(search);
                }
            }

            resultAdapter.notifyDataSetChanged();

        } else {
            resultAdapter.clear();
            Pattern pattern = Highlighter.compile(query);

            binding.found.setText(decimalFormat.format(verses.size()) + " " + getResources().getString(R.string.founds));

            resultAdapter.setHighlightPattern(pattern);


            resultAdapter.notifyDataSetChanged();
        }
    }

    private static void logLocalError(Throwable e) {
        Logger.error(e, "query search failed");
    }

    /**
     * Before anything else, any pending online request (first page or next page) is disposed, and
     * loading is cleared so paging can start over for the new query.
     */
    private void runSearch(String query) {
        if (searching != null) {
            searching.dispose();
            loading = false;
        }
        // An empty query only clears the list and the count label, without searching.
        if (query != null && query.length() == 0){
            resultAdapter.clear();
            binding.found.setText("");

        } else if (this.connected) {
            // The first page passes 0 as the last argument, where the scroll listener passes the
            // number of rows already listed. The result is handled on the main thread and kept in
            // searching so the next search can cancel it.
            String translation = lastRead.getTranslation();
            searching = searchService.getSearchResponse(translation, query, "json", 25, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showOnlineResults, SearchActivity::logOnlineError);
            disposables.add(searching);

        } else {
            // Offline: search the local database, every word must be contained in the verse
            Box<Verse> verseBox = boxStore.boxFor(Verse.class);
            // The limit of -1 keeps trailing empty pieces, e.g. "love one " splits into love, one
            // and an empty string. Each piece adds a case-sensitive contains condition, and
            // ObjectBox joins conditions with AND by default.
            String[] arr = query.split(" ", -1);
            QueryBuilder<Verse> builder = verseBox.query();
            for (String s : arr) {
                builder.contains(Verse_.content, s, QueryBuilder.StringOrder.CASE_SENSITIVE);
            }
            // Restricts matches to verses whose linked Book carries the last read translation, so
            // other translations stored in the same box are skipped.
            builder.link(Verse_.book).equal(Book_.translation, getLastRead().getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE);

            // find() runs right here, before Observable.just is built, on the thread that called
            // runSearch; only the handling of its result moves to the main thread.
            disposables.add(Observable.just(builder.build().find())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> showLocalResults(query, v), SearchActivity::logLocalError));

        }
    }


    /**
     * Order matters: boxStore is taken from the application after injection, and resultAdapter
     * must exist before its clicks and the query stream are subscribed. The whole body sits in one
     * try, so a failure partway is recorded to Crashlytics and the activity keeps whatever was set
     * up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            binding = ActivitySearchBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);

            FiveApp fiveApp = (FiveApp) getApplication();

            fiveApp.getAppComponent().inject(this);
            boxStore = ((FiveApp) getApplication()).getBoxStore();
            analytics = FirebaseAnalytics.getInstance(this);

            // Touching the list hides the keyboard; returning false lets the list still handle the
            // touch and scroll.
            binding.list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    return false;
                }
            });

            // Dropping focus also hides the keyboard through the focus listener below.
            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.search.clearFocus();

                    if (binding.search.getText().toString().trim().length() > 0) {
                        // Setting empty text fires the watcher, but hasText drops the empty
                        // string, so no search runs; the list is cleared directly below instead.
                        binding.search.setText("");
                        binding.found.setText("");
                    }


                    resultAdapter.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            });

            // Both branches set the same hint; only the keyboard action differs, shown with focus
            // and hidden without it.
            binding.search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        binding.search.setHint(getResources().getString(R.string.search_suggest));

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(view, 0);
                    } else {
                        binding.search.setHint(getResources().getString(R.string.search_suggest));

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);



            // Must be set before any search, since runSearch and openSearchResult read its
            // translations.
            lastRead = getLastRead();



            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            //show softkeys
            inputManager.showSoftInput(binding.search, 0);

            resultAdapter = new ResultAdapter(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            binding.list.setLayoutManager(layoutManager);
            binding.list.setAdapter(resultAdapter);
            binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls while online can load more; offline results are
                    // already complete.
                    if (dy > 0) {
                        if (connected == false) {
                            return;
                        }

                        // Example: with 25 rows, 8 children on screen and the first visible at
                        // position 17, 8 + 17 = 25 reaches the total of 25, so the next request
                        // starts from row 25.
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                        // Load the next page once the end of the list is reached
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                            // loading blocks a second request while one is pending; it is cleared
                            // when the next page arrives or fails, and by a new search.
                            if (query.length() > 0 && !loading) {
                                loading = true;

                                String translation = lastRead.getTranslation();
                                // The new request replaces searching, so a new search typed during
                                // paging cancels this page too.
                                searching = searchService.getSearchResponse(translation, query, "json", 25, totalItemCount)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> showMoreResults(response), e -> logMoreError(e));
                                disposables.add(searching);

                            }
                        }

                    }
                }

                // Appends the next page without clearing, and leaves the count label as the first
                // page set it.
                private void showMoreResults(SearchResponse response) {

                    loading = false;

                    if (response != null && response.getTotalcount() > 0) {
                        Logger.info("item:" + response.getQuery() + "," + response.getTotalcount());

                        for (String content : response.getValues()) {
                            Search search = new Search(content);

                            if (search.getChapter() > 0) {
                                resultAdapter.addItem(search);
                            }
                        }

                        resultAdapter.notifyDataSetChanged();
                    }
                }

                // Clears loading on failure as well, so a later scroll can request the page again.
                private void logMoreError(Throwable e) {
                    loading = false;
                    Logger.error(e, "search query failed");
                }
            });


            // Every tap on a result row, relayed through the adapter's subject, opens that verse.
            resultAdapter.getClicks()
                    .subscribe(this::openSearchResult);

            // Only the latest text after a pause of 300 ms is searched, e.g. typing l, o, v, e
            // quickly searches once, for love.
            disposables.add(queryChanges()
                    // wait 300ms after the last key entered
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .filter(SearchActivity::hasText)
                    .subscribe(this::setQuery, SearchActivity::logDebounceError));

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Makes overflow menu icons show by setting the private field mOptionalIconsVisible through
     * reflection, only when the menu's class is named MenuBuilder. Any reflection failure is only
     * logged, and true is always returned, so the menu still opens.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                // Make icons visible in the overflow menu
                try {
                    Field m = menu.getClass().getDeclaredField("mOptionalIconsVisible");
                    m.setAccessible(true);
                    m.setBoolean(menu, true);
                } catch (Exception e) {
                    Logger.error(e, "onMenuOpened(" + featureId + ", " + menu + ")");
                }
            }
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Connectivity is watched again on every resume, updating connected on the main thread, until
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The walled garden strategy probes the host and port taken from resources; checks run on
        // the io scheduler and results arrive on the main thread.
        connectivity = ReactiveNetwork.observeInternetConnectivity(InternetObservingSettings.builder()
                .host(getString(R.string.reachability_host))
                .port(getResources().getInteger(R.integer.reachability_port))
                .strategy(new WalledGardenInternetObservingStrategy())
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityChanged);

        // If the saved theme or night mode differs from the one this activity started with, the
        // activity is recreated to apply it; preference takes the new value before recreate().
        Preference pref = getPreference();
        if (preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()) {
            preference = pref;
            recreate();
        }
    }

    @Override
    public void onPause() {
        // Relies on onResume having set connectivity, which holds because Android calls onResume
        // before each onPause.
        connectivity.dispose();
        super.onPause();
    }


    /**
     * Holds the result rows as Search items in a single view type and republishes row taps through
     * one PublishSubject, so the activity subscribes once instead of once per row.
     */
    class ResultAdapter extends RecyclerView.Adapter {


        public class ResultHolder extends RecyclerView.ViewHolder {
            View view;

            TextView bodyText;

            public ResultHolder(View itemView) {
                super(itemView);
                view = itemView;

                bodyText = itemView.findViewById(R.id.body);
            }


            private void bindClick(Search search, ObservableEmitter<Search> emitter) {
                view.setOnClickListener(v -> emitClick(emitter, search, v));
            }

            private static void emitClick(ObservableEmitter<Search> emitter,
                                          Search search,
                                          View v) {
                emitter.onNext(search);
            }


            /**
             * Observable.create runs bindClick only at subscription, so the listener is set when
             * onBindViewHolder subscribes.
             */
            Observable<Search> clickStream(Search search) {
                return Observable.create(emitter -> bindClick(search, emitter));
            }
        }


        private Context context;
        /**
         * Raw list that only ever receives Search items, which onBindViewHolder casts back.
         */
        private List items = new ArrayList<>();
        private PublishSubject<Search> clicks;
        /**
         * Set by both show methods from the latest query and applied at bind time, so rows already
         * on screen change only when they are rebound.
         */
        private Pattern highlightPattern;

        public ResultAdapter(Context context) {
            this.context = context;
            this.clicks = PublishSubject.create();
        }

        public void addItem(Search search) {
            items.add(search);
        }

        public void clear() {
            items.clear();
        }

        public PublishSubject<Search> getClicks() {
            return this.clicks;
        }

        public void setHighlightPattern(Pattern highlightPattern) {
            this.highlightPattern = highlightPattern;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses type 2, the only type onCreateViewHolder builds a holder for.
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            if (holder.getItemViewType() == 2) {
                ResultHolder h = (ResultHolder) holder;
                Search search = (Search) items.get(position);

                if (highlightPattern != null) {
                    // The label is the abbreviation, then chapter:verse in parentheses, then the
                    // text, e.g. Gen(1:3) followed by the verse; Highlighter.highlight gets the
                    // pattern with bold coloured font tags, and its result is parsed as HTML.
                    String body = search.getAbbr() + "(" + search.getChapter() + ":" + search.getVerse() + ") " + search.getContent();
                    h.bodyText.setText(Html.fromHtml(Highlighter.highlight(body, highlightPattern, "<b><font color='#C35231'>", "</font></b>")));
                } else {
                    String body = search.getAbbr() + "(" + search.getChapter() + ":" + search.getVerse() + ") " + search.getContent();
                    h.bodyText.setText(Html.fromHtml(Highlighter.highlight(body, highlightPattern, "<b><font color='#C35231'>", "</font></b>")));
                }

                // Each bind sets a new click listener on the row, replacing the previous item's
                // listener when the view is recycled, and pipes its taps into clicks.
                h.clickStream(search)
                        .subscribe(clicks);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case 2:
                    View item = inflater.inflate(R.layout.item_search, parent, false);
                    holder = new ResultHolder(item);
                    break;


            }

            return holder;
        }
    }


}
