/*
 * Immutable event wrapping one string, nsData, set once by the constructor.
 */
package com.quanorel.yoteshin.event;

public class NSDataUpdateResponseEvent{
    public final String nsData;

    public NSDataUpdateResponseEvent(String nsData){
        this.nsData = nsData;
    }
}
