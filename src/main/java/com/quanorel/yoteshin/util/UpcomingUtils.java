/*
 * Declares an empty class with no fields or methods.
 */
package com.quanorel.yoteshin.util;

public class UpcomingUtils {
}
