/*
 * Describes one person in a deal: names, birth date, email, gender, addresses, documents, phones,
 * public id and subject number. It has only the default constructor, and each setter assigns one
 * field and returns this. A contact is therefore built by chaining setters, and any field left
 * unset stays null, or 0 for SubjectNumber.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GContact {

	/**
	 * These flags are fixed at true for every instance and have no setters.
	 */
	private final boolean IsActive = true;
	private final boolean IsLastNameReliable = true;
	private final boolean IsFirstNameReliable = true;
	private final boolean IsMiddleNameReliable = true;
	private final boolean IsBirthDateReliable = true;
	private final boolean DateOfFIDLOnlyYear = true;

	/**
	 * The array arguments are stored by reference. Later changes to an array passed in show
	 * through in this contact.
	 */
	public GAddress[] Addresses;

	public String BirthDate;

	public String DateOfFIDL;

	public String Email;

	public String FirstName;

	public String Gender;

	public String LastName;

	public String MiddleName;

	public GPassport[] Passports;

	public GPhone[] Phones;

	public String PublicId;

	/**
	* По умолчанию: 0
	*/
	public int SubjectNumber;

	public GContact setAddresses(GAddress[] Addresses)
	{
		this.Addresses = Addresses;
		return this;
	}

	public GContact setBirthDate(String birthDate)
	{
		this.BirthDate = birthDate;
		return this;
	}

	public GContact setDateOfFIDL(String dateOfFIDL)
	{
		DateOfFIDL = dateOfFIDL;
		return this;
	}

	public GContact setEmail(String email)
	{
		Email = email;
		return this;
	}

	public GContact setFirstName(String firstName)
	{
		FirstName = firstName;
		return this;
	}

	public GContact setGender(String gender)
	{
		Gender = gender;
		return this;
	}

	public GContact setLastName(String lastName)
	{
		LastName = lastName;
		return this;
	}

	public GContact setMiddleName(String middleName)
	{
		MiddleName = middleName;
		return this;
	}

	public GContact setPassports(GPassport[] passports)
	{
		Passports = passports;
		return this;
	}

	public GContact setPhones(GPhone[] phones)
	{
		Phones = phones;
		return this;
	}

	public GContact setPublicId(String publicId)
	{
		PublicId = publicId;
		return this;
	}

	public GContact setSubjectNumber(Integer subjectNumber)
	{
		// The Integer argument is unboxed on assignment, so passing null throws
		// NullPointerException.
		SubjectNumber = subjectNumber;
		return this;
	}

}
