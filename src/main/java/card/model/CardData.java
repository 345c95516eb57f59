package card.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

/**
 * Parcelable model of bank card.
 */
public class CardData extends FieldMapParcelable {

  /** Card number field name */
  public static final String NAME_CARD_NUMBER = "number";
  /** Card expiry date field name */
  public static final String NAME_EXPIRY_DATE = "expiry_date";
  /** Cardholder name field name */
  public static final String NAME_CARD_HOLDER = "name";
  /**
   * Parcelable requires this static CREATOR field; it reads instances back through the
   * CardData(Parcel) constructor.
   */
  public static final Parcelable.Creator<CardData> CREATOR = new CardDataCreator();


  public CardData(Map<String, ParcelableField> fields) {
    super(fields);
  }

  public CardData(Parcel parcel) {
    super(parcel);
  }

  /**
   * @return names of card fields
   */
  public static Set<String> getFieldNames() {
    // A new set is built on every call, so a caller can change the returned set without affecting
    // other callers.
    Set<String> fields = new HashSet<>();

    fields.add(NAME_EXPIRY_DATE);
    fields.add(NAME_CARD_HOLDER);
    fields.add(NAME_CARD_NUMBER);

    return fields;
  }

  /**
   * @return expiry date field value
   */
  public String getExpiryDate() {
    // Each getter looks up the value under the same name constant that CardResultFilter matches
    // on, so renaming a constant changes both sides.
    return getFieldValue(NAME_EXPIRY_DATE);
  }

  /**
   * @return cardholder name field value
   */
  public String getName() {
    return getFieldValue(NAME_CARD_HOLDER);
  }

  /**
   * @return card number field value
   */
  public String getNumber() {
    return getFieldValue(NAME_CARD_NUMBER);
  }
}
