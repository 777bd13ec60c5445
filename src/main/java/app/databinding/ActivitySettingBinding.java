/*
 * Collects the settings screen's fourteen required children behind one object built by bind: the
 * toggles, the font SeekBar, a LinearLayout and several plain View-typed entries. The inflate
 * overloads inflate activity_setting and hand the root to bind. bind looks up each child, stops at
 * the first absent one and throws its resource name; otherwise it casts the root to
 * CoordinatorLayout and passes every view to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;

/**
 * Typed references to the views of activity_setting; an instance exists only once bind has found all of them.
 */
public final class ActivitySettingBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * CompoundButton covers any checkable widget, so the layout may use a Switch or CheckBox for
   * each toggle field.
   */
  public final CompoundButton appbarOnTop;

  public final LinearLayout bottomSheetFontSelection;

  public final CompoundButton evening;

  /**
   * Typed as View, so the binding assumes nothing beyond the view being present; callers needing a
   * narrower type must cast.
   */
  public final View exportToKakao;

  public final SeekBar fontBar;

  public final View importFromKakao;

  public final View kakaoLoginButton;

  public final CompoundButton morning;

  public final CompoundButton nightMode;

  public final CompoundButton noon;

  public final View permissionForNotification;

  public final CompoundButton screenOn;

  public final View themeFiveBrown;

  public final CompoundButton verseOnStart;

  /**
   * Private: only bind constructs it, after every lookup has succeeded, so no field is null.
   */
  private ActivitySettingBinding(CoordinatorLayout rootView, CompoundButton appbarOnTop, LinearLayout bottomSheetFontSelection, CompoundButton evening, View exportToKakao, SeekBar fontBar, View importFromKakao, View kakaoLoginButton, CompoundButton morning, CompoundButton nightMode, CompoundButton noon, View permissionForNotification, CompoundButton screenOn, View themeFiveBrown, CompoundButton verseOnStart) {
    this.rootView = rootView;
    this.appbarOnTop = appbarOnTop;
    this.bottomSheetFontSelection = bottomSheetFontSelection;
    this.evening = evening;
    this.exportToKakao = exportToKakao;
    this.fontBar = fontBar;
    this.importFromKakao = importFromKakao;
    this.kakaoLoginButton = kakaoLoginButton;
    this.morning = morning;
    this.nightMode = nightMode;
    this.noon = noon;
    this.permissionForNotification = permissionForNotification;
    this.screenOn = screenOn;
    this.themeFiveBrown = themeFiveBrown;
    this.verseOnStart = verseOnStart;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is detached and lacks parent-generated layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToRoot was false during inflation, so attaching happens here and only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Lookups run in alphabetical order of the ids' names. If both morning and noon are absent,
    // the message names morning because it is checked first.
    missingId: {
      id = R.id.appbar_on_top;
      // Each lookup searches below rootView. A null result jumps straight out of the labeled
      // block, skipping every later lookup.
      CompoundButton appbarOnTop = ViewBindings.findChildViewById(rootView, id);
      if (appbarOnTop == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_font_selection;
      LinearLayout bottomSheetFontSelection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFontSelection == null) {
        break missingId;
      }

      id = R.id.evening;
      CompoundButton evening = ViewBindings.findChildViewById(rootView, id);
      if (evening == null) {
        break missingId;
      }

      // Found as a plain View, so any widget type under this id is accepted without a
      // ClassCastException.
      id = R.id.export_to_kakao;
      View exportToKakao = ViewBindings.findChildViewById(rootView, id);
      if (exportToKakao == null) {
        break missingId;
      }

      id = R.id.font_bar;
      // Assigning to SeekBar inserts a cast, so a different widget under font_bar throws
      // ClassCastException rather than being reported missing.
      SeekBar fontBar = ViewBindings.findChildViewById(rootView, id);
      if (fontBar == null) {
        break missingId;
      }

      id = R.id.import_from_kakao;
      View importFromKakao = ViewBindings.findChildViewById(rootView, id);
      if (importFromKakao == null) {
        break missingId;
      }

      id = R.id.kakao_login_button;
      View kakaoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (kakaoLoginButton == null) {
        break missingId;
      }

      id = R.id.morning;
      CompoundButton morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.night_mode;
      CompoundButton nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.noon;
      CompoundButton noon = ViewBindings.findChildViewById(rootView, id);
      if (noon == null) {
        break missingId;
      }

      id = R.id.permission_for_notification;
      View permissionForNotification = ViewBindings.findChildViewById(rootView, id);
      if (permissionForNotification == null) {
        break missingId;
      }

      id = R.id.screen_on;
      CompoundButton screenOn = ViewBindings.findChildViewById(rootView, id);
      if (screenOn == null) {
        break missingId;
      }

      id = R.id.theme_five_brown;
      View themeFiveBrown = ViewBindings.findChildViewById(rootView, id);
      if (themeFiveBrown == null) {
        break missingId;
      }

      id = R.id.verse_on_start;
      CompoundButton verseOnStart = ViewBindings.findChildViewById(rootView, id);
      if (verseOnStart == null) {
        break missingId;
      }

      // Every lookup succeeded, but the root cast to CoordinatorLayout still throws
      // ClassCastException for any other root type.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, appbarOnTop, bottomSheetFontSelection, evening, exportToKakao, fontBar, importFromKakao, kakaoLoginButton, morning, nightMode, noon, permissionForNotification, screenOn, themeFiveBrown, verseOnStart);
    }
    // getResourceName turns the int into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
