package ru.tinkoff.tisdk.gateway.model;

/**
 * Address entry whose reliability flags and Country are fixed for every instance; only AddressId
 * can change after construction.
 */
public class GAddress {

	/**
	* Адрес фактического проживания
	*/
	public static final String ADDRESS_TYPE_HOME = "Адрес фактического проживания";

	/**
	* Адрес регистрации
	*/
	public static final String ADDRESS_TYPE_REGISTERED = "Адрес регистрации";

	/**
	 * These private flags have no accessor and are always true; they reach output only through
	 * field reflection.
	 */
	private final boolean IsActive = true;
	private final boolean IsRegionReliable = true;
	private final boolean IsDistrictReliable = true;
	private final boolean IsCityReliable = true;
	private final boolean IsPopulatedCenterReliable = true;
	private final boolean IsStreetReliable = true;
	private final boolean IsBuildingReliable = true;
	private final boolean IsFlatReliable = true;

	public String AddressId;

	public final String Country = "РОССИЯ";
	public final String RegionCode;
	public final String City;
	public final String CityCode;
	public final String AddressType;
	public final String PopulatedCenter;
	public final String PopulatedCenterCode;
	public final String Street;
	public final String StreetCode;
	public final String Building;
	public final String Flat;

	/**
	 * Конструктор без Street, StreetCode, Building, Flat
	 *
	 * @param regionCode          код региона
	 * @param city                название города
	 * @param cityCode            код города
	 * @param addressType         тип адреса
	 * @param populatedCenter     название населенного пункта
	 * @param populatedCenterCode код населенного пункта
	 */
	public GAddress(String regionCode, String city, String cityCode, String addressType, String populatedCenter, String populatedCenterCode)
	{
		// Short form: Street, StreetCode, Building and Flat are left null.
		RegionCode = regionCode;
		City = city;
		CityCode = cityCode;
		AddressType = addressType;
		PopulatedCenter = populatedCenter;
		PopulatedCenterCode = populatedCenterCode;
		Street = null;
		StreetCode = null;
		Building = null;
		Flat = null;
	}

	/**
	 * Конструктор со всеми полями
	 * @param regionCode код региона
	 * @param city название города
	 * @param cityCode код города
	 * @param populatedCenter название населенного пункта
	 * @param populatedCenterCode код населенного пункта
	 * @param addressType тип адреса
	 * @param street название улицы
	 * @param streetCode код улицы
	 * @param building номер дома
	 * @param flat номер квартиры
	 */
	public GAddress(String regionCode, String city, String cityCode, String populatedCenter, String populatedCenterCode, String addressType, String street, String streetCode, String building, String flat)
	{
		// This constructor takes addressType sixth, after the populated-center pair, while the
		// short one takes it fourth; all are Strings, so a wrong order compiles and swaps values
		// silently.
		RegionCode = regionCode;
		City = city;
		CityCode = cityCode;
		PopulatedCenter = populatedCenter;
		PopulatedCenterCode = populatedCenterCode;
		AddressType = addressType;
		Street = street;
		StreetCode = streetCode;
		Building = building;
		Flat = flat;
	}

}
