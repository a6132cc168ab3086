package com.ralverel.yysp.adapter;

import java.util.HashMap;

import reflect.TypeHolder;

public final class HashMapItemAdapterQuaternary extends TypeHolder<HashMap<String, Object>> {}
