/*
 * Carries a boolean and one optional binder across a Parcel in SafeParcel format, and
 * FlagBinderParcelCreator, exposed as CREATOR, reads it back. The binder is stored raw and passed
 * to w20.t5 on each getBinderInterface call; a null binder gives null.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.w20;
import com.google.android.gms.internal.ads.x20;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagBinderParcel extends AbstractSafeParcelable {

    private final boolean enabled;
    private final IBinder binder;

    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagBinderParcelCreator();

    FlagBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public final x20 getBinderInterface() {
        return binder == null ? null : w20.t5(binder);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, getEnabled());
        // Ids 1 and 2 must match FlagBinderParcelCreator. A null binder writes no field because
        // writeNull is false.
        SafeParcelWriter.writeIBinder(out, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }
}
