/*
 * Declares an empty class in the menu package with no fields or methods.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

public class RankMenu {
}
