/*
 * Claim answer holding a reward and a balance. It has no accessors.
 */
package com.app.xiaoju.model;

public class VideoDrawModel {

    private int reward;
    private int balance;
}
