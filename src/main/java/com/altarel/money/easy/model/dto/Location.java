package com.altarel.money.easy.model.dto;

/** A request payload naming a city; the games send it to have their plays refreshed. */
public class Location {

    /**
     * This is null unless set. The refresh request always sets it.
     */
    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
