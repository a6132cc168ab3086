package com.ralverel.yysp;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Carries the full generic type of a string-keyed map.
 */
public final class HashMapTypeToken extends TypeHolder<HashMap<String, Object>> {}
