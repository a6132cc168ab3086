/*
 * Gson type token for reading JSON into a String-to-Object HashMap.
 */
package com.ralverel.yysp;

import java.util.HashMap;


public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
