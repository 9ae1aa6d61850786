package com.obrefen.makeup.net.model;

/**
 * A shop's services (appMyBusiness/getBusSer, declared for the client but not called).
 */
public class BusAllServe {
}
