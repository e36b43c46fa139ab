/*
 * Builds the full endpoint addresses the app calls by joining a domain and an API path read from
 * SplashScreen with fixed endpoint names. Every value is a companion-object property, so it is
 * computed once, the first time the companion is touched, and is never recomputed. That makes call
 * order matter: SplashScreen.DOMAINNAME, APIPATH, DBPMS_APIPATH and SESSIONTOKEN need their final
 * values before any code reads a constant here, or every address keeps the earlier values. There
 * are two base prefixes, one for the main API and one for the DBPMS API, and each address is one
 * of those prefixes plus a name.
 */
package com.renriza.nucleusapp.WebUrlHelper

import com.renriza.nucleusapp.Activities.SplashScreen

/**
 * Holds no instance state; callers read the constants through the companion, for example
 * WebServicesUrlHelper.LOGIN_URL.
 */
public class WebServicesUrlHelper{
    companion object {
        /**
         * Plain string concatenation with no separator added, so with DOMAINNAME "D/" and APIPATH
         * "api/" this becomes "D/api/" and LOGIN_URL becomes "D/api/GetLogin". Without a trailing
         * slash in APIPATH, the path and the endpoint name would run together.
         */
        val BASEURL           = SplashScreen.DOMAINNAME+SplashScreen.APIPATH
        /**
         * This is not an address. It holds whatever SplashScreen.SESSIONTOKEN held when the
         * companion was initialized, so a token set or refreshed afterwards is not seen through
         * this property.
         */
        val GETACCESSTOKEN    = SplashScreen.SESSIONTOKEN
        val LOGIN_URL         = BASEURL+"GetLogin"
        val PIN_URL           = BASEURL+"GetQuickAccess"
        val GET_BUSINESS_PROCESS       = BASEURL+"getbusinessprocess"
        /**
         * Spells out the BASEURL expression inline. It reads the same SplashScreen values during
         * the same initialization, so the result matches BASEURL followed by the endpoint name.
         */
        val GET_DRAWER_LIST   = SplashScreen.DOMAINNAME+SplashScreen.APIPATH+"getapplicationmenus"
        val GET_SERVER_DETAILS   = BASEURL+"Getserverdetails"

        /**
         * The addresses from here to GET_GROUNDSTATION_VRM_DETAILS all share BASEURL and differ
         * only in the endpoint name appended to it.
         */
        val GET_GROUNDSTATION_DETAILS   = BASEURL+"GetGroundviewDetails"
        val GET_GROUNDSTATION_BOTLIST   = BASEURL+"Getbotlist"
        val GET_GROUNDSTATION_DETAILS_FLOWCHART   = BASEURL+"GetBotProcessFlowDia"
        val GET_GROUNDSTATION_DETAILS_PERFORMANCETREND   = BASEURL+"GetBotPerformanceTrend"
        val GET_GROUNDSTATION_DETAILS_ERRORTREND   = BASEURL+"GetBotErrorTrend"
        val GET_GROUNDSTATION_DETAILS_RECENTSCREEN   = BASEURL+"GetBotRecentScreens"
        val GET_GROUNDSTATION_BOTLOCATION_LIST   = BASEURL+"Getlocationwisestatus"
        val GET_GROUNDSTATION_BOTPROCESS_LIST   = BASEURL+"Getprocesswisetotal"
        val GET_GROUNDSTATION_MAPLOCATION_LIST   = BASEURL+"GetMapBotLocation"
        val GET_GROUNDSTATION_VRM_DETAILS   = BASEURL+"GetVRMDetails"

        val POST_ERROR_LOG_TOSERVER   = BASEURL+"GetApiLogs"
        val GET_EXCEPTION_ALERT_DETAILS   = BASEURL+"GetExceptionAlertDetail"
        val GET_EMAIL_ALERT_DETAILS   = BASEURL+"GetSMEmailConfigure"
        val GET_INSTRUCT_BOT   = BASEURL+"GetInstructBot"

        val GET_WIREFRAME_ACCESS_CONTROL   = BASEURL+"GetWireFrameAccess"

        val GET_COMMANCENTER_DETAILS   = BASEURL+"GetSummary"
        val GET_COMMANCENTER_CAPACITY_UTILIZATION   = BASEURL+"GetCapacityUtilization"
        val GET_COMMANCENTER_CATEGORYWISE_DATA   = BASEURL+"GetCategoryWise"
        val GET_COMMANCENTER_ANALYSIS_DATA   = BASEURL+"GetAnalysis"

        /**
         * The endpoint names in this group contain underscores and mixed case and are appended
         * exactly as written, with case kept.
         */
        val GET_ADCC_REALTIMEDATA   = BASEURL+"Get_AVCC_RealTime"
        val GET_ADCC_AGEINGDATA   = BASEURL+"Get_AVCC_AgeingSummary"
        val GET_ADCC_PROTRENDDATA   = BASEURL+"Get_AVCC_ProductionTrend"
        val GET_ADCC_PROSTATUSDATA   = BASEURL+"Get_AVCC_ProductionStatus"
        val GET_ADCC_FAILUREANADATA   = BASEURL+"Get_AVCC_FailureAnalysis"
        val GET_ADCC_EXCEPTIONSDATA   = BASEURL+"Get_AVCC_ExceptionDetails"
        val GET_ADCC_INVENTORYDATA   = BASEURL+"Get_AVCC_InventoryStatus"
        val GET_ADCC_INOUTDATA   = BASEURL+"Get_AVCC_InflowOutflowDetails"
        val GET_ADCC_SNAPSHOT   = BASEURL+"Get_AVCC_ProcessSnapshot"
        val GET_ADCC_TRANSTIME   = BASEURL+"Get_AVCC_TransactionTime"

        val GET_SUBMIT_TICKET_STATUS   = BASEURL+"GetSMStatus"
        val GET_SUBMIT_TICKET_DETAILS   = BASEURL+"GetSMTicket"
        val GET_SUPPORT_FAQS_LIST   = BASEURL+"GetSMFaqDetails"
        /**
         * This and the neighbouring FAQ constants point at three distinct endpoint names, so a
         * caller picks its FAQ source by which constant it reads.
         */
        val GET_SUPPORT_FAQS_LIST_NEW   = BASEURL+"GetSMFaqDetailNodes"
        val GET_SUPPORT_FAQS_LIST_NEW_API   = BASEURL+"GetSMFaqDetailNodesRecursive"
        val GET_SUPPORT_FAQS_FILE_UPLOAD   = BASEURL+"GetSMTicketModule"
        val GET_SUPPORT_TICKET_DASHBOARD   = BASEURL+"GetSMTicketDashboard"

        val GET_SUPPORT_TICKET_NOTIFICATION   = BASEURL+"GetSMTicketStatusNotify"

        /**
         * Private, so outside code sees only the DBPMS addresses built from it and not the prefix
         * itself. It uses DBPMS_APIPATH instead of APIPATH: with "api/" and "dbpms/", LOGIN_URL
         * and DBPMS_LOGIN_URL both end in "GetLogin" but differ in the path before it.
         */
        private val DBPMSBASEURL           = SplashScreen.DOMAINNAME+SplashScreen.DBPMS_APIPATH
        /**
         * Unlike GETACCESSTOKEN above, this is an address built from the DBPMS prefix, not a
         * stored token.
         */
        val GETDBPMSACCESSTOKEN = DBPMSBASEURL+"GetNijiSmartToken"
        val DBPMS_LOGIN_URL         = DBPMSBASEURL+"GetLogin"
        val GET_DBPMS_SPINNER_PROCESS_DATA  = DBPMSBASEURL+"processresult"
        val GET_DBPMS_SPINNER_WORKFLOW_DATA  = DBPMSBASEURL+"workflowresult"
        val GET_DBPMS_IMPORTED_CLAIMS_DATA  = DBPMSBASEURL+"GetlistImportedClaims"
        val GET_DBPMS_ASSOCIATE_LIST_DATA  = DBPMSBASEURL+"GetUsersInRoles"
        val POST_DBPMS_ALLOCATE_CLAIMS  = DBPMSBASEURL+"AllocateAdjudication"
        val POST_DBPMS_AR_DOWNTIMETYPE  = DBPMSBASEURL+"GetDownTimeType"
        val POST_DBPMS_AR_LIST  = DBPMSBASEURL+"BindDownTimeGrid"
        val POST_DBPMS_AR_UPDATE_DETAILS  = DBPMSBASEURL+"UpdateDownTimeApprove"
        val POST_DBPMS_MB_MESSAGE_LIST  = DBPMSBASEURL+"DisplayValidMessage"
        val POST_DBPMS_MB_MESSAGE_CATEGORY_LIST  = DBPMSBASEURL+"MessageCategory"
        val POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST  = DBPMSBASEURL+"WorkType"
        val POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST  = DBPMSBASEURL+"QueueType"
        val POST_DBPMS_MB_INSERT_MESSAGE  = DBPMSBASEURL+"InsertMessage"
        val POST_DBPMS_MESSAGE_INBOX_LIST  = DBPMSBASEURL+"MessageAcknowledge"
        val POST_DBPMS_MESSAGE_INBOX_UPDATE  = DBPMSBASEURL+"UpdatemessageAcknowledge"
        val POST_DBPMS_SR_PROCESSDETAILS  = DBPMSBASEURL+"repProcessDetails"
        val POST_DBPMS_SR_STATUSDETAILS  = DBPMSBASEURL+"repStatusDetails"
        val POST_DBPMS_SR_PRODUCTIONDETAILS  = DBPMSBASEURL+"repProductionReport"
        val POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND  = DBPMSBASEURL+"getInflowOutflowTrends"
        val POST_DBPMS_DB_MR_STATUSLIST  = DBPMSBASEURL+"getPendingStatusDropdown"
        val POST_DBPMS_DB_MR_PENDINGDETAILS  = DBPMSBASEURL+"getPendingTaskDetails"
        val POST_DBPMS_MR_PENDINGSPLITUP  = DBPMSBASEURL+"PendingWorkItemSplitup"
        val POST_DBPMS_MR_PRODUCTIONDAILY  = DBPMSBASEURL+"ProductionAcheviedDaily"
        val POST_DBPMS_MR_PRODUCTIONMONTHLY  = DBPMSBASEURL+"ProductionAcheviedMonthly"
        val POST_DBPMS_MR_HOURLYPRODUCTION  = DBPMSBASEURL+"DailyHourlyProduction"
        val POST_DBPMS_MR_USESDETAILS  = DBPMSBASEURL+"UserStatus"
        val POST_DBPMS_MR_USESDETAILSPOPUP  = DBPMSBASEURL+"GetUsersStatusPopup"
        val POST_DBPMS_MR_INFLOWOUTFLOWLIST  = DBPMSBASEURL+"inflowoutflowstatus"
        val POST_DBPMS_MR_WORKTYPEPRODUCTIVITY  = DBPMSBASEURL+"WorkTypeProductivityMonthly"
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY  = DBPMSBASEURL+"empperformance_Daywise"
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY  = DBPMSBASEURL+"empperformance_monthwise"
        val POST_DBPMS_MR_ASSOCIATEQUALITY  = DBPMSBASEURL+"GetDashAssoQuality"
        val POST_DBPMS_QF_IMPORTEDREPORT  = DBPMSBASEURL+"GetDashImportedReport"
        val POST_DBPMS_QF_INFLOWOUTFLOWTREND  = DBPMSBASEURL+"GetTrendReport"
        val POST_DBPMS_QF_AUDITEDREPORT  = DBPMSBASEURL+"GetAuditReportbar"
        val POST_DBPMS_QF_ERROREPORT  = DBPMSBASEURL+"GetErrorReport"
        val POST_DBPMS_QF_AUDITINFORMATIONLIST  = DBPMSBASEURL+"GetAuditReport"
        val POST_DBPMS_IF_INVENTORYCOUNT  = DBPMSBASEURL+"GetInventoryCount"
        val POST_DBPMS_IF_AGEINGDATA  = DBPMSBASEURL+"GetAgeingData"
        val POST_DBPMS_IF_INFLOWVSOUTFLOW  = DBPMSBASEURL+"GetInflowReportTabledata"
        val POST_DBPMS_IF_INFLOWOUTFLOWTREND  = DBPMSBASEURL+"GetMultiInflowReport"
        /**
         * This is the last address on the DBPMS prefix. The simulator address declared after it is
         * built from BASEURL again, so it follows APIPATH rather than DBPMS_APIPATH.
         */
        val POST_DBPMS_IF_PRODUCTIONACHIEVED  = DBPMSBASEURL+"GetProgressReportTable"

        //Simulator
        val GET_SIMULATOR_USERS_LIST   = BASEURL+"GetDeviceDetailsbyCl"
    }

}
