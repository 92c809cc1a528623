/*
 * Keeps a cart's items, add-more count and date, and saves them together as one JSON object in
 * private preferences. Reading builds a fresh Cart from the stored object or returns null, and the
 * add-more and date setters save at once. Every preference access goes through ModelApp's static
 * context, so the application must have been created first.
 */
package com.elrotra.model.entities;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrotra.model.ModelApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The shopping cart, kept as JSON in the app's "cart" settings.
 */
public class Cart {
    private static final String PREFERENCES = "cart";
    private static final String KEY_CART = "cart";

    private JSONArray items = new JSONArray();
    private int addMore;
    private String cartDate;

    /**
     * Returns null when no cart is stored.
     */
    public static Cart getCartFromSharedPreference() {
        String json = preferences().getString(KEY_CART, null);
        if (json == null) {
            return null;
        }
        // A stored value that isn't JSON or lacks items or addMore raises IllegalStateException
        // rather than giving null.
        try {
            JSONObject stored = new JSONObject(json);
            Cart cart = new Cart();
            cart.items = stored.getJSONArray("items");
            cart.addMore = stored.getInt("addMore");
            // optString with a null fallback gives null when the key is absent, which matches how
            // saving drops a null date.
            cart.cartDate = stored.optString("cartDate", null);
            return cart;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveCartToSharedPreference() {
        try {
            // org.json removes a key put with a null value, so a cart without a date is saved with
            // no cartDate key.
            JSONObject json = new JSONObject()
                    .put("items", items)
                    .put("addMore", addMore)
                    .put("cartDate", cartDate);
            preferences().edit().putString(KEY_CART, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empties this cart and drops the stored one.
     */
    public void clear() {
        // addMore and cartDate keep their values in memory; a later save writes them back
        // alongside the empty item list.
        items = new JSONArray();
        preferences().edit().remove(KEY_CART).apply();
    }

    public int getCartItemCount() {
        return items.length();
    }

    public void setAddMore(int addMore) {
        this.addMore = addMore;
        saveCartToSharedPreference();
    }

    public int getAddMore() {
        return addMore;
    }

    /**
     * Stamps today's date on the cart.
     */
    public void setCartDate() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        cartDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        saveCartToSharedPreference();
    }

    public String getCartDate() {
        return cartDate;
    }

    private static SharedPreferences preferences() {
        return ModelApp.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
