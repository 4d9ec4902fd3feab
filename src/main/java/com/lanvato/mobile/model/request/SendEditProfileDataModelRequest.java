/*
 * Request body for the edit-profile service path, holding e-mail, passwords, name, postal address,
 * split phone numbers, gender, birth date parts and app details, all as strings. A caller sets
 * only the fields of the part being saved, and NON_NULL then drops every field still null, so an
 * unset field never reaches the server as a null value. Each field and its accessors carry the
 * same key, so Jackson sees one property per key. Most fields also have getters, which lets a
 * caller read back what it filled.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Saves one part of the profile: e-mail and password, contact details, or personal details. Only
 * the fields set for that part are sent; unset ones are left out.
 */
@JsonSerialize(include = Inclusion.NON_NULL)
public class SendEditProfileDataModelRequest extends BaseModelRequest {

    /**
     * An empty string is not null, so setEmail("") still sends "email": ""; only null leaves the
     * key out.
     */
    @JsonProperty("email")
    private String email;

    /**
     * Password and currentPassword have setters but no getters; Jackson still writes them because
     * the private fields are annotated.
     */
    @JsonProperty("password")
    private String password;

    @JsonProperty("currentPassword")
    private String currentPassword;

    /**
     * Name parts are each sent only when set, so a middle name left null does not appear in the
     * body.
     */
    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("middleName")
    private String middleName;

    @JsonProperty("lastName")
    private String lastName;

    /**
     * The two address lines, city, state, postal code and country make up the contact details;
     * country has only a setter but is written like the others once set.
     */
    @JsonProperty("address1")
    private String address1;

    @JsonProperty("address2")
    private String address2;

    @JsonProperty("city")
    private String city;

    @JsonProperty("state")
    private String state;

    @JsonProperty("postalCode")
    private String postalCode;

    @JsonProperty("country")
    private String country;

    /**
     * The home phone goes as three separate strings, e.g. "555", "123" and "4567", each set on its
     * own; nothing here joins or checks them.
     */
    @JsonProperty("phoneAreaCode")
    private String phoneAreaCode;

    @JsonProperty("phonePrefix")
    private String phonePrefix;

    @JsonProperty("phoneSuffix")
    private String phoneSuffix;

    /**
     * The mobile phone uses the same three-part split under its own keys, so either phone can be
     * sent without the other.
     */
    @JsonProperty("mobilePhoneAreaCode")
    private String mobilePhoneAreaCode;

    @JsonProperty("mobilePhonePrefix")
    private String mobilePhonePrefix;

    @JsonProperty("mobilePhoneSuffix")
    private String mobilePhoneSuffix;

    /**
     * The birth date is sent as three strings, e.g. birthMonth "07", birthDate "15", birthYear
     * "1990", with no check here that they form a real date.
     */
    @JsonProperty("gender")
    private String gender;

    @JsonProperty("birthMonth")
    private String birthMonth;

    @JsonProperty("birthDate")
    private String birthDate;

    @JsonProperty("birthYear")
    private String birthYear;

    /**
     * App identification fields with setters only; like the passwords, they are written whenever
     * set, whichever profile part is being saved.
     */
    @JsonProperty("mobileApp")
    private String mobileApp;

    @JsonProperty("mobileVersion")
    private String mobileVersion;

    /**
     * Every profile part goes to this same path; only the body differs.
     */
    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/EditProfile.svc";
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stored as given; this class applies no hashing or encryption to it.
     */
    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("currentPassword")
    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    @JsonProperty("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("middleName")
    public String getMiddleName() {
        return middleName;
    }

    @JsonProperty("middleName")
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @JsonProperty("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("address1")
    public String getAddress1() {
        return address1;
    }

    @JsonProperty("address1")
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @JsonProperty("address2")
    public String getAddress2() {
        return address2;
    }

    @JsonProperty("address2")
    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("state")
    public String getState() {
        return state;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    @JsonProperty("postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @JsonProperty("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("phoneAreaCode")
    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    @JsonProperty("phoneAreaCode")
    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    @JsonProperty("phonePrefix")
    public String getPhonePrefix() {
        return phonePrefix;
    }

    @JsonProperty("phonePrefix")
    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    @JsonProperty("phoneSuffix")
    public String getPhoneSuffix() {
        return phoneSuffix;
    }

    @JsonProperty("phoneSuffix")
    public void setPhoneSuffix(String phoneSuffix) {
        this.phoneSuffix = phoneSuffix;
    }

    @JsonProperty("mobilePhoneAreaCode")
    public String getMobilePhoneAreaCode() {
        return mobilePhoneAreaCode;
    }

    @JsonProperty("mobilePhoneAreaCode")
    public void setMobilePhoneAreaCode(String mobilePhoneAreaCode) {
        this.mobilePhoneAreaCode = mobilePhoneAreaCode;
    }

    @JsonProperty("mobilePhonePrefix")
    public String getMobilePhonePrefix() {
        return mobilePhonePrefix;
    }

    @JsonProperty("mobilePhonePrefix")
    public void setMobilePhonePrefix(String mobilePhonePrefix) {
        this.mobilePhonePrefix = mobilePhonePrefix;
    }

    @JsonProperty("mobilePhoneSuffix")
    public String getMobilePhoneSuffix() {
        return mobilePhoneSuffix;
    }

    @JsonProperty("mobilePhoneSuffix")
    public void setMobilePhoneSuffix(String mobilePhoneSuffix) {
        this.mobilePhoneSuffix = mobilePhoneSuffix;
    }

    /**
     * Passed through as set; no list of allowed values is checked here.
     */
    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    @JsonProperty("birthMonth")
    public String getBirthMonth() {
        return birthMonth;
    }

    @JsonProperty("birthMonth")
    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    @JsonProperty("birthDate")
    public String getBirthDate() {
        return birthDate;
    }

    @JsonProperty("birthDate")
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    @JsonProperty("birthYear")
    public String getBirthYear() {
        return birthYear;
    }

    @JsonProperty("birthYear")
    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    @JsonProperty("mobileApp")
    public void setMobileApp(String mobileApp) {
        this.mobileApp = mobileApp;
    }

    @JsonProperty("mobileVersion")
    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }
}
