/*
 * Holds a workflow ID and name without annotations, so JSON keys must match these capitalized
 * property names.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

class SpinnerWorkflow {
    internal var WorkflowID: String? = null

    internal var WorkflowName: String? = null

}
