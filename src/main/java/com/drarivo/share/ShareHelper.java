/*
 * Declares an empty final class with no fields or methods.
 */
package com.drarivo.share;

public final class ShareHelper {
}
