package me.gardavia.importer

import com.google.gson.reflect.TypeToken

// This is the way to create a typetoken
class ImportedInsurancesListToken : TypeToken<List<String>>()
