package com.elrotra.mone.chat.utils;

/**
 * A user of the chat, as MoneApp's user list holds it.
 */
public class FirebaseUser {
}
