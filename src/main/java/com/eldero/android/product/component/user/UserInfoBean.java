/*
 * Holds one user's account data as plain fields with getters and setters. Gson reads and writes
 * these fields directly. id is excluded from JSON, and result and message have no setters, so app
 * code can only read them once an answer has been parsed.
 */
package com.eldero.android.product.component.user;

/**
 * A signed-in user, as the server answers a login and as stored locally (one row per login type).
 * result, message, password and code travel with requests and answers only and are not stored.
 */
public class UserInfoBean {

    /** Local row id; transient so Gson neither reads nor writes it. */
    private transient Long id;
    private String loginid;
    private String name;
    /** Login type: "0" account, "1" phone, "2".."5" other platforms. */
    private String type;
    private String headurl;
    private String phone;
    private String email;
    private String password;
    private String code;
    /**
     * Gson fills this from the answer's field of the same name, setting it without a setter.
     */
    private String result;
    private String message;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getLoginid() { return loginid; }
    public void setLoginid(String loginid) { this.loginid = loginid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getResult() { return result; }
    public String getMessage() { return message; }
}
