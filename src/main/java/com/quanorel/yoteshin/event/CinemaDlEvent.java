package com.quanorel.yoteshin.event;

/**
 * Indicates that cinema data is done being downloaded.
 *
 */
public class CinemaDlEvent {

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public CinemaDlEvent(){}
}
