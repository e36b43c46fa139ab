package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation;

/**
 * Fields are private and reached through the get/set pairs below, and each starts null.
 */
public class ImportedClaims  {
    private String ImportedOn = null;
    private String WorkfowName = null;
    private String WorkItem = null;
    private String Process = null;
    private String Aging = null;
    private String AFTEStatus = null;
    private String QueueType = null;
    private String TaskNumber = null;
    private String WorkType = null;

    /**
     * This flag is public and separate from Allocated, so setting one never changes the other.
     */
    public Boolean isCheckedAlloted = null;
    private Boolean Allocated = null;

    /* get,set Method */
    public Boolean getAllocated() {
        return Allocated;
    }

    /**
     * Getters return null until the first set.
     */
    public void setAllocated(Boolean Allocated) {
        this.Allocated = Allocated;
    }

    public String getImportedOn() {
        return ImportedOn;
    }

    public void setImportedOn(String ImportedOn) {
        this.ImportedOn = ImportedOn;
    }

    public String getWorkfowName() {
        return WorkfowName;
    }

    public void setWorkfowName(String WorkfowName) {
        this.WorkfowName = WorkfowName;
    }

    public String getWorkItem() {
        return WorkItem;
    }

    public void setWorkItem(String WorkItem) {
        this.WorkItem = WorkItem;
    }

    public String getProcess() {
        return Process;
    }

    public void setProcess(String Process) {
        this.Process = Process;
    }

    public String getAging() {
        return Aging;
    }

    public void setAging(String Aging) {
        this.Aging = Aging;
    }

    public String getAFTEStatus() {
        return AFTEStatus;
    }

    public void setAFTEStatus(String AFTEStatus) {
        this.AFTEStatus = AFTEStatus;
    }

    public String getQueueType() {
        return QueueType;
    }

    public void setQueueType(String QueueType) {
        this.QueueType = QueueType;
    }

    public String getTaskNumber() {
        return TaskNumber;
    }

    public void setTaskNumber(String TaskNumber) {
        this.TaskNumber = TaskNumber;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String WorkType) {
        this.WorkType = WorkType;
    }

    /**
     * This lists only the nine string fields and leaves isCheckedAlloted and Allocated out of the
     * output.
     */
    @Override
    public String toString() {
        return "ClassPojo [ImportedOn = " + ImportedOn + ", WorkfowName = " + WorkfowName + ", WorkItem = " + WorkItem + ", Process = " + Process + ", Aging = " + Aging + ", AFTEStatus = " + AFTEStatus + ", QueueType = " + QueueType + ", TaskNumber = " + TaskNumber + ", WorkType = " + WorkType + "]";
    }
}
