/*
 * Declares a final class that has no members.
 */
package com.garvinex.deer;

public final class Constants {
}
