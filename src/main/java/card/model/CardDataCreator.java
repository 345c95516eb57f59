/*
 * Rebuilds CardData from a Parcel through its Parcel constructor, and allocates CardData arrays of
 * the requested size.
 */
package card.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardDataCreator implements Parcelable.Creator<CardData> {

  @Override
  public CardData createFromParcel(Parcel source) {
    return new CardData(source);
  }

  @Override
  public CardData[] newArray(int size) {
    return new CardData[size];
  }
}
