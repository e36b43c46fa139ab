package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

/**
 * Fields are private and reached through the get/set pairs below, and each starts null.
 */
class ImportedClaims  {
    private var ImportedOn: String? = null
    private var WorkfowName: String? = null
    private var WorkItem: String? = null
    private var Process: String? = null
    private var Aging: String? = null
    private var AFTEStatus: String? = null
    private var QueueType: String? = null
    private var TaskNumber: String? = null
    private var WorkType: String? = null

    /**
     * This flag is public and separate from Allocated, so setting one never changes the other.
     */
    var isCheckedAlloted: Boolean? = null
    private var Allocated: Boolean? = null

    /* get,set Method */
    fun getAllocated(): Boolean? {
        return Allocated
    }

    /**
     * Setters accept only non-null values, so a field cannot be reset to null through them once
     * set. Getters still return null until the first set.
     */
    fun setAllocated(Allocated: Boolean) {
        this.Allocated = Allocated
    }

    fun getImportedOn(): String? {
        return ImportedOn
    }

    fun setImportedOn(ImportedOn: String) {
        this.ImportedOn = ImportedOn
    }

    fun getWorkfowName(): String? {
        return WorkfowName
    }

    fun setWorkfowName(WorkfowName: String) {
        this.WorkfowName = WorkfowName
    }

    fun getWorkItem(): String? {
        return WorkItem
    }

    fun setWorkItem(WorkItem: String) {
        this.WorkItem = WorkItem
    }

    fun getProcess(): String? {
        return Process
    }

    fun setProcess(Process: String) {
        this.Process = Process
    }

    fun getAging(): String? {
        return Aging
    }

    fun setAging(Aging: String) {
        this.Aging = Aging
    }

    fun getAFTEStatus(): String? {
        return AFTEStatus
    }

    fun setAFTEStatus(AFTEStatus: String) {
        this.AFTEStatus = AFTEStatus
    }

    fun getQueueType(): String? {
        return QueueType
    }

    fun setQueueType(QueueType: String) {
        this.QueueType = QueueType
    }

    fun getTaskNumber(): String? {
        return TaskNumber
    }

    fun setTaskNumber(TaskNumber: String) {
        this.TaskNumber = TaskNumber
    }

    fun getWorkType(): String? {
        return WorkType
    }

    fun setWorkType(WorkType: String) {
        this.WorkType = WorkType
    }

    /**
     * This lists only the nine string fields and leaves isCheckedAlloted and Allocated out of the
     * output.
     */
    override fun toString(): String {
        return "ClassPojo [ImportedOn = $ImportedOn, WorkfowName = $WorkfowName, WorkItem = $WorkItem, Process = $Process, Aging = $Aging, AFTEStatus = $AFTEStatus, QueueType = $QueueType, TaskNumber = $TaskNumber, WorkType = $WorkType]"
    }
}
