/*
 * Gson type token for an ArrayList of String-keyed HashMaps with Object values.
 */
package com.ralverel.yysp.notification;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListHolder extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
