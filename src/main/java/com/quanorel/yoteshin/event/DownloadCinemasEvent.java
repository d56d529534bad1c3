/*
 * Data-free event; receivers can tell it apart only by its class.
 */
package com.quanorel.yoteshin.event;

public class DownloadCinemasEvent {
    public DownloadCinemasEvent(){

    }
}
