package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

public class Range {

    @SerializedName("")
    private String name;
    @SerializedName("")
    private Bound start;
    @SerializedName("")
    private Bound end;

    public Bound getStart() {
        return start;
    }

    public void setStart(Bound start) {
        this.start = start;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bound getEnd() {
        return end;
    }

    public void setEnd(Bound end) {
        this.end = end;
    }

    public static class Bound {

        @SerializedName("")
        private String value;

        public String getValue() {
            return value;
        }

    }
}
