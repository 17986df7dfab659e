package com.live.fox.ui.login;

import java.io.Serializable;

/**
 * Serializable so a value can travel as the "pageType" intent extra.
 */
public enum LoginPageType implements Serializable {
    LoginByPwd,     // 输入密码
    LoginByPhone,   // 输入验证码

    ResetPwd,       // 重置：验证码页面/手机号输入页面
    SetPwd,         // 重置：输入密码页面

    ModifyUserinfo, // 补充用户信息
    ModifyPwd,      // 修改密码：输入新密码页面
}
