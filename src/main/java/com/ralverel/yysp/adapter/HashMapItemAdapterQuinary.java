package com.ralverel.yysp.adapter;

import java.util.HashMap;

import reflect.TypeHolder;

public final class HashMapItemAdapterQuinary extends TypeHolder<HashMap<String, Object>> {}
