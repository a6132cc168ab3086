/*
 * Gson type token that lets Gson deserialize into a HashMap from String to Object.
 */
package com.ralverel.yysp.notification;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringMapHolder extends TypeToken<HashMap<String, Object>> {}
