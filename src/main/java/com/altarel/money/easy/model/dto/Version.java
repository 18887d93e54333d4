package com.altarel.money.easy.model.dto;

/** A request payload with a number and a name; the games send it to add a play. */
public class Version {

    private int major;
    private String name;

    public void setMajor(int major) {
        this.major = major;
    }

    public void setName(String name) {
        this.name = name;
    }
}
