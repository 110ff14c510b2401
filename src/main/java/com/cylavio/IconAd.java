package com.cylavio;

import android.content.Context;
import android.widget.LinearLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

/** One asta icon ad: an IconCell that fills the given layout, joined to the given loader. */
public class IconAd {

  public IconAd(Context context, LinearLayout layout, IconLoader<Integer> loader) {
    IconCell cell = new IconCell(context);
    layout.addView(cell, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    cell.addToIconLoader(loader);
  }
}
