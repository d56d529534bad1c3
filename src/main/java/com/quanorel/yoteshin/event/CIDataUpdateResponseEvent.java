/*
 * Immutable event holding a single string, ciData, fixed at construction.
 */
package com.quanorel.yoteshin.event;

public class CIDataUpdateResponseEvent{
    public final String ciData;

    public CIDataUpdateResponseEvent(String ciData){
        this.ciData = ciData;
    }
}
