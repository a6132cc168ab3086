package com.ralverel.yysp.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeSongListAdapter$1$1 extends TypeToken<HashMap<String, Object>> {
}
