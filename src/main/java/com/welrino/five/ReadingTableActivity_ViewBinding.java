/*
 * Assigns the home icon, translation label and list of a ReadingTableActivity layout to the
 * activity's fields, with no listeners. Each lookup throws if the id is missing or the view has
 * another type.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadingTableActivity_ViewBinding implements Unbinder {
  private ReadingTableActivity target;

  @UiThread
  public ReadingTableActivity_ViewBinding(ReadingTableActivity target, View source) {
    this.target = target;

    target.mivHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivHome'", ImageView.class);
    target.mtvTranslation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'mtvTranslation'", TextView.class);
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mrvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls target, so a second call throws; afterwards only the three fields are
    // cleared.
    ReadingTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTranslation = null;
    target.mrvList = null;
  }
}
