/*
 * Persists the app's user and session state in one private SharedPreferences file and reads it
 * back. Each setter puts a value into the single Editor created in the constructor and commits it
 * at once, so the value is written before the setter returns; each getter instead asks the Context
 * for the preferences again and reads the key with a fixed default. Objects such as the user, PIN,
 * server details and tokens are turned into JSON with Gson on save and parsed back on read.
 * clearApplicationData empties the preferences first, then deletes the entries of the cache
 * directory's parent folder except lib.
 */
package com.renriza.nucleusapp.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renriza.nucleusapp.Model.AccessToken;
import com.renriza.nucleusapp.Model.DomainDetails;
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.UserPIN;
import com.renriza.nucleusapp.Model.ServerDetails;
import com.renriza.nucleusapp.Model.User;

import java.io.File;

/**
 * Keeps no copies of stored values, only the Context and the Editor, so two instances built on the
 * same Context see each other's committed writes.
 */
public class UserSavedPreferences {

    /**
     * Used on every getter call to look up the preferences file, so it must stay valid for the
     * object's lifetime.
     */
    Context mContext;

    /**
     * The Editor has to exist before any setter runs, which is why it is created here rather than
     * on first write.
     */
    public UserSavedPreferences(Context mContext) {
        this.mContext = mContext;
        initSettingsEditor();
    }

    /**
     * Shared by every setter and by clearPrefernces; because each setter commits right after its
     * put, no change is left pending in it between calls.
     */
    SharedPreferences.Editor mDataEditor;

    /**
     * Order matters: clearing through the Editor also empties the in-memory copy of the
     * preferences, which deleting the file on disk alone would not, so later reads in this process
     * get defaults.
     */
    public void clearApplicationData(Context context) {
        clearPrefernces();
        File cache = context.getCacheDir();
        // The cache folder's parent is taken as the folder to empty; for a cache folder named
        // cache inside folder D, each entry of D is visited, including cache itself.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // The entry named lib is left in place; every other file or folder is passed to
                // deleteDir, whose boolean result is ignored so one failing entry does not stop
                // the loop.
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));

                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a folder that still has children. For a
     * folder A holding file x and folder B with file y, y is deleted before B, and x and B before
     * A. Returns false at the first failure, leaving the remaining siblings and every enclosing
     * folder in place.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for plain files and for folders whose children were all removed; the result of
        // this single delete is what the caller receives.
        return dir.delete();
    }

    /**
     * Looked up anew on each read; MODE_PRIVATE keeps the file to this app, and the name is
     * written as a literal, so changing PreferencesConstant.PACKAGE_NAME would not move it.
     */
    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("com.renriza.nucleusapp",
                Context.MODE_PRIVATE);
    }

    private void initSettingsEditor() {
        mDataEditor = getSharedPreferences().edit();
    }

    /**
     * commit writes synchronously before returning, so a getter called afterwards, even on a new
     * instance, sees the value; commit's boolean result is not passed on to the setter's caller.
     */
    private void saveData() {
        if (mDataEditor != null)
            mDataEditor.commit();
    }


    /**
     * Every setter follows this pattern: put one key on the shared Editor, then commit; the
     * matching getter reads the same PreferencesConstant key.
     */
    public void setSaveLoginData(String userName) {
        mDataEditor.putString(PreferencesConstant.SAVELOGINDATA, userName);
        saveData();
    }

    /**
     * Each String getter returns its own default when the key was never set or was cleared; for
     * the login data and ids that default is the empty string, so callers test for "" rather than
     * null.
     */
    public String getSaveLoginData() {
        return getSharedPreferences().getString(PreferencesConstant.SAVELOGINDATA, "");
    }

    public String getUserId() {
        return getSharedPreferences().getString(PreferencesConstant.GETUSERID, "");
    }

    public void setUserId(String userName) {
        mDataEditor.putString(PreferencesConstant.GETUSERID, userName);
        saveData();
    }

    public String getBusinessMapId() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPID, "");
    }

    public void setBusinessMapId(String userName) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPID, userName);
        saveData();
    }

    public String getBusinessMapName() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPNAME, "");
    }

    public void setBusinessMapName(String userName) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPNAME, userName);
        saveData();
    }

    public String getCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETCURRENTFRAGMENT, "");
    }

    public void setCurrentFragment(String currentFragment) {
        mDataEditor.putString(PreferencesConstant.GETCURRENTFRAGMENT, currentFragment);
        saveData();
    }

    public String getCurrentActivity() {
        return getSharedPreferences().getString(PreferencesConstant.CURRENTACTIVITY, "");
    }

    public void setCurrentActivity(String currentFragment) {
        mDataEditor.putString(PreferencesConstant.CURRENTACTIVITY, currentFragment);
        saveData();
    }


    public String getDashboardCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, "");
    }

    public void setDashboardCurrentFragment(String currentFragment) {
        mDataEditor.putString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, currentFragment);
        saveData();
    }

    public void setDBPMSUserId(String userID) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETUSERID, userID);
        saveData();
    }

    public String getDBPMSUserId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETUSERID, "");
    }

    public void setDBPMSClientId(String userID) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETCLIENTID, userID);
        saveData();
    }

    public String getDBPMSClientId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETCLIENTID, "");
    }

    public void setAuthenticationId(String userID) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETAUTHENTICATION, userID);
        saveData();
    }

    public String getAuthenticationId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETAUTHENTICATION, "");
    }


    public void setIsRegisteredFcmId(Boolean isRegistered) {
        mDataEditor.putBoolean(PreferencesConstant.ISREGISTEREDFCMID, isRegistered);
        saveData();
    }

    /**
     * Returns false until a registration is recorded; the primitive read is boxed into the Boolean
     * result, so this getter never returns null.
     */
    public Boolean getIsRegisteredFcmId() {
        return getSharedPreferences().getBoolean(PreferencesConstant.ISREGISTEREDFCMID, false);
    }

    /**
     * Access flags are stored as strings rather than booleans, and their getters return the text
     * "False" when unset, so callers must compare strings and match that capitalisation.
     */
    public void setisGivenAccessToBotControl(String isGivenAccessToBotControl) {
        mDataEditor.putString(PreferencesConstant.WFBOTSETTINGCONTROL, isGivenAccessToBotControl);
        saveData();
    }

    public String getisGivenAccessToBotControl() {
        return getSharedPreferences().getString(PreferencesConstant.WFBOTSETTINGCONTROL, "False");
    }

    public void setisGiveAccessToNotification(String isGiveAccessToNotification) {
        mDataEditor.putString(PreferencesConstant.WFNOTIFICATIONCONTROL, isGiveAccessToNotification);
        saveData();
    }

    public String getisGiveAccessToNotification() {
        return getSharedPreferences().getString(PreferencesConstant.WFNOTIFICATIONCONTROL, "False");
    }

    public void setisGiveAccessToEventNotification(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFEVENTNOTIF, isGiveAccessToEventNotification);
        saveData();
    }

    public String getisGiveAccessToEventNotification() {
        return getSharedPreferences().getString(PreferencesConstant.WFEVENTNOTIF, "False");
    }

    public void setisGiveAccessToSimulator(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFSIMULATOR, isGiveAccessToEventNotification);
        saveData();
    }

    public String getisGiveAccessToSimulator() {
        return getSharedPreferences().getString(PreferencesConstant.WFSIMULATOR, "False");
    }

    public void setisGiveAccessToCalculator(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFCALCULATOR, isGiveAccessToEventNotification);
        saveData();
    }

    public String getisGiveAccessToCalculator() {
        return getSharedPreferences().getString(PreferencesConstant.WFCALCULATOR, "False");
    }

    /**
     * Stores the given string under DRAWERMENUS; the reader returns "False" when nothing was
     * saved, so a caller expecting stored menus must check for that text before using it.
     */
    public void saveDrawerMenuLocally(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.DRAWERMENUS, isGiveAccessToEventNotification);
        saveData();
    }

    public String getDrawerMenusFromLocall() {
        return getSharedPreferences().getString(PreferencesConstant.DRAWERMENUS, "False");
    }

    public void setComingFromSupportPage(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTPAGE, isGiveAccessToEventNotification);
        saveData();
    }

    /**
     * An unset read returns "SupportPage" rather than an empty string, so a first read looks as
     * though that value had already been stored.
     */
    public String getComingFromSupportPage() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTPAGE, "SupportPage");
    }

    public void setComingFromSupportFAQPage(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTFAQPAGE, isGiveAccessToEventNotification);
        saveData();
    }

    /**
     * Has the same "SupportPage" default as getComingFromSupportPage.
     */
    public String getComingFromSupportFAQPage() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTFAQPAGE, "SupportPage");
    }

    public void setBackIconSupportPage(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTICON, isGiveAccessToEventNotification);
        saveData();
    }

    /**
     * Returns "mNotClickedSubmenu" when unset; getCameraIconIsClicked likewise returns
     * "mNotClicked", so callers see these markers, not an empty string, before any setter runs.
     */
    public String getBackIconSupportPage() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTICON, "mNotClickedSubmenu");
    }

    public void setisGiveAccessToDropdown(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFDROPDOWN, isGiveAccessToEventNotification);
        saveData();
    }

    public String getIsGiveAccessToDropdown() {
        return getSharedPreferences().getString(PreferencesConstant.WFDROPDOWN, "False");
    }

    public void setCameraIconIsClicked(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCAMERAICONSTATUS, isGiveAccessToEventNotification);
        saveData();
    }

    public String getCameraIconIsClicked() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCAMERAICONSTATUS, "mNotClicked");
    }

    public void setisGiveAccessToCancelButton(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFCANCELBUTTON, isGiveAccessToEventNotification);
        saveData();
    }

    public String getisGiveAccessToCancelButton() {
        return getSharedPreferences().getString(PreferencesConstant.WFCANCELBUTTON, "False");
    }

    /**
     * Second spelling of the cancel-button getter; both read WFCANCELBUTTON with the "False"
     * default, so either name gives the same result.
     */
    public String getIsGiveAccessToCancelButton() {
        return getisGiveAccessToCancelButton();
    }


    public void setisGiveAccessToConfigureEmail(String isGiveAccessToEventNotification) {
        mDataEditor.putString(PreferencesConstant.WFEMAILCONFIQ, isGiveAccessToEventNotification);
        saveData();
    }

    public String getisGiveAccessToConfigureEmail() {
        return getSharedPreferences().getString(PreferencesConstant.WFEMAILCONFIQ, "False");
    }

    public void setCommentHistoryListFromLocal(String setCommentHistoryListFromLocal) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCOMMEMTHISTORYLIST, setCommentHistoryListFromLocal);
        saveData();
    }

    /**
     * Defaults to "[]", so the unset value is already a valid, empty JSON array.
     */
    public String getCommentHistoryListFromLocal() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCOMMEMTHISTORYLIST, "[]");
    }

    public void setClickedFaqId(String mClickedFaqId) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCLICKEDFAQID, mClickedFaqId);
        saveData();
    }

    /**
     * The clicked FAQ id, FAQ application id, FAQ name and ticket type id getters all return the
     * text "0" when unset, the name included.
     */
    public String getClickedFaqId() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCLICKEDFAQID, "0");
    }


    public void setClickedFaqApplicationId(String mClickedFaqId) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCLICKEDFAQAAPLICATIONID, mClickedFaqId);
        saveData();
    }

    public String getClickedFaqApplicationId() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCLICKEDFAQAAPLICATIONID, "0");
    }

    public void setClickedFaqName(String mClickedFaqId) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCLICKEDFAQNAME, mClickedFaqId);
        saveData();
    }

    public String getClickedFaqName() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCLICKEDFAQNAME, "0");
    }


    public void setClickedTicketTypeId(String mClickedTicketTypeId) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTCLICKEDTICKETTYPEID, mClickedTicketTypeId);
        saveData();
    }

    public String getClickedTicketTypeId() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTCLICKEDTICKETTYPEID, "0");
    }



    /**
     * Removes every key in the file, not only those in PreferencesConstant. An Editor applies
     * clear before any puts in the same batch; since every setter commits its put at once, nothing
     * is pending here.
     */
    public void clearPrefernces() {
        mDataEditor.clear();
        mDataEditor.commit();
    }


    /**
     * A null user is handled by putting null, which SharedPreferences treats as removing the key;
     * getUserData then reads "" and returns null, the same as if nothing had been saved.
     */
    public void saveUserData(User userModel) {
        if (userModel != null) {
            Gson gson = new Gson();
            String json = gson.toJson(userModel);
            mDataEditor.putString(PreferencesConstant.USER, json);
            saveData();
        } else {
            mDataEditor.putString(PreferencesConstant.USER, null);
            saveData();
        }
    }

    /**
     * Gson returns null for empty input, so with no saved user the "" default yields null; callers
     * must check the result before use.
     */
    public User getUserData() {
        Gson gson = new Gson();
        String json = getSharedPreferences().getString(PreferencesConstant.USER, "");
        User obj = gson.fromJson(json, User.class);
        return obj;
    }

    public void saveUserPin(UserPIN userpin) {
        Gson gson = new Gson();
        String json = gson.toJson(userpin);
        mDataEditor.putString(PreferencesConstant.USERPIN, json);
        saveData();
    }

    /**
     * Same read path as getUserData: an unset key gives "" and Gson returns null, as do
     * getServerDetails, getAccessToken and getDBPMSAccessToken.
     */
    public UserPIN getUserPin() {
        Gson gson = new Gson();
        String json = getSharedPreferences().getString(PreferencesConstant.USERPIN, "");
        UserPIN obj = gson.fromJson(json, UserPIN.class);
        return obj;
    }

    public void saveServerDetails(ServerDetails serverDetails) {
        Gson gson = new Gson();
        String json = gson.toJson(serverDetails);
        mDataEditor.putString(PreferencesConstant.GETSERVERDETAILS, json);
        saveData();
    }

    public ServerDetails getServerDetails() {
        Gson gson = new Gson();
        String json = getSharedPreferences().getString(PreferencesConstant.GETSERVERDETAILS, "");
        ServerDetails obj = gson.fromJson(json, ServerDetails.class);
        return obj;
    }

    /**
     * ACCESS and DBPMSACCESS hold two separate AccessToken objects in the same JSON form; saving
     * one leaves the other untouched.
     */
    public void saveAccessToken(AccessToken userModel) {
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        mDataEditor.putString(PreferencesConstant.ACCESS, json);
        saveData();
    }

    public AccessToken getAccessToken() {
        Gson gson = new Gson();
        String json = getSharedPreferences().getString(PreferencesConstant.ACCESS, "");
        AccessToken obj = gson.fromJson(json, AccessToken.class);
        return obj;
    }

    public void saveDBPMSAccessToken(AccessToken userModel) {
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        mDataEditor.putString(PreferencesConstant.DBPMSACCESS, json);
        saveData();
    }

    public AccessToken getDBPMSAccessToken() {
        Gson gson = new Gson();
        String json = getSharedPreferences().getString(PreferencesConstant.DBPMSACCESS, "");
        AccessToken obj = gson.fromJson(json, AccessToken.class);
        return obj;
    }

    public void saveFireBaseData(DomainDetails domainDetails) {
        Gson gson = new Gson();
        String json = gson.toJson(domainDetails);
        mDataEditor.putString(PreferencesConstant.FIREBASEDATABASE, json);
        saveData();
    }

    public DomainDetails getFireBaseData() {
        Gson gson = new Gson();
        // This reader passes null, not "", as the default; Gson returns null for null input too,
        // so an unset value yields null like the other object getters.
        String json = getSharedPreferences().getString(PreferencesConstant.FIREBASEDATABASE, null);
        DomainDetails obj = gson.fromJson(json, DomainDetails.class);
        return obj;
    }

    public void setDisableNotification(boolean isDisableNotification) {
        mDataEditor.putBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, isDisableNotification);
        saveData();
    }

    /**
     * Both disable flags default to true when never set, while getFromForgetPin defaults to false,
     * so after clearPrefernces the two disable getters return true.
     */
    public boolean getDisableNotification() {
        return getSharedPreferences().getBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, true);
    }

    public void setDisablePINScreen(boolean isDisablePin) {
        mDataEditor.putBoolean(PreferencesConstant.ENABLEDISABLEPINSCREEN, isDisablePin);
        saveData();
    }

    public boolean getDisablePINScreen() {
        return getSharedPreferences().getBoolean(PreferencesConstant.ENABLEDISABLEPINSCREEN, true);
    }

    public void setFromForgetPin(boolean isFromForgetPin) {
        mDataEditor.putBoolean(PreferencesConstant.FROMFORGOTPIN, isFromForgetPin);
        saveData();
    }

    public boolean getFromForgetPin() {
        return getSharedPreferences().getBoolean(PreferencesConstant.FROMFORGOTPIN, false);
    }

    public void setOnboardingStatus(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.ONBOARDING, mGetSmStatus);
        saveData();
    }

    /**
     * Returns null, not an empty string, when unset; the SM and CC getters below share that null
     * default.
     */
    public String getOnboardingStatus() {
        return getSharedPreferences().getString(PreferencesConstant.ONBOARDING, null);
    }


    /**
     * The SM status, email flag, priority, status array, ticket rights, type, second-level FAQ,
     * application id and attachment setters take strings as given; this class stores them
     * unchanged and never parses them.
     */
    public void setSMStatus(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSTATUS, mGetSmStatus);
        saveData();
    }

    public String getsMStatus() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSTATUS, null);
    }

    public void setSMStatusEmailFlagList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSTATUSEMAILFLAG, mGetSmStatus);
        saveData();
    }

    public String getSMStatusEmailFlagList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSTATUSEMAILFLAG, null);
    }

    public void setSMStatusPriorityList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSTATUSPRIORITY, mGetSmStatus);
        saveData();
    }

    public String getSMStatusPriorityList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSTATUSPRIORITY, null);
    }

    public void setStatusArrayList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSTATUSARRAYLIST, mGetSmStatus);
        saveData();
    }

    public String getStatusArrayList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSTATUSARRAYLIST, null);
    }

    public void setStatusTicketRightsList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMTICKETRIGHT, mGetSmStatus);
        saveData();
    }

    public String getStatusTicketRightsList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMTICKETRIGHT, null);
    }

    public void setTypeList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMTYPELIST, mGetSmStatus);
        saveData();
    }

    public String getTypeList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMTYPELIST, null);
    }

    public void setFAQSSecondLevelArrayList(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSECONDLEVELFAQS, mGetSmStatus);
        saveData();
    }

    public String getFAQSSecondLevelArrayList() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSECONDLEVELFAQS, null);
    }


    public void setClickedApplicationId(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTSMSAPPLICATIONID, mGetSmStatus);
        saveData();
    }

    public String getClickedApplicationId() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTSMSAPPLICATIONID, null);
    }

    public void setSupportAttachmentArray(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.SUPPPORTATTACHMENTARRAY, mGetSmStatus);
        saveData();
    }

    public String getSupportAttachmentArray() {
        return getSharedPreferences().getString(PreferencesConstant.SUPPPORTATTACHMENTARRAY, null);
    }


    /**
     * The inflow/outflow, success rate, scope and failure values are each kept under their own
     * key, so writing one never replaces another.
     */
    public void setInflowOutFlowCCData(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.GETCCOUTFLOWVSINFLOWFRAGMENT, mGetSmStatus);
        saveData();
    }

    public String getInflowOutFlowCCData() {
        return getSharedPreferences().getString(PreferencesConstant.GETCCOUTFLOWVSINFLOWFRAGMENT, null);
    }


    public void setSuccessRateCCData(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.GETCCSUCCESSRATEFRAGMENT, mGetSmStatus);
        saveData();
    }

    public String getSuccessRateCCData() {
        return getSharedPreferences().getString(PreferencesConstant.GETCCSUCCESSRATEFRAGMENT, null);
    }

    public void setScopeCCData(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.GETCCIOSCOPEFRAGMENT, mGetSmStatus);
        saveData();
    }

    public String getScopeCCData() {
        return getSharedPreferences().getString(PreferencesConstant.GETCCIOSCOPEFRAGMENT, null);
    }


    public void setFailureCCData(String mGetSmStatus) {
        mDataEditor.putString(PreferencesConstant.GETCCFAILUREIOFRAGMENT, mGetSmStatus);
        saveData();
    }

    public String getFailureCCData() {
        return getSharedPreferences().getString(PreferencesConstant.GETCCFAILUREIOFRAGMENT, null);
    }



}
