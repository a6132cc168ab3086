package com.ralverel.yysp.notification;

import java.util.HashMap;

import typeinfo.GenericType;

/**
 * Type token that keeps the HashMap<String, Object> generic type at runtime.
 */
public final class StringMapHolder extends GenericType<HashMap<String, Object>> {}
