/*
 * Rebuilds a FlagBinderParcel by walking SafeParcel field headers up to the object end. Field 1 is
 * read as the flag, field 2 as the binder, and any other id is skipped.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int objectEnd = SafeParcelReader.validateObjectHeader(in);
    // Absent fields keep these defaults, false and null.
    boolean enabled = false;
    IBinder binder = null;

    while (in.dataPosition() < objectEnd) {
      int fieldHeader = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 1:
          enabled = SafeParcelReader.readBoolean(in, fieldHeader);
          break;
        case 2:
          binder = SafeParcelReader.readIBinder(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // Fails if reading ran past objectEnd.
    SafeParcelReader.ensureAtEnd(in, objectEnd);
    return new FlagBinderParcel(enabled, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FlagBinderParcel[size];
  }
}
