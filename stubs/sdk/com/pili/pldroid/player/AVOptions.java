// Stand-in for the PLDroidPlayer AVOptions: named integer options for the player ("timeout",
// "mediacodec", "live-streaming"); the stand-in player keeps them but has no decoder to tune.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }
}
