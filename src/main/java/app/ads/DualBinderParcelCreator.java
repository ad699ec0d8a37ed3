/*
 * Rebuilds a DualBinderParcel from SafeParcel data. It reads field headers up to the object end,
 * dispatches on each field id, and skips ids it does not know, so data with extra fields still
 * parses.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DualBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    // The returned position marks where this object's data ends; the loop stops there, not at the
    // end of the parcel.
    int objectEnd = SafeParcelReader.validateObjectHeader(in);
    IBinder binderInterface = null;
    // These defaults stay for any field absent from the data, such as a binder that was written as
    // null.
    boolean flag = false;
    IBinder binder = null;

    while (in.dataPosition() < objectEnd) {
      int fieldHeader = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 1:
          flag = SafeParcelReader.readBoolean(in, fieldHeader);
          break;
        case 2:
          binderInterface = SafeParcelReader.readIBinder(in, fieldHeader);
          break;
        case 3:
          binder = SafeParcelReader.readIBinder(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // Throws if the last field read ended beyond objectEnd.
    SafeParcelReader.ensureAtEnd(in, objectEnd);
    return new DualBinderParcel(flag, binderInterface, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DualBinderParcel[size];
  }
}
