package com.quanorel.yoteshin.event;

/**
 * Carries no data; subscribers react to its type alone.
 */
public class AdsAvailableEvent{
    public AdsAvailableEvent(){}  //new Ads are available
}
