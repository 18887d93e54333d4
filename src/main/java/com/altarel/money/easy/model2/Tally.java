package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

public class Tally {

    @SerializedName("")
    private int total;

    public int getTotal() {
        return total;
    }

}
