/*
 * Keeps the string-to-object map type available at runtime for Gson.
 */
package com.ralverel.yysp.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeOneMapTokenFour extends TypeToken<HashMap<String, Object>> {
}
