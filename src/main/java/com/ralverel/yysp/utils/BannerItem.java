package com.ralverel.yysp.utils;

/**
 * One page of the home banner: its image, title, link and kind.
 */
public class BannerItem {
    /**
     * Plain holder: each field stays null until set.
     */
    public String image;
    public String title;
    public String link;
    public String type;
}
