package card.recognition;

import android.text.TextUtils;

import biz.smartengines.smartid.swig.OcrChar;
import biz.smartengines.smartid.swig.OcrCharVector;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.log.Logger;
import app.ocr.merge.ResultListener;
import app.ocr.result.DocumentResult;
import app.ocr.result.FieldResult;
import card.model.CardData;
import ru.tinkoff.core.smartfields.utils.CardNumberValidationUtils;

/**
 * Result listener for bank card recognition. Validates card number and expiry date fields
 * of each result.
 */
public class CardResultFilter implements ResultListener {

  private static final String TAG = "n.a.b.i.a.b.a";

  /**
   * matches() needs the whole value to be MM/YY with month 01 to 12, so "13/25", "1/25" and
   * "01/2025" are all rejected.
   */
  private static final Pattern EXPIRY_PATTERN = Pattern.compile("(0[1-9]|1[0-2])/[0-9]{2}");

  /**
   * Counts non-empty results seen so far; each one lowers confidenceThreshold().
   */
  private int passCount;

  /**
   * Gets masked string representation of result field.
   *
   * @param field document result field to print
   * @return string representation of given field
   */
  private String describe(FieldResult field) {
    // Prints one mark per OCR character ("*" at or above the threshold, "_" below), so the log
    // shows certainty and length but no digits; e.g. "**_*" for four characters.
    StringBuilder printer = new StringBuilder();

    OcrCharVector chars = field.getValue().GetOcrChars();
    double threshold = confidenceThreshold();

    for (int i = 0; i < chars.size(); i++) {
      OcrChar ocrChar = chars.get(i);
      // Only the first variant of each character is read, so every character needs at least one
      // variant.
      printer.append(ocrChar.GetOcrCharVariants().get(0).GetConfidence() >= threshold ? "*" : "_");
    }

    printer.append(String.format(Locale.US, " [conf=%.2f, accepted=%s]",
        field.getConfidence(), field.isAccepted()));

    return printer.toString();
  }

  /**
   * Can only reject: a value that matches is left with whatever accepted flag it already had.
   */
  private void checkExpiry(FieldResult field) {
    String value = field.getUtf8Value();
    if (!EXPIRY_PATTERN.matcher(value).matches()) {
      field.setAccepted(false);
    }
  }

  /**
   * Checks if bank card number is valid.
   *
   * @param field card number field
   */
  private void checkNumber(FieldResult field) {
    // Logs before the early return so numbers the core already accepted are logged too.
    Logger.debug(TAG, "masked card: " + describe(field));

    if (field.isAccepted()) {
      return; // already accepted by the recognition core
    }

    // Reached only when the core did not accept the number; the validator decides instead.
    CardNumberValidationUtils.CardValidationState validity = CardNumberValidationUtils.validateDirtyCardNumber(field.getUtf8Value());
    boolean isAccepted = validity == CardNumberValidationUtils.CardValidationState.VALID;

    field.setAccepted(isAccepted);
    if (!isAccepted) {
      return;
    }

    // at most one uncertain character
    if (countUncertain(field) <= 1) {
      field.setOriginallyAccepted(true);
    }
  }

  @Override
  public void onResult(DocumentResult result) {
    List<FieldResult> fields = result.getFields();
    // An empty or null result returns before passCount++, so it does not lower the threshold.
    if (fields == null || fields.isEmpty()) {
      return;
    }

    for (FieldResult field : fields) {
      if (TextUtils.equals(field.getName(), CardData.NAME_CARD_NUMBER)) {
        checkNumber(field);
      } else if (TextUtils.equals(field.getName(), CardData.NAME_EXPIRY_DATE)) {
        checkExpiry(field);
      }
    }

    passCount++;
  }

  /**
   * @return minimum confident character recognition threshold in range [0.4..0.8]
   */
  private double confidenceThreshold() {
    // Starts at 0.8 and drops 0.02 per pass: pass 0 gives 0.8, pass 10 gives 0.6, pass 20 and
    // later stay at 0.4.
    return Math.max(0.8 - 0.02 * passCount, 0.4);
  }

  /**
   * Counts number of UTF8 characters with confidence less than {@link #confidenceThreshold()}.
   *
   * @param field result field
   * @return number of ambiguous UTF8 characters in field value
   */
  private int countUncertain(FieldResult field) {
    OcrCharVector chars = field.getValue().GetOcrChars();

    int count = 0;
    double threshold = confidenceThreshold();

    for (int i = 0; i < chars.size(); i++) {
      // Strictly below the threshold, the exact opposite of a "*" in describe(), so the count
      // equals the number of "_" marks.
      if (chars.get(i).GetOcrCharVariants().get(0).GetConfidence() < threshold) {
        count++;
      }
    }

    return count;
  }
}
