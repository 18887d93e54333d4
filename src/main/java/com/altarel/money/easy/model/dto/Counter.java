package com.altarel.money.easy.model.dto;

/** An app-install offer's state for the server: the offer's name and its state (1 started, 2 installed). */
public class Counter {

    private String label;
    /**
     * Despite its name, total holds a state code, not a count.
     */
    private int total;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
