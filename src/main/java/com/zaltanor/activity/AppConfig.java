/*
 * Holds two app-wide static settings: a fixed integer and a mutable flag.
 */
package com.zaltanor.activity;

public class AppConfig {
    public static final int PROGRESS_SPEED = 60;
    public static boolean isAdOn = true;

}
