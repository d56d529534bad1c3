/*
 * Holds one Otto Bus created at class load and returns that same instance every time.
 */
package com.quanorel.yoteshin.event;

import com.squareup.otto.Bus;

/**
 * Works like a data bridge.
 *
 */
public class BusProvider {

    private static final Bus bus = new Bus();


    public static Bus getBus(){
        if( bus == null){
            new Bus();
        }
        return bus;
    }

}
