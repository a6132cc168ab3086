package com.ralverel.yysp.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeSongListAdapter$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
