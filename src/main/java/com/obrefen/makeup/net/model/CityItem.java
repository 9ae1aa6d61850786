package com.obrefen.makeup.net.model;

/**
 * One row of the city list: a city (type 1, its name and pinyin) or a letter header (type 0,
 * the letter only).
 */
public class CityItem {

    private String fullName;
    private String letter;
    private int type = 1;

    public CityItem(String fullName, String letter) {
        this.fullName = fullName;
        this.letter = letter;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLetter() {
        return letter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
