package com.renriza.nucleusapp.Model;

/**
 * Times and ElapsedTime are kept as strings; parse before comparing or subtracting.
 */
public class InventoryStatus {

    public String TransactionId;
    public String AutomationEndTime;
    public String AutomationStartTime;
    public String ElapsedTime;
    public String AutomationStatus;

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    public String getAutomationEndTime() {
        return AutomationEndTime;
    }

    public void setAutomationEndTime(String AutomationEndTime) {
        this.AutomationEndTime = AutomationEndTime;
    }

    public String getAutomationStartTime() {
        return AutomationStartTime;
    }

    public void setAutomationStartTime(String AutomationStartTime) {
        this.AutomationStartTime = AutomationStartTime;
    }

    public String getElapsedTime() {
        return ElapsedTime;
    }

    public void setElapsedTime(String ElapsedTime) {
        this.ElapsedTime = ElapsedTime;
    }

    public String getAutomationStatus() {
        return AutomationStatus;
    }

    public void setAutomationStatus(String AutomationStatus) {
        this.AutomationStatus = AutomationStatus;
    }
}
