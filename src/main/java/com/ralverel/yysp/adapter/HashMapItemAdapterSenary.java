/*
 * Gson TypeToken subclass whose generic argument, HashMap<String, Object>, stays readable at
 * runtime.
 */
package com.ralverel.yysp.adapter;

import java.util.HashMap;


public final class HashMapItemAdapterSenary extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
