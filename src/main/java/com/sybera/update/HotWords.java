package com.sybera.update;

/**
 * The server's answer to the hot words and play result calls; nothing of it is read yet.
 */
public class HotWords {
}
