package com.melreza.d3.net.config;

/**
 * Values the IM socket works with.
 */
public class NetWorkConsts {

    /**
     * The account's token that the login frame (Register_c) carries. IMDingService copies it
     * from the stored login before it connects; ExitUtil empties it on logout.
     */
    public static String token = "";
}
