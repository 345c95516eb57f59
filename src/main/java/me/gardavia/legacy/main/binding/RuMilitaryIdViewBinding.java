/*
 * Fills a military ID layout from a RuMilitaryId document and binds its photo and page background
 * images. The constructor injects the views from the root and gives the copyable text views
 * clipboard labels. bind then blanks the conditionally filled fields, writes each value whose
 * parent object is present, and turns stored code indexes into enum names. Last, it asks
 * ImageBinder for three images. Every view field is optional, so a layout may omit any of them,
 * and bind returns true only when all three image bindings succeed.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMilitaryId;
import me.gardavia.legacy.main.data.internal.Reserve;
import me.gardavia.legacy.main.text.DateElementReader;
import me.gardavia.legacy.main.images.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

public class RuMilitaryIdViewBinding implements DocumentBinding {

    /**
     * Filled only by ImageBinder with PageType.Page1, never from document data.
     */
    @InjectView(R.id.page1Background) @Optional
    ImageView mPage1Background;

    /**
     * Receives the person through TextSetter.setPhoto and the placeholder image through
     * ImageBinder.
     */
    @InjectView(R.id.photo) @Optional
    WebImageLayout mPhoto;

    @InjectView(R.id.lastName) @Optional
    ClipboardedTextView mLastName;

    @InjectView(R.id.firstName) @Optional
    ClipboardedTextView mFirstName;

    @InjectView(R.id.middleName) @Optional
    ClipboardedTextView mMiddleName;

    @InjectView(R.id.birthDate) @Optional
    ClipboardedTextView mBirthDate;

    @InjectView(R.id.deliveredBy) @Optional
    ClipboardedTextView mDeliveredBy;

    /**
     * The delivery date is split over three plain TextViews, and none of them gets a clipboard
     * label.
     */
    @InjectView(R.id.deliveryDay) @Optional
    TextView mDeliveryDay;

    @InjectView(R.id.deliveryMonth) @Optional
    TextView mDeliveryMonth;

    @InjectView(R.id.deliveryYear) @Optional
    TextView mDeliveryYear;

    @InjectView(R.id.page2Background) @Optional
    ImageView mPage2Background;

    @InjectView(R.id.serialAndNumber) @Optional
    ClipboardedTextView mSerialAndNumber;

    @InjectView(R.id.vusNumber) @Optional
    ClipboardedTextView mVusNumber;

    @InjectView(R.id.vusCode) @Optional
    ClipboardedTextView mVusCode;

    @InjectView(R.id.rank) @Optional
    ClipboardedTextView mRank;

    @InjectView(R.id.awardedBy) @Optional
    ClipboardedTextView mAwardedBy;

    @InjectView(R.id.orderNumber) @Optional
    ClipboardedTextView mOrderNumber;

    @InjectView(R.id.orderDay) @Optional
    TextView mOrderDay;

    @InjectView(R.id.orderMonth) @Optional
    TextView mOrderMonth;

    @InjectView(R.id.orderYear) @Optional
    TextView mOrderYear;

    /**
     * Unlike the other reserve fields, this is a plain TextView and is not labelled in the
     * constructor.
     */
    @InjectView(R.id.reserveCategory) @Optional
    TextView mReserveCategory;

    @InjectView(R.id.reserveGroup) @Optional
    ClipboardedTextView mReserveGroup;

    @InjectView(R.id.staff) @Optional
    ClipboardedTextView mStaff;

    @InjectView(R.id.suitability) @Optional
    ClipboardedTextView mSuitability;

    @InjectView(R.id.commissariat) @Optional
    ClipboardedTextView mCommissariat;

    @Override
    public final boolean bind(Context context, Document aDocument) {
        // Any Document that is not a RuMilitaryId makes this cast throw ClassCastException.
        RuMilitaryId document = (RuMilitaryId)aDocument;

        // Fields that are written only under a null check are blanked first, so a value missing
        // from this document leaves the view empty instead of keeping text from an earlier bind.
        // Serial and number, delivered-by and commissariat are not blanked because they are always
        // written below.
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mFirstName, "");
        TextSetter.setText(mMiddleName, "");
        TextSetter.setText(mBirthDate, "");
        TextSetter.setText(mDeliveryDay, "");
        TextSetter.setText(mDeliveryMonth, "");
        TextSetter.setText(mDeliveryYear, "");
        TextSetter.setText(mVusNumber, "");
        TextSetter.setText(mVusCode, "");
        TextSetter.setText(mRank, "");
        TextSetter.setText(mAwardedBy, "");
        TextSetter.setText(mOrderNumber, "");
        TextSetter.setText(mOrderDay, "");
        TextSetter.setText(mOrderMonth, "");
        TextSetter.setText(mOrderYear, "");
        TextSetter.setText(mStaff, "");
        TextSetter.setText(mReserveCategory, "");
        TextSetter.setText(mReserveGroup, "");
        TextSetter.setText(mSuitability, "");

        TextSetter.setPhoto(mPhoto, document.person);
        // Each padded call takes a dimension resource named for that field's first-line padding.
        TextSetter.setTextWithPadding(context, mDeliveredBy, document.deliveredBy, R.dimen.big_ru_military_id_delivered_by_first_line_padding);
        TextSetter.setTextWithPadding(context, mCommissariat, document.commissariat, R.dimen.big_ru_military_id_comissariat_first_line_padding);
        // Serial and number share one view, joined with a single-space separator.
        TextSetter.setText(mSerialAndNumber, DateElementReader.join(document.serial, document.number, " "));

        if (document.person != null) {
            TextSetter.setText(mLastName, document.person.lastName);
            TextSetter.setText(mFirstName, document.person.firstName);
            TextSetter.setText(mMiddleName, document.person.middleName);

            if (document.person.birthDate != null) {
                TextSetter.setText(mBirthDate, document.person.birthDate.toString());
            }
        }

        if (document.getDeliveryDate() != null) {
            TextSetter.setText(mDeliveryDay, DateUtils.day(document.getDeliveryDate()));
            // Month is the only date part that DateUtils formats with the Context.
            TextSetter.setText(mDeliveryMonth, DateUtils.month(context, document.getDeliveryDate()));
            TextSetter.setText(mDeliveryYear, DateUtils.year(document.getDeliveryDate()));
        }

        if (document.vus != null) {
            TextSetter.setText(mVusNumber, document.vus.number);
            TextSetter.setText(mVusCode, document.vus.code);
        }

        if (document.rank != null) {
            TextSetter.setTextWithPadding(context, mRank, document.rank.rank, R.dimen.big_ru_military_id_rank_first_line_padding);
            TextSetter.setTextWithPadding(context, mAwardedBy, document.rank.awardedBy, R.dimen.big_ru_military_id_awarded_by_first_line_padding);

            // Order fields need both rank and rank.order to be non-null.
            if (document.rank.order != null) {
                TextSetter.setText(mOrderNumber, document.rank.order.number);
                TextSetter.setText(mOrderDay, DateUtils.day(document.rank.order.date));
                TextSetter.setText(mOrderMonth, DateUtils.month(context, document.rank.order.date));
                TextSetter.setText(mOrderYear, DateUtils.year(document.rank.order.date));
            }
        }

        if (document.reserve != null) {
            TextSetter.setTextWithPadding(context, mStaff, document.reserve.staff, R.dimen.big_ru_military_id_staff_first_line_padding);

            if (document.reserve.categoryCode != null) {
                // categoryCode is an index into Reserve.CategoryCode. For example, 0 shows the
                // first constant's toString, and a value outside the constant range throws
                // ArrayIndexOutOfBoundsException, so stored codes must stay within range.
                String categoryCodeString = Reserve.CategoryCode.values()[document.reserve.categoryCode].toString();
                TextSetter.setText(mReserveCategory, categoryCodeString);
            }

            if (document.reserve.groupCode != null) {
                // Uses the same index lookup against Reserve.GroupCode.
                String categoryString = Reserve.GroupCode.values()[document.reserve.groupCode].toString();
                TextSetter.setText(mReserveGroup, categoryString);
            }
        }

        // Suitability is also an enum index, resolved through RuMilitaryId.SuitabilityCode. It
        // does not sit under reserve, so it is written even when reserve is null.
        if (document.suitabilityCode != null) {
            String suitability = RuMilitaryId.SuitabilityCode.values()[document.suitabilityCode].toString();
            TextSetter.setTextWithPadding(context, mSuitability, suitability, R.dimen.big_ru_military_id_suitability_first_line_padding);
        }

        // The && chain short-circuits. If the photo placeholder fails, neither page background is
        // bound, and if page 1 fails, page 2 is skipped. Each image is chosen by the document's
        // runtime class together with the page type.
        boolean success = ImageBinder.bind(mPhoto, document.getClass(), PageType.PhotoPlaceholder);
        success = success && ImageBinder.bind(mPage1Background, document.getClass(), PageType.Page1);
        success = success && ImageBinder.bind(mPage2Background, document.getClass(), PageType.Page2);

        return success;
    }

    public RuMilitaryIdViewBinding(View root) {
        // Injection must come first, because ClipboardLabeler works on the fields that ButterKnife
        // fills. Every label uses the same document name plus a category, and several views share
        // one category, such as "Number" for both VUS views and the order number. Date-part views,
        // the reserve category, the photo and the backgrounds get no label.
        ButterKnife.inject(this, root);

        ClipboardLabeler.label(mLastName, "RU Military ID", "Name");
        ClipboardLabeler.label(mFirstName, "RU Military ID", "Name");
        ClipboardLabeler.label(mMiddleName, "RU Military ID", "Name");
        ClipboardLabeler.label(mBirthDate, "RU Military ID", "Date");
        ClipboardLabeler.label(mDeliveredBy, "RU Military ID", "Department");
        ClipboardLabeler.label(mSerialAndNumber, "RU Military ID", "SerialAndNumber");
        ClipboardLabeler.label(mVusNumber, "RU Military ID", "Number");
        ClipboardLabeler.label(mVusCode, "RU Military ID", "Number");
        ClipboardLabeler.label(mRank, "RU Military ID", "Rank");
        ClipboardLabeler.label(mOrderNumber, "RU Military ID", "Number");
        ClipboardLabeler.label(mReserveGroup, "RU Military ID", "Other");
        ClipboardLabeler.label(mStaff, "RU Military ID", "Other");
        ClipboardLabeler.label(mSuitability, "RU Military ID", "Other");
        ClipboardLabeler.label(mCommissariat, "RU Military ID", "Department");
    }
}
