/*
 * Holds the string keys under which UserSavedPreferences stores each value in its single
 * preferences file. Because every key shares that one file, each value here must stay distinct:
 * two constants with equal text would read and write the same entry. Changing a value moves future
 * reads to a new key, so data saved under the old text is no longer found.
 */
package com.renriza.nucleusapp.SharedPreference;

public class PreferencesConstant {
    /**
     * Equals the file name UserSavedPreferences passes to getSharedPreferences, though that class
     * writes the name as a literal rather than using this constant.
     */
    public static final String PACKAGE_NAME = "com.renriza.nucleusapp";
    /**
     * USER, USERPIN, ACCESS, DBPMSACCESS, FIREBASEDATABASE and GETSERVERDETAILS hold Gson JSON of
     * whole objects, not single values.
     */
    public static final String USER = "UserDetails";
    public static final String USERPIN = "UserPinDetails";
    public static final String ONBOARDING = "onboarding";
    public static final String FROMFORGOTPIN = "fromforgotpin";
    public static final String ENABLEDISABLENOTIFICATION = "notificationenabledisable";
    public static final String ENABLEDISABLEPINSCREEN = "pinscreenenable";
    public static final String ACCESS = "accesstoken";
    public static final String DBPMSACCESS = "dbpmsaccesstoken";
    public static final String FIREBASEDATABASE = "firebasedatabase";
    public static final String GETSERVERDETAILS = "getserverDetails";

    public static final String DBPMS_GETUSERID = "dbpmsgetuserid";
    public static final String DBPMS_GETCLIENTID = "dbpmsgetclientid";
    /**
     * The key text differs from the constant's name; UserSavedPreferences reads and writes it only
     * through setAuthenticationId and getAuthenticationId.
     */
    public static final String DBPMS_GETAUTHENTICATION = "password";

    /**
     * The only key here read into a Boolean object; FROMFORGOTPIN and the two ENABLEDISABLE keys
     * are read as primitive booleans.
     */
    public static final String ISREGISTEREDFCMID = "isregisteredfcmid";
    public static final String GETUSERID = "getuserid";
    public static final String GETBUSINESSMAPID = "BusinessMapId";
    public static final String GETBUSINESSMAPNAME = "BusinessMapName";

    public static final String SAVELOGINDATA = "saveLoginData";
    public static final String GETCURRENTFRAGMENT = "getcurrentfragment";
    public static final String CURRENTACTIVITY = "currentactivity";


    public static final String GETDASHBOARDCURRENTFRAGMENT = "getdashboardcurrentfragment";
    public static final String GETCCOUTFLOWVSINFLOWFRAGMENT = "getccinflowaoutflowdata";
    public static final String GETCCSUCCESSRATEFRAGMENT = "getsuccessratedata";
    public static final String GETCCIOSCOPEFRAGMENT = "getccioscope";
    public static final String GETCCFAILUREIOFRAGMENT = "getccfailureiodata";




    /**
     * Keys for support-page state, whose setters store strings their callers have already built;
     * nine of these keys read back as null when unset, while the clicked ids and name default to
     * "0".
     */
    public static final String SUPPPORTSMTICKETRIGHT = "getsmtickettights";
    public static final String SUPPPORTSMTYPELIST = "getsmstattypelist";
    public static final String SUPPPORTSMSTATUS = "getsmstatus";
    public static final String SUPPPORTSMSTATUSEMAILFLAG = "getsmstatusemailflag";
    public static final String SUPPPORTSMSTATUSPRIORITY = "getsmstatuspriority";
    public static final String SUPPPORTSMSTATUSARRAYLIST = "getsmstatuarraylist";
    public static final String SUPPPORTSMSECONDLEVELFAQS = "getsmsecondlevelfaqs";
    public static final String SUPPPORTSMSAPPLICATIONID = "getsmsclickedappid";
    public static final String SUPPPORTATTACHMENTARRAY = "mSupportAttachmentArray";
    public static final String SUPPPORTCAMERAICONSTATUS = "getcametaiconstatus";
    public static final String SUPPPORTPAGE = "supportpages";
    public static final String SUPPPORTICON = "setsupporticon";
    public static final String SUPPPORTFAQPAGE = "supportfaqpages";
    public static final String SUPPPORTCOMMEMTHISTORYLIST = "getcommenthistorylist";
    public static final String SUPPPORTCLICKEDFAQID = "mClickedFaqId";
    public static final String SUPPPORTCLICKEDFAQAAPLICATIONID = "mClickedFaqApplicationId";
    public static final String SUPPPORTCLICKEDFAQNAME = "mClickedFaqName";
    public static final String SUPPPORTCLICKEDTICKETTYPEID = "mClickedTicketTypeId";


    /**
     * Access-flag keys whose values are stored as text; each reader returns "False" when the key
     * is unset.
     */
    public static final String WFNOTIFICATIONCONTROL = "wireframenotificationcontrol";
    public static final String WFBOTSETTINGCONTROL = "wireframebotsettingcontrol";
    public static final String WFEVENTNOTIF = "eventnotifiationcontrol";
    public static final String WFSIMULATOR = "simulatorcontrol";
    public static final String WFCALCULATOR = "calculatorcontrol";
    public static final String WFDROPDOWN = "dropdowncontrol";
    public static final String WFCANCELBUTTON = "cancelrcontrol";
    public static final String WFEMAILCONFIQ = "emailconfiq";
    /**
     * Also read with the "False" default, though it holds the saved drawer menu string.
     */
    public static final String DRAWERMENUS = "drawermunu";









}
