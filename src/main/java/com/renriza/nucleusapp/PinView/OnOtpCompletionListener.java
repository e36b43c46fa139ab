/*
 * Single-method callback that hands an implementer the completed OTP string.
 */
package com.renriza.nucleusapp.PinView;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
