/*
 * A plain mutable holder of four strings. UserManager2.getUserInfo fills it from the stored
 * UserInfoBean, while the public empty constructor leaves every field null.
 */
package com.eldero.android.base.user.data;

import com.eldero.android.product.component.user.UserInfoBean;

/** The signed-in user as the old screens read it: the product's stored user (UserModel). */
public class UserInfo {
    private String loginId;
    private String name;
    private String phone;
    private String type;

    public UserInfo() {
    }

    /**
     * Package-private, so only the user data package builds it from a bean; the fields are
     * assigned once, so later changes to the bean do not show here.
     */
    UserInfo(UserInfoBean bean) {
        loginId = bean.getLoginid();
        name = bean.getName();
        phone = bean.getPhone();
        type = bean.getType();
    }

    public String getLoginId() { return loginId; }
    public void setLoginId(String loginId) { this.loginId = loginId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /** What identifies the user to the server: the product keeps no other token than the login id. */
    public String getToken() { return loginId; }
}
