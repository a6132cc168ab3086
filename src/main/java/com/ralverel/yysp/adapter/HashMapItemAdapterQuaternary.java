/*
 * Captures HashMap<String, Object> as a Gson TypeToken so its generic arguments survive erasure.
 */
package com.ralverel.yysp.adapter;

import java.util.HashMap;


public final class HashMapItemAdapterQuaternary extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
