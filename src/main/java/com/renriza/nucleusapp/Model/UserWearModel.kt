/*
 * Carries user details as a Parcelable. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, because Parcel values are positional.
 */
package com.renriza.nucleusapp.Model

import android.os.Parcel
import android.os.Parcelable

class UserWearModel() : Parcelable {

    var Authentication: String? = null
    var UserID: String? = null
    var UserName: String? = null
        private set
    var UserEmailId: String? = null
        private set
    var CreatedDate: String? = null
        private set
    var LastLoginDate: String? = null
        private set
    var ModifiedDate: String? = null
        private set
    var UserIP: String? = null
        private set

    // Only Authentication and UserID are carried through the parcel.
    constructor(parcel: Parcel) : this() {
        Authentication = parcel.readString()
        UserID = parcel.readString()
    }

    /**
     * Writes Authentication, then UserID. The six private-set properties are not written, so a
     * copy rebuilt from the parcel has them null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Authentication)
        parcel.writeString(UserID)
    }

    /**
     * 0 means the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android framework
     * looks up to rebuild instances. newArray returns nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<UserWearModel> {
        override fun createFromParcel(parcel: Parcel): UserWearModel {
            return UserWearModel(parcel)
        }

        override fun newArray(size: Int): Array<UserWearModel?> {
            return arrayOfNulls(size)
        }
    }
}
