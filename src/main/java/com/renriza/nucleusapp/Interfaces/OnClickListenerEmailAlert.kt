package com.renriza.nucleusapp.Interfaces

/**
 * Callback of the e-mail alert rows: add, update or delete an address of a group.
 */
interface OnClickListenerEmailAlert {
    fun OnClickCompleted(mDeletedEmailId: String?, mChildName: String?, comingFrom: String?, mAddedEmailEditTextValue: String?)
}
