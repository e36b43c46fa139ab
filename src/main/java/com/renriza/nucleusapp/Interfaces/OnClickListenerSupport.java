package com.renriza.nucleusapp.Interfaces;

/**
 * Click callback of the support tree and ticket list rows, handing on the clicked item and its
 * list as JSON. Written in Java so that implementers may take String or String?.
 */
public interface OnClickListenerSupport {
    void OnClickCompleted(String supportArray, String mClickedSupportArray);
}
