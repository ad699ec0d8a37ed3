package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a FlagBinderParcel field by field until the object end given by its header.
 */
public final class FlagBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int header = SafeParcelReader.validateObjectHeader(in);
    // These defaults stand when a field is absent from the parcel.
    boolean enabled = false;
    IBinder binder = null;

    while (in.dataPosition() < header) {
      int headerSubstringLength = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(headerSubstringLength)) {
        case 1:
          enabled = SafeParcelReader.readBoolean(in, headerSubstringLength);
          break;
        case 2:
          binder = SafeParcelReader.readIBinder(in, headerSubstringLength);
          break;
        default:
          // Unknown field numbers are skipped, so extra fields from a writer do not break reading.
          SafeParcelReader.skipUnknownField(in, headerSubstringLength);
      }
    }

    // Checks that reading ended exactly at the object end.
    SafeParcelReader.ensureAtEnd(in, header);
    return new FlagBinderParcel(enabled, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FlagBinderParcel[size];
  }
}
