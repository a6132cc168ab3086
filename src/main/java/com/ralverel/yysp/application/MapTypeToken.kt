/*
 * Same HashMap<String?, Any?> type capture, for Gson's second parse of the nested map.
 */
package com.ralverel.yysp.application

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class MapTypeToken : TypeToken<HashMap<String?, Any?>?>()
