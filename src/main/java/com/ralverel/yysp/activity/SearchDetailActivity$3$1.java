package com.ralverel.yysp.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SearchDetailActivity$3$1 extends TypeToken<HashMap<String, Object>> {}
