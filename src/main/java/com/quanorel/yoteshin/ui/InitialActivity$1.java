/*
 * Declares a package-private class that has no fields or methods of its own.
 */
package com.quanorel.yoteshin.ui;

class InitialActivity$1 {
}
