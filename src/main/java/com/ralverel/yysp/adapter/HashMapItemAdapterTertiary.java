/*
 * Extends Gson's TypeToken so HashMap<String, Object> keeps its type arguments for
 * deserialization.
 */
package com.ralverel.yysp.adapter;

import java.util.HashMap;


public final class HashMapItemAdapterTertiary extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
