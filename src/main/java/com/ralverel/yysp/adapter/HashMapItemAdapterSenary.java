package com.ralverel.yysp.adapter;

import java.util.HashMap;

import reflect.TypeHolder;

public final class HashMapItemAdapterSenary extends TypeHolder<HashMap<String, Object>> {}
