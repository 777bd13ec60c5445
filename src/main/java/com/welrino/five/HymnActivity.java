/*
 * Pages through every hymn of the version stored in the saved LastHymn, either as score images or
 * as lyric lists, and lets the user jump to a chapter with a number pad in a bottom sheet.
 * onCreate and onNewIntent load LastHymn, query all Hymn rows of that version and attach the pager
 * adapter that matches its kind, then move to page chapter - 1. onPageSelected maps each page back
 * to chapter position + 1, updates the header and saves LastHymn, and onPause saves it again. The
 * shared fields lastHymn and chapterInput tie the pager, the menu toggle and the number pad
 * together, and the pad feeds digits through a PublishSubject into appendDigit.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.HymnBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Hymn;
import com.welrino.five.data.db.model.Hymn_;
import com.welrino.five.data.db.model.Lyric;
import com.welrino.five.data.network.model.HymnSearch;
import com.welrino.five.fragment.NativeBottomAdFragment;
import com.welrino.five.model.LastHymn;
import com.welrino.five.model.Preference;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import logging.Logger;

/**
 * The activity is itself the pager's page listener and the click listener for the home, title and
 * chapter views.
 */
public class HymnActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can change the icon of item 1; it
     * stays null until the menu is created.
     */
    Menu menu;
    BottomSheetBehavior bottomSheet;
    HymnBinding binding;

    /**
     * The current position (version, title, chapter, kind). It is reloaded on create, resume, menu
     * toggle and new intent, replaced on each page selection, and saved on pause.
     */
    LastHymn lastHymn = null;
    /**
     * Digits typed on the number pad. It is reset to empty each time the sheet is opened, and
     * appendDigit keeps it at three digits or fewer and its value at 645 or less.
     */
    String chapterInput = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is recorded to Crashlytics and swallowed, so the screen can
        // be left partly built rather than crashing.
        try {
            super.onCreate(savedInstanceState);
            binding = HymnBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            binding.chapter.setOnClickListener(this);
            binding.title.setOnClickListener(this);
            binding.home.setOnClickListener(this);

            analytics = FirebaseAnalytics.getInstance(this);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Must be loaded before the menu is created, because onCreateOptionsMenu reads
            // lastHymn.getKind().
            lastHymn = getLastHymn();

            bottomSheet = BottomSheetBehavior.from(binding.bottomSheet);

            // The ad fragment is added only when "no_ad" is false and "FIVE_HYMN_AD" is true; with
            // both keys missing the defaults give no ad. The sheet callback checks the same
            // condition.
            if ( !store.getBoolean( "no_ad", false ) && store.getBoolean( "FIVE_HYMN_AD", false ) ) {
                try {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace( R.id.mopub_hymn_bottom, NativeBottomAdFragment.newInstance( getString( R.string.applovin_hymn_native_bottom ) ), "MOPUB_HYMN_BOTTOM" );
                    // commitAllowingStateLoss still commits after the state has been saved, where
                    // commit would throw.
                    ft.commitAllowingStateLoss();
                } catch ( Exception e ) {
                    Logger.error( e, "facebook ad failed" );
                }
            }

            bottomSheet.setBottomSheetCallback( new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View view, int newState ) {
                    // Each time the sheet collapses, the ad fragment found by its tag is
                    // refreshed; the lookup gives null when the fragment was never added.
                    if ( newState == BottomSheetBehavior.STATE_COLLAPSED && !store.getBoolean( "no_ad", false ) && store.getBoolean( "FIVE_HYMN_AD", false)) {
                        try {
                            NativeBottomAdFragment adFragment = (NativeBottomAdFragment) getSupportFragmentManager().findFragmentByTag( "MOPUB_HYMN_BOTTOM" );
                            if ( adFragment != null ) adFragment.refreshAd();
                        } catch ( Exception e ) {
                            Logger.error( e );
                        }

                    }
                }

                @Override
                public void onSlide(View view, float v) {

                }
            } );

            // Without a parcelable "hymn" extra the saved hymn is restored here; with one,
            // onNewIntent handles the extra.
            if ( getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getParcelable( "hymn" ) == null ) {
                binding.title.setText( lastHymn.getTitle() );
                // DecimalFormat("0") prints the chapter with no fraction digits and no grouping,
                // e.g. 12 -> "12".
                binding.chapter.setText( new DecimalFormat( "0" ).format( lastHymn.getChapter() ) );

                // Loads every Hymn of the current version (case-sensitive match). The adapters
                // read hymns.get(position) while onPageSelected looks up chapter position + 1, so
                // pages line up only when this list runs in chapter order from 1.
                List<Hymn> founds = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).build().find();

                Logger.debug( "founds: " + founds.size() );
                Logger.debug( "LastHymn: " + lastHymn );

                // Registered before setCurrentItem so that a jump to a non-zero page reaches
                // onPageSelected.
                binding.pager.addOnPageChangeListener( this );
                if ( lastHymn.getKind() == LastHymn.PAPER ) {
                    binding.pager.setAdapter( new ScorePagerAdapter( this, founds ) );
                } else {
                    binding.pager.setAdapter( new LyricPagerAdapter( this, founds ) );
                }

                binding.pager.getAdapter().notifyDataSetChanged();
                // Chapters are 1-based and pages 0-based: chapter 12 opens page 11.
                binding.pager.setCurrentItem( lastHymn.getChapter() - 1 );
            } else {
                onNewIntent( getIntent() );
            }
        } catch ( Exception ex ) {
            FirebaseCrashlytics.getInstance().recordException( ex );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded so lastHymn reflects what was stored while the activity was paused.
        lastHymn = getLastHymn();

        Preference newPreference = getPreference();
        // A change in either the theme or the night flag recreates the activity so the new style
        // is applied; the stored preference is updated first.
        if ( newPreference.getTheme() != preference.getTheme() || preference.isNight() != newPreference.isNight() ) {
            preference = newPreference;
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hymn, menu);
        this.menu = menu;

        // The icon of item 1 depends on the kind: one drawable when not PAPER and another when
        // PAPER. These are the same icons onOptionsItemSelected sets after each toggle.
        if ( lastHymn.getKind() != LastHymn.PAPER ) {
            this.menu.getItem( 1 ).setIcon( ContextCompat.getDrawable( this, R.drawable.ic_streamline_icon_music_clef_reverse_24dp ) );
        } else {
            this.menu.getItem( 1 ).setIcon( ContextCompat.getDrawable( this, R.drawable.ic_streamline_icon_paragraph_left_align_reverse_24dp ) );
        }

        // Shows the item icons in the overflow menu
        if ( menu.getClass().getSimpleName().equals("MenuBuilder")) {
            // The hidden setOptionalIconsVisible is called by reflection. A missing method is only
            // logged, but any other reflection failure is rethrown as a RuntimeException and ends
            // menu creation.
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Logger.warn(e, "onMenuOpened");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            case R.id.menu_hymn_lyrics:
                // Re-read so the toggle uses the stored version and chapter.
                lastHymn = getLastHymn();

                List<Hymn> founds = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).build().find();

                Logger.debug( "founds: " + ( founds != null ? founds.size() : 0 ) );
                if ( founds == null ) return true;

                // The current adapter type picks the other one. The adapter is cleared first so
                // the old pages are removed before the new adapter is attached. The new kind is
                // kept in memory and saved by the next onPageSelected or onPause.
                if ( binding.pager.getAdapter() instanceof ScorePagerAdapter ) {
                    binding.pager.setAdapter( null );
                    binding.pager.setAdapter( new LyricPagerAdapter( this, founds ) );
                    // A fresh adapter starts at page 0, so the saved chapter is restored, e.g.
                    // chapter 30 -> page 29.
                    binding.pager.setCurrentItem( lastHymn.getChapter() - 1 );
                    lastHymn.setKind( LastHymn.LYRIC );
                    binding.pager.getAdapter().notifyDataSetChanged();

                    menu.getItem( 1 ).setIcon( ContextCompat.getDrawable( this, R.drawable.ic_streamline_icon_music_clef_reverse_24dp ) );
                } else {
                    binding.pager.setAdapter( null );
                    binding.pager.setAdapter( new ScorePagerAdapter( this, founds ) );
                    binding.pager.setCurrentItem( lastHymn.getChapter() - 1 );
                    lastHymn.setKind( LastHymn.PAPER );
                    binding.pager.getAdapter().notifyDataSetChanged();

                    menu.getItem( 1 ).setIcon( ContextCompat.getDrawable( this, R.drawable.ic_streamline_icon_paragraph_left_align_reverse_24dp ) );

                }
                binding.pager.findViewWithTag( binding.pager.getCurrentItem() );
                return true;
            case R.id.menu_hymn_search:
                // Opens the search screen on top of this one.
                Intent intent = new Intent( this, HymnSearchActivity.class );
                startActivity( intent );
                return true;
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Looks up chapter position + 1 in the current version; when no row matches, the header
        // and the saved state stay unchanged.
        Hymn hymn = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).equal( Hymn_.chapter, position + 1 ).build().findFirst();
        if ( hymn != null ) {
            binding.title.setText( hymn.getTitle() );
            binding.chapter.setText( String.valueOf( hymn.getChapter() ) );

            // The previous kind is carried over, so the chosen score or lyric mode persists across
            // pages.
            lastHymn = new LastHymn( hymn.getVersion(), hymn.getTitle(), hymn.getChapter(), lastHymn.getKind() );
            saveLastHymn( lastHymn );
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        // Saving here keeps the position when the user leaves the screen.
        saveLastHymn( lastHymn );
        super.onPause();
    }

    /**
     * Each page is an image of the hymn's remote URL, loaded by Glide.
     */
    class ScorePagerAdapter extends PagerAdapter {
        Context context;
        List<Hymn> hymns;
        LayoutInflater inflater;

        public ScorePagerAdapter( Context context, List<Hymn> hymns ) {
            this.context = context;
            this.hymns = hymns;
            inflater = LayoutInflater.from( context );
        }

        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( (View) object );
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position ) {
            View layout = inflater.inflate( R.layout.pager_adapter_paper, container, false );
            // The tag is the page position, so a page view can be found with findViewWithTag.
            layout.setTag( position );

            ImageView image = layout.findViewById( R.id.paper );
            String url = hymns.get( position ).getRemote();
            // Only the last "=w" and everything after it is replaced: "...=w1200" becomes
            // "...=w640". A URL without "=w" is loaded unchanged.
            int index = url.lastIndexOf( "=w" );
            if ( index != -1 ) {
                url = url.substring( 0, index ) + "=w640";
            }

            Logger.debug( "remote: " + url );

            // The error drawable is shown when the image fails to load.
            Glide.with( context ).load( url ).error( R.drawable.ic_streamline_icon_wifi_off_96dp ).into( image );

            container.addView( layout );
            return layout;
        }

        @Override
        public int getCount() {
            // A fixed count of 645, independent of the list size; the number pad checks the same
            // bound.
            return 645;
        }

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            // Each page object is its own view, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Each page is a vertical RecyclerView that lists the hymn's lyrics through LyricAdapter.
     */
    class LyricPagerAdapter extends PagerAdapter {
        Context context;
        List<Hymn> hymns;
        LayoutInflater inflater;

        public LyricPagerAdapter( Context context, List<Hymn> hymns ) {
            this.context = context;
            this.hymns = hymns;
            inflater = LayoutInflater.from( context );
        }

        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( (View) object );
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position ) {
            View layout = inflater.inflate( R.layout.pager_adapter_lyric, container, false );
            layout.setTag( position );

            ImageView image = layout.findViewById( R.id.paper );
            Hymn hymn = hymns.get( position );
            RecyclerView recyclerView = layout.findViewById( R.id.list );

            LinearLayoutManager layoutManager = new LinearLayoutManager( recyclerView.getContext() );
            layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
            // Allowed because the list's size does not depend on the content of its rows.
            recyclerView.setHasFixedSize( true );
            recyclerView.setLayoutManager( layoutManager );

            RecyclerView.Adapter adapter = new LyricAdapter( context, hymn );
            recyclerView.setAdapter( adapter );
            adapter.notifyDataSetChanged();

            container.addView( layout );
            return layout;
        }

        @Override
        public int getCount() {
            return 645;
        }

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            return view == object;
        }
    }

    /**
     * One row per Lyric of one hymn, with the text appearance chosen by the preference's font
     * index.
     */
    class LyricAdapter extends RecyclerView.Adapter {

        private Context context;
        private Hymn hymn;
        private Preference preference;

        public LyricAdapter( Context context, Hymn hymn ) {
            this.context = context;
            this.hymn = hymn;

            // Read once per adapter, so a font change shows on pages built after it.
            preference = getPreference();
        }

        @Override
        public int getItemCount() {
            return hymn.lyrics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LyricHolder lyricHolder = (LyricHolder) holder;
            Lyric lyric = hymn.lyrics.get( position );

            // The style array index is the font setting, 0 to 10.
            int[] styles = new int[]{
                    R.style.content_0,
                    R.style.content_1,
                    R.style.content_2,
                    R.style.content_3,
                    R.style.content_4,
                    R.style.content_5,
                    R.style.content_6,
                    R.style.content_7,
                    R.style.content_8,
                    R.style.content_9,
                    R.style.content_10,
            };

            // A font value outside 0..10 leaves the layout's own text appearance; font 3 selects
            // content_3.
            if ( preference.getFont() < 11 && preference.getFont() >= 0 ) {
                TextViewCompat.setTextAppearance(lyricHolder.contentText, styles[ preference.getFont() ] );
            }

            lyricHolder.contentText.setText( lyric.getContent() );
        }

        @Override
        public LyricHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from( parent.getContext()).inflate( R.layout.item_lyric, parent, false );
            return new LyricHolder( view );
        }

        @Override
        public int getItemViewType( int position) {
            // Every row uses the same constant view type.
            return 2;
        }

        public class LyricHolder extends RecyclerView.ViewHolder {

            View view;
            TextView contentText;

            public LyricHolder(View itemView ) {
                super( itemView );

                this.view = itemView;
                this.contentText = itemView.findViewById( R.id.content );
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on home do nothing; title and chapter both open the number pad sheet.
        switch ( v.getId() ) {
            case R.id.home:
                break;
            case R.id.title:
            case R.id.chapter:
                // Expands the sheet after 500 ms on the main thread. The subscription is kept in
                // disposables so it is disposed with them.
                Disposable d = Observable
                        .timer( 500, TimeUnit.MILLISECONDS ).observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( time -> {
                            expandSheet( time );
                        } );

                disposables.add( d );

                // The sheet starts with the current chapter and title, and the input is cleared so
                // typing starts fresh.
                TextView chapterText = binding.bottomSheet.findViewById( R.id.bs_chapter );
                TextView titleText = binding.bottomSheet.findViewById( R.id.bs_title );

                chapterText.setText( String.valueOf( lastHymn.getChapter() ) );
                titleText.setText( lastHymn.getTitle() );
                chapterInput = "";

                ImageView bs_backspace = binding.bottomSheet.findViewById( R.id.bs_backspace );
                bs_backspace.setOnClickListener( new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the last typed digit, e.g. "12" -> "1", which then shows chapter
                        // 1's title. When the input becomes empty the title is cleared; when no
                        // row matches, the old title stays.
                        if ( chapterInput.length() > 0 ) {
                            chapterInput = chapterInput.substring( 0, chapterInput.length() - 1 );
                            chapterText.setText( chapterInput );
                        }

                        if ( chapterInput.length() > 0 ) {
                            Hymn hymn = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).equal( Hymn_.chapter, Integer.parseInt( chapterInput ) ).build().findFirst();
                            if ( hymn != null ) {
                                titleText.setText( hymn.getTitle() );
                            }
                        } else {
                            titleText.setText( "" );
                        }
                    }
                } );

                ImageView bs_check = binding.bottomSheet.findViewById( R.id.bs_check );
                bs_check.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turns the typed chapter into a page, e.g. "12" -> 11. Only pages 0..644
                        // are accepted, so "0" gives -1 and is ignored. Collapsing the sheet also
                        // fires the ad refresh in the sheet callback.
                        if ( chapterInput.length() > 0 ) {
                            int chapter = Integer.parseInt( chapterInput ) - 1;
                            if ( chapter >= 0 && chapter < 645 ) {
                                binding.pager.setCurrentItem( chapter );
                                bottomSheet.setState( BottomSheetBehavior.STATE_COLLAPSED );
                            }
                        }
                    }
                } );

                RecyclerView recyclerView = binding.bottomSheet.findViewById( R.id.list );

                // Five columns lay out the ten keys in two rows.
                LinearLayoutManager layoutManager = new GridLayoutManager( this, 5 );
                layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
                recyclerView.setHasFixedSize( true );
                recyclerView.setLayoutManager( layoutManager );

                // Number pad digits 1..9 followed by 0
                List<Integer> list = new ArrayList<>();
                // i % 10 turns 10 into 0, giving keys 1..9 then 0.
                for (int i = 1; i <= 10; i++ ) {
                    list.add( new Integer( i % 10 ) );
                }

                NumberAdapter adapter = new NumberAdapter( this, list );
                recyclerView.setAdapter( adapter );
                adapter.notifyDataSetChanged();

                // Every key press reaches appendDigit. Each opening of the sheet builds a new
                // adapter and a new subscription.
                adapter.getSelections().subscribe( i -> {
                    appendDigit( chapterText, titleText, i );
                } );
                break;
        }
    }

    /**
     * Digit keys whose clicks are all forwarded into one PublishSubject exposed by getSelections.
     */
    class NumberAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Integer> items = new ArrayList();
        /**
         * A PublishSubject passes on only the presses that come after a subscriber joins.
         */
        private PublishSubject<Integer> selections;

        public NumberAdapter( Context context, List<Integer> items ) {
            this.context = context;
            this.items = items;
            this.selections = PublishSubject.create();
        }

        public PublishSubject<Integer> getSelections() {
            return selections;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            NumberHolder numberHolder = (NumberHolder) holder;

            int item = items.get(position);
            numberHolder.numberText.setText(String.valueOf(item));

            // Subscribing sets a click listener on the row that emits this row's digit into the
            // subject. A rebind replaces the listener, so a row emits only its latest digit.
            numberHolder.observeClicks( item ).subscribe( selections );
        }

        @Override
        public NumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number, parent, false);
            return new NumberHolder( view );
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        public class NumberHolder extends RecyclerView.ViewHolder {

            View itemView;
            TextView numberText;

            public NumberHolder( View itemView ) {
                super( itemView );

                this.itemView = itemView;
                this.numberText = itemView.findViewById( R.id.number );
            }

            /**
             * The listener is installed when the Observable is subscribed. The Observable emits
             * one value per click and never completes.
             */
            Observable observeClicks( int item ) {
                return Observable.create(emitter -> {
                    bindClick( item, emitter );
                } );
            }

            private void bindClick( int item, ObservableEmitter emitter ) {
                itemView.setOnClickListener( view -> {
                    emitPosition( emitter, item, view );
                } );
            }

            private void emitPosition( ObservableEmitter emitter, int item, View view ) {
                emitter.onNext( item );
            }
        }
    }

    private void expandSheet( Long t ) {
        bottomSheet.setState( BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A digit is accepted only while fewer than 3 digits are typed and the new number is at most
     * 645: "64" + "5" is accepted, "64" + "6" = 646 is rejected. A leading "0" is accepted, and
     * "05" parses as 5.
     */
    private void appendDigit( TextView chapterText, TextView titleText, Integer i ) {
        if ( chapterInput.length() < 3 && Integer.parseInt( chapterInput + i ) <= 645 ) {
            chapterInput = chapterInput + i;
            chapterText.setText( chapterInput );
            // Shows the title of the typed chapter when a row exists; otherwise the previous title
            // stays.
            Hymn hymn = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).equal( Hymn_.chapter, Integer.parseInt( chapterInput ) ).build().findFirst();
            if ( hymn != null ) {
                titleText.setText( hymn.getTitle() );
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            lastHymn = getLastHymn();

            if ( intent.getExtras() != null && intent.getExtras().getParcelable( "hymn" ) != null ) {
                // Parceler unwraps the parcelable back into a HymnSearch.
                HymnSearch hymn = Parcels.unwrap( intent.getExtras().getParcelable( "hymn" ) );

                lastHymn.setTitle( hymn.getTitle() );
                // The new chapter is kept only in memory until onPageSelected or onPause saves it.
                lastHymn.setChapter( hymn.getChapter() );

                binding.title.setText( lastHymn.getTitle() );
                binding.chapter.setText( new DecimalFormat( "0" ).format( lastHymn.getChapter() ) );

                List<Hymn> founds = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).build().find();

                Logger.debug( "founds: " + founds.size() );
                Logger.debug( "LastHymn: " + lastHymn );

                binding.pager.addOnPageChangeListener( this );
                if ( lastHymn.getKind() == LastHymn.PAPER ) {
                    binding.pager.setAdapter( new ScorePagerAdapter( this, founds ) );
                } else {
                    binding.pager.setAdapter( new LyricPagerAdapter( this, founds ) );
                }

                binding.pager.getAdapter().notifyDataSetChanged();
                binding.pager.setCurrentItem( lastHymn.getChapter() - 1 );
            } else {
                binding.title.setText( lastHymn.getTitle() );
                binding.chapter.setText( new DecimalFormat( "0" ).format( lastHymn.getChapter() ) );

                List<Hymn> founds = boxStore.boxFor( Hymn.class ).query().equal( Hymn_.version, lastHymn.getVersion(), QueryBuilder.StringOrder.CASE_SENSITIVE ).build().find();

                Logger.debug( "founds: " + founds.size() );
                Logger.debug( "LastHymn: " + lastHymn );

                binding.pager.addOnPageChangeListener( this );
                if ( lastHymn.getKind() == LastHymn.PAPER ) {
                    binding.pager.setAdapter( new ScorePagerAdapter( this, founds ) );
                } else {
                    binding.pager.setAdapter( new LyricPagerAdapter( this, founds ) );
                }

                binding.pager.getAdapter().notifyDataSetChanged();
                binding.pager.setCurrentItem( lastHymn.getChapter() - 1 );
            }
        } catch ( Exception ex ) {
            FirebaseCrashlytics.getInstance().recordException( ex );
        }
    }
}
