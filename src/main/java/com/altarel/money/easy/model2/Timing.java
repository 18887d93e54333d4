package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Timing {
    @SerializedName("")
    private double length;
    @SerializedName("")
    private double duration;
    @SerializedName("")
    private List<Integer> indexes;

    // Multiplied by 1000 and divided by three.
    public long getLength() {
        return (long) (length * 1000 / 3);
    }

    public long getDuration() {
        return (long) (duration * 1000);
    }

    public List<Integer> getIndexes() {
        return indexes;
    }
}
