package com.ralverel.yysp.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ArtistDetailActivity$2$2 extends TypeToken<HashMap<String, Object>> {}
