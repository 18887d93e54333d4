package com.altarel.money.easy.model;

/** A country the gift cards can be redeemed in: its ISO code (name), display name (email) and flag drawable (age). */
public class Account {

    /**
     * A plain bean with no checks. The strings stay null and age stays 0 until set.
     */
    private String name;
    private String email;
    private int age;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
