package com.valvalia.topup.activities.statement;

/** Holds the marker that CallbackDispatcher reads; the screen itself is not part of this project. */
public class HistoryActivity {
    public static int classInitMarker;
}
