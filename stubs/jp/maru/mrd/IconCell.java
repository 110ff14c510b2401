/* Stand-in for an asta icon ad cell (an ad service, not rebuilt): an empty View that logs each call. */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IconCell extends View {

  public IconCell(Context context) {
    super(context);
  }

  public IconCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addToIconLoader(IconLoader<?> loader) {
    Log.i("IconCell", "addToIconLoader " + loader);
  }

  public void setTitleColor(int color) {
    Log.i("IconCell", "setTitleColor " + Integer.toHexString(color));
  }
}
