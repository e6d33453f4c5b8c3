/*
 * Builds the forget-flow captcha image URL from the stored session id and the current time.
 */
package com.evtevia.shopassistant;

import com.evtevia.shopassistant.utils.SpManager;

public class Config {
    public interface ApiConfig {
        /**
         * As an interface field this is static final, so it is read once, when the interface is
         * first initialized.
         */
        String userToken = SpManager.getUserToken();
    }

    public static String getCaptchaUrl() {
        return "https://backend.example/utility/captcha/get?type=forget&client-type=assistant&width=130&height=50"
                + "&session-id=" + SpManager.getSessionId()
                + "&time=" + System.currentTimeMillis();
    }
}
