/*
 * Converts the old-style Russian medical insurance policy into the shared SDK policy type. Of the
 * three policy converters, it is the one that copies a serial, alongside the number and the holder
 * mapped through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuMedicalInsurancePolicy;

public class RuMedicalInsurancePolicyOldConverter implements
        Converter<RuMedicalInsurancePolicyOld, RuMedicalInsurancePolicy> {

    @Override
    public RuMedicalInsurancePolicy convert(RuMedicalInsurancePolicyOld source) {
        final String serial = source.serial;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new RuMedicalInsurancePolicy(serial, number, person);
    }
}
