/*
 * A RelativeLayout subclass that adds nothing beyond a Context-only constructor.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public final class LegacyRelativeView extends RelativeLayout {
  public LegacyRelativeView(Context context) {
    super(context);
  }
}
