/*
 * Gson type token for a list of String-to-Object maps.
 */
package com.ralverel.yysp;

import java.util.ArrayList;
import java.util.HashMap;


public final class ListOfMapsRecordToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
