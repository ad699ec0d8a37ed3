/*
 * Exposes one shared raw WeakHashMap; an entry disappears once its key is no longer otherwise
 * reachable.
 */
package app.ads;

import java.util.WeakHashMap;

@Deprecated
public final class WeakRegistry {
  public static final WeakHashMap instances = new WeakHashMap();
}
