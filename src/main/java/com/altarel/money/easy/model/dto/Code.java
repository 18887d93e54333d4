package com.altarel.money.easy.model.dto;

/** A request payload carrying the invitation code the user typed. */
public class Code {

    /**
     * This class has only a setter, so renaming the field changes the sent key.
     */
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
