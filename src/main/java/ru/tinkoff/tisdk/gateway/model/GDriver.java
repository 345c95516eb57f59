/*
 * Driver entry built in one of two forms. The first stores age, experience and note, with
 * SubjectNumber 0 and a null license date. The second stores a subject number and license issue
 * date, with the other three fields null.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GDriver {

	public final Integer Age;
	public final Integer Experience;
	public final String note;

	public final int SubjectNumber;
	public final String DrivingLicenseIssueDateOriginal;

	public GDriver(int age, int experience, String note)
	{
        Age = age;
		Experience = experience;
		this.note = note;
		SubjectNumber = 0;
		DrivingLicenseIssueDateOriginal = null;
    }

	public GDriver(int subjectNumber, String date) {
		Age = null;
		Experience = null;
		note = null;
		SubjectNumber = subjectNumber;
		DrivingLicenseIssueDateOriginal = date;
	}
}
