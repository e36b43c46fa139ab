package com.renriza.nucleusapp.Model;

/**
 * Every setting, including version, counts and flags such as android_app_force_update, is a
 * nullable String; callers must null-check and parse it themselves.
 */
public class DomainDetails {

    public String apiPath;
    public String sessionTocken;
    public String last_fetching_frm_firebase;
    public String firebaseUpadateFCM;
    public String drawer_menu_refresh;
    public String accessTokenUserName;
    public String accessTokenPassword;
    public String android_app_update_message;
    public String android_app_version;
    public String android_app_force_update;
    public String user_update_later_count;
    public String app_update_later_count;
    public String app_update_build_version;
    public String notification_simulation_data;
    public String domainName;
    public String UpadateNotificationStatus;
    public String dbpmsApiPath;

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getSessionTocken() {
        return sessionTocken;
    }

    public void setSessionTocken(String sessionTocken) {
        this.sessionTocken = sessionTocken;
    }

    public String getLast_fetching_frm_firebase() {
        return last_fetching_frm_firebase;
    }

    public void setLast_fetching_frm_firebase(String last_fetching_frm_firebase) {
        this.last_fetching_frm_firebase = last_fetching_frm_firebase;
    }

    public String getFirebaseUpadateFCM() {
        return firebaseUpadateFCM;
    }

    public void setFirebaseUpadateFCM(String firebaseUpadateFCM) {
        this.firebaseUpadateFCM = firebaseUpadateFCM;
    }

    public String getDrawer_menu_refresh() {
        return drawer_menu_refresh;
    }

    public void setDrawer_menu_refresh(String drawer_menu_refresh) {
        this.drawer_menu_refresh = drawer_menu_refresh;
    }

    public String getAccessTokenUserName() {
        return accessTokenUserName;
    }

    public void setAccessTokenUserName(String accessTokenUserName) {
        this.accessTokenUserName = accessTokenUserName;
    }

    public String getAccessTokenPassword() {
        return accessTokenPassword;
    }

    public void setAccessTokenPassword(String accessTokenPassword) {
        this.accessTokenPassword = accessTokenPassword;
    }

    public String getAndroid_app_update_message() {
        return android_app_update_message;
    }

    public void setAndroid_app_update_message(String android_app_update_message) {
        this.android_app_update_message = android_app_update_message;
    }

    public String getAndroid_app_version() {
        return android_app_version;
    }

    public void setAndroid_app_version(String android_app_version) {
        this.android_app_version = android_app_version;
    }

    public String getAndroid_app_force_update() {
        return android_app_force_update;
    }

    public void setAndroid_app_force_update(String android_app_force_update) {
        this.android_app_force_update = android_app_force_update;
    }

    public String getUser_update_later_count() {
        return user_update_later_count;
    }

    public void setUser_update_later_count(String user_update_later_count) {
        this.user_update_later_count = user_update_later_count;
    }

    public String getApp_update_later_count() {
        return app_update_later_count;
    }

    public void setApp_update_later_count(String app_update_later_count) {
        this.app_update_later_count = app_update_later_count;
    }

    public String getApp_update_build_version() {
        return app_update_build_version;
    }

    public void setApp_update_build_version(String app_update_build_version) {
        this.app_update_build_version = app_update_build_version;
    }

    public String getNotification_simulation_data() {
        return notification_simulation_data;
    }

    public void setNotification_simulation_data(String notification_simulation_data) {
        this.notification_simulation_data = notification_simulation_data;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getUpadateNotificationStatus() {
        return UpadateNotificationStatus;
    }

    public void setUpadateNotificationStatus(String UpadateNotificationStatus) {
        this.UpadateNotificationStatus = UpadateNotificationStatus;
    }

    public String getDbpmsApiPath() {
        return dbpmsApiPath;
    }

    public void setDbpmsApiPath(String dbpmsApiPath) {
        this.dbpmsApiPath = dbpmsApiPath;
    }
}
