package com.renriza.nucleusapp.WearSharedPreferenceHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renriza.nucleusapp.WearModel.CommandCenter.CommandCenterDetails;
import com.renriza.nucleusapp.WearModel.CommandCenter.UtilizationDetails;
import com.renriza.nucleusapp.WearModel.GroundStation.AccessToken;
import com.renriza.nucleusapp.WearModel.GroundStation.DomainDetails;
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails;
import com.renriza.nucleusapp.WearModel.GroundStation.ServerDetails;
import com.renriza.nucleusapp.WearModel.GroundStation.User;

/**
 * The watch's own preferences. They live in a file of their own, so the watch screens and the phone
 * screens keep separate users, tokens and choices when both run in one app. Object values are kept
 * as Gson JSON strings; their getters return null until saved. Strings return null when unset.
 */
public class UserSavedPreferences {

    private final Context mContext;
    private final SharedPreferences.Editor mDataEditor;

    public UserSavedPreferences(Context mContext) {
        this.mContext = mContext;
        mDataEditor = getSharedPreferences().edit();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("com.renriza.nucleusapp.wear", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private void putString(String key, String value) {
        mDataEditor.putString(key, value);
        mDataEditor.commit();
    }

    private <T> T getObject(String key, Class<T> type) {
        return new Gson().fromJson(getString(key), type);
    }

    private void putObject(String key, Object value) {
        putString(key, value == null ? null : new Gson().toJson(value));
    }

    public void saveUserData(User user) { putObject("UserDetails", user); }
    public User getUserData() { return getObject("UserDetails", User.class); }

    public void saveAccessToken(AccessToken token) { putObject("accesstoken", token); }
    public AccessToken getAccessToken() { return getObject("accesstoken", AccessToken.class); }

    public void saveDBPMSAccessToken(AccessToken token) { putObject("dbpmsaccesstoken", token); }
    public AccessToken getDbpmsAccessToken() { return getObject("dbpmsaccesstoken", AccessToken.class); }

    public void saveFireBaseData(DomainDetails domainDetails) { putObject("firebasedatabase", domainDetails); }
    public DomainDetails getFireBaseData() { return getObject("firebasedatabase", DomainDetails.class); }

    public void saveServerDetails(ServerDetails serverDetails) { putObject("getserverDetails", serverDetails); }
    public ServerDetails getServerDetails() { return getObject("getserverDetails", ServerDetails.class); }

    public void saveGSDetails(GroundStationDetails gsDetails) { putObject("GSDetails", gsDetails); }
    public GroundStationDetails getGSDetails() { return getObject("GSDetails", GroundStationDetails.class); }

    public void saveCommandCenterSummary(CommandCenterDetails summary) { putObject("CommandCenterSummary", summary); }
    public CommandCenterDetails getCommandCenterSummary() { return getObject("CommandCenterSummary", CommandCenterDetails.class); }

    public void saveUtilizationDetails(UtilizationDetails details) { putObject("UtilizationDetails", details); }
    public UtilizationDetails getUtilizationDetails() { return getObject("UtilizationDetails", UtilizationDetails.class); }

    public String getBusinessMapId() { return getString("BusinessMapId"); }
    public void setBusinessMapId(String businessMapId) { putString("BusinessMapId", businessMapId); }

    public String getBusinessMapName() { return getString("BusinessMapName"); }
    public void setBusinessMapName(String businessMapName) { putString("BusinessMapName", businessMapName); }

    public String getCurrentFragment() { return getString("CurrentFragment"); }
    public void setCurrentFragment(String currentFragment) { putString("CurrentFragment", currentFragment); }

    public String getCurrentActivity() { return getString("CurrentActivity"); }
    public void setCurrentActivity(String currentActivity) { putString("CurrentActivity", currentActivity); }

    public String getFilterArray() { return getString("FilterArray"); }
    public void setFilterArray(String filterArray) { putString("FilterArray", filterArray); }

    public String getDrawerMenuArray() { return getString("DrawerMenuArray"); }
    public void setDrawerMenuArray(String drawerMenuArray) { putString("DrawerMenuArray", drawerMenuArray); }

    public String getCylinderArray() { return getString("CylinderArray"); }
    public void setCylinderArray(String cylinderArray) { putString("CylinderArray", cylinderArray); }

    public String getProcessIdReceivedCount() { return getString("ProcessIdReceivedCount"); }
    public void setProcessIdReceivedCount(String count) { putString("ProcessIdReceivedCount", count); }
}
