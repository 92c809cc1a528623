/*
 * Lists the servers a build may target and fixes this build's choice at LIVE.
 */
package com.elrotra.model;

/**
 * The base config: the server a build talks to. A release build talks to the live server.
 */
public class AppConfig {
    public enum Server {
        STAGING, AWSSTARG, M11, LIVE
    }

    public static final Server SERVER = Server.LIVE;
}
