package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Reads a DualBinderParcel field by field until the object end given by its header.
 */
public final class DualBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int header = ParcelReader.beginObjectHeader(in);
    IBinder binderInterface = null;
    // Absent fields keep these defaults, false and null.
    boolean flag = false;
    IBinder binder = null;

    while (in.dataPosition() < header) {
      int headerSubstringLength = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(headerSubstringLength)) {
        case 1:
          flag = ParcelReader.readBoolean(in, headerSubstringLength);
          break;
        case 2:
          // Field 2 is passed to the constructor, which wraps it as the ClientProxy.
          binderInterface = ParcelReader.readIBinder(in, headerSubstringLength);
          break;
        case 3:
          binder = ParcelReader.readIBinder(in, headerSubstringLength);
          break;
        default:
          // Unknown field numbers are skipped so unexpected extra fields do not stop reading.
          ParcelReader.skipUnknownField(in, headerSubstringLength);
      }
    }

    // Checks that reading ended exactly at the object end.
    ParcelReader.finishObjectHeader(in, header);
    return new DualBinderParcel(flag, binderInterface, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DualBinderParcel[size];
  }
}
