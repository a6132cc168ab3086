/*
 * Gives Gson the erased HashMap<String?, Any?> type for the outer download JSON.
 */
package com.ralverel.yysp.application

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String?, Any?>?>()
