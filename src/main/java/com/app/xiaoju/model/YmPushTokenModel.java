/*
 * Push token answer with a single device_token field and no accessor.
 */
package com.app.xiaoju.model;

public class YmPushTokenModel {

    private String device_token;
}
