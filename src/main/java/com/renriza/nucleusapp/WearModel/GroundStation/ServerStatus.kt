/*
 * Carries server storage, CPU and RAM load values as strings, all null until set. The backing
 * fields are private, so they are reached only through the get and set pairs, and nothing converts
 * or range-checks them.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class ServerStatus {
    private var StoragePerc: String? = null
    private var CPUPeerc: String? = null
    private var RAMLoadPerc: String? = null

    fun getStoragePerc(): String? {
        return StoragePerc
    }

    fun setStoragePerc(storagePerc: String) {
        StoragePerc = storagePerc
    }

    fun getCPUPeerc(): String? {
        return CPUPeerc
    }

    fun setCPUPeerc(cpuPeerc: String) {
        CPUPeerc = cpuPeerc
    }

    fun getRAMLoadPerc(): String? {
        return RAMLoadPerc
    }

    fun setRAMLoadPerc(ramLoadPerc: String) {
        RAMLoadPerc = ramLoadPerc
    }

    /**
     * Prints the raw strings, so an unset value appears as null.
     */
    override fun toString(): String {
        return "ClassPojo [StoragePerc = $StoragePerc, CPUPeerc = $CPUPeerc, RAMLoadPerc = $RAMLoadPerc]"
    }
}
