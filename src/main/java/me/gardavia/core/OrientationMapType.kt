package me.gardavia.core

import com.google.gson.b.a_2

class OrientationMapType : a_2<HashMap<String, Int>>()
