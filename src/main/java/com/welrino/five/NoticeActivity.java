/*
 * Shows notices fetched from the API service, in Korean when the device language starts with "ko"
 * and in English otherwise. The adapter starts with an empty list and is filled once the response
 * arrives. The request runs on the io scheduler and delivers on the main thread, and its
 * subscription joins the activity's disposables. Rows modified within the last seven days get a
 * "new" tag icon. Taps are published through the adapter's subject, and the menu and theme
 * handling follow the same pattern as the other list screens.
 */
package com.welrino.five;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bible.FontHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.network.model.Notice;
import com.welrino.five.model.Preference;

import app.databinding.NoticeBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public class NoticeActivity extends BaseActivity {

  NoticeBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // All setup is inside the try. A failure is recorded to Crashlytics, and the screen stays as
    // far as setup had got.
    try {
      super.onCreate(savedInstanceState);

      binding = NoticeBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      ((FiveApp) getApplication()).getAppComponent().inject(this);

      analytics = FirebaseAnalytics.getInstance(this);

      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);

      RecyclerView notices = findViewById(R.id.list);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

      notices.setHasFixedSize(true);
      notices.setLayoutManager(layoutManager);

      // The adapter owns this initially empty raw list; addNotices appends to it later.
      NoticeAdapter adapter = new NoticeAdapter(this, new ArrayList());
      notices.setAdapter(adapter);

      Locale defaultLocale = getResources().getConfiguration().locale;
      // Only the language code is checked. For example, a device set to "ko" requests "ko", while
      // "fr" or "en" both request "en".
      String lang = defaultLocale.getLanguage().toLowerCase().startsWith("ko") ? "ko" : "en";

      // The call runs on the io scheduler and results arrive on the main thread. An error is only
      // logged, so a failed request leaves the list empty.
      Disposable disposable = apiService.getNotice(lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe((n) -> addNotices(adapter, n), NoticeActivity::logError);
      disposables.add(disposable);

      // The list is still empty at this point; the refresh that shows the data happens in
      // addNotices.
      adapter.notifyDataSetChanged();

      adapter.getClicks().subscribe(NoticeActivity::onNoticeClick);

    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_basic, menu);
    // Applies only to a menu whose runtime class is named MenuBuilder. It calls the non-public
    // setOptionalIconsVisible with true so overflow items show their icons. A missing method is
    // logged; any other reflection failure is rethrown unchecked.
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

    // Only a theme or night-mode difference from the preferences held by the activity causes
    // recreate; other changes, such as font, are not applied here.
    Preference preference = getPreference();
    if (this.preference.getTheme() != preference.getTheme() || this.preference.isNight() != preference.isNight()) {
      this.preference = preference;
      recreate();
    }
  }

  private static void onNoticeClick(Notice notice) {

  }

  private static void logError(Throwable err) {
    Logger.error(err);
  }

  /**
   * A null or empty response leaves the adapter untouched. Otherwise the notices are appended in
   * response order and the list is refreshed once for the whole batch.
   */
  private static void addNotices(NoticeAdapter adapter, List notices) {
    if (notices != null && notices.size() > 0) {
      for (Object item : notices) {
        adapter.add((Notice) item);
      }
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Backs the notice list with a raw List of Notice objects. The font preference is captured once,
   * at construction, and taps are funnelled into a PublishSubject.
   */
  class NoticeAdapter extends RecyclerView.Adapter {

    Preference preference;

    private Context context;
    private List notices;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private PublishSubject<Notice> clicks;

    public NoticeAdapter(Context context, List items) {
      this.context = context;
      this.notices = items;
      this.preference = getPreference();
      this.clicks = PublishSubject.create();
    }

    public void add(Notice notice) {
      notices.add(notice);
    }

    public PublishSubject<Notice> getClicks() {
      return clicks;
    }

    @Override
    public int getItemCount() {
      return notices.size();
    }

    @Override
    public int getItemViewType(int position) {
      return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      NoticeViewHolder nvh = (NoticeViewHolder) holder;

      Notice notice = (Notice) notices.get(position);

      // notices modified within the last week are tagged as new
      Calendar c = Calendar.getInstance();
      // The cutoff is computed at each bind from the current time, seven calendar days back at the
      // same time of day. after() is strict, so a notice modified 6 days 23 hours ago is tagged,
      // and one modified exactly 7 days ago is not.
      c.add(Calendar.DATE, -7);
      Date weekEarlier = c.getTime();
      boolean newItem = notice.getModified().after(weekEarlier);
      if (newItem) {
        nvh.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_streamline_icon_tag_new_circle_24dp, 0, 0, 0);
      } else {
        // The drawable is cleared explicitly because a recycled row may still carry the tag from
        // the notice it showed before.
        nvh.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      nvh.title.setText(notice.getTitle());
      nvh.title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));

      nvh.content.setText(notice.getContent());
      // The title passes true and the content passes false to FontHelper, so the two get different
      // text appearances under the same font.
      nvh.content.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));

      nvh.date.setText(dateFormat.format(notice.getModified()));

      // Subscribing installs this notice's click listener on the row and replaces the listener
      // from any earlier bind, so a recycled row emits its current notice.
      nvh.clickObservable(notice).subscribe(clicks);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
      return new NoticeViewHolder(view);
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

      View root;
      TextView title;
      TextView content;
      TextView date;

      public NoticeViewHolder(View view) {
        super(view);
        root = view;
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        date = view.findViewById(R.id.date);
      }

      private void emitClick(ObservableEmitter emitter, Notice item, View v) {
        emitter.onNext(item);
      }

      private void bindClick(Notice item, ObservableEmitter emitter) {
        root.setOnClickListener(v -> emitClick(emitter, item, v));
      }

      /**
       * Observable.create calls bindClick once per subscriber. The emitter never completes, so the
       * row keeps emitting on every click until its listener is replaced.
       */
      Observable clickObservable(Notice item) {
        return Observable.create(e -> bindClick(item, e));
      }
    }
  }


}
