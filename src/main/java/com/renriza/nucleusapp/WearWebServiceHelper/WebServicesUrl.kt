/*
 * Builds the web service addresses the wear app calls, as strings held in a companion object. Most
 * are a base taken from WearSplashScreen with an endpoint name appended: one group uses DOMAINNAME
 * plus APIPATH, another DOMAINNAME plus DBPMS_APIPATH, and a few are written out in full. Every
 * value is computed once, when the companion object is first initialized. If the WearSplashScreen
 * fields are set at runtime, this object must not be touched before they hold their final values.
 */
package com.renriza.nucleusapp.WearWebServiceHelper

import com.renriza.nucleusapp.WearActivities.WearSplashScreen

class WebServicesUrl {
    /**
     * Kotlin runs these initializers top to bottom on first access, so a base value such as
     * BASEURL must stay above every entry built from it.
     */
    companion object {

          val BASEURL = WearSplashScreen.DOMAINNAME + WearSplashScreen.APIPATH

        /**
         * Copies SESSIONTOKEN as it stands at initialization; no base address is joined to it.
         */
        val GETACCESSTOKEN = WearSplashScreen.SESSIONTOKEN
        /**
         * Written out in full and independent of DOMAINNAME, so it does not follow a change of
         * domain.
         */
        val GETDBPMSACCESSTOKEN = "https://portal.example/Demo_dbpms_iotservices/GetNijiSmartToken"

        val LOGIN_URL = BASEURL + "GetLogin"                                     // Login URL
        val GET_BUSINESS_PROCESS = BASEURL + "getbusinessprocess"                // get Business Process value

        /**
         * Repeats the two parts of BASEURL instead of reusing it, so the result equals BASEURL +
         * "getapplicationmenus" and must be kept in step if BASEURL's makeup changes.
         */
        val GET_DRAWER_LIST =  WearSplashScreen.DOMAINNAME +  WearSplashScreen.APIPATH + "getapplicationmenus"                 // get Menu Details

        val GET_SERVER_DETAILS = BASEURL + "Getserverdetails"

        //------------------------Ground Station Service-----------------

        val GET_GROUNDSTATION_DETAILS = BASEURL + "GetGroundviewDetails"

        /**
         * The ground station entries append their names to BASEURL exactly as spelled, mixed
         * casing included, so each string must match the name the service exposes.
         */
        val GET_GROUNDSTATION_BOTLIST = BASEURL + "Getbotlist"

        val GET_GROUNDSTATION_DETAILS_FLOWCHART = BASEURL + "GetBotProcessFlowDia"

        val GET_GROUNDSTATION_DETAILS_PERFORMANCETREND = BASEURL + "GetBotPerformanceTrend"

        val GET_GROUNDSTATION_DETAILS_ERRORTREND = BASEURL + "GetBotErrorTrend"

        val GET_GROUNDSTATION_DETAILS_RECENTSCREEN = BASEURL + "GetBotRecentScreens"

        val GET_GROUNDSTATION_BOTLOCATION_LIST = BASEURL + "Getlocationwisestatus"

        val GET_GROUNDSTATION_BOTPROCESS_LIST = BASEURL + "Getprocesswisetotal"

        val GET_GROUNDSTATION_MAPLOCATION_LIST = BASEURL + "GetMapBotLocation"

        val GET_GROUNDSTATION_VRM_DETAILS = BASEURL + "GetVRMDetails"

        //------------------------Command Center Service-----------------
        val GET_COMMANCENTER_DETAILS = BASEURL + "GetSummary"

        /**
         * The command center entries share BASEURL, so changing APIPATH moves all of them at once.
         */
        val GET_COMMANCENTER_CAPACITY_UTILIZATION = BASEURL + "GetCapacityUtilization"

        val GET_COMMANCENTER_CATEGORYWISE_DATA = BASEURL + "GetCategoryWise"

        val GET_COMMANCENTER_ANALYSIS_DATA = BASEURL + "GetAnalysis"

        //------------------------Control Center Service-----------------
        val GET_ADCC_REALTIMEDATA = BASEURL + "Get_AVCC_RealTime"

        /**
         * The endpoint strings in this group carry a "Get_AVCC_" prefix, while the constant names
         * use ADCC; search by the string when matching server names.
         */
        val GET_ADCC_AGEINGDATA = BASEURL + "Get_AVCC_AgeingSummary"

        val GET_ADCC_PROTRENDDATA = BASEURL + "Get_AVCC_ProductionTrend"

        val GET_ADCC_PROSTATUSDATA = BASEURL + "Get_AVCC_ProductionStatus"

        val GET_ADCC_FAILUREANADATA = BASEURL + "Get_AVCC_FailureAnalysis"

        val GET_ADCC_EXCEPTIONSDATA = BASEURL + "Get_AVCC_ExceptionDetails"

        val GET_ADCC_INVENTORYDATA = BASEURL + "Get_AVCC_InventoryStatus"

        val GET_ADCC_INOUTDATA = BASEURL + "Get_AVCC_InflowOutflowDetails"

        val GET_ADCC_SNAPSHOT = BASEURL + "Get_AVCC_ProcessSnapshot"

        val GET_ADCC_TRANSTIME = BASEURL + "Get_AVCC_TransactionTime"


        //------------------------------dbpmsServices----------------------------
        private val DBPMSBASEURL = WearSplashScreen.DOMAINNAME + WearSplashScreen.DBPMS_APIPATH
        /**
         * Unlike the DBPMS entries below, this login address does not use DBPMSBASEURL, so it
         * ignores both DOMAINNAME and DBPMS_APIPATH.
         */
        val DBPMS_LOGIN_URL = "https://portal.example/Demo_dbpms_iotservices/api/dbpms/GetLogin"


        /**
         * From here on, each DBPMS entry is DOMAINNAME + DBPMS_APIPATH followed by the endpoint
         * name. As with BASEURL, no separator is inserted, so DBPMS_APIPATH must end with one.
         */
        val GET_DBPMS_SPINNER_PROCESS_DATA = DBPMSBASEURL + "processresult"

        val GET_DBPMS_SPINNER_WORKFLOW_DATA = DBPMSBASEURL + "workflowresult"

        val GET_DBPMS_IMPORTED_CLAIMS_DATA = DBPMSBASEURL + "GetlistImportedClaims"

        val GET_DBPMS_ASSOCIATE_LIST_DATA = DBPMSBASEURL + "GetUsersInRoles"

        val POST_DBPMS_ALLOCATE_CLAIMS = DBPMSBASEURL + "AllocateAdjudication"

        val POST_DBPMS_AR_DOWNTIMETYPE = DBPMSBASEURL + "GetDownTimeType"

        val POST_DBPMS_AR_LIST = DBPMSBASEURL + "BindDownTimeGrid"

        val POST_DBPMS_AR_UPDATE_DETAILS = DBPMSBASEURL + "UpdateDownTimeApprove"

        //------------------------------MessageboxService----------------------------

        val POST_DBPMS_MB_MESSAGE_LIST = DBPMSBASEURL + "DisplayValidMessage"

        /**
         * The message box entries share DBPMSBASEURL with the other DBPMS groups; the group is
         * only a grouping in this file.
         */
        val POST_DBPMS_MB_MESSAGE_CATEGORY_LIST = DBPMSBASEURL + "MessageCategory"

        val POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST = DBPMSBASEURL + "WorkType"

        val POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST = DBPMSBASEURL + "QueueType"

        val POST_DBPMS_MB_INSERT_MESSAGE = DBPMSBASEURL + "InsertMessage"

        val POST_DBPMS_MESSAGE_INBOX_LIST = DBPMSBASEURL + "MessageAcknowledge"

        val POST_DBPMS_MESSAGE_INBOX_UPDATE = DBPMSBASEURL + "UpdatemessageAcknowledge"

        //------------------------------StatusReportService----------------------------

        val POST_DBPMS_SR_PROCESSDETAILS = DBPMSBASEURL + "repProcessDetails"

        val POST_DBPMS_SR_STATUSDETAILS = DBPMSBASEURL + "repStatusDetails"

        val POST_DBPMS_SR_PRODUCTIONDETAILS = DBPMSBASEURL + "repProductionReport"

        //------------------------------Dashboard MainragisterService----------------------------

        val POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND = DBPMSBASEURL + "getInflowOutflowTrends"

        val POST_DBPMS_DB_MR_STATUSLIST = DBPMSBASEURL + "getPendingStatusDropdown"

        val POST_DBPMS_DB_MR_PENDINGDETAILS = DBPMSBASEURL + "getPendingTaskDetails"

        //------------------------------MainragisterService----------------------------

        val POST_DBPMS_MR_PENDINGSPLITUP = DBPMSBASEURL + "PendingWorkItemSplitup"

        /**
         * The daily and monthly production entries are separate endpoints rather than one endpoint
         * with a period parameter.
         */
        val POST_DBPMS_MR_PRODUCTIONDAILY = DBPMSBASEURL + "ProductionAcheviedDaily"

        val POST_DBPMS_MR_PRODUCTIONMONTHLY = DBPMSBASEURL + "ProductionAcheviedMonthly"

        val POST_DBPMS_MR_HOURLYPRODUCTION = DBPMSBASEURL + "DailyHourlyProduction"

        val POST_DBPMS_MR_USESDETAILS = DBPMSBASEURL + "UserStatus"

        val POST_DBPMS_MR_USESDETAILSPOPUP = DBPMSBASEURL + "GetUsersStatusPopup"

        val POST_DBPMS_MR_INFLOWOUTFLOWLIST = DBPMSBASEURL + "inflowoutflowstatus"

        val POST_DBPMS_MR_WORKTYPEPRODUCTIVITY = DBPMSBASEURL + "WorkTypeProductivityMonthly"

        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY = DBPMSBASEURL + "empperformance_Daywise"

        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY = DBPMSBASEURL + "empperformance_monthwise"

        val POST_DBPMS_MR_ASSOCIATEQUALITY = DBPMSBASEURL + "GetDashAssoQuality"

        //------------------------------QualityReportService----------------------------------

        val POST_DBPMS_QF_IMPORTEDREPORT = DBPMSBASEURL + "GetDashImportedReport"

        /**
         * This entry and POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND build different addresses despite
         * similar constant names.
         */
        val POST_DBPMS_QF_INFLOWOUTFLOWTREND = DBPMSBASEURL + "GetTrendReport"

        val POST_DBPMS_QF_AUDITEDREPORT = DBPMSBASEURL + "GetAuditReportbar"

        val POST_DBPMS_QF_ERROREPORT = DBPMSBASEURL + "GetErrorReport"

        val POST_DBPMS_QF_AUDITINFORMATIONLIST = DBPMSBASEURL + "GetAuditReport"

       // ------------------------------InflowOutFlowReportService----------------------------------
        val POST_DBPMS_IF_INVENTORYCOUNT = DBPMSBASEURL + "GetInventoryCount"

        /**
         * The inflow/outflow report entries, down to the last one, use the same DBPMSBASEURL
         * prefix.
         */
        val POST_DBPMS_IF_AGEINGDATA = DBPMSBASEURL + "GetAgeingData"

        val POST_DBPMS_IF_INFLOWVSOUTFLOW = DBPMSBASEURL + "GetInflowReportTabledata"

        val POST_DBPMS_IF_INFLOWOUTFLOWTREND = DBPMSBASEURL + "GetMultiInflowReport"

        /**
         * This is the last entry, so the companion object is fully initialized once this
         * initializer has run.
         */
        val POST_DBPMS_IF_PRODUCTIONACHIEVED = DBPMSBASEURL + "GetProgressReportTable"

    }
}
