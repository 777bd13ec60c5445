/*
 * Binds the controls of a SettingActivity layout and routes their events to its handlers. The
 * constructor resolves each required view by id under source and stores the typed views on target.
 * Three check boxes and three switches get check-change listeners. A login button and three
 * further views get debounced click listeners. Every view with a listener is also kept here.
 * unbind may run once: it nulls the nine target fields, then detaches all ten listeners through
 * those references.
 */
package com.welrino.five;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These ten fields exist only so unbind can reach the views whose listeners it must remove;
   * three of them are never stored on target.
   */
  private View viewMorning;

  private View viewNoon;

  private View viewEvening;

  private View viewNightMode;

  private View viewScreenOn;

  private View viewVerseOnStart;

  private View viewKakaoLoginButton;

  private View viewExportToKakao;

  private View viewImportFromKakao;

  private View viewThemeFiveBrown;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The font-selection bottom sheet gets no listener, so unbind only nulls its field.
    target.mllBottomSheetFontSelection = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_font_selection, "field 'mllBottomSheetFontSelection'", LinearLayout.class);
    // Throws if the id is missing; castView then throws if the view is not a CheckBox, naming the
    // field in either message.
    view = Utils.findRequiredView(source, R.id.morning, "field 'mcbMorning' and method 'onMorning'");
    target.mcbMorning = Utils.castView(view, R.id.morning, "field 'mcbMorning'", CheckBox.class);
    // The stored View is cast to CompoundButton next because that type declares
    // setOnCheckedChangeListener; castView has already checked it is a CheckBox, which extends
    // CompoundButton.
    viewMorning = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs whenever the checked state changes, including changes made through setChecked in
        // code, with the new state in isChecked.
        target.onMorning(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.noon, "field 'mcbNoon' and method 'onNoon'");
    target.mcbNoon = Utils.castView(view, R.id.noon, "field 'mcbNoon'", CheckBox.class);
    viewNoon = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onNoon(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.evening, "field 'mcbEvening' and method 'onEvening'");
    target.mcbEvening = Utils.castView(view, R.id.evening, "field 'mcbEvening'", CheckBox.class);
    viewEvening = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEvening(buttonView, isChecked);
      }
    });
    // The font seek bar is stored on target but gets no listener here.
    target.msbFontBar = Utils.findRequiredViewAsType(source, R.id.font_bar, "field 'msbFontBar'", SeekBar.class);
    // castView checks for a Switch, also a CompoundButton, so the same cast works for the three
    // switches.
    view = Utils.findRequiredView(source, R.id.night_mode, "field 'mswNightMode' and method 'onNightMode'");
    target.mswNightMode = Utils.castView(view, R.id.night_mode, "field 'mswNightMode'", Switch.class);
    viewNightMode = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onNightMode(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_on, "field 'mswScreenOn' and method 'onScreenOn'");
    target.mswScreenOn = Utils.castView(view, R.id.screen_on, "field 'mswScreenOn'", Switch.class);
    viewScreenOn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onScreenOn(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.verse_on_start, "field 'mswVerseOnStart' and method 'onVerseOnStart'");
    target.mswVerseOnStart = Utils.castView(view, R.id.verse_on_start, "field 'mswVerseOnStart'", Switch.class);
    viewVerseOnStart = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onVerseOnStart(buttonView, isChecked);
      }
    });
    // The login button gets a debounced click listener that forwards to the activity with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.kakao_login_button, "field 'mlbKakaoLoginButton' and method 'onKakaoLoginButton'");
    target.mlbKakaoLoginButton = Utils.castView(view, R.id.kakao_login_button, "field 'mlbKakaoLoginButton'", LoginButton.class);
    viewKakaoLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKakaoLoginButton();
      }
    });
    // Export and import views are not stored on target; their handlers receive the tapped view as
    // v.
    view = Utils.findRequiredView(source, R.id.export_to_kakao, "method 'onExportToKakao'");
    viewExportToKakao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExportToKakao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_from_kakao, "method 'onImportFromKakao'");
    viewImportFromKakao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImportFromKakao(v);
      }
    });
    // The theme view is bound only for its click handler, which takes no arguments.
    view = Utils.findRequiredView(source, R.id.theme_five_brown, "method 'onThemeFiveBrown'");
    viewThemeFiveBrown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThemeFiveBrown();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a repeated unbind throw.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners second; the six check-change views must be cast back
    // to CompoundButton because they are stored as View.
    target.mllBottomSheetFontSelection = null;
    target.mcbMorning = null;
    target.mcbNoon = null;
    target.mcbEvening = null;
    target.msbFontBar = null;
    target.mswNightMode = null;
    target.mswScreenOn = null;
    target.mswVerseOnStart = null;
    target.mlbKakaoLoginButton = null;

    ((CompoundButton) viewMorning).setOnCheckedChangeListener(null);
    viewMorning = null;
    ((CompoundButton) viewNoon).setOnCheckedChangeListener(null);
    viewNoon = null;
    ((CompoundButton) viewEvening).setOnCheckedChangeListener(null);
    viewEvening = null;
    ((CompoundButton) viewNightMode).setOnCheckedChangeListener(null);
    viewNightMode = null;
    ((CompoundButton) viewScreenOn).setOnCheckedChangeListener(null);
    viewScreenOn = null;
    ((CompoundButton) viewVerseOnStart).setOnCheckedChangeListener(null);
    viewVerseOnStart = null;
    // The click listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewKakaoLoginButton.setOnClickListener(null);
    viewKakaoLoginButton = null;
    viewExportToKakao.setOnClickListener(null);
    viewExportToKakao = null;
    viewImportFromKakao.setOnClickListener(null);
    viewImportFromKakao = null;
    viewThemeFiveBrown.setOnClickListener(null);
    viewThemeFiveBrown = null;
  }
}
