package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

public class CountResponse {

    @SerializedName("")
    private int count;

    public int getCount() {
        return count;
    }

}
