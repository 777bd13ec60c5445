/*
 * Lets the user search hymns by typing. Results come from a remote search service while the device
 * is online and from the local ObjectBox store otherwise. Edits flow from a SearchTextWatcher into
 * an RxJava stream that is debounced and filtered, and then searchHymns picks the source from the
 * online flag. The connectivity watch started in onResume keeps that flag updated. Remote and
 * local answers replace the adapter's rows and the found count, and scrolling to the end of a
 * remote list appends further pages. Tapping a row sends its HymnSearch through the adapter's
 * click subject to openHymn, which starts HymnActivity.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bible.Highlighter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Hymn;
import com.welrino.five.data.db.model.Hymn_;
import com.welrino.five.data.network.model.HymnSearch;
import com.welrino.five.data.network.model.SearchResponse;
import com.welrino.five.model.LastHymn;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;

import app.databinding.HymnSearchBinding;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import logging.Logger;

public class HymnSearchActivity extends BaseActivity {

    HymnSearchBinding binding;

    /**
     * Starts true, so searches go remote until the connectivity watch reports otherwise; it also
     * gates paging in onScrolled.
     */
    boolean online = true;

    /**
     * Holds the last debounced non-empty query, which next-page requests reuse; the cancel button
     * clears the box but not this field.
     */
    String query = "";

    SearchResultAdapter searchAdapter;

    /**
     * Read again on each onResume; offline searches keep only hymns whose version equals this
     * one's version.
     */
    LastHymn lastHymn;

    LastRead lastRead = new LastRead();

    /**
     * Groups thousands for the found label, so 1234 shows as "1,234" and 0 as "0".
     */
    DecimalFormat countFormat = new DecimalFormat("#,##0");

    /**
     * Set before a next-page request and reset in showNextPage, on its failure and by a new search.
     * It keeps scroll events from sending a second page request while one is pending.
     */
    boolean loadingMore = false;

    /**
     * The pending remote request, first page or next page; a new search disposes it, so an older
     * query's answer never reaches the list.
     */
    private Disposable searching;

    /** The connectivity watch, from onResume to onPause. */
    private Disposable connectivity;

    /**
     * Each subscription attaches one more SearchTextWatcher to the search box; onCreate subscribes
     * once, so a single watcher feeds the stream.
     */
    private Observable<String> createQueryObservable() {
        return Observable.create((ObservableEmitter<String> emitter) -> addQueryWatcher(emitter));
    }

    private void addQueryWatcher(ObservableEmitter<String> emitter) {
        binding.search.addTextChangedListener(new SearchTextWatcher(this, emitter));
    }

    /**
     * Hands the chosen result to HymnActivity as a Parceler-wrapped extra under the key "hymn",
     * which the receiving side must read with the same key.
     */
    private void openHymn(HymnSearch search) {
        Intent intent = new Intent(this, HymnActivity.class);
        Bundle bundle = new Bundle();
        Parcelable wrapped = Parcels.wrap(search);
        bundle.putParcelable("hymn", wrapped);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Drops null and empty strings; a query made only of spaces passes, because TextUtils.isEmpty
     * does not trim.
     */
    private static boolean hasText(String query) {
        return !TextUtils.isEmpty(query);
    }

    /**
     * Runs after the 300 ms debounce, which with debounce(long, TimeUnit) emits on RxJava's
     * computation scheduler rather than the main thread. The query is stored before the search so
     * that later page requests use it.
     */
    private void onQueryDebounced(String query) {
        this.query = query;
        searchHymns(query);
    }

    private static void logDebounceError(Throwable e) {
        Logger.error(e, "debounce search query");
    }

    /**
     * Receives each reachability result on the main thread; searches and scroll paging started
     * afterwards read the new value, while a request already in flight is left alone.
     */
    private void onConnectivityChanged(Boolean online) {
        this.online = online;
        Logger.debug("conntect to internet : " + this.online);
    }

    /**
     * Replaces the list with the first remote page. The found label shows the server's total
     * count, which can exceed the rows added, since only one page is loaded and rows with a
     * chapter not above zero are dropped. The highlight pattern is compiled from the query echoed
     * in the response.
     */
    private void showRemoteResults(SearchResponse response) {
        if (response != null && response.getTotalcount() > 0) {
            Logger.info("item:" + response.getQuery() + "," + response.getTotalcount());
            searchAdapter.clearHymns();
            Pattern pattern = Highlighter.compile(response.getQuery());
            binding.found.setText(countFormat.format(response.getTotalcount()) + " " + getResources().getString(R.string.founds));
            searchAdapter.setHighlightPattern(pattern);
            for (String info : response.getValues()) {
                HymnSearch item = new HymnSearch(info);
                // Entries whose chapter is zero or less are skipped, here and in the other fill
                // loops.
                if (item.getChapter() > 0) {
                    searchAdapter.addHymn(item);
                }
            }
            // One full refresh after the loop, since addHymn itself sends no change notice.
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.clearHymns();
            Pattern pattern = Highlighter.compile(response.getQuery());
            binding.found.setText(countFormat.format(response.getTotalcount()) + " " + getResources().getString(R.string.founds));
            searchAdapter.setHighlightPattern(pattern);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private static void logRemoteError(Throwable e) {
        Logger.error(e, "query search failed");
    }

    /**
     * Fills the list from a local query result; here the count is the number of hymns found, and
     * the pattern is compiled from the typed query.
     */
    private void showLocalResults(String query, List<Hymn> response) {
        if (response != null && response.size() > 0) {
            searchAdapter.clearHymns();
            Pattern pattern = Highlighter.compile(query);
            binding.found.setText(countFormat.format(response.size()) + " " + getResources().getString(R.string.founds));
            searchAdapter.setHighlightPattern(pattern);
            for (Hymn hymn : response) {
                HymnSearch item = new HymnSearch(hymn.getChapter(), hymn.getTitle());
                if (item.getChapter() > 0) {
                    searchAdapter.addHymn(item);
                }
            }
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.clearHymns();
            Pattern pattern = Highlighter.compile(query);
            binding.found.setText(countFormat.format(response.size()) + " " + getResources().getString(R.string.founds));
            searchAdapter.setHighlightPattern(pattern);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private static void logLocalError(Throwable e) {
        Logger.error(e, "query search failed");
    }

    /**
     * Builds the views, listeners, list and query pipeline. Every step sits in one try block whose
     * catch only records the exception with Crashlytics, so a failure part way leaves the later
     * listeners and the search stream unset while the screen stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = HymnSearchBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            ((FiveApp) getApplication()).getAppComponent().inject(this);

            // Taken before any search can run, because the offline branch of searchHymns reads
            // boxStore.
            boxStore = ((FiveApp) getApplication()).getBoxStore();

            analytics = FirebaseAnalytics.getInstance(this);

            // Any touch on the list hides the keyboard; returning false passes the event on to the
            // RecyclerView, so scrolling and row clicks still work.
            binding.list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            });

            // Clearing focus hides the keyboard through the focus listener. The box is emptied
            // only when it holds more than blanks, and the empty text it emits is dropped by the
            // query filter, so no search starts. The rows are cleared directly.
            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.search.clearFocus();
                    if (binding.search.getText().toString().trim().length() > 0) {
                        binding.search.setText("");
                        binding.found.setText("");
                    }
                    searchAdapter.clearHymns();
                    searchAdapter.notifyDataSetChanged();
                }
            });

            // Both branches set the same hint; focus only decides whether the keyboard is shown or
            // hidden.
            binding.search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        binding.search.setHint(getResources().getString(R.string.hymn_search_suggest));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(v, 0);
                    } else {
                        binding.search.setHint(getResources().getString(R.string.hymn_search_suggest));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            lastRead = getLastRead();

            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(binding.search, 0);

            // The adapter has to exist before the query stream is subscribed below, because search
            // results write straight into it.
            searchAdapter = new SearchResultAdapter(this);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.list.setLayoutManager(layoutManager);
            binding.list.setAdapter(searchAdapter);
            // Loads the next remote page when the user scrolls down to the end of the list while
            // online.
            binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Appends a page without clearing rows or touching the count label. loadingMore is
                // reset first, so a later scroll can ask again even after an empty page.
                private void showNextPage(SearchResponse response) {
                    loadingMore = false;
                    if (response != null && response.getTotalcount() > 0) {
                        Logger.info("item:" + response.getQuery() + "," + response.getTotalcount());
                        for (String info : response.getValues()) {
                            HymnSearch item = new HymnSearch(info);
                            if (item.getChapter() > 0) {
                                searchAdapter.addHymn(item);
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                    }
                }

                // Resets loadingMore on failure as well; otherwise paging would stay blocked for
                // the rest of this query.
                private void logNextPageError(Throwable e) {
                    loadingMore = false;
                    Logger.error(e, "search query failed");
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls while online ask for more; offline results arrive in
                    // one local query.
                    if (dy > 0 && online) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        // The end is reached when the last visible position is the last row.
                        // Example: 25 rows, 10 on screen and the first visible at 15 give 10 + 15
                        // = 25 >= 25, so a request goes out with 25 and the row count, 25, as its
                        // last two arguments.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (query.length() > 0 && !loadingMore) {
                                loadingMore = true;
                                searching = searchService.getSearchResponse("hymn", query, "json", 25, totalItemCount)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> showNextPage(response), e -> logNextPageError(e));
                                disposables.add(searching);
                            }
                        }
                    }
                }
            });

            // Clicks from every bound row arrive through this one subject.
            searchAdapter.getClicks().subscribe(hymn -> openHymn(hymn));

            // Example: typing "l", "lo", "love" within 300 ms of each other emits only "love", 300
            // ms after the last key. A box emptied to "" is filtered out, so the current results
            // stay in place.
            Disposable queryDisposable = createQueryObservable()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .filter(query -> hasText(query))
                    .subscribe(query -> onQueryDebounced(query), e -> logDebounceError(e));
            disposables.add(queryDisposable);

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Disposes any pending request and resets loadingMore, because a disposed next-page call never
     * reaches showNextPage to reset it. Online, it asks the service for the first page with 0 as
     * the last argument; offline, it queries ObjectBox.
     */
    private void searchHymns(String query) {
        if (searching != null) {
            searching.dispose();
            loadingMore = false;
        }
        if (online) {
            searching = searchService.getSearchResponse("hymn", query, "json", 25, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> showRemoteResults(response), e -> logRemoteError(e));
            disposables.add(searching);
        } else {
            Box<Hymn> box = boxStore.boxFor(Hymn.class);
            // With a limit of -1, doubled and trailing spaces keep their empty tokens: "love  12 "
            // gives "love", "", "12", "".
            String[] queries = query.split(" ", -1);
            // Results are limited to lastHymn's version, compared case-sensitively.
            QueryBuilder<Hymn> builder = box.query().equal(Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE);
            for (String q : queries) {
                // A token that is not a whole number leaves this at -1 and is matched against
                // titles only.
                int number = -1;
                try {
                    number = Integer.parseInt(q);
                } catch (Exception e) {

                }
                // A positive number may be a chapter or part of a title, so "12" matches titles
                // containing 12 or chapter 12. Each token adds its conditions to the same builder
                // in turn.
                if (number > 0) {
                    builder.contains(Hymn_.title, q, QueryBuilder.StringOrder.CASE_SENSITIVE).or().equal(Hymn_.chapter, number);
                } else {
                    builder.contains(Hymn_.title, q, QueryBuilder.StringOrder.CASE_SENSITIVE);
                }
            }
            // find() runs here while the chain is built, on the thread calling searchHymns. just()
            // then only carries the list, ordered by chapter ascending, and observeOn delivers it
            // to the main thread.
            Disposable disposable = Observable.just(builder.order(Hymn_.chapter).build().find())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> showLocalResults(query, response), e -> logLocalError(e));
            disposables.add(disposable);
        }
    }

    /**
     * Keeps HymnSearch rows in the order they are added; callers clear, add and then call
     * notifyDataSetChanged themselves. There is one row type, 2, and the highlight pattern applies
     * to every row at bind time.
     */
    class SearchResultAdapter extends RecyclerView.Adapter {

        private List hymns = new ArrayList();
        private Context context;
        /**
         * One subject serves all rows; each bind subscribes it to that row's click source.
         */
        private PublishSubject<HymnSearch> clicks;
        /**
         * Null until the first result arrives, then replaced with each new result.
         */
        private Pattern highlightPattern;

        public SearchResultAdapter(Context context) {
            this.context = context;
            this.clicks = PublishSubject.create();
        }

        public void addHymn(HymnSearch hymn) {
            hymns.add(hymn);
        }

        public void clearHymns() {
            hymns.clear();
        }

        public PublishSubject<HymnSearch> getClicks() {
            return clicks;
        }

        public void setHighlightPattern(Pattern pattern) {
            this.highlightPattern = pattern;
        }

        @Override
        public int getItemCount() {
            return hymns.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 2: {
                    HymnViewHolder hymnHolder = (HymnViewHolder) holder;
                    final HymnSearch hymn = (HymnSearch) hymns.get(position);
                    if (highlightPattern != null) {
                        // Rows read "chapter. title". Highlighter.highlight wraps the pattern's
                        // matches in bold font tags, and Html.fromHtml renders the result.
                        String title = hymn.getChapter() + ". " + hymn.getTitle();
                        hymnHolder.body.setText(Html.fromHtml(Highlighter.highlight(title, highlightPattern, "<b><font color='#C35231'>", "</font></b>")));
                    } else {
                        String title = hymn.getChapter() + ". " + hymn.getTitle();
                        hymnHolder.body.setText(Html.fromHtml(Highlighter.highlight(title, highlightPattern, "<b><font color='#C35231'>", "</font></b>")));
                    }
                    // Subscribing sets a new click listener on the row's root, replacing the one
                    // from an earlier bind, so a recycled row reports the hymn it shows now.
                    Observable<HymnSearch> observable = hymnHolder.observeClicks(hymn);
                    observable.subscribe(clicks);
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 2:
                    View childView = inflater.inflate(R.layout.item_hymn_search, parent, false);
                    holder = new HymnViewHolder(childView);
                    break;
            }
            return holder;
        }

        public class HymnViewHolder extends RecyclerView.ViewHolder {

            View root;
            TextView body;

            public HymnViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                body = itemView.findViewById(R.id.body);
            }

            private void bindClick(HymnSearch hymn, ObservableEmitter<HymnSearch> emitter) {
                root.setOnClickListener(v -> emitClick(emitter, hymn, v));
            }

            private void emitClick(ObservableEmitter<HymnSearch> emitter, HymnSearch hymn, View v) {
                emitter.onNext(hymn);
            }

            /**
             * The listener is installed only when this is subscribed, once per subscription.
             */
            Observable<HymnSearch> observeClicks(final HymnSearch hymn) {
                return Observable.create((ObservableEmitter<HymnSearch> emitter) -> bindClick(hymn, emitter));
            }
        }

    }

    /**
     * Inflates the basic menu and, when the menu is a MenuBuilder, calls its hidden
     * setOptionalIconsVisible(true) by reflection so icons show in the overflow list. A missing
     * method is only logged; any other reflection failure is rethrown as a RuntimeException.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_basic, menu);
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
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
        // Read on every resume, before a search can run, so the offline version filter follows the
        // latest choice.
        lastHymn = getLastHymn();

        //check internet
        WalledGardenInternetObservingStrategy options = new WalledGardenInternetObservingStrategy();
        // Reachability is checked with a walled-garden strategy against the host and port from
        // resources. Checks run on the io scheduler, and results arrive on the main thread.
        InternetObservingSettings settings = InternetObservingSettings.builder()
                .host(getString(R.string.reachability_host))
                .port(getResources().getInteger(R.integer.reachability_port))
                .strategy(options)
                .build();
        connectivity = ReactiveNetwork.observeInternetConnectivity(settings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(online -> onConnectivityChanged(online));
        // If the theme or night mode changed while the screen was away, the new preference is kept
        // and the activity is recreated to apply it.
        Preference pref = getPreference();
        if (preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()) {
            preference = pref;
            recreate();
        }
    }

    @Override
    public void onPause() {
        // Stops the watch started in onResume; online keeps its last value until the next resume.
        connectivity.dispose();
        super.onPause();
    }
}
