/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.quanorel.yoteshin;

public class Config {
}
