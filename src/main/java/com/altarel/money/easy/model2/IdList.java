package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdList {

    @SerializedName("")
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

}
