/*
 * Carries a boolean and two optional binders across a Parcel in SafeParcel format, and
 * DualBinderParcelCreator, exposed as CREATOR, reads it back. The second binder is turned into a
 * ClientProxy once, at construction, and turned back into a binder with asBinder when written. The
 * third binder is stored raw and passed to w20.t5 on each getBinder call.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.w20;
import com.google.android.gms.internal.ads.x20;

import client.ClientProxy;
import client.ClientProxyFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class DualBinderParcel extends AbstractSafeParcelable {

  private final boolean flag;
  private final IBinder binder;
  private final ClientProxy binderInterface;

  public static final Parcelable.Creator<DualBinderParcel> CREATOR = new DualBinderParcelCreator();

  DualBinderParcel(boolean flag, IBinder binderInterface, IBinder binder) {
    this.flag = flag;
    this.binderInterface = (binderInterface == null) ? null : ClientProxyFactory.asInterface(binderInterface);
    this.binder = binder;
  }

  public final boolean getFlag() {
    return flag;
  }

  public final ClientProxy getBinderInterface() {
    return binderInterface;
  }

  public final x20 getBinder() {
    return binder == null ? null : w20.t5(binder);
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeBoolean(out, 1, getFlag());
    // Field ids 1 to 3 must match the cases in DualBinderParcelCreator. Because writeNull is
    // false, a null binder writes no field at all, so the reader keeps its null default.
    SafeParcelWriter.writeIBinder(out, 2, (binderInterface == null) ? null : binderInterface.asBinder(), false);
    SafeParcelWriter.writeIBinder(out, 3, binder, false);
    SafeParcelWriter.finishObjectHeader(out, headerPosition);
  }
}
