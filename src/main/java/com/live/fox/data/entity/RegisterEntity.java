/*
 * Carries five string values (name, type, verification, verify and version), each stored and
 * returned unchanged by its setter and getter with no checks, so any of them may be null or empty.
 */
package com.live.fox.data.entity;

public class RegisterEntity {
    private String name;
    private String type;
    /**
     * verification and verify are separate fields, and setting one leaves the other untouched.
     */
    private String verification;
    private String verify;
    private String version;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVerification() {
        return verification;
    }

    public String getVerify() {
        return verify;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
