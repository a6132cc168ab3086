/*
 * Holds HashMap<String, Object> as a reified Gson type for parsing JSON objects into maps.
 */
package com.ralverel.yysp.adapter;

import java.util.HashMap;


public final class HashMapItemAdapterSecondary extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
