/*
 * Keeps the list-of-maps generic type available at runtime for Gson.
 */
package com.ralverel.yysp.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeTwoListTokenTwo extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
