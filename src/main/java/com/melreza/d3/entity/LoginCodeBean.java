/*
 * Extends the shared base response with two boolean flags, one for each of two user kinds, and
 * exposes them through bean getters and setters.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class LoginCodeBean extends BaseResponse {

    /**
     * have_diandingding_user : true
     * have_personal_user : true
     */

    private boolean have_diandingding_user;
    private boolean have_personal_user;

    /**
     * Boolean getters use the is prefix, so bean tooling reads this pair as the property named
     * exactly as spelled.
     */
    public boolean isHave_diandingding_user() {
        return have_diandingding_user;
    }

    public void setHave_diandingding_user(boolean have_diandingding_user) {
        this.have_diandingding_user = have_diandingding_user;
    }

    public boolean isHave_personal_user() {
        return have_personal_user;
    }

    public void setHave_personal_user(boolean have_personal_user) {
        this.have_personal_user = have_personal_user;
    }
}
