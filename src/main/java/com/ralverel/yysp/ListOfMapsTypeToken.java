package com.ralverel.yysp;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Carries the full generic type of a list of maps.
 */
public final class ListOfMapsTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
