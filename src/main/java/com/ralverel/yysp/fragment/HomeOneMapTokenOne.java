/*
 * Gson type token capturing HashMap<String, Object> for JSON object parsing.
 */
package com.ralverel.yysp.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeOneMapTokenOne extends TypeToken<HashMap<String, Object>> {
}
