package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("")
    private String title;
    @SerializedName("")
    private String url;
    @SerializedName("")
    private com.google.gson.internal.LinkedTreeMap<String, Object> extras;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public com.google.gson.internal.LinkedTreeMap<String, Object> getExtras() {
        return extras;
    }

}
