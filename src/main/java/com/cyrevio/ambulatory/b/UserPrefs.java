/*
 * Stores and reads the logged-in user's session and profile as separate keys through
 * SharedPrefsHelper, behind a lazily created singleton. Each setter writes one key, and saveLogin,
 * saveLoginInfo and saveTenant write several in one call. Getters return an empty string for a
 * missing key, except tenantId, which falls back to "-1", and the login flag, which falls back to
 * false. Saving a token also resets the RetrofitFactory clients.
 */
package com.cyrevio.ambulatory.b;

import android.content.Context;

import com.renvovik.commonlib.util.CommonUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.util.SharedPrefsHelper;

public class UserPrefs {

    private static UserPrefs instance;

    /**
     * Creates the instance on first use; the second check inside the lock stops two threads that
     * both passed the outer check from building two instances.
     */
    public static UserPrefs getInstance(){
        if(instance == null){
            synchronized (RetrofitFactory.class){
                if(instance == null){
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * The context is used only here and is passed to SharedPrefsHelper.clearAll; every other
     * method calls SharedPrefsHelper without one.
     */
    public void clear(Context context){
        SharedPrefsHelper.clearAll(context);
    }

    /**
     * A null loginData is ignored. Otherwise this writes the user id, then the token (which resets
     * the Retrofit clients), then the login flag.
     */
    public void saveLogin(LoginBean.LoginData loginData, boolean islogin){
        if(loginData != null){
            setUserId(loginData.getUserId());
            setToken(loginData.getToken());
            setLoggedIn(islogin);
        }
    }

    public void setLoggedIn(boolean islogin) {
        SharedPrefsHelper.putBoolean("islogin", islogin);
    }

    /**
     * A null tenantBean is ignored. The tenant's user id goes to key t_userId, separate from the
     * userid key that setUserId writes, and getTUserId reads it back.
     */
    public void saveTenant(LoginBean.TenantBean tenantBean){
        if(tenantBean != null){
            SharedPrefsHelper.putString("t_userId", tenantBean.getUserId());
            setUserName(tenantBean.getUserName());
            setAvatar(tenantBean.getAvatar());
            setUserJobNum(tenantBean.getUserJobNum());
            setTenantId(tenantBean.getTenantId());
            setTenantName(tenantBean.getTenantName());
            setDeptName(tenantBean.getDeptName());
            setUserPost(tenantBean.getUserPost());
        }
    }

    /**
     * Key useridTWO is read back by getTwoUserId and is distinct from both userid and t_userId.
     */
    public void setTwoUserId(String tUserId_two){
        SharedPrefsHelper.putString("useridTWO", tUserId_two);
    }
    /**
     * Same write order as saveLogin, but takes raw values with no null check on them.
     */
    public void saveLoginInfo(String token, String userid, boolean islogin) {
        setUserId(userid);
        setToken(token);
        setLoggedIn(islogin);
    }

    public void setUserId(String userId){
        SharedPrefsHelper.putString("userid", userId);
    }

    public void setToken(String token){
        SharedPrefsHelper.putString("token", token);
        // Cached clients keep the token they were built with.
        RetrofitFactory.resetClients();
    }

    public void setUserName(String userName){
        SharedPrefsHelper.putString("userName", userName);
    }

    public void setAvatar(String avatar){
        SharedPrefsHelper.putString("avatar", avatar);
    }

    public void setUserJobNum(String userJobNum){
        SharedPrefsHelper.putString("userJobNum", userJobNum);
    }

    public void setTenantId(String tenantId){
        SharedPrefsHelper.putString("tenantId", tenantId);
    }

    public void setMobile(String mobile){
        SharedPrefsHelper.putString("mobile", mobile);
    }

    public void setTenantName(String tenantName){
        SharedPrefsHelper.putString("tenantName", tenantName);
    }

    public void setDeptName(String deptName){
        SharedPrefsHelper.putString("deptName", deptName);
    }

    public void setUserPost(String userPost){
        SharedPrefsHelper.putString("userPost", userPost);
    }

    public void setClientId(String clientId){
        SharedPrefsHelper.putString("clientId", clientId);
    }

    public String getTwoUserId(){
        return SharedPrefsHelper.getString("useridTWO", "");
    }

    public String getUserId(){
        return SharedPrefsHelper.getString("userid", "");
    }

    public String getToken(){
        return SharedPrefsHelper.getString("token", "");
    }

    public String getUserName(){
        return SharedPrefsHelper.getString("userName", "");
    }

    public String getAvatar(){
        return SharedPrefsHelper.getString("avatar", "");
    }

    public String getUserPost(){
        return SharedPrefsHelper.getString("userPost", "");
    }

    public String getUserJobNum(){
        return SharedPrefsHelper.getString("userJobNum", "");
    }

    public String getTenantId(){
        return SharedPrefsHelper.getString("tenantId", "-1");
    }

    public String getMobile(){
        return SharedPrefsHelper.getString("mobile", "");
    }

    public String getTenantName(){
        return SharedPrefsHelper.getString("tenantName", "");
    }

    public String getDeptName(){
        return SharedPrefsHelper.getString("deptName", "");
    }

    public String getClientId(){
        return SharedPrefsHelper.getString("clientId", "");
    }

    public String getTUserId(){
        return SharedPrefsHelper.getString("t_userId", "");
    }

    public boolean isLoggedIn() {
        return SharedPrefsHelper.getBoolean("islogin", false);
    }

    /**
     * Needs all three: a token and a user id that CommonUtils.isEmpty reports as non-empty, and
     * the islogin flag. For example, a stored token and user id with islogin false still give
     * false.
     */
    public boolean isSessionValid(){
        return !CommonUtils.isEmpty(getToken()) && !CommonUtils.isEmpty(getUserId()) && getInstance().isLoggedIn();
    }


}
