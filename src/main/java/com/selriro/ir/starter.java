package com.selriro.ir;

/** The starter service module: it holds no process globals of its own. */
public class starter {

    public static String _process_globals() throws Exception {
        return "";
    }
}
