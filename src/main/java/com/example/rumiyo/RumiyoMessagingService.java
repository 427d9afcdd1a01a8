package com.example.rumiyo;

/** The push messaging service; the activity reads INIT_MARKER so that this class is initialised. */
public final class RumiyoMessagingService {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }
}
