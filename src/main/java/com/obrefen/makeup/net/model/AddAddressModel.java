package com.obrefen.makeup.net.model;

/**
 * Answer of adding, editing or deleting an address (appReceiptAddress/*).
 */
public class AddAddressModel {

    private String result;

    public String getResult() {
        return result;
    }
}
