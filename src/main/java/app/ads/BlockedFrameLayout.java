/*
 * Blocks use as a FrameLayout. Each overriding method runs throw null, which raises a
 * NullPointerException, so adding, removing or reordering children, touch dispatch and visibility
 * callbacks all fail on their first call.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Deprecated FrameLayout whose overridden methods all throw.
 */
@Deprecated
public final class BlockedFrameLayout extends FrameLayout {
  protected BlockedFrameLayout() {
    super(null);
  }

  @Override
  public final void addView(View child, int index, ViewGroup.LayoutParams params) {
    throw null;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent ev) {
    throw null;
  }

  @Override
  public final void bringChildToFront(View child) {
    throw null;
  }

  @Override
  public final void removeView(View v) {
    throw null;
  }

  @Override
  public final void removeAllViews() {
    throw null;
  }

  @Override
  public final void onVisibilityChanged(View changedView, int visibility) {
    throw null;
  }
}
