/*
 * Stand-in for the interface that Realm's annotation processor generates for Realm_Settings (see
 * Realm.java).
 */
package io.realm;

public interface pkg_dua_app_Models_Realm_SettingsRealmProxyInterface {

    String realmGet$language();

    void realmSet$language(String value);

    boolean realmGet$reference();

    void realmSet$reference(boolean value);

    boolean realmGet$translation();

    void realmSet$translation(boolean value);

    int realmGet$font_urdu();

    void realmSet$font_urdu(int value);

    int realmGet$font_english();

    void realmSet$font_english(int value);

    int realmGet$font_arabic();

    void realmSet$font_arabic(int value);
}
