/*
 * Sets the app's environment-dependent settings once, when the class is first initialized, by
 * switching on the inherited SERVER value. Each branch fills in the payment environment, the chat
 * database URL, the store id and the encrypted URL version, and turns off all three AppLog flags.
 * The constants at the end copy gateway paths straight from BuildConfig.
 */
package com.elrotra.mone;

import com.elrotra.framework.utils.AppLog;
import com.elrotra.model.utils.CryptLibUtil;

public class AppConfig extends com.elrotra.model.AppConfig {
    public static String ADDRESS_URL_VERSION;
    public static String PAYPAL_ENV;
    public static String FIREBASE_DB_URL;
    public static int STORE_ID;

    static {

        switch (SERVER) {
            case STAGING:
                // Only the M1Encrypt form of the version is kept, and every branch encrypts the
                // same BuildConfig.URL_VERSION.
                ADDRESS_URL_VERSION = CryptLibUtil.M1Encrypt(BuildConfig.URL_VERSION);
                PAYPAL_ENV = "sandbox";
                FIREBASE_DB_URL = BuildConfig.FIREBASE_CHAT_URL_STAGGING;
                // parseInt throws NumberFormatException on a non-numeric id, which fails class
                // initialization so any later use of AppConfig throws.
                STORE_ID = Integer.parseInt(BuildConfig.STORE_ID_STAGING);
                AppLog.sFlagDebug = false;
                AppLog.sFlagInfo = false;
                AppLog.sFlagErr = false;

                break;
            // Same values as STAGING.
            case AWSSTARG:
                ADDRESS_URL_VERSION = CryptLibUtil.M1Encrypt(BuildConfig.URL_VERSION);
                PAYPAL_ENV = "sandbox";
                FIREBASE_DB_URL = BuildConfig.FIREBASE_CHAT_URL_STAGGING;
                STORE_ID = Integer.parseInt(BuildConfig.STORE_ID_STAGING);
                AppLog.sFlagDebug = false;
                AppLog.sFlagInfo = false;
                AppLog.sFlagErr = false;
                break;
            // Differs from the staging branches only in taking the UAT store id.
            case M11:
                ADDRESS_URL_VERSION = CryptLibUtil.M1Encrypt(BuildConfig.URL_VERSION);
                PAYPAL_ENV = "sandbox";
                FIREBASE_DB_URL = BuildConfig.FIREBASE_CHAT_URL_STAGGING;
                STORE_ID = Integer.parseInt(BuildConfig.STORE_ID_UAT);
                AppLog.sFlagDebug = false;
                AppLog.sFlagInfo = false;
                AppLog.sFlagErr = false;
                break;
            // Any SERVER value not matched above gets the live payment environment, the main chat
            // URL and the live store id.
            default:
                ADDRESS_URL_VERSION = CryptLibUtil.M1Encrypt(BuildConfig.URL_VERSION);
                PAYPAL_ENV = "live";
                FIREBASE_DB_URL = BuildConfig.FIREBASE_CHAT_URL;
                STORE_ID = Integer.parseInt(BuildConfig.STORE_ID_LIVE);
                AppLog.sFlagDebug = false;
                AppLog.sFlagInfo = false;
                AppLog.sFlagErr = false;


        }
    }
    public static final String API_AUTHORIZE_DOT_NET_URL = BuildConfig.API_AUTHORIZE_DOT_NET_URL;

    public static final String PAYTM_CHECKSUM_URL = BuildConfig.PAYTM_CHECKSUM_URL;
    public static final String PAYTM_CHECKSUM_VERIFICATION_URL = BuildConfig.PAYTM_CHECKSUM_VERIFICATION_URL;
    public static final String URL_VERSION = BuildConfig.URL_VERSION;

}
