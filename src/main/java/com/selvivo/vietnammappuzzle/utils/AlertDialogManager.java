package com.selvivo.vietnammappuzzle.utils;

/**
 * Held by MainGameActivity, which calls nothing on it.
 */
public class AlertDialogManager {
}
