/*
 * Attaches each view field of RuMedicalInsurancePolicyOldViewBinding to its view in a layout, and
 * later detaches them. ButterKnife calls inject with a finder that looks up each id in source,
 * which is the view that the binding's constructor passes to ButterKnife.inject. reset sets each
 * of those fields back to null, so the target no longer holds any view. Both methods cover the
 * same eighteen fields, so a field added to the binding has to be added to both.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * The type parameter ties this injector to the binding class, and sharing its package lets inject
 * and reset write the binding's package-private fields directly.
 */
public class RuMedicalInsurancePolicyOldViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.RuMedicalInsurancePolicyOldViewBinding>
    implements ButterKnife.Injector<T>
{

    /**
     * Each assignment makes two calls. findRequiredView throws an exception naming the field when
     * the id is not found under source. castView then casts the found View to the field's declared
     * type, for example ImageView for mPage1Background or TextView for the date parts. A layout
     * that lacks one of these ids, or holds a view of another type, therefore fails here, before
     * bind ever runs.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source)
    {

        target.mPage1Background =
            finder.castView((View) finder.findRequiredView(source, R.id.page1Background,
                "field 'mPage1Background'"), R.id.page1Background, "field 'mPage1Background'");

        target.mCompanyName =
            finder.castView((View) finder.findRequiredView(source, R.id.companyName,
                "field 'mCompanyName'"), R.id.companyName, "field 'mCompanyName'");

        // The serial field reads its view from R.id.value_1 rather than from an id named after the
        // field. The description string still names mSerial, so an error message points at that
        // field.
        target.mSerial =
            finder.castView((View) finder.findRequiredView(source, R.id.value_1,
                "field 'mSerial'"), R.id.value_1, "field 'mSerial'");

        target.mNumber =
            finder.castView((View) finder.findRequiredView(source, R.id.number,
                "field 'mNumber'"), R.id.number, "field 'mNumber'");

        target.mLastName =
            finder.castView((View) finder.findRequiredView(source, R.id.lastName,
                "field 'mLastName'"), R.id.lastName, "field 'mLastName'");

        target.mFirstAndMiddleName =
            finder.castView((View) finder.findRequiredView(source, R.id.firstAndMiddleName,
                "field 'mFirstAndMiddleName'"), R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");

        // Only the line wrapping differs here; the lookup and cast work the same way as for every
        // other field.
        target.mBirthDate =
            finder.castView((View) finder
                .findRequiredView(source, R.id.birthDate, "field 'mBirthDate'"), R.id.birthDate, "field 'mBirthDate'");

        target.mAddress =
            finder.castView((View) finder.findRequiredView(source, R.id.address,
                "field 'mAddress'"), R.id.address, "field 'mAddress'");

        target.mContractDateDay =
            finder.castView((View) finder.findRequiredView(source, R.id.contractDateDay,
                "field 'mContractDateDay'"), R.id.contractDateDay, "field 'mContractDateDay'");

        target.mContractDateMonth =
            finder.castView((View) finder.findRequiredView(source, R.id.contractDateMonth,
                "field 'mContractDateMonth'"), R.id.contractDateMonth, "field 'mContractDateMonth'");

        target.mContractDateYear =
            finder.castView((View) finder.findRequiredView(source, R.id.contractDateYear,
                "field 'mContractDateYear'"), R.id.contractDateYear, "field 'mContractDateYear'");

        target.mContractNumber =
            finder.castView((View) finder.findRequiredView(source, R.id.contractNumber,
                "field 'mContractNumber'"), R.id.contractNumber, "field 'mContractNumber'");

        target.mStartDateDay =
            finder.castView((View) finder.findRequiredView(source, R.id.startDateDay,
                "field 'mStartDateDay'"), R.id.startDateDay, "field 'mStartDateDay'");

        target.mStartDateMonth =
            finder.castView((View) finder.findRequiredView(source, R.id.startDateMonth,
                "field 'mStartDateMonth'"), R.id.startDateMonth, "field 'mStartDateMonth'");

        target.mStartDateYear =
            finder.castView((View) finder.findRequiredView(source, R.id.startDateYear,
                "field 'mStartDateYear'"), R.id.startDateYear, "field 'mStartDateYear'");

        target.mEndDateDay =
            finder.castView((View) finder.findRequiredView(source, R.id.endDateDay,
                "field 'mEndDateDay'"), R.id.endDateDay, "field 'mEndDateDay'");

        target.mEndDateMonth =
            finder.castView((View) finder.findRequiredView(source, R.id.endDateMonth,
                "field 'mEndDateMonth'"), R.id.endDateMonth, "field 'mEndDateMonth'");

        target.mEndDateYear =
            finder.castView((View) finder.findRequiredView(source, R.id.endDateYear,
                "field 'mEndDateYear'"), R.id.endDateYear, "field 'mEndDateYear'");

    }

    /**
     * Clears each reference that inject set. The fields stay null until inject runs again, so the
     * binding cannot use them in between.
     */
    @Override
    public void reset(T target)
    {
        target.mPage1Background = null;
        target.mCompanyName = null;
        target.mSerial = null;
        target.mNumber = null;
        target.mLastName = null;
        target.mFirstAndMiddleName = null;
        target.mBirthDate = null;
        target.mAddress = null;
        target.mContractDateDay = null;
        target.mContractDateMonth = null;
        target.mContractDateYear = null;
        target.mContractNumber = null;
        target.mStartDateDay = null;
        target.mStartDateMonth = null;
        target.mStartDateYear = null;
        target.mEndDateDay = null;
        target.mEndDateMonth = null;
        target.mEndDateYear = null;
    }
}
