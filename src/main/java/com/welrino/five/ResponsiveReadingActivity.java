/*
 * Shows responsive readings from the local box store as a swipeable pager with one page per
 * chapter, plus a header that shows the current chapter number and title. On create, the rows
 * whose ord is 1 are loaded, one per chapter, and they drive the pager. Each page then queries
 * every row of its chapter, ordered by ord, and lists them. Tapping the header opens a
 * bottom-sheet keypad. Digits from the keypad flow through a PublishSubject into appendDigit and
 * build chapterInput, and the check key jumps the pager, which fires onPageSelected to refresh the
 * header.
 */
package com.welrino.five;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.ResponsiveReading;
import com.welrino.five.data.db.model.ResponsiveReading_;
import com.welrino.five.model.Preference;

import app.databinding.ActivityResponsiveReadingBinding;
import bible.FontHelper;
import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ResponsiveReadingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ActivityResponsiveReadingBinding binding;
    /**
     * Digits typed on the keypad sheet. It is shared by appendDigit and the backspace and check
     * listeners, and it is reset each time the sheet opens.
     */
    String chapterInput = "";

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            // Both header views open the same chapter picker. Any exception while building the
            // sheet is recorded to Crashlytics instead of crashing.
            case R.id.chapter:
            case R.id.title:
                try {
                    BottomSheetDialog dialog = new BottomSheetDialog(this);
                    @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.bottom_sheet_responsive_reading_selection, null);

                    // These are looked up in the inflated sheet, not the activity layout. They
                    // start as a copy of the current header.
                    TextView chapter = view.findViewById(R.id.chapter);
                    TextView title = view.findViewById(R.id.title);

                    chapter.setText(binding.chapter.getText().toString());
                    title.setText(binding.title.getText().toString());

                    chapterInput = "";

                    ((ImageView)view.findViewById(R.id.backspace)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Backspace drops the last digit, then looks up the ord 1 row of the
                            // shorter number. For example, "12" becomes "1" and shows chapter 1's
                            // title. An emptied input clears the title.
                            if (chapterInput.length() > 0) {
                                chapterInput = chapterInput.substring(0, chapterInput.length() - 1);
                                chapter.setText(chapterInput);
                            }

                            if (chapterInput.length() > 0) {
                                ResponsiveReading reading = boxStore.boxFor(ResponsiveReading.class)
                                        .query().equal(ResponsiveReading_.ord, 1L).equal(ResponsiveReading_.chapter, Integer.parseInt(chapterInput)).build().findFirst();

                                if (reading != null)
                                    title.setText(reading.getTitle());
                            } else
                                title.setText("");
                        }
                    });

                    ((ImageView)view.findViewById(R.id.check)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chapter n maps to pager index n-1, so only 1..134 are accepted. An
                            // input of "0" gives index -1, and the sheet stays open. A valid jump
                            // dismisses the sheet, and the page change then updates the activity
                            // header.
                            if (chapterInput.length() > 0) {
                                int index = Integer.parseInt(chapterInput) - 1;
                                if (index >= 0 && index < 134) {
                                    binding.pager.setCurrentItem(index);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    RecyclerView rv = view.findViewById(R.id.list);
                    // GridLayoutManager extends LinearLayoutManager, so setOrientation applies.
                    // Five spans lay the ten keys out as two rows of five.
                    LinearLayoutManager llm = new GridLayoutManager(this, 5);
                    llm.setOrientation(RecyclerView.VERTICAL);
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(llm);

                    // Keypad digits 1..9 followed by 0
                    List<Integer> numbers = new ArrayList<>();
                    // idx%10 turns 1..10 into 1..9 and then 0, so the last key is zero.
                    for (int idx = 1; idx <= 10; idx ++)
                        numbers.add(new Integer(idx%10));

                    NumberAdapter adapter = new NumberAdapter(this, numbers);
                    rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Each key press emitted by a number holder reaches appendDigit through the
                    // adapter's subject.
                    adapter
                            .getSubject()
                            .subscribe(digit -> appendDigit(chapter, title, digit));

                    dialog.setContentView(view);
                    dialog.show();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityResponsiveReadingBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            binding.home.setOnClickListener(this);
            binding.chapter.setOnClickListener(this);
            binding.title.setOnClickListener(this);

            analytics = FirebaseAnalytics.getInstance(this);
            setSupportActionBar(findViewById(R.id.toolbar));

            // Only rows with ord 1 are taken, sorted by chapter. Their order sets both the pager
            // pages and the first header values.
            List<ResponsiveReading> chapters = boxStore.boxFor(ResponsiveReading.class)
                    .query().equal(ResponsiveReading_.ord, 1L)
                    .order(ResponsiveReading_.chapter).build().find();

            // With no rows the header keeps its layout text, and the pager gets zero pages.
            if (chapters != null && !chapters.isEmpty()) {
                binding.title.setText(chapters.get(0).getTitle());
                binding.chapter.setText(String.valueOf(chapters.get(0).getChapter()));
            }

            binding.pager.addOnPageChangeListener(this);
            binding.pager.setAdapter(new ChapterPagerAdapter(this, chapters));
            binding.pager.getAdapter().notifyDataSetChanged();
            // Selecting item 0 on a fresh pager may not fire onPageSelected, so the header is
            // filled directly above.
            binding.pager.setCurrentItem(0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // Make icons visible in the overflow menu
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                @SuppressLint("SoonBlockedPrivateApi") Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager position p shows chapter p+1. The ord 1 row of that chapter supplies the header
        // title, and if no row matches, the header is left unchanged.
        ResponsiveReading reading = boxStore.boxFor(ResponsiveReading.class)
                .query()
                .equal(ResponsiveReading_.chapter, (position + 1))
                .equal(ResponsiveReading_.ord, 1L)
                .order(ResponsiveReading_.ord).build().findFirst();

        if (reading != null) {
            binding.title.setText(reading.getTitle());
            binding.chapter.setText(String.valueOf(reading.getChapter()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity is rebuilt only when the theme or night mode saved in the preferences
        // differs from the one it was created with. The stored preference is updated first so the
        // comparison reflects the new settings.
        Preference p = getPreference();
        if (preference.getTheme() != p.getTheme() || preference.isNight() != p.isNight()) {
            preference = p;
            recreate();
        }
    }

    /**
     * One page per entry of the ord 1 chapter list. Pages are views that are added to and removed
     * from the container, so isViewFromObject compares by identity.
     */
    class ChapterPagerAdapter extends PagerAdapter {
        Context context;
        List<ResponsiveReading> chapters;
        LayoutInflater inflater;

        public ChapterPagerAdapter(Context context, List<ResponsiveReading> chapters) {
            this.context = context;
            this.chapters = chapters;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_adapter_responsive_reading, container, false);
            view.setTag(position);

            ReadingAdapter adapter;

            // The page's entry only supplies the chapter number. All rows of that chapter,
            // including the ord 1 row, are fetched and shown in ord order.
            ResponsiveReading chapter = chapters.get(position);
            List<ResponsiveReading> readings = boxStore.boxFor(ResponsiveReading.class)
                    .query().equal(ResponsiveReading_.chapter, chapter.getChapter())
                    .order(ResponsiveReading_.ord).build().find();
            adapter = new ReadingAdapter(context, readings);

            RecyclerView rv = view.findViewById(R.id.list);
            LinearLayoutManager llm = new LinearLayoutManager(rv.getContext());
            llm.setOrientation(RecyclerView.VERTICAL);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(llm);
            rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            container.addView(view);
            return view;
        }
    }

    class ReadingAdapter extends RecyclerView.Adapter {

        private List<ResponsiveReading> readings;
        private Context context;
        private Preference preference;

        public ReadingAdapter(Context context, List<ResponsiveReading> readings) {
            this.context = context;
            this.readings = readings;
            // The font preference is read once per adapter, so a font change shows on pages
            // created after it.
            preference = getPreference();
        }

        public class ReadingHolder extends RecyclerView.ViewHolder {
            View root;
            TextView contentText;

            public ReadingHolder(View view) {
                super(view);
                root = view;
                contentText = view.findViewById(R.id.content);
            }
        }

        @Override
        public int getItemCount() {
            return readings.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ReadingHolder readingHolder = (ReadingHolder)holder;
            ResponsiveReading item = readings.get(position);
            // Any kind other than "0", including null, gets the emphasis appearance for the saved
            // font.
            boolean isEmphasis = !"0".equals(item.getKind());

            readingHolder.contentText.setText(item.getContent());
            readingHolder.contentText.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), isEmphasis));
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same holder type, so the constant value only has to stay
            // consistent with onCreateViewHolder.
            return 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_responsive_reading, viewGroup, false);
            return new ReadingHolder(view);
        }
    }

    /**
     * Keypad adapter. Each bound key forwards its digit into one shared subject, which the
     * activity subscribes to once per opened sheet.
     */
    class NumberAdapter extends RecyclerView.Adapter {

        private List<Integer> numbers = new ArrayList<>();
        private Context context;
        private PublishSubject<Integer> subject;

        PublishSubject<Integer> getSubject() {
            return subject;
        }

        public NumberAdapter(Context context, List<Integer> numbers) {
            this.context = context;
            this.numbers = numbers;
            subject = PublishSubject.create();
        }

        public class NumberHolder extends RecyclerView.ViewHolder {
            View root;
            TextView numberText;

            public NumberHolder(View view) {
                super(view);
                root = view;
                numberText = view.findViewById(R.id.number);
            }

            private static void emitNumber(ObservableEmitter emitter, int number, View view) {
                emitter.onNext(number);
            }

            private void bindClick(final int number, final ObservableEmitter emitter) {
                root.setOnClickListener(v -> emitNumber(emitter, number, v));
            }

            /**
             * Observable.create runs bindClick on subscription. Until something subscribes, the
             * key's click listener is not set.
             */
            Observable clicks(final int number) {
                return Observable.create(emitter -> bindClick(number, emitter));
            }
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NumberHolder numberHolder = (NumberHolder) holder;
            int number = numbers.get(position);

            numberHolder.numberText.setText(String.valueOf(number));
            // Subscribing the subject here attaches the click listener. A rebound holder replaces
            // its root listener with one for the new number.
            numberHolder.clicks(number).subscribe(getSubject());
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_number, viewGroup, false);
            return new NumberHolder(view);
        }
    }

    // Appends a digit while the input stays at most three digits and within chapter 134
    private void appendDigit(TextView chapter, TextView title, Integer digit) {
        // Input is capped at three digits, and the typed value must not exceed 134. For example,
        // "13" plus 4 gives 134 and is accepted, and "13" plus 5 gives 135 and is ignored. A
        // leading zero parses away, so "05" reads as 5.
        if (chapterInput.length() < 3) {
            int typed = Integer.parseInt(chapterInput + digit);
            if (typed <= 134) {
                // The assignment inside setText appends the digit to chapterInput, then shows the
                // new input. The title lookup then uses that updated value.
                chapter.setText(chapterInput += digit);

                ResponsiveReading reading = boxStore.boxFor(ResponsiveReading.class)
                        .query().equal(ResponsiveReading_.ord, 1L).equal(ResponsiveReading_.chapter, Integer.parseInt(chapterInput)).build().findFirst();

                if (reading != null)
                    title.setText(reading.getTitle());
            }
        }
    }
}
