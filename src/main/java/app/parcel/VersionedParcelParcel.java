package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Each field is framed as [size int][field id int] then its payload. Size runs from the header
 * start to the next header: a header at 100 plus one int gives 12.
 */
public class VersionedParcelParcel extends VersionedParcel {
  public final SparseIntArray positions = new SparseIntArray();
  public final Parcel parcel;
  public final int endPosition;
  public int currentField = -1;
  public final int startPosition;
  public int headerPosition = -1;
  public final String prefix;
  public int offset = 0;

  public VersionedParcelParcel(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new d.f.a<String, Method>(),
        new d.f.a<String, Method>(), new d.f.a<String, Class>());
  }

  public VersionedParcelParcel(
      Parcel parcel,
      int start,
      int end,
      String prefix,
      d.f.a<String, Method> readCache,
      d.f.a<String, Method> writeCache,
      d.f.a<String, Class> cache) {
    super(readCache, writeCache, cache);
    this.parcel = parcel;
    startPosition = start;
    endPosition = end;
    offset = startPosition;
    this.prefix = prefix;
  }

  // Writes the size of the last opened field into its header.
  @Override
  public void writeSize() {
    // No field is open while headerPosition is -1. The data position is restored afterwards so
    // later writes append at the end.
    int headerPosition = this.headerPosition;
    if (headerPosition >= 0) {
      int pos = positions.get(headerPosition);
      int val = parcel.dataPosition();
      parcel.setDataPosition(pos);
      parcel.writeInt(val - pos);
      parcel.setDataPosition(val);
    }
  }

  /**
   * The child starts at the current position. It ends at the next field's header once hasField has
   * moved offset, otherwise at this parcel's end.
   */
  @Override
  public VersionedParcel createChild() {
    return new VersionedParcelParcel(
        parcel,
        parcel.dataPosition(),
        offset == startPosition ? endPosition : offset,
        prefix + "  ",
        readMethodCache,
        writeMethodCache,
        parcelizerCache);
  }

  @Override
  public boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  @Override
  public byte[] readByteArray() {
    int size = parcel.readInt();
    // -1 marks null, as written by writeByteArray.
    if (size < 0) {
      return null;
    }
    byte[] bytes = new byte[size];
    parcel.readByteArray(bytes);
    return bytes;
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override
  public boolean hasField(int fieldId) {
    // Ids are compared as decimal strings, so 10 sorts before 9. The scan only moves forward and
    // stops once it passes fieldId in that order.
    for (; ; ) {
      if (offset < endPosition) {
        if (currentField == fieldId) {
          return true;
        } else if (String.valueOf(currentField).compareTo(String.valueOf(fieldId)) > 0) {
          return false;
        } else {
          parcel.setDataPosition(offset);
          int size = parcel.readInt();
          currentField = parcel.readInt();
          offset += size;
        }
      } else {
        return currentField != fieldId ? false : true;
      }
    }
  }

  @Override
  public int readInt() {
    return parcel.readInt();
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    return parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
  }

  @Override
  public String readString() {
    return parcel.readString();
  }

  @Override
  public void writeFieldHeader(int fieldId) {
    writeSize();
    // Holds the field id, the key into positions, not a byte offset.
    headerPosition = fieldId;
    positions.put(fieldId, parcel.dataPosition());
    // Placeholder size, patched by writeSize when the next header opens.
    parcel.writeInt(0);
    parcel.writeInt(fieldId);
  }

  @Override
  public void writeBoolean(boolean val) {
    parcel.writeInt(val ? 1 : 0);
  }

  @Override
  public void writeByteArray(byte[] val) {
    if (val != null) {
      parcel.writeInt(val.length);
      parcel.writeByteArray(val);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override
  public void writeCharSequence(CharSequence val) {
    TextUtils.writeToParcel(val, parcel, 0);
  }

  @Override
  public void writeInt(int val) {
    parcel.writeInt(val);
  }

  @Override
  public void writeParcelable(Parcelable p) {
    parcel.writeParcelable(p, 0);
  }

  @Override
  public void writeString(String val) {
    parcel.writeString(val);
  }
}
