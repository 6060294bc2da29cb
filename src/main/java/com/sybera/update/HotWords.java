package com.sybera.update;

import java.util.List;

/**
 * The server's answer to the hot words and play result calls: its code (0 when taken) and the words.
 */
public class HotWords {
    public int code;
    public List<String> resultData;
}
