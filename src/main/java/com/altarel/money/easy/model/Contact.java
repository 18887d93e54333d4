/*
 * Plain holder of six strings; zip and country have setters but no getters here.
 */
package com.altarel.money.easy.model;

/** The signed-in user: display name (city), phone (address), photo url (phone), e-mail, uid (zip) and provider (country). */
public class Contact {

    private String city;
    private String address;
    private String phone;
    private String email;
    private String zip;
    private String country;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
