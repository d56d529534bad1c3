/*
 * Immutable event wrapping one string, upData, assigned in the constructor.
 */
package com.quanorel.yoteshin.event;

public class UPDataUpdateResponseEvent{
    public final String upData;

    public UPDataUpdateResponseEvent(String upData){
        this.upData = upData;
    }
}
