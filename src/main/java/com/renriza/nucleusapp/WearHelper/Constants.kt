/*
 * Gathers fixed key strings and two integer codes in a companion object, so callers read them
 * through the class name without creating an instance. Every entry is a mutable var, so assigning
 * one anywhere changes the value that every later reader in the process sees. Several entries
 * share a literal or differ only in letter case, so each name maps to its own exact string and is
 * not an alias for another entry.
 */
package com.renriza.nucleusapp.WearHelper

class Constants {
    companion object {
        var GRANTTYPE = "grant_type"
        var UNAME = "UserName"
        var PSWD = "Password"
        var OAUTH = "Authorization"
        /**
         * POST and GET are the only Int entries, holding 2 and 1, so any comparison against them
         * must use these numbers.
         */
        var POST = 2
        var GET = 1
        var EMAIL = "email"
        var USERNAME = "username"
        var PASSWORD = "password"
        var DEVICEUNIQUEID = "device_uniqueid"
        var PLATFORMTYPE = "platform_type"
        var DEVICEOSVERSION = "device_os_version"
        var DEVICEMODEL = "device_model"
        var DEVICESERIAL = "device_serial"
        var DEVICEMANUFACTURER = "device_manufacture"
        var CREATEDDATE = "createddate"
        var DEVICEID = "DeviceId"
        var USERIP = "user_ip"
        var GETBUSINESSPROCESSID = "BusinessProcessId"
        /**
         * AUTHENTICATION holds the same text as PASSWORD and DBPMS_PASSWORD, so the three are
         * equal strings.
         */
        var AUTHENTICATION = "password"
        var USERID = "userid"
        var GETBUSINESSMAPID = "BusinessMapId"
        var GETRUNTIMEID = "RunTimeId"
        var GETSERVERNAME = "servername"
        /**
         * GETMONTH is the String "30", not an Int, so numeric use needs a conversion such as
         * toInt().
         */
        var GETMONTH = "30"
        var SEARCHTYPE = "SearchType"
        var AFTENAME = "Aftename"
        var PARAM1 = "Param1"
        var PARAM2 = "Param2"
        var PARAM3 = "Param3"
        var PARAM4 = "Param4"
        var PARAM5 = "Param5"
        /**
         * SEARCHTYPEVALUE is also text ("0"), so it is used as a string value.
         */
        var SEARCHTYPEVALUE="0"
        //------------------------------DBPMS Parameters-----------------------------------------------//
        var DBPMS_USERID = "userid"
        var DBPMS_PASSWORD = "password"
        var DBPMS_CLIENTID = "clientid"
        var DBPMS_PROCESSID = "processid"
        /**
         * DBPMS_PROCESSID1 differs from DBPMS_PROCESSID only in case ("ProcessId" vs "processid"),
         * so they are different keys.
         */
        var DBPMS_PROCESSID1 = "ProcessId"
        var DBPMS_WORKTYPEID = "WorkType"
        var DBPMS_FROMDATE = "fromdt"
        var DBPMS_TODATE = "todt"
        var DBPMS_EMPID = "empid"
        var DBPMS_EMPID_CPE = "empid_cpe"
        var DBPMS_BATCHID = "batchid"
        var DBPMS_DOWNTIME = "downtime"
        var DBPMS_AR_FROMDATE = "fdate"
        var DBPMS_AR_TODATE = "tdate"
        var DBPMS_AR_PROCESSID = "process"
        var DBPMS_AR_DET_DID = "did"
        var DBPMS_AR_DET_REMARKS = "remarks"
        var DBPMS_AR_DET_OPTIONS = "rdoption"
        var DBPMS_MB_PROCESSID = "Processid"
        var DBPMS_MB_MSGCATID = "msgcatid"
        var DBPMS_MB_MESSAGE = "message"
        var DBPMS_MB_CREATEDBY = "Createdby"
        var DBPMS_MB_ACKN = "intActn"
        var DBPMS_MB_DISPLAY = "displayalways"
        var DBPMS_MB_EXPDATE = "expirydate"
        var DBPMS_MB_EMP = "emp"
        var DBPMS_MB_ACTDATE = "ActDate"
        var DBPMS_MB_ISEMPUPDATE = "isEmpUpdate"
        var DBPMS_MB_QUEUEID = "queue"
        var DBPMS_MB_PARENTID = "parentid"
        var DBPMS_MI_MSGID="msid"
        var DBPMS_SR_FROMDATE="fromdate"
        var DBPMS_SR_TODATE="todate"
        var DBPMS_SR_TEAMID="teamid"
        var DBPMS_SR_ASSOCIATEID="associateid"
        var DBPMS_SR_WORKTYPEID="Worktypeid"
        var DBPMS_SR_WORKFLOWID="Workflowid"
        var DBPMS_SR_WORKFLOWID1="workflowid"
        var DBPMS_SR_STARTDATE="StartDt"
        var DBPMS_SR_STARTDATE1="StartDate"
        var DBPMS_SR_ENDDATE="EndDt"
        var DBPMS_SR_FTID="ftid"

        /**
         * "TeamID" differs in case from DBPMS_SR_TEAMID ("teamid").
         */
        var DBPMS_MR_TEAMID="TeamID"
        var DBPMS_MR_SUBMITSTATUSID="SubmitStatusID"
        var DBPMS_MR_SUBMITSTATUS="status"
    }
}
