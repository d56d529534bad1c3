package com.quanorel.yoteshin.event;

/**
 * This event is fired when the cinema service is done updating.
 *
 */
public class CinemaService {

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public CinemaService(){}
}
