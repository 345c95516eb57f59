package me.gardavia.core.feedback

import com.google.gson.reflect.TypeToken

// Тип для чтения сохранённых тем обратной связи из настроек
class SubjectsMapToken : TypeToken<Map<String, String>>()
