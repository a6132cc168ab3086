package com.ralverel.yysp.activity;

import java.util.ArrayList;

/**
 * Receives a loaded list of play-lists, or the failure to load it.
 */
public interface PlayListListener {
    /**
     * list holds play-lists as maps. A receiver may change it, as MainPlayListListener does when
     * it inserts its header row.
     */
    void onLoaded(ArrayList list);

    void onError();
}
