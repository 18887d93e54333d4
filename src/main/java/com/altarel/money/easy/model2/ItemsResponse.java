package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsResponse {

    @SerializedName("")
    private List<Section> items;

    public List<Section> getItems() {
        return items;
    }

    public static class Section {

        @SerializedName("")
        private String name;
        @SerializedName("")
        private List<Cell> entries;

        public String getName() {
            return name;
        }

        public List<Cell> getEntries() {
            return entries;
        }

        public static class Cell {

            @SerializedName("")
            private String label;

            @SerializedName("")
            private int width;

            @SerializedName("")
            private int height;

            @SerializedName("")
            private int padding;

            public String getLabel() {
                return label;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getPadding() {
                return padding;
            }

        }

    }

}
