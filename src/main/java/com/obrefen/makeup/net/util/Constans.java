package com.obrefen.makeup.net.util;

public class Constans {
    /**
     * The city picked on the city screen, sent as city_name; null until a city is picked.
     */
    public static String CITY;
}
