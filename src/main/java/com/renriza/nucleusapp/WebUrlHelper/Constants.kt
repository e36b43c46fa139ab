/*
 * Holds request keys and small codes in one companion object, so each is read as Constants.NAME
 * without creating an instance. Most entries are text keys grouped under section comments, a few
 * are Int or digit codes, and one is a nullable String. Every entry is a var, so any code can
 * reassign it at runtime and every later reader sees the new value. Several entries share the same
 * text or differ only in letter case, so picking the right field matters.
 */
package com.renriza.nucleusapp.WebUrlHelper

class Constants
{
    companion object {

        // OAuh
        var GRANTTYPE: String = "grant_type"
        /**
         * "UserName" differs from USERNAME below only in case, and Kotlin String equality and map
         * keys are case-sensitive, so the two are not interchangeable.
         */
        var UNAME: String = "UserName"
        var PSWD: String = "Password"
        var OAUTH: String = "Authorization"
        /**
         * GET is 1 and POST is 2 as Ints, while ANDROID holds the digit "2" as a String, so a
         * comparison with POST is not matched by ANDROID.
         */
        var POST: Int = 2
        var ANDROID: String = "2"
        var GET: Int = 1


        // FCM
        var FCM_API_KEY: String = ""
        var FCM_PUSH_URL: String = "https://fcm.googleapis.com/fcm/send"

        //Login Params
        var EMAIL: String = "email"
        var USERNAME: String = "username"
        var PASSWORD: String = "password"
        var DEVICEUNIQUEID: String = "device_uniqueid"
        var PLATFORMTYPE: String = "platform_type"
        var DEVICEOSVERSION: String = "device_os_version"
        var DEVICEMODEL: String = "device_model"
        var DEVICESERIAL: String = "device_serial"
        var DEVICEMANUFACTURER: String = "device_manufacture"
        var CREATEDDATE: String = "createddate"
        var DEVICEID: String = "DeviceId"
        var USERIP: String = "user_ip"


        // Change PIN
        var NEWPIN: String = "NewPin"
        var OLDPIN: String = "OldPin"

        // Push Notifucation
        var FLAG: String = "Flag"
        var NOTIFYFLAG: String = "NotifyFlag"
        /**
         * Same text as DBPMS_USERID, while SUPPORT_USERID is "UserId", so use the field from the
         * matching group.
         */
        var USERID: String = "userid"
        var FCMID: String = "fcmid"
        var APINAME: String = "ApiName"
        var MESSAGE: String = "Message"
        var LOGDATE: String = "LogDate"

        // Email Alert
        var EMAILALERTID: String = "EmailAlertId"
        var EMAILNOTIFYID: String = "EmailNotifyId"

        // IOT Alert
        var IOTALERTID: String = "IotAlertId"

        // Mode
        var  MODE: String = "Mode"

        // Configure Details
        var CONFIGDETAILS: String = "ConfigureDetails"

        //Login_Wfm
        var AUTHENTICATION: String = "password"
        var GETBUSINESSMAPID: String = "BusinessMapId"

        //Home
        var GETBUSINESSPROCESSID: String = "BusinessProcessId"
        var GETRUNTIMEID: String = "RunTimeId"
        var GETSERVERNAME: String = "servername"
        /**
         * These three are Strings holding "1", "7" and "30", so numeric use needs toInt(), which
         * throws NumberFormatException if one is reassigned to non-digit text.
         */
        var GETTODAY: String = "1"
        var GETWEEK: String = "7"
        var GETMONTH: String = "30"
        // OnBoarding Search
        var SEARCHTYPE: String = "SearchType"
        var AFTENAME: String = "Aftename"
        var PARAM1: String = "Param1"
        var PARAM2: String = "Param2"
        var PARAM3: String = "Param3"
        var PARAM4: String = "Param4"
        var PARAM5: String = "Param5"

        //Support
        var SUPPORT_TICKETID: String = "TicketId"
        var SUPPORT_USERID: String = "UserId"
        var SUPPORT_FAQID: String = "FaqId"
        var SUPPORT_TICKETTYPEID: String = "TicketTypeId"
        var SUPPORT_APPLICATIONID: String = "ApplicationId"
        var SUPPORT_BUSINESSMAPID: String = "BusinessMapId"
        var SUPPORT_SOURCEMODE: String = "SourceMode"
        var SUPPORT_DESCRIPYION: String = "Description"
        var SUPPORT_COMMENTS: String = "Comments"
        var SUPPORT_STATUSID: String = "StatusId"
        var SUPPORT_ACTION: String = "Action"
        var SUPPORT_PRIORITYID: String = "PriorityId"
        var SUPPORT_ACTION_EMAIL_FLAG: String = "MailFlag"
        var SUPPORT_ACTION_ATTACH_TYPE: String = "AttachType"
        var SUPPORT_ACTION_COMMENT_ID: String = "CommentId"
        var SUPPORT_ACTION_PARENT_COMMENT_ID: String = "ParentCommentId"
        var SUPPORT_TICKET_COMMENT_ID: String = "TicketCommentId"
        var SUPPORT_CREATED_USER_ID: String = "CreatedBy"
        var SUPPORT_CREATED_USER: String = "CreatedUser"
        var SUPPORT_CREATED_OS: String = "Os"


        //DBPMS Constants

        var DBPMS_USERID: String = "userid"
        var DBPMS_PASSWORD: String = "password"
        var DBPMS_CLIENTID: String = "clientid"
        var DBPMS_PROCESSID: String = "processid"
        /**
         * DBPMS_PROCESSID is "processid", this is "ProcessId" and DBPMS_MB_PROCESSID is
         * "Processid", so the three differ only in case.
         */
        var DBPMS_PROCESSID1: String = "ProcessId"
        var DBPMS_WORKTYPEID: String = "WorkType"
        var DBPMS_FROMDATE: String = "fromdt"
        var DBPMS_TODATE: String = "todt"
        var DBPMS_EMPID: String = "empid"
        var DBPMS_EMPID_CPE: String = "empid_cpe"
        var DBPMS_BATCHID: String = "batchid"
        var DBPMS_DOWNTIME: String = "downtime"
        var DBPMS_AR_FROMDATE: String = "fdate"
        var DBPMS_AR_TODATE: String = "tdate"
        var DBPMS_AR_PROCESSID: String = "process"
        var DBPMS_AR_DET_DID: String = "did"
        var DBPMS_AR_DET_REMARKS: String = "remarks"
        var DBPMS_AR_DET_OPTIONS: String = "rdoption"
        var DBPMS_MB_PROCESSID: String = "Processid"
        var DBPMS_MB_MSGCATID: String = "msgcatid"
        var DBPMS_MB_MESSAGE: String = "message"
        var DBPMS_MB_CREATEDBY: String = "Createdby"
        var DBPMS_MB_ACKN: String = "intActn"
        var DBPMS_MB_DISPLAY: String = "displayalways"
        var DBPMS_MB_EXPDATE: String = "expirydate"
        var DBPMS_MB_EMP: String = "emp"
        var DBPMS_MB_ACTDATE: String = "ActDate"
        var DBPMS_MB_ISEMPUPDATE: String = "isEmpUpdate"
        var DBPMS_MB_QUEUEID: String = "queue"
        var DBPMS_MB_PARENTID: String = "parentid"
        var DBPMS_MI_MSGID: String = "msid"
        var DBPMS_SR_FROMDATE: String = "fromdate"
        var DBPMS_SR_TODATE: String = "todate"
        var DBPMS_SR_TEAMID: String = "teamid"
        var DBPMS_SR_ASSOCIATEID: String = "associateid"
        var DBPMS_SR_WORKTYPEID: String = "Worktypeid"
        var DBPMS_SR_WORKFLOWID: String = "Workflowid"
        /**
         * Lowercase twin of DBPMS_SR_WORKFLOWID, while StartDate1 and EndDate1 below spell out
         * "Date" where their unsuffixed pairs use "Dt".
         */
        var DBPMS_SR_WORKFLOWID1: String = "workflowid"
        var DBPMS_SR_STARTDATE: String = "StartDt"
        var DBPMS_SR_STARTDATE1: String = "StartDate"
        var DBPMS_SR_ENDDATE: String = "EndDt"
        var DBPMS_SR_ENDDATE1: String = "EndDate"
        var DBPMS_SR_FTID: String = "ftid"

        var DBPMS_MR_TEAMID: String = "TeamID"
        var DBPMS_MR_SUBMITSTATUSID: String = "SubmitStatusID"
        var DBPMS_MR_SUBMITSTATUS: String = "status"


        //Visionary :
        var addCompImage: String? = null

        var SMLTOR_CLNAME: String = "ClName"

    }
}
