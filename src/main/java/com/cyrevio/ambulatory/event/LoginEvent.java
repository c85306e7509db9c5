package com.cyrevio.ambulatory.event;

/**
 * 登录成功: posted once the account is signed in (password, SMS code, registration or binding); the login screen closes on it.
 */
public class LoginEvent {
}
