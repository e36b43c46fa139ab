package com.renriza.nucleusapp.Interfaces;

/**
 * Click callback of the ticket comment rows and attachment thumbnails. Written in Java so that
 * implementers may take comingFrom as String or String?.
 */
public interface OnClickListenerComment {
    void OnClickCompleted(int position, boolean flag, String comingFrom);
}
