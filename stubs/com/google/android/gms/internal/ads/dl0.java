/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Loads a remote class by name through the context's class loader. */
public final class dl0 {
    public interface Creator {
        Object create(Object instance);
    }

    public static Object b(Context context, String className, Creator creator) throws cl0 {
        try {
            return creator.create(context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new cl0(e);
        }
    }
}
