package com.ralverel.yysp.adapter;

import java.util.HashMap;

import reflect.TypeHolder;

public final class HashMapItemAdapterTertiary extends TypeHolder<HashMap<String, Object>> {}
