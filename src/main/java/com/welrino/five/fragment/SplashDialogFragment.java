/*
 * Full-screen dialog fragment that shows a title and a text passed in through its arguments and
 * closes when its view is tapped. newInstance stores both strings, onCreate reads them back, and
 * onCreateView puts them into the dialog_splash layout.
 */
package com.welrino.five.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welrino.five.R;

public class SplashDialogFragment extends DialogFragment implements View.OnClickListener {

  private String title = "";
  private String content = "";

  public static SplashDialogFragment newInstance(String title, String content) {
    SplashDialogFragment fragment = new SplashDialogFragment();
    final Bundle args = new Bundle();
    args.putString("TITLE", title);
    args.putString("CONTENT", content);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onClick(final View v) {
    dismiss();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Set in onCreate so the style is in place before the dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog);
    Bundle args = getArguments();
    // A missing key yields an empty string. The arguments themselves must exist, so the fragment
    // has to come from newInstance.
    title = args.getString("TITLE", "");
    content = args.getString("CONTENT", "");
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.dialog_splash, container, false);
    final TextView titleView = view.findViewById(R.id.splash_title);
    final TextView contentView = view.findViewById(R.id.splash_content);
    titleView.setText(title);
    contentView.setText(content);
    // Only taps on the root view dismiss the dialog; child views that consume their own clicks do
    // not.
    view.setOnClickListener(this);
    return view;
  }

  @Override
  public void onStart() {

    super.onStart();
    // getDialog is null when the fragment is used as a plain embedded fragment, so sizing is
    // skipped then. By onStart the window exists and can be stretched to the full screen.
    Dialog dialog = getDialog();
    if (dialog != null) {
      final int width = ViewGroup.LayoutParams.MATCH_PARENT;
      final int height = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
    }
  }
}
