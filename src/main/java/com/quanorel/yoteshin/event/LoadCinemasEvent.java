package com.quanorel.yoteshin.event;

/**
 * Used to signify that the cinema data should be loaded
 *
 */
public class LoadCinemasEvent {

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public LoadCinemasEvent(){}


}
