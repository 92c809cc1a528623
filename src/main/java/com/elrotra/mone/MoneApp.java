/*
 * Application subclass holding process-wide static state that other code reaches without an
 * instance: the chat user list and message-service intent, the cart, the last location and
 * previous activity, and typed accessors over the "version", "user_info" and "login"
 * SharedPreferences files. onCreate records the instance and context that the preference, intent
 * and service helpers dereference, so those helpers must not run before it. The cart is cached in
 * myCart and loaded lazily. Stored URLs are encrypted and are decrypted with CryptLibUtil on each
 * read.
 */
package com.elrotra.mone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.multidex.MultiDex;
import android.text.format.DateUtils;

import com.elrotra.framework.utils.AppLog;
import com.elrotra.model.ModelApp;
import com.elrotra.model.entities.Cart;
import com.elrotra.model.utils.CryptLibUtil;
import com.elrotra.mone.chat.utils.FirebaseMessageService;
import com.elrotra.mone.chat.utils.FirebaseUser;

import io.branch.referral.Branch;

import java.util.ArrayList;

public class MoneApp extends ModelApp {
    /**
     * Created by getMessageServiceIntent and stopped through clearChatUserList; null until first
     * requested.
     */
    public static Intent messageIntent;
    /**
     * Can become null through clearChatUserList or the setter; getUsers replaces null with a new
     * empty list.
     */
    private static ArrayList<FirebaseUser> malFurebaseUsers = new ArrayList<>();
    /**
     * Set by the first onCreate only; while null, getSharedPreference throws.
     */
    private static MoneApp instance;
    private static Context mContext;
    private static Activity previousActivity;
    public static boolean isActivityVisible;
    private static Location lastLocation;
    public static int merchantChatId = 9230;
    private static boolean misBrandVisible;
    /**
     * The last visited catalog starts at -1 until setLastVisitedCatalog is called and is kept only
     * in memory.
     */
    private static int miLastVisitedCatalog = -1, miTotalAvailableCatalog;
    /**
     * Cached cart, filled on first use by createNewCart through getMyCart.
     */
    private static Cart myCart;
    public static int getMerchantChatId() {
        return merchantChatId;
    }

    public static void setMerchantChatId(int merchantChatId) {
        MoneApp.merchantChatId = merchantChatId;
    }

    /**
     * Kept only in memory and starts at 0.
     */
    private static int customerReadCount;

    public static int getCustomerReadCount() {
        return customerReadCount;
    }

    public static void setCustomerReadCount(int customerReadCount) {
        MoneApp.customerReadCount = customerReadCount;
    }

    public static boolean isMisBrandVisible() {
        return misBrandVisible;
    }

    public static void setMisBrandVisible(boolean misBrandVisible) {
        MoneApp.misBrandVisible = misBrandVisible;
    }

    public static MoneApp getAppInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return ModelApp.getAppContext();
    }

    public static void setLastLocation(Location lastLocation) {
        MoneApp.lastLocation = lastLocation;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static void setLastVisitedCatalog(int miLastVisitedCatalog) {
        MoneApp.miLastVisitedCatalog = miLastVisitedCatalog;
    }

    public static int getLastVisitedCatalog() {
        return miLastVisitedCatalog;
    }

    public static void setMalFurebaseUsers(ArrayList<FirebaseUser> malFurebaseUsers) {
        MoneApp.malFurebaseUsers = malFurebaseUsers;
    }

    /**
     * Needs mContext, so call it only after onCreate; the first call builds the intent and later
     * calls return that same object.
     */
    public static Intent getMessageServiceIntent() {
        if (messageIntent == null) {
            messageIntent = new Intent(mContext, FirebaseMessageService.class);

        }
        return messageIntent;
    }

    public static ArrayList<FirebaseUser> getUsers() {
        if (malFurebaseUsers == null) {
            malFurebaseUsers = new ArrayList<>();
        }
        return malFurebaseUsers;
    }

    /**
     * Acts only when BUILD_TYPE is "release", which it is in this build. The service is stopped
     * only if its intent exists. The intent is kept, and the list is dropped so the next getUsers
     * starts empty.
     */
    public static void clearChatUserList() {
        if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("release")) {
            if (messageIntent != null) {
                mContext.stopService(messageIntent);
            }
            if (malFurebaseUsers != null) {
                malFurebaseUsers = null;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Copies the build's app id into the inherited APPID field.
        APPID = BuildConfig.APPID;
        // Starts the Branch referral SDK for this application.
        Branch.getAutoInstance(this);
        if (instance == null) {
            instance = this;
        }
        // mContext backs getSharedPreferenceEditor, getMessageServiceIntent and clearChatUserList.
        mContext = this;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load on
        // platforms without native multidex support.
        MultiDex.install(this);
    }

    public static SharedPreferences.Editor getSharedPreferenceEditor(String key, int mode) {
        return mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
    }

    /**
     * Goes through the instance set in onCreate, while the editor helper uses mContext.
     */
    public static SharedPreferences getSharedPreference(String key, int mode) {
        return getAppInstance().getSharedPreferences(key, mode);
    }

    /**
     * Reads the encrypted "addressURL" from the "version" file and decrypts it; returns null when
     * none is stored.
     */
    public static String getApiBaseUrl() {
        String url = getSharedPreference("version", Context.MODE_PRIVATE).getString("addressURL", null);
        if (url != null) {
            return CryptLibUtil.M1Decrypt(url);
        }
        return null;
    }

    /**
     * Same lookup for "imageUrl", but returns an empty string when nothing is stored.
     */
    public static String getBaseImageUrl() {
        String url = getSharedPreference("version", Context.MODE_PRIVATE).getString("imageUrl", null);
        if (url != null) {
            return CryptLibUtil.M1Decrypt(url);
        }
        return "";
    }

    public static String getDashboardUrl() {
        String url = getSharedPreference("version", Context.MODE_PRIVATE).getString("dashboardUrl", null);
        if (url != null) {
            return CryptLibUtil.M1Decrypt(url);
        }
        return null;
    }

    /**
     * getMyCart fills myCart before the count is read.
     */
    public static int getCartCount() {
        if (myCart == null) {
            getMyCart();
        }
        return myCart.getCartItemCount();
    }

    /**
     * Acts only when a cart is stored: it clears the stored cart and then reloads myCart through
     * createNewCart. With no stored cart, myCart is left as it is.
     */
    public static void clearMyCart() {
        if (Cart.getCartFromSharedPreference() != null) {
            Cart.getCartFromSharedPreference().clear();
            createNewCart();
        }
    }

    public static Cart getMyCart() {
        if (myCart == null) createNewCart();
        return myCart;
    }

    /**
     * Replaces only the cached cart; nothing here saves it to preferences.
     */
    public static void setCart(Cart cart) {
        myCart = cart;
    }

    /**
     * With no stored cart, builds one and saves it at once so later preference reads find it;
     * otherwise adopts the stored cart.
     */
    private static void createNewCart() {
        if (Cart.getCartFromSharedPreference() == null) {
            myCart = new Cart();
            myCart.saveCartToSharedPreference();
        } else {
            myCart = Cart.getCartFromSharedPreference();
        }
    }

    /**
     * Goes through getMyCart so the cart is loaded before its add-more value is set.
     */
    public static void setAddMore(int value) {
        getMyCart().setAddMore(value);
    }

    public static int getAddMore() {
        return getMyCart().getAddMore();
    }

    /**
     * Holds a strong reference to the activity until it is replaced.
     */
    public static void setPreviousActivity(Activity cActivity) {
        previousActivity = cActivity;
    }

    public static Activity getPreviousActivity() {
        return previousActivity;
    }

    public static void setCartDate() {
        getMyCart().setCartDate();
    }

    public static String getCartDate() {
        return getMyCart().getCartDate();
    }

    /**
     * Joins the dashboard URL and the relative path, so a base of "base/" gives
     * "base/payment/GenerateCheckSum". With no stored dashboard URL, string concatenation yields
     * "nullpayment/GenerateCheckSum".
     */
    public static String getPaytmChecksumUrl() {
        return getDashboardUrl() + AppConfig.PAYTM_CHECKSUM_URL;
    }

    public static String getPaytmChecksumVerificationUrl() {
        return getDashboardUrl() + AppConfig.PAYTM_CHECKSUM_VERIFICATION_URL;
    }

    /**
     * Returns the stored "SId" from "user_info", or 0 when none is stored.
     */
    public static int getStaticStoreId() {
        if (getSharedPreference("user_info", Context.MODE_PRIVATE).getInt("SId", 0) == 0) {
            return 0;
        }
        return getSharedPreference("user_info", Context.MODE_PRIVATE).getInt("SId", 0);
    }

    public static int getStaticBranchId() {
        if (getSharedPreference("user_info", Context.MODE_PRIVATE).getInt("BId", 0) == 0) {
            return 0;
        }
        return getSharedPreference("user_info", Context.MODE_PRIVATE).getInt("BId", 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getStaticStoreId sees the new value immediately.
     */
    public static void setStaticStoreId(int StoreId) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putInt("SId", StoreId).apply();
    }

    public static void setStaticBranchId(int BranchId) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putInt("BId", BranchId).apply();
    }

    public static boolean getIsMultiSeectStore() {
        return getSharedPreference("user_info", Context.MODE_PRIVATE).getBoolean("is_store_multiselect", false);
    }

    public static void setIsMultiSeectStore(boolean isMultiSeectStore) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putBoolean("is_store_multiselect", isMultiSeectStore).apply();
    }

    /**
     * Writes 0 to both ids, which the getters return exactly as they do for ids that were never
     * set.
     */
    public static void clearBranchIDandStoreId() {
        setStaticStoreId(0);
        setStaticBranchId(0);
    }

    public static void setinitStoreCode(String code) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putString("init_store_code", code).apply();
    }

    public static void setinitStoreName(String name) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putString("init_store_name", name).apply();
    }

    public static String getinitStoreCode() {
        return getSharedPreference("user_info", Context.MODE_PRIVATE).getString("init_store_code", "");
    }

    public static String getinitStoreName() {
        return getSharedPreference("user_info", Context.MODE_PRIVATE).getString("init_store_name", "");
    }

    /**
     * False until setIsLogoutNeeded stores true under this key.
     */
    public static boolean isLogoutNeeded() {
          return getSharedPreference("user_info", Context.MODE_PRIVATE).getBoolean("CHECK_VERSION_ONCE_40", false);
    }

    public static void setIsLogoutNeeded(boolean isLogoutNeeded) {
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putBoolean("CHECK_VERSION_ONCE_40", isLogoutNeeded).apply();
    }

    /**
     * Read from the "login" file, not from "user_info" like the accessors around it.
     */
    public static boolean isCatalogOnly() {
        return getSharedPreference("login", Context.MODE_PRIVATE).getBoolean("catalog_only", false);
    }

    /**
     * True once the stored expiry has passed. With nothing stored the expiry is 0, so this returns
     * true. Both values are logged at error level.
     */
    public static boolean isCatalogCallNeeded() {
        long expiry_time = getSharedPreference("user_info", Context.MODE_PRIVATE).getLong("catalog_expiry_time", 0);
        AppLog.e("expiry_time", "" + expiry_time);
        AppLog.e("System.currentTimeMillis()", "" + System.currentTimeMillis());
        // Strictly less than: an expiry equal to the current millisecond still counts as not
        // passed.
        return expiry_time < System.currentTimeMillis();

    }

    /**
     * For example, passing a time T stores T + 86,400,000, so isCatalogCallNeeded stays false
     * until a full day after T.
     */
    public static void setCatalogExpiryTime(long catalog_expiry_time) {
        // expiry is one day (in milliseconds) after the given time
        getSharedPreferenceEditor("user_info", Context.MODE_PRIVATE).putLong("catalog_expiry_time", catalog_expiry_time + DateUtils.DAY_IN_MILLIS).apply();
    }

}
