/*
 * Robolectric tests of MoneApp's static state: startup wiring, the live server settings,
 * decrypting stored server URLs, cart persistence, store and branch info, resetting the chat, and
 * the session and catalog flags. Each test reads preferences and statics through MoneApp and seeds
 * preferences directly, with the same file and key names MoneApp reads. endProcess runs after
 * every test to clear MoneApp's static instance and cart, so a cart or instance made in one test
 * never reaches the next.
 */
package com.elrotra.mone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.format.DateUtils;

import com.elrotra.framework.utils.AppLog;
import com.elrotra.model.entities.Cart;
import com.elrotra.model.utils.CryptLibUtil;
import com.elrotra.mone.chat.utils.FirebaseUser;

import io.branch.referral.Branch;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric creates MoneApp from the manifest before each test, as Android starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneAppTest {
    /**
     * The cast fails with ClassCastException unless the manifest names MoneApp as the application
     * class.
     */
    private final MoneApp app = (MoneApp) RuntimeEnvironment.getApplication();

    /**
     * Each test is a new process: the next one starts with no app instance and no cart in memory.
     */
    @After
    public void endProcess() throws Exception {
        // Setting a field with a null target works only for static fields, and renaming either
        // field makes getDeclaredField throw NoSuchFieldException.
        for (String name : new String[] {"instance", "myCart"}) {
            Field field = MoneApp.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void startInstallsMultiDexAndBranchAndKeepsTheApp() throws Exception {
        // Reads MultiDex's private static set; the app's APK path in it shows that MultiDex was
        // installed with this app's context.
        Field installedApk = MultiDex.class.getDeclaredField("installedApk");
        installedApk.setAccessible(true);
        assertTrue(((Set<?>) installedApk.get(null)).contains(new File(app.getApplicationInfo().sourceDir)));
        assertNotNull(Branch.getInstance());
        assertEquals(BuildConfig.APPID, MoneApp.APPID);
        assertSame(app, MoneApp.getAppInstance());
        assertSame(app, MoneApp.getAppContext());
    }

    @Test
    public void serverConfigurationIsTheLiveOne() {
        assertEquals("live", AppConfig.PAYPAL_ENV);
        assertEquals(BuildConfig.FIREBASE_CHAT_URL, AppConfig.FIREBASE_DB_URL);
        assertEquals(4162, AppConfig.STORE_ID);
        // Key and IV are fixed, so encrypting "53.0" again yields exactly the stored string and
        // plain equality works.
        assertEquals(CryptLibUtil.M1Encrypt("53.0"), AppConfig.ADDRESS_URL_VERSION);
        assertEquals("53.0", CryptLibUtil.M1Decrypt(AppConfig.ADDRESS_URL_VERSION));
        // The live configuration turns all three log levels off.
        assertFalse(AppLog.sFlagDebug || AppLog.sFlagInfo || AppLog.sFlagErr);
    }

    @Test
    public void serverUrlsAreDecrypted() {
        // Stores the three URLs encrypted in the "version" preferences; the getters must decrypt
        // them to give back the plain text.
        app.getSharedPreferences("version", Context.MODE_PRIVATE).edit()
                .putString("addressURL", CryptLibUtil.M1Encrypt("https://api.example/"))
                .putString("imageUrl", CryptLibUtil.M1Encrypt("https://img.example/"))
                .putString("dashboardUrl", CryptLibUtil.M1Encrypt("https://dash.example/"))
                .apply();

        assertEquals("https://api.example/", MoneApp.getApiBaseUrl());
        assertEquals("https://img.example/", MoneApp.getBaseImageUrl());
        // Both payment URLs are the dashboard value plus a path such as payment/GenerateCheckSum
        // with no slash added, so the stored dashboard value must end with a slash.
        assertEquals("https://dash.example/payment/GenerateCheckSum", MoneApp.getPaytmChecksumUrl());
        assertEquals("https://dash.example/payment/TransactionResponse",
                MoneApp.getPaytmChecksumVerificationUrl());
    }

    @Test
    public void serverUrlsWithNothingStored() {
        // Defaults differ with nothing stored: the API and dashboard URLs come back null, but the
        // image URL comes back as an empty string.
        assertNull(MoneApp.getApiBaseUrl());
        assertEquals("", MoneApp.getBaseImageUrl());
        assertNull(MoneApp.getDashboardUrl());
    }

    @Test
    public void cartIsStoredDatedAndCleared() {
        // getMyCart creates a cart and also stores it, so a stored cart exists right away.
        Cart cart = MoneApp.getMyCart();
        assertNotNull(Cart.getCartFromSharedPreference());
        assertEquals(0, MoneApp.getCartCount());
        MoneApp.setAddMore(2);
        MoneApp.setCartDate();
        assertEquals(2, MoneApp.getAddMore());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), MoneApp.getCartDate());

        // With a stored cart, clearing swaps in a new Cart instance and zeroes addMore both in
        // memory and in storage.
        MoneApp.clearMyCart();
        assertNotSame(cart, MoneApp.getMyCart());
        assertEquals(0, MoneApp.getAddMore());
        assertEquals(0, Cart.getCartFromSharedPreference().getAddMore());
    }

    @Test
    public void storedCartIsAdopted() {
        // Two empty item objects and addMore 3 are stored with no cart in memory, so MoneApp must
        // adopt them: count 2, addMore 3.
        app.getSharedPreferences("cart", Context.MODE_PRIVATE).edit()
                .putString("cart", "{\"items\":[{},{}],\"addMore\":3}").apply();

        assertEquals(2, MoneApp.getCartCount());
        assertEquals(3, MoneApp.getAddMore());
    }

    @Test
    public void clearingWithNoStoredCartKeepsTheCart() {
        // setCart does not store the cart, so clearing finds nothing stored and keeps the very
        // same instance.
        Cart cart = new Cart();
        MoneApp.setCart(cart);
        MoneApp.clearMyCart();
        assertSame(cart, MoneApp.getMyCart());
        assertNull(Cart.getCartFromSharedPreference());
    }

    @Test
    public void storeAndBranchAreKeptInUserInfo() {
        assertEquals(0, MoneApp.getStaticStoreId());
        assertEquals("", MoneApp.getinitStoreName());
        MoneApp.setStaticStoreId(4162);
        MoneApp.setStaticBranchId(12);
        MoneApp.setIsMultiSeectStore(true);
        MoneApp.setinitStoreCode("HRD");
        MoneApp.setinitStoreName("Hardware");

        assertEquals(4162, MoneApp.getStaticStoreId());
        assertEquals(12, MoneApp.getStaticBranchId());
        assertTrue(MoneApp.getIsMultiSeectStore());
        assertEquals("HRD", MoneApp.getinitStoreCode());
        assertEquals("Hardware", MoneApp.getinitStoreName());

        // Clearing resets only the two ids to 0; store code, name and the multi-select flag are
        // not checked afterwards.
        MoneApp.clearBranchIDandStoreId();
        assertEquals(0, MoneApp.getStaticStoreId());
        assertEquals(0, MoneApp.getStaticBranchId());
    }

    @Test
    public void clearingTheChatStopsTheMessageServiceAndDropsTheUsers() {
        ArrayList<FirebaseUser> users = new ArrayList<>();
        MoneApp.setMalFurebaseUsers(users);
        assertSame(users, MoneApp.getUsers());
        // The intent must be a single shared instance, since stopping the service is matched by
        // identity.
        assertSame(MoneApp.getMessageServiceIntent(), MoneApp.getMessageServiceIntent());
        assertNotNull(app.getPackageManager().resolveService(MoneApp.getMessageServiceIntent(), 0));
        app.startService(MoneApp.getMessageServiceIntent());

        // Clearing must stop the service with that same intent and replace the user list with a
        // new empty list.
        MoneApp.clearChatUserList();
        assertSame(MoneApp.getMessageServiceIntent(), shadowOf(app).getNextStoppedService());
        assertTrue(MoneApp.getUsers().isEmpty());
        assertNotSame(users, MoneApp.getUsers());
    }

    @Test
    public void sessionAndCatalog() {
        assertFalse(MoneApp.isLogoutNeeded());
        MoneApp.setIsLogoutNeeded(true);
        assertTrue(MoneApp.isLogoutNeeded());

        assertFalse(MoneApp.isCatalogOnly());
        // catalog_only is read from the "login" preferences on each call, so a direct write shows
        // up without a restart.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("catalog_only", true).apply();
        assertTrue(MoneApp.isCatalogOnly());

        // A catalog call is needed until an expiry time is set; setting it to the current time
        // makes it unneeded.
        assertTrue(MoneApp.isCatalogCallNeeded());
        MoneApp.setCatalogExpiryTime(System.currentTimeMillis());
        assertFalse(MoneApp.isCatalogCallNeeded());

        // -1 stands for no catalog visited yet.
        assertEquals(-1, MoneApp.getLastVisitedCatalog());
    }

    @Test
    public void catalogExpiresOneDayAfterTheGivenTime() {
        long now = System.currentTimeMillis();
        // The given time counts as fresh for one day: now minus a day plus a minute leaves a
        // minute, so no call is needed; now minus a day minus 1 ms is past it, so a call is
        // needed.
        MoneApp.setCatalogExpiryTime(now - DateUtils.DAY_IN_MILLIS + DateUtils.MINUTE_IN_MILLIS);
        assertFalse(MoneApp.isCatalogCallNeeded());
        MoneApp.setCatalogExpiryTime(now - DateUtils.DAY_IN_MILLIS - 1);
        assertTrue(MoneApp.isCatalogCallNeeded());
    }

    @Test
    public void pushPermissionIsDeclaredAndUsed() throws Exception {
        // The permission must be both the first one the package declares and among those it
        // requests.
        assertEquals("com.cygneto.hardware.permission.C2D_MESSAGE", Manifest.permission.C2D_MESSAGE);
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }
}
