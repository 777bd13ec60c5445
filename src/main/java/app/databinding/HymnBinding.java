/*
 * Binds the views of R.layout.activity_hymn into twelve typed fields plus the CoordinatorLayout
 * root. inflate builds the tree without attaching it, optionally adds it to a parent and passes it
 * to bind. bind resolves each id in declaration order and stops at the first absent one, throwing
 * a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welrino.five.R;

public final class HymnBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Every field is final and non-null once construction succeeds, because bind calls the
   * constructor only after each lookup returns a view.
   */
  public final LinearLayout bottomSheet;

  public final ImageView bsBackspace;

  public final TextView bsChapter;

  public final ImageView bsCheck;

  public final TextView bsTitle;

  public final TextView chapter;

  /**
   * R.id.home, R.id.list, R.id.pager, R.id.title and R.id.toolbar also appear in other bindings;
   * each lookup searches only under this root, so shared ids do not clash.
   */
  public final ImageView home;

  public final RecyclerView list;

  public final FrameLayout mopubHymnBottom;

  public final ViewPager pager;

  public final TextView title;

  public final Toolbar toolbar;

  private HymnBinding(CoordinatorLayout rootView, LinearLayout bottomSheet,
      ImageView bsBackspace, TextView bsChapter, ImageView bsCheck,
      TextView bsTitle, TextView chapter, ImageView home,
      RecyclerView list, FrameLayout mopubHymnBottom, ViewPager pager,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bsBackspace = bsBackspace;
    this.bsChapter = bsChapter;
    this.bsCheck = bsCheck;
    this.bsTitle = bsTitle;
    this.chapter = chapter;
    this.home = home;
    this.list = list;
    this.mopubHymnBottom = mopubHymnBottom;
    this.pager = pager;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HymnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HymnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind needs; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_hymn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HymnBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // When several children are missing, the message names the first in this order, bottom_sheet
      // before bs_backspace and so on down to toolbar.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bs_backspace;
      ImageView bsBackspace = ViewBindings.findChildViewById(rootView, id);
      if (bsBackspace == null) {
        break missingId;
      }

      id = R.id.bs_chapter;
      TextView bsChapter = ViewBindings.findChildViewById(rootView, id);
      if (bsChapter == null) {
        break missingId;
      }

      id = R.id.bs_check;
      ImageView bsCheck = ViewBindings.findChildViewById(rootView, id);
      if (bsCheck == null) {
        break missingId;
      }

      id = R.id.bs_title;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with id list that is not a RecyclerView causes ClassCastException at this
      // assignment, since the generic result is cast to the declared local type.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mopub_hymn_bottom;
      FrameLayout mopubHymnBottom = ViewBindings.findChildViewById(rootView, id);
      if (mopubHymnBottom == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException,
      // and only after every child was found.
      return new HymnBinding((CoordinatorLayout) rootView, bottomSheet, bsBackspace, bsChapter,
          bsCheck, bsTitle, chapter, home, list, mopubHymnBottom, pager, title, toolbar);
    }
    // Converts the numeric id into its package:type/entry name, so a missing pager yields a
    // message ending in ":id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
