// Push service stand-in: register hands back a newly generated device token.
package com.push;

import java.util.UUID;

public class PushClient {

    public static void register(RegisterCallback callback) {
        callback.onRegistered(UUID.randomUUID().toString());
    }

    public interface RegisterCallback {
        void onRegistered(String deviceToken);
    }
}
