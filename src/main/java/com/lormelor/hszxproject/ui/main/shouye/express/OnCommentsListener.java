/*
 * Single callback receiving an int position; implementers decide what it triggers.
 */
package com.lormelor.hszxproject.ui.main.shouye.express;

public interface OnCommentsListener {

    void onComments(int position);
}
