/*
 * Converts the new paper Russian medical insurance policy into the shared SDK policy type, with
 * the holder mapped through ConverterHelper. Only a number is read from this record, so the serial
 * goes in as null.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuMedicalInsurancePolicy;

public class RuMedicalInsurancePolicyNewPaperConverter implements
        Converter<RuMedicalInsurancePolicyNewPaper, RuMedicalInsurancePolicy> {

    @Override
    public RuMedicalInsurancePolicy convert(RuMedicalInsurancePolicyNewPaper source) {
        final String serial = null;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new RuMedicalInsurancePolicy(serial, number, person);
    }
}
