package com.renriza.nucleusapp.Model

/**
 * Times and ElapsedTime are kept as strings; parse before comparing or subtracting.
 */
class InventoryStatus {
    internal var TransactionId: String? = null
    internal var AutomationEndTime: String? = null
    internal var AutomationStartTime: String? = null
    internal var ElapsedTime: String? = null
    internal var AutomationStatus: String? = null
}
