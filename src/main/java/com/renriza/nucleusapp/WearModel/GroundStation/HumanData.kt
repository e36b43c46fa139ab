package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Both values are strings, so callers parse them. Each is null until its setter runs.
 */
class HumanData {
    private var Remote: String? = null
    private var OnPremise: String? = null

    fun getRemote(): String? {
        return Remote
    }

    fun setRemote(remote: String) {
        Remote = remote
    }

    fun getOnPremise(): String? {
        return OnPremise
    }

    fun setOnPremise(onPremise: String) {
        OnPremise = onPremise
    }

    override fun toString(): String {
        return "ClassPojo [Remote = $Remote, OnPremise = $OnPremise]"
    }
}
